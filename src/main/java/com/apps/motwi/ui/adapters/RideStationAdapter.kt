/*
 * Renders a ride's stations as a vertical list in which the first row is styled as the start, the
 * last as the end and every row between as a numbered stop with a strip of overlapping photos.
 * Rows come from the items list, which setList, add and addAll fill, each followed by a notify
 * call that triggers rebinding. Each bind reads the dark-mode preference, formats a time, looks up
 * a street address for the station's coordinates, and builds a fresh StationMediaAdapter. That
 * adapter's photo clicks are forwarded to itemClick with the station Result and type 101.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.graphics.Rect
import android.location.Address
import android.location.Geocoder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawRideStationBinding
import com.apps.motwi.model.rides.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.MyGeocoder
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClickString
import java.io.IOException
import java.util.Locale

class RideStationAdapter(val context: Context, val itemClikk: ItemClickString<Result>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by add(mc, isFirst).
     */
    private var isFirst: Boolean? = null
    private var items: ArrayList<Result> = ArrayList()
    lateinit var itemClick: ItemClickString<Result>
    /**
     * Read once at construction from the ISDARKMODEENBLE key, defaulting to true; binding uses
     * isDarkmode instead, which is re-read on every bind.
     */
    private var isDarkMode: Boolean? = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
    private var isDarkmode: Boolean? = null
    /**
     * Replaced on every bind, so it holds the media adapter of the row bound most recently.
     */
    lateinit var mMediaAdapter:StationMediaAdapter

    init {
        itemClick = itemClikk
    }

    override fun getItemCount(): Int {
        return if (items.size > 0) items.size else 0
    }

    private val ITEM = 0
    private val LOADING = 1
    private var isLoadingAdded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v: View
        var viewHolder: RecyclerView.ViewHolder? = null
        // The progress layout is inflated for every view type, though only LOADING uses it.
        v = inflater.inflate(R.layout.item_progress, parent, false)

        when (viewType) {
            ITEM -> viewHolder =
                getViewHolder(parent, inflater)
            LOADING -> viewHolder = LoadingVH(v)
        }

        // A viewType other than ITEM or LOADING leaves viewHolder null, and the !! then throws.
        return viewHolder!!
    }

    private fun getViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        val binding = DataBindingUtil.inflate<RawRideStationBinding>(
            LayoutInflater.from(parent.context),
            R.layout.raw_ride_station,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // LOADING is returned only for the last position while isLoadingAdded is true.
        return if (position == items.size - 1 && isLoadingAdded)
            LOADING
        else
            ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position picks the row's role: 0 is the start, the last index is the end, and
        // anything else is a middle stop. With a single item, the position-0 branch wins.
        var item = items.get(position)
        isDarkmode = SharedPreferenceManager.read("is_dark_mode_enable", true)
        val vh = holder as ViewHolder
        if (position == 0) {
            vh.binding.txtNo.text = item.name
            vh.binding.txtNo.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.colorPrimary)
            vh.binding.llName.visibility = View.GONE
            vh.binding.recPhoto.visibility = View.GONE
            vh.binding.rideRoutlablm.visibility = View.VISIBLE
            vh.binding.viewMerge.visibility = View.VISIBLE

        } else if (position == items.size - 1) {
            vh.binding.txtNo.text = item.name
            vh.binding.txtNo.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.charSecond)
            vh.binding.llName.visibility = View.GONE
            vh.binding.recPhoto.visibility = View.GONE
            vh.binding.viewMerge.visibility = View.GONE
            vh.binding.rideRoutlablm.visibility = View.GONE
        } else {
            vh.binding.llName.visibility = View.VISIBLE
            vh.binding.recPhoto.visibility = View.VISIBLE
            vh.binding.viewMerge.visibility = View.VISIBLE
            vh.binding.rideRoutlablm.visibility = View.GONE

            // For example, stationNo 3 gives "3-" followed by the localized station title.
            var stname: String =
                "${item.stationNo}" + "-" + context.resources.getString(R.string.TITLE_STATION_NAME)
            vh.binding.txtNo.text = stname
            vh.binding.txtNo.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.textLight)
            vh.binding.txtName.text = "${item.name}"
        }
        // timeStamp may be null here; it is only logged.
        Log.e("R-Time", item.timeStamp.toString())
        // coordinateTimeStamp is preferred. When it is null, timeStamp must be non-null or the !!
        // throws.
        vh.binding.textrStartTime.text =
            if (item.coordinateTimeStamp != null) Utils.convertRideTimeDetailsMbp(item.coordinateTimeStamp!!) else Utils.convertRideTimeDetailsMbp(
                item.timeStamp!!
            )

        // A new Geocoder is created per bind, and its lookup runs synchronously on the thread
        // doing the binding.
        val geocoder: Geocoder = Geocoder(context, Locale.getDefault())

        // Cleared first so that a recycled row never keeps the previous station's address.
        vh.binding.txtAddress.text = ""
        if (Geocoder.isPresent()) {
            // latitude and longitude must be non-null. Only the first result is used, and with no
            // result the address text is left empty.
            val addresses = try {
                // A null list from getFromLocation makes the !! throw; only IOException is caught.
                geocoder.getFromLocation(item.latitude!!, item.longitude!!, 1)!!
            } catch (e: IOException) {
                emptyList<Address>()
            }

            Log.e("Address", addresses.toString())

            if (addresses.size != 0) {

                // Kotlin concatenation prints a null part as "null", so a missing featureName
                // yields "null Main St, Springfield".
                vh.binding.txtAddress.text =
                    addresses[0].featureName + " " + addresses[0].thoroughfare + ", " + addresses[0].locality
            }
        } else {

            // Used when the platform has no geocoder service; the same format as above is applied.
            val addresses = MyGeocoder.getFromLocation(item.latitude!!, item.longitude!!, 1)

            if (addresses.size != 0) {
                Log.e("Address2", addresses.toString())
                vh.binding.txtAddress.text =
                    addresses[0].featureName + " " + addresses[0].thoroughfare + ", " + addresses[0].locality
            }
        }

        // The key "is_dark_mode_enable" defaults to true; the !! needs the read to return
        // non-null.
        if (isDarkmode!!) {
            vh.binding.txtAddress.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            vh.binding.txtName.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            vh.binding.textrStartTime.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            vh.binding.rideRoutlablm.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            vh.binding.viewMerge.backgroundTintList =
                context.resources.getColorStateList(R.color.bg_dark_controler)
        } else {
            vh.binding.txtAddress.setTextColor(context.resources.getColor(R.color.textLabel))
            vh.binding.txtName.setTextColor(context.resources.getColor(R.color.textLabel))
            vh.binding.textrStartTime.setTextColor(context.resources.getColor(R.color.textLabel))
            vh.binding.rideRoutlablm.setTextColor(context.resources.getColor(R.color.textLabel))
            vh.binding.viewMerge.backgroundTintList =
                context.resources.getColorStateList(R.color.textLight)
        }

        vh.binding.recPhoto.setHasFixedSize(true)
        // The check keeps recycled rows from stacking decorations, since each extra one would add
        // another -20 offset.
        if (vh.binding.recPhoto.itemDecorationCount == 0) vh.binding.recPhoto.addItemDecoration(OverlapDecoration())
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // reverseLayout with stackFromEnd lays the photos out from the end side, so with
        // OverlapDecoration each photo slides partly under its neighbour.
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true
        vh.binding.recPhoto.layoutManager = layoutManager
        // Type 2 is passed to StationMediaAdapter as given. On a photo click the clicked string is
        // dropped, and the station item is sent with the photo's position and name.
        mMediaAdapter= StationMediaAdapter(context,object : ItemClickString<String>{

            override fun onItemClicked(obj: String,type: Int, position: Int, name: String) {
                itemClick.onItemClicked(item,101, position, name)
            }

        }, 2)
        vh.binding.recPhoto.adapter = mMediaAdapter

        // A null or empty pointImage sets no photo list, and "a,b" becomes ["a",
        // "b"].
        if (item.pointImage?.let { it.length > 0 } == true) {
            val list:List<String> =item.pointImage?.split(",")!!.toList()
            println(list)
            val lst:ArrayList<String> = ArrayList(list)
            mMediaAdapter.setList(lst)

        }

    }


    /**
     * Gives each child a right offset of -20 pixels, so consecutive photos overlap by that amount.
     */
    class OverlapDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            parent.getChildAdapterPosition(view)
            // Negative right offset makes the photos overlap horizontally
            outRect.set(0, 0, vertOverlap, 0)
        }

        companion object {
            private const val vertOverlap = -20
        }
    }


    class ViewHolder(val binding: RawRideStationBinding) : RecyclerView.ViewHolder(binding.root)
    protected class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    //////////////////// For Pagination //////////////////
    fun addAll(mcList: List<Result>) {
        for (mc in mcList) {
            add(mc)
        }
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setList(mcList: List<Result>) {
        items.clear()
        items.addAll(mcList)
        notifyDataSetChanged()
        Log.e("Sizeeee", "${items.size}")
    }

    fun add(mc: Result) {
        items.add(mc)
        notifyItemInserted(items.size - 1)
        // The full range change rebinds older rows so that the previous last row loses its end
        // styling and becomes a middle stop.
        notifyItemRangeChanged(0, items.size)
    }

    fun add(mc: Result, isFirst: Boolean) {
        this.isFirst = isFirst
        items.add(mc)
        // Refreshes every row instead of notifying a single insert.
        notifyDataSetChanged()
        Log.e("Sizeeee1", "${items.size}")
    }

    fun isEmpty(): Boolean {
        // Goes through getItemCount, so it matches the size of items.
        return itemCount == 0
    }


    /**
     * An out-of-range position throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): Result {
        return items[position]
    }
}
