// Stand-in for the vendor UI library's bottom sheet: a plain dialog with title, description and
// positive / negative buttons (and an optional close cross).
package com.appmysite.baselibrary.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.appmysite.baselibrary.utils.ViewKit

class BottomSheetCommonFragment : DialogFragment() {
    private var config = BottomSheetModel()
    private var listener: BottomSheetListener? = null

    fun setConfig(model: BottomSheetModel) {
        config = model
    }

    fun setListener(listener: BottomSheetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(config.isCancellableOnTouchOutside)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            if (config.isShowCrossButton) addView(ViewKit.button(context, "✕") { dismiss() })
            addView(ViewKit.text(context, config.dialogTitle))
            addView(ViewKit.text(context, config.dialogDescription))
            addView(ViewKit.button(context, config.positiveButtonText) {
                listener?.onPositiveClick()
                dismiss()
            })
            addView(ViewKit.button(context, config.negativeButtonText) {
                listener?.onNegativeClick()
                dismiss()
            })
        }
    }
}
