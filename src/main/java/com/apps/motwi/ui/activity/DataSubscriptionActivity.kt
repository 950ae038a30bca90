/*
 * Shows the user's data subscription plan in a fragment, with options to cancel it or to open a
 * web page about it. When the data comes from the local cache instead of the server, it falls back
 * to a copy stored in Room. onViewCreated creates the view model, registers the click handlers and
 * LiveData observers, and starts the first fetch. The observers fill the views and the fields
 * subscriptionId, customerId, endDate and title, which the click handlers and the retry dialogs
 * later read. viewmodel must be assigned in onViewCreated before any click, network callback or
 * error retry can use it.
 */
package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.dialogs.Information_Dialog
import com.apps.motwi.factory.DatasubscriptionFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.DataSubscriptionViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.Executors
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * The base class supplies the network LiveData and setOnlineStatus, and this class answers its
 * OnNetworkListener callbacks. As onApiCall it is handed to the view model factory.
 */
class DataSubscriptionActivity : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener {
    /**
     * Lets initNetworkObserve skip the first value the network LiveData delivers, so only later
     * connectivity changes can show the snackbar.
     */
    var firstTimeLoad=false

    private var isActive = false
    private companion object {
        /**
         * A single-thread executor in the companion is shared by every instance, so cache writes
         * from successive server results run one after another and never interleave.
         */
        val cacheExecutor = Executors.newSingleThreadExecutor()
    }
    internal lateinit var viewmodel: DataSubscriptionViewModel
    /**
     * Empty until a plan has been loaded, so the cancel dialogs end with a space and no date if
     * opened earlier.
     */
    internal var endDate = ""
    internal var customerId = ""
    /**
     * Empty until a plan arrives; the cancel flow checks this and shows a general error instead of
     * sending a request.
     */
    internal var subscriptionId = ""
    /**
     * Passed as the page title when constraint3 opens the web view; it is set to either
     * upgradeDevicePlan or Active_plan, depending on whether a plan exists.
     */
    internal var title = ""
    /**
     * True after a server result, false once the view model reports local data; initNetworkObserve
     * offers a refresh only while this is false.
     */
    private var isOnlineData = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_data_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        SharedPreferenceManager.init(requireContext())
        // The factory receives the application and this fragment. If the host activity is null,
        // the let yields null and no custom factory is passed.
        viewmodel = ViewModelProviders.of(
            this,
            activity?.application?.let { DatasubscriptionFactory(it, this) })
            .get(DataSubscriptionViewModel::class.java)
        // Registers this fragment for the base class callbacks below (reloadData, showSnakBar and
        // the others).
        setOnNetworkListener(this)
        setListener()
        // The fetch starts before the observers are attached. LiveData hands its latest value to
        // an observer when it starts observing, so an early result still reaches them.
        viewmodel.getDataSuscription()

