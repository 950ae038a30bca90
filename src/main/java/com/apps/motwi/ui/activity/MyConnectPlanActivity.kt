/*
 * Shows one device's SIM connectivity plan and lets the user open a plan sheet that leads on to
 * payment. onCreate applies the stored dark-mode flag to the status bar and builds
 * DataSubscriptionViewModel through DatasubscriptionFactory, passing this activity. It then reads
 * the intent extras, paints the theme, requests the last invoice and wires the click handlers.
 * onResume repeats the invoice and plan-configuration requests. The invoice's invoiceType decides
 * which rows, counters and progress ring appear. A missing or failed invoice shows a subscribe row
 * whose sheet is filled from the plan configuration, and the onApiCall callbacks drive the loading
 * bar, refreshes and error dialogs.
 */
package com.apps.motwi.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.DatasubscriptionFactory
import com.apps.motwi.model.invoices.Result
import com.apps.motwi.model.managesubscription.SubscriptionInformation
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTextViewDrawableColor
import com.apps.motwi.viewmodel.DataSubscriptionViewModel
import com.google.android.material.appbar.AppBarLayout
import com.jackandphantom.circularprogressbar.CircleProgressbar
import java.io.Serializable
import java.math.BigDecimal
import java.util.Locale

class MyConnectPlanActivity : BaseActivity(), onApiCall {
    /**
     * Read in onCreate with a default of true, so a device with no stored preference gets the dark
     * palette. Later code unwraps it with !!, so it has to be assigned before any click handler or
     * observer runs. setTheme and the back handler still check it for null first.
     */
    var isDarkmode: Boolean? = null
    /**
     * True while the plan sheet is open. The subscribe row sets it, and the back button and the
     * contraintInside tap clear it. The back button reads it to decide whether to close the sheet
     * or leave the screen.
     */
    var isDialogShow: Boolean = false
    var planType: String = ""

    private lateinit var viewmodel: DataSubscriptionViewModel
    /**
     * Comes from the "isPrepaidDevice" extra. When the invoice observer gets null, it decides
     * between the no-subscription layout with a plan-configuration request (false) and a toast
     * only (true).
     */
    var isPrepaidDevice: Boolean? = false
    /**
     * Comes from the required "deviceImie" extra. setData converts it with toBigInteger for the
     * invoice request, and the billing and payment screens receive it as "selectedImei" and
     * "imei".
     */
    var deviceImie: String = ""
    /**
     * Read from shared preferences under "iccid" with an empty default, and used here only to show
     * its last four characters.
     */
    var deviceIccId: String = ""

