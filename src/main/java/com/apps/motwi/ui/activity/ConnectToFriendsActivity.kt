/*
 * Lists the user's friends, filters them by name as the user types, and opens a tracking screen
 * for a tapped friend. onCreate sets up the adapter first, asks FriendsViewmodel for data and
 * observes friendsInfo. Each non-empty result replaces friendList wholesale. friendList stays the
 * full copy, while searches push filtered lists to the adapter without changing it. Errors arrive
 * through onError, which decides whether the retry control is shown.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.motwi.R
import com.apps.motwi.factory.FriendFactory
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.ui.adapters.ConnectToFriendAdapter
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.FriendsViewmodel
import kotlinx.android.synthetic.main.activity_connect_to_friends.*

class ConnectToFriendsActivity : BaseActivity(), onApiCall {
    // Created in setRecycleview; the observer and search both use it, so it must exist before any
    // data arrives.
    private lateinit var adaptar: ConnectToFriendAdapter
    val friendList=ArrayList<Friend>()
    var isSearchOpen:Boolean =false
    lateinit var viewmodel: FriendsViewmodel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_to_friends)
        SharedPreferenceManager.init(this)
        viewmodel = ViewModelProviders.of(this, FriendFactory(application,this)).get(FriendsViewmodel::class.java)
        // Runs before getData and the observer so that adaptar is initialised when the first list
        // is delivered.
        setRecycleview()
        viewmodel.getData();
        viewmodel.friendsInfo.observe(this){
            if (it!=null && it.size>0) {
                friendList.clear()
                friendList.addAll(it)
                adaptar.setList(friendList)
                rec_friends.visibility=View.VISIBLE
                text_nodata.visibility=View.GONE
                tapToRetry.visibility=View.GONE
            }
            else{
                // An empty or null result leaves tapToRetry as it was, so a retry control shown by
                // an earlier error stays visible.
                rec_friends.visibility=View.GONE
                text_nodata.visibility=View.VISIBLE
            }
        }
        tapToRetry.setOnClickListener{
            viewmodel.getData()
        }
        search_layout.setOnClickListener(View.OnClickListener {

        })
        drawer_image.setOnClickListener(View.OnClickListener {
            UtilsJva.hideKeyboard(this)
           finish()
        })
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
            // Filtering runs on every edit. When the text is empty, the full list is set again,
            // because the empty query keeps only friends with a non-null first or last name, and a
            // friend with both null would otherwise stay hidden.
            override fun afterTextChanged(editable: Editable) {
                iv_close.visibility=View.VISIBLE
                search(editable.toString())
                if(editable.toString().equals("")){
                    iv_close.visibility=View.GONE
                    adaptar.setList(friendList)
                }
            }
        })

        iv_close.setOnClickListener(View.OnClickListener{
            // Clearing the text fires afterTextChanged, which restores the full list.
            edt_search.setText("")
            iv_close.visibility=View.GONE
        })
    }
    override fun onBackPressed() {
        super.onBackPressed()
        UtilsJva.hideKeyboard(this)
    }

    // With an empty friendList nothing happens and the adapter keeps its current list. A friend
    // matches when either name contains the query ignoring case, so "an" matches a first name
    // "Ann"; a null name never matches.
    private fun search(s: String) {
        try {
            if (friendList!=null&&friendList.size>0) {
                val filteredfriendList: ArrayList<Friend> = ArrayList()
                for (f in friendList) {
                    // lowercase both sides for case-insensitive matching
                    if (f.user.fname?.lowercase()?.contains(s.lowercase()) == true ||
                        f.user.lname?.lowercase()?.contains(s.lowercase()) == true
                    ) {
                        filteredfriendList.add(f)
                    }
                }
                adaptar.setList(filteredfriendList)
                checkForNull(filteredfriendList)
            }
        }
     catch (e:Exception){
         e.printStackTrace()
     }
    }


    private fun checkForNull(filteredfriendList: ArrayList<Friend>?) {
        if(filteredfriendList!=null && filteredfriendList.size>0){
            text_nodata.visibility=View.GONE
            rec_friends.visibility=View.VISIBLE
        }else{
            text_nodata.visibility=View.VISIBLE
            rec_friends.visibility=View.GONE
        }
    }

    private fun setRecycleview(){
        rec_friends.layoutManager = LinearLayoutManager(this)
        rec_friends.setHasFixedSize(true)
        // The clicked friend's first name, id and admin user's file URL travel as the extras
        // "name", "id" and "profileUrl".
        adaptar = ConnectToFriendAdapter(this, object : ItemClick<Friend> {
            override fun onItemClicked(obj: Friend, type: Int, position: Int) {
                startActivity(Intent(this@ConnectToFriendsActivity, ActivityFriendsTrackings::class.java)
                    .putExtra("name",obj.user.fname)
                    .putExtra("id",obj.user.id)
                    .putExtra("profileUrl",obj.user.adminUser.fileUrl))
            }
        })
        rec_friends.adapter = adaptar
    }
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }
    override fun onSuccess(type: String, strResponse: String) {
    }

    // Only a message exactly equal to this text, double space included, offers tap-to-retry; any
    // other error hides it.
    override fun onError(type: String, message: String) {
        if (message

                .equals("No internet  available!")){
            rec_friends.visibility=View.GONE
            text_nodata.visibility=View.VISIBLE
            tapToRetry.visibility=View.VISIBLE
        }else{
            rec_friends.visibility=View.GONE
            text_nodata.visibility=View.VISIBLE
            tapToRetry.visibility=View.GONE
        }
    }
}
