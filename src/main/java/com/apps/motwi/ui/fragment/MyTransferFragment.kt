/*
 * Shows a screen with two text entries, "request" and "history", that both open
 * ActivityTransferHistory, with a badge for the pending request count and dark or light theming.
 * onViewCreated starts SharedPreferenceManager, reads the dark mode flag and applies one of two
 * colour sets. It then fills the badge and attaches the click listeners. onResume refills the
 * badge from preferences. The helpers look views up through view!!, so they must only run while
 * the fragment's view exists, between onViewCreated and the view being destroyed.
 */
package com.apps.motwi.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.treansfer_request.Result
import com.apps.motwi.ui.activity.ActivityTransferHistory
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MyTransferFragment : Basefragment() {
    var data: Device?=null
    /**
     * Set only by getIntentData; reading it before the first call throws, because it is lateinit.
     */
    lateinit var count:String
    private var isDarkMode: Boolean? = null

    private val requestList=ArrayList<Result>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_transfer, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before any read, because the theme flag and the badge count both come from
        // these preferences.
        SharedPreferenceManager.init(requireContext())
        // The default is true, so a user who never saved a choice gets the dark theme.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        // Theming runs before the badge and listeners are set. Each branch only changes colours
        // and backgrounds, so this order does not affect behaviour.
        if (isDarkMode!!) {
            setDarkModeUI()
        } else {
            setWhiteModeUI()
        }
         getIntentData()

               setUi()

    }

    // Shows the pending request count badge, hidden for "0" and "-1"
    private fun getIntentData(){
        // Defaults to "0", which hides the badge when no count has been stored.
        count =SharedPreferenceManager.read("Count_In_Request", "0")!!
        // For example, a stored "3" makes the badge visible with the text 3. The values "0" and
        // "-1" both hide it; any other string is shown as it stands.
        if(count=="0") {
            view!!.findViewById<TextView>(R.id.mark).visibility = View.GONE
        }
        else if(count=="-1")
        {
            view!!.findViewById<TextView>(R.id.mark).visibility = View.GONE

        }
        else {
            view!!.findViewById<TextView>(R.id.mark).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.mark).text = count
        }

    }

    /**
     * Uses the light line drawable and white labels on a dark root background.
     */
    private fun setDarkModeUI() {
        // For Dark MOde
        view!!.findViewById<View>(R.id.lineMT).background =
            resources.getDrawable(R.drawable.bg_line_light)
        resources?.let {
            val color = it.getColor(R.color.dark_mbp)
            view!!.findViewById<LinearLayout>(R.id.root).setBackgroundColor(color)
        }

        val all_ht_trans_boxes =
            view!!.findViewById<LinearLayout>(R.id.layout_trans_data)
        all_ht_trans_boxes!!.background = context?.getDrawable(R.drawable.transparant_radious_dark_mbp)
        resources?.let {
            val color = it.getColor(R.color.white)
            view!!.findViewById<TextView>(R.id.txtTransreqst).setTextColor(color)

        }
        resources?.let {
            val color = it.getColor(R.color.white)
            view!!.findViewById<TextView>(R.id.txtTransHist).setTextColor(color)

        }

    }
    /**
     * Mirror of setDarkModeUI, with the dark line drawable and textLabel colour on the light
     * background.
     */
    private fun setWhiteModeUI() {
        // For WHite MOde

        resources?.let {
            val color = it.getColor(R.color.bg_mbp)
            view!!.findViewById<LinearLayout>(R.id.root).setBackgroundColor(color)
        }

        view!!.findViewById<View>(R.id.lineMT).background =
            resources.getDrawable(R.drawable.bg_line_dark)


        val all_ht_trans_boxes =
            view!!.findViewById<LinearLayout>(R.id.layout_trans_data)
        all_ht_trans_boxes!!.background = context?.getDrawable(R.drawable.transparant_radious_white)
        resources?.let {
            val color = it.getColor(R.color.textLabel)
            view!!.findViewById<TextView>(R.id.txtTransreqst).setTextColor(color)
        }
        resources?.let {
            val color = it.getColor(R.color.textLabel)
            view!!.findViewById<TextView>(R.id.txtTransHist).setTextColor(color)
        }
    }
    private fun setUi()
    {


        view!!.findViewById<TextView>(R.id.txtTransHist).setOnClickListener {
            // Both entries start the same activity and differ only in the boolean "For Request"
            // extra: false here, true for the request entry.
            val I=Intent(activity as Context?,ActivityTransferHistory::class.java)
            I.putExtra("For Request",false)
            activity?.startActivity(I)

        }
        view!!.findViewById<TextView>(R.id.txtTransreqst).setOnClickListener {
            val I=Intent(activity as Context?,ActivityTransferHistory::class.java)
            I.putExtra("For Request",true)
            activity?.startActivity(I)

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MyTransferFragment().apply {
                // Stores the two strings under ARG_PARAM1 and ARG_PARAM2 in the fragment
                // arguments.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Rereads the stored count on every resume, so a count changed in preferences while
        // another screen was in front shows when the user comes back.
        getIntentData()
    }

}
