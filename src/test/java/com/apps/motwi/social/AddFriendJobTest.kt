/*
 * End-to-end runs of adding a friend, against the backend and helpers that SocialTest provides.
 * Every test starts from my own QR code screen, reaches the friend finder through its scan button,
 * or opens a user's profile. It then checks the friendships the backend recorded, the dialogs on
 * screen and the next activity started. The request assertions expect user 101 as sender. Dialog
 * buttons are found through dialogButton, which takes the newest showing dialog that has the asked
 * view.
 */
package com.apps.motwi.social

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.hardware.Camera
import android.view.SurfaceView
import android.view.ViewGroup
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.dialogs.UsernoFoundDialog
import com.apps.motwi.ui.activity.AddTransfertoowenerActivity
import com.apps.motwi.ui.activity.TransferToOwnerActivity
import com.apps.motwi.ui.activity.UserProfileActivity
import com.apps.motwi.ui.activity.USerNameQrCodeActivity
import com.apps.motwi.utility.SharedPreferenceManager
import com.google.zxing.BarcodeFormat
import com.google.gson.JsonParser
import com.google.zxing.MultiFormatWriter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Modifier

/** Add a friend or invite one: my QR code and invitation link, and a request to the user found by e-mail or by his QR code. */
@RunWith(RobolectricTestRunner::class)
class AddFriendJobTest : SocialTest() {

    /** Opened as the drawer's "add me" button opens it. */
    private fun myCode(): USerNameQrCodeActivity {
        val app = RuntimeEnvironment.getApplication()
        // The first name is written before setup, since setup runs onCreate.
        SharedPreferenceManager.write("fname", "Alex")
        return Robolectric.buildActivity(USerNameQrCodeActivity::class.java, Intent(app, USerNameQrCodeActivity::class.java)).setup().get()
    }

    /** The friend-finder as my code screen's "scan" button opens it, with [email] typed and sent. */
    private fun findByEmail(email: String): AddTransfertoowenerActivity {
        val code = myCode()
        tap(code.findViewById(R.id.btnScan))
        // Robolectric only records the intent the scan button started, so it is replayed into a
        // new controller to get a running finder.
        val finder = Robolectric.buildActivity(AddTransfertoowenerActivity::class.java, shadowOf(code).nextStartedActivity).setup().get()
        finder.findViewById<EditText>(R.id.edt_email).setText(email)
        tap(finder.findViewById(R.id.btn_submit))
        return finder
    }

    /**
     * lastOrNull picks the most recently shown dialog that is still showing and has the view, and
     * the result is null when there is none.
     */
    private fun dialogButton(id: Int): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById(id)

    @Test
    fun myCodeShowsAndMyInvitationLinkIsShared() {
        val code = myCode()
        // The code image appears asynchronously, so the test waits for it before sharing.
        backend.await { code.findViewById<ImageView>(R.id.iv_qrcode).visibility == View.VISIBLE }
        tap(code.findViewById(R.id.ivExport))
        // peek leaves the intent in place for nextStartedActivity on the next line.
        backend.await { shadowOf(code).peekNextStartedActivity() != null }
        val chooser = shadowOf(code).nextStartedActivity
        // The share goes through a chooser, which carries the actual share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link must appear in both the plain and the HTML text; the plain text is the failure
        // message.
        assertTrue(text, text.contains("https://links.tracker-app.example/"))
        assertTrue(share.getStringExtra(Intent.EXTRA_HTML_TEXT)!!.contains("https://links.tracker-app.example/"))
    }

    @Test
    fun aFriendRequestGoesToTheUserFoundByEmail() {
        addUser(102, "Bea")
        val finder = findByEmail("Bea@example.com")
        // The found user is confirmed in a dialog, and its OK sends the request.
        backend.await { dialogButton(R.id.dialog_ok) != null }
        tap(dialogButton(R.id.dialog_ok)!!)
        backend.await { friendships().size() == 1 }
        val request = friendships()[0].asJsonObject
        assertEquals(101, request["sourceId"].asInt); assertEquals(102, request["targetId"].asInt)
        assertEquals(false, request["accepted"].asBoolean)
        // Once the request is made, the finder goes on to TransferToOwnerActivity.
        backend.await { shadowOf(finder).nextStartedActivity?.component?.className == TransferToOwnerActivity::class.java.name }
    }

