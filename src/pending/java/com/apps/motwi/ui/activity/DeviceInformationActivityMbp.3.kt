package com.apps.motwi.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.R
import com.apps.motwi.model.assignedDevices.Device
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.STORAGE_PERMISSION_REQUEST
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.websocket.EchoWebSocketListener

class DeviceInformationActivityMbp : BaseNetworkFragment(), onApiCall,
    BaseNetworkFragment.OnNetworkListener,
    EchoWebSocketListener.EcoSocketConnection {


    private var imeiNo: String? = null
    private var deviceName: String? = null
    private var planType: String? = null
    private var warrantyManual: String? = null
    private var partManual: String? = null
    private var ownerManual: String? = null
    private var data: Device? = null
    private var isMainLayout: Boolean? = true

    private fun shouldAskPermission(): Boolean {
        // True while write storage permission is not yet granted.
        return requireActivity().checkSelfPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
    }

    private var requestFor: Int = 0

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            // An empty result array, as when the request is interrupted, is handled as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                when (requestFor) {
                    1 -> {
                        downloadMannual(ownerManual)
                    }

                    2 -> {
                        downloadMannual(partManual)
                    }

                    3 -> {
                        downloadMannual(warrantyManual)
                    }

                }
            } else {
                // Permission denied
                Toast.makeText(
                    requireContext(),
                    "Storage permission denied, enabled it from settings",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    private fun downloadMannual(manual: String?) {
        // A null or empty manual URL is ignored and no viewer is launched.
        if (!manual.isNullOrEmpty()) {
            // ACTION_VIEW hands the URL to whichever app handles it. Failures to start, such as no
            // matching app, are caught so the fragment keeps running.
            try {
                val url = manual
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (e: Exception) {
                e.stackTrace
            }

        }
    }


    private fun showConnectionPlan() {
        SharedPreferenceManager.write("iccid", data?.iccid)
        val intent = Intent(requireContext(), MyConnectPlanActivity::class.java).apply {
            putExtra("planType", planType)
            putExtra("deviceImie", imeiNo)
            putExtra("frompayment",false)
            putExtra("isPrepaidDevice", data?.isPrepaidDevice)
        }
        // The result comes back to onActivityResult with request code 2. This is unrelated to
        // requestFor.
        startActivityForResult(intent,2)
    }


    /**
     * From the main layout, clears the name fields and leaves the screen. From a sub-view, returns
     * to the vehicle layout and restores the device title.
     */
    fun setBackEvntData() {
        if (isMainLayout == true) {
            requireView().findViewById<EditText>(R.id.edtchangeName).text.clear()
            requireView().findViewById<TextView>(R.id.text_fullname).text = ""

            activity?.onBackPressed()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layoutMyVehicle).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutVhclInform).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutManual).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutConnOpn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textTitle).text = deviceName
            isMainLayout = true
        }
    }

    fun isInMainLayout(): Boolean {
        return isMainLayout!!
    }
}
