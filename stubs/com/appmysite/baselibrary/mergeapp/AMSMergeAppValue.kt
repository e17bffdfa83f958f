// Stand-in for the vendor UI library's store-picker settings (title and map points).
package com.appmysite.baselibrary.mergeapp

class AMSMergeAppValue {
    var title: String = ""
    var isMapEnabled: Boolean = false
    var showDistance: Boolean = false
    var mapLayout: Int = 0
    var locationPoints: MutableList<MapCoordinates>? = ArrayList()

    class MapCoordinates(
        val parent: Int,
        val latitude: Double,
        val longitude: Double,
        val appName: String,
        val countryName: String,
        val appId: String,
        val markerImageUrl: String,
        val selectedColor: String,
        val unselectedColor: String,
        val isBlackIcon: Int
    )
}
