// Stand-in for the vendor UI library's store entry of the store picker.
package com.appmysite.baselibrary.model

class AMSMergeAppModel {
    var id: String? = null
    var clientId: String? = null
    var secret: String? = null
    var appName: String? = null
    var siteUrl: String? = null
    var imageUrl: String? = null
    var countryIso: String? = null
    var countryName: String? = null
    var parent: Int? = null
    var showAppIcon: Int? = null
    var showAppName: Int? = null
    var showCountryFlag: Int? = null
    var showCountryName: Int? = null
    var showSiteUrl: Int? = null
    var selected: Boolean = false
}
