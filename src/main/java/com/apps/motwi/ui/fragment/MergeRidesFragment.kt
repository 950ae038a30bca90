/*
 * Merges a set of rides into one, naming the stop between each pair of consecutive rides and
 * attaching photos to it, or edits the stops of an already merged ride. In new-merge mode the
 * selected rides come from the "mergeList" argument. In edit mode ("forEDit") the view model loads
 * the merged ride's rides, their station points and, one ride at a time, their coordinates.
 * startFirstSync, PutCoordinatesTask and setRideCoordinat take turns until every ride has
 * coordinates, while PutFirstRideInfoTask caches the rides in the local database. Photos from the
 * gallery or camera are shown on the clicked row and uploaded to S3. Done sends a MergeRideRequest
 * or a MergeStationPoints update through the view model, whose callbacks land in onSuccess and
 * onError.
 */
package com.apps.motwi.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.RidesFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.MergeRideRequest
import com.apps.motwi.model.StationPoint
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.model.rides.MergeStationPoints
import com.apps.motwi.model.rides.Result
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.model.rides.RideListInfoModel.Ride
import com.apps.motwi.model.rides.RideListInfoModel.Ride.Latlong
import com.apps.motwi.ui.activity.NewMenu2Activity
import com.apps.motwi.ui.adapters.RidesAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.MY_PERMISSIONS_REQUEST_CODE
import com.apps.motwi.utility.REQUEST_IMAGE
import com.apps.motwi.utility.REQUEST_IMAGE_GALLARY
import com.apps.motwi.utility.FileUtils
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.customviews.LinearLayoutManagerWrapper
import com.apps.motwi.utility.interfaces.ItemClickString
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.RidesViewmodel
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Keys written by newInstance and read back into param1 and param2 in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MergeRidesFragment : Basefragment(), onApiCall {
    private var param1: String? = null
    private var param2: String? = null
    private var adaptar: RidesAdapter? = null
    lateinit var viewmodel: RidesViewmodel
    val TAG = MergeRidesFragment::class.java.simpleName
    /**
     * Set in onViewCreated from "deviceImeiRide", or from "deviceImei" when that is empty; it keys
     * the local cache and is sent as a number in the merge request.
     */
    var selectedDevice = ""
    /**
     * Adapter position of the last clicked row; load_Image puts chosen photos on this row.
     */
    var SelectedpositionForPicture = -1
    private var currentRideObj: RideListInfoModel.Ride? = null
    /**
     * Ride whose coordinates arrived last, taken from coordinateListRide's rideDataId; -1 until
     * the first response.
     */
    private var currentRideId = -1
    val coordinatorListRides = ArrayList<Latlong>()
    var isDarkmode: Boolean? = true
    var isMerge = false
    var forEDit: Boolean? = false
    var mergeRideId: Int? = 0
    var isValidName = false
    var isValidPhoto = false
    private var rideID: Int = -1
    var minRideIdAfterMerge = -1
    /**
     * Rides chosen for a new merge: it starts from the "mergeList" argument, a type 10 click adds
     * a ride and a type 11 click removes it.
     */
    var mergeList: ArrayList<RideListInfoModel.Ride> =
        ArrayList<RideListInfoModel.Ride>()
    /**
     * Rides of the merged ride in edit mode; the stationName and pictureList at index i describe
     * the stop after ride i.
     */
    var ridesInfo = ArrayList<RideListInfoModel.Ride>()
    /**
     * True while one coordinate request is outstanding, so startFirstSync asks for only one ride
     * at a time.
     */
    private var isRideCoordinateLoading = false
    private var isOnlineData = true
    /**
     * Station points of the merged ride; each ridesStations emission appends to this list rather
     * than replacing it.
     */
    val mergeRideStaionList = ArrayList<Result>()
    /**
     * Working list of photos for the current pick; it is cleared by the chooser, by a type 101
     * click and inside startFirstSync.
     */
    var mPictureList = ArrayList<Picture>()
    var mImageList = ArrayList<String>()
    var mDisPictureList = ArrayList<Picture>()
    /**
     * Read from shared preferences when the fragment object is constructed, before onCreate, so
     * keys stored later are not seen by this instance.
     */
    private val creds: BasicAWSCredentials = BasicAWSCredentials(
        SharedPreferenceManager.read(
            "AWS_ACCESS_KEY",
            ""
        ), SharedPreferenceManager.read("SECRET_KEY", "")
    )
    private val s3Client = AmazonS3Client(creds)
    var mergeStationPoints = MergeStationPoints()
    /**
     * Ride ids of the last new merge, sorted ascending; passed to the host's refreshList after the
     * merge succeeds.
     */
    var rideIdList: ArrayList<Int> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * setTheme and setRecycleview run before the mode branch because the branch relies on the
     * views and on adaptar being in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var factory = activity?.application?.let { RidesFactory(
            it,this) }
        viewmodel = ViewModelProviders.of(this,factory).get(RidesViewmodel::class.java)
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        // For example, an empty "deviceImeiRide" makes the value fall back to "deviceImei".
        selectedDevice = if (SharedPreferenceManager.read("deviceImeiRide", "").toString().length > 0) {
            SharedPreferenceManager.read("deviceImeiRide", "").toString()
        } else {
            SharedPreferenceManager.read("deviceImei", "").toString()
        }
        // An absent "forEDit" argument means false, so the new-merge branch runs.
        forEDit = requireArguments().getBoolean("forEDit",false)
        setTheme()
        setRecycleview()
        if (forEDit!!){
            mergeRideId = requireArguments().getInt("rideId",0)
            Log.d("merge id",mergeRideId.toString())
            mergeRideId?.let { viewmodel.getMergeRideStationPoints(it) }
            mergeRideId?.let { viewmodel.getMergeRideDataForEdit(it) }
            // For a non-empty result: ridesInfo becomes a fresh copy, the first ride becomes
            // rideID and currentRideObj, startFirstSync requests coordinates and
            // PutFirstRideInfoTask caches the rides.
            viewmodel.ridesInfoList.observe(this
            ) { response ->
                isOnlineData = true
                response?.result?.let {
                    if (!it.isEmpty()) {
                        ridesInfo = ArrayList<RideListInfoModel.Ride>()
                        ridesInfo.addAll(response.result!!)
                        rideID = ridesInfo[0].rideId!!
                        adaptar?.setList(ridesInfo)
                        currentRideObj = ridesInfo[0]
                        startFirstSync()
                        PutFirstRideInfoTask().execute()
                        Log.d("gfdyfg", "$rideID")
                    }
                }
            }
            // The coordinates replace coordinatorListRides and are written to the cache for
            // currentRideId; PutCoordinatesTask then calls setRideCoordinat on the main thread,
            // which continues the chain.
            viewmodel.coordinateListRide.observe(this
            ) { response ->
                response.rideDataId?.let {
                    currentRideId = it
                }
                coordinatorListRides.clear()
                coordinatorListRides.addAll(response.result)
                PutCoordinatesTask().execute()
            }
            // The stations are stored here and are only applied when startFirstSync next requests
            // a ride's coordinates.
            viewmodel.ridesStations.observe(this){
                mergeRideStaionList.addAll(it)
                Log.e("currentRideObj",currentRideObj.toString())
                Log.e("mergeRideStaionList",mergeRideStaionList.toString())
            }
        }else{
            // The argument must hold an ArrayList of rides, or the cast throws.
            mergeList = requireArguments().getSerializable("mergeList")  as ArrayList<RideListInfoModel.Ride>
            Log.d("mergeList-get",mergeList.toString())
            adaptar?.setList(mergeList)
        }
        // Both modes turn on the adapter's selection and merge display.
        adaptar?.setIsForSelection(true)
        adaptar?.isForMerge(true)
        setOnClickListeners()
    }
    /**
     * Returns true only in edit mode.
     */
    fun goBack():Boolean{
        return forEDit!!
    }
    /**
     * Gives the ride matching currentRideId its loaded coordinates, both in the adapter's list and
     * in ridesInfo, and clears its addresses. It then frees the loading flag and calls
     * startFirstSync, which requests the next ride still without coordinates.
     */
    fun setRideCoordinat() {
        adaptar?.list?.let { it1 ->
            val currentItem = it1.find { it.rideId == currentRideId }
            val currentItem2 = ridesInfo.find { it.rideId == currentRideId }
            // indexOf compares with equals; when no ride matches, the index is -1, but it is only
            // used inside the let below, where currentItem is non-null.
            val index = findIndex(it1, currentItem)
            currentItem?.let {
                Log.d("currentItem1", currentItem.toString())
                currentItem.latlong = ArrayList()
                currentItem.latlong!!.addAll(coordinatorListRides)
                currentItem.startAddress = ""
                currentItem.endAddress = ""
                adaptar?.setCurrent(index, currentItem)
            }
            currentItem2?.let {
                Log.d("currentItem2", currentItem2.toString())
                currentItem2.latlong = ArrayList()
                currentItem2.latlong!!.addAll(coordinatorListRides)
                currentItem2.startAddress = ""
                currentItem2.endAddress = ""
            }
            isRideCoordinateLoading = false
            startFirstSync()

        }
    }
    /**
     * Needs a non-null list and returns -1 when item is absent.
     */
    fun findIndex(arr: List<Ride>?, item: Ride?): Int {
        return arr!!.indexOf(item)
    }
    // Requests coordinates for the first ride without them and applies the merge stations' names and pictures
    private fun startFirstSync() {
        var stationsList = ArrayList<String>()
        var picturesList = ArrayList<ArrayList<Picture>>()
        // While a request is outstanding, every ride without coordinates is skipped; otherwise the
        // first one is requested and the loop breaks. Station names are gathered only in that
        // requesting pass, so once all rides have coordinates, stationsList stays empty and no
        // names are assigned below.
        for (currentRideObj in ridesInfo) {
            if (currentRideObj.latlong == null) {
                Log.d("CurrentRidss", "null" + isRideCoordinateLoading)
                if (isRideCoordinateLoading) continue
                Log.d("CurrentRidss", "isRideCoordinateLoading")
                isRideCoordinateLoading = true
                currentRideObj.rideId?.let { viewmodel.loadCoordinates(it) }
                this.currentRideObj = ridesInfo[0]
                // Builds one picture list per station from its pointImage, a single URL or
                // comma-separated URLs; a lone URL gets index 0 and split URLs get the station
                // index.
                mergeRideStaionList.forEachIndexed { index, it ->
                    mPictureList.clear()
                    // pointImage must be non-null; an empty string adds no pictures for that
                    // station.
                    if (it.pointImage?.length!!> 0){
                        if (!it.pointImage!!.contains(",",true)){
                            mPictureList.add(Picture(0,it.pointImage!!))
                        }else {
                            val items = it.pointImage!!.split(",")
                            println(items)
                            val pictureUrls: ArrayList<String> = ArrayList(items)
                            for (picture in pictureUrls) {
                                if (!mPictureList.contains(Picture(0, picture))) {
                                    mPictureList.add(Picture(index, picture))
                                } else {
                                    Log.e("addPicture", "already")
                                }
                            }
                        }
                    }
                    var unique = HashSet<String?>()
                    // Keeps the first picture for each URL, so "a.jpg,b.jpg,a.jpg" yields a.jpg
                    // and b.jpg. The result is a new list, so it survives the clear of
                    // mPictureList for the next station.
                    mDisPictureList = mPictureList.filter { unique.add(it.url) } as ArrayList<Picture>
                    stationsList.add(it.name!!)
                    picturesList.add(mDisPictureList)
                }
                Log.d("currentRideObj_n", this.currentRideObj.toString())
                Log.d("stationsList", mergeRideStaionList.toString())
                Log.d("stationsList1", stationsList.toString())
                break
            }
        }
        try {
            if (ridesInfo.size > 0 && stationsList.size > 0) {
                // n rides have n-1 stops, so the last ride gets no name: with 3 rides, indexes 0
                // and 1 take stationsList[0] and [1]. A shorter stationsList throws here, the
                // catch logs it and the later rides keep their old names.
                for (j in 0 until ridesInfo.size - 1) {
                    ridesInfo[j].stationName = stationsList[j]
                    if (picturesList.size > j) {
                        ridesInfo[j].pictureList = picturesList[j]
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.d("MergeRide",e.message.toString())
        }
        Log.d("ridesInfo", ridesInfo.toString())
        adaptar?.notifyDataSetChanged()
    }
    private fun setTheme() {
        isDarkmode?.let {
            if (it) {
                setDarkModeUi()
            } else {
                setLightModeUi()
            }
        }
    }

    private fun setLightModeUi() {
        activity?.resources?.let {
            requireView().findViewById<RelativeLayout>(R.id.rootMerge).setBackgroundColor(it.getColor(R.color.bg_mbp))
        }
        activity?.resources?.let {
            requireView().findViewById<AppBarLayout>(R.id.appbarEdtMerge).setBackgroundColor(it.getColor(R.color.white))
        }
        requireView().findViewById<RelativeLayout>(R.id.back_imagem).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.bg_mbp)
        val imgDone = requireView().findViewById<ImageView>(R.id.ivBack)
        setTintColors(imgDone, R.color.textLabel)
        requireView().findViewById<TextView>(R.id.textTitle).setTextColor(resources.getColor(R.color.textLabel))
    }

    private fun setDarkModeUi() {
        activity?.resources?.let {
            requireView().findViewById<RelativeLayout>(R.id.rootMerge).setBackgroundColor(it.getColor(R.color.dark_mbp))
        }
        activity?.resources?.let {
            requireView().findViewById<AppBarLayout>(R.id.appbarEdtMerge).setBackgroundColor(it.getColor(R.color.bg_tab_dark))
        }
        requireView().findViewById<RelativeLayout>(R.id.back_imagem).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.dark_mbp)
        val imgDone = requireView().findViewById<ImageView>(R.id.ivBack)
        setTintColors(imgDone, R.color.dark_tabSelected)
        requireView().findViewById<TextView>(R.id.textTitle).setTextColor(resources.getColor(R.color.dark_tabSelected))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_merge_rides, container, false)
    }
    /**
     * Row clicks record the row and ride, then act by type. 10 and 11 add to or remove from
     * mergeList, and 21 with non-empty text sets the station name and resets the Done label. 101
     * clears the pictures before opening the chooser, and 102 opens it directly.
     */
    private fun setRecycleview() {
        requireView().findViewById<RecyclerView>(R.id.recMergeRides).layoutManager =
            LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recMergeRides).setHasFixedSize(true)
        adaptar = RidesAdapter(requireActivity(), object : ItemClickString<RideListInfoModel.Ride> {
            override fun onItemClicked(
                obj: RideListInfoModel.Ride,
                type: Int,
                position: Int,
                value: String
            ) {

                SelectedpositionForPicture = position
                currentRideObj = obj
                when (type) {
                    10 ->{
                        mergeList.add(obj)
                    }
                    11 ->{
                        mergeList.remove(obj)
                    }
                    21 -> {
                        if (value.isNotEmpty()) {
                            adaptar?.setStations(currentRideObj!!, value)
                            requireView().findViewById<TextView>(R.id.textDoneT).text =
                                requireActivity().resources.getString(
                                    R.string.BTN_DONE
                                )
                        }
                    }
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
        requireView().findViewById<RecyclerView>(R.id.recMergeRides).adapter = adaptar
    }
    private fun setOnClickListeners() {
        requireView().findViewById<RelativeLayout>(R.id.back_imagem).setOnClickListener {
            UtilsJva.hideKeyboard(activity as Activity?)
            (activity as Activity?)?.onBackPressed()
        }
        // In new-merge mode this builds one StationPoint per adjacent pair of selected rides; in
        // edit mode it rebuilds the existing station points with the edited names and pictures.
        requireView().findViewById<TextView>(R.id.textDoneT).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                UtilsJva.hideKeyboard(activity as Activity?)
                if (!forEDit!!){
                var mergedStationPoint: ArrayList<StationPoint> = ArrayList()
                    rideIdList = ArrayList()
                    // Sorting puts consecutive rides in id order: selecting 12, 5 and 9 gives
                    // rideIdList [5, 9, 12] and stops (5,9) with order 1 and (9,12) with order 2.
                    var rideDuplicateList = mergeList.sortedBy {
                        it.rideId
                    }
                    rideDuplicateList.forEach {
                        rideIdList.add(it.rideId!!)
                    }
                for (i in 0 until rideDuplicateList.lastIndex) {
                    var rideImageList = ArrayList<String>()
                    if (i + 1 < rideDuplicateList.size) {
                        var selectMergeList: ArrayList<Int> = ArrayList()
                        selectMergeList.add(rideDuplicateList[i].rideId!!)
                        selectMergeList.add(rideDuplicateList[i+1].rideId!!)
                        // Only the file name of each local path is kept and placed under END_POINT
                        // + FOLDER_NAME, the same folder and key that uploadImage uses.
                        rideDuplicateList[i].pictureList.forEach {
                            val file = File(it.url)
                            rideImageList.add(
                                SharedPreferenceManager.read("END_POINT", "") +
                                        SharedPreferenceManager.read("FOLDER_NAME", "") + File.separator + file.getName()
                            )
                        }
                        // The stop's position is the last coordinate of ride i, so that ride's
                        // latlong must be loaded and non-empty.
                        mergedStationPoint.add(
                            StationPoint(
                                rideDuplicateList[i].stationName ?: "",
                                i + 1, rideImageList,rideDuplicateList[i].latlong!![rideDuplicateList[i].latlong!!.size-1].latitude!!,
                                rideDuplicateList[i].latlong!![rideDuplicateList[i].latlong!!.size -1].longitude!!,selectMergeList,
                                rideDuplicateList[i].latlong!![rideDuplicateList[i].latlong!!.size -1].timestamp!!))
                    }
                }
                // A single selected ride gives no stops, and isValidName then keeps its previous
                // value, which starts as false, so no request is sent.
                for (point in mergedStationPoint) {
                    if (point.name.isNullOrEmpty()) {
                        isValidName = false
                        Toast.makeText(requireContext(), "Please enter point name ", Toast.LENGTH_LONG)
                            .show()
                        break
                    } else {
                        isValidName = true
                    }
                }
                // selectedDevice must be numeric for toLong.
                var mergeRequest = MergeRideRequest(rideIdList,selectedDevice.toLong(),mergedStationPoint)
                    Log.d("JSOOOON Merge",Gson().toJson(mergeRequest).toString())
                    mergeStationPoints.stationPoint.clear()
                    if (isValidName){
                        viewmodel.mergeRide(mergeRequest)
                    }
            } else {
                var updatedStationsList = ArrayList<com.apps.motwi.model.rides.StationPoint>()
                // Ride i's name and pictures are sent with the id of reversedMergeStations[i]:
                // stations [A, B] for 3 rides pair ride 0 with B and ride 1 with A.
                var reversedMergeStations = mergeRideStaionList.reversed()
                // Runs n-1 times for n rides, one per stop; the picture URLs are sent as they are
                // stored, unlike the new-merge path.
                for (i in 0..ridesInfo.lastIndex - 1) {
                    mPictureList.clear()
                    mImageList = ArrayList()
                    ridesInfo[i].pictureList.forEach {
                        mImageList.add(it.url.toString())
                    }
                    updatedStationsList.add(com.apps.motwi.model.rides.StationPoint(reversedMergeStations[i].id,
                    ridesInfo[i].stationName,mImageList))
                }
                mergeStationPoints.stationPoint = updatedStationsList
                // Becomes 0 if any stop name is null or empty, which blocks the update and shows a
                // toast instead.
                var isNameValid = 1
                for (point in mergeStationPoints.stationPoint){
                    if (point.name.isNullOrEmpty()){
                        isNameValid = 0
                    }
                }
                Log.d("JSOOOON Update",Gson().toJson(mergeStationPoints).toString())
                if (isNameValid == 1){
                    viewmodel.updateMergeRide(mergeStationPoints)
                } else {
                    Toast.makeText(requireContext(), "Please enter point name ", Toast.LENGTH_LONG)
                        .show()
                }

            }
            }
        })
    }

    private fun chooseGallaryNdCamera() {
        showBottomSheetDialog()
    }

    /**
     * Makes sure the ride has a picture list, then asks the adapter to show the pictures on row
     * SelectedpositionForPicture; a row must have been clicked first so that currentRideObj is
     * set.
     */
    private fun load_Image(pictures:ArrayList<Picture>) {
        Log.e("SelectedPAth",pictures.toString())
        Log.e("currentRideObj-path",currentRideObj.toString())
        Log.e("currentRideObj-pictures",mPictureList.toString())
        if (currentRideObj?.pictureList != null) {
            adaptar?.setPictureList(SelectedpositionForPicture, currentRideObj!!,pictures)

        } else {
            currentRideObj?.pictureList = ArrayList()
            adaptar?.setPictureList(SelectedpositionForPicture, currentRideObj!!,pictures)

        }
    }
    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals GRANTED only when all
     * three are granted; any denial, for example a sum of -1, triggers the request.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) +
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) +
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                MY_PERMISSIONS_REQUEST_CODE
            )
        } else {
            showBottomSheetDialog()
        }
    }

    /**
     * Any result for MY_PERMISSIONS_REQUEST_CODE reopens the chooser, whether or not the
     * permission was granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == MY_PERMISSIONS_REQUEST_CODE) {
            showBottomSheetDialog()
        }
    }

    /**
     * Each choice clears mPictureList first, so every pick starts from an empty list; type 1 opens
     * the gallery and any other type opens the camera.
     */
    private fun showBottomSheetDialog() {
        BottomSheetUtil(requireActivity(), resources.getString(R.string.choose_action),
            object : onSingleItemClick{
                override fun onClick(str: String, type: Int) {
                    if (mPictureList != null) {
                        mPictureList.clear()
                    }
                    if (type == 1) {
                        showGalarryIntent()
                    } else {
                        showCameraIntent()
                    }
                }

            }
        , false)

    }
    private fun showCameraIntent() {

        // Without camera permission, this requests it instead, and the permission result reopens
        // the chooser.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            var cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(cameraIntent, REQUEST_IMAGE)
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA)
                ,
                MY_PERMISSIONS_REQUEST_CODE
            )
        }
    }
    private fun showGalarryIntent() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
        startActivityForResult(intent, REQUEST_IMAGE_GALLARY)
    }
    /**
     * requestCode 1001 with RESULT_OK leaves the screen; the two image codes add the picked file
     * to mPictureList, show it and upload it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {

            if (resultCode == Activity.RESULT_OK) {
                requireActivity().onBackPressed()
            }
        } else if (requestCode == REQUEST_IMAGE_GALLARY) {
            if (resultCode == Activity.RESULT_OK) {
                // A result with no URI, or a URI with no resolvable path, is ignored.
                val uri = data?.data ?: return
                val filePath = getRealPathFromURI(uri) ?: return
                val file = File(filePath)
                mPictureList.add(Picture(0,file.path.toString()))
                load_Image(mPictureList)
                uploadImage(file)
            }

        } else if (requestCode == REQUEST_IMAGE) {

            if (resultCode == Activity.RESULT_OK) {
                try {
                    val selectedImage: Bitmap
                    // ACTION_IMAGE_CAPTURE with no output URI returns a small bitmap in the "data"
                    // extra; it is saved to MediaStore to get a file path for the upload.
                    selectedImage = data!!.extras!!.get("data") as Bitmap
                    val tempUri: Uri = getImageUri(requireContext().applicationContext, (selectedImage))!!
                    val filePath1 = getRealPathFromURI( tempUri)

                    val file = File(filePath1!!)
                    mPictureList.add(Picture(0,file.path.toString()))
                    load_Image(mPictureList)
                    uploadImage(file)
                } catch (e: IOException) {
                    e.printStackTrace()
                    Log.e("Image2", e.message.toString())
                }
            }
        }
    }
    fun getRealPathFromURI(uri: Uri?):String? {
        // This reads the DATA column of the MediaStore row. A provider that names no file (no
        // cursor, no DATA column or no row) gives the path FileUtils finds or copies instead.
        // The cursor is closed once read.
        requireContext().contentResolver.query(uri!!, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (index >= 0 && cursor.moveToFirst()) return cursor.getString(index)
        }
        return FileUtils.getPath(requireContext(), uri)
    }
/**
 * Saves the bitmap to MediaStore with the title "Title" and returns the URI string that
 * insertImage gives back.
 */
fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
    val bytes = ByteArrayOutputStream()
    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
    return Uri.parse(path)
}
    /**
     * Uploads to the bucket path BUCKET_NAME/FOLDER_NAME with the file name as key and public read
     * access. For example, /x/img.jpg is stored as img.jpg, matching the URL the Done button
     * builds. The listener only logs, and the merge does not wait for the upload.
     */
    private fun uploadImage(file: File?) {
        // Upload images to S3 bucket with Transfer Utility
        val transferUtility = TransferUtility.builder()
            .context(requireContext())
            .s3Client(s3Client)
            .build()
        val uploadObserver = transferUtility.upload(
            SharedPreferenceManager.read(
                "BUCKET_NAME",
                ""
            ) + File.separator + SharedPreferenceManager.read("FOLDER_NAME", ""),
            file!!.name, file, CannedAccessControlList.PublicRead
        )
        uploadObserver.setTransferListener(object : TransferListener {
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
                Log.d("error", "$ex")
            }
        })


    }

    /**
     * Replaces this device's cached rides with ridesInfo on a background thread, then trims the
     * cache: 130 rows gives toDel = 30 passed to deleteAbove100.
     */
    inner class PutFirstRideInfoTask : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String {
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao().deleteRidesInfoAll(selectedDevice)
            Log.d("sizeOfList", "" + ridesInfo.size)
            // The insert runs in a coroutine that is awaited, so the count read below sees the
            // new rows.
            runBlocking(Dispatchers.IO) {
                try {
                    MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao().insertRidesInfo(ridesInfo)

                } catch (e: Exception) {
                    Log.e(TAG, e.message, e)
                }
            }

            val ridesInfo_s =
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao().getRidesInfo(selectedDevice)
            Log.d("ttal", selectedDevice+"ttalPutFirstRideInfoTask" + ridesInfo_s.size)
            if (ridesInfo_s.size > 100) {
                val toDel = ridesInfo_s.size - 100
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao().deleteAbove100(selectedDevice,toDel)
            }
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }

    /**
     * Writes the loaded coordinates for currentRideId off the main thread; onPostExecute continues
     * the chain on the main thread through setRideCoordinat.
     */
    inner class PutCoordinatesTask : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String {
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
     * Loads this device's cached rides, shows them and starts startFirstSync. When isOnlineData is
     * set, it also asks the view model for data from the first ride's id, or -1 when the cache is
     * empty.
     */
    inner class GettFirstRideInfoTask : AsyncTask<Void, Void, List<RideListInfoModel.Ride>>() {
        override fun doInBackground(vararg params: Void?): List<RideListInfoModel.Ride> {
            val ridesInfo_s =
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).RideDao().getRidesInfo(selectedDevice)
            return ridesInfo_s
        }

        override fun onPostExecute(result: List<RideListInfoModel.Ride>?) {
            super.onPostExecute(result)
            result?.let {
                if (it.size > 0) {
                    Log.d("CurrentRidss", "null" + isRideCoordinateLoading)
                    ridesInfo.clear()
                    ridesInfo.addAll(result)
                   adaptar?.setList(ridesInfo)
                    startFirstSync()
                    requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
                    Log.d("ttal", ridesInfo.size.toString())
                    Log.d("ridesData1", ridesInfo.toString())
                } else {
                    ridesInfo.clear()
                    adaptar?.setList(ridesInfo)
                    requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
                }
            }
            if (isOnlineData) {
                if (ridesInfo.isNotEmpty()) {
                    ridesInfo[0].rideId?.let {
                        rideID = ridesInfo[0].rideId!!
                        Log.d("Ridedd", rideID.toString())
                        viewmodel.getData(selectedDevice, rideID, true)
                    }
                } else {
                    viewmodel.getData(selectedDevice, -1, true)
                }
            }
            Log.d("ridesData2", result.toString())
        }
    }
    override fun onStartCall() {
        requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.VISIBLE
    }

    /**
     * type is the view model's request name; each success leaves this screen and sets
     * isBackFromMergeRide on the host class.
     */
    override fun onSuccess(type: String, strResponse: String) {
        requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
            if (type.equals("MergeRide")){
            Toast.makeText(requireContext(), this.resources.getString(R.string.trip_merge_success), Toast.LENGTH_LONG)
                .show()
            NewMenu2Activity.isBackFromMergeRide = true
            // going back detaches this screen, so the host is taken first
            val host = activity as NewMenu2Activity?
            (activity as Activity?)?.onBackPressed()
                host?.refreshList(rideIdList)
        } else if (type.equals("UpdateMergeRide")){
                // The server's response text is shown as the toast.
                Toast.makeText(requireContext(),strResponse,Toast.LENGTH_LONG).show()
                val host = activity as NewMenu2Activity?
                (activity as Activity?)?.onBackPressed()
                NewMenu2Activity.isBackFromMergeRide = true
                host?.addFragmentRidesList()

        } else if (type.equals("MergeRideInfo")) {
            val host = activity as NewMenu2Activity?
            (activity as Activity?)?.onBackPressed()
                NewMenu2Activity.isBackFromMergeRide = true
                host?.addFragmentRidesList()
        }
    }

    override fun onError(type: String, message: String) {
        requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
        // Any failure shows the error text; closing the dialog does nothing further.
        Error_retryDialog(requireContext(),resources.getString(R.string.ERROR_TITLE), message, object :
            OnDialogClose {
            override fun onClose() {
            }
        })
    }
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MergeRidesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
