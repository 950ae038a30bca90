/*
 * Drives the rides list fragment inside the menu host against the backend held by the rule. Each
 * test first edits the backend's JSON state (rides, devices, coordinates) or swaps its dispatcher,
 * then opens the list through openRides and reads the fragment's ridesInfo and the rows of its
 * RecyclerView. The filter tests open the bottom sheet from iv_filter and press its Apply button;
 * the custom range test also taps days in the sheet's calendar through the tap helper. State edits
 * come before openRides, except where a dispatcher is swapped after the first load so that only
 * the later filter request fails.
 */
package com.apps.motwi.ui.activity

import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.BackendRule
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.rides.RideListInfoModel
import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView
import com.google.gson.Gson
import com.google.gson.JsonArray
import java.util.Calendar
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The ride history of a device, its date filter, photos and offline cache. */
@RunWith(RobolectricTestRunner::class)
class RidesListTest {
    /**
     * Holds the server and the JSON state that every test edits; openRides, addRide and
     * addRecentRide are extensions on this rule.
     */
    @get:Rule val backend = BackendRule()

    @Test
    fun theRidesTabListsTheDevicesRidesNewestFirstWithTheirPhotos() {
        val photo = backend.backend.obj("id" to 1, "url" to "file:///photos/duomo.jpg")
        // The photo goes on the first seeded ride, which the newest-first list shows in row 1.
        backend.backend.state.getAsJsonArray("rides")[0].asJsonObject.add("pictureList", JsonArray().apply { add(photo) })
        // openRides returns only once the list has rows, because rows defaults to true.
        val (_, rides) = backend.openRides()

        // The two seeded rides come back newest first: 5002 before 5001.
        assertEquals(listOf(5002, 5001), rides.ridesInfo.map { it.rideId })
        val newest = rides.rideRows().row(0)
        assertEquals("2025-06-16 16:06", newest.findViewById<TextView>(R.id.tvDate).text.toString())
        // A ride with no pictureList hides its photo strip.
        assertEquals(View.GONE, newest.findViewById<RecyclerView>(R.id.recPhoto).visibility)
        val withPhoto = rides.rideRows().row(1).findViewById<RecyclerView>(R.id.recPhoto)
        assertEquals(View.VISIBLE, withPhoto.visibility)
        assertEquals(1, withPhoto.adapter!!.itemCount)
    }

    @Test
    fun theLastWeekFilterKeepsOnlyTheRidesOfTheLastSevenDays() {
        // Two days back lies inside the seven-day window, and the final check expects this ride
        // alone, so the seeded rides must fall outside it.
        backend.addRecentRide(5100, daysAgo = 2)
        val (_, rides) = backend.openRides()
        // With all three rides loaded first, the later one-ride list can only come from the filter
        // and not from an unfinished first load.
        backend.await { rides.ridesInfo.size == 3 }

        rides.requireView().findViewById<View>(R.id.iv_filter).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.ll_week).performClick()
        sheet.findViewById<View>(R.id.applyButton).performClick()

