package com.apps.motwi.ui.activity

import android.content.res.Resources
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.apps.motwi.R
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.websocket.EchoWebSocketListener
import com.apps.motwi.websocket.SocketType
import com.apps.motwi.websocket.model.PostSocket
import com.apps.motwi.websocket.model.SocketReceiverPojo
import com.apps.motwi.websocket.model.TerminalInfo
import com.google.gson.Gson
import java.math.BigInteger
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONObject

/**
 * Fragment for one device, identified by imeiNo. It renders location, ignition and battery state
 * pushed over the shared web socket, and turns location streaming off when its view is destroyed.
 */
class DeviceInformationActivityMbp : BaseNetworkFragment(), onApiCall,
    BaseNetworkFragment.OnNetworkListener,
    EchoWebSocketListener.EcoSocketConnection {
    private var imeiNo: String? = null
    private val TAG = "DeviceInformationActiMbp"
    private var isDarkmode = false
    override fun onOpen(webSocket: WebSocket, response: Response) {

    }

    // Updates the location, ignition and battery views depending on the socket message type
    override fun onMessage(webSocket: WebSocket, text: String) {
        Log.e("TAG", "onMessage: " + text)
        val objJson = JSONObject(text)
        Log.e("TYPE", objJson.getString("type") + "------------------")
        // Socket callbacks do not arrive on the main thread, so every view change below is posted
        // to the UI thread. The JSON is parsed before the post, so malformed text throws on the
        // socket thread and no view is touched.
        ThreadUtils.runOnUiThread {
            if (objJson.getString("type") == SocketType.locationOn.toString) {
                // The raw message is stored before parsing, so the last location payload is kept
                // even if the later view updates fail.
                SharedPreferenceManager.write("locationData", text)
                val result = Gson().fromJson<SocketReceiverPojo>(
                    text,
                    SocketReceiverPojo::class.java
                )
                Log.d("LOCATIONNNNNNN", result.toString())
                Log.d("Result", result.result.toString())

                // An empty result list falls through to the else branch, which shows the
                // no-address message in colorPrimary.
                if (result.result?.size!! > 0) {
                    val results = result.result
                    if (results != null) {
                        for (rslt in results) {
                            // When the setting has never been written, dark mode is assumed. This
                            // field is also read later by the ignition branch, so it keeps the
                            // value from the last location message.
                            isDarkmode =
                                SharedPreferenceManager.read<Boolean>(ISDARKMODEENBLE, true)!!
                            if (isDarkmode) {
                                try {
                                    if (view!!.findViewById<TextView?>(R.id.txtLocationVal) != null) {
                                        if (getActivity() != null) {
                                            val resources: Resources? = getActivity()!!
                                                .getResources()
                                            if (resources != null) {
                                                val color: Int = resources.getColor(R.color.white)
                                                view!!.findViewById<TextView?>(R.id.txtLocationVal)
                                                    .setTextColor(color)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            } else {
                                try {
                                    if (view!!.findViewById<TextView?>(R.id.txtLocationVal) != null) {
                                        if (getActivity() != null) {
                                            val resources: Resources? = getActivity()!!
                                                .getResources()
                                            if (resources != null) {
                                                val color: Int = resources.getColor(R.color.textLabel)
                                                view!!.findViewById<TextView?>(R.id.txtLocationVal)
                                                    .setTextColor(color)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            }


                            // Each view update has its own try block, so a failure in one, such as
                            // a missing coordinate, does not skip the ones after it.
                            try {
                                if (view!!.findViewById<TextView?>(R.id.txtLocationVal) != null) {
                                    view!!.findViewById<TextView?>(R.id.txtLocationVal).text =
                                        getCompleteAddressString(
                                            rslt?.gpsLocationPacket?.latitude!!,
                                            rslt.gpsLocationPacket?.longitude!!.toDouble()
                                        )
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, e.message, e)
                            }
                            try {
                                if (view!!.findViewById<TextView?>(R.id.txtTime) != null) {
                                    view!!.findViewById<TextView?>(R.id.txtTime).text =
                                        Utils.timeAgo(
                                            requireActivity(),
                                            rslt?.gpsLocationPacket?.dateTime!!
                                        )
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, e.message, e)
                            }
                        }
                    }
                } else {
                    // No results means no position. The label is recoloured and replaced with the
                    // fallback text instead of keeping a stale address.
                    try {
                        if (view!!.findViewById<TextView?>(R.id.txtLocationVal) != null) {
                            if (getActivity() != null) {
                                val resources: Resources? = getActivity()!!
                                    .getResources()
                                if (resources != null) {
                                    val color = resources.getColor(R.color.colorPrimary)
                                    view!!.findViewById<TextView>(R.id.txtLocationVal)
                                        .setTextColor(color)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.message, e)
                    }
                    try {
                        if (view!!.findViewById<TextView?>(R.id.txtLocationVal) != null) {
                            view!!.findViewById<TextView?>(R.id.txtLocationVal)
                                .setText(resources.getString(R.string.MSG_NO_ADDRESS_AVAILABLE))
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.message, e)
                    }
                }
            }
            else if (objJson.getString("type") == SocketType.terminal.toString) {
                // The raw terminal payload is stored under its own key, separate from
                // locationData.
                SharedPreferenceManager.write("terminalData", text)
                val result =
                    Gson().fromJson<TerminalInfo>(text, TerminalInfo::class.java)
                val results = result.result
                if (results != null) {
                    for (terminl in results) {

                        // Only the terminal whose IMEI equals imeiNo, compared as a Long, updates
                        // the battery views. When imeiNo is null the comparison yields null, not
                        // true, so nothing matches.
                        if (imeiNo?.let { terminl?.terminalInformation?.imei!! == it.toLong() } == true) {
                            terminl!!.externalVoltageInformation?.let {
                                if (view!!.findViewById<TextView?>(R.id.txtBtrVal) != null) {
                                    view!!.findViewById<TextView?>(R.id.txtBtrVal)
                                        .setText("${terminl.externalVoltageInformation!!.voltageLevel}")
                                }
                            }
                            // A level from 0 to 12 inclusive shows the alert icon and the
                            // low-battery tint. Any other value, including null, hides the alert
                            // and restores the bg_start tint.
                            if (terminl?.terminalInformation?.voltageLevel in 0..12) {
                                try {
                                    if (view!!.findViewById<ImageView?>(R.id.imgAlert) != null) {
                                        view!!.findViewById<ImageView?>(R.id.imgAlert).visibility =
                                            View.VISIBLE
                                    }
                                    if (view!!.findViewById<ImageView?>(R.id.icBtry) != null) {
                                        view!!.findViewById<ImageView?>(R.id.icBtry)
                                            .setColorFilter(
                                                ContextCompat.getColor(
                                                    requireActivity(),
                                                    R.color.bg_btry_lw
                                                )
                                            )
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            } else {
                                try {
                                    if (view!!.findViewById<ImageView?>(R.id.imgAlert) != null) {
                                        view!!.findViewById<ImageView?>(R.id.imgAlert).visibility =
                                            View.INVISIBLE
                                    }
                                    if (view!!.findViewById<ImageView?>(R.id.icBtry) != null) {
                                        view!!.findViewById<ImageView?>(R.id.icBtry).setColorFilter(
                                            ContextCompat.getColor(
                                                requireActivity(),
                                                R.color.bg_start
                                            )
                                        )
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            }
                        }

                        // Unlike the battery block above, the ignition state is applied for every
                        // terminal in the message, not only the one matching imeiNo. With several
                        // terminals, the last one processed wins.
                        if (terminl?.terminalInformation?.acc!!) {
                            try {
                                if (view!!.findViewById<TextView?>(R.id.txtEngSVal) != null) {
                                    view!!.findViewById<TextView?>(R.id.txtEngSVal)
                                        .setText(resources.getString(R.string.BUTTON_ON))
                                }

                                if (view!!.findViewById<RelativeLayout?>(R.id.imgPower) != null) {
                                    view!!.findViewById<RelativeLayout?>(R.id.imgPower)
                                        .setBackgroundTintList(
                                            ContextCompat.getColorStateList(
                                                requireActivity(),
                                                R.color.engin_on
                                            )
                                        )
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, e.message, e)
                            }
                        } else {
                            try {
                                if (view!!.findViewById<TextView?>(R.id.txtEngSVal) != null) {
                                    view!!.findViewById<TextView?>(R.id.txtEngSVal)
                                        .setText(resources.getString(R.string.BUTTON_OFF))
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, e.message, e)
                            }
                            // Engine off in dark mode replaces the whole background drawable. In
                            // light mode only the tint changes, so the two modes leave the view in
                            // different states.
                            if (isDarkmode) {
                                try {
                                    if (view!!.findViewById<RelativeLayout?>(R.id.imgPower) != null) {
                                        view!!.findViewById<RelativeLayout?>(R.id.imgPower).background =
                                            requireActivity().getDrawable(
                                                R.drawable.ic_bg_batery_dark
                                            )
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            } else {
                                try {
                                    if (view!!.findViewById<RelativeLayout?>(R.id.imgPower) != null) {
                                        view!!.findViewById<RelativeLayout?>(R.id.imgPower)
                                            .setBackgroundTintList(
                                                ContextCompat.getColorStateList(
                                                    requireActivity(),
                                                    R.color.bg_power_light
                                                )
                                            )
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.message, e)
                                }
                            }
                        }
                    }
                }
            } else if (objJson.getString(
                    "type"
                ) == SocketType.EXTERNAL_VOLTAGE_INFORMATION.toString
            ) {
                val result =
                    Gson().fromJson(text, TerminalInfo::class.java)
                // Voltage messages are filtered by the IMEI inside externalVoltageInformation, not
                // by terminalInformation.
                for (terminl in result.result!!) {
                    if (imeiNo?.let {
                            terminl?.externalVoltageInformation?.imei!! == it.toLong()
                        } == true) {
                        try {
                            // The raw value is divided by 100 before display. For example, 1250 is
                            // shown as 12.5.
                            val voltage = terminl!!.externalVoltageInformation!!.voltage!!.toDouble()
                            var volt = voltage / 100
                            if (view!!.findViewById<TextView?>(R.id.txtBtrVal) != null) {
                                view!!.findViewById<TextView?>(R.id.txtBtrVal)
                                    .setText(volt.toString())
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, e.message, e)
                        }
                    }
                }
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {

    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // The application is asked to reconnect first. This fragment is then registered again as
        // the socket listener, so messages on the new connection still reach it.
        MotwiApplication.getInstance()!!.onRetry(activity)
        MotwiApplication.listener!!.setOnSocketListener(this)
        Log.e("onFailure", "socket fail")
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {


    }

    /**
     * Writes the fallback no-address text on the UI thread. It uses view!!, so it must only run
     * while the fragment's view exists.
     */
    private fun setLocationData() {
        ThreadUtils.runOnUiThread {
            view!!.findViewById<TextView>(R.id.txtLocationVal)
                .setText(resources.getString(R.string.MSG_NO_ADDRESS_AVAILABLE))
        }
    }

    /**
     * Runs after the view is torn down. It tells the server to stop location updates for this
     * device and then closes the shared connection.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val ids = java.util.ArrayList<BigInteger>()
        // imeiNo must be set and hold only digits, because BigInteger rejects anything else and
        // the !! fails on null.
        ids.add(BigInteger(imeiNo!!))
        val data = PostSocket.Data(
            ids, ("${
                SharedPreferenceManager.read("usersid", "")
            }").toInt()
        )
        val socket = PostSocket(
            data,
            "${SharedPreferenceManager.read("token", "")}",
            SocketType.locationOff.toString
        )

        Log.d("post--|>", "$socket<")
        // The locationOff message is sent before the connection is closed. Reversing these two
        // calls would drop the message.
        MotwiApplication.getInstance()!!.onSendMessage(socket)
        MotwiApplication.getInstance()!!.closeConnection()
    }

    fun setDeviceInformation() {
    }
}
