package au.com.obvavio.app.network.response.settingsResponse

/**
 * The paid add-ons of the app; an add-on that is not bought is absent.
 */
data class SubscriptionAddOns(
    val consent_form_feature: ConsentFormFeature? = null,
    val multisite_support_feature: MultisiteSupportFeature? = null,
    val iap: Iap? = null,
    val customer_support_modules: CustomerSupportModules? = null
)
