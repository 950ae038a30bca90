/*
 * Shows the user's devices in a vertical RecyclerView, themed dark or light from a stored
 * preference. A fragment-scoped ProfileViewmodel, built through ProfileFactory from the
 * application and this fragment, does the loading whenever getData is called: by the retry button,
 * onupdate, reloadData, the error dialog and the snackbar refresh. Results come back on two paths.
 * deviceList carries online data, while isFromLoacal makes the fragment parse JSON cached under
 * "imeiList". Both paths refill the shared devicesList and record the source in isOnlineData, and
 * the centre progress bar follows the onApiCall callbacks.
 */
package com.apps.motwi.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.ui.activity.AddMotwiidActivity
import com.apps.motwi.ui.activity.NewMenu2Activity
import com.apps.motwi.ui.adapters.DeviceListAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson

class MyVehicleFragment : BaseNetworkFragment(), onApiCall, onDataUpdates, BaseNetworkFragment.OnNetworkListener {
    /**
     * Built in setRecylview, which runs before the observers are registered, so the observers can
     * always use it.
     */
    lateinit var adapter: DeviceListAdapter
    private var container: CoordinatorLayout? = null
    /**
     * One list shared by the online and offline paths. Each non-empty load clears and refills it,
     * and the same instance is handed to the adapter.
     */
    val devicesList: ArrayList<Device> = ArrayList()
    /**
     * Stays null until onViewCreated reads the preference. The adapter theme is only set while it
     * is non-null.
     */
    var isDarkmode: Boolean? = null
    /**
     * Lets initNetworkObserve ignore the first connectivity emission it receives.
     */
    var firstTimeLoad: Boolean = false
    lateinit var viewmodel: ProfileViewmodel
    /**
     * Starts true. The cached path sets it to false and the online path sets it back, and
     * initNetworkObserve only offers the reconnect snackbar while it is false.
     */
    private var isOnlineData = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_myvehicle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = activity?.application?.let { ProfileFactory(it,this) }
        // The ViewModel is keyed to this fragment, not to the activity, so it is not shared with
        // other fragments of the host.
        viewmodel = ViewModelProviders.of(this, factory).get(ProfileViewmodel::class.java)


