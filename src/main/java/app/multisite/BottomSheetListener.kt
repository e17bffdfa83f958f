package app.multisite

/** A bottom-sheet listener built from two actions: the positive and the negative button's. */
class BottomSheetListener(
    private val onPositive: () -> Unit,
    private val onNegative: () -> Unit
) : com.appmysite.baselibrary.bottomsheet.BottomSheetListener {
    override fun onPositiveClick() = onPositive()

    override fun onNegativeClick() = onNegative()
}
