/*
 * Displays an untitled, non-cancelable dialog sized to the my_progress layout as soon as the
 * object is constructed, and removes it on CloseDialog. Because cancelling is off, back presses
 * and outside taps do not dismiss it; it stays on screen until CloseDialog runs.
 */
package com.apps.motwi.utility

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.apps.motwi.R
import java.util.Objects

class ReadMoreDialog(private val activity: Context) {

    val dialog: Dialog

    init {
        dialog = Dialog(activity)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(LinearLayout.inflate(activity, R.layout.my_progress, null))
        dialog.setCancelable(false)
        val lp =WindowManager. LayoutParams()
        // window!! throws if the dialog has no window; wrap-content in both directions fits the
        // window to the layout.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width =WindowManager.LayoutParams.WRAP_CONTENT
        lp.height =WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp

        Objects.requireNonNull(dialog.window)
            ?.setBackgroundDrawableResource(android.R.color.transparent)

        try {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            );
        } catch ( e : Exception) {
            e.printStackTrace();
        }
        // Showing here means creating the instance is enough to display it; ShowDialog need not be
        // called again.
        ShowDialog()
    }


    fun ShowDialog() {

       if (dialog != null) {
           dialog.show()
       }

    }

    /**
     * Dismisses only when showing, so repeated calls are harmless.
     */
    fun CloseDialog() {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }


}