        requireView().findViewById<TextView>(R.id.textDevicePerMonth).setOnClickListener {
            NewMenu2Activity.addFragmentPurchaseHistory()
        }
        // Keeps a reference to the fragment, because inside the anonymous objects below `this`
        // would be the object itself; activity.activity is the host activity.
        val activity=this
        requireView().findViewById<ImageView>(R.id.back_image).setOnClickListener {
            activity.activity?.onBackPressed()
        }
        requireView().findViewById<ConstraintLayout>(R.id.constraint3).setOnClickListener {

            val intent = Intent(activity.requireContext(), ActivityWebviewMaster::class.java).apply {

                putExtra("cms_slug", "https://link.example/:80")
                putExtra("_title_of_page", activity.title )
            }
            // Request code 2 is matched in onActivityResult, which refetches the plan when the
            // page returns RESULT_OK.
            startActivityForResult(intent, 2)
        }
        requireView().findViewById<ConstraintLayout>(R.id.constraint2).setOnClickListener {

            // The cancel request is sent only after two steps: the user confirms here, and then
            // closes the information dialog opened from onClose.
            CommonConfirmationAlertDialog(requireActivity(), 3,
                getResources().getString(
                    R.string.canceSubscriptionInfo
                ) + " " + endDate,
                getResources().getString(R.string.canceSubscription),
                getResources().getString(R.string.BTN_CONFIRM),
                object : OnDialogClose {
                    override fun onClose() {
                        Information_Dialog(
                            requireActivity(),
                            getResources().getString(
                                R.string.ANDROID_NOTIFICATION_TYPE_SUBSCRIPTION_CANCEL
                            ),
                            getResources().getString(
                                R.string.subscription_canceld_info
                            ) + " " + endDate,
                            object : OnDialogClose {
                                override fun onClose() {
                                    if (!subscriptionId.equals("")) {
                                        viewmodel.cancelDataSuscription(subscriptionId)
                                    } else {
                                        Utils.showSnackbar(
                                            requireView().findViewById<CoordinatorLayout>(
                                                R.id.root
                                            ),
                                            resources.getString(
                                                R.string.MSG_GENERAL_ERROR
                                            )
                                        )
                                    }
                                }
                            })
                    }
                })
        }
        // Each server result marks the screen as online and either fills the plan views or
        // switches to the no-plan layout.
        viewmodel.DataSubscription.observe(viewLifecycleOwner,{
            isOnlineData=true
            setOnlineStatus(isOnlineData)
            if(it.result!=null){
                // Replace the cached plan with the fresh one
                cacheExecutor.execute(Runnable {
                    MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao().deleteAllSubscriptions()
                    MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao().insertSubscriptionPlan(it.result)
                    Log.e("pojo",MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao().getSubscriptionPlan().toString())
                })
                // For example, a quantity of 3 gives "3x" followed by the device_per_month text.
                requireView().findViewById<TextView>(R.id.textDevicePerMonth).text =
                    it.result.quantity.toString() + "x" + resources.getString(R.string.device_per_month)
                subscriptionId = it.result.id
                customerId = it.result.customer
                endDate = Utils.convertForDataSuscription(it.result.current_period_end)
                requireView().findViewById<TextView>(R.id.textBrandName).text = it.result.brand
                requireView().findViewById<TextView>(R.id.textUpgradeDevicePlan).text =
                    resources.getString(R.string.upgradeDevicePlan)
                // A plan already set to end at the period end hides the cancel option
                // (constraint2) and shows the end date message instead.
                if (it.result.cancel_at_period_end) {
                    requireView().findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.textCanceledMaeesage).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textCanceledMaeesage).text =
                        resources.getString(R.string.subscription_canceld_info2) + " " + endDate
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textCanceledMaeesage).visibility =
                        View.GONE
                    // The hidden message is reset to "-" so old text does not reappear if the view
                    // is shown again.
                    requireView().findViewById<TextView>(R.id.textCanceledMaeesage).text =
                        "-"
                }
                requireView().findViewById<ConstraintLayout>(R.id.constraint1).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.constraint3).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.constraint4).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.texBrandPrepared).visibility =
                    View.VISIBLE
                title=   resources.getString(R.string.upgradeDevicePlan)
            }
            else
            {
                requireView().findViewById<ConstraintLayout>(R.id.constraint1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.constraint3).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.constraint4).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.texBrandPrepared).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.textCanceledMaeesage).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.textUpgradeDevicePlan).text =
                    resources.getString(R.string.Active_plan)
                title = resources.getString(R.string.Active_plan)
            }
        })

        // Only a non-null true value switches to offline mode; null and false are ignored.
        viewmodel.isFromLoacal.observe(viewLifecycleOwner,{
            if(it!=null&&it)
            {
                isOnlineData=false
                setOnlineStatus(isOnlineData)

                // Offline: show the cached plan from the local database
                doAsync {
                    var pojo=MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).DeviceInfoDao().getSubscriptionPlan()
                    Log.e("pojo",pojo.toString())
                    uiThread{
                        // The fragment may have lost its view or been detached while the read ran;
                        // requireView and requireActivity would throw in that case.
                        if (view == null || !isAdded) return@uiThread
                        // This branch fills the same views as the online observer but does not
                        // write the cache, so layout changes must be made in both places.
                        if(pojo!=null){
                            requireView().findViewById<TextView>(R.id.textDevicePerMonth).text =
                                pojo.quantity.toString() + "x" + resources.getString(R.string.device_per_month)
                            subscriptionId = pojo.id
                            customerId = pojo.customer
                            endDate = Utils.convertForDataSuscription(pojo.current_period_end)
                            requireView().findViewById<TextView>(R.id.textBrandName).text = pojo.brand
                            requireView().findViewById<TextView>(R.id.textUpgradeDevicePlan).text =
                                resources.getString(R.string.upgradeDevicePlan)
                            if (pojo.cancel_at_period_end) {
                                requireView().findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.textCanceledMaeesage).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.textCanceledMaeesage).text =
                                    resources.getString(R.string.subscription_canceld_info2) + " " + endDate
                            } else {
                                requireView().findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.textCanceledMaeesage).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.textCanceledMaeesage).text =
                                    "-"
                            }
                            requireView().findViewById<ConstraintLayout>(R.id.constraint1).visibility =
                                View.VISIBLE
                            requireView().findViewById<ConstraintLayout>(R.id.constraint3).visibility =
                                View.VISIBLE
                            requireView().findViewById<ConstraintLayout>(R.id.constraint4).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.texBrandPrepared).visibility =
                                View.VISIBLE
                            title = resources.getString(R.string.upgradeDevicePlan)
                        } else
                        {
                            // With no cached plan there is nothing to show, so an error dialog
                            // appears and closing it leaves the screen through onBackPressed.
                            Information_Dialog(
                                requireActivity(),
                                resources.getString(R.string.ERROR_TITLE),
                                getString(R.string.MSG_GENERAL_ERROR),
                                object : OnDialogClose {
                                    override fun onClose() {
                                        activity.activity?.onBackPressed()
                                    }
                                })
                        }
                    }

                }
            }
        })


            // The cancel result is ignored when null or when its status is not 1.
            viewmodel.cancelDataSubscription.observe(viewLifecycleOwner, {
                if (it != null) {
                    if(it.status==1)
                    {
                        // Refetching brings in the plan with cancel_at_period_end updated, so the
                        // observer hides the cancel option. The dialog text still uses the endDate
                        // held before that result arrives.
                        viewmodel.getDataSuscription()

                        Information_Dialog(
                            requireActivity(),
                            getResources().getString(
                                R.string.ANDROID_NOTIFICATION_TYPE_SUBSCRIPTION_CANCEL
                            ),
                            getResources().getString(
                                R.string.subscription_canceld_info
                            ) + " " + endDate,
                            object : OnDialogClose {
                                override fun onClose() {
                                }
                            })
                    }
                }
            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("called","calledfragment")
        // Request code 2 is the web view page opened from constraint3
        if (requestCode ==2 && resultCode == Activity.RESULT_OK) {
            viewmodel.getDataSuscription()
        }
    }

    override fun onResume() {
        super.onResume()

    }


    override fun onStartCall() {
        // Shows a progress bar when the view model reports a call starting; hiding it is not
        // handled in this class.
        UtilsJva.ShowProgressBar(requireContext())
    }

    override fun onError(type: String, message: String) {
        // The type string picks which request the retry dialog repeats; errors of any other type
        // are not shown.
        if (type.equals("getDataSubscription")) {
            Error_retryDialog(
                requireActivity(),
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        viewmodel.getDataSuscription()
                    }
                })
        } else if (type.equals("cancelDataSubscription")) {
            Error_retryDialog(
                requireActivity(),
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        // The retry reuses the current subscriptionId, which is the one the failed
                        // request used unless a newer plan arrived meanwhile.
                        viewmodel.cancelDataSuscription(subscriptionId)
                    }
                })
        }
    }

    override fun onSuccess(type: String, strResponse: String) {

    }
    /**
     * Observes the base class connectivity LiveData with the fragment as lifecycle owner. After
     * the skipped first value, it offers a refresh snackbar only when the data shown is offline
     * and the value is true.
     */
    private fun initNetworkObserve() {
        val activity=this
        Log.e("DatSubscription->", "initNetworkObserve")
        isFragNetworkConnnect().observe(this, Observer {
            Log.e("DatSubscription->", it.toString())
            if (!firstTimeLoad) {
                firstTimeLoad = true
                return@Observer
            }
            Log.e("in","notConected"+isOnlineData)
            if (!isOnlineData) {
                if (it) {
                    // The `!!` on the host activity and on the bottom navigation view throws if
                    // either is missing when the snackbar is shown or padded.
                    Utils.showInternetSnakBar(activity.activity!!,object :OnSeekBarEvent{
                        override fun onsetPadding() {
                            // The bottom padding lifts the content above the bottom navigation.
                            // For example, a height of 150 px plus a dimension of 40.0 gives
                            // 190.0, applied as 190 px.
                            var f =activity.activity?.findViewById<BottomNavigationView>(R.id.bottomNav2)!!.height+ resources.getDimension(R.dimen._20sdp)
                            if(activity.requireView().findViewById<CoordinatorLayout>(R.id.root)!=null){
                                activity.requireView().findViewById<CoordinatorLayout>(R.id.root).setPadding(0,0,0, f.toInt())
                            }
                        }

                        // Refresh repeats the server fetch; a successful result then runs the
                        // online observer and sets isOnlineData back to true.
                        override fun onRefreshClick() {
                            viewmodel.getDataSuscription()

                        }

                        // Removing the padding when the snackbar is dismissed restores the
                        // original layout.
                        override fun onDismissSeekBar() {
                            if( activity.requireView().findViewById<CoordinatorLayout>(R.id.root)!=null){
                                activity.requireView().findViewById<CoordinatorLayout>(R.id.root).setPadding(0,0,0,0)
                            } }

                    },activity.requireView().findViewById<CoordinatorLayout>(R.id.root))

                }
            }
        })
    }

    /**
     * Only logs the status; the base class network state is not acted on here.
     */
    override fun currentNetworkStatus(isNetwork: Boolean) {
        Log.e("DATA","currentNetworkStatus"+isNetwork)

    }

    /**
     * Called by the base class to reload, and repeats the same server fetch as onViewCreated.
     */
    override fun reloadData() {
        viewmodel.getDataSuscription()
        Log.e("DATA","reloadData")

    }

    /**
     * Only logs; the offline load is driven by the isFromLoacal observer instead.
     */
    override fun loadDataFromOfflineDb() {

        Log.e("DATA","loadDataFromOfflineDb")
    }

    /**
     * Same snackbar as in initNetworkObserve, but without the null checks on the root layout;
     * requireView throws if the view is already gone.
     */
    override fun showSnakBar() {
        Log.e("DATA","showSnakBar")

        Utils.showInternetSnakBar(activity!!,object :OnSeekBarEvent{
            override fun onsetPadding() {
                var f =activity?.findViewById<BottomNavigationView>(R.id.bottomNav2)!!.height+ resources.getDimension(R.dimen._20sdp)
                requireView().findViewById<CoordinatorLayout>(R.id.root).setPadding(0,0,0, f.toInt())
            }

            override fun onRefreshClick() {
                viewmodel.getDataSuscription()

            }

            override fun onDismissSeekBar() {
                requireView().findViewById<CoordinatorLayout>(R.id.root).setPadding(0,0,0,0) }

        },requireView().findViewById<CoordinatorLayout>(R.id.root))

    }

    /**
     * Only logs; the online load is started from onViewCreated, the refresh actions and
     * reloadData.
     */
    override fun loadDataFromOnlineApi() {
        Log.e("DATA","loadDataFromOnlineApi")

    }
}
