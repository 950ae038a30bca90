/*
 * Builds a full-screen dialog in code: a horizontal RecyclerView that pages one picture at a time,
 * with a white counter text laid over its top centre. onCreateView reads the picture list from the
 * arguments before it builds the adapter and the counter, then jumps to the starting page and
 * shows that page's counter. A scroll listener refreshes the counter each time a swipe settles.
 * The counter field is only set in onCreateView and showCounter reads it, so showCounter must not
 * run before the view is created.
 */
package com.apps.motwi.utility

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.model.getMyMoments.Picture
import com.bumptech.glide.Glide

/**
 * Full-screen slideshow of a moment's pictures, one per page, swiped sideways, with an "n of m"
 * counter. Arguments: "images", the list of [Picture]; "position", the page to open on (the first
 * page when it is out of range).
 */
class SlideshowDialogFragment : DialogFragment() {

    private lateinit var counter: TextView
    private var images: List<Picture> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing or non-list "images" argument gives an empty list, so the pager shows no
        // pages.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        images = (arguments?.getSerializable("images") as? List<Picture>).orEmpty()
        val context = requireContext()
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.BLACK)

        val pager = RecyclerView(context)
        pager.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        pager.adapter = PictureAdapter(images)
        // The snap helper makes a fling or drag stop on exactly one whole picture.
        PagerSnapHelper().attachToRecyclerView(pager)
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        counter = TextView(context)
        counter.setTextColor(Color.WHITE)
        root.addView(counter, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL
        ))

        // A missing "position" reads as 0, and an out-of-range one falls back to 0. For example, 5
        // with 3 images opens on page 0. With no images, indices is empty, so 0 is used.
        val start = arguments?.getInt("position", 0)?.takeIf { it in images.indices } ?: 0
        pager.scrollToPosition(start)
        showCounter(start)
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After snapping, only one page is fully visible. NO_POSITION leaves the
                    // previous counter in place.
                    val page = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (page != RecyclerView.NO_POSITION) showCounter(page)
                }
            }
        })
        return root
    }

    private fun showCounter(page: Int) {
        // Pages are zero-based, so page 0 of 3 images shows "1 of 3". With no images, the counter
        // is blank.
        counter.text = if (images.isEmpty()) "" else "${page + 1} of ${images.size}"
    }

    private class PictureAdapter(private val pictures: List<Picture>) : RecyclerView.Adapter<PictureAdapter.Holder>() {

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val image = ImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            return Holder(image)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Loading through the holder's own view lets a recycled holder replace its old picture
            // with the one at this position.
            Glide.with(holder.image).load(pictures[position].url).into(holder.image)
        }

        override fun getItemCount(): Int = pictures.size
    }

    companion object {
        /**
         * The fragment comes with no arguments, so its slideshow stays empty unless "images" and
         * "position" are set before its view is created.
         */
        fun newInstance(): SlideshowDialogFragment = SlideshowDialogFragment()
    }
}
