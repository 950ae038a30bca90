/*
 * Shows a settings screen where the user picks the map theme and app language, toggles third-party
 * live tracking, opens notifications and deletes the account. Theme and language choices are
 * written to SharedPreferenceManager from a CommonBottomSheet callback. reloadApp then compares
 * them with the values read in onCreate to decide whether to just close or to restart the app at
 * SplashActivity. Tracking and account deletion go through the DedviceConfogurationViewmodel,
 * whose LiveData results are observed here. This activity is passed to the factory as onApiCall,
 * so it receives the start, success and error callbacks, and failed requests are retried by type
 * string using flag values kept in fields.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.DeviceConfigurationFactory
import com.apps.motwi.localization.LocaleManager
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.BottomSheetOptionModel
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.CommonBottomSheet
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DedviceConfogurationViewmodel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * Acts as the onApiCall listener for the view model built in onCreate, so the callbacks at the end
 * of the class react to its requests.
 */
class Activitysetting : BaseActivity(), onApiCall {

    /**
     * Sent with every delete request. It stays false until the server asks for confirmation and
     * the user confirms, then remains true for retries.
     */
    var forceDelete = false
    /**
     * Last tracking state sent to the server, kept so onError can resend the same value.
     */
    var isCheckedparam = false
    lateinit var viewmodel: DedviceConfogurationViewmodel
    /**
     * Rows for whichever bottom sheet is open. Both sheets share it, so it is cleared and refilled
     * before each sheet is shown.
     */
    var listTheam: ArrayList<BottomSheetOptionModel> = ArrayList()
    var language: String? = ""
    /**
     * Snapshot of the stored language at onCreate; reloadApp compares the stored preference
     * against it to tell whether a restart is needed.
     */
    var tempLanguage: String? = ""
    var isDarkmode: Boolean? = false
    /**
     * Snapshot of the stored theme flag at onCreate, compared in reloadApp the same way as
     * tempLanguage.
     */
    var tempTheam: Boolean? = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferenceManager.init(this)
        setContentView(R.layout.activity_setting)
        SharedPreferenceManager.init(this)
        viewmodel = ViewModelProviders.of(
                this,
                DeviceConfigurationFactory(application,this))
                .get(DedviceConfogurationViewmodel::class.java)
        // Requests the current tracking flag; the answer arrives through trackingInfo, observed
        // below.
        viewmodel.getThirdPArtyTracking()
        // A missing key defaults to true, so a fresh install shows and preselects the dark theme.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        tempTheam = isDarkmode
        isDarkmode!!
        // An empty or unknown value falls through to English in the label and in the language
        // sheet.
        language = SharedPreferenceManager.read("language", "")
        tempLanguage = language
        findViewById<TextView>(R.id.tvMapTheme).setText(if (isDarkmode!!) getString(R.string.dark) else getString(R.string.light))
        findViewById<TextView>(R.id.tvAppLanguage).setText(if (language.equals("spanish")) getString(R.string.es) else getString(R.string.en))
        findViewById<RelativeLayout>(R.id.relMapTheme).setOnClickListener {
            listTheam.clear()
            setList()
            // Row 0 is dark and row 1 is light, in the order setList adds them; true requests
            // single selection.
            CommonBottomSheet(this, listTheam,
                    true,        //Single Selection
                    object : OnItemClicked<BottomSheetOptionModel> {
                        override fun onClicked(t: BottomSheetOptionModel, position: Int) {
                            Log.e("selcted", t.toString() + "<<" + position + "<<")
                            // Any row other than 0 stores light mode.
                            if (position == 0) {
                                SharedPreferenceManager.write(ISDARKMODEENBLE, true)
                                findViewById<TextView>(R.id.tvMapTheme).setText(getString(R.string.dark))
                                reloadApp()

                            } else {
                                SharedPreferenceManager.write(ISDARKMODEENBLE, false)
                                findViewById<TextView>(R.id.tvMapTheme).setText(getString(R.string.light))
                                reloadApp()


                            }

                        }
                    },
                    getString(R.string.map_theme),
                    getString(R.string.APP_THEME_ALERT_TITLE)
            )


        }

