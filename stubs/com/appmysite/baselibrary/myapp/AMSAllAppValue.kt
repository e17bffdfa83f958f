// Stand-in for the vendor UI library's app-list entry.
package com.appmysite.baselibrary.myapp

class AMSAllAppValue {
    var app_name: String? = null
    var id: String? = null
    var client_id: String? = null
    var client_secret: String? = null
    var image: String? = null
    var website_technology: String = ""
}
