/*
 * Shows the profile of one nearby friend. The launching Intent supplies a serialized Result and
 * the viewer's coordinates. onCreate applies a dark or light palette taken from shared preferences
 * and then calls getBundle. getBundle fills in the name, the vehicle, a reverse-geocoded address
 * and the distance, all taken from the first device entry. The click listeners read the same
 * userDetails to open SMS, the dialer or a private chat, so getBundle must run before any click.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import com.apps.motwi.R
import com.apps.motwi.model.ChatMessage
import com.apps.motwi.model.ChatUser
import com.apps.motwi.model.nearFriends.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_near_friends.*
import java.util.Locale

class NearFriendsActivity : BaseActivity() {
    /**
     * The viewer's own position, read from the Intent; it stays 0.0 when an extra is absent.
     */
    private var userlat = 0.0
    private var userlong = 0.0
    private var isDarkmode: Boolean? = false

    /**
     * Reading this before getBundle assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var userDetails: Result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_near_friends)

        // The default is true, so the dark palette applies when the preference was never saved.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        if (isDarkmode!!) {
            /*Dark themes*/
            layCordinate.backgroundTintList = resources.getColorStateList(R.color.dark_mbp_title)
            ll_back.backgroundTintList = resources.getColorStateList(R.color.dark_mbp_title)
            img_back.backgroundTintList = resources.getColorStateList(R.color.textLabel)
            txt_name.setTextColor(resources.getColorStateList(R.color.white))
            txt_vehicle.setTextColor(resources.getColorStateList(R.color.white))
            txt_distance_lbl.setTextColor(resources.getColorStateList(R.color.white))
            txt_distance_from_you.setTextColor(resources.getColorStateList(R.color.white))
            txt_c_address_lbl.setTextColor(resources.getColorStateList(R.color.white))
            txt_c_address.setTextColor(resources.getColorStateList(R.color.white))
        } else {
            /*Light themes*/
            layCordinate.backgroundTintList = resources.getColorStateList(R.color.white)
            ll_back.backgroundTintList = resources.getColorStateList(R.color.white)
            img_back.backgroundTintList = resources.getColorStateList(R.color.black)
            txt_name.setTextColor(resources.getColorStateList(R.color.textLabel))
            txt_vehicle.setTextColor(resources.getColorStateList(R.color.textLabel))
            txt_distance_lbl.setTextColor(resources.getColorStateList(R.color.textLabel))
            txt_distance_from_you.setTextColor(resources.getColorStateList(R.color.textLabel))
            txt_c_address_lbl.setTextColor(resources.getColorStateList(R.color.textLabel))
            txt_c_address.setTextColor(resources.getColorStateList(R.color.textLabel))
        }


        // This must follow setContentView because getBundle writes into the inflated views.
        getBundle()

        img_mail.setOnClickListener {
            val phoneNo = userDetails.contact
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("sms:$phoneNo")
            }
            startActivity(intent)
        }

        img_msg.setOnClickListener {
            val msg = ChatMessage()
            val user = ChatUser()
            user.firstName = userDetails.firstName
            user.avatarUrl = userDetails.profilePic
            // admin_user_id must be non-null; the Int is widened to Long.
            user.id = userDetails.admin_user_id!!.toLong()
            msg.chatUser = user
            // Only chatUser is set on the message; the chat screen receives it under the key
            // "fcm_msg_model".
            startActivity(Intent(this, ActivityPrivateChat::class.java)
                    .putExtra("fcm_msg_model", msg)
            )

        }

        img_call.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number already filled in but does not place
            // the call.
            startActivity(
                    Intent(Intent.ACTION_DIAL).setData(
                            Uri.parse(
                                    "tel:" + userDetails.contact
                            )
                    )
            )
        }

        img_back.setOnClickListener {
            finish()
        }
    }

    private fun getBundle() {
        // The extra must hold a Result, or the cast throws.
        userDetails = intent.getSerializableExtra("userDetails") as Result
        userlat = intent.getDoubleExtra("userlat", 0.0)
        userlong = intent.getDoubleExtra("userlong", 0.0)

        if (!userDetails.profilePic.isNullOrEmpty()) {
            Glide.with(this).load(userDetails.profilePic).into(cir_friend_image)
        } else {
            txt_short_name.text = Utils.getShortName(userDetails.firstName!!)
            cir_friend_image.setColorFilter(Utils.randomColor())
        }

        txt_name.text = userDetails.firstName
        // Only the first device is used, so devices must hold at least one entry.
        txt_vehicle.text = userDetails.devices!!.get(0).vehicle_name

        // The first device's latitude and longitude must both be non-null here.
        txt_c_address.text = getAddress(userDetails.devices!!.get(0).latitude!!, userDetails.devices!!.get(0).longitude!!)
        // The text reads like "111.2 km from you".
        txt_distance_from_you.text = distance(userlat, userlong, userDetails.devices!!.get(0).latitude, userDetails.devices!!.get(0).longitude) + " km from you"

    }

    private fun getAddress(lat: Double, lng: Double): String {
        val geoCoder = Geocoder(this, Locale.getDefault())
        // One result at most is requested; when nothing is found, the method returns an empty
        // string.
        val address = geoCoder.getFromLocation(lat, lng, 1)

        var cityName = ""
        if (address != null && !address.isEmpty()) {

            val city: String = address[0].locality ?: ""
            val state: String = address[0].adminArea ?: ""
            val country: String = address[0].countryName ?: ""
            val subLocality: String = address[0].featureName ?: ""

            // Missing parts leave empty slots, e.g. ",,State,Country" when only state and country
            // are known.
            cityName = "$subLocality,$city,$state,$country"


        }
        return cityName

    }

    // Great-circle distance via the spherical law of cosines; 69.09 miles per degree of arc
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): String {
        val theta = lon1 - lon2;
        var dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Rounding can push the cosine slightly past ±1, which would make acos return NaN;
        // clamping keeps it finite.
        dist = Math.acos(dist.coerceIn(-1.0, 1.0));
        dist = rad2deg(dist);
        // One degree of arc becomes 69.09 miles and then, times 1.609344, about 111.19 km. For
        // example, (0,0) to (0,1) gives "111.2".
        dist = dist * 69.09;
        dist *= 1.609344;
        // One decimal place in the default locale, so the decimal separator may be a comma.
        return String.format("%.1f", dist);
    }

    private fun deg2rad(deg: Double) = deg * Math.PI / 180.0;
    private fun rad2deg(rad: Double) = rad * 180.0 / Math.PI;
}