    private var invoiceData: Result? = null
    /**
     * The last plan-configuration result. btnChoose hands the whole object to the payment screen
     * as the "planId" extra, so it is null there if the configuration has not arrived yet.
     */
    private var planData: com.apps.motwi.model.planSubscriptiondata.Result? = null
    /**
     * String form of the monthly plan amount from getPlanConfig, and empty until that result
     * arrives. The plan radio group builds the shown price and the yearly saving from this text
     * and yearlyAmnt.
     */
    var monthlyAmnt: String = ""
    /**
     * Plan currency from getPlanConfig. getPlanConfig shows it as stored, the radio listener
     * uppercases it, and the billing list screen receives the raw value.
     */
    var currency: String = ""
    /**
     * Taken from the last invoice as text and sent with every switch request. Before any invoice
     * arrives it is the empty string.
     */
    var subscriptionId: String = ""
    var yearlyAmnt: String = ""
    /**
     * The plan label handed to the payment screen. Example: currency "eur" and monthly "10" give
     * "EUR10/" + STR_MONTHLY from getPlanConfig. Picking monthly in the radio group turns it into
     * "EUR 10/" + STR_MONTHLY, with a space, because that version is copied from txtAmnt.
     */
    var selectedPlan: String = ""
    /**
     * Comes from the "frompayment" extra. onBackPressed uses it to choose between RESULT_OK with
     * isActive true and RESULT_CANCELED with isActive false.
     */
    var frompayment: Boolean? = false
    /**
     * Copied from the invoice's cancelAtPeriodEnd. The switch shows the inverse of the invoice
     * value.
     */
    var cancelAtPeriod: Boolean? = false
    var planId: String = ""
    val historyList = ArrayList<SubscriptionInformation>()
    /**
     * Order matters here. getData must fill deviceImie before setData sends the invoice request,
     * and the view model must exist before setData and before the switch listener from initViews
     * can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_connect_plan)

        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        // A failure while styling the status bar is only logged, so the screen still builds. Dark
        // mode gets the dark card color with light icons, and light mode gets the light card color
        // with dark icons.
        try {
            if (isDarkmode!!) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_dark)
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                    false
            } else {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_light)
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                    true
            }
        } catch (ex: Exception) {
            Logger.e("TAG-StatusBar", ex.message, ex)
        }

        // The factory gets the application and this activity. If application were null, the
        // factory variable would be null too.
        var viewmodelFactoryDataSubscription = application?.let {
            DatasubscriptionFactory(
                it, this
            )
        }

        // The view model is scoped to this activity through ViewModelProviders, so the same
        // instance serves setData, getPlanConfig and the switch listener.
        viewmodel = ViewModelProviders.of(
            this, viewmodelFactoryDataSubscription
        ).get(DataSubscriptionViewModel::class.java)
        initViews()
        getData()
        setTheme()
        setData()
        setClickListeners()
    }

    /**
     * Wires every tap on the screen: the billing row, the subscribe row and its choose button, the
     * area outside the sheet, the back button and the plan radio group. It also sets the starting
     * alpha of the transfer label.
     */
    private fun setClickListeners() {
        // Opens the billing list for this device. The currency is still empty here unless
        // getPlanConfig has already delivered.
        findViewById<LinearLayout>(R.id.rawBilling).setOnClickListener {
            val intent = Intent(this, MyBillingListActivityMBP::class.java)
            intent.putExtra("selectedImei", deviceImie)
            intent.putExtra("currency", currency)
            startActivity(intent)
        }
        // Turns the screen into the plan sheet: planLayout is shown, the info block
        // contraintInside is hidden, and the title, back button, app bar and root switch to the
        // sheet colors. Both theme branches below set a black status bar with light icons.
        findViewById<LinearLayout>(R.id.rawSubscribe).setOnClickListener {
            findViewById<LinearLayout>(R.id.planLayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.contraintInside).visibility = View.GONE
            findViewById<TextView>(R.id.titileCP).text =
                resources.getString(R.string.SIM_SUBSCRIPTIONS)
            findViewById<TextView>(R.id.titileCP).setTextColor(resources.getColor(R.color.white))
            findViewById<RelativeLayout>(R.id.back_image).backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.bg_back_plan)
            findViewById<AppBarLayout>(R.id.appbar).setBackgroundColor(resources.getColor(R.color.transparent1))
            findViewById<LinearLayout>(R.id.rootCP).background =
                resources.getDrawable(R.drawable.background_phase_plan_sqr)


            // This solid color replaces the drawable background assigned just above, using
            // screen_bg_dark in dark mode and black in light mode.
            if (isDarkmode!!) {
                resources?.let {
                    findViewById<LinearLayout>(R.id.rootCP).setBackgroundColor(
                        it.getColor(
                            R.color.screen_bg_dark
                        )
                    )
                }
            } else {
                resources?.let {
                    findViewById<LinearLayout>(R.id.rootCP).setBackgroundColor(
                        it.getColor(
                            R.color.black
                        )
                    )
                }
            }

            findViewById<RelativeLayout>(R.id.back_image).background =
                resources?.getDrawable(R.drawable.roundclose_dark_mbp)
            findViewById<ImageView>(R.id.ivBack).setColorFilter(
                ContextCompat.getColor(
                    applicationContext, R.color.white
                )
            );
            if (isDarkmode!!) {
                window.statusBarColor =
                    ContextCompat.getColor(this, R.color.black)
                WindowInsetsControllerCompat(
                    window, window.decorView
                ).isAppearanceLightStatusBars = false
            } else {
                window.statusBarColor =
                    ContextCompat.getColor(this, R.color.black)
                WindowInsetsControllerCompat(
                    window, window.decorView
                ).isAppearanceLightStatusBars = false
            }
            // Marks the sheet as open, so the back button closes it instead of leaving the screen.
            isDialogShow = true

            // Registered again on each subscribe tap. setOnClickListener keeps only the latest
            // listener, so one tap starts one payment screen. The payment screen receives
            // isFromConnPlan, the IMEI, the plan object, selectedPlan and currency, so it sees
            // whichever plan the radio group last picked.
            findViewById<Button>(R.id.btnChoose).setOnClickListener {

                val intent = Intent(this, ActivityPaymntSubscriptionNew::class.java)
                intent.putExtra("isFromConnPlan", true)
                intent.putExtra("imei", deviceImie)
                intent.putExtra("planId", planData as Serializable?)
                intent.putExtra("selectedPlan", selectedPlan)
                intent.putExtra("currency", currency)
                Log.e("selectedPlan -CP", selectedPlan)
                startActivity(intent)
            }
        }
        // While the sheet is open, a tap here slides planLayout down over 1500 ms, hides it and
        // clears the flag. It leaves the title, colors and status bar as the sheet set them.
        findViewById<ConstraintLayout>(R.id.contraintInside).setOnClickListener {
            if (isDialogShow) {
                val animation =
                    AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
                animation.setDuration(1500)
                findViewById<LinearLayout>(R.id.planLayout).startAnimation(animation)
                findViewById<LinearLayout>(R.id.planLayout).visibility = View.GONE

                isDialogShow = false
            }


        }

