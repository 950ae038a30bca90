package com.apps.motwi.ui.activity

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.apps.motwi.R
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.adapters.PageAdapter
import com.apps.motwi.ui.adapters.RidesAdapter
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.interfaces.onApiCall
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import java.util.Calendar

class RidesActivity : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener{

    private lateinit var pageAdapter: PageAdapter
    var ridesInfo = ArrayList<RideListInfoModel.Ride>()
    var ridesInfoOther = ArrayList<RideListInfoModel.Ride>()

    private var adaptar: RidesAdapter? = null
    private var isMerge = false
    private var mIsLoading = false
    private var starttimestamp: Long? = null
    private var currentTimestamp: Long? = null
    private var selectedFilter: String? = ""
    private var selectedFiltertemp: String? = ""
    private var startTime: Calendar? = null
    private var endTime: Calendar? = null
    private var currentRideId: Int = 0
    private val coordinatorListRides = ArrayList<RideListInfoModel.Ride.Latlong>()
    private var isetworkfail = false
    private var isOnlineData = false
    private var rideID = 0
    private var filterPage = 0
    private var currentPage = 0
    private var selectedDevice: String?=null
    private var isFromFilter = false



    /**
     * Sorts ascending by rideStartTime, oldest first. A ride with a null rideStartTime throws a
     * NullPointerException in all three comparators.
     */
    private fun moreOtherRidesComparator(): Comparator<RideListInfoModel.Ride> {
        return Comparator { o1, o2 ->
            val sortkey1 = o1.rideStartTime
            val sortkey2 = o2.rideStartTime!!
            sortkey1!!.compareTo(sortkey2)!!
        }
    }

    /**
     * Sorts descending by rideStartTime, newest first.
     */
    private fun moreRidesComparator(): Comparator<RideListInfoModel.Ride> {
        return Comparator { o1, o2 ->
            val sortkey1 = o1.rideStartTime
            val sortkey2 = o2.rideStartTime!!
            sortkey2!!.compareTo(sortkey1)
        }
    }



    /**
     * Descending like moreRidesComparator, but both keys are unwrapped before comparing.
     */
    private fun firstSyncComparator(): Comparator<RideListInfoModel.Ride> {
        return Comparator { o1, o2 ->
            val sortkey1 = o1.rideStartTime!!
            val sortkey2 = o2.rideStartTime!!
            sortkey2.compareTo(sortkey1)
        }
    }

