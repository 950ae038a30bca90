/*
 * Screen that lists emergency contacts, lets the user add, edit or delete them, and hands country
 * data from the local Room database to the list adapter. onCreate builds the RecyclerView adapter
 * first, because the observers and the country AsyncTask all call it, then gets the view model
 * from a factory given this activity and starts loading contacts and countries. As an onApiCall,
 * the activity shows progress in onStartCall and handles onSuccess and onError by a type string
 * such as "deleteContact". Starting a delete stores the row index in pos and the contact id in
 * userId, which the success handler and the retry dialog read later.
 */
package com.apps.motwi

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.dialogs.RemoveEmergencyContactAlert
import com.apps.motwi.factory.EmergencyContactFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo
import com.apps.motwi.ui.activity.AddnewContactActivity
import com.apps.motwi.ui.adapters.EmergencyContactNumberAdapter
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.EmergencyContactNumbersViewmodel
import com.google.android.material.button.MaterialButton
import java.io.Serializable

class EmergencyContactsActivity : AppCompatActivity(
),onApiCall {
    /**
     * Assigned in setRecycleView; the LiveData observers and onPostExecute call it, so it must
     * exist before they run.
     */
    private lateinit var adapter: EmergencyContactNumberAdapter
    /**
     * Holds the id of the contact last confirmed for deletion, so a retry after an error resends
     * the same id.
     */
    private var userId :Int=0
    lateinit var viewmodel:EmergencyContactNumbersViewmodel
    /**
     * Row index of the contact being deleted; stays -1 until a delete is started from the bottom
     * sheet.
     */
    var pos=-1
    /**
     * Shared by the countries observer and the AsyncTask; each clears and refills it, so whichever
     * finishes last decides its contents.
     */
    val countryList = ArrayList<Country>()

    /**
     * Exposes the stored id through the onApiCall interface.
     */
    override fun getUserId(): Int {
        return userId
    }

    fun setUserId(userId: Int) {
        this.userId = userId
    }


    /**
     * Local copy of the latest non-empty contact list, handed to the adapter.
     */
    val contactList = ArrayList<EmergencyContactNumberInfo>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emergency_contacts)
        SharedPreferenceManager.init(this)
        setRecycleView()
        SharedPreferenceManager.init(this)
        val factory = EmergencyContactFactory(application,this)
        viewmodel =  ViewModelProviders.of(this,factory).get(EmergencyContactNumbersViewmodel::class.java)
        viewmodel.getEmergencyContacts()


        // Runs the Room query off the main thread; its result reaches the adapter in
        // onPostExecute.
        getCountryListFromDb().execute()

        viewmodel.contectNumberList.observe(this, androidx.lifecycle.Observer {


                // A null or empty result only shows the no-data text; contactList and the adapter
                // are left as they were, so rows shown earlier stay on screen.
                if (it != null && it.size > 0) {
                    contactList.clear()
                    contactList.addAll(it!!)
                    adapter.setList(contactList!!)
                    findViewById<TextView>(R.id.text_nodata).visibility = View.GONE
                }else{
                    findViewById<TextView>(R.id.text_nodata).visibility = View.VISIBLE
                }
        })

        viewmodel.countries.observe(this, androidx.lifecycle.Observer {
            // On null the list is cleared but not passed to the adapter, which keeps whatever it
            // had.
            it.let {
                if (it != null) {
                    countryList.clear()
                    countryList.addAll(it)
                    adapter.setCountryList(countryList)
                } else {
                    countryList.clear()
                }
            }

        })

        findViewById<ImageView>(R.id.back_image).setOnClickListener { onBackPressed() }
        findViewById<MaterialButton>(R.id.btn_add_contact).setOnClickListener {
            // Request code 2 is the same one the edit flow uses.
            startActivityForResult(Intent(applicationContext, AddnewContactActivity::class.java),2)
        }
    }

    private fun getIntentData() {
        val intent= intent
    }

    private fun setRecycleView() {
        findViewById<RecyclerView>(R.id.rec_emergency_contact).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rec_emergency_contact).setHasFixedSize(true)
        adapter = EmergencyContactNumberAdapter(this,object : ItemClick<EmergencyContactNumberInfo>{
            override fun onItemClicked(obj: EmergencyContactNumberInfo, type: Int, position: Int) {
                // Type 1 opens the bottom sheet; in the sheet, option 1 edits and option 2
                // deletes.
                if (type == 1) {
                    BottomSheetUtil(
                        this@EmergencyContactsActivity, 0, 0,
                        object : onSingleItemClick {
                            override fun onClick(str: String, type: Int) {
                                if (type == 1) {
                                    val intent = Intent(
                                        applicationContext,
                                        AddnewContactActivity::class.java
                                    )
                                    val bundle = Bundle()
                                    bundle.putBoolean("isEdit", true)
                                    // The tapped contact goes under "userData" with "isEdit" set
                                    // to true, so the same screen as for adding receives an
                                    // existing entry.
                                    bundle.putSerializable("userData", obj as Serializable)
                                    intent.putExtras(bundle)
                                    startActivityForResult(intent, 2)
                                } else if (type == 2) {
                                    // Saved before the dialog so onSuccess knows which row to
                                    // remove once the delete succeeds.
                                    pos=position
                                    RemoveEmergencyContactAlert(
                                        this@EmergencyContactsActivity,
                                        obj.name,
                                        object : OnDialogClose {
                                            override fun onClose() {
                                                // The delete runs only when the alert's onClose
                                                // fires; obj.id must be non-null here or the !!
                                                // throws.
                                                this@EmergencyContactsActivity.setUserId(
                                                    obj.id!!
                                                )
                                                viewmodel.deleteEmergencyContact(getUserId())

                                            }
                                        })
                                }
                            }
                        })
                }
            }

        })
        findViewById<RecyclerView>(R.id.rec_emergency_contact).adapter = adapter


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 2 is checked, not the request code; it closes this screen, while any
        // other result leaves it open without reloading.
        if (resultCode == 2){
            Log.d("result",resultCode.toString())
            finish()
        }

    }

    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        when(type){
            "deleteContact"->{
                // Removes the row at once, then reloads the full list from the view model so the
                // adapter matches the server.
                adapter.removeItem(pos)
                viewmodel.getEmergencyContacts()
                Utils.showSnackbar(findViewById(R.id.root),strResponse)
            }
        }
    }

    override fun onError(type: String, message: String) {
        when(type){
            "deleteContact"->{
                // Retry repeats the delete with the id stored in userId.
                Error_retryDialog(
                    this
                    , resources.getString(R.string.ERROR_TITLE)
                    , message, object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.deleteEmergencyContact(getUserId())
                        }
                    })
            }
            else->{
                // Every other call type is retried by reloading the contact list.
                Error_retryDialog(
                    this
                    , resources.getString(R.string.ERROR_TITLE)
                    , message, object : OnDialogClose {
                        override fun onClose() {
                            viewmodel.getEmergencyContacts()
                        }
                    })
            }
        }

    }


    /**
     * Reads the countries from the Room database on a background thread; onPostExecute refills
     * countryList with them on the main thread and passes the list to the adapter.
     */
    inner class getCountryListFromDb : AsyncTask<Void, Void, List<Country>?>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Runs on a worker thread; the DAO result may be null.
         */
        override fun doInBackground(vararg params: Void?): List<Country>? {
            Log.d("country1", countryList.toString())
            val list: List<Country>? =
                MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                    .getAllCountries()
            Log.d("country1", list.toString())
            return list
        }

        override fun onPostExecute(result: List<Country>?) {
            super.onPostExecute(result)
            // A null result leaves countryList empty, and that empty list is still passed to the
            // adapter.
            countryList.clear()
            if (result != null) {
                countryList.addAll(result)
                Log.d("country1", countryList.toString())
            }

            adapter.setCountryList(countryList)

        }
    }
}
