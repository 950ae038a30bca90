/*
 * Singleton over the app's main private SharedPreferences file, named by the package name,
 * offering typed read/write overloads, fixed-key flags for login, miles and token, and JSON list
 * storage through Gson. init must be called first: before it, safe-call writers do nothing and
 * readers return null, while contains, getToken, the Float read and clear throw. Every writer,
 * clearAll included, uses apply, so changes reach disk asynchronously.
 */
package com.apps.motwi.utility

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

object SharedPreferenceManager {

    private var mSharedPref: SharedPreferences? = null
    private var token: String = ""


    fun isLogedin() =
        mSharedPref?.getBoolean("isLogin", false)
    /**
     * Reports false when the miles flag was never written.
     */
    fun isMiles() =
        mSharedPref?.getBoolean("isMiles", false)

    fun setToken(token: String) {
        SharedPreferenceManager.token = token
    }

    fun getToken():String =
        mSharedPref?.getString("token","token")!!


    fun init(context: Context) {
        if (mSharedPref == null)
            mSharedPref =
                context.getSharedPreferences(
                    context.packageName,
                    Context.MODE_PRIVATE
                )

    }


    /**
     * As an operator it allows "key" in SharedPreferenceManager; the !! throws before init.
     */
    operator fun contains(search: String) = mSharedPref!!.contains(search)
    /**
     * Removes the key, then stores the whole list as one JSON string, so listOf("a", "b") is saved
     * as ["a","b"]; no getter here decodes it, and read(key, defValue) returns the raw JSON.
     */
    fun <T> setList(key: String, list: List<T>) {
        clear(key)
        val gson = Gson()
        val json: String = gson.toJson(list)
        write(key, json)
    }
    fun read(key: String, defValue: String): String? {
        return mSharedPref?.getString(key, defValue)
    }

    fun write(key: String, value: String?) {
        var prefsEditor: SharedPreferences.Editor? = mSharedPref?.edit()
        prefsEditor?.putString(key, value)
        prefsEditor?.apply()
    }


    fun read(key: String, defValue: Boolean): Boolean? {
        return mSharedPref?.getBoolean(key, defValue)
    }

    fun write(key: String, value: Boolean) {
        var prefsEditor = mSharedPref?.edit()
        prefsEditor?.putBoolean(key, value)
        prefsEditor?.apply()
    }

    fun read(key: String, defValue: Int): Int? {
        return mSharedPref?.getInt(key, defValue)
    }

    fun write(key: String, value: Int) {
        mSharedPref?.edit()?.putInt(key, value)?.apply()
    }

    /**
     * Unlike the other reads, this unwraps with !!, so it throws before init instead of returning
     * null.
     */
    fun read(key: String, defValue: Float): Float {
        return mSharedPref?.getFloat(key, defValue)!!
    }

    fun write(key: String, value: Float) {
        mSharedPref?.edit()?.putFloat(key, value)?.apply()
    }

    fun write(key: String, value: Set<String>) {
        mSharedPref?.edit()?.putStringSet(key, value)?.apply()
    }

    fun isLogin(value: Boolean) {
        mSharedPref?.edit()?.putBoolean("isLogin", value)?.apply()
    }
    fun isMiles(value: Boolean) {
        mSharedPref?.edit()?.putBoolean("isMiles", value)?.apply()
    }

    fun token(value: String) {
        mSharedPref?.edit()?.putString("token", value)?.apply()
    }

    fun clearAll() {
        val prefsEditor: SharedPreferences.Editor? = mSharedPref?.edit()
        prefsEditor?.clear()
        prefsEditor?.apply()
    }
    /**
     * Throws before init because of the !!, unlike the other writers.
     */
    fun clear(key: String) {
        mSharedPref?.edit()!!.remove(key).apply()
    }

}
