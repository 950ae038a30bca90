/*
 * Fetches a URL on an AsyncTask background thread and yields a buffered stream of the response
 * body, or null.
 */
package com.apps.motwi.ui.activity

import android.os.AsyncTask

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.HttpsURLConnection

class RetrivePDFfromUrl : AsyncTask<String, Void, InputStream>() {
    /**
     * Only params[0] is read. Any status other than 200, or an IOException, yields null. A
     * non-HTTP URL fails the HttpURLConnection cast.
     */
    override fun doInBackground(vararg params: String): InputStream? {
        var inputStream: InputStream? = null
        try {
            val url = URL(params[0])
            val urlConnection: HttpURLConnection =
                url.openConnection() as HttpURLConnection
            if (urlConnection.getResponseCode() == 200) {
                inputStream = BufferedInputStream(urlConnection.getInputStream())
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return inputStream
    }

    override fun onPostExecute(inputStream: InputStream?) {
    }
}
