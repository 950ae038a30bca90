/*
 * Drives the friends screen under Robolectric: each test seeds users and friendships in the
 * backend state, starts `FriendsActivity` as the bottom bar does, then acts on rows of the friends
 * list or the request list and waits until stored friendships and adapter counts agree.
 * `friendsScreen` passes the `FromRequst` extra so one test can land on the requests side.
 * `friends()` finds the `RoadFriendsFragment` among the activity's fragments each time it is
 * called, so it keeps working after the activity is recreated. Actions that need confirming go
 * through the shared `confirm()` before anything is awaited.
 */
package com.apps.motwi.social

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.ui.activity.FriendsActivity
import com.apps.motwi.ui.fragment.FriendRequstFragment
import com.apps.motwi.ui.fragment.RoadFriendsFragment
import com.daimajia.swipe.SwipeLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import java.text.SimpleDateFormat
import java.util.Date

/** Friends screen: friends list, requests received (accept, refuse) and sent (resend, cancel), remove, vehicle visibility. */
@RunWith(RobolectricTestRunner::class)
class FriendsJobTest : SocialTest() {

    /** Started as the home screen's bottom bar starts it. */
    private fun friendsScreen(fromRequest: Boolean = false): FriendsActivity {
        // Only the `FromRequst` flag is set; it defaults to false, which the friends-list tests
        // rely on.
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(FriendsActivity::class.java,
            Intent(app, FriendsActivity::class.java).putExtra("FromRequst", fromRequest)).setup().get()
    }

    /**
     * `first()` throws if no `RoadFriendsFragment` is attached, and `requireView()` throws if its
     * view is not created yet, so a screen that failed to show the list fails here.
     */
    private fun friends(screen: FriendsActivity) = screen.supportFragmentManager.fragments
        .filterIsInstance<RoadFriendsFragment>().first().requireView().findViewById<RecyclerView>(R.id.rec_friends)

    @Test
    fun aFriendIsListedAndRemoved() {
        // Friendship 1 runs from 101, the signed-in user, to Bea and is accepted, so she is listed
        // as a friend.
        addUser(102, "Bea"); friendship(1, 101, 102, accepted = true)
        val screen = friendsScreen()
        backend.await { friends(screen).adapter?.itemCount == 1 }
        row(friends(screen), 0).findViewById<SwipeLayout>(R.id.swipe).open(false) // the user swipes the row open
        tap(row(friends(screen), 0).findViewById(R.id.removeReq))
        confirm()
        // The whole friendships array must be empty, not just Bea's row gone, since removing a
        // friend deletes the only friendship.
        backend.await { friendships().size() == 0 && friends(screen).adapter?.itemCount == 0 }
    }

    @Test
    fun aFriendIsRemovedAfterTheScreenTurns() {
        addUser(102, "Bea"); friendship(1, 101, 102, accepted = true)
        val app = RuntimeEnvironment.getApplication()
        // `recreate()` tears the activity down and builds it again as a configuration change
        // would, so the remove below runs against fragments restored after that, not the first
        // ones.
        val screen = Robolectric.buildActivity(FriendsActivity::class.java,
            Intent(app, FriendsActivity::class.java).putExtra("FromRequst", false)).setup().recreate().get()
        backend.await { friends(screen).adapter?.itemCount == 1 }
        row(friends(screen), 0).findViewById<SwipeLayout>(R.id.swipe).open(false)
        tap(row(friends(screen), 0).findViewById(R.id.removeReq))
        confirm()
        backend.await { friendships().size() == 0 && friends(screen).adapter?.itemCount == 0 }
    }

