/*
 * Binds the user's rides and supports three modes that can be switched at runtime. Plain mode
 * reports taps. Selection mode adds a checkbox per ride. Merge mode adds picture pickers and a
 * stop-name field between consecutive rides. Selection state, chosen pictures and stop names are
 * stored on the Ride objects themselves. The caller fills them in through setPictureList and
 * setStations, and each change refreshes only that row.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.databinding.RawRideListBinding
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.model.rides.RideListInfoModel.Ride
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.ItemClickString
import java.util.Locale

/**
 * The rides list (raw_ride_list): date, start and end address, distance, driving time, average
 * speed and, for fuel vehicles, consumption. Actions reported to itemClick: 0 a tap on a ride;
 * in selection mode 10 when a ride is ticked and 11 when it is unticked; in merge mode 101 to
 * pick new pictures, 102 to add pictures and 21 with the station name typed after a ride.
 */
class RidesAdapter(private val context: Context, private val itemClick: ItemClickString<Ride>) :
    RecyclerView.Adapter<RidesAdapter.ViewHolder>() {

    private var rides: MutableList<Ride> = ArrayList()
    /**
     * This returns the adapter's own list, not a copy, so changes made through it affect the rows
     * shown.
     */
    val list: MutableList<Ride>?
        get() = rides
    private var isForSelection = false
    private var isForMerge = false

    class ViewHolder(val binding: RawRideListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The new rides are copied into a fresh list and every row is rebound.
     */
    fun setList(newRides: List<Ride>) {
        rides = ArrayList(newRides)
        notifyDataSetChanged()
    }

    fun setIsForSelection(forSelection: Boolean) {
        isForSelection = forSelection
        notifyDataSetChanged()
    }

    fun isForMerge(forMerge: Boolean) {
        isForMerge = forMerge
        notifyDataSetChanged()
    }

    /**
     * Replaces the ride shown at index, for example once its coordinates or addresses arrived.
     */
    fun setCurrent(index: Int, ride: Ride) {
        // An index outside the list is ignored.
        if (index in rides.indices) {
            rides[index] = ride
            notifyItemChanged(index)
        }
    }

    /**
     * Each ride of the given list is unticked, then all rows are rebound.
     */
    fun clearSelection(rides: List<Ride>) {
        rides.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    /**
     * The pictures chosen for ride in merge mode.
     */
    fun setPictureList(position: Int, ride: Ride, pictures: ArrayList<Picture>) {
        ride.pictureList = ArrayList(pictures)
        // The ride is found by equality. If it is not in the list, the given position is refreshed
        // instead.
        val index = rides.indexOf(ride)
        if (index >= 0) notifyItemChanged(index) else notifyItemChanged(position)
    }

    /**
     * The name of the stop after ride in merge mode.
     */
    fun setStations(ride: Ride, name: String) {
        ride.stationName = name
        val index = rides.indexOf(ride)
        // If the ride is not in the list, it is still updated, but no row is refreshed.
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemCount(): Int = rides.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RawRideListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ride = rides[position]
        val binding = holder.binding
        binding.setData(ride)
        // Distance and speed are converted only when the miles preference is true. A null
        // preference keeps kilometres.
        val miles = SharedPreferenceManager.isMiles() == true
        binding.tvDate.text = ride.startTime ?: ""
        binding.fromAddress.text = ride.startAddress ?: ""
        binding.toAddress.text = ride.endAddress ?: ""
        val distance = ride.distanceCovered ?: 0.0
        // The value is shown with one decimal in the device's locale, so 12.34 km appears as
        // "12.3".
        binding.tvDistance.text = String.format(Locale.getDefault(), "%.1f", if (miles) Utils.convertIntoMiles(distance) else distance)
        binding.tvDistUnit.text = if (miles) "mi" else "km"
        binding.tvDuration.text = ride.drivenTime ?: ""
        val speed = ride.avgSpeed ?: 0.0
        binding.tvAvgSpeed.text = String.format(Locale.getDefault(), "%.1f", if (miles) Utils.convertIntoMiles(speed) else speed)
        binding.tvSpedUnit.text = if (miles) "mph" else "km/h"
        val canFuel = SharedPreferenceManager.read("canfuel", false) == true
        // The fuel row appears only when the "canfuel" preference is true and the ride has a
        // consumption value.
        binding.llFuel.visibility = if (canFuel && ride.fuel_consumption != null) View.VISIBLE else View.GONE
        binding.tvfuel.text = ride.fuel_consumption ?: ""

        // The old listener is removed before isChecked is set. Otherwise, rebinding a recycled
        // holder would report 10 or 11 for a ride nobody touched.
        binding.check1.setOnCheckedChangeListener(null)
        binding.check1.visibility = if (isForSelection) View.VISIBLE else View.GONE
        binding.check1.isChecked = ride.isSelected
        binding.check1.setOnCheckedChangeListener { _, checked ->
            ride.isSelected = checked
            // The position is read at click time, because the one passed to bind may be stale by
            // then.
            itemClick.onItemClicked(ride, if (checked) 10 else 11, holder.bindingAdapterPosition, "")
        }

        // The last ride has no stop after it, so with three rides only the first two get a
        // stop-name field.
        val lastRide = position == itemCount - 1
        binding.llMerge.visibility = if (isForMerge) View.VISIBLE else View.GONE
        binding.edtStopName.visibility = if (isForMerge && !lastRide) View.VISIBLE else View.GONE
        binding.edtStopName.setText(ride.stationName ?: "")
        binding.edtStopName.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                itemClick.onItemClicked(ride, 21, holder.bindingAdapterPosition, view.text.toString().trim())
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }
        val hasPictures = ride.pictureList.isNotEmpty()
        binding.layoutAddImageSingle.visibility = if (isForMerge && !hasPictures) View.VISIBLE else View.GONE
        binding.layoutAddImage.visibility = if (isForMerge && hasPictures) View.VISIBLE else View.GONE
        binding.layoutAddImageSingle.setOnClickListener { itemClick.onItemClicked(ride, 101, holder.bindingAdapterPosition, "") }
        binding.layoutAddImage.setOnClickListener { itemClick.onItemClicked(ride, 102, holder.bindingAdapterPosition, "") }
        // Each holder gets its layout manager only once and keeps it when recycled.
        if (binding.recPhoto.layoutManager == null) {
            binding.recPhoto.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        // A new picture adapter with a click handler that does nothing is built on every bind, so
        // the photos can be seen but not removed here.
        val pictures = MomentsPicturesAdapter(context, object : ItemClick<Picture> {
            override fun onItemClicked(obj: Picture, type: Int, position: Int) {
            }
        })
        pictures.setList(ride.pictureList)
        binding.recPhoto.adapter = pictures
        binding.recPhoto.visibility = if (hasPictures) View.VISIBLE else View.GONE

        binding.card.setOnClickListener {
            if (isForSelection) {
                // In selection mode a tap toggles the checkbox, and the checkbox's listener then
                // reports 10 or 11.
                binding.check1.isChecked = !binding.check1.isChecked
            } else {
                itemClick.onItemClicked(ride, 0, holder.bindingAdapterPosition, "")
            }
        }
    }
}
