/*
 * Runs a four-step vehicle diagnosis for the device id passed in the "deviceImie" extra: T-box,
 * ECU, ICU and ABS checks are requested through ProfileViewmodel one at a time, and each LiveData
 * observer fires the next request. Each observer swaps that check's spinner for a success or error
 * icon, chosen by the view model's matching boolean, and retints the check's card. The ABS
 * observer, last in the chain, stops the pulsing animation and shows the completion image and back
 * button. When any check failed, it also builds errorString and opens a bottom-sheet error dialog.
 * requestedStep is saved across recreation so that re-delivered LiveData values do not re-issue
 * requests already made, while a stored preference picks dark or light colours before any observer
 * retints a card.
 */
package com.apps.motwi.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

class PerformDiagnosisActivity : BaseActivity(),onApiCall {

    /**
     * Read from the launching intent. toString() turns a missing extra into the text "null"
     * instead of failing, and that text is then passed to every request.
     */
    lateinit var deviceImie:String
    /**
     * Replaced with a new BottomSheetDialog each time an error dialog opens, so only the latest
     * one is held.
     */
    lateinit var dialog: BottomSheetDialog
    lateinit var viewmodel:ProfileViewmodel
    /**
     * Holds the pulsing circle animators built in setAnimation. The ABS observer cancels it once
     * all checks are done.
     */
    lateinit var animatorSet: AnimatorSet
    /**
     * Overwritten in onCreate from the stored preference. It picks colours at startup and again
     * when the completion image and dialogs are shown.
     */
    var isDarkmode = true
    /**
     * Combined failure message. It is set only by the ABS observer when some check failed, and
     * every result-icon tap shows it.
     */
    var errorString = ""
    /**
     * Highest request issued so far: 0 before any, then 1 for T-box, 2 for ECU, 3 for ICU and 4
     * for ABS. Each observer checks it so that a value re-delivered to a new observer does not
     * fire its follow-on request a second time.
     */
    private var requestedStep = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_perform_diagnosis)

        deviceImie = intent.getStringExtra("deviceImie").toString()
        // The view model comes from the activity's ViewModelProvider, so it outlives configuration
        // changes and keeps its LiveData values. The activity itself is handed to the factory as
        // the second argument.
        viewmodel = ViewModelProviders.of(this, application?.let { ProfileFactory(it,this)  }).get(ProfileViewmodel::class.java)
        animatorSet = AnimatorSet()
        // The default of true means dark colours when no preference has been stored yet.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!

        // Mode colours must be applied before any observer runs, because a finished check later
        // retints its card to mbl_dark_blue over the mode tint.
        if (isDarkmode) {
            setDarkModeUi()
        }else{
            setLightModeUi()
        }

        // The pulsing starts at once and runs until the ABS observer cancels it.
        setAnimation()

        // The checks run one after another: each response starts the next request
        if (savedInstanceState != null && viewmodel.tboxresponse.value != null) requestedStep = savedInstanceState.getInt("requestedStep")
        // Example: after a rotation that follows the ECU result, the saved step 3 is restored
        // because a T-box value exists. The re-attached observers then receive the cached T-box
        // and ECU values, but the step is not below 2 or 3, so nothing is requested again. When
        // there is no T-box value yet, whether from a fresh view model or a request still pending,
        // the saved step is ignored and the chain restarts with the T-box request.
        if (requestedStep < 1) { requestedStep = 1; viewmodel.getIotTbox(deviceImie) }

        // Runs for each new T-box value, and again with the cached value when the observer
        // attaches after recreation. The outcome is read from viewmodel.tbox, not from model.
        viewmodel.tboxresponse.observe(this, { model ->
            if (requestedStep < 2) { requestedStep = 2; viewmodel.getIotEcu(deviceImie) }
            // The spinner gives way to the result icon, which also carries a click handler that
            // opens the error dialog.
            findViewById<ProgressBar>(R.id.tbox_progress).visibility = View.GONE
            findViewById<ImageView>(R.id.tbox_result).visibility = View.VISIBLE
            // A finished card turns mbl_dark_blue, replacing the tint set by setDarkModeUi or
            // setLightModeUi.
            findViewById<RelativeLayout>(R.id.rlt_box).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.mbl_dark_blue))

            if (viewmodel.tbox) {
                findViewById<ImageView>(R.id.tbox_result).setImageDrawable(resources.getDrawable(R.drawable.icon_succes))
            } else {
                findViewById<ImageView>(R.id.tbox_result).setImageDrawable(resources.getDrawable(R.drawable.icon_error))
            }

        })


        // Same pattern as the T-box observer one step later: it moves the step to 3, requests ICU,
        // and shows the outcome of viewmodel.ecu.
        viewmodel.ecuresponse.observe(this, { model ->
            if (requestedStep < 3) { requestedStep = 3; viewmodel.getIotIcu(deviceImie) }
            findViewById<ProgressBar>(R.id.ecu_progress).visibility = View.GONE
            findViewById<ImageView>(R.id.ecu_result).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlt_engine).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.mbl_dark_blue))

            if (viewmodel.ecu) {
                findViewById<ImageView>(R.id.ecu_result).setImageDrawable(resources.getDrawable(R.drawable.icon_succes))
            } else {
                findViewById<ImageView>(R.id.ecu_result).setImageDrawable(resources.getDrawable(R.drawable.icon_error))
            }

        })

        // Last observer that starts a request: step 4 asks for ABS, and the ABS observer ends the
        // chain.
        viewmodel.icuresponse.observe(this, { model ->
            if (requestedStep < 4) { requestedStep = 4; viewmodel.getIotAbs(deviceImie) }
            findViewById<ProgressBar>(R.id.icu_progress).visibility = View.GONE
            findViewById<ImageView>(R.id.icu_result).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_icu).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.mbl_dark_blue))

            if (viewmodel.icu) {
                findViewById<ImageView>(R.id.icu_result).setImageDrawable(resources.getDrawable(R.drawable.icon_succes))
            } else {
                findViewById<ImageView>(R.id.icu_result).setImageDrawable(resources.getDrawable(R.drawable.icon_error))
            }
        })

        findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {
            this.onBackPressed()
        }

        // The ABS observer is what sets this button visible, so this path is for leaving after the
        // diagnosis.
        findViewById<MaterialButton>(R.id.btn_back).setOnClickListener {
            this.onBackPressed()
        }



        // Ends the chain and requests nothing more, since ABS is the fourth and last step. The
        // cached ABS value is also re-delivered after recreation, so this whole block runs again
        // then: it rebuilds errorString and reopens the dialog if something failed.
        viewmodel.absresponse.observe(this, { model ->

            if (isDarkmode) {
                // The completion image follows the same dark or light choice as the rest of the
                // screen.
                findViewById<ImageView>(R.id.iv_complete).setImageDrawable(resources.getDrawable(R.drawable.complete_diagnosis_dark))
            } else {
                findViewById<ImageView>(R.id.iv_complete).setImageDrawable(resources.getDrawable(R.drawable.complete_diagnosis))
            }

            findViewById<ProgressBar>(R.id.abs_progress).visibility = View.GONE
            findViewById<ImageView>(R.id.abs_result).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.btn_back).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_abs).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.mbl_dark_blue))

            if (viewmodel.abs) {
                findViewById<ImageView>(R.id.abs_result).setImageDrawable(resources.getDrawable(R.drawable.icon_succes))
            } else {
                findViewById<ImageView>(R.id.abs_result).setImageDrawable(resources.getDrawable(R.drawable.icon_error))
            }

            findViewById<ImageView>(R.id.iv_complete).visibility = View.VISIBLE
            // The checking area is hidden and the completion image takes its place.
            findViewById<RelativeLayout>(R.id.rl_checking).visibility = View.GONE

            // Every circle animator repeats forever, so without this cancel they would keep
            // pulsing after the results are in.
            animatorSet.cancel()
            // Example: if ECU and ABS fail while the others pass, errorString becomes the
            // TXT_ERROR text followed by "ECU, " and then "ABS". If only T-box fails, it ends with
            // "T-box, ". When all four pass, no dialog opens and errorString keeps its earlier
            // value.
            if (!viewmodel.tbox || !viewmodel.ecu || !viewmodel.icu || !viewmodel.abs) {
                // Assigning here, rather than appending, starts the message afresh each time the
                // observer runs.
                errorString = getString(R.string.TXT_ERROR)
                if (!viewmodel.tbox) {
                    errorString += ("T-box, ")
                }

                if (!viewmodel.ecu) {
                    errorString += ("ECU, ")
                }

                if (!viewmodel.icu) {
                    errorString += ("ICU, ")
                }

                if (!viewmodel.abs) {
                    errorString += ("ABS")
                }

                dialog = BottomSheetDialog(this, R.style.trasparentTheme)
                // Inflated with no parent, since the dialog becomes the view's only container.
                val dialogview = this.getLayoutInflater().inflate(R.layout.dialog_error_diagnosis, null)
                val errorText = dialogview.findViewById<TextView>(R.id.errorText)
                // The divider id is taken from com.app.mbpConnect.R, not from the app's own R.
                val viewbreaker = dialogview.findViewById<View>(com.app.mbpConnect.R.id.viewbreaker)
                val errorDescription = dialogview.findViewById<TextView>(R.id.errorDescription)
                val errorDialog = dialogview.findViewById<RelativeLayout>(R.id.errorDialog)

                // The dialog's panel, divider and both texts follow the current mode, just as the
                // screen does.
                if (isDarkmode) {
                    errorDialog.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_tab_dark)
                    viewbreaker.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_line_dark)
                    errorDescription.setTextColor(resources.getColor(R.color.white))
                    errorText.setTextColor(resources.getColor(R.color.white))

                } else {
                    errorDialog.backgroundTintList = ContextCompat.getColorStateList(this, R.color.white)
                    viewbreaker.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_line)
                    errorDescription.setTextColor(resources.getColor(R.color.textLabel))
                    errorText.setTextColor(resources.getColor(R.color.textLabel))

                }

                errorText.setText(errorString)
                // Cancelable, so the user can dismiss the sheet with back.
                dialog.setCancelable(true)
                dialog.setContentView(dialogview)
                dialog.show()

            }

        })


        // Each result icon opens the same dialog with the whole errorString, not a message about
        // its own check. Before the ABS observer has found a failure, the text shown is still
        // errorString's initial empty value.
        findViewById<ImageView>(R.id.tbox_result).setOnClickListener {

            dialog = BottomSheetDialog(this, R.style.trasparentTheme)
            val dialogview = this.getLayoutInflater().inflate(R.layout.dialog_error_diagnosis, null)
            val errorText = dialogview.findViewById<TextView>(R.id.errorText)
            val viewbreaker = dialogview.findViewById<View>(com.app.mbpConnect.R.id.viewbreaker)
            val errorDescription = dialogview.findViewById<TextView>(R.id.errorDescription)
            val errorDialog = dialogview.findViewById<RelativeLayout>(R.id.errorDialog)

            if (isDarkmode) {
                errorDialog.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_tab_dark)
                viewbreaker.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_line_dark)
                errorDescription.setTextColor(resources.getColor(R.color.white))
                errorText.setTextColor(resources.getColor(R.color.white))

            } else {
                errorDialog.backgroundTintList = ContextCompat.getColorStateList(this, R.color.white)
                viewbreaker.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_line)
                errorDescription.setTextColor(resources.getColor(R.color.textLabel))
                errorText.setTextColor(resources.getColor(R.color.textLabel))

            }
            errorText.setText(errorString)
            dialog.setCancelable(true)
            dialog.setContentView(dialogview)
            dialog.show()
        }


        // Same dialog and text as the T-box handler.
        findViewById<ImageView>(R.id.ecu_result).setOnClickListener {

            dialog = BottomSheetDialog(this, R.style.trasparentTheme)
            val dialogview = this.getLayoutInflater().inflate(R.layout.dialog_error_diagnosis, null)
            val errorText = dialogview.findViewById<TextView>(R.id.errorText)
            val viewbreaker = dialogview.findViewById<View>(com.app.mbpConnect.R.id.viewbreaker)
            val errorDescription = dialogview.findViewById<TextView>(R.id.errorDescription)
            val errorDialog = dialogview.findViewById<RelativeLayout>(R.id.errorDialog)

            if (isDarkmode) {
                errorDialog.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_tab_dark)
                viewbreaker.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_line_dark)
                errorDescription.setTextColor(resources.getColor(R.color.white))
                errorText.setTextColor(resources.getColor(R.color.white))

            } else {
                errorDialog.backgroundTintList = ContextCompat.getColorStateList(this, R.color.white)
                viewbreaker.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_line)
                errorDescription.setTextColor(resources.getColor(R.color.textLabel))
                errorText.setTextColor(resources.getColor(R.color.textLabel))

            }

            errorText.setText(errorString)
            dialog.setCancelable(true)
            dialog.setContentView(dialogview)
            dialog.show()
        }


        // Same dialog and text as the T-box handler.
        findViewById<ImageView>(R.id.icu_result).setOnClickListener {

            dialog = BottomSheetDialog(this, R.style.trasparentTheme)
            val dialogview = this.getLayoutInflater().inflate(R.layout.dialog_error_diagnosis, null)
            val errorText = dialogview.findViewById<TextView>(R.id.errorText)
            val viewbreaker = dialogview.findViewById<View>(com.app.mbpConnect.R.id.viewbreaker)
            val errorDescription = dialogview.findViewById<TextView>(R.id.errorDescription)
            val errorDialog = dialogview.findViewById<RelativeLayout>(R.id.errorDialog)

            if (isDarkmode) {
                errorDialog.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_tab_dark)
                viewbreaker.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_line_dark)
                errorDescription.setTextColor(resources.getColor(R.color.white))
                errorText.setTextColor(resources.getColor(R.color.white))

            } else {
                errorDialog.backgroundTintList = ContextCompat.getColorStateList(this, R.color.white)
                viewbreaker.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_line)
                errorDescription.setTextColor(resources.getColor(R.color.textLabel))
                errorText.setTextColor(resources.getColor(R.color.textLabel))

            }

            errorText.setText(errorString)
            dialog.setCancelable(true)
            dialog.setContentView(dialogview)
            dialog.show()
        }

        // Same dialog and text as the T-box handler. After a failed run, the ABS observer has
        // already shown this dialog once.
        findViewById<ImageView>(R.id.abs_result).setOnClickListener {
            dialog = BottomSheetDialog(this, R.style.trasparentTheme)
            val dialogview = this.getLayoutInflater().inflate(R.layout.dialog_error_diagnosis, null)
            val errorText = dialogview.findViewById<TextView>(R.id.errorText)
            val viewbreaker = dialogview.findViewById<View>(com.app.mbpConnect.R.id.viewbreaker)
            val errorDescription = dialogview.findViewById<TextView>(R.id.errorDescription)
            val errorDialog = dialogview.findViewById<RelativeLayout>(R.id.errorDialog)

            if (isDarkmode) {
                errorDialog.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_tab_dark)
                viewbreaker.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_line_dark)
                errorDescription.setTextColor(resources.getColor(R.color.white))
                errorText.setTextColor(resources.getColor(R.color.white))

            } else {
                errorDialog.backgroundTintList = ContextCompat.getColorStateList(this, R.color.white)
                viewbreaker.backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_line)
                errorDescription.setTextColor(resources.getColor(R.color.textLabel))
                errorText.setTextColor(resources.getColor(R.color.textLabel))

            }

            errorText.setText(errorString)
            dialog.setCancelable(true)
            dialog.setContentView(dialogview)
            dialog.show()
        }



    }



    /**
     * Required by onApiCall. Its body is empty, so the activity reacts only through the view
     * model's LiveData.
     */
    override fun onStartCall() {
    }

    /**
     * Keeps requestedStep so that onCreate can skip requests already issued, as long as the view
     * model still holds a T-box value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("requestedStep", requestedStep)
    }

    /**
     * Empty, like the other onApiCall callbacks. Results reach the screen only through the
     * observers.
     */
    override fun onSuccess(type: String, strResponse: String) {
    }

    override fun onError(type: String, message: String) {
    }

    /**
     * Three circles grow from 1x to 2x on both axes while their alpha fades from 0.1 to 0, all
     * together, so they read as expanding pulses. The set's 2000 ms duration is applied to each of
     * the nine animators. With INFINITE repeats the set never finishes on its own, and only
     * cancel() stops it.
     */
    private fun setAnimation() {

        val objectAnimatorX1 = ObjectAnimator.ofFloat(findViewById<View>(R.id.circle1), "scaleX", 1f, 2f)
        objectAnimatorX1.setRepeatCount(ObjectAnimator.INFINITE)

        val objectAnimatorX2 = ObjectAnimator.ofFloat(findViewById<View>(R.id.circle2), "scaleX", 1f, 2f)
        objectAnimatorX2.setRepeatCount(ObjectAnimator.INFINITE)

        val objectAnimatorX3 = ObjectAnimator.ofFloat(findViewById<View>(R.id.circle3), "scaleX", 1f, 2f)
        objectAnimatorX3.setRepeatCount(ObjectAnimator.INFINITE)


        val objectAnimatorY1 = ObjectAnimator.ofFloat(findViewById<View>(R.id.circle1), "scaleY", 1f, 2f)
        objectAnimatorY1.setRepeatCount(ObjectAnimator.INFINITE)

        val objectAnimatorY2 = ObjectAnimator.ofFloat(findViewById<View>(R.id.circle2), "scaleY", 1f, 2f)
        objectAnimatorY2.setRepeatCount(ObjectAnimator.INFINITE)

        val objectAnimatorY3 = ObjectAnimator.ofFloat(findViewById<View>(R.id.circle3), "scaleY", 1f, 2f)
        objectAnimatorY3.setRepeatCount(ObjectAnimator.INFINITE)


        // Starting at 0.1 alpha keeps the circles faint even at their smallest.
        val objectAnimatorAlpha1 = ObjectAnimator.ofFloat(findViewById<View>(R.id.circle1), "alpha", 0.1f, 0f)
        objectAnimatorAlpha1.setRepeatCount(ObjectAnimator.INFINITE)

        val objectAnimatorAlpha2 = ObjectAnimator.ofFloat(findViewById<View>(R.id.circle2), "alpha", 0.1f, 0f)
        objectAnimatorAlpha2.setRepeatCount(ObjectAnimator.INFINITE)

        val objectAnimatorAlpha3 = ObjectAnimator.ofFloat(findViewById<View>(R.id.circle3), "alpha", 0.1f, 0f)
        objectAnimatorAlpha3.setRepeatCount(ObjectAnimator.INFINITE)


        animatorSet.playTogether(objectAnimatorX1, objectAnimatorX2, objectAnimatorX3, objectAnimatorY1, objectAnimatorY2, objectAnimatorY3, objectAnimatorAlpha1, objectAnimatorAlpha2, objectAnimatorAlpha3)
        // Each pulse cycle therefore lasts two seconds before it restarts at 1x.
        animatorSet.setDuration(2000)
        animatorSet.start()

    }


    /**
     * Light colours for the app bar, background, title, close button, four labels, four check
     * cards and the back button. Each card's icon_light tint lasts only until that check's result
     * arrives.
     */
    private fun setLightModeUi() {
        findViewById<AppBarLayout>(R.id.appbarPD).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.textTitle).setTextColor(resources.getColor(R.color.textLabel))
        findViewById<RelativeLayout>(R.id.back_image).setBackground(resources?.getDrawable(R.drawable.roundclose_light_mbp))
        findViewById<ImageView>(R.id.ivBack).setColorFilter(ContextCompat.getColor(this, R.color.textLabel))
        findViewById<TextView>(R.id.txt_t_box).setTextColor(resources.getColor(R.color.textLabel))
        findViewById<TextView>(R.id.txt_ecu).setTextColor(resources.getColor(R.color.textLabel))
        findViewById<TextView>(R.id.txt_icu).setTextColor(resources.getColor(R.color.textLabel))
        findViewById<TextView>(R.id.txt_abs).setTextColor(resources.getColor(R.color.textLabel))
        findViewById<RelativeLayout>(R.id.rlt_box).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.icon_light))
        findViewById<RelativeLayout>(R.id.rlt_engine).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.icon_light))
        findViewById<RelativeLayout>(R.id.rl_icu).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.icon_light))
        findViewById<RelativeLayout>(R.id.rl_abs).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.icon_light))
        findViewById<MaterialButton>(R.id.btn_back).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.bg_light_btn))
        findViewById<MaterialButton>(R.id.btn_back).setTextColor(resources.getColor(R.color.black))

    }

    /**
     * Dark counterpart of setLightModeUi that touches the same views. Keep the two in step when
     * adding a view to the screen.
     */
    private fun setDarkModeUi() {
        // The app bar uses its own dark shade, separate from the page background below it.
        findViewById<AppBarLayout>(R.id.appbarPD).setBackgroundColor(resources.getColor(R.color.dark_mbp_title))
        findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(resources.getColor(R.color.dark_mbp))
        findViewById<TextView>(R.id.textTitle).setTextColor(resources.getColor(R.color.white))
        findViewById<RelativeLayout>(R.id.back_image).setBackground(resources?.getDrawable(R.drawable.roundclose_dark_mbp))
        findViewById<ImageView>(R.id.ivBack).setColorFilter(ContextCompat.getColor(this, R.color.white))
        findViewById<TextView>(R.id.txt_t_box).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txt_ecu).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txt_icu).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txt_abs).setTextColor(resources.getColor(R.color.white))
        findViewById<RelativeLayout>(R.id.rlt_box).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.icon_dark))
        findViewById<RelativeLayout>(R.id.rlt_engine).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.icon_dark))
        findViewById<RelativeLayout>(R.id.rl_icu).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.icon_dark))
        findViewById<RelativeLayout>(R.id.rl_abs).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.icon_dark))
        findViewById<MaterialButton>(R.id.btn_back).setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.dark_back))
        findViewById<MaterialButton>(R.id.btn_back).setTextColor(resources.getColor(R.color.white))

    }
}
