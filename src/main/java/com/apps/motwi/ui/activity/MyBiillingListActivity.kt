package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.DatasubscriptionFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.invoice_billing.Result
import com.apps.motwi.model.purchasehistory.Billing
import com.apps.motwi.ui.adapters.MyBillingAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.PaginationScrollListener
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DataSubscriptionViewModel
import com.google.android.material.appbar.AppBarLayout
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows the user's billing history one page at a time. onCreate asks the view model for page 1,
 * and later pages are added as the list scrolls. Each page that arrives is written to the Room
 * billing table. When the view model reports a fall back to local data, the list is filled from
 * that table instead.
 */
class MyBiillingListActivity :  BaseNetworkActivity(), onApiCall,BaseNetworkActivity.OnNetworkListener {
     /**
      * Built in onCreate through DatasubscriptionFactory, which receives this activity as well as
      * the application. The scroll listener and the retry dialog both call it, so it must exist
      * before either runs.
      */
     lateinit var viewmodel : DataSubscriptionViewModel
    lateinit var adapter : MyBillingAdapter
    var firstTimeLoad = false
    lateinit var linearLayoutManager : LinearLayoutManager
    /**
     * Set to true when loadMoreItems requests the next page, and set back to false only when a
     * non-empty later page arrives. The scroll listener reads it through isLoading().
     */
    private var isloading = false
    /**
     * One-based number of the page most recently requested. The observer compares it with
     * PAGE_START to tell the first page from later ones, and with TOTAL_PAGES to decide whether a
     * loading footer is needed.
     */
    var currentPage = 1
    private var PAGE_START = 1
    private var isDarkMode:Boolean? = null;
    /**
     * Set from the first non-empty page's totalPage and 0 until then, so isLastPage() stays false
     * before that response.
     */
    private var TOTAL_PAGES = 0
    private var isOnlineData = true
    /**
     * Holds only the page that arrived last, not everything shown. The database tasks read it on a
     * background thread after the observer has refilled it.
     */
    val historyList = ArrayList<Billing>()

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         SharedPreferenceManager.init(this)
         setOnNetworkListener(this)
         val activity = this

