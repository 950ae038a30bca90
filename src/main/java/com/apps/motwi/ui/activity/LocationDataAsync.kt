/*
 * Runs on an Anko background context. It caches the raw location JSON in shared preferences and
 * parses it into a SocketReceiverPojo. Each result is stamped with the saved device IMEI. The rows
 * stored for that IMEI in the Room database are then deleted, the new results are inserted, and
 * the rows are read back only so they can be logged.
 */
package com.apps.motwi.ui.activity

import android.util.Log

import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.google.gson.Gson

import kotlin.Unit
import kotlin.jvm.internal.Ref

import org.jetbrains.anko.AnkoAsyncContext

internal class LocationDataAsync(private val text : Ref.ObjectRef<String>, private val activity: HomeNewActivity) : (AnkoAsyncContext<HomeNewActivity>) -> Unit{
    override fun invoke(doAsync: AnkoAsyncContext<HomeNewActivity>) {
        SharedPreferenceManager.write("locationData", text.element)
        val locationObj: SocketReceiverPojo = Gson().fromJson(text.element, SocketReceiverPojo::class.java)
        Log.d("LOCATIONNNNNNNHome", locationObj.toString())
        // The safe call skips null entries. Every other result gets the IMEI read from
        // preferences, with an empty string as the default.
        locationObj.result?.forEach {
            it?.deviceIMEI =
                SharedPreferenceManager.read("deviceImei", "")!!
        }

        Log.e("in SocketT->", "doAsync<" + SharedPreferenceManager.read("deviceImei", ""))

        Log.e("in SocketT->", "obj1<" + locationObj.result?.toTypedArray().contentDeepToString())

        // The delete for this IMEI runs before the insert, so it only affects rows that were there
        // before this batch.
        val dao = MotwiRommDatabase.getDatabase(activity).MotwiDao()
        dao.deleteSoket(SharedPreferenceManager.read("deviceImei", "").toString())

        MotwiRommDatabase.getDatabase(activity).MotwiDao().insertSoket(locationObj.result!!)

        // The rows are read back under the same IMEI only to log their count and contents.
        val checkSocket =
            MotwiRommDatabase.getDatabase(activity).MotwiDao().getSoket(
                SharedPreferenceManager.read(
                    "deviceImei",
                    ""
                )
                    .toString()
            )
        Log.e(
            "SOCKET------>>",
            checkSocket?.size.toString() + "<" + checkSocket?.toTypedArray().contentDeepToString() + ">" + checkSocket
        )
    }
}
