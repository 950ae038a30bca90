/*
 * Builds a chat group from the user's friends, or adds friends to an existing group thread when
 * the companion flag isAddMember is set. onCreate reads the preselected IDs and name from the
 * intent, asks the viewmodel for friends, and the friendsInfo observer fills the searchable friend
 * list, whose add and remove taps maintain groupList and the horizontal chosen-members strip.
 * Tapping create turns groupList into memberIds for sendGroupMemberRequest; a "sendGroupRequest"
 * success then drives createCollection, which writes the Firestore thread document and calls
 * addThreadInUSer to record the thread ID in every involved user document. An optional avatar goes
 * through a permission check, a bottom sheet choice and ImagePickerActivity, then is uploaded by
 * Retrofit, and the returned URL in gropuImg becomes the thread avatar. groupList, memberIds,
 * gropuImg and sourceId are the state shared across these steps.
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
import android.os.Parcelable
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
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatThreads
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.ui.activity.ActivityPrivateChatGroup.Companion.isAddMember
import com.apps.motwi.ui.activity.ActivityPrivateChatGroup.Companion.threadID
import com.apps.motwi.ui.adapters.FriendsAdapter
import com.apps.motwi.ui.adapters.GroupListAdapter
import com.apps.motwi.utility.FileUtils
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.ProgressDialogUtils
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.FriendsViewmodel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

import kotlinx.android.synthetic.main.activity_create_groupe.*

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Calendar

/**
 * Implements onApiCall to receive the outcome of viewmodel requests by type string, and
 * ProgressRequestBody.UploadCallbacks so the avatar upload can report progress to
 * progressDialogUtils.
 */
class CreateGroupeActivity : BaseActivity(), onApiCall, ProgressRequestBody.UploadCallbacks {

    /**
     * Every friend from the latest non-empty friendsInfo emission; search filters from this list
     * and never changes it, so clearing the query restores everything.
     */
    val friendList = ArrayList<Friend>()
    lateinit var viewmodel: FriendsViewmodel
    private lateinit var friendListAdapter: FriendsAdapter
    private lateinit var groupAdapter: GroupListAdapter
    /**
     * Friends currently chosen for the group, in tap order; it feeds the member strip, the
     * selected count, memberIds and the Firestore users map, so those all agree only while they
     * are rebuilt from this list.
     */
    var groupList = ArrayList<Friend>()
    /**
     * Admin user IDs of friends seen by the observer; it is appended on each emission and never
     * cleared, and since retainAll only tests membership, repeated entries do not change
     * userArray.
     */
    var friendID = ArrayList<Int>()
    /**
     * IDs sent with sendGroupMemberRequest; the retry in onError resends this same list without
     * rebuilding it from groupList.
     */
    var memberIds = ArrayList<Int>()
    /**
     * IDs passed in the "Users" extra; friends whose admin user ID appears here are marked
     * selected, and the observer then trims it to IDs that exist among the friends.
     */
    var userArray = ArrayList<Int>()
    lateinit var progressDialogUtils: ProgressDialogUtils
    var addMember = false
    /**
     * Avatar URL from a successful upload; empty until then, and createCollection writes whatever
     * value it holds when the Firestore write runs.
     */
    var gropuImg = ""
    var groupName = ""
    /**
     * Current user ID from preferences, or empty when none is stored; it names the user's
     * Firestore document and is parsed with toLong in createCollection, so creating a group needs
     * a numeric value here.
     */
    var sourceId = ""

    private val MY_PERMISSIONS_REQUEST_CODE = 1092

    /**
     * Only touched through safe calls in the add-member success path, so while it is null those
     * assignments do nothing.
     */
    var chatMessage: ChatMessage? = null
    private val REQUEST_IMAGE = 100
    private var isDarkMode: Boolean? = true

