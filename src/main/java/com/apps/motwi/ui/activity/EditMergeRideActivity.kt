/*
 * Lets the user edit a merged ride. It loads the merged ride's rides and station points through
 * RidesViewmodel, lists the rides newest first in a RidesAdapter, and attaches photos to them.
 * Coordinates are fetched one ride at a time: startFirstSync requests the first ride with no
 * latlong, and the coordinate observer buffers the reply and runs PutCoordinatesTask. That task
 * writes the points to the Room database off the main thread, then calls setRideCoordinat, which
 * attaches them to the ride and calls startFirstSync again. Photos from the gallery or camera are
 * appended to mPictureList, shown on the selected ride and uploaded to S3 with TransferUtility.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.apps.motwi.R
import com.apps.motwi.factory.RidesFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.model.rides.RidesCoordinateResponse
import com.apps.motwi.ui.adapters.RidesAdapter
import com.apps.motwi.utility.FileUtils
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.MY_PERMISSIONS_REQUEST_CODE
import com.apps.motwi.utility.REQUEST_IMAGE_GALLARY
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.customviews.LinearLayoutManagerWrapper
import com.apps.motwi.utility.interfaces.ItemClickString
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.RidesViewmodel
import com.google.android.material.appbar.AppBarLayout
import java.io.File
import java.io.IOException

/**
 * Implements onApiCall to toggle the centre progress bar around view model calls, and
 * OnNetworkListener to resume the coordinate chain after a network loss.
 */
class EditMergeRideActivity : BaseNetworkActivity(), onApiCall, BaseNetworkActivity.OnNetworkListener {

    /**
     * Ride whose picture list the adapter shows; a row click sets it, otherwise it becomes the
     * first (newest) ride once data arrives.
     */
    private var currentRideObj: RideListInfoModel.Ride? = null
    /**
     * Merged ride id from the intent; getIntExtra returns a plain Int, so after getBundleData this
     * holds 0 at worst, never null.
     */
    private var rideId: Int?=null
    var selectedDevice: String = ""
    var isDarkmode: Boolean? = null

    private var ridesInfo= ArrayList<RideListInfoModel.Ride>()
    /**
     * Id of the newest ride after sorting, passed to viewmodel.getData; -1 until the ride list
     * arrives.
     */
    private var rideID:Int=-1
    /**
     * Set when the network drops while a coordinate request is pending; only a coordinate response
     * clears it again.
     */
    private var isetworkfail = false
    private var isOnlineData = true // for network checks
    lateinit var viewmodel: RidesViewmodel
    /**
     * Id of the ride whose coordinates arrived last, taken from the response; PutCoordinatesTask
     * and setRideCoordinat both key on it.
     */
    private var currentRideId:Int = -1
    /**
     * True while one loadCoordinates request is outstanding, so startFirstSync never starts a
     * second one in parallel.
     */
    private var isRideCoordinateLoading = false
    private var adaptar: RidesAdapter? = null
    /**
     * Reused buffer for the latest coordinate response; it is cleared and refilled for each ride,
     * so setRideCoordinat copies it into a fresh list rather than sharing it.
     */
    val coordinatorListRides: ArrayList<RideListInfoModel.Ride.Latlong> = ArrayList()
    /**
     * One list shared across rides; every pick appends to it, and a row click of type 101 clears
     * it first.
     */
    var mPictureList: ArrayList<Picture> = java.util.ArrayList()
    /**
     * Adapter position of the clicked row, -1 until a row is clicked.
     */
    var selectedpositionForPicture: Int=-1
    /**
     * Built once, when the activity is constructed, from values in shared preferences, with empty
     * strings when a key is absent.
     */
    private var creds = BasicAWSCredentials(
        SharedPreferenceManager.read("AWS_ACCESS_KEY", ""),
        SharedPreferenceManager.read("SECRET_KEY", "")
    )
    private var s3Client = AmazonS3Client(creds)
    /**
     * Every station point of the merged ride, accumulated across emissions of ridesStations.
     */
    val mergeRideStationsListStation = ArrayList<com.apps.motwi.model.rides.Result>()

