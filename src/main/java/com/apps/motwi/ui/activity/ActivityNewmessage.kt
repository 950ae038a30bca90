/*
 * Lists friends so that tapping one opens ActivityPrivateChat with that friend wrapped in a
 * ChatMessage, and carries forward and share-contact payloads from its own intent into that chat.
 * onCreate reads the intent, applies a dark or light palette, builds the adapter, then observes
 * two LiveData values of NewMessageListViewModel. friendsInfo delivers API results, which replace
 * the shared friendList, refresh the adapter and rewrite the Room friend table on a worker thread;
 * isFromLoacal set to true instead reloads friendList from that table. The search box filters a
 * copy of friendList by first name and puts the full list back when emptied. Network callbacks
 * from the base class and the retry button ask the view model for data again.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatUser
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.ui.adapters.NewFriendListAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.OnStatusBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.NewMessageListViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import java.util.Arrays
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * As an onApiCall the activity is handed to NewMessageFactory in onCreate; onStartCall shows a
 * progress bar and onError swaps the list for the empty-state views. As an OnNetworkListener it is
 * registered with setOnNetworkListener, and reloadData and showSnakBar request data again through
 * the view model.
 */
class ActivityNewmessage : BaseNetworkActivity(), onApiCall, BaseNetworkActivity.OnNetworkListener {

    private var firstTimeLoad: Boolean = false
    private var onstatusbarlistner: OnStatusBarEvent? = null
    private lateinit var adaptar: NewFriendListAdapter
    lateinit var viewmodel: NewMessageListViewModel
    /**
     * Full, unfiltered list shared by both observers, search and the text watchers. It is refilled
     * with clear and addAll, so the adapter, when given this list, holds the same instance that
     * later loads change.
     */
    val friendList = ArrayList<Friend>()
    var isSearchOpen = false
    /**
     * True while the search box is shown; the back button and the search icon read it to decide
     * whether to close the box or do their normal action.
     */
    private var isForSearch = false
    private var isForward = false
    private var isShareContact = false
    /**
     * Contact number from the intent, passed on unchanged in every chat intent built by the item
     * click handler.
     */
    private var ContactNo = ""
    /**
     * True after API data arrives in friendsInfo, false after the screen falls back to the local
     * cache; passed to setOnlineStatus and setLoadFromOnline from the base class.
     */
    var isOnlineData = true
    /**
     * Stays an empty ChatMessage unless isShareContact is set. The chat opened from a tap gets the
     * tapped friend as "fcm_msg_model", not this.
     */
    var chatMessage1 = ChatMessage()
    /**
     * Message being forwarded or shared; read from the intent only when isForward or
     * isShareContact is set, otherwise it stays null and is put on the chat intent as null.
     */
    private var chat: ChatMessage? = null
    /**
     * Inflates the screen layout and hands it to appendContainerView from BaseNetworkActivity.
     */
    override fun initActivity() {
        appendContainerView(layoutInflater.inflate(R.layout.activity_new_message_list, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferenceManager.init(this)
        setOnNetworkListener(this)
        // Extras are read before the adapter exists; the click handler reads the resulting fields
        // only when a row is tapped.
        getIntetData()

        // The default of true means a device where the preference was never written gets the dark
        // palette.
        val isDarkMode =
            SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        // Both branches recolour the same views, except innerLayout, set only in dark mode, and
        // drawer_image, tinted only in light mode.
        if (isDarkMode!!) {
            findViewById<TextView>(R.id.txtTitleNC).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<RelativeLayout>(R.id.innerLayout).setBackgroundColor(resources.getColor(R.color.dark_mbp))
            resources?.getColor(R.color.bg_tab_dark)?.let {
                findViewById<AppBarLayout>(R.id.toolNewChat).setBackgroundColor(it)
            }




            findViewById<ImageView>(R.id.ivBackNC).setColorFilter(
                ContextCompat.getColor(applicationContext,
                    R.color.dark_tabSelected)
            )


            findViewById<ImageView>(R.id.btn_search).setColorFilter(
                ContextCompat.getColor(applicationContext,
                    R.color.dark_tabSelected)
            )
            findViewById<RelativeLayout>(R.id.back_imageNC).setBackground(resources?.getDrawable(R.drawable.roundclose_dark_mbp))
            findViewById<EditText>(R.id.edtSearch).setHintTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<EditText>(R.id.edtSearch).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<CoordinatorLayout>(R.id.rootLayout).setBackgroundColor(resources.getColor(R.color.dark_mbp))
            findViewById<TextView>(R.id.txt_title).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.txtSupport).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.txtFrienTitile).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.text_nodata).setTextColor(resources.getColor(R.color.white))

            findViewById<ConstraintLayout>(R.id.constraint1).background=resources.getDrawable(R.drawable.transparant_radious_black)
            findViewById<TextView>(R.id.textCreateGroup).setTextColor(resources.getColor(R.color.white))
            // Only the end drawable is set; the zeros leave start, top and bottom without a
            // drawable.
            findViewById<TextView>(R.id.textCreateGroup).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_right_arrow_white,
                0
            )


