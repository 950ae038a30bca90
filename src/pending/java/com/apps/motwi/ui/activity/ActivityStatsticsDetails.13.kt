package com.apps.motwi.ui.activity

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.util.Log
import android.view.MotionEvent
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.statastics.StateLocal
import com.apps.motwi.model.statastics.StatisticModel.Stat
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ConnectivityReceiver
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.STASTIC_FRAGMENTS
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.interfaces.onDataUpdates
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import java.util.ConcurrentModificationException

class ActivityStatsticsDetails : BaseNetworkFragment(), onApiCall, onDataUpdates, BaseNetworkFragment.OnNetworkListener,
    OnChartGestureListener, ConnectivityReceiver.ConnectivityReceiverListener {

    private var count = 0

    var isFristTime = true
    private var isBarChart = true
    private var isFuelConsChart = false

    var isMonth = false

    private var isWeeks = false

    var startTimeStamp: Long = 0



    /**
     * Any gesture clears the highlighted value on the line chart so a marker is not left at a
     * stale position.
     */
    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        binding.lineChart.highlightValues(null)

    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {

    }

    override fun onChartLongPressed(me: MotionEvent?) {

    }

    override fun onChartDoubleTapped(me: MotionEvent?) {

    }

    override fun onChartSingleTapped(me: MotionEvent?) {

    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {

    }

    /**
     * Scaling clears the highlight too; translating leaves it in place.
     */
    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        binding.lineChart.highlightValues(null)



    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {


    }




    override fun onSuccess(type: String, strResponse: String) {
    }

    override fun onupdate() {
    }

    /**
     * Rebuilds the displayed list from the local cache for the selected device and the current
     * view.
     */
    @SuppressLint("StaticFieldLeak")
    inner class GetLocalInfoTask : AsyncTask<Void, Void, List<Stat>>() {
        override fun doInBackground(vararg params: Void?): List<Stat>? {
            var statstickview: String? = null
            // Month takes precedence over week; with neither flag set the view is days.
            if (isMonth) {
                statstickview = STASTIC_FRAGMENTS.MONTHS.toString
            } else {
                if (isWeeks) {
                    statstickview = STASTIC_FRAGMENTS.WEEKS.toString

                } else {
                    statstickview = STASTIC_FRAGMENTS.DAYS.toString
                }
            }
            // The list is cleared before the read, so a null or empty cache result leaves it empty
            // and onPostExecute then draws nothing.
            getChartlistDisply().clear()
            val statlist2: List<StateLocal>? = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .fetchAllStatasticsData(selectedDevice, statstickview)

            if (statlist2 != null) {
                if (statlist2.isNotEmpty()) {
                    for (i in statlist2) {
                        var statobj = Stat(
                            i.avgSpeed,
                            i.date,
                            i.distance,
                            i.maxSpeed,
                            i.rideTime,
                            i.startDate,
                            i.endDate,
                            i.weekNo,
                            i.monthNo,
                            i.days,
                            i.yearNo,
                            i.startTimeStamp,
                            i.totalAvg,
                            i.totalmax,
                            i.totalDistance,
                            i.isSelected,
                           null,
                            i.deviceImei,
                            statstickview,
                            i.pageno,
                            i.fuelConsumption,
                        )

                        getChartlistDisply().add(statobj)
                    }


                }
            }
            return getChartlistDisply()
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: List<Stat>) {

            // An empty list skips every chart setter rather than drawing an empty chart.
            if (getChartlistDisply()!!.size > 0) {
                // Bar chart wins over fuel consumption; the speed chart is the fallback when
                // neither flag is set.
                if (isBarChart) {
                    try {
                        setBarchartData()
                    } catch (e: Exception) {
                    }
                } else if (isFuelConsChart) {
                    try {
                        setFuelConsData()
                    } catch (e: Exception) {
                        Logger.e("TAG-setFuelConsData", e.message)
                    }

                } else {
                    try {
                        setSpeedData()
                    } catch (e: Exception) {
                    }
                }
            }

            super.onPostExecute(result)
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class PutDaysInfoTask : AsyncTask<Void, Void, List<Stat>>() {
        override fun doInBackground(vararg params: Void?): List<Stat>? {

            // The first of the Put tasks to run in this fragment wipes all cached statistics;
            // later tasks add to what is already stored. The flag is cleared only after the delete
            // returns.
            if (isFristTime){
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .deleteStatastics()
                isFristTime=false
            }

                try {
                    if (getChartlist()!!.size > 0) {
                        for (j in getChartlist()) {
                            // Cancelling stops the inserts part way, but the table is still read
                            // back and the displayed list replaced.
                            if (isCancelled) {
                                break
                            }
                            // Entries without a start timestamp get no day value and are not
                            // stored, so they drop out of the day view.
                            if (j.startTimeStamp != null) {
                                j.days = Utils.convertSateTimeForDays(j.startTimeStamp!!)
                                Log.d("days",j.days.toString())
                                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                                    .insertStatisticWeek(j)
                            }
                        }
                    }
                }
                catch (e: ConcurrentModificationException) {
                    e.printStackTrace()
                }

                val statlist2 = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .fetchAllStatasticsDataByDays() as ArrayList<Stat>

            getChartlistDisply().clear()
            // The list was just cleared, so inserting at index 0 is the same as appending.
            getChartlistDisply().addAll(0, statlist2)
            return getChartlistDisply()
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: List<Stat>) {

            if (isBarChart) {
                try {
                    setBarchartData()
                } catch (e: Exception) {
                }
            } else if (isFuelConsChart) {
                try {
                    setFuelConsData()
                } catch (e: Exception) {
                    Logger.e("TAG-setFuelConsData", e.message)
                }
            } else {
                try {
                    setSpeedData()
                } catch (e: Exception) {
                }
            }
            // count is raised only when a PutLocalInfoTask body runs, so the cache copy is usually
            // limited to three runs; completions that land before an earlier copy has counted can
            // each start one more.
            if (count <= 2) {
                PutLocalInfoTask().execute()
            }
            super.onPostExecute(result)
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class PutMonthsInfoTask : AsyncTask<Void, Void, List<Stat>>() {
        override fun doInBackground(vararg params: Void?): List<Stat>? {

            if (isFristTime){
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .deleteStatastics()
                isFristTime=false
            }
            try {
                if (getChartlistMonth()!!.size > 0) {

                    try {
                        for (index in getChartlistMonth()!!) {
                            if (isCancelled) {
                                break
                            }

                         // A null timestamp gives a null date, so week, year and month all become
                         // null and the row is still inserted, unlike the day task.
                         val date = index.startTimeStamp?.let { Utils.convertForDataState3(it) }
                         index.weekNo = date?.let { Utils.getWeekOfYear(it, index.distance.toString()) }
                         index.yearNo = date?.let { Utils.getyearOfYear(it, index.distance.toString()) }
                         index.monthNo = date?.let { Utils.getmonthOfYear(it, index.distance.toString()) }
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().insertStatisticWeek(index)
                        }
                    } catch (e: ConcurrentModificationException) {
                        e.printStackTrace()
                    }

                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }
            val statlist2 = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                .fetchAllStatasticsDataByMonth() as ArrayList<Stat>

            getChartlistDisply().clear()
            getChartlistDisply().addAll(0, statlist2)
            return getChartlistDisply()
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: List<Stat>) {
            if (isBarChart) {
                try {
                    setBarchartData()
                } catch (e: Exception) {
                }
            } else if (isFuelConsChart) {
                try {
                    setFuelConsData()
                } catch (e: Exception) {
                    Logger.e("TAG-setFuelConsData", e.message)
                }
            } else {
                try {
                    setSpeedData()
                } catch (e: Exception) {
                }
            }
            if (count <= 2) {
                PutLocalInfoTask().execute()
            }
            super.onPostExecute(result)
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class PutWeeksInfoTask : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void?): Void? {

            if (isFristTime){
                // requireContext() throws if the fragment is detached when this runs in the
                // background; the other tasks use the application instance instead.
                MotwiRommDatabase.getDatabase(requireContext()).MotwiDao()
                    .deleteStatastics()
                isFristTime=false
            }

            try {


                if (getChartlistWeek()!!.size > 0) {
                    try {
                        // Any exception inside the loop is caught here, not only concurrent
                        // modification, so a failing conversion ends the loop quietly.
                        for (index in getChartlistWeek()!!) {
                            if (isCancelled) {
                                break
                            }
                            Log.d("calledBackground", index.startTimeStamp.toString())

                            val date = index.startTimeStamp?.let { Utils.convertForDataState3(it) }
                            // Only week and year are derived here; monthNo keeps whatever value
                            // the entry already had.
                            index.weekNo = date?.let { Utils.getWeekOfYear(it, index.distance.toString()) }
                            index.yearNo = date?.let { Utils.getyearOfYear(it, index.distance.toString()) }

                            Log.d("Weeekk", index.weekNo.toString())
                            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                                .insertStatisticWeek(index)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }

            val statlist2 = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                .fetchAllStatasticsDataByWeek() as ArrayList<Stat>

            // This task returns null; its result is handed over through the displayed list, which
            // onPostExecute reads via the chart setters.
            getChartlistDisply().clear()
            getChartlistDisply().addAll(0, statlist2)
            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: Void?) {
            if (isBarChart) {
                try {
                    setBarchartData()
                } catch (e: Exception) {
                }
            } else if (isFuelConsChart) {
                try {
                    setFuelConsData()
                } catch (e: Exception) {
                    Logger.e("TAG-setFuelConsData", e.message)
                }
            } else {
                try {
                    setSpeedData()
                } catch (e: Exception) {
                    Logger.e("TAG-setSpeedData", e.message)
                }
            }
            if (count <= 2) {
                PutLocalInfoTask().execute()
            }
            super.onPostExecute(result)
        }
    }

    // Replaces the locally stored stats of the selected device and view with the displayed list.
    @SuppressLint("StaticFieldLeak")
    inner class PutLocalInfoTask : AsyncTask<Void, Void, List<Stat>>() {
        override fun doInBackground(vararg params: Void?): List<Stat>? {
            // Incremented on the background thread; the check in the other tasks reads it on the
            // main thread.
            count += 1
            var status: String? = null
            if (isMonth) {
                status = STASTIC_FRAGMENTS.MONTHS.toString
            } else {
              if (isWeeks) {
                    status = STASTIC_FRAGMENTS.WEEKS.toString
                } else {
                    status = STASTIC_FRAGMENTS.DAYS.toString
                }

            }
            // Stored rows for this device and view are deleted first, so an empty displayed list
            // leaves that view with no cached rows.
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                .deleteAllStatasticsData(selectedDevice,status)

            try {

                if (getChartlistDisply().size > 0) {
                    for (index in getChartlistDisply()) {
                        if (isCancelled) {
                            break
                        }

                        // The device column is filled from selectedDevice, not from the entry's
                        // own deviceImei, so every row is stored under the current device.
                        val statelocal = StateLocal(
                            index.avgSpeed,
                            index.date,
                            index.distance,
                            index.maxSpeed,
                            index.rideTime,
                            index.startDate,
                            index.endDate,
                            index.weekNo,
                            index.monthNo,
                            index.days,
                            index.yearNo,
                            index.startTimeStamp,
                            index.totalAvg,
                            index.totalmax,
                            index.totalDistance,
                            index.isSelected,
                            null,
                            selectedDevice,
                            status,
                            index.pageno,
                            index.fuelConsumption
                        )
                        MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                            .insertAllStatistic(statelocal)
                        Log.d("roomWeek2", statelocal.toString())
                    }
                    // This read-back only feeds the log; it does not change the returned list.
                    val statlist2 = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                        .fetchAllStatasticsData(selectedDevice,status)
                    if (statlist2 != null) {
                        Log.d("roomWeek2", statlist2.size.toString() + ",," + statlist2.toString())
                    }
                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }



            return getChartlistDisply()
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: List<Stat>) {

            super.onPostExecute(result)
        }
    }


}
