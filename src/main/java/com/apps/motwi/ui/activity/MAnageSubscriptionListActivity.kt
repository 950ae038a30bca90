/*
 * Shows the user's subscriptions in two RecyclerViews, one for active entries and one for
 * non-active entries, with data from a DataSubscriptionViewModel. onCreate builds the view model,
 * applies the saved theme, registers the LiveData observers, creates both adapters and then starts
 * the view model loads. Online data is split into the two lists, shown, and then stored in Room by
 * PutFirstPageInfoTask. When the view model reports a local source, GettAllInfoTask reads the
 * stored Result and runs the same split. A row click records pos and posNonActive before asking
 * for a cancel, and onError uses them to redraw that row.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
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
import com.apps.motwi.model.managesubscription.ManageSubscriptionResponse
import com.apps.motwi.model.managesubscription.SubscriptionInformation
import com.apps.motwi.ui.adapters.PurchaseHistory
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DataSubscriptionViewModel

/**
 * Takes API lifecycle callbacks through onApiCall (onStartCall, onSuccess, onError) and network
 * events from the base activity through OnNetworkListener.
 */
class MAnageSubscriptionListActivity : BaseNetworkActivity(), onApiCall,
    BaseNetworkActivity.OnNetworkListener {

    /**
     * Backs recPurchaseHistory (active rows). Both adapters are lateinit and are assigned only in
     * setRecycleView.
     */
    lateinit var adapter: PurchaseHistory
    lateinit var adapterNonActive: PurchaseHistory
    private lateinit var viewmodel: DataSubscriptionViewModel
    /**
     * Receives every subscription first. The split loop then moves non-active entries out into
     * historyListNonActive, so the two lists never share an entry after a pass.
     */
    val historyList = java.util.ArrayList<SubscriptionInformation>()
    val historyListNonActive = java.util.ArrayList<SubscriptionInformation>()
    /**
     * Nullable, with true as the default. onCreate overwrites it from preferences with true as the
     * fallback before it is unwrapped with !!.
     */
    private var isDarkMode: Boolean? = true
    /**
     * The last online Result. PutFirstPageInfoTask unwraps it with !!, so it must be set before
     * that task runs, as the observer does.
     */
    private var DataResponse: com.apps.motwi.model.managesubscription.Result? = null
    /**
     * -1 means no row has been clicked yet.
     */
    private var pos = -1
    /**
     * Tells onError which adapter pos belongs to: true means adapterNonActive, false means
     * adapter.
     */
    private var posNonActive = false
    /**
     * Set to false once the view model reports that data comes from local storage.
     */
    private var isOnlineData: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the SharedPreferenceManager.read call below.
        SharedPreferenceManager.init(this)
        setOnNetworkListener(this)
        /* Initializing StatusBar with theme Color*/
        window.setStatusBarColor(resources.getColor(R.color.paymentAppbar))
        // The factory gets both the application and this activity. The provider keeps one
        // DataSubscriptionViewModel per activity scope.
        viewmodel = ViewModelProviders.of(
            this, this.run {
                val factory = this.application?.let { DatasubscriptionFactory(it, this) }
                factory
            }).get(DataSubscriptionViewModel::class.java)
        /*Checking which Theme User Selected*/
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        // Paints the root CoordinatorLayout with darkColor in dark mode and white otherwise.
        if (isDarkMode!!) {
            (findViewById<CoordinatorLayout>(R.id.root)).setBackgroundColor(
                resources.getColor(
                    R.color.darkColor
                )
            )
        } else {
            (findViewById<CoordinatorLayout>(R.id.root)).setBackgroundColor(
                resources.getColor(
                    R.color.white
                )
            )
        }


        // The observers use the adapters, which are created only after this call. LiveData
        // delivers values only once the activity is STARTED, which happens after onCreate returns,
        // so both adapters exist by then.
        observeLiveData()

        setRecycleView()
        // Of the three loads started here, only the subscription data is observed in this class.
        viewmodel.getSubscriptionData()
        viewmodel.getCustomDeviceModels()
        viewmodel.loaddeviceList()
        // Sends the header back button through onBackPressed so the task-root check below applies.
        findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {
            onBackPressed()
        }
    }


    private fun observeLiveData() {
        viewmodel.subscriptionDataList.observe(this, Observer<ManageSubscriptionResponse> {
            // A null result is ignored, and lists and visibilities keep their previous state.
            if (it.result != null) {
                DataResponse = it.result
                // An empty subscriptionInfo skips the clear, so the two lists keep their earlier
                // contents for the emptiness check below.
                if (it.result.subscriptionInfo.size > 0) {
                    historyList.clear()
                    historyListNonActive.clear()
                    historyList.addAll(it.result.subscriptionInfo)
                    it.result.planInfo?.let { plan -> adapter.setPlanInfo(plan) }
                    // Loops over a copy because removing from historyList while iterating it would
                    // throw ConcurrentModificationException.
                    val list = java.util.ArrayList<SubscriptionInformation>()
                    list.addAll(historyList)
                    Log.d("occur", historyList.toString())
                    for (del in list) {
                        // An entry is non-active if it has no activation timestamp, or if
                        // Utils.isActiveDevice returns false for its expiry timestamp. For
                        // example, with three entries where one lacks simActivedTimeStampInSecond,
                        // two stay active and one moves across.
                        if (del.simActivedTimeStampInSecond == null || !Utils.isActiveDevice(
                                del.simExpireTimeStampInSecond
                            )
                        ) {
                            historyListNonActive.add(del)
                            historyList.remove(del)
                        }
                    }
                    // The active header and list are shown only when at least one active entry
                    // remains.
                    if (historyList.isNotEmpty()) {
                        adapter.setNonActive(false)
                        findViewById<TextView>(R.id.texSubscription).visibility = View.VISIBLE
                        adapter.setList(historyList)

                        findViewById<TextView>(R.id.texSubscription).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.texSubscription).visibility = View.GONE
                    }
                    // The non-active adapter gets its mode and plan info before its list, and its
                    // header shows only when it has entries.
                    if (historyListNonActive.isNotEmpty()) {
                        adapterNonActive.setNonActive(true)
                        it.result.planInfo?.let { plan -> adapterNonActive.setPlanInfo(plan) }
                        adapterNonActive.setList(historyListNonActive)
                        findViewById<TextView>(R.id.deactiveSim).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.deactiveSim).visibility = View.GONE
                    }
                }
                // When both lists are empty, both section headers are hidden and the no-data text
                // is shown.
                if (historyListNonActive.isEmpty() && historyList.isEmpty()) {
                    findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.deactiveSim).visibility = View.GONE
                    findViewById<TextView>(R.id.texSubscription).visibility = View.GONE
                }
                // Caches the freshly shown online result, relying on DataResponse being set above.
                PutFirstPageInfoTask().execute()
            }
        })

        // A true value switches the base activity to offline mode and loads the cached
        // subscriptions from Room.
        viewmodel.isFromLoacal.observe(this, Observer { data ->
            if (data) {
                setLoadFromOnline(false)
                isOnlineData = false
                GettAllInfoTask().execute()
            }
        })
    }


    /**
     * Sets the layout animation, rebinds all rows and schedules the animation so the active rows
     * animate in on the next layout. The adapter !! assumes setRecycleView has already run.
     */
    private fun runAnim() {
        val controller = AnimationUtils.loadLayoutAnimation(
            this,
            R.anim.layout_animation_up_to_down

        )
        findViewById<RecyclerView>(R.id.recPurchaseHistory).layoutAnimation = controller
        findViewById<RecyclerView>(R.id.recPurchaseHistory).adapter!!.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recPurchaseHistory).scheduleLayoutAnimation()
    }

    /**
     * Does the same as runAnim, but for the non-active RecyclerView.
     */
    private fun runNonActiveSimAnim() {
        val controller = AnimationUtils.loadLayoutAnimation(
            this,
            R.anim.layout_animation_up_to_down

        )
        findViewById<RecyclerView>(R.id.recNonActiveSim).layoutAnimation = controller
        findViewById<RecyclerView>(R.id.recNonActiveSim).adapter!!.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recNonActiveSim).scheduleLayoutAnimation()
    }

    /**
     * When this activity is the only one in its task, back opens HomeNewActivity and finishes this
     * activity rather than closing the task.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this, HomeNewActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Attaches activity_manage_subscription to the base container. R.id.root, both RecyclerViews
     * and the header TextViews used in this class come from this layout.
     */
    override fun initActivity() {
        /* Setting Content View in Base Activity */
        appendContainerView(layoutInflater.inflate(R.layout.activity_manage_subscription, null))
    }

    private fun setRecycleView() {
        findViewById<RecyclerView>(R.id.recPurchaseHistory).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = PurchaseHistory(this, object : ItemClick<SubscriptionInformation> {
            override fun onItemClicked(
                obj: SubscriptionInformation,
                type: Int,
                position: Int
            ) {
                // Codes 101 and 102 both request a cancel for the row's subscriptionId. They
                // differ only in the boolean passed to the view model.
                when (type) {
                    101 -> {
                        Log.d("isChecke","isChecke")
                        // Record the clicked row so onError can redraw it if the cancel call
                        // fails, and which list it belongs to.
                        pos = position
                        posNonActive = false
                        viewmodel.cancelDataSuscriptionDeviceWise(
                            obj.subscriptionId.toString(),
                            false
                        )
                    }
                    102 -> {
                        pos = position
                        posNonActive = false
                        Log.d("isChecke","isChecke")
                        viewmodel.cancelDataSuscriptionDeviceWise(
                            obj.subscriptionId.toString(),
                            true
                        )
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.recPurchaseHistory).adapter = adapter
        findViewById<RecyclerView>(R.id.recNonActiveSim).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapterNonActive = PurchaseHistory(this, object : ItemClick<SubscriptionInformation> {
            override fun onItemClicked(
                obj: SubscriptionInformation,
                type: Int,
                position: Int
            ) {
                when (type) {
                    101 -> {
                        Log.d("isChecke","isChecke")
                        pos = position
                        posNonActive = true
                        viewmodel.cancelDataSuscriptionDeviceWise(
                            obj.subscriptionId.toString(),
                            false
                        )
                    }
                    102 -> {
                        Log.d("isChecke","isChecke")
                        pos = position
                        posNonActive = true
                        viewmodel.cancelDataSuscriptionDeviceWise(obj.subscriptionId.toString(), true)
                    }
                    // Only the non-active list handles code 1. It opens NewOrdersActivity with the
                    // row's imei as a string extra named "imei", where a null imei becomes "null".
                    1 -> {
                        startActivity(
                            Intent(
                                this@MAnageSubscriptionListActivity,
                                NewOrdersActivity::class.java
                            ).putExtra("imei", obj.imei.toString())
                        );
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.recNonActiveSim).adapter = adapterNonActive
        // The observers set this mode again before each setList, so the adapter is in non-active
        // mode even before any data arrives.
        adapterNonActive.setNonActive(true)


        // These hooks only log once, after the first layout of each list.
        findViewById<RecyclerView>(R.id.recPurchaseHistory).runWhenReady {
            Log.d("adyy","finish")
        }
        findViewById<RecyclerView>(R.id.recNonActiveSim).runWhenReady {
            Log.d("adyy","finish2")
        }
    }


    /**
     * Shows a progress bar whenever an API call starts.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    /**
     * Only cancelDataSubscription responses are acted on, by showing the server text in a
     * snackbar. Other types are ignored.
     */
    override fun onSuccess(type: String, strResponse: String) {
        when {
            type.equals("cancelDataSubscription") -> {
                UtilsJva.showSnackbar(findViewById<CoordinatorLayout>(R.id.root), strResponse)
            }
        }

    }

    override fun onError(type: String, message: String) {
        when {
            // After a failed cancel, the row recorded at click time is rebound in the adapter
            // picked by posNonActive, so it shows its unchanged data again.
            type.equals("cancelDataSubscription") -> {
                UtilsJva.showSnackbar(findViewById<CoordinatorLayout>(R.id.root), message)
                (if (posNonActive) adapterNonActive else adapter).notifyItemChanged(pos)
            }
            else -> Error_retryDialog(
                this, resources.getString(R.string.ERROR_TITLE), message,
                object : OnDialogClose {
                    // Every other error type opens a retry dialog, and closing it refetches the
                    // subscription data.
                    override fun onClose() {
                        viewmodel.getSubscriptionData()
                    }
                })

        }
    }


    /**
     * The refresh action clears both adapters before refetching, so stale rows are not shown while
     * the request is pending.
     */
    override fun showSnakBar(padding: Int) {
        Utils.showInternetSnakBar(this, object : OnSeekBarEvent {
            override fun onRefreshClick() {
                adapter.clear()
                adapterNonActive.clear()
                viewmodel.getSubscriptionData()
            }

            override fun onDismissSeekBar() {

            }

            override fun onsetPadding() {

            }

        }, findViewById<CoordinatorLayout>(R.id.root))
    }

    /**
     * Left empty, so network status changes trigger no work here.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {
    }

    override fun loadDataFromOfflineDb() {
    }

    override fun loadDataFromOnlineApi() {
    }

    /**
     * Clears both adapters before refetching, the same sequence the snackbar refresh uses.
     */
    override fun reloadData() {
        adapter.clear()
        adapterNonActive.clear()
        viewmodel.getSubscriptionData()
    }

    /**
     * Writes to Room off the main thread, since Room rejects queries on the main thread by
     * default. The delete runs before the insert.
     */
    inner class PutFirstPageInfoTask() : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String {
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())!!.MotwiDao()
                .deleteSuscriptions()
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())!!.MotwiDao()
                .insertSuscription(DataResponse!!)
            Log.d("alertsData1", DataResponse.toString())
            // The returned string is not used by onPostExecute.
            return ""
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }

    /**
     * Reads the cached Result in the background, then repeats the online split and visibility
     * logic on the main thread in onPostExecute.
     */
    inner class GettAllInfoTask() :
        AsyncTask<Void, Void, com.apps.motwi.model.managesubscription.Result>() {
        override fun doInBackground(vararg p0: Void?): com.apps.motwi.model.managesubscription.Result? {
            val result =
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())!!.MotwiDao()
                    .getAllSuscriptions()
            Log.d("ridesData1", result.toString())
            return result
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: com.apps.motwi.model.managesubscription.Result?) {
            super.onPostExecute(result)
            // A null cached result leaves the screen unchanged.
            result?.let {
                if (it.subscriptionInfo.size > 0) {
                    historyList.clear()
                    historyListNonActive.clear()
                    historyList.addAll(it.subscriptionInfo)
                    it.planInfo?.let { plan -> adapter.setPlanInfo(plan) }
                    it.planInfo?.let { plan -> adapter.setPlanInfo(plan) }
                    val list = java.util.ArrayList<SubscriptionInformation>()
                    list.addAll(historyList)
                    Log.d("occur", historyList.toString())
                    for (del in list) {
                        if (del.simActivedTimeStampInSecond == null || !Utils.isActiveDevice(
                                del.simExpireTimeStampInSecond
                            )
                        ) {
                            historyListNonActive.add(del)
                            historyList.remove(del)
                        }
                    }
                    if (historyList.isNotEmpty()) {
                        adapter.setNonActive(false)
                        adapter.setList(historyList)
                        // This cached path plays the entry animation for the active list, while
                        // the online observer does not.
                        runAnim()
                        findViewById<TextView>(R.id.texSubscription).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.texSubscription).visibility = View.GONE
                    }
                    if (historyListNonActive.isNotEmpty()) {
                        adapterNonActive.setNonActive(true)
                        it.planInfo?.let { plan -> adapterNonActive.setPlanInfo(plan) }
                        adapterNonActive.setList(historyListNonActive)
                        findViewById<TextView>(R.id.deactiveSim).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.deactiveSim).visibility = View.GONE
                    }
                }
                if (historyListNonActive.isEmpty() && historyList.isEmpty()) {
                    findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.deactiveSim).visibility = View.GONE
                    findViewById<TextView>(R.id.texSubscription).visibility = View.GONE
                }
            }

            // Logs the cached result, null included, after the UI update.
            Log.d("ridesData2", result.toString())
        }
    }


    // Runs the action once after the next layout pass, then unregisters itself
    fun RecyclerView.runWhenReady(action: () -> Unit) {
        // action runs before the listener removes itself, so if action throws, the listener stays
        // registered.
        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                action()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }
}
