package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.R
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.adapters.DeviceListAdapterForRideState
import com.apps.motwi.ui.adapters.RidesAdapter
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.FileUtils
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.onApiCall
import com.google.android.material.appbar.AppBarLayout
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date

/**
 * Fragment that acts as the API and network listener for the ride list. It drives merge mode,
 * image picking and the device filter dropdown.
 */
class RidesActivity : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener {

    private var isDarkmode: Boolean? = null
    lateinit var ridesInfo: java.util.ArrayList<RideListInfoModel.Ride>
    private lateinit var ridesInfoTemp: java.util.ArrayList<RideListInfoModel.Ride>
    lateinit var adapter: DeviceListAdapterForRideState
    private var adaptar: RidesAdapter? = null

    private var isMerge = false
    var currentRideObj: RideListInfoModel.Ride? = null
    private lateinit var mPictureList: ArrayList<Picture>

    private var starttimestamp: Long? = null
    private var currentTimestamp: Long? = null
    private var currentPage = 0
    private var startPage = 0
    private var isDeviceOpen = false
    private var selectedDevice: String? = null
    private var filterPage = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code has its own branch. Any other code, or a result that is not RESULT_OK,
        // does nothing beyond the super call.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // The callback is registered with the activity as its lifecycle owner, so the
                // dispatcher drops it when that activity is destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), callback)
            }
        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // Picks of several items arrive in clipData. A single pick arrives only in data.data.
            if (data!!.clipData != null) {
//           it has multiple images
                val cout = data.clipData!!.itemCount
                for (i in 0 until cout) {
                    val imageUri = data.clipData!!.getItemAt(i).uri
                    val path = FileUtils.getPath(requireContext(), imageUri)
                    val myPicFile = path?.let { File(it) }
                    // Each picture is listed with id 0 before its upload starts. A null path is
                    // still added.
                    mPictureList.add(Picture(0, path))
                    uploadImage(myPicFile!!)

                }
                // The adapter is refreshed once after the whole batch, not once per image.
                adaptar?.setPictureList(0, currentRideObj!!, mPictureList)
                adaptar?.notifyDataSetChanged()
                view!!.findViewById<TextView>(R.id.textSelection).visibility = View.INVISIBLE
            } else if (data.data != null) {

                try {
                    val path = data.data?.let { FileUtils.getPath(requireContext(), it) }
                    val myPicFile = path?.let { File(it) }
                    // If the path cannot be resolved, nothing is loaded or uploaded.
                    path?.let {
                        load_Image(it)
                    }
                    path?.let {
                        uploadImage(myPicFile!!)
                    }
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            var mImageCaptureUri: Uri? = null
            if (data != null) {
                // This branch reads the image URI from the "path" extra, not from data.data.
                mImageCaptureUri = data.getParcelableExtra("path")
            }
            try {
                MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver,
                    mImageCaptureUri
                );
                val path = FileUtils.getPath(requireContext(), mImageCaptureUri!!)
                Log.e("path", path)
                load_Image(path)
            } catch (e: IOException) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collapses the device dropdown only when a touch lands outside both the expanded list and its
     * header text. The check uses the touch's raw coordinates against their visible rects.
     */
    fun hidePopup(ev: MotionEvent) {
        try {
            val devicerect = Rect()
            val textrect = Rect()
            view!!.findViewById<ExpandableLayout>(R.id.expandableLayout)
                .getGlobalVisibleRect(devicerect);
            view!!.findViewById<TextView>(R.id.text_device_name)
                .getGlobalVisibleRect(textrect);
            if (!devicerect.contains(ev.rawX.toInt(), ev.rawY.toInt()) && !textrect.contains(
                    ev.rawX.toInt(),
                    ev.rawY.toInt()
                )
            ) {
                // When the dropdown is already closed, touches outside it change nothing.
                if (isDeviceOpen) {
                    view!!.findViewById<ExpandableLayout>(R.id.expandableLayout)
                        .collapse()
                    // If isDarkmode is still null, this throws and the catch below ends the
                    // method, so isDeviceOpen stays true.
                    if (isDarkmode!!) {
                        view!!.findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down_light,
                                0
                            )
                    } else {
                        view!!.findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down_black,
                                0
                            )
                    }

                    view!!.findViewById<ImageView>(R.id.arrow)
                        .setImageResource(R.drawable.ic_arrow_down_light)

                    isDeviceOpen = false
                    Log.d("touchevent", "Event occurs")
                }

            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("ride_resume", NewMenu2Activity.isBackFromMergeRide.toString())
        // Merge mode is restored only when merged rides are pending and the user is coming back
        // from full screen. The flag is reset first, so the restore runs once per return.
        if (!mergeList.isEmpty() && isBackFromFullScreen) {
            isBackFromFullScreen = false
            mPictureList.clear()
            adaptar?.setList(ridesInfoTemp)
            adaptar?.setList(mergeList)
            adaptar?.isForMerge(true)
            adaptar?.notifyDataSetChanged()
            view!!.findViewById<TextView>(R.id.textSelection).visibility = View.INVISIBLE
            view!!.findViewById<TextView>(R.id.titleMerge).visibility = View.VISIBLE
        } else if (NewMenu2Activity.isBackFromMergeRide) {
            adaptar?.setList(mergeList)
            adaptar?.isForMerge(false)
            adaptar?.notifyDataSetChanged()
        }

        // Only the back key's ACTION_UP is consumed, to leave merge and selection mode. Every
        // other key, and the ACTION_DOWN of back, returns false and passes on.
        requireView().setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action === KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    isMerge = false
                    hideMergetoolbar()
                    adaptar?.setIsForSelection(false)
                    adaptar?.isForMerge(false)
                    adaptar?.notifyDataSetChanged()
                    return@OnKeyListener true
                }
            }
            false
        })
    }

    fun refreshUndoMerge(rideId: Int) {
        val objectTemp = adaptar!!.list
        objectTemp!!.forEach() {
            if (it.rideId == rideId) {
                return@forEach
            }
        }
        adaptar!!.setList(objectTemp)
        ridesInfo.clear()
        // The adapter is handed the cleared ridesInfo, so the list stays blank until the filtered
        // reload arrives.
        adaptar?.setList(ridesInfo)
        viewmodel.FilterRide(
            selectedDevice,
            starttimestamp.toString(),
            currentTimestamp.toString(),
            filterPage
        )
    }

    fun refreshListAfterMerge(rideIds: ArrayList<Int>) {
        Log.e("ride_resume", "refresh ${NewMenu2Activity.isBackFromMergeRide}")
        // The flag is consumed here, so a second call only removes rides.
        if (NewMenu2Activity.isBackFromMergeRide) {
            NewMenu2Activity.isBackFromMergeRide = false
            isMerge = false
            view!!.findViewById<AppBarLayout>(R.id.appbarMerge).visibility = View.GONE
            if (isMerge) {
                view!!.findViewById<TextView>(R.id.titleText).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.titleMerge).isEnabled = false
            } else {
                view!!.findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.titleMerge).isEnabled = true
            }
            adaptar?.setIsForSelection(false)
            adaptar?.isForMerge(false)
            removeRideAfterMerge(rideIds)
        } else {
            removeRideAfterMerge(rideIds)
        }

    }

    fun removeRideAfterMerge(rideIds: ArrayList<Int>) {
        val objectTemp = adaptar!!.list
        var i = 0
        // The index counter is reset for every id. Only the first ride matching each id is
        // removed, and an id with no match leaves the list as it is.
        rideIds.forEach { rideId ->
            // i ends up as the index of the first ride with this id
            if (objectTemp!!.find {
                    if (rideId == it.rideId) {
                        true
                    } else {
                        i++
                        false
                    }
                } != null) {
                objectTemp.removeAt(i)
            }
            i = 0
        }
        adaptar!!.setList(objectTemp!!)
        // rideIds must not be empty. Collections.min throws NoSuchElementException on an empty
        // list.
        val minId = Collections.min(rideIds)
        viewmodel.getData(selectedDevice, minId, true)
        ridesInfo.clear()
        // The list is shown empty until FilterRide answers with the current device, time range and
        // page.
        adaptar?.setList(ridesInfo)
        viewmodel.FilterRide(
            selectedDevice,
            starttimestamp.toString(),
            currentTimestamp.toString(),
            filterPage
        )
    }

    /**
     * Parses a yyyy-MM-dd string with the default locale. It returns Date.toString() in the
     * default time zone, or the text "null" when parsing fails.
     */
    fun convertDate(string: String): String {
        var convertedDate: Date? = null
        val oldFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(oldFormat)
        try {
            convertedDate = sdf.parse(string)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return convertedDate.toString()
    }

    override fun onStartCall() {
        try {
            view!!.findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.titleMerge).isEnabled = true
            adaptar?.list?.size
            Log.e("in", "onStartCall $currentPage < $startPage")

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("in", e.toString() + "" + "err")
        }
    }

    override fun onSuccess(type: String, strResponse: String) {
        try {

            if (type == "GetRides") {

                // The empty or non-empty state is judged 2000 ms later on the calling thread's
                // looper. This must be called on a thread that has a Looper.
                Handler(Looper.myLooper()!!).postDelayed({

                    try {
                        // A null adapter or a missing view throws here and is only logged, so the
                        // progress bar stays visible.
                        if (adaptar?.list!!.size > 0) {
                            view!!.findViewById<ProgressBar>(R.id.pnCenter).visibility =
                                View.GONE
                            view!!.findViewById<TextView>(R.id.text_nodata).visibility =
                                View.GONE
                            view!!.findViewById<TextView>(R.id.titleMerge).isEnabled =
                                true
                            view!!.findViewById<TextView>(R.id.titleMerge).visibility =
                                View.VISIBLE
                            view!!.findViewById<ConstraintLayout>(R.id.pegination).visibility =
                                View.VISIBLE
                        } else {
                            view!!.findViewById<ProgressBar>(R.id.pnCenter).visibility =
                                View.GONE
                            view!!.findViewById<TextView>(R.id.text_nodata).visibility =
                                View.VISIBLE
                            view!!.findViewById<TextView>(R.id.titleMerge).isEnabled =
                                false
                            view!!.findViewById<TextView>(R.id.titleMerge).visibility =
                                View.GONE
                            view!!.findViewById<ConstraintLayout>(R.id.pegination).visibility =
                                View.GONE

                        }
                    } catch (e: java.lang.Exception) {
                        Log.d("RideActivity", e.message.toString())
                    }


                }, 2000)

            } else if (type == "GetRidesData") {
                // With an empty list this response leaves the loading and no-data views unchanged.
                if (adaptar?.list!!.size > 0) {
                    view!!.findViewById<ProgressBar>(R.id.pnCenter).visibility =
                        View.GONE
                    view!!.findViewById<TextView>(R.id.text_nodata).visibility =
                        View.GONE
                    view!!.findViewById<TextView>(R.id.titleMerge).isEnabled = true
                }
            } else if (type == "GetRidesloaded") {
                // If the fragment has no view, view!! throws before this null check and the outer
                // catch logs it.
                if (view!!.findViewById<ProgressBar>(R.id.pnCenter) != null) {
                    view!!.findViewById<ProgressBar>(R.id.pnCenter).visibility =
                        View.GONE
                }

            } else if (type == "MergeRide") {
                Toast.makeText(requireContext(), strResponse, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e("RideActivity", "onSuccess " + e.message)
        }
}

/**
 * These are shared by every instance and outlive the fragment's view. A recreated fragment still
 * sees the pending merge list and the full-screen return flag.
 */
companion object {
    private var isBackFromFullScreen = false
    private val mergeList: ArrayList<RideListInfoModel.Ride> = java.util.ArrayList()

}
}
