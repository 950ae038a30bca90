/*
 * Shows the user's outgoing friend requests in a list, where each one can be cancelled after a
 * confirmation dialog or sent again. onViewCreated applies the dark or light colours and builds
 * the view model with this fragment as its API callback. setUi then asks the view model for data
 * and observes sentFriendList, which fills the adapter. A row click stores the row position in
 * pos, and for a resend the request id in selectedId, before calling the view model. onSuccess and
 * onError read those fields later, so they act on the most recently clicked row. beginSearch
 * filters the adapter and switches the empty-state text.
 */
package com.apps.motwi.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.model.friendrequest.Result
import com.apps.motwi.ui.adapters.RequestedFriendListAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.FriendsViewmodel
import kotlinx.android.synthetic.main.fragment_road_friend_requst.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class FriendRequstFragment : Basefragment(), onApiCall {
    private var param1: String? = null
    private var param2: String? = null
    var isTraking: Boolean=false
    lateinit var viewmodel: FriendsViewmodel
    var visiblePos: Int = -1
    /**
     * Mirrors the latest list from sentFriendList: it is cleared and refilled on each emission,
     * then handed to the adapter.
     */
    var msentRequestlist: ArrayList<Result> = arrayListOf();
    var friendCount: Int = 0
    var requestCount: Int = 0
    /**
     * Id of the request last sent again; the retry dialog in onError resends this id.
     */
    var selectedId: Int = 0
    /**
     * Adapter position of the last clicked row (-1 before any click); onSuccess removes or updates
     * the row at this position.
     */
    var pos: Int = -1
    var removePos: Int = -1
    val data: ArrayList<String> = arrayListOf();
    private var isOnlineData: Boolean = true
    private var isDarkMode: Boolean? = true
    private lateinit var requestAdapter: RequestedFriendListAdapter
    private var sourceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_road_friend_requst, container, false)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FriendRequstFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FriendRequstFragment().apply {
                // Only an empty Bundle is set, so param1 and param2 are never stored and onCreate
                // reads nothing from them.
                arguments = Bundle()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The manager is given a context before the dark-mode read here and the userId read in
        // getIntentData.
        SharedPreferenceManager.init(requireContext())
        isDarkMode =
            SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        // This fragment is set as the callback, also on a view model kept across a rotation, so
        // the view model's requests report back to onStartCall, onSuccess and onError here.
        viewmodel = ViewModelProviders.of(
            this,
            FriendFactory(requireActivity().application, this)
        ).get(FriendsViewmodel::class.java)
        viewmodel.apiCall = this
        // The spinner stays visible until setRequestedRecycleview hides it, and onStartCall shows
        // it again for each request.
        pbLoadingCommon.visibility = View.VISIBLE
        // The read defaults to true, so dark colours are used when no preference has been stored.
        if (isDarkMode!!) {
            setDarkModeUI()
        }
        else{

            setWhiteModeUI()

        }


        // Copies the stored userId into sourceId only when it is non-empty; otherwise sourceId
        // keeps its initial value.
        getIntentData()
        setUi()

    }

    private fun setUi() {
        // Both requests are made before the observer below is attached; LiveData hands its current
        // value to a new observer once it becomes active, so an early result is not lost.
        viewmodel.getData()
        viewmodel.getRequestList()

        llInfo.visibility = View.GONE
        rec_friends_request.visibility = View.VISIBLE

        // Each emission replaces the whole list; a null or empty result shows the no_request_here
        // text instead of rows.
        viewmodel.sentFriendList.observe(viewLifecycleOwner, Observer {
            msentRequestlist.clear()

            if (it != null && it.size > 0) {
                msentRequestlist.addAll(it)
                requestAdapter.setList(msentRequestlist)
                no_data.visibility = View.GONE

            } else {
                no_data.setText(resources.getString(R.string.no_request_here))
                no_data.visibility = View.VISIBLE
            }
        })

        // The observer above runs only after the view lifecycle reaches started, which is after
        // this method returns, so requestAdapter is set by the time the observer uses it.
        setRequestedRecycleview()
    }


    private fun setRequestedRecycleview() {


        rec_friends_request.layoutManager = LinearLayoutManager(requireContext())
        rec_friends_request.setHasFixedSize(true)
        requestAdapter = RequestedFriendListAdapter(requireContext(),
            object : ItemClick<Result> {
                override fun onItemClicked(obj: Result, type: Int, position: Int) {
                    // type 4: resend the request, type 11: cancel it
                    pos = position
                    when (type) {
                        11 -> {
                            // The cancel request is sent only from the dialog's onClose callback;
                            // dismissing the dialog any other way sends nothing.
                            CommonConfirmationAlertDialog(
                                requireActivity(),
                                2,
                                getString(R.string.FRIEND_REQUEST_REMOVE_ALERT_MSG) + " " + obj.friendName + "?",
                                getString(R.string.FRIEND_REQUEST_ALERT_TITLE),
                                getString(R.string.BTN_YES), object : OnDialogClose {
                                    override fun onClose() {
                                        viewmodel.cancelFriendRequest(obj.id!!)

                                    }
                                }
                            )
                        }
                        4 -> {
                            // Kept so a failed resend can be retried with the same id from
                            // onError.
                            selectedId = obj.id!!

                            viewmodel.sendFriendRequestAgain(obj.id!!)
                        }
                    }
                }
            })

        rec_friends_request.adapter = requestAdapter
        pbLoadingCommon.visibility = View.GONE

        // Normally still empty here because the observer has not fired yet, so the empty message
        // shows until the first list arrives.
        if (msentRequestlist!!.size > 0) {
            requestAdapter.setList(msentRequestlist!!)
            no_data.visibility = View.GONE

        } else {
            no_data.setText(resources.getString(R.string.no_request_here))
            no_data.visibility = View.VISIBLE
        }
    }

    private fun getIntentData() {
        if (SharedPreferenceManager.read("userId", "") != "") {
            sourceId = SharedPreferenceManager.read("userId", "").toString()
            Log.e("sourceId", sourceId)


        }
    }


    private fun setWhiteModeUI() {
        root.setBackgroundColor(resources.getColor(R.color.bg_normal))
        llInfo.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.info_bg)
        txtInfoMsgScan.setTextColor(resources.getColor(R.color.textLabel))
        no_data.setTextColor(resources.getColor(R.color.textLabel))
        imgClose.setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))

    }

    private fun setDarkModeUI() {
        llInfo.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.bg_tab_dark)
        root.setBackgroundColor(resources.getColor(R.color.dark_mbp))
        txtInfoMsgScan.setTextColor(resources.getColor(R.color.dark_tabSelected))
        no_data.setTextColor(resources.getColor(R.color.dark_tabSelected))
        imgClose.setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_tabSelected))

    }

    override fun onStartCall() {
        pbLoadingCommon.visibility = View.VISIBLE
    }

    /**
     * type is the request name from the view model; the "sendVisibleTracking" branch does nothing
     * beyond hiding the spinner.
     */
    override fun onSuccess(type: String, strResponse: String) {
        pbLoadingCommon.visibility = View.GONE

        when (type) {
            "sendVisibleTracking" -> {

            }
            "cancelFriendRequest"->{
                // Removes the row at pos, which is the row whose cancel was confirmed last.
                requestAdapter.removeItem(pos)

            }
            "sendFriendRequestAgain" -> {

                // Marks the resent row with the current time in UTC; for example, 14:05:09.123 is
                // formatted as ...T14:05:09.123+0000, since Z prints the numeric offset.
                val formatter =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val currentDateTime = formatter.format(Date())
                requestAdapter.setRequested(pos, currentDateTime)
            }

        }


    }

    override fun onError(type: String, message: String) {
        pbLoadingCommon.visibility = View.GONE


        when (type) {
            "sendVisibleTracking" -> {


            }
            "sendFriendRequestAgain" -> {

                // Only a failed resend shows a retry dialog; closing it resends selectedId, and
                // other failed requests just hide the spinner.
                Error_retryDialog(requireActivity(),
                    resources.getString(R.string.ERROR_TITLE),
                    message,
                    object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.sendFriendRequestAgain(selectedId)

                        }
                    }
                )
            }
        }


    }
    /**
     * The filter runs off the main thread, and the listener fires after the results are published,
     * so itemCount already holds the filtered count; zero matches shows MSG_EMPTY_DATA.
     */
    fun beginSearch(query: String) {

        requestAdapter.filter.filter(query) {
            if (requestAdapter.itemCount > 0)
                no_data.visibility = View.GONE
            else {
                no_data.setText(resources.getString(R.string.MSG_EMPTY_DATA))
                no_data.visibility = View.VISIBLE
            }
        }

    }


}