        backend.await { rides.ridesInfo.map { it.rideId } == listOf(5100) }
        assertEquals("Last week", rides.requireView().findViewById<TextView>(R.id.txt_filter).text.toString())
    }

    /** A tap on [day] in the picker's month grid (title row, weekday row, then the weeks), going to its month first. */
    private fun DateRangeCalendarView.tap(day: Calendar) {
        // Sends only an ACTION_UP at the centre of a cell in a grid of 7 columns and 8 rows that
        // spans the view; on a 700×800 view, column 3 and row 2 land at x 350, y 250.
        fun tapCell(column: Int, row: Int) {
            val time = SystemClock.uptimeMillis()
            dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, width * (column + 0.5f) / 7, height * (row + 0.5f) / 8, 0))
        }
        // Months compare as year×12+month. While the shown month is later than the target, a tap
        // on the first cell of the title row is expected to step back one month, so the helper can
        // only move backwards.
        while (currentMonth.get(Calendar.YEAR) * 12 + currentMonth.get(Calendar.MONTH) > day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH)) tapCell(0, 0)
        // The day's index in the grid is the weekday offset of currentMonth from firstDayOfWeek
        // plus the day minus one. With a Wednesday (4), a Sunday start (1) and day 10, this gives
        // (4−1+7)%7+9 = 12.
        val cell = (currentMonth.get(Calendar.DAY_OF_WEEK) - currentMonth.firstDayOfWeek + 7) % 7 + day.get(Calendar.DAY_OF_MONTH) - 1
        // Rows 0 and 1 hold the title and the weekdays, so index 12 lands in column 5, row 3.
        tapCell(cell % 7, 2 + cell / 7)
    }

    @Test
    fun aCustomRangeKeepsTheRidesOfItsLastDay() {
        // rides in the afternoons of the 10th, the 14th and the 15th of last month
        fun day(dayOfMonth: Int) = Calendar.getInstance().apply {
            // Each ride starts at 15:00, so a range that ends at midnight at the start of the last
            // day would drop it.
            add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, dayOfMonth); set(Calendar.HOUR_OF_DAY, 15)
        }
        // The backend takes start times in seconds, hence the division by 1000.
        backend.addRide(5310, day(10).timeInMillis / 1000)
        backend.addRide(5314, day(14).timeInMillis / 1000)
        backend.addRide(5315, day(15).timeInMillis / 1000)
        val (_, rides) = backend.openRides()

        rides.requireView().findViewById<View>(R.id.iv_filter).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.rl_custom).performClick()
        // Runs the main-thread work posted by the custom option, so that the calendar is ready
        // before the taps.
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = sheet.findViewById<DateRangeCalendarView>(R.id.calendarview)
        calendar.tap(day(10))
        calendar.tap(day(14))
        sheet.findViewById<View>(R.id.applyButton).performClick()

        // Only the rides of the 10th and the 14th must remain. The ride of the 15th stays out. The
        // rides are sorted because their order is not part of the check.
        backend.await { rides.ridesInfo.map { it.rideId }.sortedBy { it } == listOf(5310, 5314) }
    }

    @Test
    fun offlineTheListShowsTheRidesCachedForTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        val cache = MotwiRommDatabase.getDatabase(app).RideDao()
        val seeded = backend.backend.state.getAsJsonArray("rides").take(2).map { Gson().fromJson(it, RideListInfoModel.Ride::class.java) }
        // Clears this device's cached rides, so that only the two seeded ones are there.
        cache.deleteRidesInfoAll("861234567890123")
        cache.insertRidesInfo(seeded)
        // the server no longer has them: whatever the list shows comes from the cache
        backend.backend.state.add("rides", JsonArray())
        // With no active network info the app sees no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val (_, rides) = backend.openRides()

        assertEquals(listOf(5002, 5001), rides.ridesInfo.map { it.rideId })
    }

    @Test
    fun choosingAFinanciallyLockedDeviceClosesTheRides() {
        backend.backend.state.getAsJsonArray("devices")[1].asJsonObject.addProperty("_locked", true)
        val (host, rides) = backend.openRides()

        rides.requireView().findViewById<View>(R.id.deviceLayout).performClick()
        // In the device picker, row 1 is the device marked _locked above.
        rides.requireView().findViewById<RecyclerView>(R.id.rec_devices).row(1).performClick()

        backend.await { host.isFinishing }
    }

    @Test
    fun aServerErrorLeavesTheListEmptyWithTheNoRidesText() {
        val server = backend.backend.server
        server.dispatcher = object : Dispatcher() {
            // Only ride requests fail with a 500; every other request goes to the normal dispatch,
            // so login and device calls still succeed.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("ride/")) MockResponse().setResponseCode(500) else backend.backend.dispatch(request)
        }
        // rows is false because no rows will ever appear.
        val (host, rides) = backend.openRides(rows = false)

        backend.await { rides.requireView().findViewById<TextView>(R.id.text_nodata).visibility == View.VISIBLE }
        assertEquals(0, rides.rideRows().adapter!!.itemCount)
        assertTrue(!host.isFinishing)
    }

    @Test
    fun aFilterRequestThatFailsShowsTheError() {
        val (_, rides) = backend.openRides()
        // Swapped after the first load, so that only the later date-filter request fails;
        // DISCONNECT_AT_START drops the connection before any response.
        backend.backend.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = if (request.path!!.contains("date-filter"))
                MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) else backend.backend.dispatch(request)
        }
        rides.requireView().findViewById<View>(R.id.iv_filter).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.ll_week).performClick()
        sheet.findViewById<View>(R.id.applyButton).performClick()

        // The error dialog counts as shown once a dialog other than the filter sheet is the latest
        // one.
        backend.await { ShadowDialog.getLatestDialog() !== sheet }
        assertEquals(rides.getString(R.string.MSG_GENERAL_ERROR), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_info).text.toString())
    }
}