    /** The server may stamp the new request's creation time in milliseconds. */
    @Test
    fun aRequestStampedInMillisecondsMovesOnToTheTransfer() {
        addUser(102, "Bea")
        // Wraps the backend's own dispatcher and, for the create call only, rewrites
        // result.created to the current time in milliseconds, thirteen digits instead of the ten
        // of a seconds value such as 1600000000.
        backend.backend.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = backend.backend.dispatch(request).apply {
                // Reading the body consumes its buffer, so setBody replaces it with the edited
                // JSON.
                if (request.path!!.contains("friendrequests/create")) setBody(JsonParser.parseString(getBody()!!.readUtf8()).asJsonObject
                    .apply { getAsJsonObject("result").addProperty("created", System.currentTimeMillis()) }.toString())
            }
        }
        val finder = findByEmail("Bea@example.com")
        backend.await { dialogButton(R.id.dialog_ok) != null }
        tap(dialogButton(R.id.dialog_ok)!!)
        backend.await { shadowOf(finder).nextStartedActivity?.component?.className == TransferToOwnerActivity::class.java.name }
    }

    /** The camera hands the finder a preview frame (NV21, as a device's camera does) that shows the QR code of Bea's username. */
    @Test
    fun aFriendIsAddedByScanningTheQrOfHisUsername() {
        addUser(102, "Bea")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val code = myCode()
        tap(code.findViewById(R.id.btnScan))
        val finder = Robolectric.buildActivity(AddTransfertoowenerActivity::class.java, shadowOf(code).nextStartedActivity).setup().get()
        // the preview's surface comes up
        val surface = (finder.findViewById<ViewGroup>(R.id.preview)).getChildAt(0) as SurfaceView
        // Robolectric creates no real surface, so the holder's callbacks are fired by hand to let
        // the finder start its camera.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        // Reads the finder's private camera source and that source's camera by reflection; it
        // yields null until the camera has been opened.
        val camera = { finder.javaClass.getDeclaredField("mCameraSource").apply { isAccessible = true }.get(finder)
            ?.let { source -> source.javaClass.getDeclaredField("camera").apply { isAccessible = true }.get(source) as Camera? } }
        backend.await { camera() != null }
        val size = camera()!!.parameters.previewSize
        val qr = MultiFormatWriter().encode("bea", BarcodeFormat.QR_CODE, 400, 400)
        // An NV21 frame is a full-size luma plane followed by interleaved chroma at half size, so
        // 640x480 takes 460800 bytes; chroma 128 means no colour.
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            // Centres the 400x400 code in the frame; at 640x480, qx = x - 120 and qy = y - 40, and
            // pixels outside the code stay light.
            val qx = x - (size.width - 400) / 2; val qy = y - (size.height - 400) / 2
            // Luma 16 for dark modules and 235 for light ones, the limits of the video-range luma
            // that camera frames use.
            frame[y * size.width + x] = if (qx in 0 until 400 && qy in 0 until 400 && qr[qx, qy]) 16 else 235.toByte()
        }
        // Delivers the frame to the registered preview callback as a device camera would.
        shadowOf(camera()).invokePreviewCallback(frame)
        backend.await { dialogShows("Bea") && dialogButton(R.id.dialog_ok) != null }
        tap(dialogButton(R.id.dialog_ok)!!)
        backend.await { friendships().size() == 1 }
        assertEquals(101, friendships()[0].asJsonObject["sourceId"].asInt); assertEquals(102, friendships()[0].asJsonObject["targetId"].asInt)
        backend.await { shadowOf(finder).nextStartedActivity?.component?.className == TransferToOwnerActivity::class.java.name }
    }

    /** Send tapped twice before the answer: two error dialogs, each closed by its own OK. */
    @Test
    fun eachNotFoundErrorClosesWithItsOwnOk() {
        val finder = findByEmail("nobody@example.com")
        // Tapped again before the first answer arrives, so two lookups are in flight.
        tap(finder.findViewById(R.id.btn_submit))
        val errors = { ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(R.id.txt_ok) != null } }
        backend.await { errors().size == 2 }
        tap(dialogButton(R.id.txt_ok)!!)
        tap(dialogButton(R.id.txt_ok)!!)
        // After two OKs none of the error dialogs may still be showing.
        assertEquals(0, errors().size)
    }

    /** Once the finder is gone, nothing static keeps its not-found dialog, and with it the finder. */
    @Test
    fun theNotFoundDialogIsNotKeptAfterTheFinderCloses() {
        val finder = findByEmail("nobody@example.com")
        // Called directly with the tag and message that the lookup by username gives.
        finder.onError("getUserByNameSuccess", "No user named bea") // as the lookup by username answers
        backend.await { dialogShows("No user named bea") }
        tap(dialogButton(R.id.txt_ok)!!)
        finder.finish()
        // Reads every static field of UsernoFoundDialog, private ones included; none may still
        // hold a Dialog.
        val kept = UsernoFoundDialog::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) }.map { it.isAccessible = true; it.get(null) }
        assertTrue(kept.none { it is Dialog })
    }

    /** A request from a user's profile that fails: closing its error only closes it. */
    @Test
    fun closingAFailedRequestsErrorOnAProfileSendsItNoMore() {
        // Bea is already an accepted friend, so a new request is refused.
        addUser(102, "Bea"); friendship(1, 101, 102, accepted = true)
        val app = RuntimeEnvironment.getApplication()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java,
            Intent(app, UserProfileActivity::class.java).putExtra("userid", "102").putExtra("username", "Bea")).setup().get()
        tap(profile.findViewById(R.id.btn_send_request))
        tap(dialogButton(R.id.dialog_ok)!!)
        backend.await { dialogShows("Request already sent") }
        // The try-again button must close the error and not resend; settle lets posted work run
        // before the check.
        tap(dialogButton(R.id.btn_tryagain)!!)
        settle()
        assertTrue(!dialogShows("Request already sent"))
    }

    @Test
    fun noSecondRequestToSomeoneAlreadyAFriend() {
        addUser(102, "Bea"); friendship(1, 101, 102, accepted = true)
        findByEmail("Bea@example.com")
        backend.await { dialogButton(R.id.dialog_ok) != null }
        tap(dialogButton(R.id.dialog_ok)!!)
        backend.await { dialogShows("Request already sent") }
        // The friendship count stays at the one that existed before.
        assertEquals(1, friendships().size())
    }
}
