/*
 * Shows the media paths passed in the launching intent as a three-column grid, themed by a stored
 * dark-mode flag. onCreate reads the flag, colors the status bar, then builds the adapter before
 * reading the extras, because getBundel hands its list to mMediaAdapter, which must already be
 * set. setTheme recolors the grid, app bar, back control and title from isDarkMode, and
 * setClickEvent wires the back control.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.ui.adapters.ChatsMediaAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.ItemClick

class AllMediaActivity : BaseActivity() {

    /**
     * Assigned only in initGridView; any use before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMediaAdapter: ChatsMediaAdapter
    var mMediaList= ArrayList<String>()
    /**
     * Wrapped form of mMediaList, rebuilt on each getBundel call.
     */
    var mPictureList= ArrayList<Picture>()
    /**
     * Overwritten in onCreate from preferences; setTheme and the status bar branch both read it.
     */
    var isDarkMode = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_media)
        // The manager is initialized before the read below; the `!!` means a null result from read
        // would throw here.
        SharedPreferenceManager.init(this@AllMediaActivity)
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        // Status bar styling failures are logged and the screen still opens.
        try {
            if (isDarkMode) {
                window.statusBarColor = ContextCompat.getColor(
                    this@AllMediaActivity,
                    R.color.bg_card_dark
                )
                // False asks for light status bar icons over the dark bar color.
                WindowInsetsControllerCompat(
                    window, window.decorView
                ).isAppearanceLightStatusBars = false
            } else {
                window.statusBarColor = ContextCompat.getColor(
                    this@AllMediaActivity,
                    R.color.bg_card_light
                )
                WindowInsetsControllerCompat(
                    window, window.decorView
                ).isAppearanceLightStatusBars = true
            }
        } catch (e: Exception) {
            Logger.e("TAG-StatusBar", e.message, e)
        }
        // Order matters: the adapter must exist before getBundel calls setList.
        initGridView()
        getBundel()
        setTheme()
        setClickEvent()
    }

    private fun initGridView() {
        findViewById<RecyclerView>(R.id.idGVcourses).layoutManager =
            GridLayoutManager(this@AllMediaActivity, 3)
        findViewById<RecyclerView>(R.id.idGVcourses).setHasFixedSize(true)
        // Clicks of type 21 or 22 only show a toast; any other type is ignored.
        mMediaAdapter = ChatsMediaAdapter(this@AllMediaActivity, object: ItemClick<Picture>{
            override fun onItemClicked(obj: Picture, type: Int, position: Int) {
                when(type){
                    21->{
                        showToast("Remove from group")
                    }
                    22->{
                        showToast("Permission")
                    }
                }
            }
        },1)
        findViewById<RecyclerView>(R.id.idGVcourses).adapter = mMediaAdapter
    }

    private fun getBundel() {
        val bundle=intent.extras
        if (bundle!=null){
            // When extras exist they must carry "Media" as an ArrayList of strings, or this cast
            // throws.
            mMediaList = bundle.getSerializable("Media") as ArrayList<String>
            Log.e("mMedia",mMediaList.toString())
            mPictureList.clear()
            // Each path's list index becomes its Picture id, e.g. ["a","b"] gives Picture(0,"a")
            // and Picture(1,"b").
            for ((i, s) in mMediaList.withIndex()){
                mPictureList.add(
                    Picture(i, s))
            }
            // An empty result hands the adapter a fresh list rather than mPictureList itself.
            mMediaAdapter.setList(if (mPictureList.isEmpty()) ArrayList() else mPictureList)
        }
    }

    private fun setClickEvent() {
        findViewById<RelativeLayout>(R.id.backevent).setOnClickListener {
            onBackPressed()
        }
    }

    private fun setTheme() {
        if (isDarkMode){
            // This grid color is replaced at the end of this branch by screen_bg_dark, which is
            // what shows.
            findViewById<RecyclerView>(R.id.idGVcourses).setBackgroundColor(
                resources.getColor(
                    R.color.darkColor
                )
            )
            resources?.let {
                findViewById<ConstraintLayout>(R.id.appbartop).setBackgroundColor(
                    it.getColor(R.color.themeDark)
                )
            }
            // The back control's drawable and the icon tint below are switched together so they
            // match the theme.
            findViewById<RelativeLayout>(R.id.backevent).background=resources?.getDrawable(R.drawable.roundclose_dark_mbp)
            findViewById<ImageView>(R.id.back_image).setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.dark_tabSelected
            ))
            findViewById<TextView>(R.id.tvTitle).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<RecyclerView>(R.id.idGVcourses).setBackgroundColor(resources.getColor(
                R.color.screen_bg_dark))
        }else{
            // As in the dark branch, screen_bg_light set at the end of this branch replaces this
            // color.
            findViewById<RecyclerView>(R.id.idGVcourses).setBackgroundColor(
                resources.getColor(
                    R.color.bg_mbp
                )
            )
            resources?.let {
                findViewById<ConstraintLayout>(R.id.appbartop).setBackgroundColor(
                    it.getColor(R.color.white)
                )
            }
            findViewById<RelativeLayout>(R.id.backevent).background=resources?.getDrawable(R.drawable.roundclose_light_mbp)
            // In light mode the back icon is tinted with bg_mbp, the color first set on the grid.
            findViewById<ImageView>(R.id.back_image).setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.bg_mbp
                ))
            findViewById<TextView>(R.id.tvTitle).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<RecyclerView>(R.id.idGVcourses).setBackgroundColor(resources.getColor(R.color.screen_bg_light))

        }
    }
}
