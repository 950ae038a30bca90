/*
 * Shows the user's road friends and incoming friend requests, styled for dark or light mode from a
 * shared-preference flag, with two tabs over a view pager whose fragments receive the search text.
 * onCreate styles the views, builds FriendsViewmodel through FriendFactory, registers itself as
 * the view model's apiCall listener, requests data and observes four LiveData streams. Online
 * results replace the local lists, an accepted friend is appended, and the isFromLoacal signal
 * reloads both lists from the Room database. Row clicks open confirmation dialogs whose confirm
 * button calls the view model. The clicked row's position is saved in pos, removePos or visiblePos
 * so that onSuccess, dispatched on the type string, can later remove or update that same row.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.model.requestedfriends.RequestedFriend
import com.apps.motwi.ui.adapters.ChatViewPagerAdapter
import com.apps.motwi.ui.adapters.FriendRequestAdapter
import com.apps.motwi.ui.adapters.FriendsAdapter
import com.apps.motwi.ui.fragment.FriendRequstFragment
import com.apps.motwi.ui.fragment.RoadFriendsFragment
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.FriendsViewmodel
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.activity_friends.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class FriendsActivity : BaseNetworkActivity(), onApiCall, BaseNetworkActivity.OnNetworkListener {
  private val TAG: String = FriendsActivity::class.java.simpleName
  /**
   * Number of friends shown. It is set from the list size on each load, raised by one on an
   * accepted request and lowered by one on a successful removeFriend; at zero or below the friends
   * title is hidden.
   */
  var friendCount = 0
  /**
   * Number of pending requests, kept like friendCount: set on load and lowered on each accept or
   * remove success, hiding the request title at zero or below.
   */
  var requestCount = 0
  /**
   * Visibility value picked in the radar dialog, read in onSuccess for "sendVisibleTracking" to
   * update the row at visiblePos.
   */
  var isTraking = false
  val friendList = ArrayList<Friend>()
  /**
   * Position of the last clicked request row, -1 until a click. onSuccess removes the row at this
   * position for accept and remove responses.
   */
  var pos = -1
  /**
   * Set only when an unfriend is confirmed, then used by onSuccess for "removeFriend" to drop that
   * row.
   */
  var removePos = -1
  /**
   * Set on every friend-row click, before any dialog, and used to update that row's visibility
   * icon.
   */
  var visiblePos = -1
  /**
   * True after online LiveData delivers data, false once the local-database fallback is taken.
   */
  private var isOnlineData = true
  /**
   * Logged-in user id from the "userId" preference, left empty when none is stored; it must be
   * read before setRecycleview, which hands it to FriendsAdapter.
   */
  private var sourceId = ""
  private var isDarkMode: Boolean? = true
  /**
   * True while the search field replaces the title bar; back_image checks it to decide between
   * leaving search and leaving the screen.
   */
  private var isSearchView: Boolean? = false
  /**
   * Tracks whether the add/chat menu is open so btn_add_frnds can toggle it and swap its icon.
   */
  private var isShowMenu: Boolean? = false
  /**
   * Read from the "IsLock" preference; while true, startNewChat shows a toast instead of opening a
   * chat.
   */
  var isPermanentLock: Boolean? = false
  /**
   * From the "FromRequst" intent extra; when true, setupViewPager opens the requests tab (index 1)
   * instead of friends (index 0).
   */
  var fromRequst = false

  /**
   * Supplies the screen content by inflating activity_friends without a parent and handing it to
   * the base activity's appendContainerView.
   */
  override fun initActivity() {
    appendContainerView(layoutInflater.inflate(R.layout.activity_friends, null))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The preference store is initialised before the reads just below and the "userId" read later
    // in this method.
    SharedPreferenceManager.init(this)
    // This colour is overwritten at once by the theme branch below, which picks the dark or light
    // card colour.
    window.statusBarColor = resources.getColor(R.color.paymentAppbar)
    isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
    isPermanentLock = SharedPreferenceManager.read("IsLock", false)!!
    fromRequst = intent.getBooleanExtra("FromRequst", false)

    // Tabs must exist before setupViewPager runs: the pager adapter is sized from
    // tabLayout.tabCount (2 after this call), and getTabAt(1) needs the second tab.
    setupTabLayout()
    setupViewPager()

    // Status-bar styling sits in a try so a failure here is only logged and the rest of the screen
    // still sets up.
    try {
      // Dark mode turns off light status-bar appearance so the icons are drawn light on the dark
      // bar; light mode does the opposite.
      if (isDarkMode!!) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_dark)
        WindowInsetsControllerCompat(window,
            window.decorView).isAppearanceLightStatusBars = false
      } else {
        window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_light)
        WindowInsetsControllerCompat(window,
            window.decorView).isAppearanceLightStatusBars = true
      }

    } catch (e: Exception) {
      Logger.e(
          NewMenu2Activity.TAG, e.message, e
      )
    }

    // Both branches restyle nearly the same set of views. A view restyled in one branch should be
    // handled in the other too, or it keeps its layout default in that mode.
    if (isDarkMode!!) {
      llFrndMenu.background = resources.getDrawable(R.drawable.transparant_radious_dark_mbp_line)
      lblChatF.setTextColor(resources.getColor(R.color.dark_tabSelected))
      lblAddFrnd.setTextColor(resources.getColor(R.color.dark_tabSelected))
      imgChatF.setTintColors(R.color.dark_tabSelected)
      imgAddFrnd.setTintColors(R.color.dark_tabSelected)
      lineAddFrnd.setBackgroundColor(resources.getColor(R.color.bg_line_dark))
      setTheme(R.style.CustomTabLayoutStyleDark)
      resources?.getColor(R.color.bg_card_dark)?.let { appbar.setBackgroundColor(it) }
      resources?.getColor(R.color.bg_card_dark)?.let { tabLayout.setBackgroundColor(it) }
      back_image.background = resources?.getDrawable(R.drawable.roundclose_dark_mbp)

      textTitle.setTextColor(resources.getColor(R.color.dark_tabSelected))
      edt_search.setTextColor(resources.getColor(R.color.dark_tabSelected))
      edt_search.setHintTextColor(resources.getColor(R.color.dark_tabSelected))
      ivBack.setColorFilter(ContextCompat.getColor(applicationContext, R.color.white))
      btn_filter.setTintColors(R.color.white)
      btn_search.setTintColors(R.color.dark_tabSelected)
      btn_add_frnds.setImageDrawable(resources.getDrawable(R.drawable.ic_add_chat_dark_mbp))

      searchMbp.background = resources.getDrawable(R.drawable.transparant_radious_grey)
      innerLayout.background = resources.getDrawable(R.drawable.bg_mydevice)

      llNewChat.background = resources.getDrawable(R.drawable.transparant_radious_black)
      llAddNewRoadFrnd.background = resources.getDrawable(R.drawable.transparant_radious_black)
      txtNewChat.setTextColor(resources.getColor(R.color.white))
      txtAddNewRdFrnd.setTextColor(resources.getColor(R.color.white))

      tabLayout.setSelectedTabIndicatorColor(
          resources.getColor(
              R.color.dark_tabSelected
          )
      )
      tabLayout.setTabTextColors(
          resources.getColor(R.color.dark_tab),
          resources.getColor(R.color.dark_tabSelected)
      )
      // Removes every compound drawable from the search field in both themes.
      edt_search.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
      root.setBackgroundColor(resources.getColor(R.color.dark_mbp))

      request_titile.setTextColor(resources.getColor(R.color.white))
      fried_titile.setTextColor(resources.getColor(R.color.white))
      text_nodata.setTextColor(resources.getColor(R.color.white))
    } else {
      llFrndMenu.background = resources.getDrawable(R.drawable.transparant_radious_white_mbp_line)
      lblChatF.setTextColor(resources.getColor(R.color.textLabel))
      lblAddFrnd.setTextColor(resources.getColor(R.color.textLabel))
      imgChatF.setTintColors(R.color.textLabel)
      imgAddFrnd.setTintColors(R.color.textLabel)
      lineAddFrnd.background = resources?.getDrawable(R.drawable.bg_line_light)
      resources?.getColor(R.color.bg_tab_light)?.let { tabLayout.setBackgroundColor(it) }
      resources?.getColor(R.color.bg_normal)?.let { viewPager.setBackgroundColor(it) }
      back_image.background = resources?.getDrawable(R.drawable.roundclose_light_mbp)
      ivBack.setColorFilter(ContextCompat.getColor(applicationContext, R.color.textLabel))
      edt_search.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

      btn_add_frnds.setImageDrawable(resources.getDrawable(R.drawable.ic_add_chat_mbp))
      appbar.setBackgroundColor(resources.getColor(R.color.bg_card_light))
      resources?.getColor(R.color.bg_card_light)?.let { tabLayout.setBackgroundColor(it) }

      textTitle.setTextColor(resources.getColor(R.color.textLabel))
      edt_search.setTextColor(resources.getColor(R.color.textLabel))
      edt_search.setHintTextColor(resources.getColor(R.color.textLabel))
      setTheme(R.style.CustomTabLayoutStyleLight)
      tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.textLabel))
      tabLayout.setTabTextColors(
          resources.getColor(R.color.textLabel_normal),
          resources.getColor(R.color.textLabel)
      )

      btn_filter.setTintColors(R.color.black)
      searchMbp.background = resources.getDrawable(R.drawable.transparant_radious_white)
      innerLayout.background = resources.getDrawable(R.drawable.bg_mydevice)
      llNewChat.background = resources.getDrawable(R.drawable.transparant_radious_white)
      llAddNewRoadFrnd.background = resources.getDrawable(R.drawable.transparant_radious_white)

      root.setBackgroundColor(resources.getColor(R.color.bg_mbp))
      innerLayout.background = resources.getDrawable(R.drawable.bg_mydevice)

      request_titile.setTextColor(resources.getColor(R.color.black))
      text_nodata.setTextColor(resources.getColor(R.color.black))
      fried_titile.setTextColor(resources.getColor(R.color.black))
    }

    // The id is copied only when a non-empty "userId" is stored; otherwise sourceId stays empty.
    if (!SharedPreferenceManager.read("userId", "").equals("")) {
      sourceId = SharedPreferenceManager.read("userId", "").toString()
      Log.e("sourceId", sourceId)
    }
    val factory = FriendFactory(application, this)
    viewmodel = ViewModelProviders.of(this, factory)
        .get(FriendsViewmodel::class.java)
    // Must be set before the first request below so onStartCall, onSuccess and onError reach this
    // activity.
    viewmodel.apiCall = this
    // The adapters are lateinit and used by every observer below, so they are created before
    // anything is observed.
    setRecycleview()
    viewmodel.getFrindRequest()
    // Registers this activity for the network callbacks implemented at the end of the class.
    setOnNetworkListener(this)

    // A non-empty request list replaces requestedFriendList, e.g. 3 entries give requestCount 3. A
    // null or empty result only hides the request section and leaves the old list content in
    // place.
    viewmodel.requestedFriendInfo.observe(this) {
      setLoadFromOnline(true)
      if (it != null && it.size > 0) {
        requestedFriendList.clear()
        requestedFriendList.addAll(it)
        isOnlineData = true
        setOnlineStatus(true)
        requestCount = requestedFriendList.size
        requestAdapter.setList(requestedFriendList)
        linear_recycle.visibility = View.VISIBLE
        text_nodata.visibility = View.GONE
        request_titile.visibility = View.VISIBLE
      } else {
        viewreq.visibility = View.GONE
        request_titile.visibility = View.GONE
      }
    }

    // A non-empty friend list replaces friendList and resets friendCount to its size. On an empty
    // result the empty message appears only when both lists are empty.
    viewmodel.friendsInfo.observe(this) {
      setLoadFromOnline(true)
      if (it != null && it.size > 0) {
        friendList.clear()
        friendList.addAll(it)
        isOnlineData = true
        setOnlineStatus(true)
        FriendListAdapter.setList(friendList)
        friendCount = friendList.size
        fried_titile.visibility = View.VISIBLE
        linear_recycle.visibility = View.VISIBLE
        text_nodata.visibility = View.GONE
      } else {
        // With 2 requests and 0 friends, nothing here runs, so the request section stays visible
        // and only the friends part stays unchanged.
        if (requestedFriendList != null && friendList != null && requestedFriendList.size == 0 && friendList.size == 0) {
          linear_recycle.visibility = View.INVISIBLE
          text_nodata.text = getString(R.string.FRIEND_REQUEST_EMPTY_MSG)
          text_nodata.visibility = View.VISIBLE
          track_me.visibility = View.GONE
          fried_titile.visibility = View.GONE
        }
      }
    }
    // An accepted request arrives as one Friend, which is appended. The matching request row is
    // removed separately in onSuccess for "acceptFriendRequest".
    viewmodel.acceptedFriendInfo.observe(this) {
      if (it != null) {
        friendList.add(it)
        FriendListAdapter.setList(friendList)
        fried_titile.visibility = View.VISIBLE
        friendCount += 1
      }
    }
    // A true value switches the screen to offline mode and rebuilds both lists from the local Room
    // tables.
    viewmodel.isFromLoacal.observe(this) {
      if (it != null && it) {
        setLoadFromOnline(false)
        isOnlineData = false
        setOnlineStatus(false)
        // Both DAO queries and all view updates run inside uiThread, so the queries execute on the
        // main thread; the background part of doAsync does nothing else.
        doAsync {
          uiThread {
            val friends = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                .FriendsDao()
                .getFriendList()
            val requestedFriend = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
                .FriendsDao()
                .getRequestFriendList()
            if (requestedFriend != null && requestedFriend.size > 0) {
              requestedFriendList.clear()
              requestedFriendList.addAll(requestedFriend)
              requestCount = requestedFriendList.size
              requestAdapter.setList(requestedFriendList)
              linear_recycle.visibility = View.VISIBLE
              text_nodata.visibility = View.GONE
              request_titile.visibility = View.VISIBLE
            } else {
              request_titile.visibility = View.GONE
            }
            if (friends != null && friends.size > 0) {
              friendList.clear()
              // Null rows from the database are skipped, so friendCount counts only real entries.
              for (friend in friends) {
                if (friend != null) friendList.add(friend)
              }
              FriendListAdapter.setList(friendList)
              friendCount = friendList.size
              fried_titile.visibility = View.VISIBLE
              linear_recycle.visibility = View.VISIBLE
              text_nodata.visibility = View.GONE
            } else {
              // The offline empty state uses the no_data text and makes the friends title
              // INVISIBLE, while the online branch uses the request-empty text and GONE.
              if (requestedFriendList != null && friendList != null && requestedFriendList.size == 0 && friendList.size == 0) {
                linear_recycle.visibility = View.INVISIBLE
                fried_titile.visibility = View.INVISIBLE
                text_nodata.text = getString(R.string.no_data)
                text_nodata.visibility = View.VISIBLE
                track_me.visibility = View.GONE
              }
            }
          }
        }
      }
    }

    // Opens the add-friend screen with isTransfer false, the same call the menu's llAddFrnd entry
    // makes.
    btn_add_friend.setOnClickListener {
      val intent = Intent(this, AddTransfertoowenerActivity::class.java)
      intent.putExtra("isTransfer", false)
      startActivity(intent)
    }
    track_me.setOnClickListener {
      startActivity(Intent(this, ConnectToFriendsActivity::class.java))
    }
    // Enters search mode by hiding the title, the search and add buttons and the menu, then
    // showing and focusing the search field with its close button.
    btn_search.setOnClickListener {
      isSearchView = true
      // The add icon is reset because the menu it toggles is hidden here.
      btn_add_frnds.setImageDrawable(resources.getDrawable(R.drawable.ic_add_chat_mbp))
      btn_add_frnds.visibility = View.GONE
      textTitle.visibility = View.GONE
      btn_search.visibility = View.GONE
      llFrndMenu.visibility = View.GONE

      edt_search.visibility = View.VISIBLE
      iv_close.visibility = View.VISIBLE
      edt_search.requestFocus()
    }
    // Hides the menu and starts a chat, which startNewChat refuses while the permanent-lock flag
    // is set.
    llChatF.setOnClickListener {
      llFrndMenu.visibility = View.GONE
      startNewChat()
    }
    llAddFrnd.setOnClickListener {
      llFrndMenu.visibility = View.GONE
      val intent = Intent(this, AddTransfertoowenerActivity::class.java)
      intent.putExtra("isTransfer", false)
      startActivity(intent)
    }
    // Toggles the menu and swaps the icon between add (closed) and close (open), keeping
    // isShowMenu in step with what is shown.
    btn_add_frnds.setOnClickListener {
      if (isShowMenu!!) {
        llFrndMenu.visibility = View.GONE
        isShowMenu = false
        btn_add_frnds.setImageDrawable(resources.getDrawable(R.drawable.ic_add_chat_mbp))
      } else {
        isShowMenu = true
        llFrndMenu.visibility = View.VISIBLE
        btn_add_frnds.setImageDrawable(resources.getDrawable(R.drawable.ic_close_mbp_chat))
      }
    }
    llChatF.setOnClickListener {
      llFrndMenu.visibility = View.GONE
      startNewChat()
    }
    // In search mode this restores the title bar and hides the search views without clearing the
    // typed text. Otherwise it hides the keyboard and goes through onBackPressed, so the task-root
    // rule applies.
    back_image.setOnClickListener {
      if (isSearchView!!) {
        isSearchView = false
        btn_add_frnds.visibility = View.VISIBLE
        textTitle.visibility = View.VISIBLE
        btn_search.visibility = View.VISIBLE
        edt_search.visibility = View.GONE
        iv_close.visibility = View.GONE
        iv_close.visibility = View.GONE
      } else {
        UtilsJva.hideKeyboard(this)
        onBackPressed()
      }
    }

    edt_search.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        charSequence: CharSequence,
        i: Int,
        i1: Int,
        i2: Int
      ) {
      }

      override fun onTextChanged(
        charSequence: CharSequence,
        i: Int,
        i1: Int,
        i2: Int
      ) {
      }

      // Fetches each page's fragment from the adapter through instantiateItem and passes the whole
      // current text to those that are added and are a RoadFriendsFragment or
      // FriendRequstFragment. An empty string is passed too, for example after iv_close clears the
      // field.
      override fun afterTextChanged(editable: Editable) {
        for (i in 0 until viewPager.adapter!!.count) {
          val myFragment =
            viewPager.adapter!!.instantiateItem(viewPager, i) as Fragment
          if (myFragment.isAdded) {
            if (myFragment is RoadFriendsFragment) {
              myFragment.beginSearch(editable.toString())
            } else if (myFragment is FriendRequstFragment) {
              myFragment.beginSearch(editable.toString())
            }
          }
        }
      }
    })
    // Clearing the text fires afterTextChanged with "", so the fragments get an empty query;
    // search mode itself stays on.
    iv_close.setOnClickListener {
      edt_search.setText("")
      iv_close.visibility = View.GONE
    }
  }

  /**
   * Two-way sync: the page-change listener moves the tab indicator when the user swipes, and the
   * tab listener from setupTabLayout moves the pager when a tab is tapped. Selecting the start tab
   * here moves the pager through that listener.
   */
  private fun setupViewPager() {

    // setting up the adapter
    viewPager.adapter = ChatViewPagerAdapter(supportFragmentManager, tabLayout.tabCount)

    val tabLayout = tabLayout
    viewPager.addOnPageChangeListener(
        TabLayout.TabLayoutOnPageChangeListener(
            tabLayout
        )
    )
    if (fromRequst) {
      // The !! is safe only because setupTabLayout has already added two tabs.
      tabLayout.getTabAt(1)!!.select()
    } else {
      tabLayout.getTabAt(0)!!.select()
    }

  }

  /**
   * Tab order fixes the indices used elsewhere: 0 is road friends and 1 is requests, matching
   * fromRequst's choice in setupViewPager.
   */
  private fun setupTabLayout() {
    // for your first TAB FRIENDS
    tabLayout.addTab(
        tabLayout.newTab()
            .setText(tabLayout.context.getString(R.string.TITLE_ROAD_FRIENDS))
    )

    // for your second TAB REQUEST
    tabLayout.addTab(
        tabLayout.newTab()
            .setText(tabLayout.context.getString(R.string.TITLE_ROAD_FRIENDS_REQUEST))
    )

    // adding the tab listener
    tabLayout.addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
          override fun onTabSelected(tab: TabLayout.Tab?) {

            // A null tab is ignored; otherwise the pager jumps to the tapped tab's index.
            if (tab != null) viewPager.currentItem = tab.position
          }

          override fun onTabUnselected(tab: TabLayout.Tab?) {

          }

          override fun onTabReselected(tab: TabLayout.Tab?) {

          }
        })
  }

  override fun onBackPressed() {
    /** When this is the task root, open the home screen instead of leaving the app */
    if (isTaskRoot) {
      startActivity(Intent(this, HomeNewActivity::class.java))
      // finish() after starting the home screen removes this activity, so back from home does not
      // return here.
      finish()
    } else {
      super.onBackPressed()
    }
  }

  override fun onResume() {
    super.onResume()

  }

  // filters friends and requests locally by the given text when there are friends
  private fun search(str: String) {
    try {
      if (friendList.size > 0) {
        val filtered_user = ArrayList<Friend>()

        for (f in friendList) {
          Log.d("userFound", "found")
          // The id checks compare digit strings, so lowercasing the query only matters for the
          // name and contact checks.
          val matchedUser = f.user.fname?.lowercase()?.contains(str.lowercase()) == true ||
              f.user.id.toString().contains(str.lowercase()) ||
              f.user.adminUser.id.toString()
                  .contains(str.lowercase()) ||
              f.user.contact?.contains(str.lowercase()) == true
          if (matchedUser) {
            Log.d("userFounddd", f.user.fname.toString())
            filtered_user.add(f)
          }
        }
        Log.d("userFound", filtered_user.toString())
        FriendListAdapter.setList(filtered_user)
        val filtered_requested = ArrayList<RequestedFriend>()

        for (f in requestedFriendList) {
          val fullname = f.source.fname.lowercase()
          val matchFound = fullname.contains(str.lowercase())
          if (matchFound) {
            filtered_requested.add(f)
          }
        }
        requestAdapter.setList(filtered_requested)

        // Toggles between the empty message and the friends list depending on whether either
        // filtered list has entries.
        checkForNull(filtered_user, filtered_requested)

      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * The empty state shows only when both filtered lists are empty. Otherwise the message is hidden
   * and rec_friends is shown; rec_friends_request is not touched here.
   */
  private fun checkForNull(
    filteredfriendList: ArrayList<Friend>,
    filteredrequestedfriendList: ArrayList<RequestedFriend>
  ) {
    if (filteredrequestedfriendList.size <= 0 && filteredfriendList.size <= 0) {
      text_nodata.text = resources.getString(R.string.no_data)
      text_nodata.visibility = View.VISIBLE
      rec_friends.visibility = View.GONE
      fried_titile.visibility = View.GONE
    } else {
      text_nodata.visibility = View.GONE
      rec_friends.visibility = View.VISIBLE
    }
  }

  /**
   * Builds both lists. Friend rows report type 1 to unfriend and type 2 to toggle radar
   * visibility; request rows report type 0 to accept and type 1 to decline. Each action waits for
   * the dialog's confirm before calling the view model.
   */
  private fun setRecycleview() {
    rec_friends.layoutManager = LinearLayoutManager(this)
    rec_friends.setHasFixedSize(true)
    FriendListAdapter = FriendsAdapter(
        this, object : ItemClick<Friend> {
          override fun onItemClicked(
            obj: Friend, type: Int, position: Int
          ) {
            // Saved before the type is checked, so it holds the last clicked friend row whatever
            // the action.
            visiblePos = position
            when (type) {
              1 -> {
                CommonConfirmationAlertDialog(
                    this@FriendsActivity, 2,
                    getString(R.string.FRIENDS_UNFRIEND_ALERT_MESSAGE) + " " + obj.user.fname + " " + getString(
                        R.string.fromYouRoadFriends
                    ), getString(
                        R.string.FRIENDS_UNFRIEND_ALERT_TITLE
                    ), getString(R.string.remove), object : OnDialogClose {
                      override fun onClose() {
                        removePos = position
                        // No request is sent when the friend has no idf.
                        obj.idf?.let { viewmodel.removeFriend(it) }
                      }
                    }
                )
              }
              2 -> {
                // The current deviceVisible value picks the dialog, and confirming asks for the
                // opposite value; isTraking stores that value for onSuccess to apply to the row.
                if (obj.deviceVisible) {
                  CommonConfirmationAlertDialog(this@FriendsActivity,
                      2,
                      getResources().getString(R.string.FRIENDS_RADAR_VISIBLITY_DISABLE_ALERT_MSG) + " " + obj.user.fname + "?",
                      getResources().getString(R.string.FRIENDS_RADAR_VISIBLITY_ALERT_TITLE),
                      getResources().getString(R.string.FRIENDS_RADAR_VISIBLITY_DISABLE_ALERT_BUTTON),
                      object : OnDialogClose {
                        override fun onClose() {
                          isTraking = false
                          viewmodel.postVisibleTracking(obj.user.id, false)
                        }
                      })

                } else {
                  CommonConfirmationAlertDialog(this@FriendsActivity,
                      2,
                      getResources().getString(R.string.FRIENDS_RADAR_VISIBLITY_ENABLE_ALERT_MSG) + " " + obj.user.fname + "?",
                      getResources().getString(R.string.FRIENDS_RADAR_VISIBLITY_ALERT_TITLE),
                      getResources().getString(R.string.FRIENDS_RADAR_VISIBLITY_ENABLE_ALERT_BUTTON),
                      object : OnDialogClose {
                        override fun onClose() {
                          isTraking = true
                          viewmodel.postVisibleTracking(obj.user.id, true)
                        }
                      })
                }
              }
            }
          }

        }, sourceId
    )
    rec_friends.adapter = FriendListAdapter
    rec_friends_request.layoutManager = LinearLayoutManager(this)
    rec_friends_request.setHasFixedSize(true)
    requestAdapter = FriendRequestAdapter(
        this, object : ItemClick<RequestedFriend> {
          override fun onItemClicked(
            obj: RequestedFriend, type: Int, position: Int
          ) {
            // Saved at click time and read when the accept or remove response arrives in
            // onSuccess.
            pos = position
            when (type) {
              0 -> {
                CommonConfirmationAlertDialog(
                    this@FriendsActivity, 2,
                    getString(R.string.FRIEND_REQUEST_CONFIRM_ALERT_MSG) + obj.source.fname + "?",
                    getString(R.string.FRIEND_REQUEST_ALERT_TITLE), getString(R.string.BTN_YES),
                    object : OnDialogClose {
                      override fun onClose() {
                        viewmodel.acceptFriendRequest(obj.id)
                      }
                    }
                )

              }
              1 -> {
                CommonConfirmationAlertDialog(
                    this@FriendsActivity, 2,
                    getString(R.string.FRIEND_REQUEST_REMOVE_ALERT_MSG) + obj.source.fname + "?",
                    getString(R.string.FRIEND_REQUEST_ALERT_TITLE), getString(R.string.BTN_YES),
                    object : OnDialogClose {
                      override fun onClose() {
                        viewmodel.removeFriendRequest(obj.id)
                      }
                    }
                )
              }
            }
          }

        }
    )
    rec_friends_request.adapter = requestAdapter
  }

  /**
   * Uses the isPermanentLock value read once in onCreate, so a lock changed elsewhere is not seen
   * until the activity is recreated.
   */
  private fun startNewChat() {
    if (isPermanentLock!!) {
      Toast.makeText(
          applicationContext,
          R.string.DEVICE_LOCK_TOAST_MESSSAGE,
          Toast.LENGTH_SHORT
      ).show()
    } else {
      startActivity(Intent(applicationContext, ActivityNewmessage::class.java))
    }
  }

  /**
   * Runs when the view model starts a request and shows the progress bar.
   */
  override fun onStartCall() {
    UtilsJva.ShowProgressBar(this)
  }

  /**
   * Dispatches on the type string. With requestCount 1, an accepted request removes the row at
   * pos, lowers the count to 0 and hides the request title. A visibility change applies isTraking
   * to the row at visiblePos. Unknown types do nothing.
   */
  override fun onSuccess(
    type: String, strResponse: String
  ) {
    if (type.equals("acceptFriendRequest")) {
      Utils.showSnackbar(root, strResponse)
      requestAdapter.removeItem(pos)
      requestCount -= 1
      if (requestCount <= 0) {
        request_titile.visibility = View.INVISIBLE
      }
    } else if (type.equals("removeFriendRequest")) {
      Utils.showSnackbar(root, strResponse)
      requestAdapter.removeItem(pos)
      requestCount -= 1
      if (requestCount <= 0) {
        request_titile.visibility = View.INVISIBLE
      }
    } else if (type.equals("removeFriend")) {
      Utils.showSnackbar(root, strResponse)
      // removePos was saved when the unfriend dialog was confirmed for this row.
      FriendListAdapter.removeItem(removePos)
      friendCount -= 1
      if (friendCount <= 0) {
        fried_titile.visibility = View.INVISIBLE
      }
    } else if (type.equals("sendVisibleTracking")) {
      Utils.showSnackbar(root, strResponse)
      FriendListAdapter.setVisible(isTraking, visiblePos)
    }

  }

  /**
   * Only a failed "getFriendRequest" gets a retry dialog that requests again; every other failure
   * shows the message in an action snackbar.
   */
  override fun onError(
    type: String,
    message: String
  ) {
    if (type.equals("getFriendRequest")) {
      Error_retryDialog(
          this, resources.getString(R.string.NOTIFICATION_TYPE_FRIEND), message,
          object : OnDialogClose {
            override fun onClose() {
              viewmodel.getFrindRequest()
            }
          }
      )
    } else {
      Utils.showActionSnackbar(root, message)
    }
  }

  /**
   * Only logs the network state; nothing on the screen changes.
   */
  override fun currentNetworkStatus(isNetwork: Boolean) {
    Log.e("in", "currentNetworkStatus$isNetwork")
  }

  /**
   * Re-requests from the server, the same call made at startup and on retry.
   */
  override fun reloadData() {
    viewmodel.getFrindRequest()
  }

  /**
   * Only logs; the offline reload is driven by the isFromLoacal observer instead.
   */
  override fun loadDataFromOfflineDb() {
    Log.e("in", "loadDataFromOfflineDb")
  }

  /**
   * The padding value is only logged. The snackbar's refresh action requests the data again, and
   * its other callbacks do nothing.
   */
  override fun showSnakBar(padding: Int) {
    Log.e("in", "snakbar$padding")
    Utils.showInternetSnakBar(
        this, object : OnSeekBarEvent {
          override fun onDismissSeekBar() {}
          override fun onRefreshClick() {
            viewmodel.getFrindRequest()
          }

          override fun onsetPadding() {}
        }, root
    )
  }

  /**
   * Only logs; online loading is started by getFrindRequest calls elsewhere in this class.
   */
  override fun loadDataFromOnlineApi() {
    Log.e("in", "loadDataFromOnlineApi")
  }

  /**
   * Assigned in onCreate from the factory-backed provider before any observer or click handler
   * uses it.
   */
  lateinit var viewmodel: FriendsViewmodel
  /**
   * Assigned in setRecycleview and used by the observers, search and onSuccess, so it must not be
   * used before that method runs.
   */
  lateinit var FriendListAdapter: FriendsAdapter
  lateinit var requestAdapter: FriendRequestAdapter
  /**
   * Full request list from the server or database; search passes filtered copies to the adapter
   * and leaves this list unchanged.
   */
  val requestedFriendList = ArrayList<RequestedFriend>()
  val data = ArrayList<String>()
}
