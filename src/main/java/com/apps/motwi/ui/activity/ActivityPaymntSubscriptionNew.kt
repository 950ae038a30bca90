/*
 * Builds a subscription payment screen from the launching intent and stored preferences, then
 * sends the user on to card entry or payment. onCreate runs in a fixed order: it reads the
 * dark-mode preference and colours the status bar, then getIntentData fills the fields, setUI
 * writes them into views and applies the theme, and setClickListeners wires the buttons. Two
 * panels, layoutSubscription and layoutAddPymnt, share one screen, and isAddPayment records which
 * is showing so the back control can step back a panel before it leaves the activity. The pay
 * button is enabled and dimmed only by the checkbox listener.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.apps.motwi.R
import com.apps.motwi.model.planSubscriptiondata.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.onApiCall
import kotlinx.android.synthetic.main.activity_paymnt_subscription_new.*

class ActivityPaymntSubscriptionNew : BaseActivity(),onApiCall {
    // Filled from the "isFromConnPlan" extra, defaulting to true when absent. It picks whether the
    // add-payment link or the card summary shows, and it is forwarded to the payment screen under
    // the "fromConnection" key.
    var isFromConnPlan : Boolean?=true
    var imeiVal: String? = ""
    var userEmail: String? = ""
    var selectedPlan: String? = ""
    // The plan object read from the "planId" extra, passed on unchanged as a serializable extra
    // when Pay is pressed.
    var planId: Result?=null
    var currency : String? = ""
    // Stays null until onCreate reads the preference; setUI skips theming while it is null.
    var isDarkmode: Boolean? = null
    // True only while the add-payment panel is visible; the back control reads it to decide
    // between swapping panels and leaving.
    var isAddPayment: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paymnt_subscription_new)
        // The default of true means dark mode is used when no preference has been saved.
        isDarkmode =
            SharedPreferenceManager.read(
                ISDARKMODEENBLE,
                true
            )

        // Status bar styling is wrapped so any exception is only logged and the screen still
        // builds.
        try {
            if (isDarkmode!!) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_dark)
                val wic: WindowInsetsControllerCompat =
                    WindowInsetsControllerCompat(window, window.decorView)
                // false requests light status bar icons so they stay readable on the dark bar
                // colour.
                wic.setAppearanceLightStatusBars(false)

            } else {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_light)
                val wic: WindowInsetsControllerCompat =
                    WindowInsetsControllerCompat(window, window.decorView)
                // true requests dark icons to contrast with the light bar colour.
                wic.setAppearanceLightStatusBars(true)

            }
        } catch (ex: Exception) {
            Logger.e(
                "TAG-StatusBar",
                ex.message,
                ex
            )
        }
        // getIntentData must run before setUI, because setUI reads imeiVal, userEmail,
        // selectedPlan and isFromConnPlan and dereferences userEmail with !!.
        getIntentData()
       setUI()
        setClickListeners()
    }

    private fun setClickListeners (){

        // Swaps to the add-payment panel and sets the flag so the next back press returns to the
        // summary instead of finishing.
        txtAddPayMthod.setOnClickListener {
            layoutAddPymnt.visibility=View.VISIBLE
            layoutSubscription.visibility=View.GONE
            isAddPayment = true

        }

        // Cancel leaves the screen whichever panel is visible, unlike back_image.
        btnCancel.setOnClickListener { onBackPressed() }

        // Two-step back: from the add-payment panel it restores the summary panel and clears the
        // flag; otherwise it leaves the activity.
        back_image.setOnClickListener {
            if(isAddPayment == true)
            {
                layoutAddPymnt.visibility=View.GONE
                layoutSubscription.visibility=View.VISIBLE
                isAddPayment = false
            }
            else
            {
                onBackPressed()
            }

        }

        txtCreditDebitCard.setOnClickListener {
            // fromConnection is always true here, whatever isFromConnPlan holds; only the plan
            // name goes with it.
            val intent = Intent(this, AddCardJvaActivity::class.java)
            intent.putExtra("fromConnection",true)
            intent.putExtra("selectedPlan", selectedPlan)
            Log.e("selectedPlan -new s", selectedPlan.toString())
            startActivity(intent)
        }

        btnPay.setOnClickListener {
            // Forwards every value gathered in getIntentData, so the payment screen receives the
            // same IMEI, plan object, plan name and currency this screen was launched with.
            val intent = Intent(this, ActivityPaymentCardJva::class.java)
            intent.putExtra("fromConnection", isFromConnPlan)
            intent.putExtra("imei", imeiVal)
            intent.putExtra("planId", planId)
            intent.putExtra("selectedPlan", selectedPlan)
            intent.putExtra("currency", currency)
            startActivity(intent)

        }

        // Checking the box enables Pay at full opacity, and unchecking it disables Pay at half
        // opacity as a visual cue.
        checkCard.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                btnPay.isEnabled=true
                btnPay.setAlpha(1f)
            }
            else{
                btnPay.isEnabled=false
                btnPay.setAlpha(0.5f)
            }
        }

    }

    // Writes the intent and preference values into the views, chooses which payment block to show,
    // then applies the light or dark palette.
    private fun setUI(){
        txtImeiValue.text=imeiVal
        // Show the e-mail with its first three characters masked
        val length = userEmail!!.length
        txtBillToValue.text="***"+userEmail?.substring(minOf(3, length),length)
        // The plan text is the raw selectedPlan followed by a fixed suffix string; a null plan
        // would be concatenated as "null".
        txtSlctdPlanData.text=selectedPlan+getString(R.string.TXT_PLAN_VALUE)

        // Comparing with == true treats a null flag the same as false.
        if(isFromConnPlan==true)
        {
            txtAddPayMthod.visibility=View.VISIBLE
            llCardData.visibility=View.GONE
        }
        else
        {
            txtAddPayMthod.visibility=View.GONE
            llCardData.visibility=View.VISIBLE
        }


        if (isDarkmode != null) {
            if (!isDarkmode!!) {
               setLightModeUi()
            } else {
               setDarkModeUi()
            }
        }
    }

    // Light palette. Unlike setDarkModeUi it leaves the roots background untouched and styles the
    // divider lines with a drawable rather than a plain colour.
    private fun setLightModeUi() {
        back.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textLabel));
        back_image.background = resources?.getDrawable(R.drawable.roundclose_light_mbp)
        resources?.getColor(R.color.bg_mbp)?.let { layoutSubscription.setBackgroundColor(it) }
        resources?.getColor(R.color.white)?.let { myappbar.setBackgroundColor(it) }
        resources?.getColor(R.color.text_dark_all_vehicle)?.let { txtVhclSb.setTextColor(it)}
        resources?.getColor(R.color.textLabel)?.let { txtExpDt.setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { txtImei.setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { txtBillTo.setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { txtSlctdPlan.setTextColor(it) }
        resources?.getColor(R.color.white)?.let { txtSlctdPlanData.setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { btnCancel.setTextColor(it) }
        btnCancel.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.bg_light_btn)
        resources?.getColor(R.color.white)?.let { btnPay.setTextColor(it)}
        resources?.getColor(R.color.textLabel)?.let { txtPaymtTitle.setTextColor(it)}
        resources?.getColor(R.color.textLabel)?.let { txtAddPayMthod.setTextColor(it)}
        resources?.getColor(R.color.textLabel)?.let { txtCrntPlanValue.setTextColor(it)}
        resources?.getColor(R.color.textLabel)?.let { txtExpDtValue.setTextColor(it)}
        resources?.getColor(R.color.textLabel)?.let { txtImeiValue.setTextColor(it)}
        resources?.getColor(R.color.textLabel)?.let { txtBillToValue.setTextColor(it)}
        resources?.getColor(R.color.textLabel)?.let { textView27.setTextColor(it)}
        rawCPE.background = resources?.getDrawable(R.drawable.transparant_radious_white)
        rawSelectedPln.background = resources?.getDrawable(R.drawable.transparant_radious_white)
        _lineCurrnt.background = resources?.getDrawable(R.drawable.bg_line_light)
        _lineRenewDt.background = resources?.getDrawable(R.drawable.bg_line_light)
        _lineExDt.background = resources?.getDrawable(R.drawable.bg_line_light)
        _lineIme.background = resources?.getDrawable(R.drawable.bg_line_light)

    }

    // Dark palette. It also colours roots and several labels, such as the renew-date fields, that
    // the light palette leaves at their layout defaults.
    private fun setDarkModeUi() {
        resources?.getColor(R.color.dark_tabSelected)?.let { btnCancel.setTextColor(it) }
        btnCancel.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.bg_dark_main)
        resources?.getColor(R.color.dark_mbp)?.let { layoutSubscription.setBackgroundColor(it) }
        resources?.getColor(R.color.bg_tab_dark)?.let { roots.setBackgroundColor(it) }
        resources?.getColor(R.color.bg_tab_dark)?.let { myappbar.setBackgroundColor(it) }
        resources?.getColor(R.color.text_dark_all_vehicle)?.let { txtVhclSb.setTextColor(it)}
        resources?.getColor(R.color.dark_tabSelected)?.let { txtCrntPlan.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtAddPaymtTitle.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtCreditDebitCard.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtExpDt.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtImei.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtBillTo.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtSlctdPlan.setTextColor(it) }
        resources?.getColor(R.color.white)?.let { txtSlctdPlanData.setTextColor(it) }
        resources?.getColor(R.color.textLabel)?.let { txtPaymtTitle.setTextColor(it) }
        resources?.getColor(R.color.black)?.let { txtAddPayMthod.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtCrntPlanValue.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtRenewDt.setTextColor(it)}
        resources?.getColor(R.color.dark_tabSelected)?.let { txtRenewDtValue.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtExpDtValue.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtImeiValue.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { txtBillToValue.setTextColor(it) }
        resources?.getColor(R.color.dark_tabSelected)?.let { textView27.setTextColor(it) }
        rawCPE.background = resources?.getDrawable(R.drawable.transparant_radious_black)
        rawSelectedPln.background = resources?.getDrawable(R.drawable.transparant_radious_black)
        back_image.background = resources?.getDrawable(R.drawable.roundclose_dark_mbp)
        back.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.dark_tabSelected));
        _lineCurrnt.setBackgroundColor(resources.getColor(R.color.bg_line_dark) )
        _lineExDt.setBackgroundColor(resources.getColor(R.color.bg_line_dark) )
        _lineIme.setBackgroundColor(resources.getColor(R.color.bg_line_dark) )
        _lineRenewDt.setBackgroundColor(resources.getColor(R.color.bg_line_dark) )
    }


    // getStringExtra yields null for any missing key, so imeiVal, currency and selectedPlan can be
    // null after this. The e-mail comes from shared preferences with "" as the fallback.
    private fun getIntentData() {
        isFromConnPlan = intent.getBooleanExtra("isFromConnPlan",true)
        imeiVal = intent.getStringExtra("imei")
        currency = intent.getStringExtra("currency")
        // The cast has no null-safe form, so the activity must be started with a "planId" extra of
        // this Result type.
        planId=intent.getSerializableExtra("planId") as Result
        selectedPlan= intent.getStringExtra("selectedPlan")
        Log.e("selectedPlan -New", selectedPlan.toString())
        userEmail = SharedPreferenceManager.read("email", "")

    }




    override fun onStartCall() {
        TODO("Not yet implemented")
    }

    override fun onSuccess(type: String, strResponse: String) {
        TODO("Not yet implemented")
    }

    override fun onError(type: String, message: String) {
        TODO("Not yet implemented")
    }





}