        // A click listener rather than a checked-change listener, so setChecked from the observer
        // below does not post the flag back to the server; only user taps send the new state.
        findViewById<SwitchCompat>(R.id.switchLiveTrackToFriend).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.switchLiveTrackToFriend).isChecked) {
                isCheckedparam = true
                viewmodel.postThirdPartyTracking(isCheckedparam)
            } else {
                isCheckedparam = false
                viewmodel.postThirdPartyTracking(isCheckedparam)
            }

        }
        viewmodel.trackingInfo.observe(this, Observer { notification ->
            if (notification != null) {
                findViewById<SwitchCompat>(R.id.switchLiveTrackToFriend).setChecked(notification.thirdPartyTrackingFlag)
            }
        })
        // Two-step delete: the first request sends forceDelete false. If the result sets
        // askAlertToConfirm, the server message is shown and Delete resends with true. Any result
        // without that flag is treated as deleted: all preferences are cleared and SplashActivity
        // is started.
        viewmodel.deleteAccountInfo.observe(this, Observer { mdelAccount ->
            if (mdelAccount != null) {
                if (mdelAccount.result.askAlertToConfirm) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(resources.getString(R.string.EDIT_ACCOUNT_TITLE_DELETE_ACCOUNT))
                            .setMessage(mdelAccount.message)
                            .setCancelable(false)
                            .setNegativeButton(resources.getString(R.string.CHAT_GROUP_DELETE_ALERT_BTN_DELETE)) { _, _ ->
                                // Handel delete Account onclick
                                forceDelete = true
                                viewmodel.deleteAcoount(forceDelete)

                            }
                            .setPositiveButton(resources.getString(R.string.BTN_CANCEL)) { dialogInterface, _ -> dialogInterface.dismiss() }
                    val alert = builder.create()
                    // Overrides the builder's setCancelable(false), so a back press or outside
                    // touch can dismiss the dialog.
                    alert.setCancelable(true)
                    alert.show()

                } else {
                    com.apps.motwi.utility.SharedPreferenceManager.clearAll()
                    val intent = Intent(applicationContext, SplashActivity::class.java)
                    // FLAG_ACTIVITY_CLEAR_TOP only clears activities above an existing
                    // SplashActivity in the task; finish removes this screen either way.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    finish()
                }
            }

        })
        findViewById<RelativeLayout>(R.id.relLanguage).setOnClickListener {
            listTheam.clear()
            // Rows are always English, Spanish, Italian; only the selected flag changes, marking
            // the stored language. For example, a stored "italian" marks row 2.
            if (language.equals("spanish")) {
                val language = getString(R.string.es)
                listTheam.add(BottomSheetOptionModel(false, getString(R.string.english)))
                listTheam.add(BottomSheetOptionModel(true, getString(R.string.spanish)))
                listTheam.add(BottomSheetOptionModel(false, getString(R.string.italian)))
            } else if (language.equals("italian")) {
                val language = getString(R.string.it)
                listTheam.add(BottomSheetOptionModel(false, getString(R.string.english)))
                listTheam.add(BottomSheetOptionModel(false, getString(R.string.spanish)))
                listTheam.add(BottomSheetOptionModel(true, getString(R.string.italian)))

            } else {
                val language = getString(R.string.en)
                listTheam.add(BottomSheetOptionModel(true, getString(R.string.english)))
                listTheam.add(BottomSheetOptionModel(false, getString(R.string.spanish)))
                listTheam.add(BottomSheetOptionModel(false, getString(R.string.italian)))
            }
            CommonBottomSheet(this, listTheam,
                    true,        //Single Selection
                    object : OnItemClicked<BottomSheetOptionModel> {
                        override fun onClicked(t: BottomSheetOptionModel, position: Int) {
                            Log.e("selcted", t.toString() + "<<" + position + "<<")
                            // When APPID equals this value, every row stores Spanish regardless of
                            // position.
                            if (APPID == "YOUR_APP_ID") {
                                LocaleManager.setNewLocale(this@Activitysetting, "es");
                                SharedPreferenceManager.write("language", "spanish")
                                findViewById<TextView>(R.id.tvAppLanguage).setText(getString(R.string.es))
                                reloadApp()
                            } else {
                                // Row 0 stores English, row 2 stores Italian; every other row
                                // stores Spanish.
                                if (position == 0) {
                                    LocaleManager.setNewLocale(this@Activitysetting, "en");
                                    SharedPreferenceManager.write("language", "english")
                                    findViewById<TextView>(R.id.tvAppLanguage).setText(getString(R.string.en))
                                    reloadApp()

                                } else if (position == 2) {
                                    LocaleManager.setNewLocale(this@Activitysetting, "it");
                                    SharedPreferenceManager.write("language", "italian")
                                    findViewById<TextView>(R.id.tvAppLanguage).setText(getString(R.string.it))
                                    reloadApp()

                                } else {
                                    LocaleManager.setNewLocale(this@Activitysetting, "es");
                                    SharedPreferenceManager.write("language", "spanish")
                                    findViewById<TextView>(R.id.tvAppLanguage).setText(getString(R.string.es))
                                    reloadApp()

                                }
                            }


                        }
                    },
                    getString(R.string.application_langu_age),
                    "Select Your Language "
            )


        }
        findViewById<ImageView>(R.id.back_image).setOnClickListener {
            finish()
        }
        // Delete is wired to the negative button and Cancel to the positive one. The request uses
        // forceDelete as currently held, which is false on first use of this screen.
        findViewById<TextView>(R.id.tvDeleTeAcc).setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.EDIT_ACCOUNT_TITLE_DELETE_ACCOUNT))
                    .setMessage(resources.getString(R.string.deleteInfo))
                    .setCancelable(false)
                    .setNegativeButton(resources.getString(R.string.CHAT_GROUP_DELETE_ALERT_BTN_DELETE)) { _, _ ->
                        // Handel delete Account onclick
                        viewmodel.deleteAcoount(forceDelete)


                    }
                    .setPositiveButton(resources.getString(R.string.BTN_CANCEL)) { dialogInterface, _ -> dialogInterface.dismiss() }
            val alert = builder.create()
            alert.setCancelable(true)
            alert.show()

        }
        findViewById<RelativeLayout>(R.id.relNotification).setOnClickListener {
            startActivity(Intent(this, NotificationActivity::class.java))
        }
    }

    /**
     * Does nothing unless CommonBottomSheet.mBottomSheetDialog is set, since it is called from
     * that sheet's click callbacks. Example: with a snapshot of dark and "english", picking light
     * fails the theme comparison and restarts the app, while picking dark again just closes the
     * screen.
     */
    fun reloadApp() {
        if (CommonBottomSheet.mBottomSheetDialog != null) {
            CommonBottomSheet.mBottomSheetDialog!!.dismiss()
            // The language comparison ignores case; both theme and language must match the
            // snapshot to skip the restart.
            if (tempTheam == SharedPreferenceManager.read(ISDARKMODEENBLE, true) &&
                    tempLanguage.equals(SharedPreferenceManager.read("language", ""), true)) {
                finish()
            } else {
                // Switches nearby-friend mode off before the restart.
                MotwiApplication.getInstance().setNearbyFriendOn(false)
                val intent = Intent(this, SplashActivity::class.java)
                // NEW_TASK with CLEAR_TASK discards every activity in the task, so the splash
                // starts the app over with the new theme and locale. overridePendingTransition(0,
                // 0) removes the transition animation.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
                overridePendingTransition(0, 0)
            }

        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun setList() {

        val darkmode = getString(R.string.dark)
        val lightMode = getString(R.string.light)

        // The stored flag defaults to true, and the light row gets its negation, so exactly one of
        // the two rows is selected. For example, a stored false leaves dark unselected and light
        // selected.
        var selcted = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        listTheam.add(BottomSheetOptionModel(selcted, darkmode))
        selcted = !selcted!!
        listTheam.add(BottomSheetOptionModel(selcted, lightMode))


    }

    /**
     * Inflates the common list layout into a new BottomSheetDialog and wires its button to dismiss
     * it. Any exception during inflation or lookup is caught and only its stack trace is printed.
     */
    private fun ShowImageSelection() {
        try {
            val view = layoutInflater.inflate(R.layout.common_bottomsheet_list, null)
            val mBottomDialog = BottomSheetDialog(this)
            mBottomDialog.setContentView(view)
            mBottomDialog.show()
            val desc: TextView?
            val nodata: TextView?
            val progressBar: ProgressBar?
            val recList: RecyclerView?
            val tvTitle = view.findViewById<TextView>(com.app.mbpConnect.R.id.tvTitle)
            desc = view.findViewById(R.id.tvDescription)
            nodata = view.findViewById(com.app.mbpConnect.R.id.tvNoDate)
            recList = view.findViewById(R.id.recCommonList)
            progressBar = view.findViewById(R.id.profile_view)
            val btnDone = view.findViewById<MaterialButton>(com.app.mbpConnect.R.id.text_cancel)
            btnDone!!.setOnClickListener {

                mBottomDialog.dismiss()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartCall() {
        // Shown whenever a view model request starts.
        UtilsJva.ShowProgressBarRed(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        // Only a successful tracking update shows feedback: the raw response string in a snackbar
        // on mainLayout.
        if (type == "postThirdpartyTracking") {

            val layout = findViewById<CoordinatorLayout>(R.id.mainLayout)
            Utils.showSnackbar(layout, strResponse)
        }
    }

    override fun onError(type: String, message: String) {
        // The retry dialog's close callback reissues the failed request by its type, reusing
        // isCheckedparam or forceDelete as they stand; any other type is not retried.
        Error_retryDialog(this, resources.getString(R.string.ERROR_TITLE), message, object : OnDialogClose {
            override fun onClose() {
                if (type == "postThirdpartyTracking") {
                    viewmodel.postThirdPartyTracking(isCheckedparam)
                } else if (type == "getThirdpartyTracking") {
                    viewmodel.getThirdPArtyTracking()
                } else if (type == "deleteAccount") {
                    viewmodel.deleteAcoount(forceDelete)

                }
            }
        })

    }
}