        // Defaults to true, so a missing preference gives the dark theme.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        isDarkmode?.let {
            if (it) {
                setDarkModeUi()
            } else {
                setLightModeUi()
            }
        }
        // The adapter must exist before the observers below can deliver data, so this runs first.
        setRecylview()
        setOnNetworkListener(this)
        setListener()
        // Only a "loadData" value of exactly 1 starts a fetch. A missing key reads as -10 and
        // loads nothing here.
        arguments?.let {
            if (it.getInt("loadData", -10) == 1) {
                startLoadingUi()
            }
        }
        requireView().findViewById<ImageView>(R.id.back_image).setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<MaterialButton>(R.id.tapToRetry).setOnClickListener {
            viewmodel.getData()
        }
        requireView().findViewById<RelativeLayout>(R.id.addVehicle).setOnClickListener {
            startActivity(Intent(activity as Context, AddMotwiidActivity::class.java))

        }

        // Online path. A null or empty result shows the "no devices" text and hides retry, but
        // leaves devicesList and the adapter untouched, so earlier items stay on screen.
        viewmodel.deviceList.observe(viewLifecycleOwner) {
            if (it != null && it.size > 0) {
                isOnlineData = true
                setOnlineStatus(isOnlineData)
                devicesList.clear()
                devicesList.addAll(it)
                // The theme is pushed before the list so rows bind with the current colours.
                isDarkmode?.let { it1 -> adapter.setTheme(it1) }
                adapter.setList(devicesList)
                requireView().findViewById<TextView>(R.id.txt_noDevices).visibility =
                    View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.txt_noDevices).visibility =
                    View.VISIBLE
                requireView().findViewById<MaterialButton>(R.id.tapToRetry).visibility =
                    View.GONE
            }


        }


        // Offline: show the device list cached in preferences
        viewmodel.isFromLoacal.observe(viewLifecycleOwner) {
            if (it) {
                // A missing key yields "", which skips the whole block and leaves the screen as it
                // was.
                val devicesJson: String? = SharedPreferenceManager.read("imeiList", "")
                Log.d("Device", devicesJson.toString())

                if (devicesJson != "") {
                    devicesList.clear()
                    // The list is marked offline before parsing. A later reconnect can then offer
                    // a refresh through initNetworkObserve.
                    isOnlineData = false
                    setOnlineStatus(isOnlineData)
                    // The cached string must have the DeviceModel shape, with devices found under
                    // result.devices.
                    var data = Gson().fromJson(devicesJson, DeviceModel::class.java)

                    for (item in data.result.devices.iterator()) {
                        val imei = item.imei?.toInt()
                        devicesList.add(item)
                    }

                    // Unlike the online path, an empty cached list also shows the retry button.
                    if (devicesList.size > 0) {
                        isDarkmode?.let { it1 -> adapter.setTheme(it1) }
                        adapter.setList(devicesList)
                        requireView().findViewById<TextView>(R.id.txt_noDevices).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.txt_noDevices).visibility =
                            View.VISIBLE
                        requireView().findViewById<MaterialButton>(R.id.tapToRetry).visibility =
                            View.VISIBLE
                    }

                }

            }

        }
    }

    /**
     * Mirrors setDarkModeUi on the same views, with only the colours and the arrow drawable
     * changed. Both methods must be kept in step when views are added.
     */
    private fun setLightModeUi() {
        activity?.resources?.getColor(R.color.lightgry)?.let {
            requireView().findViewById<CoordinatorLayout>(R.id.root).setBackgroundColor(
                it
            )
        }
        activity?.resources?.getColor(R.color.lightgry)?.let {
            requireView().findViewById<AppBarLayout>(R.id.appbar).setBackgroundColor(
                it
            )
        }
        requireView().findViewById<ImageView>(R.id.back_image).setTintColors(R.color.black)
        activity?.resources?.getColor(R.color.black)?.let {
            requireView().findViewById<TextView>(R.id.txtTitle).setTextColor(
                it
            )
        }
        activity?.resources?.getColor(R.color.black)?.let {
            requireView().findViewById<TextView>(R.id.text_activ).setTextColor(
                it
            )
        }
        // Only the end drawable is set, to the dark arrow that matches the black text. The other
        // three slots are cleared with 0.
        requireView().findViewById<TextView>(R.id.txtAddVehicle).setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_right_arrow_dark,
            0
        )
    }

    private fun setDarkModeUi() {
        activity?.resources?.getColor(R.color.dark_popupTheam)?.let {
            requireView().findViewById<CoordinatorLayout>(R.id.root).setBackgroundColor(
                it
            )
        }
        activity?.resources?.getColor(R.color.dark_popupTheam)?.let {
            requireView().findViewById<AppBarLayout>(R.id.appbar).setBackgroundColor(
                it
            )
        }
        requireView().findViewById<ImageView>(R.id.back_image).setTintColors(R.color.white)
        activity?.resources?.getColor(R.color.white)?.let {
            requireView().findViewById<TextView>(R.id.txtTitle).setTextColor(
                it
            )
        }
        activity?.resources?.getColor(R.color.white)?.let {
            requireView().findViewById<TextView>(R.id.text_activ).setTextColor(
                it
            )
        }
        requireView().findViewById<TextView>(R.id.txtAddVehicle).setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_right_arrow_white,
            0
        )
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The click callback passes the tapped Device to NewMenu2Activity.addFragmentFromVehicleList.
     * The type and position values are ignored.
     */
    private fun setRecylview() {
        requireView().findViewById<RecyclerView>(R.id.rec_MotorCycle).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = DeviceListAdapter(requireContext(), object : ItemClick<Device> {
            override fun onItemClicked(obj: Device, type: Int, position: Int) {
                Log.d("Device", obj.toString())
                NewMenu2Activity.addFragmentFromVehicleList(obj)
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rec_MotorCycle).adapter = adapter
    }

    /**
     * Called through onDataUpdates and simply refetches the device list.
     */
    override fun onupdate() {
        Log.d("onUpdate", "onUpdateCalled")
        viewmodel.getData()
    }

    /**
     * The spinner appears at the start of any API call. Only onSuccess with the device type, or
     * onError, hides it again.
     */
    override fun onStartCall() {
        requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.VISIBLE
    }

    /**
     * Only the "getDeviceloaded" type, matched case-insensitively, hides the spinner. Success
     * responses of any other type leave it visible.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (type.equals("getDeviceloaded", ignoreCase = true)) {
            requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
        }

    }

    /**
     * Every error hides the spinner. A retry dialog appears only when the message differs from the
     * internet-alert string, and closing the dialog refetches.
     */
    override fun onError(type: String, message: String) {
        requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility = View.GONE
        if (message != resources.getString(R.string.INTERNET_ALERT_MSG)) {
            Error_retryDialog(
                requireActivity(),
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        viewmodel.getData()
                    }

                })
        }
    }


    /**
     * Public entry point that starts a fetch. onViewCreated calls it when the "loadData" argument
     * is 1.
     */
    fun startLoadingUi() {
        viewmodel.getData()

    }

    /**
     * The observer is tied to the fragment itself rather than viewLifecycleOwner. The first
     * emission only sets firstTimeLoad. For example, with emissions false then true while cached
     * data is shown, the false is skipped and the true shows the snackbar.
     */
    private fun initNetworkObserve() {
        Log.e("MYVehiclconnected->", "initNetworkObserve")
        isFragNetworkConnnect().observe(this, Observer {
            Log.e("MYVehiclconnected->", it.toString())
            if (!firstTimeLoad) {
                firstTimeLoad = true
                return@Observer
            } else {
                Log.e("in", "notConected" + isOnlineData)
                if (!isOnlineData) {
                    if (it) {
                        activity!!.let { it1 ->
                            Utils.showInternetSnakBar(
                                it1, object : OnSeekBarEvent {
                                    override fun onsetPadding() {
                                        // The root is padded by the bottom navigation height plus
                                        // the _20sdp dimension, truncated to whole pixels. This
                                        // keeps the list clear of the snackbar area, and the `!!`
                                        // requires bottomNav2 to be present in the host activity.
                                        val height =
                                            activity?.findViewById<BottomNavigationView>(R.id.bottomNav2)!!.height + resources.getDimension(
                                                R.dimen._20sdp
                                            )
                                        if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                                            requireView().findViewById<CoordinatorLayout>(R.id.root)
                                                .setPadding(0, 0, 0, height.toInt())
                                        }
                                    }

                                    override fun onRefreshClick() {
                                        viewmodel.getData()
                                    }

                                    // Padding is reset to zero when the snackbar goes away,
                                    // undoing onsetPadding.
                                    override fun onDismissSeekBar() {

                                        if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                                            requireView().findViewById<CoordinatorLayout>(R.id.root)
                                                .setPadding(0, 0, 0, 0)
                                        }
                                    }
                                }, requireView().findViewById<CoordinatorLayout>(R.id.root)
                            )

                        }
                    }
                }

            }


        })
    }

    /**
     * Of the OnNetworkListener callbacks in this class, reloadData refetches and showSnakBar shows
     * the snackbar. The rest only log.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {
        Log.e("MYVehicle", "currentNetworkStatus" + isNetwork)
    }

    override fun reloadData() {
        Log.e("MYVehicle", "reload")
        viewmodel.getData()
    }

    override fun loadDataFromOfflineDb() {
        Log.e("MYVehicle", "loadDataFromOfflineDb")
    }

    /**
     * Shows the same snackbar as initNetworkObserve, but without checking isOnlineData. It relies
     * on the activity still being attached because of `!!`.
     */
    override fun showSnakBar() {
        Log.e("MYVehicle", "showSnakBar")
        activity!!.let { it ->
            Utils.showInternetSnakBar(

                it, object : OnSeekBarEvent {
                    // Same padding rule as in initNetworkObserve: the navigation bar height plus
                    // _20sdp.
                    override fun onsetPadding() {
                        val height = activity?.findViewById<BottomNavigationView>(R.id.bottomNav2)!!.height + resources.getDimension(
                            R.dimen._20sdp
                        )
                        if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                            requireView().findViewById<CoordinatorLayout>(R.id.root)
                                .setPadding(0, 0, 0, height.toInt())
                        }
                    }

                    // The snackbar refresh simply triggers another getData.
                    override fun onRefreshClick() {
                        viewmodel.getData()
                    }

                    // Clears the bottom padding that onsetPadding added.
                    override fun onDismissSeekBar() {
                        if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null) {
                            requireView().findViewById<CoordinatorLayout>(R.id.root)
                                .setPadding(0, 0, 0, 0)
                        }
                    }

                }, requireView().findViewById<CoordinatorLayout>(R.id.root)

            )
        }
    }

    override fun loadDataFromOnlineApi() {
        Log.e("MYVehicle", "loadDataFromOnlineApi")
    }
}
