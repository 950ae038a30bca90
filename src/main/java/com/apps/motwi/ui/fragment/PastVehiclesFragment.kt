/*
 * Shows the user's past vehicles in a RecyclerView, with a no-data message when the list is empty.
 * onViewCreated runs four steps in order. First it builds a ProfileViewmodel through
 * ProfileFactory, passing this fragment as its onApiCall listener, and starts the load. Then it
 * observes the viewmodel's list, applies dark or light colours, and creates the adapter. The
 * onApiCall callbacks show or hide a progress indicator, and errors also raise a toast.
 */
package com.apps.motwi.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.device_transfer_history.Result
import com.apps.motwi.ui.adapters.PastVehicleAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel

/**
 * Bundle keys under which newInstance stores its two string arguments.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class PastVehiclesFragment : Basefragment(), onApiCall {

    lateinit var viewmodel: ProfileViewmodel
    lateinit var adapter: PastVehicleAdapter
    /**
     * Read from preferences in initViews. Null means setData applies neither theme.
     */
    var isDarkmode: Boolean? = null
    /**
     * While true, onStartCall shows the in-layout pbLoading spinner rather than the UtilsJva
     * progress display.
     */
    private var isFirstTime = true
    /**
     * Holds the most recent non-empty list; it is cleared and refilled on each emission, so the
     * adapter never gets stale rows appended.
     */
    private val devicesList: ArrayList<Result> = ArrayList()
    private var isOnlineData = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_past_vehicles, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        getData()
        setData()
        setClickListeners()
    }

    private fun initViews() {
        // Defaults to true, so the dark theme is used when no preference has been stored.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        val factory = activity?.let {
            ProfileFactory(
                it.getApplication(),
                this
            )
        }
        viewmodel = ViewModelProviders.of(this, factory).get(ProfileViewmodel::class.java!!)
        // Loading starts before getData attaches the observer; LiveData keeps the latest value and
        // delivers it once observed, so an early result is not lost.
        viewmodel!!.loadPastVehicleList()
    }

    private fun getData() {
        // LiveData delivers only while viewLifecycleOwner is at least STARTED, which comes after
        // onViewCreated returns, so setRecycleview has created the adapter before this block first
        // runs.
        viewmodel!!.pastVehiclList.observe(viewLifecycleOwner, Observer {
            // A null or empty list hides the RecyclerView and shows txtNoDataFound. With 3 items,
            // the list is cleared, 3 are added, the adapter gets them and the RecyclerView becomes
            // visible.
            if (it != null && it!!.size > 0) {
                devicesList.clear()
                isOnlineData = false
                devicesList.addAll(it)
                // This copy only feeds the debug log below.
                val deviceString: MutableList<Result>? = ArrayList()
                deviceString!!.addAll(devicesList)
                Log.d("device past", deviceString.toString())
                if (devicesList.size > 0) {
                    adapter!!.setList(devicesList)
                }
                view!!.findViewById<RecyclerView>(R.id.recPastVehcl).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.txtNoDataFound).visibility = View.GONE
            } else {
                view!!.findViewById<RecyclerView>(R.id.recPastVehcl).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.txtNoDataFound).visibility = View.VISIBLE
            }
        })
    }

    private fun setData() {
        // When isDarkmode is null, the layout keeps its own colours.
        if (isDarkmode != null) {
            if (isDarkmode == true)
                setDarkModeUi()
            else
                setLightModeUi()
        }
        setRecycleview()
    }

    private fun setDarkModeUi() {
        if (resources != null) {
            val background = resources!!.getColor(R.color.dark_mbp)
            view!!.findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(background)
        }
        if (resources != null) {
            val textColor = resources!!.getColor(R.color.white)
            view!!.findViewById<TextView>(R.id.txtNoDataFound).setTextColor(textColor)
        }
    }

    private fun setLightModeUi() {
        if (resources != null) {
            val background = resources!!.getColor(R.color.bg_mbp)
            view!!.findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(background)
        }
        if (resources != null) {
            val textColor = resources!!.getColor(R.color.textLabel)
            view!!.findViewById<TextView>(R.id.txtNoDataFound).setTextColor(textColor)
        }
    }

    private fun setRecycleview() {
        view!!.findViewById<RecyclerView>(R.id.recPastVehcl).layoutManager = LinearLayoutManager(requireContext())
        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring.
        view!!.findViewById<RecyclerView>(R.id.recPastVehcl).setHasFixedSize(true)
        // The click callback is empty, so tapping a row does nothing.
        adapter = PastVehicleAdapter(requireContext(),object :ItemClick<Result>{
            override fun onItemClicked(obj: Result, type: Int, position: Int) {
            }
        })
        view!!.findViewById<RecyclerView>(R.id.recPastVehcl).adapter = adapter
    }

    override fun onStartCall() {
        // The first call uses the spinner in the layout; later calls use UtilsJva.ShowProgressBar
        // with the context.
        if(isFirstTime){
            view!!.findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE
        }else{
            UtilsJva.ShowProgressBar(requireContext())
        }
    }

    /**
     * Both type and strResponse are ignored here; this only hides the pbLoading spinner.
     */
    override fun onSuccess(type: String, strResponse: String) {
        if (view!!.findViewById<ProgressBar>(R.id.pbLoading) != null) {
            view!!.findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
        }
    }

    override fun onError(type: String, message: String) {
        // The ?. calls let a callback that arrives after the view or context is gone skip the UI
        // work instead of throwing.
        view?.findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    private fun setClickListeners() {

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PastVehiclesFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PastVehiclesFragment().apply {
                // Stores param1 and param2 under ARG_PARAM1 and ARG_PARAM2 in the fragment's
                // arguments.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

}
