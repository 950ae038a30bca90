/*
 * Downloads a URL by streaming the HTTP response body into the given File in chunks of up to one
 * megabyte. The output stream, input stream and connection are released in nested finally blocks,
 * in the reverse order of opening. Missing-file, malformed-URL and IO errors are printed and
 * swallowed, so callers get no signal that a download failed.
 */
package com.apps.motwi.ui.activity

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

object FileDownloader {
    private const val MEGABYTE = 1024 * 1024
    fun downloadFile(fileUrl: String, directory: File) {
        try {
            val url = URL(fileUrl)

            val urlConnection = url.openConnection() as HttpURLConnection
            try {
            urlConnection.connect()

            val inputStream = urlConnection.inputStream
            try {
            val fileOutputStream = FileOutputStream(directory)
            try {

            val totalSize = urlConnection.contentLength
            val buffer = ByteArray(MEGABYTE)
            var bufferLength : Int
            // read returns -1 at the end of the stream, which ends the loop. Each chunk is written
            // with its actual length, so a 300-byte read writes only the first 300 bytes of the
            // buffer.
            while (inputStream.read(buffer).also { bufferLength = it } > 0) {
                fileOutputStream.write(buffer, 0, bufferLength)
            }
            } finally {
            fileOutputStream.close()
            }
            } finally {
                inputStream.close()
            }
            } finally {
                urlConnection.disconnect()
            }

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
