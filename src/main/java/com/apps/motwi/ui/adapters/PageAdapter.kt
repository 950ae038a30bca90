/*
 * Draws a row of page-number buttons, one per page up to totalPages, highlighting currentPage and
 * reporting taps through OnPageClickListener. Positions are zero-based while the page numbers
 * shown and reported are one-based. updateCount and updateCurrentPage change the state and redraw
 * every button.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager

class PageAdapter(val context: Context, private var totalPages: Int, private var currentPage: Int, private val listener: OnPageClickListener) :
    RecyclerView.Adapter<PageAdapter.ViewHolder>() {

    interface OnPageClickListener {
        fun onPageClick(page: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_page_number, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Read on each bind, with true as the fallback, so a redraw after updateCount or
        // updateCurrentPage also picks up a changed theme setting.
        val isDarkMode=SharedPreferenceManager.read(ISDARKMODEENBLE,true)
        holder.pageNumber.text = (position + 1).toString()
        when {
            // The selected page is tested first, so it keeps its blue text and selectedTab tint in
            // either theme; with currentPage 3, position 2, labelled 3, is highlighted.
            position == currentPage - 1 -> {  // Check if the current position is the selected page
                holder.pageNumber.setTextColor(Color.BLUE) // Set text color to blue
                holder.pageNumber.backgroundTintList = ContextCompat.getColorStateList(context, R.color.selectedTab) // Set background tint
            }
            isDarkMode!! -> {
                holder.pageNumber.setTextColor(context.resources.getColor(R.color.white)) // Set text color to white
                holder.pageNumber.backgroundTintList = ContextCompat.getColorStateList(context, R.color.googlePayColorDark) // Reset background tint
            }
            else -> {
                holder.pageNumber.setTextColor(context.resources.getColor(R.color.textLabel))
                holder.pageNumber.backgroundTintList = ContextCompat.getColorStateList(context, R.color.white) // Reset background tint
            }
        }
        holder.pageNumber.setOnClickListener {
            // Reports the one-based page, so tapping the first button sends 1.
            listener.onPageClick(position + 1)
        }
    }

    override fun getItemCount(): Int {
        return totalPages
    }

    // Method to update the number of pages
    fun updateCount(pages: Int) {
        totalPages = pages
        notifyDataSetChanged()
    }

    fun updateCurrentPage(newPage: Int) {
        currentPage = newPage
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pageNumber: TextView = view.findViewById(R.id.pageNumber)
    }
}
