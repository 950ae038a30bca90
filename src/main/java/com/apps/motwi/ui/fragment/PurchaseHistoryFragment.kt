/*
 * Lists billing records in a vertical RecyclerView, taking them from DataSubscriptionViewModel's
 * history LiveData and reading the local Room database when the view model reports local data.
 * onViewCreated builds the adapter before it observes the history LiveData, then requests page 1.
 * The error dialog, reloadData and both snackbar refresh buttons reissue that same page-1 request.
 * Once the isFromLoacal flag marks the fragment offline, a restored connection can raise an
 * internet snackbar. That snackbar pads the root layout above the bottom navigation and clears the
 * padding on dismiss.
 */
package com.apps.motwi.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.DatasubscriptionFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.datasuscription.PurchaseData
import com.apps.motwi.model.purchasehistory.Billing
import com.apps.motwi.ui.adapters.MyBillingAdapter
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DataSubscriptionViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PurchaseHistoryFragment : BaseNetworkFragment(), onApiCall , BaseNetworkFragment.OnNetworkListener{



    /**
     * Stays false until the first emission seen by initNetworkObserve, so that emission only sets
     * the flag and never shows a snackbar.
     */
    var firstTimeLoad = false
    lateinit var viewmodel: DataSubscriptionViewModel
    /**
     * Starts true and turns false only when the view model reports local data. While it is true,
     * initNetworkObserve never shows the reconnect snackbar.
     */
    private var isOnlineData = true
    /**
     * Filled only from the local database rows; the observer at the history LiveData never reads
     * or writes it.
     */
    val historyList = ArrayList<PurchaseData>()
    /**
     * Assigned in setRecycleView, which must run before the history observer fires or the lateinit
     * access throws.
     */
    lateinit var adapter: MyBillingAdapter

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_purchase_history, container, false)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SharedPreferenceManager.init(requireContext())
        // The fragment itself is passed to the factory with the application, which lets the view
        // model call back into onStartCall and onError here.
        this.viewmodel = ViewModelProviders.of(
                this,
                this.activity?.application?.let { DatasubscriptionFactory(it, this) }
        ).get(DataSubscriptionViewModel::class.java)
        // Must come before the history observer below, because that observer uses adapter straight
        // away.
        setRecycleView()
        // Registers this fragment as the base class's network listener; the overrides near the end
        // of the class are its callbacks.
        setOnNetworkListener(this)
        setListener()
        // The answer's bills replace the rows; an empty answer shows the no-data text.
        viewmodel.getPurchaseHistory.observe(viewLifecycleOwner) {
            adapter.clear()
            adapter.setList(it.result.billings)
            requireView().findViewById<TextView>(R.id.text_nodata).visibility = if (it.result.billings.isEmpty()) View.VISIBLE else View.GONE
        }
        viewmodel.getPurchaseHistory(1)
        SharedPreferenceManager.init(requireContext())
        requireView().findViewById<ImageView>(R.id.back_image).setOnClickListener {
            this@PurchaseHistoryFragment.activity?.onBackPressed()
        }
        // When the flag is true, the fragment switches to offline mode and queries the database
        // off the main thread, then returns to the UI thread to touch views.
        this.viewmodel.isFromLoacal.observe(this,
                object : Observer<Boolean> {
                    override fun onChanged(fromLocal: Boolean) {
                        if (fromLocal != null && fromLocal) {
                            this@PurchaseHistoryFragment.isOnlineData = false
                            this@PurchaseHistoryFragment.setOnlineStatus(false)
                            doAsync {

                                val data = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao().getPurchaseHistory()
                                uiThread {
                                    if ( data != null && data.isNotEmpty() ) {
                                        historyList.clear()

                                             // Null rows from the query are skipped, so
                                             // historyList holds only non-null entries.
                                             for ( single in data){
                                                 if(single !=null) {
                                                     this@PurchaseHistoryFragment.historyList.add(single)
                                                 }
                                             }
                                        Log.e("history-","Not Null" +this@PurchaseHistoryFragment.historyList.toTypedArray().contentDeepToString()+"<")
                                        Log.e("occur", this@PurchaseHistoryFragment.historyList.toString())
                                        requireView().findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                                    } else {
                                        // A null or empty query result shows the no-data text.
                                        requireView().findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
                                        Log.e("history-" , " Null" +"<")
                                    }
                                        Log.e("history-" , data?.toTypedArray()?.contentDeepToString() +"<")

                                }
                            }
                        }
                    }
                })

    }

    private  fun   setRecycleView(){
        // Looks the view up with requireView, so this only works after onCreateView has returned a
        // view.
        requireView().findViewById<RecyclerView>(R.id.recPurchaseHistory).layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
        // The click callback is empty, so tapping a billing row does nothing.
        adapter = MyBillingAdapter(requireContext(),object:ItemClick<Billing>{
            override fun onItemClicked(obj: Billing, type: Int, position: Int) {

            }
        })
        requireView().findViewById<RecyclerView>(R.id.recPurchaseHistory).adapter = adapter

    }

    override fun onStartCall() {

        // Called when a request starts, through the onApiCall link given to the factory.
        UtilsJva.ShowProgressBar(requireContext())
    }

    override fun onSuccess(type: String, strResponse: String) {


    }

    override fun onError(type: String, message: String) {
        // The dialog's close action retries page 1, so closing it starts a fresh request that can
        // end up here again.
        Error_retryDialog(requireActivity(),resources.getString(R.string.ERROR_TITLE),message,object :OnDialogClose{
            override fun onClose() {
                viewmodel.getPurchaseHistory(1)
            }

        })
    }

    override fun currentNetworkStatus(isNetwork: Boolean) {

    }

    private fun initNetworkObserve() {
        Log.e("DatSubscription->", "initNetworkObserve")
        // Each connectivity emission is checked. For a sequence false, true, the first value only
        // sets firstTimeLoad, and the later true shows the snackbar, but only if data was loaded
        // offline.
        isFragNetworkConnnect().observe(this, Observer {


            Log.e("DatSubscription->", it.toString())
            if (!PurchaseHistoryFragment@ this@PurchaseHistoryFragment.firstTimeLoad) {
               PurchaseHistoryFragment@ this@PurchaseHistoryFragment.firstTimeLoad = true
            } else {
                Log.e("in", "notConected" + PurchaseHistoryFragment@ this@PurchaseHistoryFragment.isOnlineData)

                if (!PurchaseHistoryFragment@ this@PurchaseHistoryFragment.isOnlineData) {
                    if (it) {
                      Utils.showInternetSnakBar(this@PurchaseHistoryFragment.activity!!,object : OnSeekBarEvent {
                            override fun onsetPadding() {
                                val navView: BottomNavigationView? = this@PurchaseHistoryFragment.activity?.findViewById(R.id.bottomNav2)
                                // Bottom padding is the nav bar height plus the _20sdp dimension,
                                // e.g. a 150 px bar and a 40 px dimension give 190 px. The result
                                // is truncated to an Int when applied.
                                val padding = navView!!.height + PurchaseHistoryFragment@ this@PurchaseHistoryFragment.resources.getDimension(R.dimen._20sdp)
                                PurchaseHistoryFragment@ this@PurchaseHistoryFragment.requireView().findViewById<CoordinatorLayout>(R.id.root).setPadding(0, 0, 0, padding.toInt())
                            }

                            override fun onRefreshClick() {
                                PurchaseHistoryFragment@ this@PurchaseHistoryFragment.viewmodel.getPurchaseHistory(1)
                            }

                            override fun onDismissSeekBar() {
                                // Dismissing the snackbar clears the bottom padding so the list
                                // fills the root again.
                                PurchaseHistoryFragment@ this@PurchaseHistoryFragment.requireView().findViewById<CoordinatorLayout>(R.id.root).setPadding(0, 0, 0, 0)
                            }
                            },PurchaseHistoryFragment@ this@PurchaseHistoryFragment.requireView().findViewById<CoordinatorLayout>(R.id.root)
                        )

                    }
                }
            }
        })
    }

    /**
     * Left empty; offline loading happens in the isFromLoacal observer instead.
     */
    override fun loadDataFromOfflineDb() {

    }

    override fun loadDataFromOnlineApi() {

    }

    /**
     * Reloading always asks for page 1, the same request onViewCreated makes.
     */
    override fun reloadData() {
        viewmodel.getPurchaseHistory(1)

    }

    /**
     * Shows the internet snackbar anchored on the root CoordinatorLayout. It uses the same
     * padding, refresh and dismiss rules as initNetworkObserve, without the offline and first-load
     * checks.
     */
    override fun showSnakBar() {
        Utils.showInternetSnakBar(this!!.activity!!,object : OnSeekBarEvent {
            override fun onsetPadding() {
                val navView: BottomNavigationView? = activity?.findViewById(R.id.bottomNav2)
                // navView is force-unwrapped, so this needs the activity to have a bottomNav2
                // view.
                val padding = navView!!.height + resources.getDimension(R.dimen._20sdp)
                if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null)
                    requireView().findViewById<CoordinatorLayout>(R.id.root).setPadding(0, 0, 0, padding.toInt())
            }

            override fun onRefreshClick() {
                viewmodel.getPurchaseHistory(1)
            }

            override fun onDismissSeekBar() {
                if (requireView().findViewById<CoordinatorLayout>(R.id.root) != null)
                    requireView().findViewById<CoordinatorLayout>(R.id.root).setPadding(0, 0, 0, 0)
            }
        },this.requireView().findViewById<CoordinatorLayout>(R.id.root)
        )
    }

}
