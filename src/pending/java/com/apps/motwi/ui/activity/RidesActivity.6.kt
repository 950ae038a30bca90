package com.apps.motwi.ui.activity

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.rides.RideListInfoModel
import com.apps.motwi.ui.adapters.HomeDeviceListAdapterMbp
import com.apps.motwi.ui.adapters.RidesAdapter
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTintColors
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.firestore.SetOptions
import java.util.Calendar

class RidesActivity : BaseNetworkFragment(),
    onApiCall, BaseNetworkFragment.OnNetworkListener {

    /**
     * A single list instance that is passed to the device adapter in setDeviceListAdapter.
     */
    private val devicesListMbp: ArrayList<Devices> = ArrayList()
    private var selectedDevice: String? = ""
    private var isDarkmode: Boolean? = null

    lateinit var ridesInfo: ArrayList<RideListInfoModel.Ride>
    private var adaptar: RidesAdapter? = null
    /**
     * True while merge selection is active. callFromActivity reads it to choose between leaving
     * merge mode and closing the screen.
     */
    private var isMerge = false


    /**
     * Back handling: while in merge mode, back only leaves merge mode. Otherwise it finishes the
     * host activity.
     */
    fun callFromActivity() {
        // Clearing the flag first makes a second back press finish the activity.
        if (isMerge) {
            isMerge = false
            requireView().findViewById<AppBarLayout>(R.id.appbarMerge).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
            requireView().findViewById<TextView>(R.id.titleMerge).visibility = View.VISIBLE
            // Both adapter modes are turned off so rows stop acting as selectable merge items.
            adaptar?.setIsForSelection(false)
            adaptar?.isForMerge(false)

        } else {
            requireActivity().finish()
            // Called right after finish() with 0, 0, so the activity closes with no exit
            // animation.
            requireActivity().overridePendingTransition(0, 0)
        }

    }


    /**
     * Leaves the merge UI and shows the device list views again. Whether the plain title shows,
     * and whether titleMerge is enabled, depend on isMerge.
     */
    private fun hideMergetoolbar() {
        requireView().findViewById<AppBarLayout>(R.id.appbarMerge).visibility = View.GONE
        requireView().findViewById<View>(R.id.mergeViewUi).visibility = View.GONE
        if (isMerge) {
            requireView().findViewById<TextView>(R.id.titleText).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = false

        } else {
            requireView().findViewById<TextView>(R.id.titleText).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true

        }

        requireView().findViewById<ConstraintLayout>(R.id.constraint1).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.drwaer_layout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rec_devices).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.alert_layout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_badge).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.deviceLayout).visibility = View.VISIBLE
    }

    // Stores the current time as the selected device's last-seen date
    private fun setFireBaseData() {
        // Throws if selectedDevice is null, so a device must be selected before this runs.
        val dbOperatingDevice = db.collection("device-ride-info").document(selectedDevice!!)

        val data: MutableMap<String, Any> = HashMap()
        data["lastSeenDate"] = Calendar.getInstance().time
        // This reads the clock again, so the logged time can differ slightly from the stored one.
        Log.d("currenttiem", Calendar.getInstance().time.toString())
        // merge() overwrites only lastSeenDate and keeps the document's other fields. It creates
        // the document if it does not exist.
        dbOperatingDevice.set(data, SetOptions.merge()).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.e("in", "sendData --")
            } else {
                Log.e("in", "error --")
            }
        }
    }

    /**
     * Requires the view to exist. Every requireView() and requireContext() call throws before
     * onCreateView and after the view is destroyed.
     */
    private fun setLightModeUi() {
        setTintColors(requireView().findViewById(R.id.ivAlert),R.color.textLabel)
        // The root and innerRoot backgrounds are skipped when no activity is attached, while the
        // other calls here still require one.
        activity?.resources?.also {
            it.also {
                requireView().findViewById<ConstraintLayout>(R.id.root)
                    .setBackgroundColor(it.getColor(R.color.white))
            }
        }
        activity?.resources?.also {
            it.also { it1 ->
                requireView().findViewById<RelativeLayout>(R.id.innerRoot)
                    .setBackgroundColor(it1.getColor(R.color.bg_mbp))
            }
        }
        requireView().findViewById<CardView>(R.id.ll_filter).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<CardView>(R.id.ll_peginaation).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<RelativeLayout>(R.id.txt_header).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<LinearLayout>(R.id.btn_prev).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<ImageView>(R.id.img_prev).imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.textLabel)
        requireView().findViewById<ImageView>(R.id.img_next).imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.textLabel)
        requireView().findViewById<LinearLayout>(R.id.btn_next).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<TextView>(R.id.txt_filter).setTextColor(resources.getColor(R.color.textLabel))
        setTintColors(requireView().findViewById(R.id.iv_down),R.color.textLabel)
        setTintColors(requireView().findViewById(R.id.iv_filter),R.color.textLabel)
        requireView().findViewById<TextView>(R.id.textTitle).setTextColor(resources.getColor(R.color.textLabel))

        requireView().findViewById<TextView>(R.id.textSelection).setTextColor(resources.getColor(R.color.textLabel))
        requireView().findViewById<AppBarLayout>(R.id.appbarMerge).setBackgroundColor(resources.getColor(R.color.white))
        requireView().findViewById<RelativeLayout>(R.id.back_image).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.bg_normal)
        setTintColors(requireView().findViewById(R.id.ivBack),R.color.textLabel)


        requireView().findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_black, 0)
        requireView().findViewById<TextView>(R.id.titleText).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.count).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.text_adddevice_name).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.text_device_name).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.text_nodata).setTextColor(resources.getColor(R.color.black))
        setTintColors(requireView().findViewById(R.id.arrow),R.color.black)
        setTintColors(requireView().findViewById(R.id.ivClose),R.color.black)
        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).setBackground(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.transparant_radious_white
            )
        )

    }

    /**
     * Mirrors setLightModeUi view by view. Any view tinted in one mode must also be set in the
     * other, or switching themes leaves the old colour behind.
     */
    private fun setDarkModeUi() {
        activity?.resources?.also {
            it.also {
                requireView().findViewById<ConstraintLayout>(R.id.root)
                    .setBackgroundColor(it.getColor(R.color.bg_tab_dark))
            }
        }
        activity?.resources?.also {
            it.also { it1 ->
                requireView().findViewById<RelativeLayout>(R.id.innerRoot)
                    .setBackgroundColor(it1.getColor(R.color.dark_mbp))
            }
        }
        requireView().findViewById<CardView>(R.id.ll_filter).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.googlePayColorDark)
        requireView().findViewById<CardView>(R.id.ll_peginaation).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.googlePayColorDark)
        requireView().findViewById<RelativeLayout>(R.id.txt_header).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.googlePayColorDark)
        requireView().findViewById<LinearLayout>(R.id.btn_prev).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.googlePayColorDark)
        requireView().findViewById<ImageView>(R.id.img_prev).imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<ImageView>(R.id.img_next).imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        requireView().findViewById<LinearLayout>(R.id.btn_next).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.googlePayColorDark)
        requireView().findViewById<TextView>(R.id.txt_filter).setTextColor(resources.getColor(R.color.white))
        setTintColors(requireView().findViewById(R.id.iv_down),R.color.white)
        setTintColors(requireView().findViewById(R.id.iv_filter),R.color.white)
        requireView().findViewById<TextView>(R.id.titleText).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.count).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.text_adddevice_name).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.text_device_name).setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<TextView>(R.id.text_nodata).setTextColor(resources.getColor(R.color.white))
        setTintColors(requireView().findViewById(R.id.arrow),R.color.white)
        setTintColors(requireView().findViewById(R.id.ivClose),R.color.white)
        requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.transparant_radious_black
            )
        )
        requireView().findViewById<TextView>(R.id.text_device_name).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_light, 0)
        setTintColors(requireView().findViewById(R.id.ivAlert),R.color.dark_tabSelected)
        requireView().findViewById<AppBarLayout>(R.id.appbarMerge).setBackgroundColor(resources.getColor(R.color.dark_mbp_title))
        requireView().findViewById<RelativeLayout>(R.id.back_image).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.dark_mbp)
        setTintColors(requireView().findViewById(R.id.ivBack),R.color.dark_tabSelected)
        requireView().findViewById<TextView>(R.id.textTitle).setTextColor(resources.getColor(R.color.dark_tabSelected))
        requireView().findViewById<TextView>(R.id.textSelection).setTextColor(resources.getColor(R.color.dark_tabSelected))
    }

    /**
     * The list is handed over after the adapter is attached, so the RecyclerView shows nothing
     * until setList runs.
     */
    private fun setDeviceListAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rec_devices).layoutManager = LinearLayoutManager(requireContext())
        adapterMbp = HomeDeviceListAdapterMbp(requireContext(),
            object : ItemClick<Devices> {
                // Selecting a device resets paging and the rides list before reloading. ridesInfo
                // must be initialised before any click, or the clear() call throws.
                override fun onItemClicked(obj: Devices, type: Int, position: Int) {
                    requireView().findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.titleMerge).isEnabled = true
                    ridesInfo.clear()

                    // Only type 0 updates the shown device name. Other types keep the current
                    // label but still switch the device.
                    if (type == 0) {

                        requireView().findViewById<TextView>(R.id.text_device_name).text =
                            obj.device!!.vehicleName
                    }
                    // The selection and the IMEI are saved before the nullable chain on the next
                    // lines. If device, vehicleModel or canFuel is null, the throw leaves the
                    // selection half applied.
                    setSelectedDevice(obj.imei.toString())
                    SharedPreferenceManager.write("deviceImeiRide", obj.imei.toString())
                    SharedPreferenceManager.write("canfuel", obj.device!!.vehicleModel!!.canFuel!!)
                    SharedPreferenceManager.write("deviceNameRide", obj.device!!.vehicleName)
                    // Every page counter goes back to 1 so the new device's rides start from the
                    // first page.
                    currentPage = 1
                    totalPage = 1
                    startPage = 1
                    filterPage = 1
                    ridesInfo.clear()
                    setRecycleview()
                    startLoadingUi()
                    // The dropdown is collapsed and isDeviceOpen cleared together, so the flag
                    // matches the layout. The arrow drawable is reset to its closed look.
                    requireView().findViewById<ExpandableLayout>(R.id.expandableLayout).collapse()
                    // The arrow drawable must follow the theme, matching what setLightModeUi and
                    // setDarkModeUi apply.
                    if (isDarkmode()!!) {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down_light,
                                0
                            )

                    } else {
                        requireView().findViewById<TextView>(R.id.text_device_name)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down_black,
                                0
                            )
                    }

                    requireView().findViewById<ImageView>(R.id.arrow)
                        .setImageResource(R.drawable.ic_arrow_down_light)
                    isDeviceOpen = false
                     setPermanantLock()

                }

            }
        )
        requireView().findViewById<RecyclerView>(R.id.rec_devices).adapter = adapterMbp
        adapterMbp.setList(devicesListMbp)
    }


}
