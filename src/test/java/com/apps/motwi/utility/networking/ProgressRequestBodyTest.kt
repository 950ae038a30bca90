/*
 * Checks ProgressRequestBody by uploading a 5000-byte temporary file into an in-memory buffer
 * under Robolectric and recording every callback. The test passes when all bytes arrive, progress
 * rises in several steps to 100, and onFinish fires exactly once.
 */
package com.apps.motwi.utility.networking

import android.app.Application
import android.os.Looper
import java.io.File
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressRequestBodyTest {

    @Test
    fun uploadReportsRisingProgressUpTo100ThenFinishes() {
        val file = File.createTempFile("upload", ".jpg")
        file.writeBytes(ByteArray(5000) { it.toByte() })
        val progress = ArrayList<Int>()
        var finished = 0
        val body = ProgressRequestBody(file, "image/*", object : ProgressRequestBody.UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) {
                progress.add(percentage)
            }

            override fun onError() {
                throw AssertionError("no error expected")
            }

            override fun onFinish() {
                finished++
            }
        })

        val sent = Buffer()
        body.writeTo(sent)
        // Runs the tasks queued on the main looper, so callbacks posted there are counted before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(5000L, sent.size)
        assertEquals(5000L, body.contentLength())
        assertTrue(progress.size > 1)
        // Sorting leaves the list unchanged only when the reported percentages never go down.
        assertEquals(progress.sorted(), progress)
        assertEquals(100, progress.last())
        assertEquals(1, finished)
    }
}
