/*
 * Lets the user pick alert types and a date range, then opens the vehicle alert list with those
 * choices as intent extras. On creation it reads the earlier filter state from the launching
 * intent and puts the two dates into the edit fields. It builds the fixed list of alert types on a
 * background task and gives it to the adapter only when that task ends. The search button reads
 * the adapter's selection and the current date texts, turns the filter flag on and starts
 * VehicleAlertActivity. The back key starts that same activity with no extras, and both paths
 * finish this screen.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityAlertFilterSearchBinding
import com.apps.motwi.model.device_alert.AlertFilter
import com.apps.motwi.ui.adapters.AlertFilterAdapter
import com.apps.motwi.utility.AlertTypes
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClick
import com.google.android.material.button.MaterialButton

class AlertFilterSearchActivity : BaseActivity() {
    lateinit var binding: ActivityAlertFilterSearchBinding
    /**
     * Created in onCreate before the background task is started, because onPostExecute writes the
     * built list into it.
     */
    lateinit var adapter: AlertFilterAdapter
    /**
     * Taken from the incoming "isFilter" extra, set to true on search and sent on under the same
     * key.
     */
    var isFilter = false
    /**
     * Filled by addData on the worker thread and handed to the adapter only in onPostExecute,
     * after filling has finished.
     */
    val filterTypeList = ArrayList<AlertFilter>()
    /**
     * Starts as the incoming "selectedList" extra. Search clears it and refills it from the
     * adapter, so the incoming values are replaced, not merged.
     */
    var selectedFilterList: ArrayList<String> = arrayListOf()
    val updateHandler = Handler()
    var endDate = ""
    var startDate = ""
    /**
     * Texts of the from and to date fields. They travel as the "frontDateValue" and "toDateValue"
     * extras in both directions, so the fields reopen as they were left.
     */
    var frontDateValue = ""
    var toDateValue = ""
    /**
     * Sent as the "startDate" and "endDate" extras when search is pressed.
     */
    var intentStartDate = ""
    var intentEndDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting the content view first makes the views reachable by the findViewById calls below
        // and in the task.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alert_filter_search)
        SharedPreferenceManager.init(this)

        Utils.hideStatusBar(this)

        // Extras are read before the date fields are filled further down, because those fields
        // show the values read here.
        getBundleData()
        // The click callback is empty, so taps change nothing here. The selection is read from the
        // adapter only when search is pressed.
        adapter = AlertFilterAdapter(this, object : ItemClick<AlertFilter> {
            override fun onItemClicked(obj: AlertFilter, type: Int, position: Int) {}
        })
        binding.recAlertFilterType.layoutManager = LinearLayoutManager(this)
        binding.recAlertFilterType.adapter = adapter
        // execute runs onPreExecute on this thread before it returns, so the progress bar shows at
        // once. The adapter must already exist by this point.
        someTask().execute()

        val edtFormDate = findViewById<EditText>(R.id.edt_form)
        edtFormDate.setText(frontDateValue)
        val edtToDate = findViewById<EditText>(R.id.edt_to)
        edtToDate.setText(toDateValue)

        // Every press rebuilds all the outgoing state from the current screen and then leaves this
        // activity.
        val btnSearch = findViewById<MaterialButton>(R.id.btn_search)
        btnSearch.setOnClickListener {
            selectedFilterList.clear()
            // Whatever the adapter reports at press time becomes the whole selection. An empty
            // result sends an empty "selectedList".
            selectedFilterList.addAll(adapter.getList())
            val test = selectedFilterList.toTypedArray()
            // The date fields are sent as they now read, edits included.
            frontDateValue = edtFormDate.text.toString()
            toDateValue = edtToDate.text.toString()

            // Search applies the filter, so the alert list is told to filter.
            isFilter = true
            // Example: with two types chosen and the dates left as received, the extras are the
            // two-item list, isFilter true, the start and end date values, and both date texts
            // unchanged.
            val intent = Intent(this, VehicleAlertActivity::class.java)
            intent.putStringArrayListExtra("selectedList", selectedFilterList)
            intent.putExtra("isFilter", isFilter)
            intent.putExtra("startDate", intentStartDate)
            intent.putExtra("endDate", intentEndDate)
            intent.putExtra("frontDateValue", frontDateValue)
            intent.putExtra("toDateValue", toDateValue)
            startActivity(intent)
            // Finishing removes this screen from the back stack, so back from the alert list does
            // not return here.
            finish()

        }


    }

    /**
     * The new alert screen gets no extras, so no types, dates or filter flag are sent back. That
     * screen opens as if no filter had been chosen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, VehicleAlertActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Reads the dates first, then the list, then the flag, all inside one try. If "selectedList"
     * is missing, the cast throws and the flag read is skipped. isFilter then keeps its earlier
     * value, which is false on a fresh instance.
     */
    private fun getBundleData() {
        try {
            if (intent != null) {
                frontDateValue = intent.extras?.getString("frontDateValue").toString()
                toDateValue = intent.extras?.getString("toDateValue").toString()
                // The cast only converts the nullable result. A null or missing list throws here
                // instead of giving an empty list.
                selectedFilterList = intent.extras?.getStringArrayList("selectedList") as ArrayList<String>
                // The incoming "isFilter" flag is read as passed; a missing flag reads false.
                isFilter = (intent.extras != null) && intent.extras!!.getBoolean("isFilter")

            }
        } catch (ex: Exception) {
            // Missing extras keep whatever values were already read
        }

    }

    /**
     * Appends 28 alert types in a fixed order, which becomes the order shown on screen. Each entry
     * takes its label from a string resource and its code from AlertTypes, with two empty strings
     * and false in every entry. Nothing is cleared first, so a second call would add the whole set
     * again. It runs once per instance, through someTask.
     */
    private fun addData() {
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_NORMAL),
                AlertTypes.NORMAL.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.SOS),
                AlertTypes.SOS.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_POWER_CUT_ALARM),
                AlertTypes.POWERCUTALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_VIBRATION_ALARM),
                AlertTypes.VIBRATIONALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_ENTER_FENCE_ALARM),
                AlertTypes.ENTERFENCEALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_EXIT_FENCE_ALARM),
                AlertTypes.EXITFENCEALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_OVER_SPEED_ALARM),
                AlertTypes.OVERSPEEDALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_MOVING_ALARM),
                AlertTypes.MOVINGALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_ENTER_GPS_DEADZONE_ALARM),
                AlertTypes.ENTERGPSDEADZONEALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_EXIT_GPS_DEADZONE_ALARM),
                AlertTypes.EXITGPSDEADZONEALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_GPS_FIRST_FIX_NOTICE),
                AlertTypes.GPSFIRSTFIXNOTICE.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_LOW_BATTERY_ALARM),
                AlertTypes.LOWBATTERYALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_LOW_BATTERY_PROTECTION_ALARM),
                AlertTypes.LOWBATTERYPROTECTIONALARM.value,
                false
            )
        )
        // The label here comes from a lower-case resource name, unlike the rest, but it is paired
        // with the SIM change code in the same way.
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.simcard_change_alarm),
                AlertTypes.SIMCHANGENOTICE.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_POWER_OFF_ALARM),
                AlertTypes.POWEROFFALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_AIRPLANE_MODE_ALARM),
                AlertTypes.AIRPLANEMODEALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_DISASSEMBLE_ALARM),
                AlertTypes.DISASSEMBLEALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_DOOR_ALARM),
                AlertTypes.DOORALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_SHUTDOWN_ALARM_DUETO_LOWPOWER),
                AlertTypes.SHUTDOWNALARMDUETOLOWPOWER.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_HARSH_ACCELETATION_ALARM),
                AlertTypes.HARSHACCELETATIONALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_HARSH_BRAKING_ALARM),
                AlertTypes.HARSHBRAKINGALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_SHARP_LEFT_TURN_ALARM),
                AlertTypes.SHARPLEFTTURNALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_SHARP_RIGHT_TURN_ALARM),
                AlertTypes.SHARPRIGHTTURNALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_SHARP_CRASH_ALARM),
                AlertTypes.SHARPCRASHALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_PULL_ALARM),
                AlertTypes.PULLALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_FALL_ALARM),
                AlertTypes.FALLALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_ACC_ON_ALARM),
                AlertTypes.ACCONALARM.value,
                false
            )
        )
        filterTypeList.add(
            AlertFilter(
                "",
                "",
                resources.getString(R.string.ALARM_TYPE_ACC_OFF_ALARM),
                AlertTypes.ACCOFFALARM.value,
                false
            )
        )
    }

    /**
     * Shows the progress bar, builds the list off the main thread, then hides the bar and hands
     * the list to the adapter. The three steps run in that order.
     */
    inner class someTask : AsyncTask<Void, Void, String>() {
        /**
         * Runs on a worker thread and touches no views, only the list and resources. The empty
         * string it returns is not used by onPostExecute.
         */
        override fun doInBackground(vararg params: Void?): String {
            addData()

            return ""
        }

        override fun onPreExecute() {
            super.onPreExecute()
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        }

        /**
         * Runs on the main thread once doInBackground has returned, so the adapter receives the
         * complete list of 28 entries. The second argument is always false here.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            adapter.setList(filterTypeList, false)
        }
    }
}
