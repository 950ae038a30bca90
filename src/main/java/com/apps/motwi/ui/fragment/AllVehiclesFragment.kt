/*
 * Shows the user's assigned devices in a list and colours the screen dark or light from a saved
 * preference. When the view is created, it gets a ProfileViewmodel through ProfileFactory, passing
 * itself in, and starts a fetch. It then paints the theme and observes two LiveData: the device
 * list and the variant images. The device list either rebuilds the RecyclerView adapter or shows
 * the no-data panel, and the variant images are pushed into that adapter. The fragment also
 * implements the onApiCall callbacks, which show and hide the progress bar and open a retry dialog
 * for most failed calls.
 */
package com.apps.motwi.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.ui.activity.NewMenu2Activity
import com.apps.motwi.ui.adapters.DeviceListAdapterMbp
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [AllVehiclesFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AllVehiclesFragment : Basefragment(), onApiCall {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onViewCreated; onResume, the observers and the retry dialog all rely on it being
     * assigned by then.
     */
    lateinit var viewmodel: ProfileViewmodel

    /**
     * Backing list handed to the adapter; it is refilled in place on each non-empty emission
     * rather than replaced.
     */
    private val devicesList = ArrayList<Devices>()


    lateinit var adapter: DeviceListAdapterMbp
    var isPermanentLock: Boolean? = false
    var isDarkmode: Boolean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are present only when the fragment was built through newInstance; a fragment
        // created directly leaves both params null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {


        return inflater.inflate(R.layout.fragment_all_vehicles, container, false)


    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AllVehiclesFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AllVehiclesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)


                }
            }
    }

    override fun onResume() {
        super.onResume()
        viewmodel.getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        isPermanentLock = SharedPreferenceManager.read("IsLock", false)

        // When activity is null, no factory is passed and the provider falls back to its default
        // creation.
        viewmodel = ViewModelProviders.of(this, activity?.application?.let { ProfileFactory(it, this) })
            .get(ProfileViewmodel::class.java)

        viewmodel.getData()

        if (isDarkmode!!) {
            setDarkModeUI()
        } else {
            setWhiteModeUI()
        }

        initObserVer()
    }

    private fun initObserVer() {
        viewmodel.assignedDeviceslist.observe(viewLifecycleOwner, Observer {
            // A null or empty list skips to the outer else, which shows the no-data panel and
            // hides both the list and its header.
            if (it != null && it.size > 0) {

                // Clearing first makes the list mirror only the latest emission. For example, 5
                // devices followed by 3 leaves 3, not 8.
                devicesList.clear()
                devicesList.addAll(it)
                if (devicesList.size > 0) {
                    requireView().findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recDevices).layoutManager =
                        LinearLayoutManager(requireContext())
                    requireView().findViewById<RecyclerView>(R.id.recDevices).setHasFixedSize(
                        true
                    )
                    adapter =
                        DeviceListAdapterMbp(requireContext(), object : ItemClick<Devices> {
                            override fun onItemClicked(obj: Devices, type: Int, position: Int) {
                                // A tapped row passes its device and deviceState to
                                // NewMenu2Activity, which decides what screen to open.
                                NewMenu2Activity.addFragmentFromVehicleListMbp(
                                    obj!!.device,
                                    obj.deviceState
                                )
                            }
                        })

                    requireView().findViewById<RecyclerView>(R.id.recDevices).adapter = adapter
                    // The adapter is attached to the RecyclerView before it gets its data, so the
                    // fill happens on the adapter the view already holds.
                    adapter.setList(devicesList)
                    requireView().findViewById<LinearLayout>(R.id.layoutNoData).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recDevices).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.txtAllVhcl).visibility = View.VISIBLE

                } else {
                    requireView().findViewById<LinearLayout>(R.id.layoutNoData).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recDevices).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txtAllVhcl).visibility = View.GONE

                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.layoutNoData).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recDevices).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txtAllVhcl).visibility = View.GONE
            }
        })
        // The variant images arrive separately from the device list and are merged into the
        // current adapter.
        viewmodel.seperateVehicleVariantImage.observe(viewLifecycleOwner, Observer {

            // Only a non-empty result.devices is forwarded; a null or empty answer leaves the
            // adapter unchanged.
            if (it != null && it.result != null && it.result.devices.isNotEmpty()) {
                adapter.setListVariant(it.result.devices)
            }
        })


    }

    /**
     * The light theme recolours subRoot, the no-data panel, the header and txt1 to txt3. Unlike
     * the dark path, it leaves mainRoot with its layout background.
     */
    private fun setWhiteModeUI() {
        val resources = requireActivity().resources

        if (resources != null) {
            val bgColor = resources.getColor(R.color.bg_mbp)
            requireView().findViewById<ConstraintLayout>(R.id.subRoot).setBackgroundColor(
                bgColor
            )
        }


        if (resources != null) {
            val drawable = resources.getDrawable(R.drawable.transparant_radious_white_nodata)
            requireView().findViewById<LinearLayout>(R.id.layoutNoData)
                .setBackgroundDrawable(drawable)
        }
        if (resources != null) {
            val color = resources.getColor(R.color.text_dark_all_vehicle)
            requireView().findViewById<TextView>(R.id.txtAllVhcl).setTextColor(color)
        }
        if (resources != null) {
            val bgColor = resources.getColor(R.color.morbidello_text_black)
            requireView().findViewById<TextView>(R.id.txt1).setTextColor(bgColor)
        }

        if (resources != null) {
            val bgColor = resources.getColor(R.color.morbidello_text_black)
            requireView().findViewById<TextView>(R.id.txt2).setTextColor(bgColor)
        }

        if (resources != null) {
            val bgColor = resources.getColor(R.color.morbidello_text_black)
            requireView().findViewById<TextView>(R.id.txt3).setTextColor(bgColor)
        }
    }


    /**
     * The dark theme paints both mainRoot and subRoot with the same dark colour, gives the no-data
     * panel a dark drawable, and makes txt1 to txt3 white.
     */
    private fun setDarkModeUI() {
        val resources = requireActivity().resources


        if (resources != null) {
            val bgColor = resources.getColor(R.color.screen_bg_dark)
            requireView().findViewById<ScrollView>(R.id.mainRoot).setBackgroundColor(
                bgColor
            )
        }

        if (resources != null) {
            val bgColor = resources.getColor(R.color.screen_bg_dark)
            requireView().findViewById<ConstraintLayout>(R.id.subRoot).setBackgroundColor(
                bgColor
            )
        }


        if (resources != null) {
            val drawable = resources.getDrawable(R.drawable.transparant_radious_black_nodata)
            requireView().findViewById<LinearLayout>(R.id.layoutNoData)
                .setBackgroundDrawable(drawable)
        }

        if (resources != null) {
            val color = resources.getColor(R.color.morbidello_text_white)
            requireView().findViewById<TextView>(R.id.txt1).setTextColor(color)
        }
        if (resources != null) {
            // The header keeps the same text colour in both themes.
            val color = resources.getColor(R.color.text_dark_all_vehicle)
            requireView().findViewById<TextView>(R.id.txtAllVhcl).setTextColor(color)
        }
        if (resources != null) {
            val color = resources.getColor(R.color.morbidello_text_white)
            requireView().findViewById<TextView>(R.id.txt2).setTextColor(color)
        }
        if (resources != null) {
            val color = resources.getColor(R.color.morbidello_text_white)
            requireView().findViewById<TextView>(R.id.txt3).setTextColor(color)
        }
    }

    /**
     * The spinner shown here is hidden again by onSuccess or by the list observer once a non-empty
     * list arrives.
     */
    override fun onStartCall() {
        requireView().findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility =
            View.VISIBLE
    }

    /**
     * Hides the progress bar for every call type, whether or not the list observer fired. An
     * answer that comes after the view is gone (the tab paged away) changes nothing.
     */
    override fun onSuccess(type: String, strResponse: String) {
        view?.findViewById<ProgressBar>(R.id.pbLoadingCommon)?.visibility =
            View.GONE
    }

    override fun onError(type: String, message: String) {

        // A failed variant-image call shows nothing, so the list stays as it is without those
        // images.
        if (!type.equals("getDevicesVariantImageSeperateAPI")) {
            Error_retryDialog(
                requireActivity(),
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        // Only a failed assigneddevices call retries, and only when the dialog
                        // closes. It reloads the custom models and then the devices. For every
                        // other type, closing the dialog does nothing more.
                        if (type.equals("assigneddevices")) {
                            viewmodel.getCustomDeviceModels()
                            viewmodel.getData()
                        }
                    }
                }
            )
        }
    }


}
