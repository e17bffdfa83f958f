// Stand-in for the vendor UI library's consent-screen content.
package com.appmysite.baselibrary.consentview

class AMSConsentViewValue {
    /** Background image URL, "" for none. */
    var background: String = ""
    var alignment: String = "center"
    var consentHeading: String = ""
    var consentDescription: String = ""
    var acceptButtonText: String = ""
    var closeButtonText: String = ""
    var primaryTextColor: String = "#000000"
    var primaryTextColorAlpha: Float = 1f
    var secondaryTextColor: String = "#000000"
    var secondaryTextColorAlpha: Float = 1f
    var buttonBackgroundColor: String = "#000000"
    var buttonBackgroundColorAlpha: Float = 1f
    var buttonTextColor: String = "#ffffff"
    var buttonTextColorAlpha: Float = 1f
}
