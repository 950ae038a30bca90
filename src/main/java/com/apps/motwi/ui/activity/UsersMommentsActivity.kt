/*
 * Shows a user's moments as a paged, vertical RecyclerView list, loading pages through
 * MyMomentsViewmodel. The view model is built with this activity as its onApiCall listener, so its
 * start and error callbacks arrive here, while page data arrives through the myMomentsInfo
 * LiveData. onCreate requests page zero and observes the results. After that, a pagination scroll
 * listener moves currentPage forward and asks for the next page. The isloading, currentPage and
 * TOTAL_PAGES fields are shared by the observer, the scroll listener and onError to decide when
 * another page may be fetched.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityUsersMommentsBinding
import com.apps.motwi.factory.MymomentsFactory
import com.apps.motwi.model.getMyMoments.Moment
import com.apps.motwi.ui.adapters.UserMomentsAdapter
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.SlideshowDialogFragment
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.customviews.RecyclerTouchListener
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.PaginationScrollListener
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.MyMomentsViewmodel
import kotlinx.android.synthetic.main.activity_users_momments.*
import java.io.Serializable

class UsersMommentsActivity : BaseActivity(),onApiCall {
    lateinit var binding: ActivityUsersMommentsBinding
    private lateinit var adaptar: UserMomentsAdapter
    lateinit var viewmodel: MyMomentsViewmodel
    lateinit var linearLayoutManager: LinearLayoutManager
    private var touchListener: RecyclerTouchListener? = null
    /**
     * Set to true when a next-page request is scheduled and cleared when that page arrives or
     * fails; while it is true, the scroll listener does not ask for more.
     */
    private var isloading: Boolean = false
    private var isFilter: Boolean = false
    /**
     * Holds the adapter position of the most recent like or unlike click.
     */
    private var pos: Int = 0
    private val PAGE_START = 0
    /**
     * Zero-based page index; it is raised before a page request and lowered again if a later page
     * fails.
     */
    var currentPage = PAGE_START
    /**
     * Taken only from the first page's totalpage. With totalpage 2, pages 0, 1 and 2 are fetched,
     * and no footer is added once currentPage reaches 2.
     */
    private var TOTAL_PAGES = 0
    /**
     * Cleared and refilled on every response before adaptar.addAll, so it holds only the latest
     * page, not the whole list.
     */
    val momentList: ArrayList<Moment> = ArrayList()
    /**
     * Collects picture URLs for the edit screen and is cleared on every item click.
     */
    val selectedList: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_users_momments)

        onCreateDrawer()
        SharedPreferenceManager.init(this)
        Utils.hideStatusBar(this)

        // Passing this activity to the factory is what routes onStartCall and onError back here.
        viewmodel = ViewModelProviders.of(this, MymomentsFactory(application,this)).get(MyMomentsViewmodel::class.java)

        setRecyclerView()

        viewmodel.getMyMomments(currentPage)

        viewmodel.myMomentsInfo.observe(this, Observer {
            // First page replaces the list; later pages are appended after the loading footer
            if (currentPage== PAGE_START) {
                if (it != null && it.moment.isNotEmpty()) {
                    TOTAL_PAGES = it.totalpage
                    momentList.clear()
                    momentList.addAll(it.moment)
                    adaptar.addAll(momentList)
                    rec_mymoments.setVisibility(View.VISIBLE)
                    tapToRetry.setVisibility(View.GONE)
                    text_nodata.setVisibility(View.GONE)
                    // A loading footer is shown only while pages remain, which is also what
                    // isLastPage checks.
                    if (currentPage != TOTAL_PAGES) {
                        adaptar.addLoadingFooter()
                    }
                }else{
                    rec_mymoments.setVisibility(View.GONE)
                    tapToRetry.setVisibility(View.GONE)
                    text_nodata.setVisibility(View.VISIBLE)
                }

            }else{
                if (it != null) {
                    // The footer is removed before the new items are added so they follow the last
                    // real moment, and clearing isloading lets the next scroll fetch again.
                    adaptar.removeLoadingFooter()
                    isloading = false
                    momentList.clear()
                    momentList.addAll(it.moment)
                    rec_mymoments.setVisibility(View.VISIBLE)
                    tapToRetry.setVisibility(View.GONE)
                    text_nodata.setVisibility(View.GONE)
                    adaptar.addAll(momentList)
                    if (currentPage != TOTAL_PAGES) {
                        adaptar.addLoadingFooter()
                    }

                }
            }

        })
        // Retry requests whatever page currentPage currently holds.
        tapToRetry.setOnClickListener{
            viewmodel.getMyMomments(currentPage)
        }
    }

    private fun setRecyclerView() {
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rec_mymoments.layoutManager = linearLayoutManager
        rec_mymoments.setHasFixedSize(true)
        rec_mymoments.itemAnimator = DefaultItemAnimator()
        // Click type codes: 0 opens the slideshow, 1 opens the edit screen, 2 likes, 3 unlikes,
        // and 4 opens the ride view.
        adaptar = UserMomentsAdapter(this, object : ItemClick<Moment> {
            override fun onItemClicked(obj: Moment, type: Int, position: Int) {
                selectedList.clear()
                when(type){
                    0 ->{
                        val bundle = Bundle()
                        bundle.putSerializable("images", obj.pictures as Serializable)
                        bundle.putInt("position",position)
                        val transaction =
                            supportFragmentManager.beginTransaction()
                        val dialogFragment =
                            SlideshowDialogFragment.newInstance()
                        dialogFragment.arguments = bundle
                        dialogFragment.show(transaction, "slideshow")

                    }
                    1 ->{
                        // Each picture URL is copied as a string, and the list is sent together
                        // with momentId under the "rideId" key.
                        for(i in 0 until obj.pictures.size){
                            selectedList.add(obj.pictures[i].url.toString())
                        }
                        var intent = Intent(applicationContext, UpdateMomentActivity::class.java)
                        intent.putStringArrayListExtra("mEditMresult", selectedList)
                        intent.putExtra("rideId", obj.momentId)
                        intent.putExtra("isEdit", true)
                        intent.putExtra("caption",obj.caption)
                        startActivity(intent)
                    }
                    2 ->{
                        viewmodel.likeMoments(obj.momentId)
                        pos = position
                    }
                    3 ->{
                        viewmodel.unLikeMoments(obj.momentId)
                        pos = position
                    }
                    4 ->{
                        var intent = Intent(applicationContext, NewMenu2Activity::class.java)
                        intent.putExtra("type", 101)
                        intent.putExtra("rideId", obj.rideId)
                        intent.putExtra("isView", true)
                        startActivity(intent)
                    }


                }
            }
        })
        rec_mymoments.adapter = adaptar
        rec_mymoments.addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager) {
            override fun loadMoreItems() {
                // The flag and the page number change immediately, so scroll events during the 300
                // ms delay neither schedule duplicates nor pass the isLastPage check.
                isloading = true
                currentPage += 1
                // Handler() without a looper binds to the calling thread, which here is the UI
                // thread that runs scroll callbacks.
                Handler().postDelayed(object : Runnable {
                    override fun run() {

                        viewmodel.getMyMomments(currentPage)
                    }
                },300)

            }

            override fun isLastPage(): Boolean {
                // Uses exact equality against TOTAL_PAGES, so paging stops once the page index
                // reaches totalpage.
                return currentPage==TOTAL_PAGES

            }

            override fun isLoading(): Boolean {
                return isloading
            }
        })

    }

    override fun onStartCall() {
        // The progress bar appears only for the first page; later pages show the adapter's loading
        // footer instead.
        if(currentPage== PAGE_START) UtilsJva.ShowProgressBar(this)
    }

    override fun onError(type: String, message: String) {
        // A later page keeps the moments already shown; scrolling requests the same page again.
        if (type == "getMymoments" && currentPage != PAGE_START) {
            Utils.showSnackbar(binding.root, message)
            isloading = false
            currentPage -= 1
            return
        }
        // The message must match exactly, including the double space. Only this message brings up
        // tapToRetry; any other error leaves just the no-data text.
        if(message.equals("No internet  available!")){
            Utils.showSnackbar(binding.root, message)
            rec_mymoments.setVisibility(View.INVISIBLE)
            tapToRetry.setVisibility(View.VISIBLE)
            text_nodata.setVisibility(View.VISIBLE)
        }else{
            Utils.showSnackbar(binding.root, message)
            rec_mymoments.setVisibility(View.INVISIBLE)
            tapToRetry.setVisibility(View.GONE)
            text_nodata.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Results arrive through the LiveData observer, so success callbacks need no handling here.
     */
    override fun onSuccess(type: String, strResponse: String) {

    }
}
