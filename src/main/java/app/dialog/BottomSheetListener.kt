package app.dialog

/** The bottom sheet's button listener, as the vendor sheet accepts it. */
typealias BottomSheetListener = com.appmysite.baselibrary.bottomsheet.BottomSheetListener
