/*
 * Tests a device's statistics fragment, shown in NewMenu2Activity's frameContainer, over the
 * backend's seed rides plus rides the tests add. openStatistics adds a ride from a day ago, opens
 * the rides host, asks it for the statistics and idles the main looper so that fragment is
 * current. Tests wait for the distance bar chart's data, then check totals, units and the bars by
 * day, week and month. The last test swaps the server's dispatcher to fail the stats requests,
 * then restores it and retries.
 */
package com.apps.motwi.ui.activity

import android.view.View
import android.widget.TextView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** A device's statistics, totals and charts by day, week and month. */
@RunWith(RobolectricTestRunner::class)
class RideStatisticsTest {
    @get:Rule val backend = BackendRule()

    /** The statistics as the device information's totals open them, over the menu host. */
    private fun openStatistics(): ActivityStatsticsDetails {
        // A ride from yesterday gives the day view one bar, which the tests wait for.
        backend.addRecentRide(5100, daysAgo = 1)
        val (host, _) = backend.openRides()
        // Called on the host class as the device information's totals do; the fragment transaction
        // runs when the looper idles next.
        NewMenu2Activity.addRideStatics()
        shadowOf(host.mainLooper).idle()
        return host.supportFragmentManager.findFragmentById(R.id.frameContainer) as ActivityStatsticsDetails
    }

    /**
     * The distance bar chart's data, null until the chart is filled.
     */
    private fun ActivityStatsticsDetails.distanceBars() = requireView().findViewById<BarChart>(R.id.mBarChart).data

    @Test
    fun theStatisticsShowTheTotalsAndTheDistanceAndSpeedOfTheDays() {
        val stats = openStatistics()
        val view = stats.requireView()

        backend.await { stats.distanceBars()?.entryCount == 1 }
        assertTrue(view.findViewById<TextView>(R.id.text_totalDistance).text.startsWith("30.50"))
        // the last ride's distance is in km (its speeds in km/h)
        assertEquals("km", view.findViewById<TextView>(R.id.textKm).text.toString())
        // The one bar is yesterday's ride of 12.1 km, compared within 0.01 as float rounding
        // allows.
        assertEquals(12.1f, stats.distanceBars()!!.getDataSetByIndex(0).getEntryForIndex(0).y, 0.01f)
        // Tapping the average speed label fills the speed line chart.
        view.findViewById<View>(R.id.LabelAvgspeed).performClick()
        assertTrue(view.findViewById<LineChart>(R.id.mChartSpeed).data.entryCount > 0)
    }

    @Test
    fun theRideTotalsOfADevicesDetailsOpenTheStatistics() {
        backend.addRecentRide(5100, daysAgo = 1)
        backend.logIn()
        // bottom bar My devices, then the vehicle's row
        val (host, details) = backend.openDeviceDetails(0)
        // isRideAvailable turns true once the device's rides have loaded.
        backend.await { details.isRideAvailable == true }
        assertEquals("2", details.requireView().findViewById<TextView>(R.id.textTotalRideValue).text.toString())

        details.requireView().findViewById<View>(R.id.textTotalRideValue).performClick()
        fun shown() = host.supportFragmentManager.findFragmentById(R.id.frameContainer)
        // Safe calls all the way, so the wait keeps polling while another fragment shows or the
        // statistics view isn't built yet.
        backend.await { (shown() as? ActivityStatsticsDetails)?.view?.findViewById<TextView>(R.id.text_totalDistance)?.text?.startsWith("30.50") == true }
    }

    @Test
    fun theWeekAndMonthViewsSumTheDaysOfEachWeekAndMonth() {
        // two rides (12.1 km each) on two days of one week of the month before last, besides yesterday's
        val day = Calendar.getInstance().apply {
            // Day 10 two months back, moved to the first day of its week at noon; that day is at
            // most six days earlier, so it and the next day stay in one week and one month.
            add(Calendar.MONTH, -2); set(Calendar.DAY_OF_MONTH, 10); set(Calendar.DAY_OF_WEEK, firstDayOfWeek); set(Calendar.HOUR_OF_DAY, 12)
        }
        // Timestamps in seconds; the second ride is one day, 86400 s, later.
        backend.addRide(5200, day.timeInMillis / 1000)
        backend.addRide(5201, day.timeInMillis / 1000 + 86400)
        val stats = openStatistics()
        backend.await { stats.distanceBars()?.entryCount == 1 }
        // Bar heights sorted, so the order of weeks or months on the chart doesn't matter.
        fun bars() = (0 until stats.distanceBars()!!.entryCount).map { stats.distanceBars()!!.getDataSetByIndex(0).getEntryForIndex(it).y }.sorted()

        stats.requireView().findViewById<View>(R.id.labelWeek).performClick()
        backend.await { stats.chartlistDisply.isNotEmpty() && stats.distanceBars()?.entryCount == 2 }
        assertTrue(stats.chartlistDisply.all { it.frequent == "weeks" && it.weekNo != null })
        // Two bars: yesterday's 12.1 km, and the two older rides in one week summed, 12.1 + 12.1 =
        // 24.2.
        assertEquals(listOf(12.1f, 24.2f), bars())

        stats.requireView().findViewById<View>(R.id.labelMonth).performClick()
        backend.await { stats.chartlistDisply.isNotEmpty() && stats.distanceBars()?.entryCount == 2 }
        assertTrue(stats.chartlistDisply.all { it.frequent == "months" && it.monthNo != null })
        // The same sums by month, as both older rides share a month and yesterday lies in another.
        assertEquals(listOf(12.1f, 24.2f), bars())
    }

    @Test
    fun aServerErrorOffersARetryThatLoadsTheTotals() {
        val server = backend.backend.server
        // Any path containing stats/ gets a 500; every other request goes to the backend's normal
        // dispatch, so the screen still opens.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("stats/")) MockResponse().setResponseCode(500) else backend.backend.dispatch(request)
        }
        val stats = openStatistics()
        // The error dialog shows once a failing stats request returns.
        backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }

        // The backend dispatches again before Try again, so the retried request succeeds.
        server.dispatcher = backend.backend
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_tryagain).performClick()
        backend.await { stats.requireView().findViewById<TextView>(R.id.text_totalDistance).text.startsWith("30.50") }
    }
}
