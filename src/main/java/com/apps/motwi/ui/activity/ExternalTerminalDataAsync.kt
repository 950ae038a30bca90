/*
 * Runs on an Anko background context. It parses the JSON string held in the shared reference into
 * a TerminalInfo, then logs the saved device IMEI and the parsed result list. Nothing is stored or
 * returned.
 */
package com.apps.motwi.ui.activity

import android.util.Log

import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.websocket.model.TerminalInfo
import com.google.gson.Gson

import kotlin.Unit
import kotlin.jvm.internal.Ref

import org.jetbrains.anko.AnkoAsyncContext

/**
 * The string is read from the Ref each time invoke runs, not when the task is built.
 */
internal class ExternalTerminalDataAsync(private val text : Ref.ObjectRef<String>) : (AnkoAsyncContext<HomeNewActivity>) -> Unit {
    override fun invoke(doAsync: AnkoAsyncContext<HomeNewActivity>) {
        val obj1 = Gson().fromJson(text.element, TerminalInfo::class.java)
        Log.e("in SocketT->", "doAsync<" + SharedPreferenceManager.read("deviceImei", ""))
        Log.e("in SocketT->", "obj1 external<" + obj1.result.toTypedArray().contentDeepToString())
        Log.e("in SocketT->", "obj1<Arrays.deepToString(obj1.result?.toTypedArray()")
    }
}
