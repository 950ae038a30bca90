/*
 * Loads the S3 upload transfers into one record map per transfer each time the screen resumes, and
 * attaches a shared UploadListener to those still waiting or in progress. The listener's callbacks
 * refresh whichever screen resumed last, through the weak reference kept in the companion object.
 * Images returned by a picker are added to pathLsit, and the first one is uploaded. onCreate must
 * run before initData because it sets transferUtility and transferRecordMaps, and initData must
 * run before updateList because updateList reads observers and transferRecordMaps by the same
 * index.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.SimpleAdapter
import android.widget.Toast
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.apps.motwi.R
import com.apps.motwi.utility.Util
import java.io.File
import java.lang.ref.WeakReference

open class CreateMomentsActivity : BaseActivity() {
    internal lateinit var context: Context
    internal lateinit var util: Util
    internal lateinit var transferUtility: TransferUtility
    internal var observers: List<TransferObserver>? = null
    /**
     * Passed to fillMap as the row's selected flag; the -1 set in onCreate matches no row index.
     */
    internal var checkedIndex = 0
    /**
     * Holds one map per observer in the same order, because updateList pairs them by position.
     */
    internal lateinit var transferRecordMaps: ArrayList<HashMap<String, Any>>
    internal lateinit var simpleAdapter: SimpleAdapter
    /**
     * Prefix that is joined with a map's "imageName" value to log the address of a completed
     * upload.
     */
    internal var awsLink = "https://media-uploads.example/moment/"
    private lateinit var btnUploadFile: Button
    private lateinit var btnUploadFileInBackground: Button
    private lateinit var btnUploadImage: Button
    /**
     * onActivityResult handles only picker results that carry this request code.
     */
    private var REQUEST_CODE: Int = 732
    private var mResults = ArrayList<String>()
    private val INDEX_NOT_CHECKED = -1
    private var UPLOAD_REQUEST_CODE:Int = 0
    private val UPLOAD_IN_BACKGROUND_REQUEST_CODE = 1
    private val fileUrl = ""
    /**
     * Collects every path returned across all picks and is never cleared here.
     */
    val pathLsit: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_moments)
        this.context = this
        util = Util()
        transferUtility = util.getTransferUtility(context)
        this.checkedIndex = INDEX_NOT_CHECKED
        transferRecordMaps = ArrayList()
    }

    fun initData() {
        // Clearing first keeps repeated resumes from adding duplicate rows.
        transferRecordMaps.clear()

        // Gets all upload transfers from the
        // Transfer Service for populating the list
        observers = transferUtility.getTransfersWithType(TransferType.UPLOAD)
        // One listener instance is shared by all active transfers.
        val listener = UploadListener()


        /*
      * Fills one record map per transfer and registers the upload listener
      * on every transfer that is still waiting or in progress.
      */
        for (observer in observers!!) {
            // Refreshing before fillMap and the state test makes both read the transfer's current
            // values.
            observer.refresh()
            val map = HashMap<String, Any>()
            // Rows are built unselected on load; updateList later applies checkedIndex.
            util.fillMap(map, observer, false)
            transferRecordMaps.add(map)
            if (TransferState.WAITING == observer.state
                || TransferState.WAITING_FOR_NETWORK == observer.state
                || TransferState.IN_PROGRESS == observer.state) {
                observer.setTransferListener(listener)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before initData so that listener callbacks reach this instance; the weak reference
        // does not keep a finished activity alive.
        shown = WeakReference(this)
        initData()


    }

    companion object {
        /** The moments screen last resumed, whose list the upload service refreshes. */
        private var shown: WeakReference<CreateMomentsActivity>? = null

        /**
         * Reloads the last resumed screen, and does nothing when none was recorded or it has been
         * collected.
         */
        fun initData() {
            shown?.get()?.initData()
        }
    }

    /**
     * Each callback logs the event and then refreshes the last resumed screen's list rather than
     * acting on its own instance.
     */
    class UploadListener : CreateMomentsActivity(), TransferListener{

        private val TAG = "createMomments"

        override fun onError(id: Int, e: Exception) {
            Log.e(TAG, "Error during upload: $id", e)
            shown?.get()?.updateList()
        }

        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            Log.d(
                TAG, String.format(
                    "onProgressChanged: %d, total: %d, current: %d",
                    id, bytesTotal, bytesCurrent
                )
            )
            shown?.get()?.updateList()
        }

        override fun onStateChanged(id: Int, newState: TransferState) {
            Log.d(TAG, "onStateChanged....: " + id + ", " + newState)
            shown?.get()?.updateList()
        }

    }

    private fun beginUpload(filePath: String?) {
        if (filePath == null) {
            Toast.makeText(this, "Could not find the filepath of the selected file", Toast.LENGTH_LONG)
                .show()
            return
        }
        val file = File(filePath)
        // Only the file's name is used as the object key, so the folder part of the path is
        // dropped, and the object is given public read access.
        transferUtility.upload(file.name, file, CannedAccessControlList.PublicRead)
    }


    /**
     * For example, a pick of three paths adds all three to pathLsit, but only the first is
     * uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Get the result list of select image paths
            mResults =
                data!!.getStringArrayListExtra("selector_results") as ArrayList<String>;
            val sb = StringBuilder()
            sb.append(String.format("Totally %d images selected:", mResults.size))
                .append("\n")
            for (r in mResults) {
                pathLsit.add(r)
                sb.append(r).append("\n")
            }
            // Only the first path of this pick is uploaded.
            beginUpload(mResults.firstOrNull())
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /*
   * Updates the list according to observers and their updated progress.
   * It refills each record map of transferRecordMaps.
   */
    fun updateList() {
        // Dereferences observers with !!, so this must run after initData has set it.
        val end = observers!!.size
        for (i in 0 until end) {
            val observer = observers!![i]
            val map = transferRecordMaps[i]
            // At most one row is marked, the one whose index equals checkedIndex.
            util.fillMap(map, observer, i == checkedIndex)

            if (TransferState.COMPLETED == observer.state) {
                Log.d("createMomments", "onUploadCompleted: " + awsLink + map["imageName"])
            }
        }
        // The adapter is notified only once it has been initialised.
        if (::simpleAdapter.isInitialized) simpleAdapter.notifyDataSetChanged()


    }

}