        // With the sheet open, this undoes what the subscribe tap changed. It restores the theme
        // status bar, the info block, the title and the full theme palette, then clears the flag.
        // With the sheet closed, it goes to onBackPressed, which finishes the screen with a
        // result.
        findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {
            if (isDialogShow) {
                if (isDarkmode!!) {
                    window.statusBarColor =
                        ContextCompat.getColor(this, R.color.bg_card_dark)
                    WindowInsetsControllerCompat(
                        window, window.decorView
                    ).isAppearanceLightStatusBars = false
                } else {
                    window.statusBarColor =
                        ContextCompat.getColor(this, R.color.bg_card_light)
                    WindowInsetsControllerCompat(
                        window, window.decorView
                    ).isAppearanceLightStatusBars = true
                }
                findViewById<ConstraintLayout>(R.id.contraintInside).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.planLayout).visibility = View.GONE
                findViewById<TextView>(R.id.titileCP).text = resources.getString(R.string.TXT_CONNECT_PLAN)
                // The full theme method is run again because the sheet overwrote the root
                // background, title color and back drawable. The back drawable and icon tint are
                // then set explicitly for the same mode.
                if (isDarkmode != null) {
                    if (isDarkmode!!) {
                        setDarkModeUi()
                        findViewById<RelativeLayout>(R.id.back_image).background =
                            resources?.getDrawable(R.drawable.roundclose_dark_mbp)
                        findViewById<ImageView>(R.id.ivBack).setColorFilter(
                            ContextCompat.getColor(
                                applicationContext, R.color.white
                            )
                        );
                    } else {
                        setLightModeUi()

                        findViewById<RelativeLayout>(R.id.back_image).background =
                            resources?.getDrawable(R.drawable.roundclose_light_mbp)
                        findViewById<ImageView>(R.id.ivBack).setColorFilter(
                            ContextCompat.getColor(
                                applicationContext, R.color.textLabel
                            )
                        );
                    }
                }
                isDialogShow = false

            } else {
                onBackPressed()
            }
        }

        // Starting state before any plan is picked: the transfer label is dimmed to 0.55.
        findViewById<TextView>(R.id.txtTransfer).alpha = 0.55f
        // Redraws the price card for the chosen period. Example: currency "eur", monthly "9.99"
        // and yearly "99" give "EUR 9.99" with the discount hidden, or "EUR 99" with the discount
        // shown. In both cases selectedPlan is built from txtAmnt's text.
        findViewById<RadioGroup>(R.id.rgPlan).setOnCheckedChangeListener { radioGroup, id ->
            if (id == R.id.btnMonthly) {
                findViewById<TextView>(R.id.txtAmnt).text =
                    currency.uppercase(Locale.ROOT) + " " + monthlyAmnt
                findViewById<TextView>(R.id.txtMonth).text =
                    resources.getString(R.string.onemonth)
                findViewById<TextView>(R.id.txtPayTime).text =
                    resources.getString(R.string.TXT_PAY_MONTHLY)
                findViewById<TextView>(R.id.txtDiscount).visibility = View.INVISIBLE
                // The later alpha assignment wins, so for monthly the transfer label ends at 0.55
                // and the any-time label at 1.
                findViewById<TextView>(R.id.txtTransfer).alpha = 0.5f
                findViewById<TextView>(R.id.txtAnyTime).alpha = 1f
                findViewById<TextView>(R.id.txtTransfer).alpha = 0.55f
                selectedPlan =
                    (findViewById<TextView>(R.id.txtAmnt).text).toString() + "/" + resources.getString(
                        R.string.STR_MONTHLY
                    )
            }
            if (id == R.id.btnAnnualy) {
                findViewById<TextView>(R.id.txtAmnt).text =
                    currency.uppercase(Locale.ROOT) + " " + yearlyAmnt
                findViewById<TextView>(R.id.txtMonth).text =
                    resources.getString(R.string.TITLE_ANNUAL)
                findViewById<TextView>(R.id.txtPayTime).text =
                    "/" + resources.getString(R.string.STR_ANNUALY)
                findViewById<TextView>(R.id.txtDiscount).visibility = View.VISIBLE
                // The later alpha assignment wins here too, so for annual the any-time label ends
                // at 0.55 and the transfer label at 1.
                findViewById<TextView>(R.id.txtAnyTime).alpha = 0.5f
                findViewById<TextView>(R.id.txtTransfer).alpha = 1f
                findViewById<TextView>(R.id.txtAnyTime).alpha = 0.55f
                // The saving is twelve monthly amounts less the yearly one, read as decimals and
                // shown with their decimals. Example: monthly "10", yearly "100" gives 120 - 100 =
                // 20, shown as BTN_SAVE + " EUR20 " + TITLE_OFFER, with no space before the number.
                // Until the plan configuration has given both amounts, no saving is shown.
                val savingCost = yearlyAmnt.toBigDecimalOrNull()?.let { monthlyAmnt.toBigDecimalOrNull()?.times(BigDecimal(12))?.minus(it) }
                // The discount was made visible just above and is hidden again only when an amount
                // cannot be parsed. A "null" amount from getPlanConfig fails to parse and lands
                // here. A yearly price above twelve months gives a negative saving shown as is.
                // Example: 5 and 70 give 60 - 70 = -10, shown as "EUR-10".
                if (savingCost == null) findViewById<TextView>(R.id.txtDiscount).visibility = View.INVISIBLE
                else findViewById<TextView>(R.id.txtDiscount).text =
                    resources.getString(R.string.BTN_SAVE) + " " + currency.uppercase(Locale.ROOT) + savingCost.toPlainString() + " " + resources.getString(
                        R.string.TITLE_OFFER
                    )

                // The annual label uses TITLE_ANNUAL after the slash, while the monthly label uses
                // STR_MONTHLY.
                selectedPlan =
                    (findViewById<TextView>(R.id.txtAmnt).text).toString() + "/" + resources.getString(
                        R.string.TITLE_ANNUAL
                    )
            }
        }
    }


    /**
     * Chooses one of the two full palettes and does nothing if the flag is null. onCreate runs it
     * once, and the back button runs the same choice when the sheet closes.
     */
    private fun setTheme() {
        if (isDarkmode != null) {
            if (isDarkmode!!) {
                setDarkModeUi()
            } else {
                setLightModeUi()
            }
        }

    }

    /**
     * Sends the last-invoice request for this IMEI and renders whatever invoiceData delivers. Old
     * observers are removed first because onCreate, onResume and onSuccess all call this method,
     * so only one observer is ever attached for this activity.
     */
    @SuppressLint("SetTextI18n")
    private fun setData() {
        viewmodel.getLastInvoiceByImei(deviceImie.toBigInteger())
        viewmodel.invoiceData.removeObservers(this)
        viewmodel.invoiceData.observe(this) {
            if (it != null) {
                Log.e("Invoice", it.toString())
                // Both date fields are blanked first, so dates from an earlier delivery do not
                // stay when the new invoice lacks timestamps.
                findViewById<TextView>(R.id.txtRenewalDateValue).text = ""
                findViewById<TextView>(R.id.txtNextBillDateVal).text = ""
                // The ICCID is masked to twelve stars plus its last four characters, e.g.
                // "...7712" becomes "************7712". A null or shorter ICCID leaves the value
                // getData showed.
                if ((it.iccid?.length ?: 0) >= 4) {
                    val lastFour =
                        it.iccid!!.substring(
                            it.iccid!!.length - 4, it.iccid!!.length
                        )

                    findViewById<TextView>(R.id.txtIccidValue).text =
                        "************$lastFour"

                }
                // The IMEI is turned into text with toString, and the last four characters of that
                // text are shown behind the same twelve-star mask.
                if (it.imei.toString().isNotEmpty()) {
                    val lastFour =
                        it.imei.toString().substring(
                            it.imei.toString().length - 4, it.imei.toString().length
                        )
                    findViewById<TextView>(R.id.txtIMEIValue).text =
                        "************$lastFour"
                }

                // The expiry timestamp in seconds becomes the next bill date. The field stays
                // blank when the timestamp is null or formats to an empty string.
                val nextBillDate =
                    it.simExpireTimeStampInSecond?.let { time -> Utils.convertLongToTimeMBP(time) }

                if (nextBillDate != null && nextBillDate != "") {
                    findViewById<TextView>(R.id.txtNextBillDateVal).text = nextBillDate

                }

                // Stored for the switch listener, which sends it with each toggle request.
                subscriptionId = it.subscriptionId.toString()
                cancelAtPeriod = it.cancelAtPeriodEnd
                // The switch is on unless cancelAtPeriodEnd is exactly true, so a null value also
                // shows it as on.
                findViewById<SwitchCompat>(R.id.switchSpeed).isChecked =
                    it.cancelAtPeriodEnd != true
                nextBillDate?.let { date -> Utils.minusMonthFromDate(date) }

                // Full timestamps are needed because Utils.getCountOfDays counts days between two
                // such values, here activation to expiry and activation to today.
                val sActivationDate =
                    it.simActivedTimeStampInSecond?.let { time -> Utils.convertTimeForFullTimeStamp(time) }
                val sExpiryDate =
                    it.simExpireTimeStampInSecond?.let { time -> Utils.convertTimeForFullTimeStamp(time) }

                if (it.simActivedTimeStampInSecond != null) {
                    findViewById<TextView>(R.id.txtRenewalDateValue).text =
                        Utils.convertLongToTimeMBP(it.simActivedTimeStampInSecond!!)
                }

                // The span is null unless both timestamps exist. Only invoiceType 0 reads it.
                val totalDays = if (sActivationDate != null && sExpiryDate != null) Utils.getCountOfDays(sActivationDate, sExpiryDate) else null
                Log.d("totalDays", totalDays.toString())

                findViewById<TextView>(R.id.cardData).text =
                    "**** **** **** " + it.stripeCardEnds

                // Counts days from activation to today. The result may be null, which the months
                // step below allows for.
                val daysUsed = Utils.getCountOfDays(sActivationDate, Utils.convertTodayDateInFormate())

                // Months come from integer division before rounding, so the rounding never changes
                // the value. Example: 59 days gives 59 / 30 = 1, and 75 days gives 2. When
                // daysUsed is null, months stays null.
                var months: Long? = null
                if (daysUsed != null) {
                    months = Math.round((daysUsed / 30).toDouble())
                }
                Log.d("usedMonth", months.toString())
                // The subscribe row starts hidden on every delivery. A branch below shows it again
                // once the period is used up.
                findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.GONE


                // Fill the plan section according to the invoice type
                when (it.invoiceType) {
                    // Prepaid plan counted in months. diff is the activation-to-expiry span minus
                    // the days used so far. Example: a 180-day span with 200 days used gives -20,
                    // so the subscribe row appears and the counter shows the full
                    // totalPrepaidPeriod, e.g. "6/6". Otherwise the counter shows months over the
                    // period. Either way, the ring gets Utils.calculatePer(totalPrepaidPeriod,
                    // months), animated over 2500 ms.
                    0 -> {
                        findViewById<LinearLayout>(R.id.layoutAutoRenew).visibility = View.GONE
                        findViewById<TextView>(R.id.txtPymntMethod).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.layoutCard).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.rawBilling).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txtplanValue).text =
                            resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + it.totalPrepaidPeriod + " " + resources?.getString(
                                R.string.BTN_STATISTICS_MONTHS
                            )
                        val diff = totalDays!! - daysUsed!!
                        if (diff < 0) {
                            findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.txtUsedTime).text =
                                it.totalPrepaidPeriod.toString()
                        } else {
                            findViewById<TextView>(R.id.txtUsedTime).text =
                                months.toString()
                            findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.GONE
                        }
                        findViewById<TextView>(R.id.txtTotalTime1).text =
                            "/" + it.totalPrepaidPeriod
                        findViewById<TextView>(R.id.txtType).text =
                            resources?.getString(R.string.BTN_STATISTICS_MONTHS)
                        val per = Utils.calculatePer(
                            it.totalPrepaidPeriod!!,
                            months!!.toInt()
                        ).toString()
                        findViewById<CircleProgressbar>(R.id.ConnProgressBar).setProgressWithAnimation(
                            per.toFloat(), 2500
                        )
                    }
                    // Free plan with a fixed 30-day span. Example: 12 days used shows "12" over
                    // "/30" with no subscribe row. 31 days gives diff -1, so the counter is capped
                    // at "30" and the subscribe row appears. The ring value is always taken from
                    // the raw day count.
                    1 -> {
                        findViewById<LinearLayout>(R.id.layoutAutoRenew).visibility = View.GONE
                        findViewById<TextView>(R.id.txtPymntMethod).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.layoutCard).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.rawBilling).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txtplanValue).text =
                            "1-" + resources?.getString(R.string.STR_MONTH_FREE)

                        val activeDays = 30
                        val diff = activeDays - daysUsed!!
                        if (diff < 0) {
                            findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.txtUsedTime).text = "30"
                        } else {
                            findViewById<TextView>(R.id.txtUsedTime).text = daysUsed.toString()
                            findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.GONE
                        }

                        findViewById<TextView>(R.id.txtTotalTime1).text = "/30"
                        findViewById<TextView>(R.id.txtType).text =
                            resources?.getString(R.string.days)

                        val per = Utils.calculatePer(
                            30,
                            daysUsed
                        ).toString()
                        findViewById<CircleProgressbar>(R.id.ConnProgressBar).setProgressWithAnimation(
                            per.toFloat(), 2500
                        )


                    }
                    // Monthly paid plan: the auto-renew row, payment method and card are shown.
                    // The price has no space after the currency, e.g. "EUR9.99/" + STR_MONTH, and
                    // its color bg_start overrides the theme color. The card mask here replaces
                    // the four-group mask set above with a shorter one.
                    3 -> {
                        findViewById<LinearLayout>(R.id.layoutAutoRenew).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txtPymntMethod).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.layoutCard).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rawBilling).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.GONE
                        findViewById<TextView>(R.id.cardData).text = "*** *** **** " + it.stripeCardEnds
                        findViewById<TextView>(R.id.txtplanValue).text =
                            it.currency?.uppercase(Locale.ROOT) + it.totalAmount + "/" + "" + resources.getString(
                                R.string.STR_MONTH
                            )
                        findViewById<TextView>(R.id.txtplanValue).setTextColor(
                            resources.getColor(
                                R.color.bg_start
                            )
                        )
                        val per = Utils.calculatePer(30, daysUsed!!).toString()
                        findViewById<CircleProgressbar>(R.id.ConnProgressBar).setProgressWithAnimation(
                            per.toFloat(), 2500
                        )

                        findViewById<TextView>(R.id.cardData).text = "*** *** **** " + it.stripeCardEnds


                        // Past 30 days the counter is capped at 30, the subscribe row replaces the
                        // auto-renew row, and the plan configuration is requested so the sheet has
                        // prices.
                        if (daysUsed > 30) {
                            findViewById<TextView>(R.id.txtUsedTime).text = "30"
                            findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.layoutAutoRenew).visibility = View.GONE

                            getPlanConfig()

                        } else {
                            findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.GONE
                            findViewById<TextView>(R.id.txtUsedTime).text = daysUsed.toString()
                        }
                        findViewById<TextView>(R.id.txtTotalTime1).text = "/30"
                        findViewById<TextView>(R.id.txtType).text =
                            resources?.getString(R.string.days)

                    }
                    // Annual plan counted in months out of 12. The amount is formatted with two
                    // decimals in US style, e.g. 99.5 becomes "EUR 99.50/" + TITLE_ANNUAL.
                    4 -> {
                        findViewById<LinearLayout>(R.id.layoutAutoRenew).visibility = View.GONE
                        findViewById<TextView>(R.id.txtPymntMethod).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.layoutCard).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rawBilling).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.GONE

                        val amount = it.totalAmount
                        val tot = String.format(Locale.US, "%.2f", amount?.toDouble())
                        findViewById<TextView>(R.id.txtplanValue).text =
                            it.currency?.uppercase(
                                Locale.ROOT
                            ) + " " + tot + "/" + resources.getString(R.string.TITLE_ANNUAL)
                        findViewById<TextView>(R.id.txtplanValue).setTextColor(
                            resources.getColor(
                                R.color.bg_start
                            )
                        )
                        findViewById<TextView>(R.id.txtUsedTime).text = months.toString()
                        findViewById<TextView>(R.id.txtTotalTime1).text = "/12"
                        findViewById<TextView>(R.id.txtType).text =
                            resources?.getString(R.string.BTN_STATISTICS_MONTHS)
                        // With zero months used, the ring gets a fixed 1 instead of a computed
                        // value. From one month on it gets Utils.calculatePer(12, months).
                        if (months.toString() == "0") {
                            findViewById<CircleProgressbar>(R.id.ConnProgressBar).setProgressWithAnimation(
                                1f, 2500
                            )
                        } else {
                            val per = Utils.calculatePer(12, months!!.toInt()).toString()
                            findViewById<CircleProgressbar>(R.id.ConnProgressBar).setProgressWithAnimation(
                                per.toFloat(), 2500
                            )

                        }

                    }
                    // A refund invoice only replaces the plan text. The rows, counters and ring
                    // keep their earlier state, and so do any invoiceType values not listed here.
                    5 -> {
                        findViewById<TextView>(R.id.txtplanValue).text =
                            resources.getString(R.string.TITLE_REFUND)
                    }
                }
            } else {
                // Without an invoice, a non-prepaid device gets the no-subscription layout (all
                // billing detail rows hidden and the subscribe row shown) and a plan-configuration
                // request. A prepaid device only gets a toast.
                if (!isPrepaidDevice!!) {
                    findViewById<TextView>(R.id.txtplanValue).text = getString(R.string.no_active_subscriptions)
                    findViewById<View>(R.id.line1).visibility = View.GONE
                    findViewById<View>(R.id.line2).visibility = View.GONE
                    findViewById<TextView>(R.id.txtRenewalDate).visibility = View.GONE
                    findViewById<TextView>(R.id.txtPymntMethod).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.layoutCard).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layoutAutoRenew).visibility = View.GONE
                    findViewById<TextView>(R.id.txtRenewalDateValue).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txtExpirDate).visibility = View.GONE
                    findViewById<TextView>(R.id.txtNextBillDateVal).visibility = View.GONE


                    getPlanConfig()
                } else {
                    showToast("Null Data with prepaid")
                }
            }
        }
    }

    /**
     * Sends the plan-configuration request and copies the result into the fields the sheet and
     * payment screen read. Callers include onResume, the monthly-plan branch, the no-invoice path
     * and the "Invoice" error, so the old observer is removed before observing again. A null
     * result changes nothing.
     */
    private fun getPlanConfig() {
        viewmodel.getPlanConfiguration()
        viewmodel.planSubscriptionData.removeObservers(this)
        viewmodel.planSubscriptionData.observe(this, Observer {
            if (it.result != null) {
                planData = it.result!!
                // A null amount becomes the text "null" here, which the yearly saving code cannot
                // parse, so no discount is shown.
                monthlyAmnt = it.result!!.stripeMonthlyPlanAmount.toString()
                yearlyAmnt = it.result!!.stripeYearlyPlanAmount.toString()
                currency = it.result!!.stripeCurrency.toString()

                // The first price shown uses the currency as stored, e.g. "eur 10". The radio
                // group later rewrites it in upper case.
                findViewById<TextView>(R.id.txtAmnt).text =
                    currency + " " + monthlyAmnt

                selectedPlan =
                    it.result!!.stripeCurrency?.uppercase(Locale.ROOT) + monthlyAmnt + "/" + resources.getString(
                        R.string.STR_MONTHLY
                    )
            }
        })
    }

    /**
     * Applies the light palette to the progress ring, price card, labels, rows, divider lines,
     * switch thumb, app bar and root. It is called from setTheme and again when the back button
     * closes the sheet.
     */
    private fun setLightModeUi() {

        // Both palettes use progres_dark for the ring background.
        findViewById<CircleProgressbar>(R.id.ConnProgressBar).setBackgroundProgressColor(
            resources.getColor(
                R.color.progres_dark
            )
        )

        findViewById<TextView>(R.id.txtDiscount).backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.txt_desc_light)
        // This second tint assignment is the one that stays.
        findViewById<TextView>(R.id.txtDiscount).backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.bg_save_yearly_dark_light)
        resources?.let { findViewById<TextView>(R.id.txtDiscount).setTextColor(it.getColor(R.color.label_save_yearly_dark_light)) }
        resources?.let {
            findViewById<LinearLayout>(R.id.rootCP).setBackgroundColor(
                it.getColor(R.color.bg_mbp)
            )
        }
        findViewById<RadioGroup>(R.id.rgPlan).background =
            resources?.getDrawable(R.drawable.transparant_radious_white)
        findViewById<CardView>(R.id.cardPlan).background =
            resources?.getDrawable(R.drawable.transparant_radious_white)

        resources?.let { findViewById<TextView>(R.id.txtMonth).setTextColor(it.getColor(R.color.textLabel)) }
        resources?.let { findViewById<TextView>(R.id.txtPayTime).setTextColor(it.getColor(R.color.textLabel)) }
        resources?.let { findViewById<TextView>(R.id.txtAmnt).setTextColor(it.getColor(R.color.textLabel)) }
        resources?.let {
            findViewById<TextView>(R.id.txtVhclConn).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtchatsuport).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtTransfer).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let { findViewById<TextView>(R.id.txtAnyTime).setTextColor(it.getColor(R.color.textLabel)) }


        resources?.let { findViewById<TextView>(R.id.titileCP).setTextColor(it.getColor(R.color.textLabel)) }
        resources?.let {
            findViewById<TextView>(R.id.textLblCPE).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        // The later color wins, so txtTotalTime1 ends up lightblueText.
        resources?.let {
            findViewById<TextView>(R.id.txtTotalTime1).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
            findViewById<TextView>(R.id.txtTotalTime1).setTextColor(
                it.getColor(
                    R.color.lightblueText
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtCrntPln).setTextColor(
                it.getColor(
                    R.color.text_dark_all_vehicle
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtPymntMethod).setTextColor(
                it.getColor(
                    R.color.text_dark_all_vehicle
                )
            )
        }


        resources?.let {
            findViewById<TextView>(R.id.txtplan).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtplanValue).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtRenewalDate).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtRenewalDateValue).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }

        resources?.let {
            findViewById<TextView>(R.id.txtExpirDate).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtNextBillDateVal).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtAutoRenew).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }

        resources?.let {
            findViewById<TextView>(R.id.txtIccid).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtIccidValue).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }

        resources?.let {
            findViewById<TextView>(R.id.txtIMEI).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtIMEIValue).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtBillingHist).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtBillingHist).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }


        findViewById<ImageView>(R.id.ivBack).setColorFilter(
            ContextCompat.getColor(
                applicationContext, R.color.textLabel
            )
        );
        findViewById<RelativeLayout>(R.id.back_image).background =
            resources?.getDrawable(R.drawable.roundclose_light_mbp)

        resources?.let {
            findViewById<TextView>(R.id.txtBankName).setTextColor(
                it.getColor(
                    R.color.textLabel
                )
            )
        }


        // The app bar goes back to white, replacing the transparent color the plan sheet gives it.
        resources?.let { findViewById<AppBarLayout>(R.id.appbar).setBackgroundColor(it.getColor(R.color.white)) }
        findViewById<LinearLayout>(R.id.rawCPE).background =
            resources?.getDrawable(R.drawable.transparant_radious_white)

        findViewById<LinearLayout>(R.id.rawData).background =
            resources?.getDrawable(R.drawable.transparant_radious_white)

        findViewById<LinearLayout>(R.id.rawBilling).background =
            resources?.getDrawable(R.drawable.transparant_radious_white)

        findViewById<ConstraintLayout>(R.id.layoutCard).background =
            resources?.getDrawable(R.drawable.transparant_radious_white)

        findViewById<LinearLayout>(R.id.layoutAutoRenew).background =
            resources?.getDrawable(R.drawable.transparant_radious_white)



        findViewById<TextView>(R.id.cardData).backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.bg_normal)

        findViewById<TextView>(R.id.cardData).background =
            resources?.getDrawable(R.drawable.round_shape_btn_white_normal)

        findViewById<View>(R.id.line1).background =
            resources?.getDrawable(R.drawable.bg_line_light)

        findViewById<View>(R.id.line2).background =
            resources?.getDrawable(R.drawable.bg_line_light)

        findViewById<View>(R.id.line3).background =
            resources?.getDrawable(R.drawable.bg_line_light)

        findViewById<View>(R.id.line4).background =
            resources?.getDrawable(R.drawable.bg_line_light)




        findViewById<ImageView>(R.id.imgHistory).setColorFilter(
            ContextCompat.getColor(
                applicationContext, R.color.textLabel
            )
        );

        setTextViewDrawableColor(
            findViewById<TextView>(R.id.txtBillingHist), R.color.textLabel
        )

        // Light-mode thumb for the auto-renew switch. Dark mode uses thumb_selector_dark instead.
        findViewById<SwitchCompat>(R.id.switchSpeed).thumbDrawable =
            resources.getDrawable(R.drawable.thumb_selector)

        // This replaces the bg_mbp color set near the top, so the light root ends on
        // screen_bg_light.
        resources?.let {
            findViewById<LinearLayout>(R.id.rootCP).setBackgroundColor(
                it.getColor(R.color.screen_bg_light)
            )
        }

    }

    /**
     * Applies the dark palette to the same screen areas as the light one. It is called from
     * setTheme and again when the back button closes the sheet.
     */
    private fun setDarkModeUi() {
        findViewById<CircleProgressbar>(R.id.ConnProgressBar).setBackgroundProgressColor(
            resources.getColor(
                R.color.progres_dark
            )
        )

        findViewById<RelativeLayout>(R.id.back_image).background =
            resources?.getDrawable(R.drawable.roundclose_dark_mbp)

        findViewById<RadioGroup>(R.id.rgPlan).background =
            resources?.getDrawable(R.drawable.transparant_radious_black)

        findViewById<CardView>(R.id.cardPlan).background =
            resources?.getDrawable(R.drawable.transparant_radious_black)

        findViewById<TextView>(R.id.txtDiscount).backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.txt_desc_dark)
        // This second tint assignment is the one that stays.
        findViewById<TextView>(R.id.txtDiscount).backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.bg_save_yearly_dark_light)

        resources?.let { findViewById<TextView>(R.id.txtDiscount).setTextColor(it.getColor(R.color.label_save_yearly_dark_light)) }



        findViewById<SwitchCompat>(R.id.switchSpeed).thumbDrawable =
            resources.getDrawable(R.drawable.thumb_selector_dark)

        resources?.let {
            findViewById<TextView>(R.id.txtMonth).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtPayTime).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let { findViewById<TextView>(R.id.txtAmnt).setTextColor(it.getColor(R.color.white)) }
        resources?.let {
            findViewById<TextView>(R.id.txtVhclConn).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtchatsuport).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtTransfer).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtAnyTime).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }




        findViewById<ImageView>(R.id.ivBack).setColorFilter(
            ContextCompat.getColor(
                applicationContext, R.color.white
            )
        );
        findViewById<ImageView>(R.id.imgHistory).setColorFilter(
            ContextCompat.getColor(
                applicationContext, R.color.dark_tabSelected
            )
        );

        setTextViewDrawableColor(
            findViewById<TextView>(R.id.txtBillingHist), R.color.dark_tabSelected
        )



        resources?.let { findViewById<LinearLayout>(R.id.rootCP).setBackgroundColor(it.getColor(R.color.darkColor)) }
        resources?.let { findViewById<AppBarLayout>(R.id.appbar).setBackgroundColor(it.getColor(R.color.bg_tab_dark)) }

        findViewById<TextView>(R.id.cardData).backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.dark_mbp)

        findViewById<TextView>(R.id.cardData).background =
            resources?.getDrawable(R.drawable.round_shape_btn_white_normal)

        resources?.let {
            findViewById<TextView>(R.id.textLblCPE).setTextColor(
                it.getColor(
                    R.color.white
                )
            )
        }
        // The later color wins, so txtTotalTime1 ends up lightblueText.
        resources?.let {
            findViewById<TextView>(R.id.txtTotalTime1).setTextColor(
                it.getColor(
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.txtTotalTime1).setTextColor(
                it.getColor(
                    R.color.lightblueText
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtCrntPln).setTextColor(
                it.getColor(
                    R.color.text_dark_all_vehicle
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtPymntMethod).setTextColor(
                it.getColor(
                    R.color.text_dark_all_vehicle
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtplan).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.titileCP).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.cardData).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtplanValue).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtRenewalDate).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtRenewalDateValue).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }

        resources?.let {
            findViewById<TextView>(R.id.txtExpirDate).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtNextBillDateVal).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtIccid).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtIccidValue).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }

        resources?.let {
            findViewById<TextView>(R.id.txtIMEI).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtIMEIValue).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtBillingHist).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }

        resources?.let {
            findViewById<TextView>(R.id.txtBankName).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }
        resources?.let {
            findViewById<TextView>(R.id.txtAutoRenew).setTextColor(
                it.getColor(
                    R.color.dark_tabSelected
                )
            )
        }


        // The dark theme colors the four divider lines with a solid color, where the light theme
        // assigns a drawable.
        findViewById<View>(R.id.line1).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        findViewById<View>(R.id.line2).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        findViewById<View>(R.id.line3).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
        findViewById<View>(R.id.line4).setBackgroundColor(resources.getColor(R.color.bg_line_dark))


        findViewById<LinearLayout>(R.id.rawCPE).background =
            resources?.getDrawable(R.drawable.transparant_radious_black)

        findViewById<LinearLayout>(R.id.rawData).background =
            resources?.getDrawable(R.drawable.transparant_radious_black)

        findViewById<LinearLayout>(R.id.rawBilling).background =
            resources?.getDrawable(R.drawable.transparant_radious_black)

        findViewById<ConstraintLayout>(R.id.layoutCard).background =
            resources?.getDrawable(R.drawable.transparant_radious_black)

        findViewById<LinearLayout>(R.id.layoutAutoRenew).background =
            resources?.getDrawable(R.drawable.transparant_radious_black)


        // This is the later of the two calls for txtBillingHist in this method; the earlier one
        // passes dark_tabSelected.
        setTextViewDrawableColor(
            findViewById<TextView>(R.id.txtBillingHist), R.color.white
        )
        // This replaces the darkColor set earlier, so the dark root ends on screen_bg_dark.
        resources?.let {
            findViewById<LinearLayout>(R.id.rootCP).setBackgroundColor(
                it.getColor(R.color.screen_bg_dark)
            )
        }
    }

    /**
     * Reads the launch extras and the stored ICCID, then shows masked ICCID and IMEI values. Any
     * exception is only printed. If "deviceImie" is missing, the !! throws before the flags are
     * read, so isPrepaidDevice and frompayment keep their false defaults. An ICCID or IMEI shorter
     * than four characters also ends up in the catch.
     */
    private fun getData() {

        if (intent != null) {
            try {
                deviceImie = intent.getStringExtra("deviceImie")!!

                deviceIccId = SharedPreferenceManager.read("iccid", "")!!

                isPrepaidDevice = intent.getBooleanExtra("isPrepaidDevice", false)
                frompayment = intent.getBooleanExtra("frompayment", false)
                // The masked ICCID shown here is overwritten once an invoice with an ICCID of four
                // or more characters arrives.
                if (deviceIccId.isNotEmpty()) {
                    val lastFour = deviceIccId.substring(
                        deviceIccId.length - 4, deviceIccId.length
                    )
                    findViewById<TextView>(R.id.txtIccidValue).text =
                        "************$lastFour"
                }

                if (deviceImie.isNotEmpty()) {
                    val lastFour = deviceImie.substring(
                        deviceImie.length - 4, deviceImie.length
                    )
                    findViewById<TextView>(R.id.txtIMEIValue).text =
                        "************$lastFour"
                }
                Log.e("size imei", "$deviceImie,${deviceImie.length}")

                Log.e("size iccid", "$deviceIccId,${deviceIccId.length}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This runs after onCreate as well, so on first start the invoice request goes out twice. Each
     * call removes the previous observer first, and the plan configuration is always fetched here
     * even when the subscribe row is hidden.
     */
    override fun onResume() {
        super.onResume()
        setData()
        getPlanConfig()
    }

    /**
     * Wires only the switch. onCreate calls it after the view model exists because the touch
     * listener calls it. The request's outcome comes back through onSuccess or onError under the
     * "cancelDataSubscription" type.
     */
    private fun initViews() {
        // Reads the switch state before the touch toggles it. If the switch was on it sends true
        // with the current subscriptionId, otherwise false. The request is sent only when the
        // finger lifts. Returning false lets the switch handle the touch itself.
        findViewById<SwitchCompat>(R.id.switchSpeed).setOnTouchListener { v, event ->

            findViewById<SwitchCompat>(R.id.switchSpeed).isClickable = false


            var issChecked = findViewById<SwitchCompat>(R.id.switchSpeed).isChecked

            if (issChecked && event.action == MotionEvent.ACTION_UP) {
                viewmodel.cancelDataSuscriptionDeviceWise(subscriptionId, true)
            } else if (event.action == MotionEvent.ACTION_UP) {
                viewmodel.cancelDataSuscriptionDeviceWise(subscriptionId, false)

            }


            false
        }

    }

    /**
     * Shows the shared loading bar. onSuccess and onError hide it again.
     */
    override fun onStartCall() {
        findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility = View.VISIBLE

    }

    /**
     * Only a finished switch request reloads the invoice, so the switch and rows show the server's
     * new state. Other success types just hide the loading bar.
     */
    override fun onSuccess(type: String, strResponse: String) {
        findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility = View.GONE

        if (type.equals("cancelDataSubscription")) {
            setData()
        }
    }

    /**
     * Errors are sorted by exact type string. "cancelDataSubscription" shows a toast. "Invoice"
     * shows the no-subscription layout and loads prices, whatever the prepaid flag.
     * "plansubscription" opens an information dialog. Any other type opens a retry dialog.
     */
    override fun onError(type: String, message: String) {
        findViewById<ProgressBar>(R.id.pbLoadingCommon).visibility = View.GONE
        if (type.equals("cancelDataSubscription")) {
            showToast(message)
        }
        else if (type.equals("Invoice")){
            // The same layout the observer uses for a missing invoice on a non-prepaid device.
            findViewById<TextView>(R.id.txtplanValue).text = getString(R.string.no_active_subscriptions)
            findViewById<View>(R.id.line1).visibility = View.GONE
            findViewById<View>(R.id.line2).visibility = View.GONE
            findViewById<TextView>(R.id.txtRenewalDate).visibility = View.GONE
            findViewById<TextView>(R.id.txtPymntMethod).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layoutCard).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutAutoRenew).visibility = View.GONE
            findViewById<TextView>(R.id.txtRenewalDateValue).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtExpirDate).visibility = View.GONE
            findViewById<TextView>(R.id.txtNextBillDateVal).visibility = View.GONE


            getPlanConfig()
        }
        else if (type.equals("plansubscription")){

            Information_Dialog(this, resources.getString(R.string.ERROR_TITLE), message,
                object : OnDialogClose {
                    override fun onClose() {
                        // After the plan error dialog closes, the subscribe row is disabled and
                        // hidden.
                        findViewById<LinearLayout>(R.id.rawSubscribe).isEnabled = false
                        findViewById<LinearLayout>(R.id.rawSubscribe).visibility = View.GONE
                    }
                })
        }
        else {
            Error_retryDialog(this, resources.getString(R.string.ERROR_TITLE), message,
                object : OnDialogClose {
                    override fun onClose() {
                        // nothing to do when the error dialog closes
                    }
                }
            )
        }
    }

    /**
     * super is not called: the screen always finishes itself with a result. From payment it
     * returns RESULT_OK with isActive true, otherwise RESULT_CANCELED with isActive false. The
     * back button reaches this only with the sheet closed, while system back comes here even when
     * the sheet is open.
     */
    override fun onBackPressed() {
        if (frompayment!!) {

            val intent = Intent()
            intent.putExtra("isActive", true)
            setResult(RESULT_OK, intent)
            finish()//finishing activity
        } else {
            val intent = Intent()
            intent.putExtra("isActive", false)
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }
}
