/*
 * Shows the user's own moments in a paged vertical list. The view model is built through
 * MymomentsFactory with this activity as its onApiCall listener. onCreate requests page 0, then
 * observes myMomentsInfo and appends each emitted page to the adapter. A scroll listener advances
 * currentPage and asks for the next page, and onError steps that counter back when a page fails.
 * currentPage, TOTAL_PAGES and isloading are shared by the observer, the scroll listener and the
 * error callback.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityGetMyMometnsBinding
import com.apps.motwi.factory.MymomentsFactory
import com.apps.motwi.model.getMyMoments.Moment
import com.apps.motwi.ui.adapters.MyMomentsAdapter
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.SlideshowDialogFragment
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.RecyclerTouchListener
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.PaginationScrollListener
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.MyMomentsViewmodel
import kotlinx.android.synthetic.main.activity_get_my_mometns.*
import java.io.Serializable

class GetMyMometnsActivity : BaseActivity(), onApiCall {

    lateinit var viewmodel: MyMomentsViewmodel
    lateinit var binding: ActivityGetMyMometnsBinding
    /**
     * Comparing currentPage with this value tells whether a response or error belongs to the first
     * load, which drives full-screen states and the progress bar, or to a later page.
     */
    private val PAGE_START = 0
    private var isFilter: Boolean = false
    private var isloading: Boolean = false
    /**
     * Taken from the first non-empty response; until then it stays 0. Paging stops once
     * currentPage equals it.
     */
    private var TOTAL_PAGES: Int = 0
    var currentPage = PAGE_START
    /**
     * Holds only the latest page's rows, cleared before each fill; the adapter keeps the
     * accumulated list.
     */
    val momentList = ArrayList<Moment>()
    private var touchListener: RecyclerTouchListener? = null
    private lateinit var adaptar: MyMomentsAdapter
    private var pos = 0
    lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_get_my_mometns)

        SharedPreferenceManager.init(this)
        Utils.hideStatusBar(this)

        val factory = MymomentsFactory(application, this)

        viewmodel = ViewModelProviders.of(this, factory).get(MyMomentsViewmodel::class.java)
        setRecyclerView()
        // The request goes out before the observer is attached; if the value is already set by
        // then, LiveData still delivers it once the observer becomes active.
        viewmodel.getMomentData(currentPage)

        viewmodel.myMomentsInfo.observe(this, Observer {

            // A null or empty first page changes nothing here: no rows, no footer and no no-data
            // text.
            if (currentPage == PAGE_START) {
                if (it != null && it.moment.isNotEmpty()) {

                    TOTAL_PAGES = it.totalpage
                    momentList.clear()
                    momentList.addAll(it.moment)
                    rec_mymoments.visibility = View.VISIBLE
                    tapToRetry.visibility = View.GONE
                    text_nodata.visibility = View.GONE
                    adaptar.addAll(momentList)
                    // With totalpage 3, a footer is added after pages 0, 1 and 2 but not once
                    // currentPage reaches 3.
                    if (currentPage != TOTAL_PAGES) {
                        adaptar.addLoadingFooter()
                    }

                }

            } else {
                if (it != null) {

                    // The previous page's footer is removed before the new rows are appended, so
                    // it stays the last row. Clearing isloading lets the scroll listener request
                    // again.
                    adaptar.removeLoadingFooter()
                    isloading = false

                    momentList.clear()
                    momentList.addAll(it.moment)
                    rec_mymoments.visibility = View.VISIBLE
                    tapToRetry.visibility = View.GONE
                    text_nodata.visibility = View.GONE
                    adaptar.addAll(momentList)
                    if (currentPage != TOTAL_PAGES) adaptar.addLoadingFooter()

                }
            }
        })

        back_image.setOnClickListener { onBackPressed() }
        // Retries whichever page currentPage currently holds.
        tapToRetry.setOnClickListener { viewmodel.getMomentData(currentPage) }

    }

    private fun setRecyclerView() {
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rec_mymoments!!.layoutManager = linearLayoutManager
        rec_mymoments!!.setHasFixedSize(true)
        rec_mymoments!!.itemAnimator = DefaultItemAnimator()
        adaptar = MyMomentsAdapter(this, object : ItemClick<Moment> {
            // type: 0 = show pictures, 1 = like, 2 = unlike, 3 = open ride details
            override fun onItemClicked(obj: Moment, type: Int, position: Int) {
                when (type) {
                    0 -> {
                        val bundle = Bundle()
                        // The tapped row's position is passed along with the pictures.
                        bundle.putSerializable("images", obj.pictures as Serializable)
                        bundle.putInt("position", position)
                        val fm: FragmentManager = supportFragmentManager
                        val newFragment = SlideshowDialogFragment.newInstance()
                        newFragment.arguments = bundle
                        val ft = fm.beginTransaction()
                        newFragment.show(ft, "slideshow")
                    }

                    1 -> {
                        viewmodel.likeMoments(obj.momentId)
                        pos = position
                    }

                    2 -> {
                        viewmodel.unLikeMoments(obj.momentId)
                        pos = position
                    }

                    3 -> {
                        val i = Intent(applicationContext, NewMenu2Activity::class.java)
                        i.putExtra("type", 101)
                        i.putExtra("rideId", obj.rideId)
                        i.putExtra("isView", true)
                        startActivity(i)
                    }
                }
            }
        })

        rec_mymoments.adapter = adaptar


        rec_mymoments.addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager) {
            // Once this returns true, the listener stops calling loadMoreItems.
            override fun isLastPage(): Boolean
                = currentPage == TOTAL_PAGES

            override fun isLoading(): Boolean
                = isloading

            override fun loadMoreItems() {

                // isloading is set first, so scrolling during the 300 ms delay cannot queue
                // another page. It is cleared by the observer on success or by onError on failure.
                isloading = true
                currentPage += 1
                Handler().postDelayed(Runnable {
                    viewmodel.getMomentData(currentPage)

                }, 300)

            }
        })
    }

    override fun onStartCall() {
        // Only the first page shows the progress bar; later pages rely on the loading footer row.
        if (currentPage == PAGE_START)
            UtilsJva.ShowProgressBar(this)

    }

    override fun onSuccess(type: String, strResponse: String) {

    }

    override fun onError(type: String, message: String) {
        // Only failures of the first list request hide the list. Later-page, like or unlike
        // failures keep the current rows visible.
        if (type == "getMymoments") {
            if (currentPage != PAGE_START) {
                Utils.showSnackbar(binding.root, message)
                // Stepping back lets the next scroll retry the same page. For example, a failure
                // on page 2 returns currentPage to 1, and scrolling again requests page 2.
                currentPage -= 1
                isloading = false
                return
            }
            // Only this exact message offers the retry button. Other first-page errors show just
            // the no-data text.
            if (message == "No internet  available!") {
                Utils.showSnackbar(binding.root, message)
                rec_mymoments.visibility = View.GONE
                tapToRetry.visibility = View.VISIBLE
                text_nodata.visibility = View.VISIBLE
            } else {

                Utils.showSnackbar(binding.root, message)
                rec_mymoments.visibility = View.GONE
                tapToRetry.visibility = View.GONE
                text_nodata.visibility = View.VISIBLE
            }
        } else {
            Utils.showSnackbar(binding.root, message)
            rec_mymoments.visibility = View.VISIBLE
            tapToRetry.visibility = View.GONE
            text_nodata.visibility = View.GONE
        }
    }


}
