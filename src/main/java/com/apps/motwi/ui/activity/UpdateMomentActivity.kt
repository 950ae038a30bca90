/*
 * Lets the user share or re-share a set of ride pictures with a caption, using MyMomentsViewmodel
 * for the network call. The picture URLs from the intent live in one list. That list is both what
 * the grid shows and what is sent on Share. The activity also acts as the onApiCall listener: it
 * shows a progress bar while a call runs, then either closes with RESULT_OK or stays open with a
 * snackbar.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityUpdateMomentBinding
import com.apps.motwi.factory.MymomentsFactory
import com.apps.motwi.model.getMyMoments.Picture
import com.apps.motwi.ui.adapters.MomentsPicturesAdapter
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.MyMomentsViewmodel

/**
 * Edits the caption of a moment ("isEdit", momentId in "rideId", its pictures in "mEditMresult")
 * or posts the pictures of a ride as a new moment. Tapping a picture takes it out; Share saves.
 */
class UpdateMomentActivity : BaseActivity(), onApiCall {
    private lateinit var binding: ActivityUpdateMomentBinding
    lateinit var viewmodel: MyMomentsViewmodel
    /**
     * This list of URLs is the only source of truth. The grid is rebuilt from it after every
     * removal, and it is sent as is on Share.
     */
    private val pictures = ArrayList<String>()
    /**
     * In edit mode this holds the moment's id rather than a ride id.
     */
    private var rideId = 0
    private var isEdit = false
    private lateinit var adapter: MomentsPicturesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_moment)
        // The activity is given to the factory together with the application. Its onStartCall,
        // onSuccess and onError below then show the call's progress and outcome.
        viewmodel = ViewModelProviders.of(this, MymomentsFactory(application, this)).get(MyMomentsViewmodel::class.java)
        pictures.addAll(intent.getStringArrayListExtra("mEditMresult") ?: ArrayList())
        rideId = intent.getIntExtra("rideId", 0)
        isEdit = intent.getBooleanExtra("isEdit", false)
        binding.edtWhtsonyourmind.setText(intent.getStringExtra("caption") ?: "")
        adapter = MomentsPicturesAdapter(this, object : ItemClick<Picture> {
            override fun onItemClicked(obj: Picture, type: Int, position: Int) {
                // At least one picture always stays: when only one is left, a tap on it does
                // nothing.
                if (pictures.size > 1) {
                    // Removal is by URL, so if the same URL appears twice, only the first copy
                    // goes.
                    pictures.remove(obj.url)
                    showPictures()
                }
            }
        })
        // The grid has three columns.
        binding.recPhotos.layoutManager = GridLayoutManager(this, 3)
        binding.recPhotos.adapter = adapter
        showPictures()
        binding.closeImage.setOnClickListener { finish() }
        binding.btnShare.setOnClickListener {
            UtilsJva.hideKeyboard(this)
            val caption = binding.edtWhtsonyourmind.text.toString().trim()
            // Both calls get the same list, id and trimmed caption, which may be empty. Only
            // isEdit decides between editing and posting.
            if (isEdit) viewmodel.editMyMomments(pictures, rideId, caption)
            else viewmodel.postMyMomments(pictures, rideId, caption)
        }
    }

    private fun showPictures() {
        // Each URL is wrapped again in a Picture with its current index. After the middle one of
        // three is removed, the two that remain carry 0 and 1.
        adapter.setList(pictures.mapIndexed { index, url -> Picture(index, url) })
    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        UtilsJva.HideProgressBar()
        Toast.makeText(this, strResponse, Toast.LENGTH_SHORT).show()
        // RESULT_OK lets the opening screen know that the moment changed.
        setResult(RESULT_OK)
        finish()
    }

    override fun onError(type: String, message: String) {
        UtilsJva.HideProgressBar()
        // On failure the screen stays open, keeping the picture list and caption, so Share can be
        // tried again.
        Utils.showSnackbar(binding.rootLayout, message)
    }
}