            findViewById<ConstraintLayout>(R.id.constraint2).background=resources.getDrawable(R.drawable.transparant_radious_black)
            findViewById<TextView>(R.id.textNewFriends).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.textNewFriends).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_right_arrow_white,
                0
            )


        } else {
            findViewById<TextView>(R.id.txtTitleNC).setTextColor(resources.getColor(R.color.black))
            findViewById<CoordinatorLayout>(R.id.rootLayout).setBackgroundColor(resources.getColor(R.color.bg_mbp))
            resources?.getColor(R.color.white)?.let {
                findViewById<AppBarLayout>(R.id.toolNewChat).setBackgroundColor(it)
            }

            findViewById<ImageView>(R.id.ivBackNC).setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.textLabel
                )
            )
            findViewById<ImageView>(R.id.btn_search).setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.textLabel
                )
            )
            findViewById<RelativeLayout>(R.id.back_imageNC).setBackground(resources?.getDrawable(R.drawable.roundclose_light_mbp))
            findViewById<EditText>(R.id.edtSearch).setHintTextColor(resources.getColor(R.color.textLabel))
            findViewById<EditText>(R.id.edtSearch).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<ImageView>(R.id.drawer_image).setTintColors(R.color.black)
            findViewById<TextView>(R.id.txt_title).setTextColor(resources.getColor(R.color.black))
            findViewById<TextView>(R.id.txtSupport).setTextColor(resources.getColor(R.color.black))
            findViewById<TextView>(R.id.txtFrienTitile).setTextColor(resources.getColor(R.color.black))
            findViewById<TextView>(R.id.text_nodata).setTextColor(resources.getColor(R.color.black))

            findViewById<ConstraintLayout>(R.id.constraint1).background=resources.getDrawable(R.drawable.transparant_radious_grey)
            findViewById<TextView>(R.id.textCreateGroup).setTextColor(resources.getColor(R.color.black))
            findViewById<TextView>(R.id.textCreateGroup).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_right_black_24dp,
                0
            )


            findViewById<ConstraintLayout>(R.id.constraint2).background=resources.getDrawable(R.drawable.transparant_radious_grey)
            findViewById<TextView>(R.id.textNewFriends).setTextColor(resources.getColor(R.color.black))
            findViewById<TextView>(R.id.textNewFriends).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_right_black_24dp,
                0
            )


        }
        // The factory receives the application and this activity; the ViewModel is scoped to the
        // activity, so it survives configuration changes and its LiveData keeps the last result.
        viewmodel = ViewModelProviders.of(
            this,
            NewMessageListViewModel.NewMessageFactory(application, this)
        )
            .get(NewMessageListViewModel::class.java)


        // setRecycleview must run before the observers below, because both call adaptar.setList
        // and adaptar is lateinit; using it earlier throws UninitializedPropertyAccessException.
        setRecycleview()
        // The request starts before the observers are attached; LiveData still hands its latest
        // value to an observer when it starts observing, so a result set in between is not lost.
        viewmodel.getData()
        findViewById<ConstraintLayout>(R.id.constraint1).setOnClickListener {
            val intent = Intent(this, CreateGroupStep1Activity::class.java)
            intent.putExtra("ForAdd", false)
            startActivity(intent)
        }


        // While searching, a tap only hides the box and restores the title; the typed text and the
        // filtered adapter list stay as they are. Outside search mode it hides the keyboard and
        // leaves the screen.
        findViewById<RelativeLayout>(R.id.back_imageNC).setOnClickListener {
            if (isForSearch) {
                findViewById<EditText>(R.id.edtSearch).visibility = View.GONE
                findViewById<EditText>(R.id.edtSearch).clearFocus()
                findViewById<TextView>(R.id.txtTitleNC).visibility = View.VISIBLE
                isForSearch = false
            } else {
                UtilsJva.hideKeyboard(this as Activity)
                onBackPressed()
            }
        }

        // Toggles between the title and the search box; opening it requests focus but does not
        // clear earlier text.
        findViewById<ImageView>(R.id.btn_search).setOnClickListener {
            if (isForSearch) {
                findViewById<EditText>(R.id.edtSearch).visibility = View.GONE
                findViewById<EditText>(R.id.edtSearch).clearFocus()
                findViewById<TextView>(R.id.txtTitleNC).visibility = View.VISIBLE
                isForSearch = false
            } else {
                findViewById<EditText>(R.id.edtSearch).visibility = View.VISIBLE
                findViewById<EditText>(R.id.edtSearch).requestFocus()
                findViewById<TextView>(R.id.txtTitleNC).visibility = View.GONE
                isForSearch = true
            }

        }

        findViewById<ConstraintLayout>(R.id.constraint2).setOnClickListener {

            val intent = Intent(this, FriendsActivity::class.java)
            intent.putExtra("FromRequst", false)
            startActivity(intent)
        }


        // Friend list loaded from the API, cached in the local database

        viewmodel.friendsInfo.observe(this, Observer {
            // Any emission of friendsInfo, even null or empty, marks the data as online before the
            // list is checked.
            isOnlineData = true
            setOnlineStatus(isOnlineData)
            setLoadFromOnline(isOnlineData)
            // A non-empty result replaces friendList and refreshes the cache; a null or empty one
            // hides the list and the section title and shows the empty text, leaving friendList,
            // the cache and the retry button untouched.
            if (it != null && it.size > 0) {
                friendList.clear()
                friendList.addAll(it)
                // The cache gets its own copy taken on the main thread, so a later clear of
                // friendList cannot change what the worker inserts.
                val friendsToCache = ArrayList(friendList)
                // A new single-thread executor per emission; delete, read, insert and read run in
                // that order on it, so the old rows are removed before the new ones are written.
                val newThreadExecutor = Executors.newSingleThreadExecutor()
                newThreadExecutor.execute {
                    MotwiRommDatabase.getDatabase(this).FriendsDao().deleteAllFriendList()

                    val newThreadExecutor = MotwiRommDatabase.getDatabase(this).FriendsDao()
                        .getFriendList()
                    Log.e(
                        "LIST ALL",
                        "" + newThreadExecutor.toString() + "<<" + newThreadExecutor.toString()
                    )
                    MotwiRommDatabase.getDatabase(this).FriendsDao()
                        .insertAllFriendList(friendsToCache)
                    val friendList1 = MotwiRommDatabase.getDatabase(this).FriendsDao().getFriendList()
                    Log.e(
                        "LIST ALL1",
                        friendList1
                            .toString() + "<<" + newThreadExecutor.toString() + "<" + Arrays.deepToString(
                            friendList1?.toTypedArray()
                        ) + ""
                    )
                }
                // shutdown lets the queued cache task still run to completion but accepts no more
                // work, so the thread ends once the write is done; the UI updates below do not
                // wait for it.
                newThreadExecutor.shutdown()
                // The adapter gets friendList itself, not a copy.
                adaptar.setList(friendList)
                findViewById<RecyclerView>(R.id.rec_friends).visibility = View.VISIBLE
                findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE

            } else {
                findViewById<RecyclerView>(R.id.rec_friends).visibility = View.GONE
                findViewById<TextView>(R.id.txtFrienTitile).visibility = View.GONE
                findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
            }

        })


        viewmodel.isFromLoacal.observe(this, Observer {
            // Only a true value of isFromLoacal switches to the cache; false or null does nothing.
            var friends: List<Friend?>?
            if (it == true) {
                isOnlineData = false
                setLoadFromOnline(false)
                setOnlineStatus(isOnlineData)
                // friendList is emptied at once on the main thread but refilled only when the
                // worker posts back, so until then a search finds an empty list and leaves the
                // adapter as it was.
                friendList.clear()
                val newThreadExecutor = Executors.newSingleThreadExecutor()
                newThreadExecutor.execute {
                    friends = MotwiRommDatabase.getDatabase(this).FriendsDao().getFriendList()
                    val loadedFriends = ArrayList<Friend>()
                    // Null rows from the DAO are dropped; for example a result of [A, null, B]
                    // yields A and B.
                    friends?.forEach {
                        if (it != null) {
                            loadedFriends.add(it)

                            Log.e("friend", "" + it)
                        }
                    }
                    Log.e("LIST ALL1", "" + friends.toString() + "<<<" + Arrays.deepToString(
                        friends?.toTypedArray()
                    ) + "")


                    // Adapter and view changes must run on the main thread, so the loaded rows are
                    // handed back through runOnUiThread before friendList is touched again.
                    runOnUiThread {
                        friendList.addAll(loadedFriends)
                        Log.e("friend List->>", friendList.toString() + friendList.size)

                        // An empty cache shows the empty text but, unlike the API path, leaves the
                        // section title and retry button as they were.
                        if (friendList.size > 0) {
                            adaptar.setList(friendList)
                            findViewById<RecyclerView>(R.id.rec_friends).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
                        } else {
                            findViewById<RecyclerView>(R.id.rec_friends).visibility = View.GONE
                            findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
                        }
                    }

                }
                newThreadExecutor.shutdown()
            }
        })

        // Retry repeats the initial request; the observers above handle the outcome.
        findViewById<MaterialButton>(R.id.tapToRetry).setOnClickListener {
            viewmodel.getData()
        }

        // An empty click listener makes search_layout clickable, so it consumes taps instead of
        // letting them reach views beneath it.
        findViewById<LinearLayout>(R.id.search_layout).setOnClickListener { }

        findViewById<ImageView>(R.id.drawer_image).setOnClickListener {
            finish()
        }

        findViewById<EditText>(R.id.edtSearch).addTextChangedListener(object : TextWatcher {
            // Shows the close icon and filters on every edit. An empty query makes search keep
            // every friend whose fname is non-null, so this branch then resets the adapter to the
            // whole friendList, which brings back friends with a null fname, and hides the close
            // icon.
            override fun afterTextChanged(s: Editable) {
                findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                search(s.toString())

                if (s.toString() == "") {
                    findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                    adaptar.setList(friendList)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        findViewById<EditText>(R.id.edtSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                search(s.toString())

                if (s.toString() == "") {
                    findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                    adaptar.setList(friendList)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Setting empty text fires the watcher's empty-query branch, which restores the full list;
        // the search box itself stays open.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            findViewById<EditText>(R.id.edtSearch).setText("")
            findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
        }
    }

    /**
     * If ContactNo is absent, the !! throws and the empty catch ends the method: isForward and
     * isShareContact keep the values already read, but chatMessage1 and chat stay at their
     * defaults. An extra of the wrong type for its cast ends it the same way.
     */
    private fun getIntetData() {

        try {
            isForward = intent.getBooleanExtra("isForward", false)
            isShareContact = intent.getBooleanExtra("isShareContact", false)
            ContactNo = intent.getStringExtra("ContactNo")!!
            if (isShareContact) {
                chatMessage1 = intent.getSerializableExtra("fcm_msg_model") as ChatMessage
            }
            if (isForward || isShareContact) {
                // chat can still be null in these modes, since the cast is to a nullable type.
                chat = intent.getSerializableExtra("chat") as ChatMessage?
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Case-insensitive substring match on first name only. For example, "an" matches both "Anna"
     * and "Dan". With an empty friendList the adapter is left unchanged. A null fname does not
     * match.
     */
    private fun search(str: String) {
        // An exception while filtering is printed and the adapter keeps its previous list.
        try {
            if (friendList.size > 0) {
                val filteredfriendList = ArrayList<Friend>()
                for (item in friendList) {
                    if (item.user.fname?.lowercase()
                            ?.contains(str.lowercase()) == true
                    ) {
                        filteredfriendList.add(item)
                    }
                }

                adaptar.setList(filteredfriendList)
                checkForNull(filteredfriendList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Toggles only the empty text and the list; a null or empty list shows the empty text. For
     * example, a query matching none of three friends hides rec_friends and shows text_nodata.
     */
    private fun checkForNull(filteredfriendList: ArrayList<Friend>?) {
        if (filteredfriendList != null && filteredfriendList.size > 0) {
            findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rec_friends).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rec_friends).visibility = View.GONE
        }
    }

    /**
     * Vertical list whose own size does not depend on its content; the adapter and its click
     * handler are built once and reused for every later setList.
     */
    private fun setRecycleview() {
        findViewById<RecyclerView>(R.id.rec_friends).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rec_friends).setHasFixedSize(true)

        adaptar = NewFriendListAdapter(this, object : ItemClick<Friend> {
            // Both branches build a ChatMessage whose chatUser carries the friend's fname, the
            // adminUser file URL as avatar and adminUser.id converted to Long, and start
            // ActivityPrivateChat with it as fcm_msg_model. Only the branch below also passes
            // isForward.
            override fun onItemClicked(data: Friend, type: Int, position: Int) {
                // Share-contact mode passes on the contact number and chat, with the tapped
                // friend as the chat partner, as the branch below passes it.
                if (isShareContact) {
                    val chatMessage = ChatMessage()
                    val user = ChatUser()
                    user.firstName = data.user.fname
                    user.avatarUrl = data.user.adminUser.fileUrl
                    user.id = data.user.adminUser.id.toLong()
                    chatMessage.chatUser = user
                    val intent = Intent(this@ActivityNewmessage, ActivityPrivateChat::class.java)
                    intent.putExtra("isShareContact", isShareContact)
                    intent.putExtra("ContactNo", ContactNo)
                    intent.putExtra("chat", chat)
                    intent.putExtra("fcm_msg_model", chatMessage)
                    intent.putExtra("chat", chat)
                    startActivity(intent)
                } else {
                    val chatMessage = ChatMessage()
                    val user = ChatUser()
                    user.firstName = data.user.fname
                    user.avatarUrl = data.user.adminUser.fileUrl
                    user.id = data.user.adminUser.id.toLong()
                    chatMessage.chatUser = user

                    val intent = Intent(this@ActivityNewmessage, ActivityPrivateChat::class.java)
                    intent.putExtra("fcm_msg_model", chatMessage)
                    intent.putExtra("isForward", isForward)
                    intent.putExtra("chat", chat)
                    intent.putExtra("isShareContact", isShareContact)
                    intent.putExtra("ContactNo", ContactNo)
                    startActivity(intent)
                }
            }

        })

        findViewById<RecyclerView>(R.id.rec_friends).adapter = adaptar
    }

    /**
     * Shows the progress bar from UtilsJva when a call starts.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {

    }

    /**
     * Only a message equal to that exact string offers the retry button; any other error shows the
     * empty text without it. Both cases hide the list.
     */
    override fun onError(type: String, message: String) {
        if (message == "No internet  available!") {
            findViewById<RecyclerView>(R.id.rec_friends).visibility = View.GONE
            findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rec_friends).visibility = View.GONE
            findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.tapToRetry).visibility = View.GONE
        }
    }

    private fun initNetworkObserve1() {
        // Observes network connectivity to update the status bar and offer a reload
        isNetworkConnnect.observe(this, Observer { aBoolean ->

            if (!firstTimeLoad) {
                firstTimeLoad = true
                if (!aBoolean) {
                    Log.e("showStatusBar", "showStatusBar- false  " + isOnlineData)
                    Utils.showStatusBar(this, findViewById<LinearLayout>(R.id.linBottomFriend).id, false)
                }
            } else {
                Log.e("in", "notConected" + isOnlineData)
                if (!aBoolean) {
                    Utils.showStatusBar(this, findViewById<LinearLayout>(R.id.linBottomFriend).id, false)
                    Log.e("showStatusBar", "showStatusBar- false !aBoolean " + isOnlineData)

                }
                if (isOnlineData) {

                    if (aBoolean) {
                        Log.e(
                            "showStatusBar",
                            "showStatusBar- isOnlineData && aBoolean " + isOnlineData
                        )
                        findViewById<LinearLayout>(R.id.linBottomFriend).removeAllViews()
                    }
                }
                if (!isOnlineData) {
                    if (aBoolean) {
                        Log.e(
                            "showStatusBar",
                            "showStatusBar-" + true + " !isOnlineData && aBoolean " + isOnlineData
                        )

                        Utils.showStatusBar(this, findViewById<LinearLayout>(R.id.linBottomFriend).id, true)
                        Utils.showInternetSnakBar(
                            this,
                            object : OnSeekBarEvent {
                                override fun onsetPadding() {
                                    findViewById<RelativeLayout>(R.id.rootReltive).setPadding(
                                        0,
                                        0,
                                        0,
                                        resources.getDimension(R.dimen._19sdp).roundToInt()
                                    )
                                }

                                override fun onRefreshClick() {
                                    viewmodel.getData()

                                }

                                override fun onDismissSeekBar() {
                                    findViewById<RelativeLayout>(R.id.rootReltive).setPadding(0, 0, 0, 0)
                                }
                            }, findViewById<RelativeLayout>(R.id.rootReltive)
                        )
                    }
                }
            }
        })
    }

    /**
     * Repeats the same request as the retry button, so results arrive through the friendsInfo or
     * isFromLoacal observers.
     */
    override fun reloadData() {
        viewmodel.getData()
    }

    override fun loadDataFromOfflineDb() {
        Log.e("Network New MSG", "loadDataFromOfflineDb " + isOnlineData)

    }

    override fun loadDataFromOnlineApi() {
        Log.e("Network New MSG", "loadDataFromOnlineApi  " + isOnlineData)

    }

    /**
     * Shows the internet snackbar over rootReltive; its refresh action requests data again, while
     * padding is only logged and rootReltive keeps its current padding.
     */
    override fun showSnakBar(padding: Int) {
        Log.e("Network New MSG", "showSnakBar  " + isOnlineData + " " + padding)
        Utils.showInternetSnakBar(
            this,
            object : OnSeekBarEvent {
                override fun onsetPadding() {


                }

                override fun onRefreshClick() {
                    viewmodel.getData()

                }

                override fun onDismissSeekBar() {


                }
            }, findViewById<RelativeLayout>(R.id.rootReltive)
        )
    }

    override fun currentNetworkStatus(isNetwork: Boolean) {

    }
}
