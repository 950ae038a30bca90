/*
 * Shows the signed-in user's road friends in a list, where each friend can be unfriended or have
 * radar visibility switched, and the list can be filtered by a search query. onViewCreated reads
 * the dark-mode preference and gets a FriendsViewmodel that reports back to this fragment as its
 * onApiCall. It then themes the views, loads the stored user id into sourceId, and calls setUi,
 * which requests the data, observes friendsInfo and builds the adapter. A row click opens a
 * confirmation dialog whose callback calls the view model. The result returns through onSuccess,
 * which updates the row saved in visiblePos or removePos.
 */
package com.apps.motwi.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.ui.adapters.FriendsAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.FriendsViewmodel

/**
 * Bundle keys written by newInstance and read back in onCreate; param1 and param2 are not used
 * anywhere else in this class.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [RoadFriendsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class RoadFriendsFragment : Basefragment(),onApiCall {
    private var param1: String? = null
    private var param2: String? = null
    var requestCount=0
    var friendCount=0
    lateinit var viewmodel: FriendsViewmodel
    var isForRequest=false
    var friendList=ArrayList<Friend>()
    private lateinit var friendAdapter: FriendsAdapter
    var pos=-1
    /**
     * Row index of the friend whose removal was last confirmed, or -1 before any; onSuccess
     * removes this row when a "removeFriend" result arrives.
     */
    var removePos=-1
    /**
     * Set on every row click, of either type, before the dialog opens; onSuccess applies the
     * visibility result to this row.
     */
    var visiblePos=-1
    private var isOnlineData = true
    /**
     * Logged-in user's id from preferences, passed into the FriendsAdapter constructor, so it must
     * be loaded before setRecycleview runs.
     */
    private var sourceId:String=""
    var isTraking=false

    /**
     * Defaults to dark mode when no preference has been stored.
     */
    private var isDarkMode:Boolean?=true
    val data=ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_road_friend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The preference store must be initialised before the read below and before getIntentData
        // reads "userId".
        SharedPreferenceManager.init(requireContext())
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE,true)

        // Setting this fragment as the onApiCall, also on a view model kept across a rotation,
        // means the view model's results for "sendVisibleTracking" and "removeFriend" arrive in
        // onSuccess below.
        viewmodel= ViewModelProviders.of(this,
            FriendFactory(requireActivity().application,this as onApiCall,)).get(
            FriendsViewmodel::class.java)
        viewmodel.apiCall = this
        // The spinner stays visible only during this synchronous setup, because setRecycleview
        // hides it again before any friend data arrives.
        requireView().findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility = View.VISIBLE
        if (isDarkMode!!) {
            setDarkModeUI()
        } else {
            setWhiteModeUI()
        }
        // Must come before setUi, since setRecycleview hands sourceId to the adapter; called
        // later, the adapter would get the initial value instead of the stored id.
        getIntentData()
        setUi()
    }

    private fun setUi() {
        // Starts the load; results are delivered through the friendsInfo LiveData observed just
        // below.
        viewmodel.getData()
        requireView().findViewById<LinearLayout>(R.id.llInfo).visibility=View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rec_friends).visibility=View.VISIBLE
        // The observer may use friendAdapter even though it is assigned later in setRecycleview,
        // because LiveData delivers values only once the view lifecycle is started, which is after
        // onViewCreated returns.
        viewmodel.friendsInfo.observe(viewLifecycleOwner) { list ->
            if (list == null || list.isEmpty()) {
                    // On a null or empty result only the no-friends message is shown; friendList
                    // and the adapter keep whatever rows they already held.
                    requireView().findViewById<TextView>(R.id.no_data).text=resources.getString(R.string.no_friends)
                    requireView().findViewById<TextView>(R.id.no_data).visibility=View.VISIBLE
            } else {
                    requireView().findViewById<TextView>(R.id.no_data).visibility=View.GONE
                    isOnlineData = true
                // The same friendList instance is cleared and refilled on each update and handed
                // to the adapter again.
                friendList.clear()
                friendList.addAll(list)
                friendAdapter.setList(friendList)

            }
        }
        setRecycleview()
        // Hides the info banner for this view only; setUi makes it visible again the next time the
        // view is created.
        requireView().findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.llInfo).visibility=View.GONE
        }
    }

    private fun setRecycleview() {
        requireView().findViewById<RecyclerView>(R.id.rec_friends).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rec_friends).setHasFixedSize(true)
        // Click type 1 asks to unfriend and type 2 toggles radar visibility; any other type does
        // nothing apart from updating visiblePos.
        friendAdapter = FriendsAdapter(requireContext(), object : ItemClick<Friend> {
            override fun onItemClicked(obj: Friend, type: Int, position: Int) {
                visiblePos=position

                when (type) {
                    1 -> {
                        CommonConfirmationAlertDialog(
                            requireActivity(),
                            2,
                            getString(R.string.FRIENDS_UNFRIEND_ALERT_MESSAGE) + " " + obj.user.fname + " " + getString(
                                R.string.fromYouRoadFriends
                            ),
                            getString(R.string.FRIENDS_UNFRIEND_ALERT_TITLE),
                            getString(R.string.remove),
                            object : OnDialogClose {
                                override fun onClose() {
                                    // removePos is set only when the user confirms, so a dialog
                                    // that is cancelled leaves it on the last confirmed row; if
                                    // idf is null, no request is sent, although removePos has
                                    // already changed.
                                    removePos=position
                                    obj.idf?.let { viewmodel.removeFriend(it) }
                                }
                            })
                    }
                    2 -> {
                       // The friend's current deviceVisible decides which dialog is shown, and
                       // confirming posts the opposite value, for example visible true leads to
                       // postVisibleTracking(id, false).
                       if(obj.deviceVisible)
                       CommonConfirmationAlertDialog(requireActivity(),2,
                       resources.getString(R.string.FRIENDS_RADAR_VISIBLITY_DISABLE_ALERT_MSG)+" "+obj.user.fname+"?",
                       resources.getString(R.string.FRIENDS_RADAR_VISIBLITY_ALERT_TITLE),
                       resources.getString(R.string.FRIENDS_RADAR_VISIBLITY_DISABLE_ALERT_BUTTON),
                       object : OnDialogClose {
                             override fun onClose() {
                                 isTraking=false
                                 viewmodel.postVisibleTracking(obj.user.id,false)
                            }
                       })
                       else
                       CommonConfirmationAlertDialog(requireActivity(),2,
                       resources.getString(R.string.FRIENDS_RADAR_VISIBLITY_ENABLE_ALERT_MSG)+" "+obj.user.fname+"?",
                       resources.getString(R.string.FRIENDS_RADAR_VISIBLITY_ALERT_TITLE),
                       resources.getString(R.string.FRIENDS_RADAR_VISIBLITY_ENABLE_ALERT_BUTTON),
                       object : OnDialogClose {
                               override fun onClose() {
                                   isTraking=true
                                   viewmodel.postVisibleTracking(obj.user.id,true)
                               }
                       })
                    }
                }
            }
        },sourceId)
        requireView().findViewById<RecyclerView>(R.id.rec_friends).adapter = friendAdapter
        requireView().findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility = View.GONE
    }


    /**
     * sourceId changes only when a non-empty "userId" is stored; otherwise it keeps its previous
     * value.
     */
    private fun getIntentData() {
        if(SharedPreferenceManager.read("userId","")!="") {
            sourceId = SharedPreferenceManager.read("userId", "").toString()
            Log.e("sourceId",sourceId)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment RoadFriendsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): RoadFriendsFragment {

            // Passes both strings through the arguments Bundle so that they survive the fragment
            // being recreated, and onCreate reads them back.
            val fragment = RoadFriendsFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args

            return fragment

        }
    }

    /**
     * Light palette for the root, banner, texts and close icon; the close icon uses close_dark in
     * both themes.
     */
    private fun setWhiteModeUI() {
        //SetUP root
        requireView().findViewById<RelativeLayout>(R.id.root).setBackgroundColor(resources.getColor(R.color.bg_normal))

        //Setup Message View
        requireView().findViewById<LinearLayout>(R.id.llInfo).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.bg_feature)
        requireView().findViewById<TextView>(R.id.txtInfoMsgScan).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<TextView>(R.id.no_data).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<ImageView>(R.id.imgClose).setColorFilter(ContextCompat.getColor(requireContext(), R.color.close_dark));


    }

    /**
     * Dark counterpart of setWhiteModeUI, applied once from onViewCreated when isDarkMode is true.
     */
    private fun setDarkModeUI() {
        requireView().findViewById<LinearLayout>(R.id.llInfo).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.bg_feature_dark)
        requireView().findViewById<RelativeLayout>(R.id.root).setBackgroundColor(resources.getColor(R.color.dark_mbp))
        requireView().findViewById<TextView>(R.id.txtInfoMsgScan).setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.no_data).setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<ImageView>(R.id.imgClose).setColorFilter(ContextCompat.getColor(requireContext(), R.color.close_dark));


    }

    override fun onStartCall() {
    }

    /**
     * Results are matched by type string: for "sendVisibleTracking" a response of exactly "true"
     * marks the row visible and any other string marks it hidden, while "removeFriend" removes
     * removePos whatever the response; other types are ignored.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (type.equals("sendVisibleTracking")) {
            if(strResponse.equals("true")){
                friendAdapter.isVisible(visiblePos,true)
            }else{
                friendAdapter.isVisible(visiblePos,false)
            }
        }else if (type.equals("removeFriend")){
            friendAdapter.removeItem(removePos)
        }

    }

    /**
     * Errors are ignored, so the row keeps its old state and the user is shown no message.
     */
    override fun onError(type: String, message: String) {

    }


    /**
     * Runs the adapter's filter and, once filtering completes, shows MSG_EMPTY_DATA if no rows
     * match; callers must wait until onViewCreated has built friendAdapter.
     */
    fun beginSearch(query: String) {
        friendAdapter.getFilter().filter(query) { _ ->
            if (friendAdapter.getItemCount() > 0) {
               requireView().findViewById<TextView>(R.id.no_data).setVisibility(View.GONE)
            } else {
                requireView().findViewById<TextView>(R.id.no_data).setText(resources.getString(R.string.MSG_EMPTY_DATA))
                requireView().findViewById<TextView>(R.id.no_data).setVisibility(View.VISIBLE)
            }
        }
    }
}