    private fun viewModelObserve() {
        homeViewwModel.notificationCount.observe(this, Observer{
            if (it != null){
                // The badge hides only when the count is exactly zero. A null count resets the
                // bell icon instead.
                if (it.applicationNotificationCount == 0){
                    requireView().findViewById<ImageView>(R.id.iv_badge).visibility = View.INVISIBLE
                }else{
                    requireView().findViewById<ImageView>(R.id.iv_badge).visibility = View.VISIBLE
                }
            }else{
                requireView().findViewById<ImageView>(R.id.ivAlert).setImageResource(R.drawable.ic_bell)
            }
        })

        viewmodel.filterRidesInfoList.observe(this, { it1 ->
            pageAdapter.updateCount(viewmodel.totalCount)
            // Shown as "<TXT_RESULT> <filterPage> - <totalCount> of <totalList>", e.g. filterPage
            // 1, totalCount 20, totalList 57 gives "... 1 - 20 of 57".
            requireView().findViewById<TextView>(R.id.count).text = resources.getString(R.string.TXT_RESULT) + " " + filterPage + " - " + viewmodel.totalCount + " of " + viewmodel.totalList
            requireView().findViewById<ProgressBar>(R.id.pnBottom).visibility = View.GONE
            val temp = java.util.ArrayList<RideListInfoModel.Ride>()
            // New results go in before the existing rides, so when ids collide the first-seen copy
            // from the response wins.
            temp.addAll(it1)
            temp.addAll(ridesInfo)
            // Keep only the first ride for each ride id
            val processed: MutableSet<Int?> = HashSet()
            val tempProcessed = java.util.ArrayList<RideListInfoModel.Ride>()
            for (item in temp) {
                if (processed.add(item.rideId)) {
                    tempProcessed.add(item)
                }
            }
            // ridesInfo is replaced by a new list, so earlier references to the old list no longer
            // see updates.
            ridesInfo = tempProcessed

            adaptar?.setList(ridesInfo)
            requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
            mIsLoading = false
            requireView().findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
            // In merge mode the title is hidden and titleMerge is disabled. Otherwise both are
            // restored.
            if (isMerge) {
                requireView().findViewById<TextView>(R.id.titleText).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = false
            } else {
                requireView().findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
            }

            startFirstSync()
        })

        viewmodel.ridesInfoList.observe(this, { it ->
            requireView().findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
            setFireBaseData()
            isOnlineData = true
            // A null or empty result changes nothing past the retry button and the online flag, so
            // ridesInfo and rideID keep their previous values.
            if (it?.result != null && it.result!!.isNotEmpty()) {
                setOnlineStatus(isOnlineData)
                requireView().findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
                if (isMerge) {
                    requireView().findViewById<TextView>(R.id.titleText).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = false
                } else {
                    requireView().findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
                }
                requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
                val processed: MutableSet<Int?> = HashSet()
                Log.e("RideListResponse", "Response -- " + it.result?.size)
                val temp = java.util.ArrayList<RideListInfoModel.Ride>()
                // Response rides are added before the cached ones, so the response copy survives
                // deduplication.
                temp.addAll(it.result!!)
                temp.addAll(ridesInfo)
                Log.e("RideListResponse", "temp -- " + temp.size)
                // Keep only the first ride for each ride id
                val tempProcessed = java.util.ArrayList<RideListInfoModel.Ride>()
                for (item in temp) {
                    if (processed.add(item.rideId)) {
                        tempProcessed.add(item)
                    }
                }
                ridesInfo = tempProcessed
                temp.clear()
                Log.e("RideListResponse", "ridesInfo -- " + ridesInfo.size)
                // The sort must run before reading index 0, so rideID becomes the newest ride. The
                // list is non-empty here because the result was non-empty.
                ridesInfo.sortWith(firstSyncComparator());
                rideID = ridesInfo[0].rideId!!
                adaptar?.setList(ridesInfo)
                startFirstSync()
                PutFirstRideInfoTask().execute()
                Log.d("gfdyfg", rideID.toString())

            }

        })

        viewmodel.ridesInfoMoreList.observe(this,  { it ->
            requireView().findViewById<ProgressBar>(R.id.pnBottom).visibility = View.GONE
            if (it?.result != null && it.result!!.size > 0) {
                requireView().findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
                if (isMerge) {
                    requireView().findViewById<TextView>(R.id.titleText).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = false
                } else {
                    requireView().findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
                }
                requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
                // ridesInfoOther holds only the latest page, not the accumulated list.
                ridesInfoOther.clear()
                ridesInfo.addAll(it.result!!)
                ridesInfoOther.addAll(it.result!!)
                // Only the adapter gets the deduplicated copy. ridesInfo itself keeps every
                // appended entry.
                ridesInfo.sortWith(moreRidesComparator());
                // Keep only the first ride for each ride id
                val processed: MutableSet<Int?> = HashSet()
                val tempProcessed = ArrayList<RideListInfoModel.Ride>()
                for (item in ridesInfo) {
                    if (processed.add(item.rideId)) {
                        tempProcessed.add(item)
                    }
                }
                adaptar?.setList(tempProcessed)
                startFirstSync()
                // Sorted oldest first before PutRideInfoTaskMore runs.
                ridesInfoOther.sortWith(moreOtherRidesComparator());
                PutRideInfoTaskMore().execute()
                mIsLoading = false
            } else {
                Log.d("dddd", "reached")
                // An empty or null page leaves mIsLoading true, while a non-empty page resets it
                // to false.
                mIsLoading = true

            }


        })
        viewmodel.coordinateListRide.observe(this, { it ->
            isetworkfail = false
            // With no rideDataId, currentRideId keeps the previous ride's id while the coordinates
            // are still replaced.
            if (it.rideDataId != null) {
                currentRideId = it.rideDataId!!
            }
            coordinatorListRides.clear()
            coordinatorListRides.addAll(it.result)
            setRideCoordinat()

        })
        viewmodel.isFromLoacal().observe(viewLifecycleOwner, {
            if (it) {
                isOnlineData = false
                setOnlineStatus(isOnlineData)
                // Local data resets paging to page 1.
                currentPage = 1
            }
        })

    }

