/*
 * Builds a dialog from the layout_verified layout and shows it right away. The dialog has no
 * title, cannot be cancelled, wraps its content and sits on a transparent window background. The
 * constructor stores the OnDialogClose callback, finds the views, starts the image animation if
 * its drawable is Animatable, and then shows the dialog. The OK button and CloseDialog both close
 * it and report through that callback.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Animatable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnDialogClose
import java.util.Objects

class VerifiedDialog (private val activity: Context, ondialogClose: OnDialogClose) {
   lateinit var textView: TextView
   lateinit var btn_ok: TextView
    lateinit var imageview: ImageView
    lateinit var onDialogClose: OnDialogClose
    /**
     * Created from the supplied Context as soon as the object is constructed; every member below
     * works on this one dialog.
     */
    val dialog: Dialog = Dialog(activity)
    init {
        onDialogClose = ondialogClose
        // With cancel turned off, a back press or an outside tap does not dismiss the dialog, so
        // it closes through the OK button or CloseDialog.
        dialog.setCancelable(false)
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(
            LinearLayout.inflate(
                activity,
                R.layout.layout_verified,
                null
            )
        )

        val paramsDialog = WindowManager.LayoutParams()
        // Copying the current window attributes first means only width and height change; all
        // other window settings stay as they were.
        paramsDialog.copyFrom(dialog.window!!.attributes)
        paramsDialog.width = WindowManager.LayoutParams.WRAP_CONTENT
        paramsDialog.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = paramsDialog

        Objects.requireNonNull(dialog.window)
            ?.setBackgroundDrawableResource(android.R.color.transparent)

        // A failure to set hardware acceleration is only logged, so the constructor goes on to
        // wire the views and show the dialog.
        try{
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }catch (e:Exception){
            e.printStackTrace()
        }

        imageview=dialog.findViewById(R.id.imageview)


        textView=dialog.findViewById(R.id.text_verified)
        textView.text="rhfbgr"

        btn_ok=dialog.findViewById(R.id.btn_ok)
        // The callback is notified before the dialog is dismissed.
        btn_ok.setOnClickListener {
            ondialogClose.onClose()
            dialog.dismiss()
        }



         val  drawable = imageview.getDrawable()
         // If the drawable is not Animatable, nothing is started and the text keeps the visibility
         // set in the layout.
         if (drawable is Animatable) {
           (drawable as Animatable).start()
           textView.visibility=View.VISIBLE
        }



        // Because show is called at the end of init, constructing the object is enough to display
        // the dialog.
        ShowDialog()
    }
    fun ShowDialog(){
        try {
            dialog.show()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * The dismiss happens only while the dialog is showing, but onClose runs every time, so two
     * calls notify the callback twice.
     */
    fun CloseDialog(){
        if(dialog!=null){
            if(dialog.isShowing)
                dialog.dismiss()
        }
        onDialogClose.onClose()
    }



}