    /**
     * Completes one step of the coordinate chain. It copies the buffered points into the adapter's
     * matching row and into the matching entry of ridesInfo, refreshes that row, clears the
     * loading flag and asks startFirstSync for the next ride still lacking coordinates. It returns
     * early when the adapter has no list.
     */
    fun setRideCoordinat(){
        val list = adaptar?.list ?: return
        var currentItem=list.find { it.rideId==currentRideId }
        var currentItemForRide=ridesInfo?.find { it.rideId==currentRideId }
        var index=findIndex(list,currentItem)
        currentItem?.let {
            Log.d("currentItem1", it.toString())
            // A new list per ride, so clearing coordinatorListRides for the next response does not
            // empty this ride's points.
            it.latlong=ArrayList<RideListInfoModel.Ride.Latlong>()
            it.latlong!!.addAll(coordinatorListRides)
            it.startAddress=""
            it.endAddress=""
            adaptar?.setCurrent(index,it)
        }
        currentItemForRide?.let {
            Log.d("currentItem2", it.toString())
            it.latlong=ArrayList<RideListInfoModel.Ride.Latlong>()
            it.latlong!!.addAll(coordinatorListRides)
            it.startAddress=""
            it.endAddress=""
        }

        // Must be cleared before startFirstSync, or the loop would skip the request for the next
        // ride.
        isRideCoordinateLoading = false
        startFirstSync()
    }

    /**
     * indexOf yields -1 when the item is null or absent; the caller passes that index to
     * setCurrent unchanged.
     */
    fun findIndex(arr: List<RideListInfoModel.Ride>?, item: RideListInfoModel.Ride?): Int = arr!!.indexOf(item)

