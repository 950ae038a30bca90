/*
 * Wraps one private SharedPreferences file, named by the package name plus "fcmId", behind a
 * singleton with typed read/write pairs and fixed-key helpers for the login flag and token. init
 * must run before anything else: until then mSharedPref is null, so writes are silently skipped
 * and reads return null. Writers use apply, so changes reach disk asynchronously.
 */
package com.apps.motwi.utility

import android.content.Context
import android.content.SharedPreferences

object FcmSharedPreferenceManager {

    private var mSharedPref: SharedPreferences? = null
    private var token: String = ""


    fun isLogedin() =
        mSharedPref?.getBoolean("isLogin", false)

    fun setToken(token: String) {
        FcmSharedPreferenceManager.token = token
    }

    /**
     * Returns the stored "token" entry, or the literal "token" when none is saved; the !! throws
     * if init has not run yet.
     */
    fun getToken():String =
        mSharedPref?.getString("token","token")!!


    fun init(context: Context) {
        // Only the first call opens the file; later calls keep the existing instance even when
        // given another context.
        if (mSharedPref == null)
            mSharedPref =
                context.getSharedPreferences(  context.packageName+"fcmId",
                    Context.MODE_PRIVATE
                )

    }


    fun read(key: String, defValue: String): String? {
        return mSharedPref?.getString(key, defValue)
    }

    fun write(key: String, value: String?) {
        val prefsEditor: SharedPreferences.Editor? = mSharedPref?.edit()
        prefsEditor?.putString(key, value)
        prefsEditor?.apply()
    }


    fun read(key: String, defValue: Boolean): Boolean? {
        return mSharedPref?.getBoolean(key, defValue)
    }

    fun write(key: String, value: Boolean) {
        val prefsEditor = mSharedPref?.edit()
        prefsEditor?.putBoolean(key, value)
        prefsEditor?.apply()
    }

    fun read(key: String, defValue: Int): Int? {
        return mSharedPref?.getInt(key, defValue)
    }

    fun write(key: String, value: Int) {
        mSharedPref?.edit()?.putInt(key, value)?.apply()
    }
    fun write(key: String, value: Set<String>) {
        mSharedPref?.edit()?.putStringSet(key, value)?.apply()
    }

    fun isLogin(value: Boolean) {
        mSharedPref?.edit()?.putBoolean("isLogin", value)?.apply()
    }

    fun token(value: String) {
        mSharedPref?.edit()?.putString("token", value)?.apply()
    }

    fun clearAll() {
        val prefsEditor: SharedPreferences.Editor? = mSharedPref?.edit()
        prefsEditor?.clear()
        // commit, unlike the apply used by the writers, blocks the calling thread until the
        // cleared file is written.
        prefsEditor?.commit()
    }


}