    companion object {
        private fun selectCustomDateOption(
            firstOption: LinearLayout,
            activity: RidesActivity,
            secondOption: LinearLayout,
            thirdOption: LinearLayout,
            customDateOption: RelativeLayout,
            rangeCard1: CardView,
            arrowIcon1: ImageView,
            checkbox1: RadioButton,
            checkbox2: RadioButton,
            checkbox3: RadioButton,
            checkbox4: RadioButton,
            view: View
        ) {
            firstOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            secondOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            thirdOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            customDateOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton_selected)
            rangeCard1.visibility = View.VISIBLE
            arrowIcon1.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_up_arrow))
            checkbox1.setChecked(false)
            checkbox2.setChecked(false)
            checkbox3.setChecked(false)
            checkbox4.setChecked(true)
            // Only the pending choice is set here. selectedFilter changes only when the filter is
            // applied.
            activity.selectedFiltertemp = "Custom Date"
        }

        private fun selectLastWeekOption(
            activity: RidesActivity,
            rangeCard1: CardView,
            arrowIcon1: ImageView,
            firstOption: LinearLayout,
            secondOption: LinearLayout,
            thirdOption: LinearLayout,
            customDateOption: RelativeLayout,
            checkbox1: RadioButton,
            checkbox2: RadioButton,
            checkbox3: RadioButton,
            checkbox4: RadioButton,
            applyButton: Button,
            cancelButton: Button,
            view: View
        ) {
            val calendar = Calendar.getInstance()
            // Going back one week of the year gives seven days before now, e.g. a start 604,800
            // seconds before currentTimestamp.
            calendar.add(
                Calendar.WEEK_OF_YEAR,
                -1
            ) // Go back one week
            val startOfWeek = calendar.timeInMillis
            // Both bounds are converted to epoch seconds, e.g. 1,700,000,000,000 ms becomes
            // 1,700,000,000.
            activity.starttimestamp = startOfWeek / 1000
            activity.currentTimestamp = System.currentTimeMillis() / 1000
            rangeCard1.visibility = View.INVISIBLE
            arrowIcon1.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_down_arrow))
            firstOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton_selected)
            secondOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            thirdOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            customDateOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            checkbox1.setChecked(true)
            checkbox2.setChecked(false)
            checkbox3.setChecked(false)
            checkbox4.setChecked(false)
            activity.selectedFiltertemp = "Last week"
            // An alpha of exactly 1 marks the apply and cancel buttons as active. applyFilter and
            // selectRangeOption check that value.
            applyButton.setAlpha(1f)
            cancelButton.setAlpha(1f)
        }

        private fun selectCustomDateOptionAgain(
            firstOption: LinearLayout,
            activity: RidesActivity,
            secondOption: LinearLayout,
            thirdOption: LinearLayout,
            customDateOption: RelativeLayout,
            rangeCard1: CardView,
            arrowIcon1: ImageView,
            checkbox1: RadioButton,
            checkbox2: RadioButton,
            checkbox3: RadioButton,
            checkbox4: RadioButton,
            view: View
        ) {
            firstOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            secondOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            thirdOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton)
            customDateOption.background = activity.resources.getDrawable(R.drawable.bg_radiobutton_selected)
            rangeCard1.visibility = View.VISIBLE
            arrowIcon1.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_up_arrow))
            checkbox1.setChecked(false)
            checkbox2.setChecked(false)
            checkbox3.setChecked(false)
            checkbox4.setChecked(true)
            activity.selectedFiltertemp = "Custom Date"
        }

        private fun applyFilter(
            applyButton: Button,
            activity: RidesActivity,
            bottomSheetDialog: BottomSheetDialog,
            view: View
        ) {
            // Taps are ignored unless the button alpha is exactly 1f.
            if (applyButton.getAlpha() == 1f) {
                activity.selectedFilter = activity.selectedFiltertemp
                activity.isFromFilter = true
                activity.filterPage = 1
                // Only starttimestamp is checked. With no start, both range bounds are sent as
                // empty strings, which is the unfiltered request.
                if (activity.starttimestamp != null) {
                    activity.viewmodel.FilterRide(activity.selectedDevice,activity.starttimestamp.toString(),activity.currentTimestamp.toString(),1)
                } else {
                    activity.viewmodel.FilterRide(activity.selectedDevice,"","",1)
                }
                activity.requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.VISIBLE
                bottomSheetDialog.dismiss()
                // ridesInfo is cleared so the filter observer, which merges into ridesInfo, starts
                // from the filtered results and not the earlier list.
                activity.ridesInfo.clear()
                activity.adaptar?.setList(activity.ridesInfo)
                activity.requireView().findViewById<TextView>(R.id.txt_filter).text = activity.selectedFilter
            }
        }

        private fun selectRangeOption(
            cancelButton: Button,
            applyButton: Button,
            firstOption: LinearLayout,
            activity: RidesActivity,
            secondOption: LinearLayout,
            thirdOption: LinearLayout,
            customDateOption: RelativeLayout,
            rangeCard1: CardView,
            arrowIcon1: ImageView,
            calendar: DateRangeCalendarView,
            checkbox1: RadioButton,
            checkbox2: RadioButton,
            checkbox3: RadioButton,
            checkbox4: RadioButton,
            view: View
        ) {
            // Cancel works only while its alpha is 1f. Setting it to 0.5 makes repeat taps do
            // nothing until another option re-enables it.
            if (cancelButton.getAlpha() == 1f) {
                cancelButton.setAlpha(.5f)
                applyButton.setAlpha(1f)
                firstOption.background =
                    activity.resources.getDrawable(R.drawable.bg_radiobutton)
                secondOption.background =
                    activity.resources.getDrawable(R.drawable.bg_radiobutton)
                thirdOption.background =
                    activity.resources.getDrawable(R.drawable.bg_radiobutton)
                customDateOption.background =
                    activity.resources.getDrawable(R.drawable.bg_radiobutton)
                rangeCard1.visibility = View.INVISIBLE
                arrowIcon1.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_down_arrow))
                if (activity.startTime != null) {
                    // If startTime is set, endTime must also be non-null, or this throws.
                    calendar.setSelectedDateRange(activity.startTime!!, activity.endTime!!)
                } else {
                    val month = Calendar.getInstance()
                    month.add(Calendar.MONTH, 0)
                    calendar.setCurrentMonth(month)
                }
                checkbox1.setChecked(false)
                checkbox2.setChecked(false)
                checkbox3.setChecked(false)
                checkbox4.setChecked(false)
                // All range bounds are cleared, so the apply below takes the no-range branch of
                // applyFilter.
                activity.starttimestamp = null
                activity.currentTimestamp = null
                activity.startTime = null
                activity.endTime = null
                activity.selectedFiltertemp = "Select range"
                calendar.resetAllSelectedViews()
                // Applying runs at once because applyButton was just set to alpha 1f, which passes
                // the check in applyFilter.
                applyButton.performClick()
            }
        }
    }
}
