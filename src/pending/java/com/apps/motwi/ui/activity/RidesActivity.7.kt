package com.apps.motwi.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.model.rides.RideListInfoModel.Ride
import com.apps.motwi.ui.adapters.DeviceListAdapterForRideState
import com.apps.motwi.ui.adapters.PageAdapter
import com.apps.motwi.ui.adapters.RidesAdapter
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.customviews.LinearLayoutManagerWrapper
import com.apps.motwi.utility.interfaces.ItemClickString
import com.apps.motwi.utility.interfaces.onApiCall
import com.google.android.material.snackbar.Snackbar

class RidesActivity : BaseNetworkFragment(), onApiCall,
    BaseNetworkFragment.OnNetworkListener {
    private val mRecycleListener: RecyclerView.RecyclerListener
    private var isDarkmode: Boolean? = null
    private var filterPage: Int = 1
    private var isMerge: Boolean = false
    lateinit var adapter: DeviceListAdapterForRideState
    private var adaptar: RidesAdapter? = null
    private var mPictureList: ArrayList<Picture> = ArrayList()
    internal var ridesInfo: ArrayList<Ride> = ArrayList()
    private lateinit var pageAdapter: PageAdapter
    private var currentRideObj: Ride? = null


    internal fun setRecycleview() {
        //recycleview
requireView().findViewById<RecyclerView>(R.id.rec_rides).layoutManager=LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rec_rides).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rec_rides).setHasFixedSize(true)
        adaptar = RidesAdapter(requireActivity(),
            object : ItemClickString<Ride> {
                override fun onItemClicked(obj: Ride, type: Int, position: Int, value: String) {
                    // Stored before the click is handled, because load_Image later attaches the
                    // chosen picture to this ride and dereferences it with !!.
                    currentRideObj=obj
                    setSelectedpositionForPicture(position)
                    if (isMerge()) {
                        // 10 adds the ride to the merge selection, 11 removes it, 101 and 102 pick a picture
                        when (type) {
                            10 -> {
                                // ArrayList allows duplicates, so adding the same ride twice keeps
                                // two entries. Type 11 removes only the first equal entry.
                                getMergeList().add(obj)
                            }
                            11 -> {

                                getMergeList().remove(obj)

                            }
                            101 -> {
                                // Clearing first means a new pick replaces the ride's pictures
                                // rather than appending to the previous pick.
                                getMPictureList().clear()
                                chooseGallaryNdCamera()

                            }
                            102 -> {
                                getMPictureList().clear()
                                chooseGallaryNdCamera()
                            }
                        }




                        // The prompt follows the selection size. With 0 rides it asks for two
                        // trips, with 1 it asks for the second, and with 2 or more it reads as
                        // continue in the sky_dark colour.
                        if (getMergeList().size == 0) {
                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setTextColor(resources.getColor(R.color.colorPrimary))

                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setText(resources.getString(R.string.TITLE_SELECT_2_TRIP))
                        } else if (getMergeList().size == 1) {

                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setText(resources.getString(R.string.TITLE_SECOND_TRIP))


                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setTextColor(resources.getColor(R.color.colorPrimary))
                        } else if (getMergeList().size > 1) {

                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setTextColor(resources.getColor(R.color.sky_dark))

                            requireView().findViewById<TextView>(R.id.textSelection)
                                .setText(resources.getString(R.string.BTN_CONTINUE))
                        }


                    } else {
                        NewMenu2Activity.addRideDetails(obj)

                    }
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rec_rides).adapter = adaptar
        requireView().findViewById<RecyclerView>(R.id.rec_rides).setRecyclerListener(mRecycleListener)
        //pagination recycle view

        requireView().findViewById<RecyclerView>(R.id.rv_pegination).layoutManager=LinearLayoutManagerWrapper(requireContext(), RecyclerView.HORIZONTAL, false)
        pageAdapter = PageAdapter(requireActivity(),
            0,
            filterPage,
            object : PageAdapter.OnPageClickListener {
                override fun onPageClick(page: Int) {

                    setFilterPage(page)
                    pageAdapter.updateCurrentPage(getFilterPage())

                    // For example, page 2 with a total count of 5 and a total list of 48 shows the
                    // result label followed by "2 - 5 of 48".
                    requireView().findViewById<TextView>(R.id.count).text =
                        resources.getString(R.string.TXT_RESULT) + " " + getFilterPage() + " - " + getViewmodel().getTotalCount() + " of " + getViewmodel().getTotalList()


                    // Without a start timestamp the filter is sent with empty start and end
                    // strings, so only the device and page narrow the request.
                    if (getStarttimestamp() != null) {
                        getViewmodel().FilterRide(
                            getSelectedDevice(),
                            getStarttimestamp().toString(),
                            getCurrentTimestamp().toString(),
                            getFilterPage()

                        )
                        requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility =
                            View.VISIBLE

                        // The current rows are emptied and the spinner is shown right after the
                        // request, so old results never show under the new page number while
                        // loading.
                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    } else {
                        getViewmodel().FilterRide(
                            getSelectedDevice(),
                            "",
                            "",
                            getFilterPage()

                        )
                        requireView().findViewById<ProgressBar>(R.id.pnCenter).visibility =
                            View.VISIBLE
                        ridesInfo.clear()
                        adaptar?.setList(ridesInfo)
                    }

                    // Pages are 1-based (filterPage starts at 1), so page 1 or lower has no
                    // previous page.
                    if (getFilterPage() <= 1) {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_prev)
                            .setImageResource(R.drawable.prev)
                    }
                    // Next is greyed out once the page reaches getTotalCount(), the same value
                    // shown as the upper bound in the count text.
                    if (getFilterPage() >= getViewmodel().getTotalCount()) {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next_disabled)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_next)
                            .setImageResource(R.drawable.next)
                    }
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rv_pegination).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rv_pegination).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_pegination).adapter = pageAdapter

        requireView().findViewById<RecyclerView>(R.id.rec_rides).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The header takes the page background while the first row is fully visible, and
                // the tab or white colour once the list is scrolled.
                if ((recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                    // isDarkmode() must be non-null by the time the list scrolls; !! throws
                    // otherwise.
                    if (isDarkmode()!!) {
                        activity?.resources?.getColor(R.color.dark_mbp)?.let {
                            requireView().findViewById<RelativeLayout>(R.id.txt_header)
                                .setBackgroundColor(it)
                        }
                    } else {
                        activity?.resources?.getColor(R.color.bg_mbp)?.let {
                            requireView().findViewById<RelativeLayout>(R.id.txt_header)
                                .setBackgroundColor(it)
                        }
                    }
                } else {

                    if (isDarkmode()!!) {
                        activity?.resources?.getColor(R.color.bg_tab_dark)?.let {
                            requireView().findViewById<RelativeLayout>(R.id.txt_header)
                                .setBackgroundColor(it)
                        }
                    } else {
                        activity?.resources?.getColor(R.color.white)?.let {
                            requireView().findViewById<RelativeLayout>(R.id.txt_header)
                                .setBackgroundColor(it)
                        }

                    }

                }
            }
        })
    }

    private fun chooseGallaryNdCamera() {
        checkPermissions()

    }

    private fun load_Image(uriString: String) {
        Log.e("SelectedPAth",uriString)
        mPictureList.add(Picture(0,uriString))
        // currentRideObj is set by the item click that started the pick; the picture list is
        // passed whole, so it holds every image picked since the last clear.
        adaptar?.setPictureList(0,currentRideObj!!,mPictureList)
        // Hidden rather than gone, so the space it takes in the layout stays reserved.
        requireView().findViewById<TextView>(R.id.textSelection).visibility = View.INVISIBLE
    }

    private fun checkPermissions() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the three checks is 0
        // only when all three are granted. A single denial makes it non-zero and skips the picker.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
            + ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            + ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // If we should give explanation of requested permissions, point the user to the app settings
                val snackbar = Snackbar.make(
                    requireView().findViewById<ConstraintLayout>(R.id.innerLayout),
                    getString(R.string.permissionRequired),
                    Snackbar.LENGTH_LONG
                ).setAction(getString(R.string.BTN_SETTINGS),
                    View.OnClickListener {
                        // Responds to click on the action
                        val intent =
                            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // Required when the settings screen is started as a separate task from
                        // this context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A "package" URI with this app's name opens the details screen of this
                        // app, where the user can grant the permissions by hand.
                        val uri = Uri.fromParts(
                            "package",
                            requireActivity().packageName,
                            null
                        )
                        intent.data = uri
                        startActivity(intent)
                    })


                val snackBarView = snackbar.view
                val textView =
                    snackBarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                textView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                snackBarView.setBackgroundColor(resources.getColor(R.color.colorAccent))
                snackbar.show()

            } else {
                // Directly request for required permissions, without explanation
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE

                    ),
                    1092
                )
            }
        } else {

            // The chooser opens only when every permission is already granted. When permission is
            // missing, this call shows the snackbar or the system request instead, and the user
            // has to trigger the pick again.
            showBottomSheetDialog()

        }
    }


    private fun showBottomSheetDialog() {
        BottomSheetUtil(requireActivity(),
            resources.getString(R.string.choose_action),
            object : onSingleItemClick {
                override fun onClick(str: String, type: Int) {
                    when (type) {
                        // Type 1 opens the gallery; every other type falls through to the camera.
                        1 -> {
                            showGalarryIntent()

                        }
                        else -> {

                            showCameraIntent()

                        }

                    }

                }

            }, false)
    }

    private fun showCameraIntent() {

        // Clearing the picker's cache first keeps an earlier capture from being returned for this
        // request.
        ImagePickerActivity.clearCache(requireContext())
        val intent = Intent(requireContext(), ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        // Together with lock_aspect_ratio this asks for a square 1:1 crop.
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        // With set_bitmap_max_width_height the result is limited to 1000 by 1000 pixels.
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)

        // Camera results come back with request code 100 and gallery results with 111, so the two
        // sources can be told apart.
        startActivityForResult(intent, 100)
    }

    private fun showGalarryIntent() {
        ImagePickerActivity.clearCache(requireContext())
        val intent: Intent = Intent()
        intent.type = "image/*"
        // The user may pick several images in one go, so the result can carry more than one URI.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 111)

    }


    companion object {
        private var isBackFromFullScreen = false
        /**
         * Kept in the companion object, so one selection list is shared by every instance and
         * outlives the view. Entries stay until they are removed with type 11.
         */
        private val mergeList: ArrayList<Ride> = ArrayList()
        fun isBackFromFullScreen(): Boolean {
            return isBackFromFullScreen
        }

        fun setBackFromFullScreen(backFromFullScreen: Boolean) {
            isBackFromFullScreen = backFromFullScreen
        }

        fun getMergeList(): ArrayList<Ride> {
            return mergeList
        }
    }






}
