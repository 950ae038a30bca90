package com.apps.motwi.ui.activity

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.R.id as ViewIds
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.adapters.RidesAdapter
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.google.android.material.button.MaterialButton

class RidesActivity : BaseNetworkFragment(), onApiCall,
    BaseNetworkFragment.OnNetworkListener {
    val coordinatorListRides: ArrayList<RideListInfoModel.Ride.Latlong> =
        ArrayList<RideListInfoModel.Ride.Latlong>()
    private var isOnlineData: Boolean = false
    var selectedDevice: String? = null


    var ridesInfo: ArrayList<RideListInfoModel.Ride> = ArrayList()

    private var filterPage = 0


    override fun onError(type: String, message: String) {
        getView()?.findViewById<ProgressBar>(ViewIds.pnCenter)!!.visibility = View.GONE
        try {
            if (type.equals("GetRidesPagination")) {
                mIsLoading = false

                getView()?.findViewById<TextView>(ViewIds.text_nodata)!!.visibility = View.GONE

                getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(true)
                if (isMerge) {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.GONE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(false)
                } else {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.VISIBLE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(true)
                }
                getView()?.findViewById<MaterialButton>(ViewIds.tapToRetry)!!.visibility = View.GONE
                getView()?.findViewById<RecyclerView>(ViewIds.rec_rides)!!.visibility =
                    View.VISIBLE

                getView()?.findViewById<ProgressBar>(ViewIds.pnCenter)!!.visibility =
                    View.GONE

                getView()?.findViewById<ProgressBar>(ViewIds.pnBottom)!!.visibility =
                    View.GONE


                Error_retryDialog(
                    requireActivity() as Context,
                    resources.getString(R.string.ERROR_TITLE),
                    message,object : OnDialogClose {
                    override fun onClose() {
                        // The last entry is the oldest ride because ridesInfo is kept sorted by
                        // rideId descending, so the retry asks for the page after it.
                        val fiistride = ridesInfo[ridesInfo.size - 1].rideId
                        if (fiistride != null) {
                            val fid: Int = fiistride
                            viewmodel.loadRideinfoPagination(selectedDevice,fid,false)

                        }
                    }

                })

            }
            if (type.equals("GetRides")) {
                Error_retryDialog(
                    requireContext(),
                    resources.getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            // -1 means no cached ride to start from; otherwise the newest cached
                            // rideId is sent.
                            if (ridesInfo.isEmpty()) {
                                viewmodel.getData(selectedDevice, -1,true)
                            } else {
                                rideID = ridesInfo[0].rideId!!
                                viewmodel.getData(selectedDevice, rideID,true)
                            }
                        }
                    }
                )
            } else if (type.equals("GetRidesDetails")) {
                if (message != context?.resources?.getString(R.string.MSG_GENERAL_ERROR) && message != context?.resources?.getString(
                        R.string.INTERNET_ALERT_MSG
                    )
                ) {
                    Log.d("heeeer", "emhhhhh")
                    coordinatorListRides.clear()

                    // Any other failure is stored as an empty coordinate list, so startFirstSync
                    // treats the ride as loaded and moves on instead of asking for it again.
                    PutCoordinatesTask().execute()
                } else {
                    // Network-type failures store nothing; isetworkfail lets currentNetworkStatus
                    // restart the coordinate sync once the connection returns.
                    Utils.showSnackbar(getView()?.findViewById<ConstraintLayout>(ViewIds.root)!!, message)
                    isRideCoordinateLoading = false
                    isetworkfail = true
                    Log.d("heeeer", "gdgygyg")

                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }


    override fun reloadData() {
        isOnlineData = true
        startLoadingUi()
    }

    private var isMerge = false


    var rideID = 0
    private var currentRideId = 0


    /**
     * Writes the fetched coordinates for currentRideId to Room off the main thread, then refreshes
     * the list on the main thread in onPostExecute.
     */
    inner class PutCoordinatesTask : AsyncTask<Void, Void, String?>() {
        override fun doInBackground(vararg params: Void?): String? {
            Log.d("coordinatorListRides", currentRideId.toString())
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .updateCoordinate(coordinatorListRides, currentRideId)
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            setRideCoordinat()

        }
    }


    /**
     * Copies the fetched details onto the matching adapter item by rideId; the ridesInfo copy
     * receives the coordinates only.
     */
    fun setRideDettails(ride: RideListInfoModel.Ride?) {
        Log.d("dsssss", ride.toString())
        val clone: List<RideListInfoModel.Ride>? = adaptar?.list
        if (clone != null) {
            val findItem: RideListInfoModel.Ride? = clone.find { it.rideId == ride?.rideId }
            val currentItem: RideListInfoModel.Ride? =
                ridesInfo.find { it.rideId == ride?.rideId }
            val Selectedposition = findIndex(clone, findItem)
            currentItem?.latlong = ride?.latlong
            findItem?.let {
                it.latlong = ride?.latlong
                it.startAddress = ride?.startAddress
                it.endAddress = ride?.endAddress
            }
            findItem?.let { adaptar?.setCurrent(Selectedposition, it) }
            Log.d(
                "Selectedposition",
                "$Selectedposition${findItem?.latlong}" + "id:" + ride?.rideId
            )
            Log.d(
                "Selectedposition",
                "$Selectedposition${ride?.latlong}" + "id:" + ride?.rideId
            )
        }

    }

    /**
     * Applies coordinatorListRides to the ride whose rideId is currentRideId in both the adapter
     * list and ridesInfo, then requests the next missing ride.
     */
    fun setRideCoordinat() {
        val clone = adaptar?.list
        if (clone != null) {
            val findItem = clone.find { it.rideId != null && it.rideId == currentRideId }
            val currentItem = ridesInfo.find { it.rideId != null && it.rideId == currentRideId }

            // With no rideId match, currentRideId is looked up as a mergeId instead.
            if (findItem == null && currentItem == null) {
                val mergeItem = clone.find { it.mergeId != null && it.mergeId == currentRideId }
                var currentMergeRide: RideListInfoModel.Ride? = null
                for (ride in ridesInfo) {
                    if (ride.mergeId != null && ride.mergeId == currentRideId) {
                        currentMergeRide = ride
                        break
                    }
                }
                val mergeItemPosition = findIndex(clone, mergeItem)
                mergeItem?.let {
                    Log.d("currentItem1", "1$mergeItem")
                    // A new list is filled rather than sharing coordinatorListRides, so the next
                    // clear of that buffer does not empty this ride's points.
                    it.latlong = ArrayList()
                    it.latlong!!.addAll(coordinatorListRides)
                    it.startAddress = ""
                    it.endAddress = ""
                    adaptar?.setCurrent(mergeItemPosition, it)
                    // The index comes from the adapter list; when it is -1 or past the end of
                    // ridesInfo, removeAt throws and ridesInfo keeps its old entry.
                    try {
                        ridesInfo.removeAt(mergeItemPosition)
                        ridesInfo.add(mergeItemPosition, it)
                    } catch (_: Exception) {
                    }
                    Log.e("Merge-idddd", "M - list - $mergeItemPosition - $mergeItem")
                }
                currentMergeRide?.let {
                    Log.d("currentItem2", "2$currentMergeRide")
                    it.latlong = ArrayList()
                    it.latlong!!.addAll(coordinatorListRides)
                    it.startAddress = ""
                    it.endAddress = ""
                }

            } else {
                val findposition = findIndex(clone, findItem)
                findItem?.let {
                    Log.d("currentItem1", "3$findItem")
                    it.latlong = ArrayList()
                    it.latlong!!.addAll(coordinatorListRides)
                    it.startAddress = ""
                    it.endAddress = ""
                    adaptar?.setCurrent(findposition, it)
                    try {
                        ridesInfo.removeAt(findposition)
                        ridesInfo.add(findposition, it)
                    } catch (_: Exception) {
                    }
                    Log.e("Merge-idddd", "list - $findposition - $it")

                }
                currentItem?.let {
                    Log.d("currentItem2", "4$currentItem")
                    it.latlong = ArrayList()
                    it.latlong!!.addAll(coordinatorListRides)
                    it.startAddress = ""
                    it.endAddress = ""
                }
            }
            // Clearing the flag before startFirstSync is required, or the loop would skip every
            // remaining ride.
            isRideCoordinateLoading = false
            startFirstSync()
        }
    }


    /**
     * indexOf compares with equals and gives -1 when the item is null or absent.
     */
    fun findIndex(arr: List<RideListInfoModel.Ride>?, item: RideListInfoModel.Ride?): Int {
        return arr!!.indexOf(item)
    }

    //----- Start loading logic
    private var isFromFilter = false
    private var isetworkfail = false
    /**
     * Drops the shown rides and asks for filterPage of the filtered list; the previous-page arrow
     * is disabled on the first page.
     */
    public fun startLoadingUi() {
        mIsLoading = false
        Log.d("startLoadingUi", "startLoadingUi")
        this.isFromFilter = true
        ridesInfo.clear()
        adaptar?.setList(ridesInfo)
        viewmodel.FilterRide(selectedDevice, "", "", filterPage)

        if (filterPage<=1) {
            getView()?.findViewById<ImageView>(ViewIds.img_prev)!!
                .setImageResource(R.drawable.prev_disabled)
        }
    }

    private var mIsLoading = false
    private var isRideCoordinateLoading = false


    private var adaptar: RidesAdapter? = null

    /**
     * Reads Room on the calling thread and shows the cached rides before any network request.
     */
    fun GettFirstRideInfoTask() {
        val ridesData: List<RideListInfoModel.Ride>? =
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .getRidesInfo(selectedDevice)


        if (ridesData != null) {
            if (ridesData.isNotEmpty()) {
                Log.d("startLoadingUi", "null$isRideCoordinateLoading")
                Log.d("CurrentRidss", "null$isRideCoordinateLoading")
                ridesInfo.clear()
                ridesInfo.addAll(ridesData)
                // compareValues ranks null below any id, so reversing it puts the newest first and
                // null ids last: 3, null, 7 becomes 7, 3, null.
                ridesInfo.sortWith { p0, p1 -> compareValues(p1.rideId, p0.rideId) }
                adaptar?.setList(ridesInfo)
                startFirstSync()
                getView()?.findViewById<TextView>(ViewIds.text_nodata)!!.visibility = View.GONE

                getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(true)
                // In merge mode the title text is hidden and the merge toggle is disabled.
                if (isMerge) {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.GONE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(false)
                } else {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.VISIBLE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(true)
                }

                getView()?.findViewById<ProgressBar>(ViewIds.pnCenter)!!.visibility =View.GONE

                Log.d("ttal", ridesInfo.size.toString() + "")
                Log.d("ridesData1", ridesInfo.toString())

            }//rideinfo empty
            else {
                ridesInfo.clear()
                adaptar?.setList(ridesInfo)
                getView()?.findViewById<ProgressBar>(ViewIds.pnCenter)!!.visibility =
                    View.GONE

                if (isMerge) {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.GONE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(false)
                } else {
                    getView()?.findViewById<TextView>(ViewIds.titleText)!!.setVisibility(View.VISIBLE)
                    getView()?.findViewById<TextView>(ViewIds.titleMerge)!!.setEnabled(true)
                }
            }
        }
        //call rides info API
        if (isOnlineData) {
            // Asks only for rides newer than the newest cached one; -1 when nothing is cached.
            if (!ridesInfo.isEmpty()) {
                if (ridesInfo[0].rideId != null) {
                    rideID = ridesInfo[0].rideId!!
                    Log.d("Ridedd", rideID.toString() + "")
                    viewmodel.getData(selectedDevice, rideID,true)
                }
            } else viewmodel.getData(selectedDevice, -1, true)
        }
    }

    /**
     * Requests coordinates for the first ride with null latlong only; isRideCoordinateLoading
     * keeps one request in flight, and each finished request comes back through setRideCoordinat
     * to pick the next ride.
     */
    private fun startFirstSync() {
        val clone = adaptar?.list
        for (ride in clone!!) {
            if (ride.latlong != null) {
                Log.e("Merge-idddd", "ridesInfo - " + ride.latlong!!.size)
                continue
            }
            Log.d("startLoadingUi", "1885 null$isRideCoordinateLoading")
            Log.d("CurrentRidss", "null$isRideCoordinateLoading")
            if (isRideCoordinateLoading) {
                continue
            } else {
                Log.d("CurrentRidss", "isRideCoordinateLoading")
                isRideCoordinateLoading = true
                if (ride.rideId != null) {
                    val fid = ride.rideId!!
                    viewmodel.loadCoordinates(fid)
                }
                break
            }
        }
    }

    /**
     * Only acts after a coordinate request failed for network reasons; a stuck loading flag is
     * cleared so the sync can restart.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {
        isOnlineData = isNetwork
        if (isetworkfail) {
            if (isNetwork) {
                if (!ridesInfo.isEmpty()) {
                    if (isRideCoordinateLoading) {
                        isRideCoordinateLoading = false
                        startFirstSync()
                    } else {
                        startFirstSync()
                    }
                }
            }
        }
    }
}