    @Test
    fun anUnansweredRequestIsSentAgainAndThenCancelled() {
        // an unpaused frame moves the clock on: the resent row's 1 ms countdown, relaid each tick, would run its whole day in one wait
        ShadowChoreographer.setPaused(true)
        addUser(103, "Carl"); friendship(2, 101, 103, accepted = false)
        // Seconds, not milliseconds: two days back as 2 × 86400 s, matching the `created` field
        // the next line overwrites.
        val twoDaysAgo = System.currentTimeMillis() / 1000 - 2 * 86400
        // Friendship 2 is an outgoing request from 101 to Carl; dating it two days back makes it
        // old enough to offer resend.
        val request = friendships()[0].asJsonObject.apply { addProperty("created", twoDaysAgo) }
        val screen = friendsScreen(fromRequest = true)
        val requests = { screen.supportFragmentManager.fragments.filterIsInstance<FriendRequstFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.rec_friends_request) }
        // `requests` is a lambda so the fragment and its list are looked up fresh each time rather
        // than held from before the resend reloaded them.
        backend.await { requests().adapter?.itemCount == 1 }

        tap(row(requests(), 0).findViewById(R.id.btnReSend))
        // A resend must move `created` forward, so any value later than two days ago passes.
        backend.await { request["created"].asLong > twoDaysAgo }

        tap(row(requests(), 0).findViewById(R.id.imgClose))
        confirm()
        // Cancelling an outgoing request deletes the friendship, leaving none.
        backend.await { friendships().size() == 0 && requests().adapter?.itemCount == 0 }
    }

    @Test
    fun incomingRequestsAreAcceptedAndRefusedFromTheirRows() {
        // Both friendships point from the other user to 101, so they are requests received by the
        // signed-in user.
        addUser(103, "Carl"); friendship(2, 103, 101, accepted = false)
        addUser(104, "Dora"); friendship(3, 104, 101, accepted = false)
        val screen = friendsScreen()
        val incoming = screen.findViewById<RecyclerView>(R.id.rec_friends_request)
        backend.await { incoming.adapter?.itemCount == 2 }
        // Carl's row is found by name because the test does not rely on the order the two requests
        // are listed in.
        val carl = (0 until 2).first { row(incoming, it).findViewById<TextView>(R.id.txtUserName).text.toString() == "Carl" }
        // sent this week: the row shows the time it was sent
        val sent = friendships().single { it.asJsonObject["sourceId"].asInt == 103 }.asJsonObject["created"].asLong
        // `sent` is in seconds and is multiplied by 1000 for `Date`; the formatter uses the
        // default locale and time zone, the same ones the row is expected to use.
        val shown = row(incoming, carl).findViewById<TextView>(R.id.txtTransferTime).text.toString()
        assertTrue(shown, shown.endsWith(SimpleDateFormat("hh:mm a").format(Date(sent * 1000))))
        tap(row(incoming, carl).findViewById(R.id.btn_accept))
        confirm()
        // `single` fails if Carl's friendship was duplicated or removed, so this checks that
        // accepting updates it in place.
        backend.await { friendships().single { it.asJsonObject["sourceId"].asInt == 103 }.asJsonObject["accepted"].asBoolean }
        backend.await { incoming.adapter?.itemCount == 1 }
        // After Carl is accepted only Dora's request is left, so it is row 0.
        tap(row(incoming, 0).findViewById(R.id.btn_reject))
        confirm()
        // One friendship remains, Carl's accepted one; refusing Dora deleted hers.
        backend.await { friendships().size() == 1 && incoming.adapter?.itemCount == 0 }
    }

    @Test
    fun showingMyVehicleToAFriendIsStoredForThatFriend() {
        addUser(102, "Bea"); friendship(1, 101, 102, accepted = true)
        val screen = friendsScreen()
        backend.await { friends(screen).adapter?.itemCount == 1 }
        // Setting `isChecked` runs the switch's change listener just as a user flip would, which
        // then asks for confirmation.
        row(friends(screen), 0).findViewById<CompoundButton>(R.id.appnotification).isChecked = true
        confirm()
        // `sourceShows` is the flag expected because 101 is the source of friendship 1.
        backend.await { friendships()[0].asJsonObject["sourceShows"].asBoolean }
    }
}
