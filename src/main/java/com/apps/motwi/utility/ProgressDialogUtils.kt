/*
 * Builds a cancelable, untitled, full-width dialog from the progress_dialog layout once, in the
 * constructor, then shows it, updates its percentage and closes it on request. The dialog, its
 * label and its bar are looked up once and reused, so updateProgress may be called any number of
 * times between ShowDialog and CloseDialog.
 */
package com.apps.motwi.utility

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.apps.motwi.R
import java.util.Objects

class ProgressDialogUtils(activity: Activity) {

    interface onDialogItemClick  {
        fun onItemClick(type: String, name: String, position: Int)
    }
    lateinit var context: Context

    private val dialog: Dialog
    private val progress: TextView?
    private val progressBar: ProgressBar?

    init {
        dialog = Dialog(activity)
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(LinearLayout.inflate(activity, R.layout.progress_dialog, null))
        val params = WindowManager.LayoutParams()
        // Starting from the window's current attributes keeps every other setting and changes only
        // the size: full screen width, height fitted to the layout.
        params.copyFrom(dialog.window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = params

        // A transparent window background lets only the layout's own drawing show instead of the
        // default dialog frame.
        Objects.requireNonNull(dialog.window)
            ?.setBackgroundDrawableResource(android.R.color.transparent)

        try {
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        progress = dialog.findViewById(R.id.tv_loading_count)
        progressBar = dialog.findViewById(R.id.progressBar3)
        // progressBar3 must exist in progress_dialog, or the !! throws during construction; the
        // bar starts at 0.
        progressBar!!.progress = 0

    }


    fun ShowDialog() {
        if (dialog != null) {
            dialog.show()
        }
    }

    /**
     * For 42 the bar is set to 42 and the label to "42%"; values are not clamped, so the bar's own
     * maximum decides how they render.
     */
    fun updateProgress(percent: Int) {
        if (progressBar != null && progress != null) {
            progressBar.progress = percent
            progress.text = "$percent%"


        }
    }



    /**
     * Dismisses only a showing dialog, so calling this twice or before ShowDialog does nothing.
     */
    fun CloseDialog() {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }


}
