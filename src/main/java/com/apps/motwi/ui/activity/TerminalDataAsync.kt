/*
 * Runs on an Anko background context. It saves the raw terminal JSON under terminalData in shared
 * preferences, then parses it into a TerminalInfo and logs the saved device IMEI and the result
 * list. The parsed object is not kept.
 */
package com.apps.motwi.ui.activity

import android.util.Log

import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.websocket.model.TerminalInfo
import com.google.gson.Gson

import kotlin.Unit
import kotlin.jvm.internal.Ref

import org.jetbrains.anko.AnkoAsyncContext

internal class TerminalDataAsync(private val text :Ref.ObjectRef<String>) : (AnkoAsyncContext<HomeNewActivity>)->Unit{
    override fun invoke(doAsync: AnkoAsyncContext<HomeNewActivity>) {
        // The raw text is written before parsing, so it stays saved even if Gson later throws on
        // it.
        SharedPreferenceManager.write("terminalData", text.element)
        val obj1 = Gson().fromJson(text.element, TerminalInfo::class.java)
        Log.e("in SocketT->", "doAsync<" + SharedPreferenceManager.read("deviceImei", ""))
        Log.e("in SocketT->", "obj1 terminl<" + obj1.result.toTypedArray().contentDeepToString())
        Log.e("in SocketT->", "obj1 terminl<Arrays.deepToString(obj1.result?.toTypedArray()")
    }
}
