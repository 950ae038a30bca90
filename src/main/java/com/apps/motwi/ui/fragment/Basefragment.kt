/*
 * Provides a base fragment that publishes network connectivity as LiveData and offers dialog and
 * map-marker helpers. Each onResume subscribes to ReactiveNetwork connectivity, doing the work on
 * the io scheduler and delivering results on the main thread, and writes true or false into
 * isfragnetwork. onPause disposes that subscription, so updates arrive only while the fragment is
 * resumed. Subclasses observe the flag through isFragNetworkConnnect.
 */
package com.apps.motwi.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.NetworkInfo
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.apps.motwi.R
import com.apps.motwi.utility.AlertDialogUtils
import com.apps.motwi.utility.ApiRetry
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A simple [Fragment] subclass.
 */
open class Basefragment : Fragment() {

    /**
     * Holds the latest connectivity flag and stays empty until the first connectivity event after
     * onResume.
     */
    protected var isfragnetwork = MutableLiveData<Boolean>()


    /**
     * Returns the flag typed as read-only LiveData, so observers cannot post values through this
     * reference.
     */
    fun isFragNetworkConnnect(): LiveData<Boolean> {

        return isfragnetwork
    }

    //check network

    private var connectivityDisposable: Disposable? = null
    private var internetDisposable: Disposable? = null


    fun displayErrorDialog(title: String, desc: String) {


        // Nothing is shown when the fragment is detached, because context is then null.
        context?.let { it1 ->
            AlertDialog.Builder(it1)
                .setTitle(title)
                .setMessage(desc)
                .setCancelable(true)
                .setPositiveButton("Ok") { dialog, whichButton ->

                    dialog?.dismiss()

                }.show()


        }
    }


     fun apiErrorDialog(context: Context, desc: String, apiRetry: ApiRetry) {

        // The retry button dismisses the dialog first and then calls retryApi on the given
        // callback.
        AlertDialogUtils.showOkAlertDialogWithButtonCancleListener(
            context,
            context.getString(R.string.ERROR_TITLE),
            desc,
            context.getString(R.string.BTN_RETRY),
            DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface.dismiss()
                apiRetry.retryApi()
            }
        )

    }


     fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        // Requires positive intrinsic width and height, because createBitmap rejects zero or
        // negative sizes.
        val bitmap =
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        // Scales to a fixed 120x120 pixels without filtering, whatever the source size, so a 48x96
        // drawable is stretched into a square.
        val marker = Bitmap.createScaledBitmap(bitmap, 120, 120, false)
        return BitmapDescriptorFactory.fromBitmap(marker)

    }


    override fun onResume() {
        super.onResume()
        // Subscribing here and disposing in onPause gives one subscription per resumed period.
        checkNetwork()
    }


    fun checkNetwork() {
        val observable: Observable<Connectivity> = ReactiveNetwork.observeNetworkConnectivity(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


        connectivityDisposable = observable.subscribe {
            Log.e("Netw", String.format("state: %s, typeName: %s", it.state(), it.typeName()))


            // Any state other than CONNECTED, such as CONNECTING or DISCONNECTED, is reported as
            // false.
            when {
                it.state() == NetworkInfo.State.CONNECTED -> {
                    isfragnetwork.postValue(true)

                }
                else -> {
                    isfragnetwork.postValue(false)

                }
            }

        }
    }

    override fun onPause() {
        super.onPause()

        safelyDispose(connectivityDisposable)
        safelyDispose(internetDisposable)
    }

    /**
     * Accepts null and skips subscriptions that are already disposed, so repeated pauses do no
     * harm.
     */
    private fun safelyDispose(disposable: Disposable?) {
        disposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

}
