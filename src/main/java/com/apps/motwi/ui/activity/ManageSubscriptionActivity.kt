/*
 * Loads the user's subscriptions and shows them in two lists, one for active SIMs and one for
 * non-active SIMs. onCreate builds the view model and registers the observer. It then creates both
 * adapters and finally requests the data. LiveData delivers only once the activity is started, so
 * the lateinit adapters exist before the observer uses them. The onApiCall callbacks show a
 * progress bar when a call starts and a snackbar with the message on success or error.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.factory.DatasubscriptionFactory
import com.apps.motwi.model.managesubscription.SubscriptionInformation
import com.apps.motwi.ui.adapters.PurchaseHistory
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DataSubscriptionViewModel

class ManageSubscriptionActivity : BaseActivity(), onApiCall {

    private lateinit var viewmodel: DataSubscriptionViewModel
    /**
     * Active entries. It is refilled on each response, and whatever remains after the split is
     * shown in recPurchaseHistory.
     */
    val historyList: ArrayList<SubscriptionInformation> = ArrayList()
    /**
     * Non-active entries, shown in recNonActiveSim.
     */
    val historyListNonActive: ArrayList<SubscriptionInformation> = ArrayList()
    lateinit var adapter: PurchaseHistory
    lateinit var adapterNonActive: PurchaseHistory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_subscription)
        val factory = application?.let { DatasubscriptionFactory(it,this) }
        viewmodel = ViewModelProviders.of(this, factory).get(DataSubscriptionViewModel::class.java)

        observeLiveData()
        setRecycleView()

        viewmodel.getSubscriptionData()

    }

    private fun observeLiveData() {

        // A response with a null result changes nothing on screen.
        viewmodel.subscriptionDataList.observe(this,  { response ->
            if (response.result != null) {
                // If subscriptionInfo is empty, the lists are left as they are and only the
                // no-data check below runs.
                if (!response.result.subscriptionInfo.isEmpty()) {
                    historyList.clear()
                    historyListNonActive.clear()
                    historyList.addAll(response.result.subscriptionInfo)
                    Log.d("occur", historyList.toString())
                    // All entries go into historyList first, and non-active ones are moved out
                    // through the iterator. Using iterator.remove avoids a
                    // ConcurrentModificationException during the loop. For three entries (one with
                    // no activation time, one expired, one live), one stays active and two move to
                    // the non-active list.
                    val iterator = historyList.iterator()

                    // Move entries without an activation time or with an expired SIM to the non-active list
                    while (iterator.hasNext()) {
                        val info = iterator.next()
                       if (info.simActivedTimeStampInSecond != null) {
                           if (!Utils.isActiveDevice(info.simExpireTimeStampInSecond)) {
                            historyListNonActive.add(info)
                            iterator.remove()
                           }
                       }
                       else{
                           historyListNonActive.add(info)
                           iterator.remove()
                       }
                    }

                    // Each heading is shown only when its list has entries.
                    if(!historyList.isEmpty()){
                        adapter.setList(historyList)
                        findViewById<TextView>(R.id.texSubscription).visibility=View.VISIBLE
                    }
                    else{
                        findViewById<TextView>(R.id.texSubscription).visibility=View.GONE
                    }
                    if(!historyListNonActive.isEmpty()){
                        // Marks this adapter as non-active again before handing it the list.
                        adapterNonActive.setNonActive(true)
                        adapterNonActive.setList(historyListNonActive)
                        findViewById<TextView>(R.id.deactiveSim).visibility = View.VISIBLE
                    }
                    else{
                        findViewById<TextView>(R.id.deactiveSim).visibility = View.GONE
                    }
                }
                // Shows the no-data text and hides both headings when neither list has entries.
                if(historyListNonActive.isEmpty() && historyList.isEmpty()){
                    findViewById<TextView>(R.id.text_nodata).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.deactiveSim).visibility = View.GONE
                    findViewById<TextView>(R.id.texSubscription).visibility=View.GONE
                }


            }
        })
    }


    /**
     * Both RecyclerViews use vertical linear layouts and separate PurchaseHistory adapters. The
     * second adapter is flagged non-active from the start.
     */
    private fun setRecycleView() {
        findViewById<RecyclerView>(R.id.recPurchaseHistory).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = PurchaseHistory(this,object:ItemClick<SubscriptionInformation>{
            override fun onItemClicked(obj: SubscriptionInformation, type: Int, position: Int) {

            }
        })
        findViewById<RecyclerView>(R.id.recPurchaseHistory).adapter = adapter

        findViewById<RecyclerView>(R.id.recNonActiveSim).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapterNonActive = PurchaseHistory(this,object:ItemClick<SubscriptionInformation>{
            override fun onItemClicked(obj: SubscriptionInformation, type: Int, position: Int) {

            }
        })
        findViewById<RecyclerView>(R.id.recNonActiveSim).adapter = adapterNonActive
        adapterNonActive.setNonActive(true)
    }
    /**
     * Shows the progress bar at the start of each call the view model reports.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        // Shows the success text as a snackbar on the root CoordinatorLayout. Errors are shown the
        // same way below.
        Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.root), strResponse)
    }

    override fun onError(type: String, message: String) {
        Utils.showSnackbar(findViewById<CoordinatorLayout>(R.id.root), message)
    }

}
