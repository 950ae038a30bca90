/*
 * Shows a modal bottom sheet of options and passes the tapped one to a callback. Building an
 * instance shows the sheet at once: init copies the arguments into fields, then showBottomSheet
 * inflates the layout, fills in the title and description, and sets up the list adapter and tap
 * handling. A companion field shared by every instance holds the most recent dialog, and
 * closeDialog dismisses that one.
 */
package com.apps.motwi.utility.bottomsheet

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.BottomSheetOptionModel
import com.apps.motwi.ui.adapters.CommonBottomSheetAdapter
import com.apps.motwi.utility.RecyclerItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class CommonBottomSheet<T>(
    context: Activity,
    items: ArrayList<T>,
    isShowSelected: Boolean,
    onItemClicked: OnItemClicked<T>,
    title: String,
    stDescription: String
) {

    var title: String? = ""
    var stDescription: String? = ""
    var context: Activity? = null
    var items: ArrayList<T>? = null
    var isShowSelected: Boolean? = null
    lateinit var onItemClicked: OnItemClicked<T>
    /**
     * Holds the items cast to options once they are bound, indexed by tap position.
     */
    var list: ArrayList<BottomSheetOptionModel>? = null

    /**
     * The fields must be set before showBottomSheet runs, because it reads title and stDescription
     * from these properties, not from its parameters.
     */
    init {
        this.context = context
        this.items = items
        this.isShowSelected = isShowSelected
        this.onItemClicked = onItemClicked
        this.title = title
        this.stDescription = stDescription
        showBottomSheet(context, items, isShowSelected, onItemClicked)
    }

    /**
     * Dismisses the sheet shown last by any instance, which need not be this one's.
     */
    fun closeDialog() {
        if (mBottomSheetDialog != null)
            mBottomSheetDialog.dismiss()
    }

    private fun showBottomSheet(context: Activity, items: ArrayList<T>, isShowSelected: Boolean, onItemClicked: OnItemClicked<T>) {
        try {

            // Replaces the shared companion dialog, so closeDialog acts on the newest sheet; the
            // sheet's own taps dismiss this sheet.
            val sheet = BottomSheetDialog(context, R.style.SheetDialog_transparent)
            mBottomSheetDialog = sheet
            //Inflate the bottom sheet view
            val root = context.layoutInflater.inflate(R.layout.common_bottomsheet_list, null)
            mBottomSheetDialog.setContentView(root)
            // The sheet is shown before its views are filled in, so a failure below leaves it open
            // with partial content.
            mBottomSheetDialog.show()

            val tvTitle = root.findViewById<TextView>(com.app.mbpConnect.R.id.tvTitle)
            val tvDescription = root.findViewById<TextView>(R.id.tvDescription)
            val tvNoData = root.findViewById<TextView>(com.app.mbpConnect.R.id.tvNoDate)

            // The title shows only for non-null, non-blank text; for example, "  " hides it.
            if (!title.isNullOrBlank()) {
                if (!title.isNullOrEmpty()) {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = title
                } else {
                    tvTitle.visibility = View.GONE
                }
            } else {
                tvTitle.visibility = View.GONE
            }

            if (!stDescription.isNullOrBlank()) {
                if (!stDescription.isNullOrEmpty()) {
                    tvDescription.visibility = View.VISIBLE
                    tvDescription.text = stDescription
                } else {
                    tvDescription.visibility = View.GONE
                }
            } else {
                tvDescription.visibility = View.GONE
            }
            val recView = root.findViewById<RecyclerView>(R.id.recCommonList)
            recView.setHasFixedSize(true)
            recView.layoutManager = LinearLayoutManager(context)
            val progress_bar = root.findViewById<ProgressBar>(R.id.profile_view)
            val tvCancel = root.findViewById<TextView>(R.id.tvCancel)

            // Options are bound only when the list is non-empty and its first element is a
            // BottomSheetOptionModel. Otherwise nothing is listed and only Cancel responds.
            if (items.isNotEmpty() && items[0] is BottomSheetOptionModel) {
                list = items as ArrayList<BottomSheetOptionModel>
                val bottomSheetListAdatper = CommonBottomSheetAdapter(context, list!!, isShowSelected)
                recView.adapter = bottomSheetListAdatper
                if (bottomSheetListAdatper.itemCount <= 0) {
                    tvNoData.visibility = View.VISIBLE
                } else {
                    tvNoData.visibility = View.GONE
                }
                // On a tap, the callback runs first. Then the selection mark moves to the tapped
                // row if isShowSelected is set. The sheet closes 500 ms later, so the new mark
                // stays visible until then.
                recView.addOnItemTouchListener(RecyclerItemClickListener(context, RecyclerItemClickListener.OnItemClickListener { view, position ->

                    onItemClicked.onClicked(list!![position] as T, position)
                    if (isShowSelected) {
                        bottomSheetListAdatper.updateSelectedValue(position)
                    }
                    // Dismisses the local sheet, not the companion field, so a newer sheet opened
                    // in the meantime stays open.
                    Handler().postDelayed({ sheet.dismiss() }, 500)

                }))

            }

            // Cancel closes this sheet without calling the callback.
            tvCancel.setOnClickListener { v: View? -> sheet.dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Set on each showBottomSheet call. Reading it before any sheet has been shown throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mBottomSheetDialog: BottomSheetDialog

    }

}
