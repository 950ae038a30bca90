/*
 * Lets the signed-in user pick friends and either create a new group chat thread in Firestore or,
 * while ActivityPrivateChatGroup.isAddMember is set, merge the picked friends into the existing
 * thread named by ActivityPrivateChatGroup.threadID. Friends arrive through FriendsViewmodel
 * LiveData, or from the Room cache when the view model reports local data. They fill friendList,
 * which the search box filters, and tapping rows moves friends into groupList, which drives the
 * selection strip, the bold count title and the Create button. Create writes the thread document,
 * then records the thread id in each member's users document; on the create path it also sends the
 * member request, and the "sendGroupRequest" success callback opens ActivityPrivateChatGroup. An
 * optional avatar is picked through ImagePickerActivity and uploaded at once, and the returned URL
 * waits in gropuImg for the thread write.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.apps.motwi.R
import com.apps.motwi.Uploadfcmimage
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatThreads
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.ui.adapters.FriendsAdapter
import com.apps.motwi.ui.adapters.GroupListAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.FileUtils
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.ProgressDialogUtils
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.apps.motwi.viewmodel.FriendsViewmodel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

import kotlinx.android.synthetic.main.activity_create_group_step1.*

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Calendar

import okhttp3.MultipartBody

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateGroupStep1Activity : BaseNetworkActivity(), onApiCall, ProgressRequestBody.UploadCallbacks,
    BaseNetworkActivity.OnNetworkListener {

    /**
     * Built in onCreate from FriendFactory; it supplies the friend lists and sends the group
     * member request.
     */
    lateinit var viewmodel: FriendsViewmodel
    /**
     * Receives the upload progress, error and finish callbacks that ProgressRequestBody reports
     * for the avatar upload.
     */
    lateinit var progressDialogUtils: ProgressDialogUtils

    /**
     * Replaced in onCreate by the stored ISDARKMODEENBLE preference, which defaults to true, and
     * read once to choose the MBP light or dark palette.
     */
    private var isDarkMode: Boolean? = true
    /**
     * The signed-in user's id as text, read from shared preferences; it becomes the creator key in
     * the thread's users map and the users document that is updated.
     */
    private var sourceId = ""
    /**
     * Assigned in setRecycleview. The observers registered earlier in onCreate only deliver once
     * the activity is started, and by then this adapter exists.
     */
    private lateinit var FriendListAdapter: FriendsAdapter
    /**
     * Built only after a thread write succeeds. onSuccess forwards it to the chat screen, and the
     * retry in onError reads its threadDocId.
     */
    var chatMessage: ChatMessage? = null

    /**
     * Full list of loaded friends. search filters into a separate list, so this one keeps every
     * friend across keystrokes.
     */
    val friendList: ArrayList<Friend> = ArrayList()

    /**
     * Set to true when the server list arrives and to false when the view model switches to cached
     * data.
     */
    private var isOnlineData = true
    private val MY_PERMISSIONS_REQUEST_CODE: Int = 1092
    /**
     * Request code that onActivityResult matches to accept the cropped image from
     * ImagePickerActivity.
     */
    private val REQUEST_IMAGE = 100
    var pos = -1
    private lateinit var groupAdapter: GroupListAdapter
    /**
     * Friends currently selected for the group, in the order they were tapped; it feeds both the
     * horizontal strip and the Firestore writes.
     */
    val groupList: ArrayList<Friend> = ArrayList()
    var userArray = ArrayList<Int>()
    /**
     * Admin user ids of the selected friends, rebuilt after the thread write so that a retry in
     * onError resends the same ids.
     */
    var memberIds = ArrayList<Int>()
    /**
     * Resolved on first use, which is the first createCollection or addThreadInUSer call.
     */
    private val db: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }
    /**
     * URL of the uploaded avatar. It stays empty until an upload returns status 1, and Create
     * writes whatever value it holds at that moment.
     */
    var gropuImg: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Preferences must be initialised before the dark-mode and userId reads below.
        SharedPreferenceManager.init(this)
        progressDialogUtils = ProgressDialogUtils(this)
        window.statusBarColor = resources.getColor(R.color.paymentAppbar)
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        val application = application
        // The factory receives this activity, which implements onApiCall, together with the
        // application.
        val factory = FriendFactory(application, this)



        // sourceId is only replaced when a non-empty id is stored; otherwise it keeps its empty
        // start value.
        if (SharedPreferenceManager.read("userId", "") != "") {
            sourceId = SharedPreferenceManager.read("userId", "").toString()
            Log.e("sourceId",sourceId) }


        // Observers are attached before the first fetch, so the response is not missed.
        viewmodel = ViewModelProviders.of(this, factory).get(FriendsViewmodel::class.java)
        setOnNetworkListener(this)
        initObserver()

        //getData from Server
        viewmodel.getFrindRequest()


        // The MBP palette is applied before the selection check below, so that check has the last
        // word on whether the count title is visible.
        topLayout.visibility = View.VISIBLE

        if (isDarkMode!!) {
            setDarkThemeMBP()
        } else {
            setLightThemeMBP()
        }


        // Each keystroke removes the search icon, hides iv_close and refilters the whole
        // friendList.
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                edt_search.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            override fun afterTextChanged(editable: Editable) {
                Log.d("text", editable.toString())
                iv_close.visibility = View.GONE
                search(editable.toString())
            }
        })




        // A non-blank name always proceeds. A blank name shows an error when creating, but passes
        // in add mode, where the title is copied from the stored thread instead.
        txtCreate.setOnClickListener {

            if (Utils.isValidString(edt_groupname.text.toString().trim())) {
                UtilsJva.ShowProgressBar(this@CreateGroupStep1Activity)
                edt_groupname.setError(null)
                createCollection()
            } else if (!ActivityPrivateChatGroup.isAddMember) {
                edt_groupname.setError(resources.getString(R.string.plzEnterGroupname))
             }
            else
            {
                UtilsJva.ShowProgressBar(this@CreateGroupStep1Activity)
                createCollection()
            }



            Log.e("AddMember",edt_groupname.text.toString()+ ActivityPrivateChatGroup.threadID+memberIds)
        }

        back_image.setOnClickListener {
            onBackPressed()
        }
        // Picking an avatar goes through the permission check first. Only when all three
        // permissions are held does the picker sheet appear.
        addImageLayout.setOnClickListener {
            checkPermissions()
        }

        setRecycleview()



        // Bold count title: for 3 selected friends the text is "3 " plus the label, with
        // characters 0 to 1 in bold.
        if (groupList.size > 0) {

            val wordToSpan: Spannable =
                SpannableString(groupList.size.toString() + " " + resources.getString(R.string.TITLE_SELECTED_FRIEND_COUNT))
            wordToSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                groupList.size.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            request_titile.text = wordToSpan
            txtCreate.visibility = View.VISIBLE
            request_titile.visibility = View.VISIBLE
            rec_group_list.visibility = View.VISIBLE
        } else {
            // With nothing selected, the search area stays visible and the count title is hidden.
            topLayout.visibility = View.VISIBLE
            request_titile.visibility = View.GONE

        }
    }


    /**
     * Builds the users map, keyed by user id as text with the value true, plus the meta map, and
     * writes them as a ChatThreads document. With no add mode, a new document is created and the
     * member request follows. In add mode, the existing document is read and the new users are
     * merged into it. Every branch ends by hiding the progress bar that the Create click showed.
     */
    private fun createCollection() {

        val list = java.util.HashMap<String, Any>()
        val userTimesList = java.util.HashMap<String, Long>()
        val meta = java.util.HashMap<String, Any>()
        var threadsModel = ChatThreads()
         if (!ActivityPrivateChatGroup.isAddMember) {


             // document() with no argument generates a fresh id locally, so ref.id can be copied
             // into the model before anything is written.
             val ref = db.collection("threads").document()
             // The creator is added to the users map next to the selected friends.
             list.put(sourceId, true)
             userTimesList.put(sourceId, 0)


             meta["title"] = edt_groupname.text.toString()
             meta["avatar"] = gropuImg
             // createdBy and adminIDs are stored as numbers, while the users map keys are the same
             // ids as text.
             meta["createdBy"] = sourceId.toLong()
             meta["adminIDs"] = listOf(sourceId.toLong())


             // Keys come from adminUser.id, and a repeated friend collapses into one map entry.
             // For example, creator 5 with friends 7 and 9 gives users {"5": true, "7": true, "9":
             // true}.
             for (friendList in groupList) {
                 list.put(friendList.user.adminUser.id.toString(), true)
                 userTimesList.put(friendList.user.adminUser.id.toString(), 0)
             }



             threadsModel.id = ref.id
             // The creation time comes from the device clock.
             threadsModel.createdOn = Calendar.getInstance().time
             threadsModel.type = "group"
             threadsModel.users = list
             threadsModel.meta = meta
             Log.e("in 00", ref.id + "<<" + threadsModel.id)

             // set without merge writes the whole document; the document is new here.
             ref.set(threadsModel).addOnSuccessListener {

                 // chatMessage carries the new thread to the chat screen once the member request
                 // succeeds.
                 val docId = threadsModel.id
                 chatMessage = ChatMessage()
                 chatMessage!!.threadDocId = docId
                 chatMessage!!.groupName = edt_groupname.text.toString().trim()
                 chatMessage!!.groupUrl = gropuImg
                 chatMessage!!.createdBy = sourceId.toLong()
                 chatMessage!!.adminIDs = listOf(sourceId.toLong())
                 // Links the thread to the creator and each selected friend. Those writes run in
                 // parallel with the member request below.
                 addThreadInUSer(docId)
                 Log.e("in", "Message Sent" + chatMessage)
                 Log.e("in createCollection", "Message Sent")



                 UtilsJva.HideProgressBar()
                 // memberIds is cleared first, so repeated creates do not pile up ids.
                 memberIds.clear()
                 for (member in groupList) {
                     val iD: Int = member.user.adminUser.id
                     memberIds.add(iD)

                 }
                 // The name passed here is untrimmed, while chatMessage.groupName is trimmed.
                 viewmodel.sendGroupMemberRequest(edt_groupname.text.toString(),docId,memberIds)



             }.addOnFailureListener {
                 UtilsJva.HideProgressBar()
                 Log.e("in", "fail" + it.localizedMessage)
             }


         }
         else
         {
             // The flag is reset once the merged write succeeds or this screen is left, so the next
             // visit to this screen takes the create path unless it is set again.
             val ref = db.collection("threads").document(ActivityPrivateChatGroup.threadID)
             // The existing thread is read first so that its title and avatar can be copied into
             // the meta map being written.
             ref.get().addOnCompleteListener {
                 if (it.isSuccessful) {
                     // Title and avatar are converted with toString, so a missing field is stored
                     // as the text "null".
                     val storedMeta = it.result!!.get("meta") as HashMap<String, Any>
                     meta.put("title", storedMeta.get("title").toString())
                     meta.put("avatar", storedMeta.get("avatar").toString())



                     // Only the newly picked friends go into the users map. Because of the merge
                     // below, users already in the stored map stay.
                     for (friendList in groupList) {
                         list.put(friendList.user.adminUser.id.toString(), true)
                         userTimesList.put(friendList.user.adminUser.id.toString(), 0)
                     }

                     // The id is taken from the document's own "id" field rather than from ref.id.
                     threadsModel.id = it.result!!.get("id").toString()
                     threadsModel.type = "group"
                     threadsModel.users = list
                     threadsModel.meta = meta

                     Log.e("in 00", ref.id + "<<" + threadsModel.id)

                     // With SetOptions.merge, nested maps are merged field by field. Stored meta
                     // fields other than title and avatar, such as createdBy and adminIDs, are
                     // left untouched.
                     ref.set(threadsModel, SetOptions.merge()).addOnSuccessListener {

                         val docId = threadsModel.id
                         chatMessage = ChatMessage()
                         chatMessage!!.threadDocId = docId
                         chatMessage!!.groupName = edt_groupname.text.toString().trim()
                         chatMessage!!.groupUrl = gropuImg
                         chatMessage!!.createdBy = sourceId.toLong()
                         chatMessage!!.adminIDs = listOf(sourceId.toLong())
                         // In add mode no member request is sent. The thread is linked to the
                         // users, the flag is cleared, and RESULT_OK is returned to the previous
                         // screen.
                         addThreadInUSer(docId)
                         Log.e("in", "Message Sent" + chatMessage?.threadDocId)
                         Log.e("in createCollection", "Message Sent")
                         UtilsJva.HideProgressBar()
                         ActivityPrivateChatGroup.isAddMember=false
                         setResult(Activity.RESULT_OK)
                         onBackPressed()


                     }.addOnFailureListener {
                         UtilsJva.HideProgressBar()
                         Log.e("in", "fail" + it.localizedMessage)
                     }




                 } else {

                     // A failed read only hides the progress bar; no message is shown.
                     UtilsJva.HideProgressBar()

                 }
             }




         }

    }


    /**
     * Adds threadDoc to the "threads" map of the creator's users document and of each selected
     * friend's. Because of SetOptions.merge, the thread ids already stored there remain. Every
     * write completes independently. Each completion hides the progress bar, and each failure
     * shows its own "Something went wrong." snackbar.
     */
    private fun addThreadInUSer(threadDoc: String) {

        val userDocRef = db.collection("users").document(sourceId)
        val userTimesList1 = java.util.HashMap<String, Boolean>()
        userTimesList1.put(threadDoc, true)
        val map1 = hashMapOf(
            ("threads" to userTimesList1)
        )
        userDocRef.set(map1, SetOptions.merge()).addOnCompleteListener { task ->
            if (task.isSuccessful) {

                UtilsJva.HideProgressBar()
                Log.e("in", "sent msg in user thread --")

            } else {
                UtilsJva.HideProgressBar()

                Snackbar.make(
                    findViewById(android.R.id.content),
                    "Something went wrong.",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }


        // Friend documents are keyed by adminUser.id, the same id used in the thread's users map,
        // and every write is issued without waiting for the others.
        for (child in groupList) {
            val userDocRef =
                db.collection("users").document(child.user.adminUser.id.toString())

            userDocRef.set(map1, SetOptions.merge()).addOnCompleteListener { task ->
                if (task.isSuccessful) {

                    UtilsJva.HideProgressBar()
                    Log.e("in", "sent msg in user thread --")

                } else {
                    UtilsJva.HideProgressBar()

                    Snackbar.make(
                        findViewById(android.R.id.content),
                        "Something went wrong.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }


    }




    /**
     * Works out whether the camera and both storage permissions are held. If they are, it opens
     * the picker sheet; if not, it either requests them or points the user to app settings.
     */
    private fun checkPermissions() {
        val camera =
            ContextCompat.checkSelfPermission(this@CreateGroupStep1Activity, Manifest.permission.CAMERA)
        val storage =
            ContextCompat.checkSelfPermission(this@CreateGroupStep1Activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        val storage2 =
            ContextCompat.checkSelfPermission(this@CreateGroupStep1Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)


        // Check if the Camera permission is already available.
        if (camera + storage + storage2 != PackageManager.PERMISSION_GRANTED
        ) {
            // Camera permissions is not granted.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this@CreateGroupStep1Activity,
                    Manifest.permission.CAMERA
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                this@CreateGroupStep1Activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                this@CreateGroupStep1Activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                this@CreateGroupStep1Activity,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_PERMISSIONS_REQUEST_CODE
                )

            } else {

                val snakbar = Snackbar.make(
                    root, getString(R.string.permissionRequired),
                    Snackbar.LENGTH_LONG
                )
                    .setAction(getString(R.string.BTN_SETTINGS)) {
                        //open application settings
                        val intent = Intent()
                        // Opens this app's details page in system settings, where the user can
                        // grant the permissions by hand.
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }

                val mainTextView =
                    snakbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                // Snackbar text and action are drawn white on the accent background.
                mainTextView.setTextColor(Color.parseColor("#FFFFFF"))
                snakbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                val snackBarView = snakbar.view
                snackBarView.setBackgroundColor(resources.getColor(R.color.colorAccent))
                snakbar.show()
            }
        } else {
            ShowBottomSheetDialog()
        }

    }

    /**
     * The sheet's callback maps type 1 to the gallery and any other type to the camera.
     */
    private fun ShowBottomSheetDialog() {
        val title = resources.getString(R.string.choose_action)
        var click = object : onSingleItemClick {
            override fun onClick(str: String, type: Int) {
                if (type == 1) {
                    showGalarryIntent()
                } else {
                    showCameraIntent()
                }
            }
        }
        BottomSheetUtil(this, title, click, false)
    }

    /**
     * Asks ImagePickerActivity for option 0 with a locked 1:1 crop and output capped at 1000 by
     * 1000 pixels. The cache is cleared first, and the result returns under REQUEST_IMAGE.
     */
    private fun showCameraIntent() {
        ImagePickerActivity.clearCache(this@CreateGroupStep1Activity)

        val intent = Intent(this@CreateGroupStep1Activity, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1) // 16x9, 1x1, 3:4, 3:2
        intent.putExtra("aspect_ratio_Y", 1)

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)

        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Same as the camera request but with option 1 and no size cap extras; the crop is still
     * locked to 1:1.
     */
    private fun showGalarryIntent() {
        ImagePickerActivity.clearCache(this@CreateGroupStep1Activity)

        val intent = Intent(this@CreateGroupStep1Activity, ImagePickerActivity::class.java)
        intent.putExtra(
            "image_picker_option",
            1
        )

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1) // 16x9, 1x1, 3:4, 3:2
        intent.putExtra("aspect_ratio_Y", 1)
        startActivityForResult(intent, REQUEST_IMAGE)
    }





    /**
     * Shows the picked image in place of the camera icon and starts the upload straight away, not
     * when Create is tapped.
     */
    private fun load_Image(path: String) {
        Log.e("SelectedPAth", path)
        ivCamera.visibility = View.GONE
        ivImage.visibility = View.VISIBLE
        loadImage(ivImage, path)
        uploadImage(path)
    }


    /**
     * Uploads the file as a multipart "file" part through postImageFcm and stores the returned URL
     * in gropuImg. ProgressRequestBody reports progress to this activity's UploadCallbacks
     * methods. With no network, only a snackbar is shown.
     */
    fun uploadImage(FilePathStr: String) {

        if (Utils.isNetworkConnected(this)) {

            val file = File(FilePathStr)
            var fileName: String? = ""
            fileName = file.name
            // Spaces become underscores and slashes are dropped, so "my pic.jpg" is sent as
            // "my_pic.jpg".
            fileName = fileName.replace(" ", "_").replace("/", "")
            val fileBody = ProgressRequestBody(file, "image/*", this)

            // An empty file name gives a null part instead of a form field.
            val filePart =
                if (fileName == "") null else  MultipartBody.Part.createFormData("file", "" + fileName, fileBody)




            UtilsJva.ShowProgressBar(this)
            try {
                ApiUtils.getInstance().postImageFcm(
                    filePart

                )
                    .enqueue(object : Callback<ServerResponse<Uploadfcmimage>> {
                        override fun onResponse(
                            call: Call<ServerResponse<Uploadfcmimage>>,
                            response: Response<ServerResponse<Uploadfcmimage>>
                        ) {

                            Log.d("response", response.body().toString())
                            UtilsJva.HideProgressBar()
                            if (response.body() != null) {
                                try {

                                    // status 1 means success; any other status shows the server's
                                    // message.
                                    if (response.body()!!.status == 1) {

                                        val uRlModel: Uploadfcmimage = response.body()!!.result!!
                                        gropuImg = uRlModel.url

                                    } else {
                                        Utils.showSnackbar(innerLayout, response.body()!!.message!!)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                Utils.showSnackbar(innerLayout, resources.getString(R.string.MSG_GENERAL_ERROR))
                            }
                        }

                        override fun onFailure(
                            call: Call<ServerResponse<Uploadfcmimage>>,
                            t: Throwable
                        ) {
                            UtilsJva.HideProgressBar()
                            Utils.showSnackbar(innerLayout, resources.getString(R.string.MSG_GENERAL_ERROR))
                        }
                    })



            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                UtilsJva.HideProgressBar()
            }
        } else {
            Utils.showSnackbar(innerLayout, getString(R.string.INTERNET_ALERT_MSG))

        }
    }


    private fun setLightTheme() {
        edt_search.setTextColor(resources.getColor(R.color.black))
        edt_search.setHintTextColor(resources.getColor(R.color.hintColor))
        request_titile.setTextColor(resources.getColor(R.color.black))
        text_nodata.setTextColor(resources.getColor(R.color.black))
        fried_titile.setTextColor(resources.getColor(R.color.black))
        addImageLayout.background = resources.getDrawable(R.drawable.switch_thumb_grey)
        ivCamera.setTintColors(R.color.white)
        edt_groupname.setTextColor(resources.getColor(R.color.black))
        edt_groupname.setHintTextColor(resources.getColor(R.color.black))
        edt_search.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_normal, 0, 0, 0)
        root.setBackgroundColor(resources.getColor(R.color.white))
        search_layout.background = resources.getDrawable(R.drawable.ic_send_btn_grey)
        topLayout.background = resources.getDrawable(R.drawable.transparant_radious_grey)

    }

    private fun setDarkTheme() {
        root.setBackgroundColor(resources.getColor(R.color.darkColor))
        request_titile.setTextColor(resources.getColor(R.color.white))
        fried_titile.setTextColor(resources.getColor(R.color.white))
        txtTitle.setTextColor(resources.getColor(R.color.white))
        text_nodata.setTextColor(resources.getColor(R.color.white))
        addImageLayout.background = resources.getDrawable(R.drawable.switch_thumb_black)
        ivCamera.setTintColors(R.color.white)
        edt_groupname.setTextColor(resources.getColor(R.color.white))
        edt_groupname.setHintTextColor(resources.getColor(R.color.white))
        edt_search.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0)
        request_titile.visibility=View.GONE
        search_layout.background = resources.getDrawable(R.drawable.ic_send_btn_grey)
        topLayout.background = resources.getDrawable(R.drawable.transparant_radious_black)
        edt_search.setTextColor(resources.getColor(R.color.black))
        edt_search.setHintTextColor(resources.getColor(R.color.hintColor))

    }

    /**
     * Light MBP palette: white rounded backgrounds, textLabel text and icon tints, and light
     * cursor drawables.
     */
    private fun setLightThemeMBP(){
        search_layout.background = resources.getDrawable(R.drawable.transparant_radious_white)
        topLayout.background = resources.getDrawable(R.drawable.transparant_radious_white)
        root.setBackgroundColor(resources.getColor(R.color.bg_mbp))

        edt_search.setTextCursorDrawable(resources.getDrawable(R.drawable.cursor_mbp))
        edt_groupname.setTextCursorDrawable(resources.getDrawable(R.drawable.cursor_mbp))

        txtTitle.setTextColor(resources.getColor(R.color.textLabel))
        request_titile.setTextColor(resources.getColor(R.color.textLabel))
        edt_groupname.setTextColor(resources.getColor(R.color.textLabel))
        edt_search.setTextColor(resources.getColor(R.color.textLabel))
        text_nodata.setTextColor(resources.getColor(R.color.textLabel))
        edt_search.setHintTextColor(resources.getColor(R.color.dark_tabSelected))
        edt_search.setHintTextColor(resources.getColor(R.color.lightblueTextLight))
        edt_groupname.setHintTextColor(resources.getColor(R.color.textLabel))
        fried_titile.setTextColor(resources.getColor(R.color.text_dark_all_vehicle))

        back_image.background=getResources()?.getDrawable(R.drawable.roundclose_light_mbp)

        ivBack.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textLabel));
        ivSearch.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textLabel));
        ivCamera.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textLabel));

        addImageLayout.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.bg_mbp))

    }

    /**
     * Dark MBP palette. It also makes the count title visible, but onCreate hides it again right
     * after while nothing is selected.
     */
    private fun setDarkThemeMBP(){
        request_titile.visibility=View.VISIBLE

        root.setBackgroundColor(resources.getColor(R.color.dark_mbp))

        appbarCg.setBackgroundColor(resources.getColor(R.color.bg_tab_dark))
        search_layout.background = resources.getDrawable(R.drawable.transparant_radious_black)
        topLayout.background = resources.getDrawable(R.drawable.transparant_radious_black)
        edt_groupname.setTextColor(resources.getColor(R.color.dark_tabSelected))
        text_nodata.setTextColor(resources.getColor(R.color.dark_tabSelected))
        request_titile.setTextColor(resources.getColor(R.color.dark_tabSelected))
        edt_groupname.setHintTextColor(resources.getColor(R.color.dark_tabSelected))
        edt_search.setTextColor(resources.getColor(R.color.dark_tabSelected))  //  input text
        edt_search.setHintTextColor(resources.getColor(R.color.dark_tabSelected))  // hint text
        edt_search.setHintTextColor(resources.getColor(R.color.lightblueTextLight))

        txtTitle.setTextColor(resources.getColor(R.color.dark_tabSelected))
        fried_titile.setTextColor(resources.getColor(R.color.text_dark_all_vehicle))


        edt_search.setTextCursorDrawable(resources.getDrawable(R.drawable.cursor_mbp_dark))
        edt_groupname.setTextCursorDrawable(resources.getDrawable(R.drawable.cursor_mbp_dark))

        back_image.background=getResources()?.getDrawable(R.drawable.roundclose_dark_mbp)


        ivBack.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        ivSearch.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.dark_tabSelected));
        ivCamera.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.dark_tabSelected));


        addImageLayout.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.dark_mbp))


    }


    /**
     * Wires the two LiveData streams: friendsInfo carries the server list, and isFromLoacal
     * switches the screen to the Room cache.
     */
    private fun initObserver() {

        viewmodel.friendsInfo.observe(this, Observer {

            // A non-empty list replaces friendList and the adapter contents. A null or empty list
            // only shows the no-data text and leaves the earlier friendList in place.
            if (it != null && it.isNotEmpty())
            {
                text_nodata.visibility = View.GONE
                isOnlineData = true
                friendList.clear()
                friendList.addAll(it)
                FriendListAdapter.setList(friendList)

                fried_titile.visibility = View.VISIBLE
            }
            else
            {
                text_nodata.visibility = View.VISIBLE
                fried_titile.visibility = View.GONE
            }


        })

        // When the view model reports local data, the screen is marked offline and the cached
        // friends are read from Room on a background thread. The views are then updated on the UI
        // thread.
        viewmodel.isFromLoacal.observe(this, Observer { b ->
            if (b != null && b) {
                setLoadFromOnline(false)
                isOnlineData = false
                setOnlineStatus(false)

                // The local friendList shadows the field, which is why the field is reached
                // through this@CreateGroupStep1Activity below.
                doAsync {
                    val friendList = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                            .FriendsDao().getFriendList()
                    uiThread {
                        if (friendList != null && friendList.size > 0) {
                            this@CreateGroupStep1Activity.friendList.clear()
                            for (friend in friendList) {
                                // Null rows from the cache are skipped.
                                if (friend != null)
                                    this@CreateGroupStep1Activity.friendList.add(friend)
                            }


                            FriendListAdapter.setList(this@CreateGroupStep1Activity.friendList)


                            fried_titile.visibility = View.VISIBLE
                            text_nodata.visibility = View.GONE
                        } else {

                            text_nodata.visibility = View.VISIBLE

                        }

                    }
                }


            }

        })
    }




    /**
     * Filters the loaded friends, ignoring case, on first name, user id, admin user id and
     * contact. For example, "12" matches admin id 3120. An empty value matches everyone, because
     * contains("") is true. A null fname or contact simply does not match.
     */
    private fun search(value: String) {
        // Filtering always starts from the full friendList, and the matches go only to the
        // adapter. When nothing is loaded, the call returns without touching the views.
        try {


        val friendList = friendList
        if (friendList != null && friendList.size > 0) {
            val filteredfriendList: ArrayList<Friend> = ArrayList()
            for (user in friendList) {
                Log.d("userFound", "found")
                // The value is lowercased once per field. Ids and contact are matched as plain
                // text, so digits match regardless of case.
                if (user.user.fname?.lowercase()?.contains(value.lowercase()) == true
                    || user.user.id.toString().contains(value.lowercase())
                    || user.user.adminUser.id.toString().contains(value.lowercase())
                    || user.user.contact?.contains(value.lowercase()) == true
                ) {
                    Log.d("userFounddd",user.user.fname.toString())
                    filteredfriendList.add(user)
                }

            }
            Log.d("userFound", filteredfriendList.toString())
            FriendListAdapter.setList(filteredfriendList)
            checkForNull(filteredfriendList)


        }}catch (e: Exception){
            e.printStackTrace()

        }

    }



    /**
     * Shows the friends list when the filter found anyone; otherwise it replaces the list with the
     * no-data text.
     */
    private fun checkForNull(filteredfriendList: ArrayList<Friend>) {


        if (filteredfriendList.size > 0) {
            text_nodata.visibility = View.GONE
            rec_friends.visibility = View.VISIBLE
        } else {


                text_nodata.text = resources.getString(R.string.no_data)




            text_nodata.visibility = View.VISIBLE
            rec_friends.visibility = View.GONE
        }

    }


    /**
     * Sets up two lists. The vertical friends list adds to groupList on type 10 and removes on
     * type 11. The horizontal strip removes a friend on type 1 and clears that friend's selection
     * in the friends list.
     */
    private fun setRecycleview() {

        rec_friends.layoutManager = LinearLayoutManager(this)
        rec_friends.setHasFixedSize(true)
        FriendListAdapter = FriendsAdapter(this@CreateGroupStep1Activity,object : ItemClick<Friend> {
            override fun onItemClicked(obj: Friend, type: Int,pos:Int) {


                when (type) {

                    10 -> {
                        groupList.add(obj)
                        groupAdapter.setList(groupList)

                    }


                    11 -> {

                        // remove drops the first element equal to obj, so the strip follows the
                        // friends list.
                        groupList.remove(obj)
                        groupAdapter.setList(groupList)
                    }
                }


                // The strip, Create button and count title are shown only while at least one
                // friend is selected.
                if (groupList.size > 0) {

                    rec_group_list.visibility = View.VISIBLE
                    txtCreate.visibility = View.VISIBLE
                    request_titile.visibility = View.VISIBLE
                } else {
                    txtCreate.visibility = View.GONE
                    rec_group_list.visibility = View.GONE
                    request_titile.visibility = View.GONE
                }

                // The count is rebuilt on every tap. For 12 selected friends, the text is "12 "
                // plus the label, with characters 0 to 2 in bold.
                val wordToSpan = SpannableString(
                    groupList.size.toString() + " " + resources.getString(R.string.TITLE_SELECTED_FRIEND_COUNT)
                )
                wordToSpan.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    groupList.size.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                request_titile.text = wordToSpan

            }

        }, sourceId);
        rec_friends.setAdapter(FriendListAdapter);

        FriendListAdapter.setisFriend(false)

        rec_group_list.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        rec_group_list.setHasFixedSize(true)
        groupAdapter = GroupListAdapter(this@CreateGroupStep1Activity, object : ItemClick<Friend> {
            override fun onItemClicked(obj: Friend, type: Int,pos:Int) {
                // Only type 1 is handled. The friend is unselected in the friends list, removed
                // from groupList and removed from the strip at pos.
                if(type==1)

                {
                    FriendListAdapter.setIsSelected(obj)
                    groupList.remove(obj)


                    groupAdapter.removeItem(obj, pos)

                    val wordToSpan = SpannableString(
                        groupList.size.toString() + " " + resources.getString(R.string.TITLE_SELECTED_FRIEND_COUNT)
                    )
                    wordToSpan.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        groupList.size.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    request_titile.text = wordToSpan
                    // The strip removes friends one at a time, so only the empty case changes
                    // visibility.
                    if (groupList.size == 0) {
                        txtCreate.visibility = View.GONE
                        rec_group_list.visibility = View.GONE
                        request_titile.visibility = View.GONE
                    }




                }



            }

        });
        rec_group_list.setAdapter(groupAdapter);





    }




    /**
     * Request code 1001 with RESULT_OK closes this screen. A REQUEST_IMAGE result turns the
     * returned "path" Uri into a file path and loads and uploads it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {

                onBackPressed()
            }
        }
        else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {

                val uri = data?.getParcelableExtra<Uri>("path")
                try {
                    MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    // FileUtils converts the content Uri into a file path, because uploadImage
                    // reads a File.
                    val filePath = FileUtils.getPath(applicationContext, uri)
                    Log.e("path", filePath);

                    load_Image(filePath)

                } catch (e: IOException) {
                    e.printStackTrace()
                }


            }

        }
    }




    override fun onDestroy() {
        super.onDestroy()
        // Leaving without adding the members (e.g. after a failed write) ends the add mode too.
        if (isFinishing) ActivityPrivateChatGroup.isAddMember = false
    }

    /**
     * Inflates this screen's layout and hands it to appendContainerView. The synthetic view
     * references used in onCreate look views up in the activity, so they resolve only once this
     * layout is attached.
     */
    override fun initActivity() {
        val toolbar =  layoutInflater.inflate(R.layout.activity_create_group_step1,null)
        appendContainerView(toolbar)
    }

    /**
     * Shows the shared progress bar when a view model call begins.
     */
    override fun onStartCall() {

        UtilsJva.ShowProgressBar(this)
    }

    /**
     * Only "sendGroupRequest" is handled. The new thread is opened in ActivityPrivateChatGroup
     * with chatMessage and its thread id, and finish removes this screen from the back stack.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (type == "sendGroupRequest") {



            Log.e("TAG", "chatMessage: "+chatMessage!!.id )
            Log.e("TAG", "chatMessage: "+chatMessage!!.groupUrl )
            Log.e("TAG", "chatMessage: "+chatMessage!!.groupName )


            val i = Intent(this@CreateGroupStep1Activity, ActivityPrivateChatGroup::class.java)
            i.putExtra("fcm_msg_model", chatMessage as Serializable?)
            i.putExtra("groupDocId", chatMessage?.threadDocId)
            startActivity(i)

            finish()

        }

    }

    /**
     * Failures of the friend fetch or the member request show a retry dialog, and closing it
     * repeats the same call. For the member request, the retry reuses memberIds and the stored
     * thread id. Other types show an action snackbar.
     */
    override fun onError(type: String, message: String) {
        if (type == "getFriendRequest") {

            Error_retryDialog(this@CreateGroupStep1Activity, resources.getString(R.string.NOTIFICATION_TYPE_FRIEND), message, object : OnDialogClose {
                    override fun onClose() {
                        viewmodel.getFrindRequest()
                    }
                })
        }

        else if (type == "sendGroupRequest") {

            Error_retryDialog(this@CreateGroupStep1Activity, resources.getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
                    override fun onClose() {
                        viewmodel.sendGroupMemberRequest(edt_groupname.text.toString(),chatMessage!!.threadDocId.toString(),memberIds)
                    }

                })
        }
        else {
            Utils.showActionSnackbar(root, message)
        }
    }

    /**
     * Percentages come from ProgressRequestBody while the avatar file is sent.
     */
    override fun onProgressUpdate(percentage: Int) {
        Log.d("*****", "progress = $percentage")
        if (progressDialogUtils != null) {
            progressDialogUtils.updateProgress(percentage)
        }
    }

    /**
     * The upload progress dialog is closed when the upload fails.
     */
    override fun onError() {
        if (progressDialogUtils != null) {
            progressDialogUtils.CloseDialog()
        }
        Log.d("*****", "error")
    }

    /**
     * The upload progress dialog is closed when the upload completes.
     */
    override fun onFinish() {
        if (progressDialogUtils != null) {
            progressDialogUtils.CloseDialog()
        }

        Log.d("*****", "finish")
    }

    /**
     * The padding value is only logged. The snackbar's refresh action fetches the friend list
     * again.
     */
    override fun showSnakBar(padding: Int) {
        Log.e("in", "snakbar" + padding.toString())

        Utils.showInternetSnakBar(this@CreateGroupStep1Activity, object : OnSeekBarEvent {
            override fun onRefreshClick() {
                viewmodel.getFrindRequest()
            }

            override fun onDismissSeekBar() {}

            override fun onsetPadding() {}
        }, root)

    }

    override fun currentNetworkStatus(isNetwork: Boolean) {

    }

    /**
     * Fetches the friend list again from the view model.
     */
    override fun reloadData() {

        viewmodel.getFrindRequest()
    }

    override fun loadDataFromOnlineApi() {

    }

    override fun loadDataFromOfflineDb() {

    }




}
