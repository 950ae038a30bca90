/*
 * Feeds a RecyclerView of vertical bars, one per Stat, where each bar's height scales its distance
 * against maxValue. Callers fill list through add, addAll or addLoadingFooter, set the scale with
 * setmax and pick the label style with setisMonthWeek. onBindViewHolder then reads list, maxValue,
 * the label flags and selectedPos. A row click stores its position in selectedPos, reports the
 * Stat to onitemClick and redraws every row so that only the chosen bar is fully opaque. While
 * isLoadingAdded is true, the last entry is a placeholder Stat drawn with the empty layout.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.model.statastics.StatisticModel.Stat
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.bottomsheet.OnItemClicked

import java.util.Locale

class StatasticGraphAdapter(context: Context, onItemClicked: OnItemClicked<Stat>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null
    var list: ArrayList<Stat> = ArrayList()

    /**
     * View type code that getItemViewType returns and onCreateViewHolder matches: ITEM (0) is a
     * bar and LOADING (1) is the placeholder footer.
     */
    private var ITEM = 0

    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter or clear; while it is true, the
     * last list entry is treated as the footer.
     */
    private var isLoadingAdded = false
    /**
     * Denominator for bar heights: a bar whose distance equals maxValue gets the full dimension
     * height, and smaller distances get a proportional share.
     */
    var maxValue = 0.0

    /**
     * Largest parent height seen in onCreateViewHolder; it is only logged and does not size the
     * bars.
     */
    var heightOfView = 0

    var isMonth = true
    var isWeeks = false
    var isDays = false

    /**
     * Position drawn as selected, at full opacity instead of 0.75.
     */
    var selectedPos = 0

    private val LOADING = 1

    lateinit var onitemClick: OnItemClicked<Stat>

    init {
        this.context = context
        this.onitemClick = onItemClicked
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder? = null
        // Keeps the tallest measured parent height, so a later, shorter measure never lowers it.
        if (heightOfView == 0) {
            heightOfView = parent.measuredHeight
        } else if (heightOfView < parent.measuredHeight) {
            heightOfView = parent.measuredHeight
        }
        Log.e("OnH", heightOfView.toString())

        if (viewType == ITEM) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.raw_statstic_graph, parent, false)
            return ViewHolder(view)
        } else if (viewType == LOADING) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.raw_statstic_graph_empty, parent, false)
            return ViewHolderLoding(view)
        }
        return viewHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the footer, and only while isLoadingAdded is true; every
        // other position is a bar.
        return if (position == list.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    override fun getItemCount(): Int {
        return if (list != null && list.size > 0) list.size else 0
    }

    override fun onBindViewHolder(
        holder1: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (getItemViewType(position) == ITEM) {
            val viewHolder = holder1 as ViewHolder
            val s: Stat = list[position]
            val params: RelativeLayout.LayoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            val height: Double = calculatePercentage(maxValue, s.distance)
            Log.d("heightOfView", heightOfView.toString())
            Log.d("maxVlaueToset", maxValue.toString())
            Log.d("height", height.toString())
            getHeightOfView(viewHolder.viewBar)
            params.height = 1500
            val r = getHeightOfView(viewHolder.tvBottomLbl)
            Log.e("height rr", r.toString())

            // The label style is chosen in the order days, month, weeks, so if several flags are
            // true the earlier one wins; with all flags false, the label keeps whatever text the
            // recycled view already had.
            if (isDays) {
                viewHolder.tvBottomLbl.text = s.date?.let { Utils.convertForDays(it) }
            } else if (isMonth) {
                viewHolder.tvBottomLbl.text = s.date?.let { Utils.convertForMonth(it) }
            } else if (isWeeks) {
                var weeks = s.date
                // Weeks are labelled by their last two characters only
                if (weeks!!.length > 2) {
                    weeks = weeks.substring(weeks.length - 2)
                }
                viewHolder.tvBottomLbl.setText(weeks)
            }
            viewHolder.textpopup.setText(s.distance.toString())
            // Fraction of the full bar height, e.g. distance 5.0 with maxValue 20.0 gives 0.25; a
            // null distance makes it null, which the !! on the next step rejects with an
            // exception.
            val percentage = s.distance?.let { distanc -> distanc / maxValue }


            // The bar height is that fraction of the _210sdp dimension in pixels, so 0.25 yields a
            // quarter of it; a null context gives height 0.
            val viewHeight = context?.resources?.getDimension(R.dimen._210sdp)
                ?.times(percentage!!)
            viewHolder.viewBar.layoutParams.height =
                viewHeight?.toInt() ?: 0
            // The popup stays hidden in both branches, so only the bar's opacity sets the selected
            // row apart.
            if (position == selectedPos) {
                viewHolder.viewBar.setAlpha(1f)
                viewHolder.tvBottomLbl.setAlpha(0.4f)
                viewHolder.popupView.setVisibility(View.GONE)
                String.format(Locale.US, "%.2f", s.distance)
            } else {
                viewHolder.viewBar.setAlpha(0.75f)
                viewHolder.tvBottomLbl.setAlpha(0.4f)
                viewHolder.popupView.setVisibility(View.GONE)
            }
        }
    }


    /**
     * Scales the distance by 100 against max and then divides by 100 again, so 3.0 over 12.0 gives
     * 25.0 and returns 0.25; a null on either side returns 0.0.
     */
    private fun calculatePercentage(maxValue: Double?, currentDistance: Double?): Double {
        val value = maxValue?.let { max ->
            currentDistance?.let { distance -> distance * 100 / max }
        }
        if (value != null) {
            return value / 100
        } else return 0.0
    }

    /**
     * Each single add refreshes the whole list.
     */
    fun add(mc: Stat) {
        list.add(mc)
        notifyDataSetChanged()
    }

    fun clear() {
        isLoadingAdded = false
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * A null max is ignored and triggers no redraw.
     */
    fun setmax(max: Double?) {
        max?.let {
            this.maxValue = it
            notifyDataSetChanged()
        }

    }

    /**
     * Only stores the flags; rows pick them up at their next bind, so a refresh must follow before
     * visible rows change.
     */
    fun setisMonthWeek(ismnth: Boolean, isweek: Boolean, isdays: Boolean) {
        isDays = isdays
        isMonth = ismnth
        isWeeks = isweek
    }

    /**
     * Appends through add, so the list is refreshed once per item and once more at the end.
     */
    fun addAll(mcList: List<Stat>) {
        for (mc: Stat in mcList!!) {
            add(mc)
        }
        notifyDataSetChanged()
    }

    /**
     * Sets the highlighted row without notifying; the change shows at the next bind.
     */
    fun setFirstSelect(pos: Int) {
        selectedPos = pos
    }

    /*
         Helpers - bind Views
        _________________________________________________________________________________________
     */
    inner class ViewHolder : RecyclerView.ViewHolder {
        internal var tvBottomLbl: TextView = itemView.findViewById(R.id.tvBottomLbl)
        internal var viewBar: View = itemView.findViewById(R.id.viewBar)
        internal var popupView: LinearLayout = itemView.findViewById(R.id.popup_view)
        internal var textpopup: TextView = itemView.findViewById(R.id.textpopup)

        constructor(itemView: View) : super(itemView) {
            val holder = this
            // The listener is wired once per holder; adapterPosition is read at click time so that
            // recycled holders report their current row, and clicks at NO_POSITION are dropped.
            itemView.setOnClickListener { view ->
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // The selection is stored before the callback so that selectedPos already holds
                // the new value during it; the full refresh then rebinds every row, so the
                // previous bar drops back to 0.75 opacity.
                selectedPos = pos
                onitemClick.onClicked(list!!.get(selectedPos), selectedPos)
                Log.d("maxVlaue", maxValue!!.toString())
                notifyDataSetChanged()
            }
        }
    }

    inner class ViewHolderLoding : RecyclerView.ViewHolder {

        constructor(itemView: View) : super(itemView)
    }

    /**
     * Sets isLoadingAdded before appending a placeholder Stat, so getItemViewType maps that last
     * slot to the empty layout, whose binding reads none of the Stat's fields.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(
            Stat(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                1,
                "",
                "",
                1,
                null
            )
        )

    }

    /**
     * Drops the last entry, taken to be the footer from addLoadingFooter; the list must not be
     * empty, since index -1 makes removeAt throw.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false

        val position = list!!.size - 1
        getItem(position)
        if (list != null) {
            list!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun getItem(position: Int): Stat? {
        return list!!.get(position)
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the result is the view's natural height
     * regardless of its parent.
     */
    private fun getHeightOfView(contentview: View): Double {
        contentview.measure(0, 0)
        return contentview.measuredHeight.toDouble()
    }

    /**
     * Multiplies by the system display density, e.g. 10 dp at density 2.0 returns 20.0 px.
     */
    fun dpToPx(dp: Double): Double {
        val density: Float = Resources.getSystem().getDisplayMetrics().density
        return dp * density
    }
}
