/*
 * Lists bottom-sheet options by title. When isShowSelected is true, it colours the selected
 * option's title bluefont and the rest black. updateSelectedValue makes one position the only
 * selected entry and redraws the whole list. The options come from the constructor and every bind
 * reads them directly.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.BottomSheetOptionModel

class CommonBottomSheetAdapter(val context: Context,val items:ArrayList<BottomSheetOptionModel>,val isShowSelected:Boolean)
    : RecyclerView.Adapter<CommonBottomSheetAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.raw_botom_sheet_option, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = if (items.size > 0) items.size else 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (items.isNotEmpty()){
            // This flag picks the binder for every row; when it is false, titles are set but their
            // colour is never changed.
            if (isShowSelected){
                holder.bindSelectedItems(items[position])
            }else{
                holder.bindNormalItems(items[position])
            }
        }
    }


    fun updateSelectedValue(position: Int){
        if (items.isNotEmpty()){
            for ((index,i) in items.withIndex()){
                // Selects only the entry at position; position 2 in a four-item list leaves
                // indices 0, 1 and 3 false, and a position outside the list clears all of them.
                i.isSelected = index == position

            }
            notifyDataSetChanged()
        }
    }



    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
         val tvTitle = itemView.findViewById<TextView>(com.app.mbpConnect.R.id.tvTitle)

        fun bindNormalItems(bottomSheetOptionModel: BottomSheetOptionModel){
            tvTitle.text = bottomSheetOptionModel.title
        }

        fun bindSelectedItems(bottomSheetOptionModel: BottomSheetOptionModel){
            tvTitle.text = bottomSheetOptionModel.title
            // In selected mode isSelected must not be null, since the !! throws
            // NullPointerException otherwise.
            tvTitle.setTextColor(if (bottomSheetOptionModel.isSelected!!) ContextCompat.getColor(itemView.context,R.color.bluefont) else ContextCompat.getColor(itemView.context,R.color.black))
        }
    }
}
