package au.com.obvavio.app.network.response.settingsResponse

/**
 * Consent screen add-on. form_bool != 0 with a headingText selects the form layout; otherwise the
 * basic screen uses form_title and form_description.
 */
data class ConsentFormFeature(
    val status: Int? = null,
    val data: ConsentFormData? = null
)

data class ConsentFormData(
    val form_bool: Int? = null,
    val headingText: String? = null,
    val disclaimerText: String? = null,
    val bgImage: String? = null,
    val layout: String? = null,
    val acceptButtonText: String? = null,
    val closeButtonText: String? = null,
    val primaryTextColourObject: ColorObject? = null,
    val secondaryTextColourObject: ColorObject? = null,
    val buttonBgColourObject: ColorObject? = null,
    val buttonTextColourObject: ColorObject? = null,
    val form_title: String? = null,
    val form_description: String? = null
)