    /**
     * Registers three observers. LiveData delivers only once the activity is started, and by then
     * setRecycleview has created the adapter.
     */
    private fun setObserver(){
        viewmodel.ridesInfoList.observe(
            this,
            Observer<ServerResponse<ArrayList<RideListInfoModel.Ride>>?> { response: ServerResponse<ArrayList<RideListInfoModel.Ride>>? ->

                var result = response?.result
                // An empty or missing result leaves the no-data text and the spinner as they are.
                if (result != null && !result.isEmpty()) {
                    findViewById<TextView>(R.id.text_nodataE).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.pECenter).visibility = View.GONE
                    ridesInfo.addAll(result)
                    // newest rides first
                    ridesInfo!!.sortWith { t, t2 ->
                        var comparision = 0
                        // Sorts by startTimestamp, newest first. For timestamps 200 and 100 the
                        // pair (200, 100) gives -1, so 200 comes first. If either timestamp is
                        // null the pair counts as equal, and the stable sortWith keeps their
                        // relative order.
                        if (t!!.startTimestamp != null && t2!!.startTimestamp != null) {
                            if (t.startTimestamp!! > t2.startTimestamp!!) {
                                comparision = -1
                            } else if (t.startTimestamp!! < t2.startTimestamp!!) {
                                comparision = 1
                            }
                        }
                        comparision
                    }
                    // Index 0 exists here because result was non-empty and was just added to
                    // ridesInfo.
                    rideID = ridesInfo!![0].rideId!!
                    viewmodel.getData(selectedDevice, rideID, true)

                    adaptar?.setList(ridesInfo)
                    adaptar?.setIsForSelection(true)
                    adaptar?.isForMerge(true)
                    adaptar?.notifyDataSetChanged()
                    // Starts the coordinate chain with the first ride that has no latlong.
                    startFirstSync()

                    if (ridesInfo.size>0){
                        currentRideObj = ridesInfo!!.get(0)
                    }

                    Log.d("gfdyfg",rideID.toString())
                    Log.d("currentRideObj",currentRideObj.toString())
                    currentRideObj?.let {
                        // Shows the current picture list on the newest ride, at
                        // selectedpositionForPicture, which is -1 before any click.
                        adaptar?.setPictureList(selectedpositionForPicture, it, mPictureList!!)

                    }

                }
            })
        // Each coordinate response is buffered and then written to the database by
        // PutCoordinatesTask, whose completion drives the next request.
        viewmodel.coordinateListRide!!.observe(
            this,
            Observer<RidesCoordinateResponse> { response ->
                isetworkfail = false

                // When the response has no rideDataId, the previous currentRideId is kept.
                if(response.rideDataId!=null){
                    currentRideId=response.rideDataId!!
                }
                coordinatorListRides.clear()
                coordinatorListRides.addAll(response.result)
                PutCoordinatesTask().execute()

            })
        viewmodel!!.ridesStations.observe(this, Observer {response ->
            mergeRideStationsListStation!!.addAll(response)
            for (i in response) {

                // pointImage holds comma-separated image names; "a.jpg,b.jpg" becomes two Picture
                // entries, each with id 0.
                if (i.pointImage!!.isNotEmpty()) {
                    val list = i.pointImage!!.split(",").toList()
                    println(list)
                    val newlist: ArrayList<String> = ArrayList<String>(list)
                    for (l in newlist) {
                        mPictureList!!.add(Picture(0, l))
                    }

                }

            }
            // Station pictures also go onto the first ride, so whichever observer runs last sets
            // that ride's picture list.
            if (ridesInfo.size>0){
                currentRideObj = ridesInfo!!.get(0)
                currentRideObj?.let {
                    adaptar?.setPictureList(selectedpositionForPicture, it, mPictureList!!)

                }

            }
            Log.e("mPictureList",mPictureList.toString())
            Log.d("currentRideObj2",currentRideObj.toString())
        })
    }
    /**
     * Walks the rides in sorted order and requests coordinates only for the first one whose
     * latlong is null, then stops. Rides that already have points are skipped, and nothing is
     * requested while isRideCoordinateLoading is set. Once every ride has latlong the loop ends
     * without a call, which ends the chain.
     */
    private fun startFirstSync() {
        for (ride in ridesInfo) {
            if (ride.latlong != null) {
            } else if (!isRideCoordinateLoading) {
                Log.d("CurrentRidss", "isRideCoordinateLoading")
                isRideCoordinateLoading = true
                ride.rideId?.let { viewmodel!!.loadCoordinates(it) }
                break
            }
        }
    }

    /**
     * Must run before setObserver, because viewmodel is lateinit and is created here. Both
     * requests use the merged ride id read in getBundleData.
     */
    private fun setApiCall(){
        setOnNetworkListener(this)
        viewmodel = ViewModelProviders.of(this, application?.let { RidesFactory(it, this@EditMergeRideActivity) }).get(RidesViewmodel::class.java)
        rideId?.let { viewmodel!!.getMergeRideDataForEdit(it) }
        rideId?.let { viewmodel!!.getMergeRideStationPoints(it) }
    }

    /**
     * Reads the ride id from the intent with 0 as default, and the device IMEI and dark-mode flag
     * from shared preferences.
     */
    private fun getBundleData(){
        rideId=intent.getIntExtra("rideId", 0)
        selectedDevice = SharedPreferenceManager.read("deviceImei", "").toString()
        isDarkmode= SharedPreferenceManager.read(ISDARKMODEENBLE, true)
    }

    /**
     * The order matters: the layout is inflated before any findViewById, the ride id is read
     * before the requests, and the view model exists before the observers attach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivity()
        getBundleData()
        setApiCall()
        setObserver()
        setUITheme()
        setRecycleview()
        setOnclickListeners()
    }

    private fun setOnclickListeners() {
        findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.textDoneT).setOnClickListener {
            checkValidation()
        }
    }

    private fun checkValidation() {

    }

    private fun setRecycleview() {
        findViewById<RecyclerView>(R.id.recEditRides).layoutManager=LinearLayoutManagerWrapper(applicationContext,
            LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.recEditRides).setHasFixedSize(true)
        // A row click records the ride and position that later picks attach to. Type 101 starts a
        // fresh picture list, type 102 appends to the existing one, and any other type only
        // records the row.
        adaptar = RidesAdapter(applicationContext, object : ItemClickString<RideListInfoModel.Ride>{
            override fun onItemClicked(obj: RideListInfoModel.Ride, type: Int, position: Int, value: String) {
                currentRideObj = obj
                selectedpositionForPicture = position
                when(type) {
                    101 -> {
                        mPictureList.clear()
                        chooseGallaryNdCamera()
                    }
                    102 -> {
                        chooseGallaryNdCamera()

                    }

                }
            }
        })

        adaptar?.setList(ridesInfo)
        adaptar?.setIsForSelection(true)
        adaptar?.isForMerge(true)
        adaptar?.notifyDataSetChanged()
        // ridesInfo is still empty during onCreate, because observers deliver later, so this finds
        // nothing to request; the ride observer restarts the chain.
        startFirstSync()

        findViewById<RecyclerView>(R.id.recEditRides).adapter=adaptar

    }

    /**
     * Goes through the permission check, which shows the picker sheet either at once or after the
     * grant.
     */
    private fun chooseGallaryNdCamera() {

        checkPermissions()
    }


    override fun initActivity() {
        // Inflates this screen's layout into the base activity's container.
        appendContainerView(layoutInflater.inflate(R.layout.activity_edit_merge_ride, null))
    }

    /**
     * Applies a dark or light palette to the root, the app bar and the title; a null flag leaves
     * the colours from the layout.
     */
    private fun setUITheme(){
        if (isDarkmode!=null){
            if (isDarkmode!!){
                resources?.getColor(R.color.darkColor)?.let { findViewById<ConstraintLayout>(R.id.rootE).setBackgroundColor(it) }
                resources?.getColor(R.color.bg_tab_dark)?.let { findViewById<AppBarLayout>(R.id.appbarEdtMerge).setBackgroundColor(it) }
                findViewById<TextView>(R.id.textTitle).setTextColor(resources.getColor(R.color.white))
            }else{
                resources?.getColor(R.color.bg_mbp)?.let { findViewById<ConstraintLayout>(R.id.rootE).setBackgroundColor(it) }
                resources?.getColor(R.color.white)?.let { findViewById<AppBarLayout>(R.id.appbarEdtMerge).setBackgroundColor(it) }
                findViewById<TextView>(R.id.textTitle).setTextColor(resources.getColor(R.color.textLabel))
            }
        }
    }

    /**
     * Adds one picked image path and refreshes the selected ride's pictures; currentRideObj must
     * already be set, by a row click or by the ride observers.
     */
    private fun load_Image(uriString: String) {
        Log.e("SelectedPAth", uriString)
        mPictureList.add(Picture(0, uriString))
        adaptar?.setPictureList(selectedpositionForPicture, currentRideObj!!, mPictureList!!)
    }


    /**
     * checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum is
     * 0 only when all three are granted. With the camera granted and both storage permissions
     * denied, the sum is -2, which triggers the request.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(
                this@EditMergeRideActivity,
                Manifest.permission.CAMERA
            ) +
            ContextCompat.checkSelfPermission(
                this@EditMergeRideActivity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) + ContextCompat.checkSelfPermission(
                this@EditMergeRideActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Directly request for required permissions, without explanation
            ActivityCompat.requestPermissions(
                this@EditMergeRideActivity, arrayOf(
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                MY_PERMISSIONS_REQUEST_CODE
            )
        } else {
            // Permissions are already granted
            showBottomSheetDialog()
        }
    }

    /**
     * Results for other request codes are ignored. A denial shows neither the sheet nor a message.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // The picker sheet is shown only when every requested permission is granted. Android
            // 11+ never grants WRITE_EXTERNAL_STORAGE and 13+ never grants READ_EXTERNAL_STORAGE
            // (the picker needs neither there), so their denial there does not count.
            MY_PERMISSIONS_REQUEST_CODE -> if (grantResults.isNotEmpty() && permissions.indices.all { i ->
                    grantResults[i] == PackageManager.PERMISSION_GRANTED ||
                        permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= 30 ||
                        permissions[i] == Manifest.permission.READ_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= 33
                }) {
                showBottomSheetDialog()
            }
        }
    }

    /**
     * Option type 1 opens the gallery; any other type opens the camera picker.
     */
    private fun showBottomSheetDialog() {
        BottomSheetUtil(this,
            resources.getString(R.string.choose_action),
            object : onSingleItemClick {
                override fun onClick(str: String, type: Int) {
                    when (type) {
                        1 -> showGalarryIntent()
                        else -> showCameraIntent()
                    }
                }
            }, false)
    }
    /**
     * The result returns to onActivityResult under request code 100, with the image Uri in the
     * "path" extra.
     */
    private fun showCameraIntent() {
        ImagePickerActivity.clearCache(applicationContext)
        val intent = Intent(applicationContext, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1) // 16x9, 1x1, 3:4, 3:2
        intent.putExtra("aspect_ratio_Y", 1)

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)
        startActivityForResult(intent, 100)
    }
    /**
     * The result returns under REQUEST_IMAGE_GALLARY, as clipData when several images are chosen
     * or as data when only one is.
     */
    private fun showGalarryIntent() {
        ImagePickerActivity.clearCache(applicationContext)
        var intent: Intent? = Intent()
        intent!!.type = "image/*"
        intent!!.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent!!.action = Intent.ACTION_GET_CONTENT


        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            REQUEST_IMAGE_GALLARY
        )
    }

    /**
     * Request code 1001 with RESULT_OK closes the screen. The other branches turn the picked
     * images into file paths, add them to mPictureList and upload each file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                onBackPressed()
            }
        } else if (requestCode == REQUEST_IMAGE_GALLARY && resultCode == Activity.RESULT_OK) {
            // if multiple image are selected
            if (data!!.clipData != null) {
                val count = data!!.clipData!!.itemCount
                for (i in 0 until count) {
                    val imageUri = FileUtils.getPath(
                        applicationContext,
                        data!!.clipData!!.getItemAt(i).uri
                    )
                    // Items whose Uri resolves to no file path are skipped; they are neither
                    // listed nor uploaded.
                    val file = imageUri?.let { File(it) } ?: continue
                    mPictureList.add(Picture(0, imageUri))

                    uploadImage(file)
                }



                // The adapter is refreshed once after the loop, not once per image.
                adaptar?.setPictureList(selectedpositionForPicture, currentRideObj!!, mPictureList!!)
                adaptar?.notifyDataSetChanged()
            } // if single image is selected
            else if (data!!.data != null) {
                // Any exception from resolving the path, showing the image or starting the upload
                // is caught and only printed.
                try {
                    val imageUri = FileUtils.getPath(applicationContext, data!!.data!!)

                    val file = imageUri?.let { File(it) }
                    if (imageUri != null) {
                        load_Image(imageUri!!)
                    }
                    if (file != null) {
                        uploadImage(file)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val uri = data?.getParcelableExtra<Uri>("path")
            try {
                // The returned bitmap is not used. The call throws IOException when the uri cannot
                // be read, which skips load_Image and the upload.
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
                val path = FileUtils.getPath(applicationContext, uri)
                Log.e("path", path)
                load_Image(path)
                uploadImage(File(path))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Uploads into the bucket path BUCKET_NAME + separator + FOLDER_NAME, read from preferences,
     * keyed by the file's own name. Bucket "b", folder "f" and file x.jpg give the bucket argument
     * "b/f" and the key "x.jpg". The listener only logs completion, failure or errors.
     */
    private fun uploadImage(file: File) {
        val observer: TransferObserver = TransferUtility.builder()
            .context(applicationContext)
            .s3Client(s3Client)
            .build()
            .upload(
            SharedPreferenceManager.read("BUCKET_NAME", "") + File.separator + SharedPreferenceManager.read("FOLDER_NAME", ""), file.name, file)
        observer.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                if (state == TransferState.COMPLETED) {
                    Log.d("msg", "success")
                } else if (state == TransferState.FAILED) {
                    Log.d("msg", "fail")
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            }

            override fun onError(id: Int, ex: Exception) {
                Log.d("error", ex.toString())
            }
        })

    }

    /**
     * The onApiCall callbacks show the centre spinner when a call starts and hide it on success or
     * error.
     */
    override fun onStartCall() {
        findViewById<ProgressBar>(R.id.pECenter).visibility=View.VISIBLE
    }

    override fun onSuccess(type: String, strResponse: String) {
        findViewById<ProgressBar>(R.id.pECenter).visibility=View.GONE
    }

    override fun onError(type: String, message: String) {
        findViewById<ProgressBar>(R.id.pECenter).visibility=View.GONE
    }

    override fun reloadData() {

    }

    override fun loadDataFromOnlineApi() {

    }

    override fun loadDataFromOfflineDb() {

    }

    /**
     * Tracks connectivity. A loss during a coordinate request marks the chain as broken. On
     * reconnect, if ridesInfo is not empty, startFirstSync re-requests the first ride still
     * lacking coordinates.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {
        isOnlineData = isNetwork
        if (!isNetwork && isRideCoordinateLoading) {
            isetworkfail = true
        }
        if (isetworkfail && isNetwork) {
            if (ridesInfo != null && ridesInfo!!.isEmpty()) {
            } else {
                // Clearing the flag first lets startFirstSync issue the interrupted request again.
                if (isRideCoordinateLoading) {
                    isRideCoordinateLoading = false
                    startFirstSync()
                } else {
                    startFirstSync()
                }
            }
        }
    }

    override fun showSnakBar(padding: Int) {

    }

    /**
     * Writes the buffered coordinates for currentRideId to the Room database on a background
     * thread, then continues the chain on the main thread.
     */
    inner class PutCoordinatesTask : AsyncTask<Void, Void, String>()
    {

        override fun onPreExecute()
        {
            super.onPreExecute()
        }

        override fun doInBackground( vararg params: Void): String
        {
            Log.d("coordinatorListRides", currentRideId.toString())
            // Reads currentRideId and coordinatorListRides on the worker thread; the coordinate
            // observer writes both before calling execute.
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao().updateCoordinate(coordinatorListRides, currentRideId)

            return ""
        }


        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // onPostExecute runs on the main thread, where setRideCoordinat can update the
            // adapter.
            setRideCoordinat()
        }
    }


}