    var pos = -1
    /**
     * Created on first use, so nothing contacts Firestore until a write or read is made.
     */
    private val db: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }
    /**
     * Order matters here: getBundleData must fill groupName before it goes into edt_groupname,
     * sourceId must be read before setRecycleview hands it to FriendsAdapter, and setRecycleview
     * must create the adapters before initObserver's callback uses friendListAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_groupe)
        SharedPreferenceManager.init(this)

        getBundleData()
        progressDialogUtils = ProgressDialogUtils(this@CreateGroupeActivity)
        window.statusBarColor = resources.getColor(R.color.paymentAppbar)
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        viewmodel = ViewModelProviders.of(this,
            FriendFactory(application, this)).get(FriendsViewmodel::class.java)

        // An empty stored value means no user is signed in, and sourceId then stays empty.
        if (SharedPreferenceManager.read("userId", "") != "") {
            sourceId = "" + SharedPreferenceManager.read("userId", "")
            Log.e("sourceId", sourceId)
        }
        // The result is not returned here; it arrives through viewmodel.friendsInfo, which
        // initObserver watches.
        viewmodel.getFrindRequest()
        setRecycleview()
        initObserver()
        edt_groupname.setText(groupName)
        // Add mode hides topLayout, which holds the name and image inputs, because the group
        // already has them.
        if (isAddMember) {
            txtCreate.text = resources.getString(R.string.BTN_DONE)
            txtTitle.text = resources.getString(R.string.TITLE_ADD_NEW_FRIEND)
            topLayout.visibility = View.GONE
        } else {
            txtCreate.text = resources.getString(R.string.BTN_CREATE)
            topLayout.visibility = View.VISIBLE
        }



        // The preference read defaults to true, so the dark palette is used when nothing was
        // saved.
        if (isDarkMode!!) {
            setDarkThemeMBP()
        } else {
            setLightThemeMBP()
        }

        edt_search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Any edit removes the start drawable from the search field.
                edt_search.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                Log.d("text",editable.toString())
                // Filters on every change with the whole current text, so deleting characters
                // widens the results again.
                search(editable.toString())
            }
        })


        // Create mode requires a non-blank group name; add mode sends the request whatever the
        // name field holds. Both paths show the progress bar, which onSuccess or onError must
        // later resolve.
        txtCreate.setOnClickListener {
            if (Utils.isValidString(edt_groupname.text.toString().trim())) {
                UtilsJva.ShowProgressBar(this@CreateGroupeActivity)
                edt_groupname.error = null
                memberIds.clear()
                for (i in groupList) {
                    // Entries with a null idf are skipped. memberIds is rebuilt on every tap.
                    i.idf?.let { it1 -> memberIds.add(it1) }
                }
                // threadID comes from the ActivityPrivateChatGroup companion, not from this
                // screen's intent.
                viewmodel.sendGroupMemberRequest(edt_groupname.text.toString(), threadID, memberIds)
            } else {
                if (!isAddMember) {
                    // Create mode stops here with an inline error and sends nothing.
                    edt_groupname.error = resources.getString(R.string.plzEnterGroupname)
                } else {
                    UtilsJva.ShowProgressBar(this@CreateGroupeActivity)
                    memberIds.clear()
                    for (i in groupList) {
                        i.idf?.let { it1 -> memberIds.add(it1) }
                    }
                    viewmodel.sendGroupMemberRequest(
                        edt_groupname.text.toString(),
                        threadID,
                        memberIds
                    )
                }

            }
            Log.e("AddMember", "" + edt_groupname.text + threadID + memberIds)
        }
        back_image.setOnClickListener {

            onBackPressed()
        }

        // Image picking always starts with checkPermissions, which either opens the source chooser
        // or asks for access.
        addImageLayout.setOnClickListener {
            checkPermissions()
        }
    }

    /**
     * Builds a new list from friendList and hands it to the adapter; friendList itself is never
     * changed. IDs are compared with the lowercased text, which leaves digits alone, so "12"
     * matches user ID 312 or admin ID 1205, and "jo" matches fname "John". An empty query matches
     * every friend, because any ID string contains "". When friendList is empty nothing runs and
     * the adapter keeps its current rows. Exceptions are printed and the previous rows remain.
     */
    private fun search(text: String) {
        try {
            if (friendList != null && friendList.size > 0) {
                val filteredfriendList: ArrayList<Friend> = ArrayList<Friend>()
                for (item in friendList) {
                    Log.d("userFound", "found")
                    // Matches run on first name (case-insensitive), user ID, admin user ID and
                    // contact. Later checks run only if earlier ones fail. A null fname or contact
                    // counts as no match.
                    if (item.user.fname?.lowercase()?.contains(text.lowercase()) == true ||
                        item.user.id.toString().contains(text
                            .lowercase()) || item.user.adminUser.id.toString()
                            .contains(text.lowercase()) || item.user.contact
                            ?.contains(text.lowercase()) == true
                    ) {
                        Log.d("userFounddd", "${item.user.fname}")
                        filteredfriendList.add(item)
                    }
                }
                Log.d("userFound", filteredfriendList.toString())

                friendListAdapter.setList(filteredfriendList)
                // Switches to the no-data message when the filter leaves nothing.
                checkForNull(filteredfriendList)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Exactly one of the no-data text and the friend list is visible after this runs.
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

    private fun setLightTheme() {

        root.setBackgroundColor(this.resources.getColor(R.color.white))
        edt_search.setTextColor(resources.getColor(R.color.black))
        edt_search.setHintTextColor(resources.getColor(R.color.black))
        request_titile.setTextColor(resources.getColor(R.color.black))
        text_nodata.setTextColor(resources.getColor(R.color.black))
        fried_titile.setTextColor(resources.getColor(R.color.black))
        search_layout.background = resources.getDrawable(R.drawable.ic_send_btn_grey)
        edtGroupLayout.background =
            resources.getDrawable(R.drawable.transparant_radious_grey)
        addImageLayout.background =
            resources.getDrawable(R.drawable.switch_thumb_grey)
        edt_groupname.setTextColor(resources.getColor(R.color.black))
        edt_groupname.setHintTextColor(resources.getColor(R.color.black))
        edt_search.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_search_black,
            0,
            0,
            0
        )
    }

    private fun setDarkTheme() {

        root.setBackgroundColor(this.resources.getColor(R.color.darkColor))
        edt_search.setTextColor(resources.getColor(R.color.black))
        edt_search.setHintTextColor(resources.getColor(R.color.black))
        request_titile.setTextColor(resources.getColor(R.color.white))
        fried_titile.setTextColor(resources.getColor(R.color.white))
        text_nodata.setTextColor(resources.getColor(R.color.white))
        edtGroupLayout.background =
            resources.getDrawable(R.drawable.transparant_radious_black)
        addImageLayout.background =
            resources.getDrawable(R.drawable.switch_thumb_black)
        setTintColors(ivCamera, R.color.white)
        edt_groupname.setTextColor(resources.getColor(R.color.white))
        edt_groupname.setHintTextColor(resources.getColor(R.color.white))
        search_layout.background = resources.getDrawable(R.drawable.ic_send_btn_grey)
        edt_search.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_search_black,
            0,
            0,
            0
        )
    }

    /**
     * Light palette applied from onCreate when the dark-mode preference is false; it styles the
     * top layout, search box, cursors and icon tints.
     */
    private fun setLightThemeMBP() {
        search_layout.background = resources.getDrawable(R.drawable.transparant_radious_white)
        topLayout.background = resources.getDrawable(R.drawable.transparant_radious_white)
        root.setBackgroundColor(this.resources.getColor(R.color.bg_mbp))
        edt_search.setTextCursorDrawable(resources.getDrawable(R.drawable.cursor_mbp))
        edt_groupname.setTextCursorDrawable(resources.getDrawable(R.drawable.cursor_mbp))
        txtTitle.setTextColor(resources.getColor(R.color.textLabel))
        request_titile.setTextColor(resources.getColor(R.color.textLabel))
        edt_groupname.setTextColor(resources.getColor(R.color.textLabel))
        edt_search.setTextColor(resources.getColor(R.color.textLabel))
        text_nodata.setTextColor(resources.getColor(R.color.textLabel))
        edt_search.setHintTextColor(resources.getColor(R.color.dark_tabSelected))
        edt_groupname.setHintTextColor(resources.getColor(R.color.textLabel))
        fried_titile.setTextColor(resources.getColor(R.color.text_dark_all_vehicle))
        back_image.setBackground(resources?.getDrawable(R.drawable.roundclose_light_mbp))
        ivBack.setColorFilter(ContextCompat.getColor(applicationContext, R.color.textLabel))
        ivSearch.setColorFilter(ContextCompat.getColor(applicationContext, R.color.textLabel))
        ivCamera.setColorFilter(ContextCompat.getColor(applicationContext, R.color.textLabel))
        addImageLayout.setBackgroundTintList(
            ContextCompat.getColorStateList(
                this,
                R.color.bg_mbp
            )
        )

    }

    /**
     * Dark palette applied from onCreate when the dark-mode preference is true or unset.
     */
    private fun setDarkThemeMBP() {
        root.setBackgroundColor(this.resources.getColor(R.color.dark_mbp))
        appbarCg.setBackgroundColor(this.resources.getColor(R.color.bg_tab_dark))
        search_layout.background = resources.getDrawable(R.drawable.transparant_radious_black)
        topLayout.background = resources.getDrawable(R.drawable.transparant_radious_black)
        edt_groupname.setTextColor(resources.getColor(R.color.dark_tabSelected))
        text_nodata.setTextColor(resources.getColor(R.color.dark_tabSelected))
        request_titile.setTextColor(resources.getColor(R.color.dark_tabSelected))
        edt_groupname.setHintTextColor(resources.getColor(R.color.dark_tabSelected))
        edt_search.setTextColor(resources.getColor(R.color.dark_tabSelected))
        edt_search.setHintTextColor(resources.getColor(R.color.dark_tabSelected))
        txtTitle.setTextColor(resources.getColor(R.color.dark_tabSelected))
        fried_titile.setTextColor(resources.getColor(R.color.text_dark_all_vehicle))
        edt_search.setTextCursorDrawable(resources.getDrawable(R.drawable.cursor_mbp_dark))
        edt_groupname.setTextCursorDrawable(resources.getDrawable(R.drawable.cursor_mbp_dark))
        back_image.setBackground(resources?.getDrawable(R.drawable.roundclose_dark_mbp))
        ivBack.setColorFilter(ContextCompat.getColor(applicationContext, R.color.white))
        ivSearch.setColorFilter(ContextCompat.getColor(applicationContext, R.color.dark_tabSelected))
        ivCamera.setColorFilter(ContextCompat.getColor(applicationContext, R.color.dark_tabSelected))
        addImageLayout.setBackgroundTintList(
            ContextCompat.getColorStateList(
                this,
                R.color.dark_mbp
            )
        )

    }

    /**
     * Requires both extras: a missing "Users" makes the cast of null to ArrayList fail, and a
     * missing "groupName" fails at the non-null assertion, either way before the screen is built.
     */
    private fun getBundleData() {
        var bundle = intent
        if (bundle != null) {
            userArray = bundle.extras?.getSerializable("Users") as ArrayList<Int>
            groupName = bundle.extras?.getString("groupName")!!
        }

    }

    /**
     * Null or empty emissions are ignored, so the previous list stays shown. Each non-empty
     * emission replaces friendList and marks friends whose admin ID is in userArray. For example,
     * userArray [5, 9] with friend admin IDs [5, 7] marks friend 5, and userArray becomes [5].
     * Marking changes isSelected only; groupList is not filled here, so the selected count shows
     * only tapped friends.
     */
    private fun initObserver() {
        viewmodel.friendsInfo.observe(this, Observer { homeModelList ->
            if (homeModelList != null && !homeModelList.isEmpty()) {
                friendList.clear()
                for (i in homeModelList) {
                    for (j in userArray) {
                        if (j == i.user.adminUser.id) {
                            i.user.isSelected = true
                        }
                    }
                    friendID.add(i.user.adminUser.id)
                    friendList.add(i)
                }
                // Always the full list, even if a search query is active in edt_search.
                friendListAdapter.setList(friendList)

                println("list 1: $friendID");
                println("list 2: $userArray");
                userArray.retainAll(friendID);
                println("groupListItems: " + groupList.size);
                setGroupListData()

            }
        })
    }

    /**
     * Sets up both lists: the vertical friend list, where taps add or remove group members, and
     * the horizontal strip of chosen members, where a tap removes one.
     */
    private fun setRecycleview() {
        rec_friends.layoutManager =

            LinearLayoutManager(
                this@CreateGroupeActivity
            )
        // sourceId is passed at construction, so it must already be read from preferences.
        friendListAdapter = FriendsAdapter(this@CreateGroupeActivity, object : ItemClick<Friend> {
            override fun onItemClicked(obj: Friend, type: Int, position: Int) {
                // 10 adds the friend to the group, 11 removes it
                if (type == 10) {
                    groupList.add(obj)
                    groupAdapter.setList(groupList)
                } else if (type == 11) {
                    // Removal relies on Friend equality, so the removed entry is the first one
                    // equal to obj.
                    groupList.remove(obj)
                    groupAdapter.setList(groupList)
                }
                // Refreshes visibility and the count after every add or remove.
                setGroupListData()
            }


        }, sourceId)
        rec_friends.adapter = friendListAdapter
        friendListAdapter.setisFriend(false)


        // The chosen members scroll horizontally under the title showing the count.
        rec_group_list.layoutManager = LinearLayoutManager(
            this@CreateGroupeActivity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        rec_group_list.setHasFixedSize(true)
        // A tap with type 1 first passes the friend to friendListAdapter.setIsSelected, then drops
        // it from groupList and removes the strip item at that position, so both lists stay in
        // step.
        groupAdapter = GroupListAdapter(this@CreateGroupeActivity, object : ItemClick<Friend> {
            override fun onItemClicked(obj: Friend, type: Int, position: Int) {
                // 1 removes the member from the group
                if (type == 1) {
                    friendListAdapter.setIsSelected(obj)
                    groupList.remove(obj)
                    groupAdapter.removeItem(obj, position)
                    setGroupListData()

                }

            }


        })
        rec_group_list.adapter = groupAdapter

    }

    /**
     * With no members the create button, strip and count title are hidden, so creating a group
     * needs at least one chosen friend. The bold span covers just the digits: 3 members gives "3 "
     * plus the label with one bold character, and 12 members bolds two.
     */
    private fun setGroupListData() {
        if (groupList.size > 0) {
            rec_group_list.visibility = View.VISIBLE
            txtCreate.visibility = View.VISIBLE
            request_titile.visibility = View.VISIBLE
        } else {
            txtCreate.visibility = View.GONE

            rec_group_list.visibility = View.GONE
            request_titile.visibility = View.GONE
        }
        var length = groupList.size.toString().length
        val strStyle =
            SpannableString(groupList.size.toString() + " " + resources.getString(R.string.TITLE_SELECTED_FRIEND_COUNT))
        strStyle.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        request_titile.setText(strStyle)
    }

    /**
     * The bar shown here stays up until a Firestore listener or addThreadInUSer hides it.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this@CreateGroupeActivity)

    }

    /**
     * Only "sendGroupRequest" is handled; the Firestore thread is written only after the server
     * accepts the member request.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (type.equals(
                "sendGroupRequest"
            )
        ) {
            createCollection()
        }
    }

    /**
     * The retry dialog resends on close with the name read again but with the memberIds list built
     * at the last tap.
     */
    override fun onError(type: String, message: String) {
        if (type.equals(
                "sendGroupRequest"
            )
        ) {
            Error_retryDialog(this@CreateGroupeActivity,
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        viewmodel.sendGroupMemberRequest(
                            edt_groupname.text.toString(),
                            threadID,
                            memberIds
                        )
                    }
                })

        }

    }

    /**
     * Only the two storage permissions are rechecked here, and their sum is compared with
     * PERMISSION_GRANTED, which is 0 while PERMISSION_DENIED is -1. Both granted gives 0 and opens
     * the chooser; any denial gives -1 or -2 and shows the settings snackbar.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_PERMISSIONS_REQUEST_CODE) {
            if ((ActivityCompat.checkSelfPermission(
                    this@CreateGroupeActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                        + ActivityCompat.checkSelfPermission(
                    this@CreateGroupeActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ))
                != PackageManager.PERMISSION_GRANTED
            ) {
                val snackbar = Snackbar
                    .make(
                        findViewById(R.id.root),
                        getString(R.string.permissionRequired),
                        Snackbar.LENGTH_LONG
                    )
                    .setAction(
                        getString(R.string.BTN_SETTINGS)
                    ) {
                        // Opens this app's system details page so the user can grant the
                        // permissions by hand.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri: Uri = Uri.fromParts(
                            "package",
                            packageName, null
                        )
                        intent.data = uri
                        startActivity(intent)
                    }
                // Recolors the snackbar text, action and background to match the app.
                val snackbarView = snackbar.view
                val textView = snackbarView.findViewById<View>(
                    R.id.snackbar_text
                ) as TextView
                textView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                snackbarView.setBackgroundColor(resources.getColor(R.color.colorAccent))
                snackbar.show()
            } else {
                ShowBottomSheetDialog()
            }
        }
    }

    /**
     * Adds the three permission checks, so the sum is 0 only when camera, read and write are all
     * granted. If the system says a rationale should be shown for any of them, a snackbar points
     * to settings instead of asking again; otherwise all three are requested together and the
     * answer comes back in onRequestPermissionsResult.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(
                this@CreateGroupeActivity,
                Manifest.permission.CAMERA
            )
            + ContextCompat.checkSelfPermission(
                this@CreateGroupeActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) + ContextCompat.checkSelfPermission(
                this@CreateGroupeActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this@CreateGroupeActivity, Manifest.permission.CAMERA)
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this@CreateGroupeActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    this@CreateGroupeActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val snackbar = Snackbar
                    .make(
                        findViewById(R.id.root),
                        getString(R.string.permissionRequired),
                        Snackbar.LENGTH_LONG
                    )
                    .setAction(
                        getString(R.string.BTN_SETTINGS)
                    ) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri: Uri = Uri.fromParts(
                            "package",
                            packageName, null
                        )
                        intent.data = uri
                        startActivity(intent)
                    }
                val snackbarView = snackbar.view
                val textView = snackbarView.findViewById<View>(
                    R.id.snackbar_text
                ) as TextView
                textView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                snackbarView.setBackgroundColor(resources.getColor(R.color.colorAccent))
                snackbar.show()
            } else {
                ActivityCompat.requestPermissions(
                    this@CreateGroupeActivity,
                    arrayOf<String>(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ),
                    MY_PERMISSIONS_REQUEST_CODE)
            }
        } else {
            ShowBottomSheetDialog()
        }
    }

    /**
     * Type 1 opens the gallery picker; any other type opens the camera.
     */
    private fun ShowBottomSheetDialog() {
        BottomSheetUtil(this@CreateGroupeActivity,
            resources.getString(R.string.choose_action),
            object : onSingleItemClick {
                override fun onClick(str: String, type: Int) {

                    if (type == 1) {

                        showGalarryIntent()
                    } else {
                        showCameraIntent()
                    }
                }
            }, false)
    }

    /**
     * Create mode makes a new thread document with a generated ID. The users map holds the creator
     * and each chosen member, the meta map holds title, avatar and createdBy, and on success the
     * thread ID is added to each user document before the group chat opens. Add mode reads the
     * existing thread, keeps its title and avatar, merges the new members into it, and returns
     * RESULT_OK to the caller.
     */
    private fun createCollection() {
        val usersMap: HashMap<String, Any> = HashMap<String, Any>()
        val groupMeta: java.util.HashMap<String, Any> = java.util.HashMap<String, Any>()
        val unreadMap = HashMap<String, Any>()
        val threads = ChatThreads()
        if (!isAddMember) {
            val threadRef: DocumentReference = db.collection(
                "threads"
            ).document()
            usersMap["$sourceId"] = true
            unreadMap["$sourceId"] = 0L
            groupMeta["title"] = edt_groupname.text.toString()
            groupMeta["avatar"] = gropuImg
            // toLong throws when sourceId is empty or not numeric, so create mode needs a
            // signed-in numeric user.
            groupMeta["createdBy"] = sourceId.toLong()
            for (i in groupList) {
                usersMap["${i.user.adminUser.id}"] = true
                unreadMap["${i.user.adminUser.id}"] = 0L
            }
            threads.id = threadRef.id
            threads.createdOn = Calendar.getInstance().time
            threads.type = "group"
            threads.users = usersMap
            threads.meta = groupMeta
            Log.e("in 00", threadRef.id + "<<" + threads.id)
            val sendMsg: Task<Void> = threadRef.set(threads)
            sendMsg.addOnSuccessListener {
                val threadId = threads.id
                val message = ChatMessage()
                message.threadDocId = threadId
                message.groupName = edt_groupname.text.toString().trim()
                message.groupUrl = gropuImg
                message.createdBy = sourceId.toLong()
                // Called before the chat opens, but its writes finish asynchronously and may
                // complete after this activity finishes.
                addThreadInUSer(threadId)
                Log.e("in", "Message Sent" + message.toString())
                Log.e("in createCollection", "Message Sent")
                UtilsJva.HideProgressBar()
                var intent = Intent(this, ActivityPrivateChatGroup::class.java)
                // The chat screen receives the new thread as a ChatMessage and as the plain
                // document ID.
                intent.putExtra("fcm_msg_model", message as Serializable)
                intent.putExtra("groupDocId", message.threadDocId)
                startActivity(intent)
                // Finishing removes this screen, so back from the chat skips the member picker.
                finish()


            }
                .addOnFailureListener { e ->
                    UtilsJva.HideProgressBar()
                    Log.e("in", "fail" + e.localizedMessage)

                }

        } else {
            // The companion flag is cleared once the members are saved. Later openings of this
            // screen therefore start in create mode unless the flag is set again.
            val ref = db.collection(
                "threads"
            ).document(threadID)
            // The current document is read first so its title and avatar can be written back
            // unchanged with the merged member map.
            ref.get()
                .addOnCompleteListener { task: com.google.android.gms.tasks.Task<DocumentSnapshot?> ->
                    if (task.isSuccessful) {
                        // A successful task for a missing document still yields a snapshot, and
                        // then the meta cast below fails.
                        val doucmentObject = task.result!!
                        val meta: kotlin.collections.HashMap<String, Any> =
                            doucmentObject.get("meta") as kotlin.collections.HashMap<String, Any>
                        groupMeta["title"] = meta.get("title").toString()
                        // toString turns a missing value into the text "null" rather than leaving
                        // the field out.
                        groupMeta["avatar"] = meta.get("avatar").toString()
                        for (i in groupList) {
                            // Only newly chosen members are added; because the write below merges,
                            // users already in the map stay there.
                            usersMap["${i.user.adminUser.id}"] = true
                            unreadMap["${i.user.adminUser.id}"] = 0L
                        }
                        // Uses the id field stored in the document rather than ref.id.
                        threads.id = doucmentObject.get("id").toString()
                        threads.type = "group"
                        threads.users = usersMap
                        threads.meta = groupMeta
                        Log.e("in 00", ref.id + "<<" + threads.id)
                        // With SetOptions.merge, fields and nested map keys not in threads are
                        // kept, so existing members and other fields survive.
                        val sendMsg: Task<Void> = ref.set(threads, SetOptions.merge())
                        sendMsg.addOnSuccessListener {
                            isAddMember = false
                            val threadId = threads.id
                            chatMessage?.threadDocId = threadId
                            chatMessage?.groupName = edt_groupname.text.toString().trim()
                            chatMessage?.groupUrl = gropuImg
                            chatMessage?.createdBy = sourceId.toLong()
                            addThreadInUSer(threadId)
                            Log.e("in", "Message Sent" + chatMessage?.threadDocId)
                            Log.e("in createCollection", "Message Sent")
                            UtilsJva.HideProgressBar()
                            // The caller gets RESULT_OK and onBackPressed closes this screen.
                            setResult(Activity.RESULT_OK)
                            onBackPressed()


                        }
                            .addOnFailureListener { e ->
                                UtilsJva.HideProgressBar()
                                Log.e("in", "fail" + e.localizedMessage)

                            }


                    } else {
                        // A failed read only hides the progress bar, with no message to the user.
                        UtilsJva.HideProgressBar()
                    }
                } // end of first task
        }
    }


    /**
     * Option 0 asks ImagePickerActivity for the camera; the crop is locked to 1:1 and the bitmap
     * is limited to 1000 by 1000. The cache is cleared first so an earlier capture cannot be
     * returned.
     */
    private fun showCameraIntent() {
        ImagePickerActivity.clearCache(this)
        val intent1 = Intent(this, ImagePickerActivity::class.java)
        intent1.putExtra("image_picker_option", 0)

        // setting aspect ratio
        intent1.putExtra("lock_aspect_ratio", true)
        intent1.putExtra("aspect_ratio_x", 1)
        intent1.putExtra("aspect_ratio_Y", 1)

        // setting maximum bitmap width and height
        intent1.putExtra("set_bitmap_max_width_height", true)
        intent1.putExtra("max_width", 1000)
        intent1.putExtra("max_height", 1000)
        startActivityForResult(intent1, REQUEST_IMAGE)
    }

    /**
     * Option 1 asks for the gallery with the same square crop but no size limit. The result comes
     * back to onActivityResult under REQUEST_IMAGE.
     */
    private fun showGalarryIntent() {
        ImagePickerActivity.clearCache(this)

        // start picker to get image for cropping and then use the image in cropping activity
        val intent1 = Intent(this, ImagePickerActivity::class.java)
        intent1.putExtra("image_picker_option", 1)

        // setting aspect ratio
        intent1.putExtra("lock_aspect_ratio", true)
        intent1.putExtra("aspect_ratio_x", 1)
        intent1.putExtra("aspect_ratio_Y", 1)

        startActivityForResult(intent1, REQUEST_IMAGE)
    }

    /**
     * The picker returns a Uri in the "path" extra. getBitmap's result is thrown away, but if it
     * throws IOException, the path lookup and upload are skipped and only the stack trace is
     * printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultIntent)
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            val uri = resultIntent?.getParcelableExtra<Parcelable>("path") as Uri?

            try {
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
                val selectedImageURI = FileUtils.getPath(applicationContext, uri)
                Log.e("path", selectedImageURI)
                load_Image(selectedImageURI)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * The preview is shown before the upload, so the image appears even if the upload later fails
     * and gropuImg stays unchanged.
     */
    private fun load_Image(uriString: String) {
        Log.e("SelectedPAth", uriString)
        ivCamera.visibility = View.GONE
        ivImage.visibility = View.VISIBLE
        loadImage(ivImage, uriString)
        uploadImage(uriString)
    }

    /**
     * Without a network only a snackbar is shown. Spaces in the file name become underscores and
     * slashes are removed, so "my photo.jpg" is sent as "my_photo.jpg". If the name is empty,
     * filePartUrl stays null and null is passed to postImageFcm. ProgressRequestBody reports
     * progress to this activity's UploadCallbacks.
     */
    fun uploadImage(FilePathStr: String) {
        if (Utils.isNetworkConnected(this)) {
            val finalFileName: String?
            var filePartUrl: MultipartBody.Part? = null

            //send image request to server
            var fileUri = File(FilePathStr)
            var finalFileName1 = fileUri.name
            finalFileName = finalFileName1.replace(" ", "_").replace("/", "")
            var body = ProgressRequestBody(fileUri, "image/*", this)
            if (finalFileName != "") {
                filePartUrl = MultipartBody.Part.createFormData("file", "$finalFileName", body)
            }
            UtilsJva.ShowProgressBar(this@CreateGroupeActivity)
            try {
                ApiUtils.getInstance()
                    .postImageFcm(filePartUrl)
                    .enqueue(object : Callback<ServerResponse<Uploadfcmimage>> {
                        override fun onFailure(
                            call: Call<ServerResponse<Uploadfcmimage>>,
                            t: Throwable,
                        ) {
                            UtilsJva.HideProgressBar()
                            Utils.showSnackbar(root, resources.getString(R.string.MSG_GENERAL_ERROR))
                        }

                        override fun onResponse(
                            call: Call<ServerResponse<Uploadfcmimage>>,
                            response: Response<ServerResponse<Uploadfcmimage>>,
                        ) {
                            Log.d("response", "${response.body()}")
                            UtilsJva.HideProgressBar()
                            if (response.body() != null) {
                                try {
                                    // Only status 1 stores the returned URL; other statuses show
                                    // the server's message, and gropuImg keeps its earlier value.
                                    if (response.body()!!.status == 1) {
                                        var respose = response.body()!!.result
                                        respose!!.let {
                                            gropuImg = it.url
                                        }
                                    } else {

                                        Utils.showSnackbar(root, response.body()!!.message!!)
                                    }

                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                            } else {
                                Utils.showSnackbar(root,
                                    resources.getString(R.string.MSG_GENERAL_ERROR))
                            }
                        }
                    })
            } catch (ex: Exception) {
                // Covers exceptions thrown while building or enqueuing the call; errors inside the
                // callbacks are handled there.
                ex.printStackTrace()
                UtilsJva.HideProgressBar()
            }
        } else {

            Utils.showSnackbar(root, getString(R.string.INTERNET_ALERT_MSG))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Merges {"threads": {threadDoc: true}} into the current user's document and each chosen
     * member's document, so thread entries already there are kept. A group with two chosen members
     * makes three writes. In add mode only the current user and the new members get the entry.
     * Every completion hides the progress bar, and each failed write shows its own snackbar.
     */
    internal fun addThreadInUSer(threadDoc: String) {


        val docRef = db.collection("users").document(sourceId)
        val threadLIst = HashMap<String, Any?>()
        threadLIst[threadDoc] = true
        val ThreadNew = hashMapOf("threads" to threadLIst)
        docRef.set(ThreadNew, SetOptions.merge()).addOnCompleteListener(
            OnCompleteListener { task ->
                if (task.isSuccessful) {
                    UtilsJva.HideProgressBar()
                    Log.e("in", "sent msg in user thread --")
                } else {
                    UtilsJva.HideProgressBar()
                    Snackbar.make(findViewById(android.R.id.content),
                        "Something went wrong.",
                        Snackbar.LENGTH_SHORT).show()
                }
            })


        for (i in groupList) {
            val docRef = db.collection("users")
                .document(i.user.adminUser.id.toString())

            docRef.set(ThreadNew, SetOptions.merge()).addOnCompleteListener(
                OnCompleteListener { task ->
                    if (task.isSuccessful) {
                        UtilsJva.HideProgressBar()
                        Log.e("in", "sent msg in user thread --")
                    } else {
                        UtilsJva.HideProgressBar()
                        Snackbar.make(findViewById(android.R.id.content),
                            "Something went wrong.",
                            Snackbar.LENGTH_SHORT).show()
                    }
                })
        }

    }


    /**
     * Forwards upload progress from ProgressRequestBody to the progress dialog.
     */
    override fun onProgressUpdate(percentage: Int) {
        Log.d("*****", "progress = $percentage")
        if (progressDialogUtils != null) {
            progressDialogUtils.updateProgress(percentage)
        }
    }

    /**
     * Upload failure reported by ProgressRequestBody only closes the dialog; the Retrofit
     * callbacks handle user messages.
     */
    override fun onError() {
        if (progressDialogUtils != null) {
            progressDialogUtils.CloseDialog()
        }
        Log.d("*****", "error")
    }

    /**
     * Closes the dialog when the body reports it has finished.
     */
    override fun onFinish() {
        if (progressDialogUtils != null) {
            progressDialogUtils.CloseDialog()
        }
        Log.d("*****", "finish")
    }
}
