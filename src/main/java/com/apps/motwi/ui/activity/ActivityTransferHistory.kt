/*
 * Shows either a device's transfer history or its incoming transfer requests, chosen by a boolean
 * intent extra, in one of two RecyclerViews. onCreate themes the screen, then getIntentData starts
 * the matching view-model load and observes its LiveData, while setUi builds both adapters. Each
 * LiveData update refills a member list, hands it to the adapter and toggles the no-data label. As
 * the onApiCall listener, the activity hides the progress bar, opens the transfer detail screen
 * once a status update succeeds, and offers a retry dialog on errors.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.device_transfer_history.Result
import com.apps.motwi.ui.adapters.DeviceRequestInHistoryAdapter
import com.apps.motwi.ui.adapters.DeviceTransferHistoryAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClickString
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import java.io.Serializable
import java.math.BigInteger

class ActivityTransferHistory : BaseActivity(), onApiCall {
    lateinit var viewmodel: ProfileViewmodel
    lateinit var adapterHistory: DeviceTransferHistoryAdapter
    lateinit var adapterInHistory: DeviceRequestInHistoryAdapter
    private var isForInRequest: Boolean = false
    private var isDarkMode: Boolean? = null
    /**
     * Position and item of the last clicked incoming request. They are kept so onSuccess can mark
     * that row read and open it once the status update returns.
     */
    private var selectePos = -1
    private var imei:Long? = null
    private var modelDataHist:Result? = null
    private var isFirstTime = true
    /**
     * Activity-owned copies of the latest LiveData values; every non-empty update clears and
     * refills them before they go to the adapter.
     */
    private var deviceHistory: ArrayList<Result>
            = ArrayList()
    private var rqstInHistory: ArrayList<Result>
            = ArrayList()
    private var isOnlineData = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_history)
        SharedPreferenceManager.init(this)
        // The factory gets the application and this activity, which implements onApiCall.
        // ViewModelProviders scopes the view model to this activity.
        viewmodel = ViewModelProviders.of(this, application?.let { ProfileFactory(it, this) }).get(ProfileViewmodel::class.java)
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        // The key "For Request" selects incoming-request mode; with the extra absent, the screen
        // shows transfer history.
        isForInRequest = intent.getBooleanExtra("For Request", false)
        // Status bar colour and icon contrast follow the stored dark-mode flag. Any exception here
        // is logged, and the rest of onCreate still runs.
        try {
            if (isDarkMode!!) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_dark)
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                    false
            } else {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_light)
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                    true
            }
        } catch (e: Exception) {
            Logger.e("TAG-StatusBar", e.message, e)
        }
        if (isDarkMode!!) {
            setDarkModeUI()
        } else {
            setWhiteModeUI()
        }
        // getIntentData registers observers before setUi creates the adapters. LiveData delivers
        // values only once the activity is started, which is after onCreate returns, so both
        // adapters exist by the first callback.
        getIntentData()
        setUi()

    }

    private fun getIntentData() {

        if (isForInRequest) {
            findViewById<TextView>(R.id.txtTitleMV).text = getString(R.string.TRANSFER_NEW_REQUEST_TITLE)
           findViewById<RecyclerView>(R.id.recTranseferInRequest).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recTranseferRequest).visibility = View.GONE

            // ApiCall
            viewmodel.loadRequestInData()
            // A non-null, non-empty list replaces rqstInHistory and hides the no-data label. A
            // null or empty list clears the adapter and shows the label. Example: 3 requests
            // arrive and the adapter shows 3; a later empty list empties it.
            viewmodel.requestInHistory.observe(
                this
            ) { requestInHistory ->
                if(requestInHistory != null && requestInHistory.size>0){
                    rqstInHistory.clear()
                    isOnlineData = false
                    rqstInHistory.addAll(requestInHistory)
                    // allReportData is a copy used only for the log lines below.
                    var allReportData: ArrayList<Result> =
                        ArrayList()
                    allReportData.addAll(rqstInHistory)
                    Log.d("In history", allReportData.toString())
                    Log.d("In history", allReportData.size.toString())
                    if (rqstInHistory.size > 0) {
                        adapterInHistory?.setList(rqstInHistory)
                        findViewById<TextView>(R.id.text_nodataB).visibility = View.GONE
                    }
                }
                else{
                    rqstInHistory.clear()
                    adapterInHistory.setList(rqstInHistory)
                    findViewById<TextView>(R.id.text_nodataB).visibility = View.VISIBLE
                }
            }
        } else {
            findViewById<TextView>(R.id.txtTitleMV).text = getString(R.string.trans_histry)
            findViewById<RecyclerView>(R.id.recTranseferInRequest).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recTranseferRequest).visibility = View.VISIBLE

            //Api Call
            viewmodel.loadTransferHistory()
            // Unlike the incoming branch, a null or empty history only shows the no-data label and
            // leaves whatever the adapter already holds.
            viewmodel.deviceHistory.observe(
                this
            ) { deviceHistory ->
                if(deviceHistory != null && deviceHistory.size>0){
                    this.deviceHistory.clear()
                    isOnlineData = false
                        this.deviceHistory.addAll(deviceHistory)
                        var allReportData: ArrayList<Result> =
                            ArrayList()
                        allReportData.addAll(this.deviceHistory)
                        Log.d("device history", allReportData.toString())
                        if (this.deviceHistory.size > 0) {
                            adapterHistory.setList(this.deviceHistory)
                            findViewById<TextView>(R.id.text_nodataB).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.text_nodataB).visibility = View.VISIBLE
                        }
                    }
                else{
                    findViewById<TextView>(R.id.text_nodataB).visibility = View.VISIBLE
                }
            }

            }

        }




    /**
     * Applies the dark palette to the root, toolbar, title, no-data text, back icon tint and back
     * button background. setWhiteModeUI sets the same views with light-mode values.
     */
    private fun setDarkModeUI() {

        this.resources?.let {
            findViewById<LinearLayout>(R.id.root).setBackgroundColor(
                it.getColor(
                    R.color.dark_mbp
                )
            )
        }
        this.resources?.let { findViewById<RelativeLayout>(R.id.toolbarMbp).setBackgroundColor(
            it.getColor(
                R.color.bg_tab_dark
            )
        ) }
        this.resources?.let { findViewById<TextView>(R.id.txtTitleMV).setTextColor(it.getColor(R.color.white)) }
        this.resources?.let { findViewById<TextView>(R.id.text_nodataB).setTextColor(it.getColor(R.color.white)) }
        findViewById<ImageView>(R.id.ivBack).setColorFilter(ContextCompat.getColor(applicationContext, R.color.white))
        findViewById<RelativeLayout>(R.id.back_image).background = this.resources?.getDrawable(R.drawable.roundclose_dark_mbp)

    }

    private fun setWhiteModeUI() {

        this.resources?.let {
            findViewById<LinearLayout>(R.id.root).setBackgroundColor(
                it.getColor(
                    R.color.bg_mbp
                )
            )
        }
        this.resources?.let { findViewById<RelativeLayout>(R.id.toolbarMbp).setBackgroundColor(
            it.getColor(
                R.color.white
            )
        ) }
        this.resources?.let { findViewById<TextView>(R.id.txtTitleMV).setTextColor(it.getColor(R.color.textLabel)) }
        this.resources?.let { findViewById<TextView>(R.id.text_nodataB).setTextColor(it.getColor(R.color.textLabel)) }
        this.resources?.let { findViewById<TextView>(R.id.text_nodataB).setTextColor(it.getColor(R.color.textLabel)) }
        findViewById<ImageView>(R.id.ivBack).setColorFilter(ContextCompat.getColor(applicationContext, R.color.black))
        findViewById<RelativeLayout>(R.id.back_image).background = this.resources?.getDrawable(R.drawable.roundclose_light_mbp)
    }

    /**
     * Both RecyclerViews get a vertical LinearLayoutManager and an adapter, even though
     * getIntentData shows only one of them.
     */
    private fun setUi() {
        findViewById<RecyclerView>(R.id.recTranseferRequest).setLayoutManager(LinearLayoutManager(applicationContext))
        findViewById<RecyclerView>(R.id.recTranseferRequest).setHasFixedSize(true)
        adapterHistory = DeviceTransferHistoryAdapter(this)
        findViewById<RecyclerView>(R.id.recTranseferRequest).setAdapter(adapterHistory)
        findViewById<RecyclerView>(R.id.recTranseferInRequest).setLayoutManager(LinearLayoutManager(applicationContext))
        findViewById<RecyclerView>(R.id.recTranseferInRequest).setHasFixedSize(true)
        // Clicks from incoming requests record the item and position first, because onSuccess
        // reads them later. Status 51 marks the request through the API and defers opening it to
        // onSuccess. Status 52 opens the detail screen at once. Any other status is ignored.
        adapterInHistory = DeviceRequestInHistoryAdapter(this, object : ItemClickString<Result> {
            override fun onItemClicked(`object`: Result, status: Int, pos: Int, value: String) {

                modelDataHist = `object`
                selectePos = pos
                when(status){
                    51->{
                        // The id is widened to BigInteger for the update call; `!!` throws if the
                        // clicked item has no id.
                        viewmodel.updateStatus(BigInteger.valueOf(`object`.id!!))
                    }
                    52->{
                        val intent = Intent(applicationContext, ActivityDeviceTransfer::class.java)
                        // The cast requires Result to be Serializable. The detail screen receives
                        // the flag under "For_Request", a different key from the "For Request"
                        // this activity reads.
                        intent.putExtra("History", `object` as Serializable?)
                        intent.putExtra("For_Request", isForInRequest)
                        intent.putExtra("IsPast", false)
                        // Request code 23 is what onActivityResult matches to reload incoming
                        // requests.
                        startActivityForResult(intent, 23)
                    }
                }

            }

        })

        findViewById<RecyclerView>(R.id.recTranseferInRequest).setAdapter(adapterInHistory)

        // The back control behaves like the system back action.
        findViewById<RelativeLayout>(R.id.back_image).setOnClickListener { view ->

            onBackPressed()
        }

    }

    override fun onResume() {
        super.onResume()

    }

   /**
    * Shown when a view-model call starts; onSuccess and onError hide it again.
    */
   override fun onStartCall() {

       findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE
    }

    /**
     * Only request code 23 with RESULT_OK triggers a reload of incoming requests, which reaches
     * the list through the observer registered in getIntentData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode){
            1 -> {
                when(resultCode){
                    RESULT_OK ->{
                        onResume()
                    }
                    else-> {
                    }
                }
            }
            23->{
                if (resultCode == RESULT_OK) {

                    viewmodel.loadRequestInData()
                }
            }
        }

    }

    /**
     * After an "updateStatus" response, the row at selectePos is marked read and modelDataHist
     * opens in the detail screen with For_Request set to true. This completes the status-51 click.
     * Other response types only hide the progress bar.
     */
    override fun onSuccess(type: String, strResponse: String) {
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
        if(type == "updateStatus"){
           if(adapterInHistory != null) {
               adapterInHistory.setIsRead(selectePos, true)
               val intent = Intent(applicationContext, ActivityDeviceTransfer::class.java)
               intent.putExtra("History", modelDataHist as Serializable?)
               intent.putExtra("For_Request", true)
               intent.putExtra("IsPast", false)
               startActivityForResult(intent, 23)
           }
       }
      else{

          if (findViewById<ProgressBar>(R.id.pbLoading) != null){
              findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
          }
      }
    }

    /**
     * No dialog appears when the message equals the internet alert string. Otherwise the dialog's
     * close handler reloads whatever the type names. An IllegalStateException from this block is
     * printed and swallowed.
     */
    override fun onError(type: String, message: String) {
        try {
            findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
            if (message != resources?.getString(R.string.INTERNET_ALERT_MSG)) {
                Error_retryDialog(this,resources.getString(R.string.ERROR_TITLE)
                    ,message,TransferHistoryErrorClose(type,this))
            }
        }
        catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }
}
