/*
 * Shows the billing records of one device in a list, with dark or light colours chosen from a
 * stored preference. onCreate calls getIntentData, which colours the status bar, builds the view
 * model and reads the IMEI and currency extras. When an IMEI is present, it also creates the
 * adapter and requests the bills; setUI then colours the rest of the screen. Each emission of the
 * view model's billingMbp LiveData refills the shared billingsList, which the adapter holds, and
 * then refreshes the adapter. The onApiCall callbacks only show or hide the loading spinner.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.factory.DatasubscriptionFactory
import com.apps.motwi.model.invoice_billing.Result
import com.apps.motwi.ui.adapters.MyBillingListMBPAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DataSubscriptionViewModel
import com.google.android.material.appbar.AppBarLayout
import java.math.BigInteger

class MyBillingListActivityMBP : BaseActivity(), onApiCall {
    lateinit var viewmodel: DataSubscriptionViewModel
    lateinit var adapter: MyBillingListMBPAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    var i: Int = 0
    var data: Result? = null
    lateinit var deviceImie: String
    lateinit var countDoun: CountDownTimer
    var countDownTimer: CountDownTimer? = null
    var isDarkmode: Boolean? = null
    var rerqusetId: Int = 0
    /**
     * The currency extra replaces this default in getIntentData when it is given.
     */
    var currency: String = "INR"
    /**
     * The adapter is handed this same list instance, and the observer clears and refills it in
     * place rather than replacing it.
     */
    val billingsList = ArrayList<Result>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing_list_mbp)
        // getIntentData runs before setUI, so isDarkmode is already read when setUI chooses the
        // colours.
        getIntentData()
        setUI()
        setClickListeners()
    }

    private fun setClickListeners() {
        findViewById<RelativeLayout>(R.id.back_image).setOnClickListener(View.OnClickListener { view: View? ->
            onBackPressed()
        })
    }

    private fun getIntentData() {
        // The default of true means the screen is dark unless false has been stored.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE,true)

        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // configuration changes.
        viewmodel = ViewModelProviders.of(this, getApplication()?.let { DatasubscriptionFactory(it,this) }
    ).get(DataSubscriptionViewModel::class.java)
        // If colouring the status bar throws, the exception is logged and the screen still opens.
        try {
            if (isDarkmode!!) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.bg_card_dark));
                WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
            } else {
                getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.bg_card_light));
                WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
            }
        } catch (e: Exception) {
            Logger.e("TAG-StatusBar", e.message, e)
        }
        // The devices list's Billing shortcut starts this screen without a device (no "selectedImei"
        // and no "currency"), which is taken as an empty IMEI and the default currency.
        deviceImie = intent.getStringExtra("selectedImei") ?: ""
        currency = intent.getStringExtra("currency") ?: currency

        // With an empty IMEI, no request is made and the adapter is never created: there are no
        // bills to show.
        if (deviceImie.isNullOrEmpty()){
            findViewById<TextView>(R.id.text_nodataB).setVisibility(View.VISIBLE)
        }else {

            // This must run before the observer below is registered, because the observer uses the
            // lateinit adapter that it creates.
            setRecyclerView()


            // The IMEI is parsed as a decimal integer, so it must hold only digits (an optional
            // leading sign is allowed).
            viewmodel.getInvoceRefund(BigInteger(deviceImie ))
            // The observer is bound to this activity's lifecycle and runs once for each value
            // billingMbp emits while the activity is active.
            viewmodel.billingMbp.observe(this) { responseModel ->
                billingsList.clear()
                findViewById<ProgressBar>(R.id.pbLoadingCommon).setVisibility(View.GONE)

                // Both a null response and an empty one leave the list empty and show the no-data
                // text, so the adapter shows zero rows.
                if (responseModel != null) {
                    if (responseModel.isNotEmpty()) {
                        billingsList.addAll(responseModel)
                        findViewById<TextView>(R.id.text_nodataB).setVisibility(View.GONE)
                        Log.e("Billing List3", billingsList.toString())
                    } else {

                        Log.e("Billing List4", billingsList.toString())
                        findViewById<TextView>(R.id.text_nodataB).setVisibility(View.VISIBLE)
                    }
                } else {
                    Log.e("Billing List2", billingsList.toString())
                    findViewById<TextView>(R.id.text_nodataB).setVisibility(View.VISIBLE)
                }
                Log.e("Billing List", billingsList.toString())

                // The IMEI and list are given to the adapter on every emission, and then the whole
                // list is redrawn.
                adapter.setImei(deviceImie)
                adapter!!.setList(billingsList)

                adapter!!.notifyDataSetChanged()
            }

        }
    }

    private fun setUI() {

        // getIntentData normally sets isDarkmode before this runs; the fallback reads it again
        // and, if it is still null, defaults to dark.
        if (isDarkmode == null) {
            isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
            if (isDarkmode == null) {
                isDarkmode = true
            }
        }
        if (isDarkmode!!) {
            setDarkModeUi()
        } else {
            setLightModeUi()
        }
    }

    private fun setRecyclerView() {
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        findViewById<RecyclerView>(R.id.recBilling).setLayoutManager(linearLayoutManager)
        findViewById<RecyclerView>(R.id.recBilling).setHasFixedSize(true)
        // currency is read from the intent before this call, so the adapter receives either the
        // extra or the INR default.
        adapter = MyBillingListMBPAdapter(this,currency)
        adapter!!.setList(billingsList)
        findViewById<RecyclerView>(R.id.recBilling).setAdapter(adapter)
    }

    private fun setLightModeUi() {
        // Light mode sets the root, app bar, back button, title and no-data text to light-theme
        // colours; setDarkModeUi sets the same views with dark ones.
        resources?.let {
            findViewById<ConstraintLayout>(R.id.rootBilling).setBackgroundColor(
                it.getColor(
                    R.color.bg_mbp
                )
            )}
        resources?.let {
            findViewById<AppBarLayout>(R.id.appbar).setBackgroundColor(
                it.getColor(
                    R.color.white
                )
            )}

        findViewById<RelativeLayout>(R.id.back_image).setBackground(
            resources?.getDrawable(R.drawable.roundclose_light_mbp)
        )
        findViewById<ImageView>(R.id.imgBack).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.textLabel
            )
        )
        resources?.let {
            findViewById<TextView>(R.id.textView27).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )}
        resources?.let {
            findViewById<TextView>(R.id.text_nodataB).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
    }

    private fun setCounterText() {
    }

    private fun setDarkModeUi() {
        findViewById<ConstraintLayout>(R.id.rootBilling).setBackgroundColor(
            getResources().getColor(
                R.color.dark_mbp
            )
        )
        resources?.let {
            findViewById<AppBarLayout>(R.id.appbar).setBackgroundColor(
                it.getColor(
                    R.color.bg_tab_dark
                )
            )}
        findViewById<RelativeLayout>(R.id.back_image).setBackground(
            resources?.getDrawable(R.drawable.roundclose_dark_mbp)
        )
        findViewById<ImageView>(R.id.imgBack).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.white
            )
        )
        resources?.let {
            findViewById<TextView>(R.id.textView27).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )}
        resources?.let {
            findViewById<TextView>(R.id.text_nodataB).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )}
    }

    /**
     * The spinner is hidden again either by onSuccess or onError, or when the observer receives a
     * response.
     */
    override fun onStartCall() {
        findViewById<ProgressBar>(R.id.pbLoadingCommon).setVisibility(View.VISIBLE)
    }

    override fun onSuccess(type: String, strResponse: String) {
        findViewById<ProgressBar>(R.id.pbLoadingCommon).setVisibility(View.GONE)
    }

    /**
     * On error only the spinner is hidden and the message logged; the no-data text changes only
     * through the observer.
     */
    override fun onError(type: String, message: String) {
        findViewById<ProgressBar>(R.id.pbLoadingCommon).setVisibility(View.GONE)
        Log.e("Error : $type", message)
    }
}
