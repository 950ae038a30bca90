/*
 * Shows paged alarm records in a RecyclerView, with each row's text taken from an AlarmDTO's
 * alarmTypeCode. The paging library hands rows in through getItem, and DIFF_CALLBACK lets it find
 * which rows moved or changed when a new list arrives.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.device_alert.AlarmDTO

class ItemAdapter (private val mCtx: Context) :
    PagedListAdapter<AlarmDTO, ItemAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(mCtx).inflate(R.layout.recyclerview_users, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem may give null for a row whose page has not loaded yet, so both branches must set
        // the text; a recycled view would otherwise keep an older row's value.
        val item = getItem(position)
        if (item != null) {
            holder.textView.setText(item.alarmTypeCode)
        } else {
            // Null defines a placeholder item
            holder.textView.text = null
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.textViewName)
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<AlarmDTO> =
            object : DiffUtil.ItemCallback<AlarmDTO>() {
                // Identity is alarmId alone, so an alarm whose other fields change stays the same
                // row.
                override fun areItemsTheSame(oldItem: AlarmDTO, newItem: AlarmDTO): Boolean {
                    return oldItem.alarmId == newItem.alarmId
                }

                // Uses AlarmDTO's equals; a false result makes only that row rebind.
                override fun areContentsTheSame(oldItem: AlarmDTO, newItem: AlarmDTO): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
