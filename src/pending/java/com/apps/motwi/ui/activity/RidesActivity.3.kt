package com.apps.motwi.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.MergeRideRequest
import com.apps.motwi.model.StationPoint
import com.apps.motwi.model.rides.RideListInfoModel.Ride
import com.apps.motwi.ui.adapters.PageAdapter
import com.apps.motwi.ui.adapters.RidesAdapter
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.onApiCall
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import java.io.File

class RidesActivity: BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener {

    lateinit var ridesInfo: ArrayList<Ride>
    private var selectedDevice: String? = null
    private var starttimestamp: Long? = null
    private var currentTimestamp: Long? = null
    private var filterPage = 0
    private var adaptar: RidesAdapter? = null
    private  var isMerge: Boolean = false
    private lateinit var pageAdapter: PageAdapter
    private var isValid: Boolean = false
    private var isDarkmode: Boolean? = null
    private var isDeviceOpen = false

    companion object {
        /**
         * Kept in the companion object, so the selection is shared by every instance and outlives
         * the view. It is only emptied when merge mode is entered.
         */
        private val mergeList = ArrayList<Ride>()
    }

    // Attaches the click listeners for merge selection, the device list and paging of the rides.
    private fun allClickEvent() {
        requireView().findViewById<RelativeLayout>(R.id.close_layout)
            .setOnClickListener {
                requireActivity().onBackPressedDispatcher.addCallback(
                    requireActivity() as LifecycleOwner,
                    callback
                )
            }

        requireView().findViewById<RelativeLayout>(R.id.alert_layout).setOnClickListener {
            startActivity(Intent(requireContext(), VehicleAlertActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.drwaer_layout).setOnClickListener {
            (activity as NewMenu2Activity?)?.drawarLayoutVisibility()
        }

        requireView().findViewById<TextView>(R.id.textSelection).setOnClickListener {
            if (mergeList.size > 1) {
                // Sorting descending and then reversing hands addMergeRides the rides in ascending
                // rideId order, e.g. ids 7, 3, 5 become 7, 5, 3 and then 3, 5, 7. Nothing is sent
                // unless at least two rides are selected.
                val descendingList: List<Ride> = mergeList.sortedByDescending { it.rideId }
                for (ride in descendingList) {
                    Log.e("Descending", ride.rideId.toString())
                }
                val newList: MutableList<Ride> = ArrayList(descendingList)
                val newLlist = ArrayList<Ride>()
                for (ride in newList.reversed()) {
                    newLlist.add(ride)
                }
                NewMenu2Activity.addMergeRides(newLlist, false, 0)
            }
        }


        requireView().findViewById<TextView>(R.id.textDone).setOnClickListener {
            // A selected ride with a null rideId throws here.
            val ids = mergeList.map { it.rideId!! }
            val idList = ArrayList<Int>()
            val stationPoints = ArrayList<StationPoint>()

            // A non-empty selection must hold at least two ids, or ids[1] throws.
            if (ids.isNotEmpty()) {
                idList.add(ids[0])
                idList.add(ids[1])
            }

            // Every selected ride but the last gives a station point. Three rides give stations
            // with id 1 and 2.
            for (i in 0 until (mergeList.size - 1)) {

                val imageList = mutableListOf<String>()
                val stationName = mergeList[i].stationName!!
                // Copied now, so clearing idList later in the pass leaves this station's list as
                // it is.
                val imgList = ArrayList<Int>(idList)

                // Only the file name of each picture url is kept and joined onto the stored
                // endpoint and folder. "a/b/p.jpg" becomes END_POINT + FOLDER_NAME + "/p.jpg".
                mergeList[i].pictureList.map { picture ->
                    val path = picture.url
                    val file = File(path)
                    imageList.add(
                        SharedPreferenceManager.read(
                            "END_POINT", ""
                        ) + SharedPreferenceManager.read(
                            "FOLDER_NAME", ""
                        ) + File.separator + file.name
                    )
                }


                // Position and timestamp come from the last latlong entry of the ride. A null or
                // empty latlong list throws.
                val stationPoint = StationPoint(
                    name = stationName,
                    id = i + 1,
                    imageUrl = imageList,
                    lat = mergeList[i].latlong!![mergeList[i].latlong!!.size - 1]!!.latitude!!,
                    lng = mergeList[i].latlong!![mergeList[i].latlong!!.size - 1]!!.longitude!!,
                    imgId = imgList,
                    timestamp = mergeList[i].latlong!![mergeList[i].latlong!!.size - 1]!!.timestamp!!
                )

                stationPoints.add(stationPoint)
                // The slice is taken from ids, not from the loop position, so every pass gets the
                // same values. With ids [3, 5, 7, 9] it is [5, 7], and idList becomes [5, 7] after
                // each pass.
                var subIds = ids.subList(1, ids.size - 1)
                val newsubIds: MutableList<Int> = ArrayList(subIds)
                idList.clear()


                if (!newsubIds.isNullOrEmpty()) {
                    // This step needs the slice to hold at least two ids.
                    idList.add(newsubIds[0])
                    idList.add(newsubIds[1])
                }
            }
            // Every check overwrites isValid, so after the loop it holds only the photo check of
            // the last station. Each failing station still shows its own toast.
            for (station in stationPoints) {
                if (!station.name.isNullOrEmpty()) {
                    isValid = true
                } else {
                    isValid = false
                    Toast.makeText(requireContext(), "Please enter point name ", Toast.LENGTH_LONG)
                        .show()
                }

                if (!station.imageUrl.isNullOrEmpty()) {
                    isValid = true
                } else {
                    isValid = false
                    Toast.makeText(requireContext(), "Please add Photo ", Toast.LENGTH_LONG).show()
                }

            }

            // The request is built whatever isValid holds. selectedDevice must be set to a numeric
            // string or toLong throws. Ids are sent in ascending order.
            val mergeRide = MergeRideRequest(ids.sorted(), selectedDevice!!.toLong(), stationPoints)
            Log.d("JSOOOON 11111", Gson().toJson(mergeRide))

        }


        requireView().findViewById<TextView>(R.id.titleMerge).setOnClickListener {
            // The selection is reset only when merge mode starts, so leaving through back_image
            // keeps the rides already picked.
            mergeList.clear()

            isMerge = true
            requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility =
                View.GONE
            requireView().findViewById<AppBarLayout>(R.id.appbarMerge).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.titleText).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.titleMerge).visibility =
                View.GONE
            adaptar?.clearSelection(mergeList)
            adaptar?.clearSelection(ridesInfo)
            adaptar?.setIsForSelection(true)
        }


        requireView().findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {

            isMerge = false
            requireView().findViewById<AppBarLayout>(R.id.appbarMerge).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.titleText).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.titleMerge).visibility =
                View.VISIBLE
            adaptar?.setIsForSelection(false)
            adaptar?.isForMerge(false)

        }

        requireView().findViewById<LinearLayout>(R.id.deviceLayout)
            .setOnClickListener {
                // isDarkmode must be set before the first tap. Only the text drawable follows the
                // theme, while the arrow image always uses the light icons.
                if (isDeviceOpen) {

                    requireView().findViewById<ExpandableLayout>(R.id.expandableLayout)
                        .collapse()
                    if (isDarkmode!!) {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, R.drawable.ic_arrow_down_light, 0
                            )
                    } else {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, R.drawable.ic_arrow_down_black, 0
                            )
                    }
                    requireView().findViewById<ImageView>(R.id.arrow)
                        .setImageResource(R.drawable.ic_arrow_down_light)
                    isDeviceOpen = false
                } else {
                    // The list scrolls to the selected device first, so it is in view once the
                    // layout expands.
                    requireView().findViewById<RecyclerView>(R.id.rec_devices)
                        .scrollToPosition(adapterMbp.selectedPos)

                    requireView().findViewById<ExpandableLayout>(R.id.expandableLayout)
                        .expand()

                    if (isDarkmode!!) {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, R.drawable.ic_up_arrow, 0
                            )
                    } else {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, R.drawable.ic_up_arrow_black, 0
                            )
                    }
                    requireView().findViewById<ImageView>(R.id.arrow)
                        .setImageResource(R.drawable.ic_up_arrow)
                    isDeviceOpen = true
                }

            }

        requireView().findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            openFilterDailog()
        }

        requireView().findViewById<LinearLayout>(R.id.btn_next)
            .setOnClickListener {
                // Pages run from 1 to viewmodel.totalCount. filterPage starts at 0, so the first
                // tap loads page 1.
                if (filterPage < viewmodel.totalCount) {
                    filterPage += 1

                    requireView().findViewById<TextView>(R.id.count).text =
                        resources.getString(R.string.TXT_RESULT) + " $filterPage - ${viewmodel.totalCount} of ${viewmodel.totalList}"

                    // Without a start time the rides are requested with no date range.
                    // currentTimestamp is sent as its string form, which is "null" when it is
                    // unset.
                    if (starttimestamp != null) {
                        viewmodel.FilterRide(
                            selectedDevice, starttimestamp.toString(),
                            currentTimestamp.toString(), filterPage
                        )
                        requireView().findViewById<ProgressBar>(R.id.pnCenter)
                            .visibility = View.VISIBLE
                        // Rows are cleared and the spinner shown until the new page arrives, so
                        // old rows never sit under the new page label.
                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    } else {
                        viewmodel.FilterRide(selectedDevice, "", "", filterPage)
                        requireView().findViewById<ProgressBar>(R.id.pnCenter)
                            .visibility = View.VISIBLE
                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_pegination)
                        .scrollToPosition(filterPage)
                    pageAdapter.updateCurrentPage(filterPage)

                    // Each button's icon shows whether a further step is possible from the new
                    // page.
                    if (filterPage <= 1) {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev)
                    }

                    if (filterPage >= viewmodel.totalCount) {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next)
                    }
                }
            }


        requireView().findViewById<LinearLayout>(R.id.btn_prev)
            .setOnClickListener {
                // Going back never passes page 1.
                if (filterPage > 1) {
                    filterPage -= 1

                    requireView().findViewById<RecyclerView>(R.id.rv_pegination)
                        .scrollToPosition(filterPage)
                    pageAdapter.updateCurrentPage(filterPage)

                    requireView().findViewById<TextView>(R.id.count).text =
                        resources.getString(R.string.TXT_RESULT) + " $filterPage - ${viewmodel.totalCount} of ${viewmodel.totalList}"

                    if (starttimestamp != null) {
                        viewmodel.FilterRide(
                            selectedDevice, starttimestamp.toString(),
                            currentTimestamp.toString(), filterPage
                        )
                        requireView().findViewById<ProgressBar>(R.id.pnCenter)
                            .visibility = View.VISIBLE
                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    } else {
                        viewmodel.FilterRide(selectedDevice, "", "", filterPage)
                        requireView().findViewById<ProgressBar>(R.id.pnCenter)
                            .visibility = View.VISIBLE
                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    }

                    if (filterPage <= 1) {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev)
                    }

                    if (filterPage >= viewmodel.totalCount) {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next)
                    }
                }
            }
    }
}