         findViewById<RelativeLayout>(R.id.back_image).setOnClickListener{
             onBackPressed()
         }
         // Falls back to true when no dark-mode value has been stored, so the dark colours are the
         // default.
         isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE,true)

         if(isDarkMode!!){
             findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(resources.getColor(R.color.darkColor))
         }
         else{
             findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(resources.getColor(R.color.white))

         }

         val factory = application?.let { DatasubscriptionFactory(it,activity) }
         viewmodel = ViewModelProviders.of(this, factory).get(DataSubscriptionViewModel::class.java)

         if(isDarkMode!!){
             findViewById<AppBarLayout>(R.id.appbar).setBackgroundColor(resources.getColor(R.color.bg_tab_dark))
             findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(resources.getColor(R.color.darkColor))
             findViewById<TextView>(R.id.textView27).setTextColor(resources.getColor(R.color.white))

             findViewById<RelativeLayout>(R.id.back_image).setBackground(resources?.getDrawable(R.drawable.roundclose_dark_mbp))

             findViewById<ImageView>(R.id.imgBack).setColorFilter(ContextCompat.getColor(applicationContext, R.color.white))


         }
         else{
             findViewById<RelativeLayout>(R.id.back_image).setBackground(resources?.getDrawable(R.drawable.roundclose_light_mbp))
             findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(resources.getColor(R.color.bg_normal))
             findViewById<AppBarLayout>(R.id.appbar).setBackgroundColor(resources.getColor(R.color.white))
             findViewById<TextView>(R.id.textView27).setTextColor(resources.getColor(R.color.black))
             findViewById<ImageView>(R.id.imgBack).setColorFilter(ContextCompat.getColor(applicationContext, R.color.textLabel))


         }
         findViewById<TextView>(R.id.textView27).text = resources.getString(R.string.TXT_BILLING)

         setRecycleView()
         viewmodel.getPurchaseHistory(currentPage)
         // Which branch runs depends on currentPage at the time the response arrives. For example,
         // a first page with totalPage 3 sets TOTAL_PAGES to 3 and adds a footer because 1 != 3.
         // Page 3 later arrives with currentPage 3, so no footer is added.
         viewmodel.getPurchaseHistory.observe(this,
             { it ->
                 isOnlineData = true
                 // The first page replaces the on-screen list and, through PutFirstPageInfoTask,
                 // the whole cached table. The animation runs only for this page.
                 if(currentPage == PAGE_START) {
                     if(it.result.billings.size > 0) {
                         TOTAL_PAGES = it.result.totalPage
                         historyList.clear()
                         historyList.addAll(it.result.billings)

                         Log.d("occur",historyList.toString())
                         adapter.addAll(historyList)
                         runAnim()
                         if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter()
                         // Starts only after historyList has been refilled, because the task
                         // inserts whatever historyList holds when it runs.
                         PutFirstPageInfoTask().execute()
                         findViewById<TextView>(R.id.text_nodata).visibility = View.GONE


                     }
                     else{
                         // An empty first page shows the no-data text and leaves TOTAL_PAGES and
                         // the adapter unchanged.
                         findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE

                     }
                 }
                 else{
                     // The footer is removed before the new rows are added and added again
                     // afterwards, so it stays below the last row. Clearing isloading lets the
                     // scroll listener request the next page.
                     if(it.result.billings.size > 0) {
                         adapter.removeLoadingFooter();
                         isloading = false
                         historyList.clear()
                         historyList.addAll(it.result.billings)

                         Log.d("occur",historyList.toString())
                         adapter.addAll(historyList)
                         if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter()

                         // Appends this page to the cached table without deleting the pages stored
                         // before it.
                         PutSecondPageInfoTask().execute();

                     }
                 }
             })

         // Fall back to the billings cached in the local database
         viewmodel.isFromLoacal.observe(this ) {
             // Switches to offline mode and resets currentPage to 1. The cached billings are then
             // read off the main thread and shown once the read finishes.
             if (it){
                 setLoadFromOnline(false)
                 isOnlineData = false
                 currentPage = 1
                 GettAllInfoTask().execute()
             }
         }

     }

     /**
      * Puts this screen's layout into the base activity's container. Every view that onCreate
      * looks up by id comes from this layout.
      */
     override fun initActivity() {
         appendContainerView(layoutInflater.inflate(R.layout.activity_my_biilling_list, null));

     }
    /**
     * Loads the top-to-bottom layout animation, refreshes the adapter and schedules the animation,
     * so the rows of the first page animate in.
     */
    private fun runAnim() {
        val resId = R.anim.layout_animation_up_to_down
        val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(this, resId)
        findViewById<RecyclerView>(R.id.recBilling).layoutAnimation = controller
        findViewById<RecyclerView>(R.id.recBilling).adapter!!.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recBilling).scheduleLayoutAnimation()
    }

    /**
     * Shows a progress bar whenever the view model reports that a request has started.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
    }

    /**
     * Shows the error message under the error title. Closing the dialog reruns the view model's
     * subscription request.
     */
    override fun onError(type: String, message: String) {
        Error_retryDialog(this, getResources().getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
            override fun onClose() {
                viewmodel.getSubscriptionData()
            }
        })
    }



    /**
     * Creates the layout manager and adapter that the observer and the scroll listener use, so it
     * must run before the first getPurchaseHistory call.
     */
    private fun setRecycleView(){
        linearLayoutManager = LinearLayoutManager(this)

        linearLayoutManager!!.orientation = LinearLayoutManager.VERTICAL

        findViewById<RecyclerView>(R.id.recBilling).setLayoutManager(linearLayoutManager)
        // A tapped row opens RecieptActivity with the bill as the invoice it reads under the "data"
        // key (its period in the invoice's date format, the account's e-mail and name as the
        // invoice answer carries them), and the bill's device and currency.
        adapter = MyBillingAdapter(this, object : ItemClick<Billing> {
            override fun onItemClicked(obj: Billing, type: Int, position: Int) {
                var intent = Intent(this@MyBiillingListActivity,RecieptActivity::class.java).apply {

                    // The bill's timestamps are in seconds and are multiplied by 1000 to get
                    // milliseconds for the formatter, for example 90 s becomes 90000 ms. A null
                    // timestamp leaves the matching date null.
                    val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                    // The receipt id becomes the invoice number as text, or null when it is
                    // missing. The vehicle name is passed as the invoice type label.
                    putExtra("data", Result(id = obj.invoiceId, invoiceNumber = obj.receiptId?.toString(), invoiceType = obj.invoiceType,
                        amount = obj.total, stripeCardEnds = obj.cardEnds, stripeCardBrand = obj.cardBrand, invoiceTypeLabel = obj.vehicleName,
                        startDate = obj.simActivedTimeStampInSecond?.let { iso.format(it * 1000L) },
                        endDate = obj.simExpireTimeStampInSecond?.let { iso.format(it * 1000L) },
                        email = SharedPreferenceManager.read("email", ""), userName = SharedPreferenceManager.read("fname", "")))
                    putExtra("selectedImei", obj.imei.toString())
                    // orEmpty sends an empty string when the bill has no currency.
                    putExtra("currency", obj.currency.orEmpty())
                }
                startActivity(intent)
            }

        })
        findViewById<RecyclerView>(R.id.recBilling).setAdapter(adapter);
        findViewById<RecyclerView>(R.id.recBilling).addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager!!) {
            // Becomes true once the requested page reaches the total, for example page 3 of 3.
            override fun isLastPage(): Boolean {
                return currentPage == TOTAL_PAGES
            }

            override fun isLoading(): Boolean {
                return isloading
            }

            // The page number is raised at once, but the request for that page goes out 300 ms
            // later on the main looper.
            override fun loadMoreItems() {
                Log.d("page", "page")
                isloading = true;
                currentPage += 1
                Handler().postDelayed(object : Runnable{
                    override fun run() {
                        viewmodel.getPurchaseHistory(currentPage)

                    }

                },300)
            }


        });
        Log.d("scrolled","scroll")

    }

    /**
     * Refresh starts over from page 1 with an emptied adapter, so the next response takes the
     * first-page branch. The padding and dismiss callbacks do nothing.
     */
    override fun showSnakBar(padding: Int) {
        Utils.showInternetSnakBar(this , object : OnSeekBarEvent{
            override fun onRefreshClick() {
                currentPage = PAGE_START
                adapter.clear()
                viewmodel.getPurchaseHistory(currentPage)            }

            override fun onsetPadding() {

            }

            override fun onDismissSeekBar() {
            }

        } ,findViewById<ConstraintLayout>(R.id.root))
    }

    /**
     * Resets to the first page and empties the adapter before fetching it again, so the observer
     * treats the response as the first page.
     */
    override fun reloadData() {
       currentPage = PAGE_START
        adapter.clear()
        viewmodel.getPurchaseHistory(currentPage)
    }

    override fun currentNetworkStatus(isNetwork: Boolean) {
    }

    override fun loadDataFromOnlineApi() {
    }

    override fun loadDataFromOfflineDb() {
    }

     /**
      * Deletes every stored billing, then inserts the first page on a background thread, so the
      * cache restarts from the newest first page.
      */
     inner class PutFirstPageInfoTask  : AsyncTask<Void, Void, String>() {
         override fun onPreExecute() {
             super.onPreExecute()
         }

         override fun doInBackground(vararg params: Void?): String {
             MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().deleteBillings()
             MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                 .insertBillings(historyList)
             Log.d("alertsData1",historyList.toString())


             return ""
         }

         override fun onPostExecute(result: String?) {
             super.onPostExecute(result)
         }
     }
    /**
     * Inserts the latest later page on a background thread and leaves the rows already stored in
     * place.
     */
    inner class PutSecondPageInfoTask  : AsyncTask<Void, Void, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): String {
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                .insertBillings(historyList)
            Log.d("alertsData1",historyList.toString())


            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }

    /**
     * Reads every cached billing on a background thread, then hands the result to the adapter on
     * the main thread in onPostExecute.
     */
    inner class GettAllInfoTask  : AsyncTask<Void, Void, List<Billing>>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): List<Billing> {
            var chatsData = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().getAllBillingss()
            Log.d("ridesData1",chatsData.toString())

            return chatsData
        }

        override fun onPostExecute(result: List<Billing>?) {
            super.onPostExecute(result)
            // A null result changes nothing on screen. An empty result shows the no-data text, and
            // any rows replace the adapter's list.
            if (result != null) {
                if(result!!.size > 0) {
                    adapter?.let {
                        if(result != null) {
                            it.setList(result as MutableList<Billing>)
                        }
                    }
                    findViewById<TextView>(R.id.text_nodata).visibility = View.GONE


                }
                else{
                    findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE

                }
            }

            Log.d("ridesData2",result.toString())

        }
    }


 }
