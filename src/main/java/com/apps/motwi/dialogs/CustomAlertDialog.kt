/*
 * Builds and shows two themed chat dialogs from a Context, each a fresh Dialog using the app's
 * bottom-sheet style overlay. The caller passes booleans choosing dark or light colours and, for
 * the message-action dialog, which rows appear. Each call inflates its layout, looks up its views,
 * sets colours and visibility, then shows the dialog. In the message-action dialog, a tapped row
 * reports a fixed string key through the DialogClick callback and then closes the dialog. No state
 * is kept between calls.
 */
package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R

/**
 * Holds no fields, so one instance can build any number of dialogs; each method call creates,
 * configures and shows its own Dialog and keeps no reference to it afterwards.
 */
class CustomAlertDialog {

    /**
     * Shows a dialog of four text rows whose text is white when isDarkMode is true and black
     * otherwise; the method wires no click handling itself, so clickListener is never called from
     * here.
     */
    fun dialog_chat_10_11(context: Context, isDarkMode: Boolean, clickListener: DialogClick) {
        val dialog = Dialog(context, R.style.ThemeOverlay_App_BottomSheetDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        // A transparent window background leaves only the backgrounds defined in the inflated
        // layout visible; the non-null assertion throws if the dialog has no window.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must come before the findViewById calls below, because the views are only found once
        // this layout is set; otherwise the lookups return null and the casts throw.
        dialog.setContentView(R.layout.dialog_chat_10_11)
        // WRAP_CONTENT in both directions sizes the window to the layout rather than to the
        // screen.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        // These lookups use two different generated R classes for the ids; each cast throws if the
        // id is not found in the inflated layout.
        val txtDeleteChatHistory: TextView = dialog.findViewById(com.app.mbpConnect.R.id.txtDeleteChatHistory) as TextView
        val txtDeleteAllPhotos: TextView = dialog.findViewById(R.id.txtDeleteAllPhotos) as TextView
        val txtLeaveThisGroup: TextView = dialog.findViewById(com.app.mbpConnect.R.id.txtLeaveThisGroup) as TextView
        val txtDeleteGroup: TextView = dialog.findViewById(com.app.mbpConnect.R.id.txtDeleteGroup) as TextView

        // Only the text colour changes with the theme here; backgrounds stay as the layout defines
        // them.
        if (isDarkMode) {
            txtDeleteChatHistory.setTextColor(context.resources.getColor(R.color.white))
            txtDeleteAllPhotos.setTextColor(context.resources.getColor(R.color.white))
            txtLeaveThisGroup.setTextColor(context.resources.getColor(R.color.white))
            txtDeleteGroup.setTextColor(context.resources.getColor(R.color.white))
        } else {
            txtDeleteChatHistory.setTextColor(context.resources.getColor(R.color.black))
            txtDeleteAllPhotos.setTextColor(context.resources.getColor(R.color.black))
            txtLeaveThisGroup.setTextColor(context.resources.getColor(R.color.black))
            txtDeleteGroup.setTextColor(context.resources.getColor(R.color.black))
        }


        dialog.show()

    }

    /**
     * Shows a full-width action menu for one chat message, with each row shown only when its flag
     * is true and thin separator views between rows. A tapped row sends its key string to
     * clickListener and then dismisses the dialog. Cancelling by back press or an outside touch
     * closes it without calling the listener, since no cancel handling is set here.
     */
    fun dialog_chat_12(context: Context, isDarkMode: Boolean, isFoward: Boolean,
                       isCopy: Boolean,
                       isReplay: Boolean,
                       isReplayPrivatly: Boolean,
                       isMessagePetra: Boolean,
                       isDelete: Boolean,
                       userAme: String,
                       isRecall: Boolean,
                       clickListener: DialogClick) {
        val dialog = Dialog(context, R.style.ThemeOverlay_App_BottomSheetDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        // Lets a touch outside the window close the dialog as well as the back action already
        // allowed by setCancelable.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_chat_12)
        // MATCH_PARENT width stretches the menu across the screen, while its height still follows
        // the visible rows.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val rlReply: RelativeLayout = dialog.findViewById(R.id.rlReply) as RelativeLayout
        val bgChats: LinearLayout = dialog.findViewById(R.id.bgChats) as LinearLayout
        val rlForward: RelativeLayout = dialog.findViewById(R.id.rlForward) as RelativeLayout
        val rlCopy: RelativeLayout = dialog.findViewById(R.id.rlCopy) as RelativeLayout
        val rlReplyPrivately: RelativeLayout = dialog.findViewById(R.id.rlReplyPrivately) as RelativeLayout
        val rlMessagePetra: RelativeLayout = dialog.findViewById(R.id.rlMessagePetra) as RelativeLayout
        val rlDelete: RelativeLayout = dialog.findViewById(R.id.rlDelete) as RelativeLayout
        val rlRecall: RelativeLayout = dialog.findViewById(R.id.rlRecall) as RelativeLayout
        val txtReply: TextView = dialog.findViewById(R.id.txtReply) as TextView
        val txtForward: TextView = dialog.findViewById(R.id.txtForward) as TextView
        val txtCopy: TextView = dialog.findViewById(R.id.txtCopy) as TextView
        val txtReplyPrivately: TextView = dialog.findViewById(R.id.txtReplyPrivately) as TextView
        val txtMessagePetra: TextView = dialog.findViewById(R.id.txtMessagePetra) as TextView
        val txtDelete: TextView = dialog.findViewById(R.id.txtDelete) as TextView
        val imgReply: ImageView = dialog.findViewById(R.id.imgReply) as ImageView
        val imgForward: ImageView = dialog.findViewById(R.id.imgForward) as ImageView
        val imgCopy: ImageView = dialog.findViewById(R.id.imgCopy) as ImageView
        val imgReplyPrivately: ImageView = dialog.findViewById(R.id.imgReplyPrivately) as ImageView
        val imgMessagePetra: ImageView = dialog.findViewById(R.id.imgMessagePetra) as ImageView
        val imgDelete: ImageView = dialog.findViewById(R.id.imgDelete) as ImageView
        val viewReply: View = dialog.findViewById(R.id.viewReply) as View
        val viewForward: View = dialog.findViewById(R.id.viewForward) as View
        val viewCopy: View = dialog.findViewById(R.id.viewCopy) as View
        val viewReplyPrivatly: View = dialog.findViewById(R.id.viewReplyPrivatly) as View
        val viewMessage: View = dialog.findViewById(R.id.viewMessage) as View
        val viewDelete: View = dialog.findViewById(R.id.viewDelete) as View
        val viewRecall: View = dialog.findViewById(R.id.viewRecall) as View

        // Each flag sets both its row and the separator paired with it; the separator values for
        // Reply through Message are recomputed further down, so only the row visibility set here
        // lasts for those five.
        if (isFoward) {
            rlForward.visibility = View.VISIBLE
            viewForward.visibility = View.VISIBLE
        }
        else{
            rlForward.visibility = View.GONE
            viewForward.visibility = View.GONE
        }

        if (isCopy) {
            rlCopy.visibility = View.VISIBLE
            viewCopy.visibility = View.VISIBLE
        }
        else{
            rlCopy.visibility = View.GONE
            viewCopy.visibility = View.GONE
        }

        if (isDelete) {
            rlDelete.visibility = View.VISIBLE
            viewDelete.visibility = View.VISIBLE
        }
        else{
            rlDelete.visibility = View.GONE
            viewDelete.visibility = View.GONE
        }

        if (isRecall) {
            rlRecall.visibility = View.VISIBLE
            viewRecall.visibility = View.VISIBLE
        }
        else{
            rlRecall.visibility = View.GONE
            viewRecall.visibility = View.GONE
        }

        if (isMessagePetra) {
            rlMessagePetra.visibility = View.VISIBLE
            // The row label is the message string resource, one space, then userAme; for userAme
            // "X" it reads "<message text> X".
            txtMessagePetra.text = context.resources.getString(R.string.message) + " " + userAme
            viewMessage.visibility = View.VISIBLE
        }
        else{
            rlMessagePetra.visibility = View.GONE
            viewMessage.visibility = View.GONE
        }

        if (isReplayPrivatly) {
            rlReplyPrivately.visibility = View.VISIBLE
            viewReplyPrivatly.visibility = View.VISIBLE
        }
        else{
            rlReplyPrivately.visibility = View.GONE
            viewReplyPrivatly.visibility = View.GONE
        }

        if (isReplay) {
            rlReply.visibility = View.VISIBLE
            viewReply.visibility = View.VISIBLE
        }
        else{
            rlReply.visibility = View.GONE
            viewReply.visibility = View.GONE
        }

        // The separator under Reply is kept only when some row after it among Forward, Copy,
        // ReplyPrivately and MessagePetra is visible, so no line hangs under the last row of that
        // group. Example: with only isReplay and isCopy true, viewReply and viewForward end
        // VISIBLE, while viewCopy, viewReplyPrivatly and viewMessage end GONE.
        if (rlForward.visibility == View.VISIBLE || rlCopy.visibility == View.VISIBLE
            || rlReplyPrivately.visibility == View.VISIBLE || rlMessagePetra.visibility == View.VISIBLE
        ){
            viewReply.visibility = View.VISIBLE
        }
        else{
            viewReply.visibility = View.GONE
        }

        // Same rule one row down: viewForward depends only on whether Copy, ReplyPrivately or
        // MessagePetra is visible, and not on rlForward itself.
        if (rlCopy.visibility == View.VISIBLE || rlReplyPrivately.visibility == View.VISIBLE || rlMessagePetra.visibility == View.VISIBLE
        ){
            viewForward.visibility = View.VISIBLE
        }
        else{
            viewForward.visibility = View.GONE
        }

        // viewCopy is shown when ReplyPrivately or MessagePetra is visible.
        if (rlReplyPrivately.visibility == View.VISIBLE || rlMessagePetra.visibility == View.VISIBLE
        ){
            viewCopy.visibility = View.VISIBLE
        }
        else{
            viewCopy.visibility = View.GONE
        }

        // viewReplyPrivatly is shown only when MessagePetra is visible.
        if (rlMessagePetra.visibility == View.VISIBLE) {
            viewReplyPrivatly.visibility = View.VISIBLE
        }
        else{
            viewReplyPrivatly.visibility = View.GONE
        }

        // viewMessage follows the Delete row alone, whatever the MessagePetra flag set earlier;
        // viewDelete and viewRecall are not recomputed and keep the values from their own flags.
        if (rlDelete.visibility == View.VISIBLE ) {
            viewMessage.visibility = View.VISIBLE
        }
        else{
            viewMessage.visibility = View.GONE
        }

        // Visibility is settled before theming, and the theming below changes only colours, so the
        // two steps do not affect each other.
        if (isDarkMode) {
            // Swaps the container background between a dark rounded drawable and the light dialog
            // drawable.
            bgChats.setBackgroundResource(R.drawable.transparant_radious_black)
            viewReply.setBackgroundColor(context.resources.getColor(R.color.white))
            viewForward.setBackgroundColor(context.resources.getColor(R.color.white))
            viewCopy.setBackgroundColor(context.resources.getColor(R.color.white))
            viewReplyPrivatly.setBackgroundColor(context.resources.getColor(R.color.white))
            viewMessage.setBackgroundColor(context.resources.getColor(R.color.white))
            viewDelete.setBackgroundColor(context.resources.getColor(R.color.white))
            // SRC_ATOP tints only the icon's non-transparent pixels, so each icon keeps its shape
            // but takes the theme colour.
            imgReply.setColorFilter(context.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
            imgForward.setColorFilter(context.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
            imgCopy.setColorFilter(context.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
            imgReplyPrivately.setColorFilter(context.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
            imgMessagePetra.setColorFilter(context.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
            imgDelete.setColorFilter(context.resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
            // Only these text views and the icons above are recoloured; txtDelete and the recall
            // row's contents keep whatever colours the layout gives them.
            txtReply.setTextColor(context.resources.getColor(R.color.white))
            txtForward.setTextColor(context.resources.getColor(R.color.white))
            txtCopy.setTextColor(context.resources.getColor(R.color.white))
            txtReplyPrivately.setTextColor(context.resources.getColor(R.color.white))
            txtMessagePetra.setTextColor(context.resources.getColor(R.color.white))
            // These calls overwrite the white separator colours set a few lines above, so
            // separators end up in this grey line colour, and viewRecall is coloured only here.
            viewReply.setBackgroundColor(context.resources.getColor(R.color.morbidelli_vehicle_variant_dark_grey_line))
            viewForward.setBackgroundColor(context.resources.getColor(R.color.morbidelli_vehicle_variant_dark_grey_line))
            viewCopy.setBackgroundColor(context.resources.getColor(R.color.morbidelli_vehicle_variant_dark_grey_line))
            viewReplyPrivatly.setBackgroundColor(context.resources.getColor(R.color.morbidelli_vehicle_variant_dark_grey_line))
            viewMessage.setBackgroundColor(context.resources.getColor(R.color.morbidelli_vehicle_variant_dark_grey_line))
            viewDelete.setBackgroundColor(context.resources.getColor(R.color.morbidelli_vehicle_variant_dark_grey_line))
            viewRecall.setBackgroundColor(context.resources.getColor(R.color.morbidelli_vehicle_variant_dark_grey_line))

        } else {
            // Light theme mirrors the dark branch: black text and icons, with separators first set
            // black and then overwritten by bg_line, the colour they keep.
            bgChats.setBackgroundResource(R.drawable.chat_dialog_bkg)
            viewReply.setBackgroundColor(context.resources.getColor(R.color.black))
            viewForward.setBackgroundColor(context.resources.getColor(R.color.black))
            viewCopy.setBackgroundColor(context.resources.getColor(R.color.black))
            viewReplyPrivatly.setBackgroundColor(context.resources.getColor(R.color.black))
            viewMessage.setBackgroundColor(context.resources.getColor(R.color.black))
            viewDelete.setBackgroundColor(context.resources.getColor(R.color.black))
            imgReply.setColorFilter(context.resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
            imgForward.setColorFilter(context.resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
            imgCopy.setColorFilter(context.resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
            imgReplyPrivately.setColorFilter(context.resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
            imgMessagePetra.setColorFilter(context.resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
            imgDelete.setColorFilter(context.resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
            txtReply.setTextColor(context.resources.getColor(R.color.black))
            txtForward.setTextColor(context.resources.getColor(R.color.black))
            txtCopy.setTextColor(context.resources.getColor(R.color.black))
            txtReplyPrivately.setTextColor(context.resources.getColor(R.color.black))
            txtMessagePetra.setTextColor(context.resources.getColor(R.color.black))
            viewReply.setBackgroundColor(context.resources.getColor(R.color.bg_line))
            viewForward.setBackgroundColor(context.resources.getColor(R.color.bg_line))
            viewCopy.setBackgroundColor(context.resources.getColor(R.color.bg_line))
            viewReplyPrivatly.setBackgroundColor(context.resources.getColor(R.color.bg_line))
            viewMessage.setBackgroundColor(context.resources.getColor(R.color.bg_line))
            viewDelete.setBackgroundColor(context.resources.getColor(R.color.bg_line))
            viewRecall.setBackgroundColor(context.resources.getColor(R.color.bg_line))
        }

        // Each row reports a key equal to its view id name, so the receiver must match these exact
        // strings; the listener runs before dismiss, so it is called while the dialog is still
        // showing.
        rlReply.setOnClickListener(View.OnClickListener {
            clickListener.onclickDialog("rlReply")
            dialog.dismiss()
        })

        rlForward.setOnClickListener(View.OnClickListener {
            clickListener.onclickDialog("rlForward")
            dialog.dismiss()
        })

        rlCopy.setOnClickListener(View.OnClickListener {
            clickListener.onclickDialog("rlCopy")
            dialog.dismiss()
        })

        rlReplyPrivately.setOnClickListener(View.OnClickListener {
            clickListener.onclickDialog("rlReplyPrivately")
            dialog.dismiss()
        })

        rlMessagePetra.setOnClickListener(View.OnClickListener {
            clickListener.onclickDialog("rlMessagePetra")
            dialog.dismiss()
        })

        rlDelete.setOnClickListener(View.OnClickListener {
            clickListener.onclickDialog("rlDelete")
            dialog.dismiss()
        })

        // The Recall row only reports its key; it has no text or icon lookup in this method, so
        // its label and icon keep the layout's styling.
        rlRecall.setOnClickListener(View.OnClickListener {
            clickListener.onclickDialog("rlRecall")
            dialog.dismiss()
        })

        // Showing last means the dialog appears with visibility, colours and listeners already
        // set.
        dialog.show()
    }

    /**
     * Callback for the message-action dialog: value is one of the fixed keys "rlReply",
     * "rlForward", "rlCopy", "rlReplyPrivately", "rlMessagePetra", "rlDelete" or "rlRecall".
     */
    interface DialogClick{
        fun onclickDialog(value: String)
    }
}
