/*
 * Shows the user's notifications as a paged list that grows as the user scrolls. The activity asks
 * the view model for a page number, and the view model's notificationInfo observer adds each
 * result to the adapter. Loading state and paging state are shared between the observer, the
 * scroll listener and the onApiCall callbacks: isloading, currentPage and TOTAL_PAGES. The scroll
 * listener advances currentPage before each request, and onError moves it back when a later page
 * fails.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityNotificationBinding
import com.apps.motwi.factory.MymomentsFactory
import com.apps.motwi.model.notifications.Notification
import com.apps.motwi.ui.adapters.NotificationAdapter
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.customviews.RecyclerTouchListener
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.PaginationScrollListener
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.MyMomentsViewmodel
import kotlinx.android.synthetic.main.activity_notification.*

class NotificationActivity : BaseActivity(), onApiCall {
    lateinit var binding: ActivityNotificationBinding
    val notificationList = ArrayList<Notification>()
    private var touchListener: RecyclerTouchListener? = null
    private lateinit var adaptar: NotificationAdapter
    lateinit var viewmodel: MyMomentsViewmodel
    lateinit var linearLayoutManager: LinearLayoutManager
    // Pages are numbered from zero, so the first request asks for page 0.
    private var PAGE_START = 0
    private var isloading = false
    private var TOTAL_PAGES: Int = 0
    internal var currentPage = PAGE_START
    private var pos = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is applied when the layout is
        // inflated.
        setTheme(R.style.LightModeTheam)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification)
        SharedPreferenceManager.init(this)
        // The factory receives this activity, which implements onApiCall.
        val factory = MymomentsFactory(application, this)
        viewmodel = ViewModelProviders.of(this, factory).get(MyMomentsViewmodel::class.java)
        setRecyclerView()
        viewmodel.getNotifications(currentPage)
        // Tap-to-retry is only made visible after a first-page error, and that path never moves
        // currentPage, so retry requests the first page again.
        tapToRetry.setOnClickListener { viewmodel.getNotifications(currentPage) }
        viewmodel.notificationInfo.observe(this, Observer {
            // On the first page the list is replaced. A null or empty result shows the no-data
            // text instead of the list.
            if (currentPage == PAGE_START) {
                if (it != null && it.notifications.size > 0) {
                    TOTAL_PAGES = it.totalPage
                    notificationList.clear()
                    notificationList.addAll(it.notifications)
                    rec_notifications.visibility = View.VISIBLE
                    text_nodata.visibility = View.GONE
                    tapToRetry.visibility = View.GONE
                    adaptar.addAll(notificationList)
                    // The loading footer stays until the last page has loaded. For example, with
                    // totalPage 3, the footer is shown after pages 0, 1 and 2 but not after page
                    // 3.
                    if (currentPage != TOTAL_PAGES) {
                        adaptar.addLoadingFooter()
                    }
                } else {
                    rec_notifications.visibility = View.GONE
                    text_nodata.visibility = View.VISIBLE
                }
            } else {
                if (it != null) {
                    adaptar.removeLoadingFooter()
                    isloading = false
                    // notificationList holds only the latest page, while adaptar.addAll appends it
                    // after the rows already shown.
                    notificationList.clear()
                    notificationList.addAll(it.notifications)
                    adaptar.addAll(notificationList)
                    rec_notifications.visibility = View.VISIBLE
                    text_nodata.visibility = View.GONE
                    tapToRetry.visibility = View.GONE
                    if (currentPage != TOTAL_PAGES) {
                        adaptar.addLoadingFooter()
                    }
                }
            }
        })
        back_image.setOnClickListener {
            onBackPressed()
        }
    }


    private fun setRecyclerView() {
        linearLayoutManager = LinearLayoutManager(this)
        // VERTICAL is already the default orientation of LinearLayoutManager; this line states it
        // explicitly.
        linearLayoutManager!!.orientation = RecyclerView.VERTICAL
        rec_notifications.layoutManager = linearLayoutManager
        rec_notifications.setHasFixedSize(true)
        rec_notifications.itemAnimator = DefaultItemAnimator()
        adaptar =
            NotificationAdapter(this, object : ItemClick<Notification> {
                // Taps on items do nothing.
                override fun onItemClicked(obj: Notification, type: Int, position: Int) {
                }
            })
        rec_notifications.adapter = adaptar
        rec_notifications.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager!!) {
            override fun isLastPage(): Boolean {
                // This is the same test the observer uses when it decides whether to add the
                // loading footer.
                return this@NotificationActivity.currentPage == TOTAL_PAGES
            }

            override fun isLoading(): Boolean {
                return isloading
            }

            override fun loadMoreItems() {
                // The flag is set before the request so the listener does not start a second load
                // while this one is pending. The observer clears it on success and onError clears
                // it on failure.
                isloading = true
                ++currentPage
                // The request is sent 300 ms after currentPage is advanced.
                Handler().postDelayed(Runnable {
                    viewmodel.getNotifications(currentPage)
                }, 300)
            }
        })
    }


    override fun onStartCall() {
        // The progress dialog only appears for the first page; later pages show the loading footer
        // instead.
        if (currentPage == PAGE_START) {
            Utils.ShowDialog(this)
        }
    }

    override fun onError(type: String, message: String) {
        // A failed later page keeps the rows already shown and allows the page to be requested again.
        if (currentPage != PAGE_START) {
            isloading = false
            --currentPage
            Utils.showSnackbar(binding.root, message)
            return
        }
        // Only this exact message text shows the retry button together with the no-data text.
        if (message == "No internet  available!") {
            rec_notifications.visibility = View.GONE
            text_nodata.visibility = View.VISIBLE
            tapToRetry.visibility = View.VISIBLE
            Utils.showSnackbar(binding.root, message)
        } else {
            rec_notifications.visibility = View.GONE
            text_nodata.visibility = View.VISIBLE
            tapToRetry.visibility = View.GONE
            Utils.showSnackbar(binding.root, message)
        }
    }

    // The list is filled from the notificationInfo observer, so nothing is handled here.
    override fun onSuccess(type: String, strResponse: String) {
    }

}
