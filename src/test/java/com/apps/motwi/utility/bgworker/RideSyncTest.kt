package com.apps.motwi.utility.bgworker

import android.app.job.JobScheduler
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.apps.motwi.BackendRule
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.model.rides.RideListInfoModel.Ride
import com.apps.motwi.ui.activity.HomeNewActivity
import com.apps.motwi.ui.activity.NetworkRefreshListener
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

/**
 * The background ride sync that the home's refresh starts: RideDownloadWorker hands it to
 * PostDataService, which caches the rides of every device and then has GetRideCoordinatorsBgWorker
 * fill in the selected device's routes, for the offline ride screens; a refused session leaves
 * the cache as it was.
 */
@RunWith(RobolectricTestRunner::class)
class RideSyncTest {
    @get:Rule val backend = BackendRule()

    private val scooter = "861234567890123"
    private val bike = "861234567890456"
    private val app get() = RuntimeEnvironment.getApplication()
    private val rides get() = MotwiRommDatabase.getDatabase(app).RideDao()

    @Before
    fun logIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.app.mbpConnect.firebaseinitprovider")
        // as on a device: the app runs in its default process, and WorkManager's start-up
        // provider initialises it
        ShadowApplication.setProcessName(app.applicationInfo.processName)
        // (WorkManager keeps an earlier test's instance, and its app, in static fields)
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManager.initialize(app, Configuration.Builder().build())
        // JobIntentService keeps its enqueuers (and their job scheduler) in a static map: drop
        // those of an earlier test's app
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
            .get(null) as HashMap<*, *>).clear()
        backend.logInSeedUser()
        SharedPreferenceManager.write("deviceImei", scooter)
    }

    /** The job the worker hands on, run as the job scheduler runs a JobIntentService's work. */
    private fun runPostDataService() {
        val scheduler = app.getSystemService(JobScheduler::class.java)
        backend.await { scheduler!!.getPendingJob(PostDataService.SERVICE_JOB_ID) != null }
        val service = Robolectric.buildService(PostDataService::class.java).create().get()
        // on a worker thread, as JobIntentService does: it waits there until the rides are stored
        Thread { PostDataService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent()) }.start()
    }

    private fun refresh() {
        val home = Robolectric.buildActivity(HomeNewActivity::class.java, Intent(app, HomeNewActivity::class.java)).setup().get()
        backend.await { SharedPreferenceManager.read("imeiList", "")!!.contains(bike) }
        NetworkRefreshListener(home).onRefreshClick()
    }

    @Test
    fun aRefreshCachesEveryDevicesRidesAndTheSelectedOnesRoutes() {
        refresh()
        runPostDataService()

        backend.await { rides.getRidesInfo(scooter).size == 2 && rides.getRidesInfo(bike).size == 1 }
        backend.await { rides.getRidesInfo(scooter).all { it.latlong?.size == 3 } }
        assertEquals(setOf(5001, 5002), rides.getRidesInfo(scooter).map { it.rideId }.toSet())
        assertTrue(rides.getRidesInfo(bike).all { it.latlong == null })
    }

    @Test
    fun aRefusedSessionLeavesTheCacheAsItWas() {
        val cached = Gson().fromJson("""{"id":1,"rideId":5001,"deviceImei":"$scooter","mergeRideIds":"","merged":false,"pictureList":[]}""", Ride::class.java)
        rides.insertRidesInfo(listOf(cached))
        refresh()
        SharedPreferenceManager.write("token", "expired")
        runPostDataService()

        backend.await(3000) { true }
        assertEquals(listOf(5001), rides.getRidesInfoAll(scooter).map { it.rideId })
        assertEquals(listOf<Int>(), rides.getRidesInfoAll(bike).map { it.rideId })
    }
}
