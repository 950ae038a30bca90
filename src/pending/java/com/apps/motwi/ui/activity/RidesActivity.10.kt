package com.apps.motwi.ui.activity

import android.content.BroadcastReceiver
import android.os.AsyncTask
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RidesActivity : BaseNetworkFragment(), onApiCall,
    BaseNetworkFragment.OnNetworkListener {


    /**
     * This is built on first use, so the fragment must be attached to a context by then.
     */
    private val myDatePickerRange by lazy {
        MyDatePickerRangeRides(requireContext())
    }
    var ridesInfo: ArrayList<RideListInfoModel.Ride> = ArrayList()
    var ridesInfoOther: ArrayList<RideListInfoModel.Ride> = ArrayList()
    var selectedDevice: String? = null
    var isPermanentLock: Boolean? = null
    private var currentRideId: Int = 0
    private var isOnlineData: Boolean = false



    companion object {
        var isBackFromFullScreen: Boolean = false
        /**
         * This list lives in the companion object, so it is shared by all instances and survives
         * the view being recreated.
         */
        val mergeList: ArrayList<RideListInfoModel.Ride> = ArrayList()
    }


    private val bottomSheetTag = "BottomSheetFragment"

    override fun showSnakBar() {
        Utils.showInternetSnakBar(requireActivity(), object : OnSeekBarEvent {
            override fun onsetPadding() {

                val bottomnav: BottomNavigationView? = activity?.findViewById(R.id.bottomNav2);

                // The bottom padding is the nav height plus _20sdp, so the content clears both the
                // nav bar and the snackbar. If the nav view is not found, this throws.
                val seekbar = bottomnav?.height!!.toFloat() + resources.getDimension(R.dimen._20sdp)
                requireView().findViewById<ConstraintLayout>(R.id.root)?.setPadding(
                    0,
                    0, 0, seekbar.toInt()
                )

            }

            override fun onRefreshClick() {
                // Set before reloading so the refresh goes to the online source rather than the
                // local cache.
                isOnlineData = true
                startLoadingUi()

            }

            override fun onDismissSeekBar() {
                requireView().findViewById<ConstraintLayout>(R.id.root)?.setPadding(
                    0,
                    0,
                    0,
                    0
                )

            }

        }, requireView().findViewById<ConstraintLayout>(R.id.root))

    }

    private lateinit var financialdevicelocked: BroadcastReceiver
    private lateinit var financialdeviceunlocked: BroadcastReceiver
    private lateinit var mergeRideReciever: BroadcastReceiver
    private lateinit var unMergeRideReciever: BroadcastReceiver

    override fun onDestroyView() {
        super.onDestroyView()

        // Each receiver must have been assigned before the view is destroyed, since reading an
        // unset lateinit property throws, and each must still be registered with the activity.
        activity?.unregisterReceiver(financialdevicelocked)
        activity?.unregisterReceiver(financialdeviceunlocked)
        activity?.unregisterReceiver(mergeRideReciever)
        activity?.unregisterReceiver(unMergeRideReciever)

        // Copy the current device selection into the ride keys
        val deviceImei = "${SharedPreferenceManager.read("deviceImei", "")}"
        val deviceName = "${SharedPreferenceManager.read("deviceName", "")}"
        val canFuel = SharedPreferenceManager.read("canfuel", false)

        // The ride screen keeps its own copy under separate keys, so later changes to the main
        // selection do not touch it.
        SharedPreferenceManager.write("deviceImeiRide", deviceImei)
        SharedPreferenceManager.write("canfuel", canFuel!!)

        SharedPreferenceManager.write("deviceNameRide", deviceName)

    }


    fun setPermanantLock() {
        viewmodel.getPermanantLockStatusByImei(selectedDevice)
        Log.e("selectedDeiceIMEI", "" + selectedDevice)
        viewmodel.lockStatusResultData.observe(this) {

            isPermanentLock = it.status

            // A permanent lock closes the whole host activity, not just this fragment. A null
            // status throws here.
            if (isPermanentLock!!) {
                activity?.finish()
            }

        }

    }


    inner class GettOtherRideInfoTask : AsyncTask<Void, Void, List<RideListInfoModel.Ride>?>() {
        override fun doInBackground(vararg params: Void?): List<RideListInfoModel.Ride>? {
            return MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .getRidesInfo(deviceImeiOther)
        }

        override fun onPostExecute(result: List<RideListInfoModel.Ride>?) {
            super.onPostExecute(result)
            if (result != null) {
                // The network is asked only when the cache has no rides for the other device; a
                // null result does nothing.
                if (result.isEmpty()) {
                    viewmodel.loadRideinfoOther(deviceImeiOther, -1, true)

                }
            }
            Log.d("ridesData2", result.toString())
        }


    }


    inner class PutRideInfoTaskMore : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String {
            Log.d("sizeOfList", ridesInfoOther.size.toString())
            CoroutineScope(Dispatchers.IO).launch {
                putRideInfoTaskMoreCoroutine(this@RidesActivity)
            }

            val ttal = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .getRidesInfo(selectedDevice)
            Log.d("ttal", "$selectedDevice ttalPutRideInfoTaskMore - ${ttal.size}")
            // Keep at most 100 stored rides for the device
            if (ttal.size > 100) {
                // This is the number of rows over the cap.
                val deletedTotal = ttal.size - 100
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                    .deleteAbove100(selectedDevice, deletedTotal)
            }
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

        }
    }

    inner class PutFirstRideInfoTask : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String {
            // The first page replaces every cached ride for the device; later pages go through
            // PutRideInfoTaskMore and only add rows.
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .deleteRidesInfoAll(selectedDevice)
            Log.d("sizeOfList", ridesInfo.size.toString())
            CoroutineScope(Dispatchers.IO).launch {
                putFirstRideInfoTaskCoroutine(this@RidesActivity)
            }
            val ttal = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                .getRidesInfo(selectedDevice)
            Log.d("ttal", "$selectedDevice" + "ttalPutFirstRideInfoTask" + "${ttal.size}")
            // Keep at most 100 stored rides for the device
            if (ttal.size > 100) {
                // With 130 stored rides, 30 are passed to deleteAbove100, leaving 100.
                val deletedTotal = ttal.size - 100
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
                    .deleteAbove100(selectedDevice, deletedTotal)
            }
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

        }
    }


    inner class PutCoordinatesTask : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String {
            Log.d("coordinatorListRides", currentRideId.toString())
            val dao = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao()
            // This write runs off the main thread, and setRideCoordinat runs on the main thread
            // only after it returns.
            dao.updateCoordinate(coordinatorListRides, currentRideId)
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            setRideCoordinat()
        }
    }

    private var s3Client: AmazonS3Client? = null

    private fun uploadImage(file: File) {

        val transferUtility = TransferUtility.builder()
            .context(requireContext())
            .s3Client(s3Client)
            .build()

        // The target is built from preferences as "bucket/folder", and the file's own name is the
        // object key.
        val transferObserver = transferUtility.upload(
            SharedPreferenceManager.read("BUCKET_NAME", "") + File.separator +
                    SharedPreferenceManager.read("FOLDER_NAME", ""),
            file.name,
            file
        )

        transferObserver.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            }

            override fun onError(id: Int, ex: Exception) {
            }
        })
    }


    override fun loadDataFromOnlineApi() {

    }

    override fun loadDataFromOfflineDb() {
    }

}
