/*
 * Loads the total-statistics Result for the screen's selected device from the local Room database
 * and writes its figures into the screen's TextViews. The loaded value goes into the shared Ref
 * holder before any view is touched, so whoever owns the same Ref sees it too. Each last-ride
 * metric is written to a pair of views with identical text: distance, average speed and maximum
 * speed go through Utils.convertIntoMiles when the miles preference is set, while driven time and
 * fuel are never converted and are written as they are. The totals block is formatted according to
 * the screen's isMBP flag, missing values fall back to fixed placeholder strings, and the screen's
 * GetLocalInfoTask is started at the end of every call.
 */
package com.apps.motwi.ui.activity

import android.text.Html
import android.util.Log
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.totalstatastics.Result
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * Function object over the details screen: every read and write below goes through the screen
 * passed to the constructor and the shared Ref, so an instance can be handed anywhere a
 * (ActivityStatsticsDetails) -> Unit lambda is expected.
 */
internal class InitObserverTotalDataAction(
    private val totalData: Ref.ObjectRef<Result?>,
    private val screen: ActivityStatsticsDetails
) : (ActivityStatsticsDetails) -> Unit {

    /**
     * Runs in a fixed order: query, log, fill views, start GetLocalInfoTask. The query result is
     * used in this same call, so the views show exactly what getTotalStatistic returned for
     * selectedDevice at this moment.
     */
    override fun invoke(activity: ActivityStatsticsDetails) {
        // Overwrites whatever the Ref held before; a null result leaves every view untouched and
        // goes straight to the task start at the end.
        totalData.element = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
            .MotwiDao()
            .getTotalStatistic(screen.selectedDevice)
        // Logs the Result's toString(), or the text null when nothing was found, under the
        // stateDetails tag.
        Log.d("stateDetails", totalData.element.toString())
        if (totalData.element != null) {
            // Distance block: a present lastRide fills both distance views from distanceCovered,
            // an absent one sets both to 0.0.
            if (totalData.element!!.lastRide != null) {
                // isMiles() yields a nullable Boolean and !! makes a null preference throw here;
                // the check is repeated for each unit-dependent metric below, so each one reads
                // the preference at that point.
                if (SharedPreferenceManager.isMiles()!!) {
                    // Locale.US fixes the decimal point, so 3.456 formats as "3.46" whatever the
                    // device locale; distanceCovered must be non-null because of its !!, and it is
                    // converted before formatting.
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textRidingDistance)
                        .text =
                        java.lang
                            .String
                            .format(
                                Locale.US,
                                "%.2f",
                                Utils.convertIntoMiles(
                                    totalData.element!!.lastRide?.
                                    distanceCovered!!
                                )
                            )

                    // textRidingDistance0 always receives the same string as textRidingDistance;
                    // every branch of this block writes both views, which keeps them in step.
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textRidingDistance0)
                        .text =
                        java.lang
                            .String
                            .format(
                                Locale.US,
                                "%.2f",
                                Utils.convertIntoMiles(
                                    totalData.element!!.lastRide?.
                                    distanceCovered!!
                                )
                            )
                }else{
                    // Kilometre path shows distanceCovered as stored, rounded to two decimals,
                    // with no conversion.
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textRidingDistance)
                        .text =
                        java.lang
                            .String
                            .format(
                                Locale.US,
                                "%.2f",
                                totalData.element!!.lastRide?.distanceCovered
                            )

                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textRidingDistance0)
                        .text =
                        java.lang
                            .String
                            .format(
                                Locale.US,
                                "%.2f",
                                totalData.element!!.lastRide?.distanceCovered
                            )
                }
            }else{
                // Without a last ride both distance views read 0.0, the same placeholder the fuel
                // and speed blocks use.
                screen.
                requireView()
                    . findViewById<TextView>(R.id.textRidingDistance)
                    .text =
                  "0.0"

                screen.
                requireView()
                    . findViewById<TextView>(R.id.textRidingDistance0)
                    .text =
                    "0.0"
            }
            // When lastRide is null, the riding time views are reset to "00:00:00".
            if (totalData.element!!.lastRide != null) {
               // Driven time needs both a last ride and a non-null drivenTimeSecond; the value is
               // widened to Long and formatted by Utils.formatTimeFullTimeStmap.
               if (totalData.element!!.lastRide!!.
                       drivenTimeSecond!=null){
                   screen.
                   requireView()
                       . findViewById<TextView>(R.id.textRidingTime)
                       .text =
                       totalData.element!!
                           .lastRide?.
                           drivenTimeSecond
                           ?.let { Utils.formatTimeFullTimeStmap(it.toLong()) }

                   // Second time view gets the same formatted text as textRidingTime.
                   screen.
                   requireView()
                       . findViewById<TextView>(R.id.textRidingTime0)
                       .text =
                       totalData.element!!
                           .lastRide?.drivenTimeSecond
                           ?.let { Utils.formatTimeFullTimeStmap(it.toLong()) }
               }else{
                   // A ride without driven seconds shows the same zero clock text as having no
                   // ride at all.
                   screen.
                   requireView()
                       . findViewById<TextView>(R.id.textRidingTime)
                       .text =
                       "00:00:00"

                   screen.
                   requireView()
                       . findViewById<TextView>(R.id.textRidingTime0)
                       .text =
                       "00:00:00"
               }

            } else {
                // No last ride: both time views reset to the clock-style placeholder.
                screen.
                requireView()
                    . findViewById<TextView>(R.id.textRidingTime)
                    .text =
                    "00:00:00"

                screen.
                requireView()
                    . findViewById<TextView>(R.id.textRidingTime0)
                    .text =
                    "00:00:00"
            }
            // When lastRide is null, the fuel consumption view is reset to "0.0".
            if (totalData.element!!.lastRide != null) {
                // Fuel is shown with two decimals regardless of the miles preference, and only in
                // a single view, unlike the paired metrics.
                if (totalData.element!!.lastRide!!.
                        fuel_consumption
                        !=null){
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textRidingFuelCons)
                        .text =
                        java.lang
                            .String
                            .format(
                                Locale.US,
                                "%.2f",
                                totalData.element!!
                                    .lastRide?.
                                fuel_consumption

                            )
                }else{
                    // A ride with null fuel_consumption shows 0.0.
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textRidingFuelCons)
                        .text =
                        "0.0"
                }

            } else {
                screen.
                requireView()
                    . findViewById<TextView>(R.id.textRidingFuelCons)
                    .text =
                    "0.0"
            }
            // A missing lastRide or a null avgSpeed resets both average speed views to "0.0".
            if (totalData.element!!.lastRide != null) {
                // Average speed requires a non-null avgSpeed and then branches on the unit
                // preference exactly like distance.
                if (totalData.element!!.lastRide!!.
                        avgSpeed
                        !=null){

                    // Miles path converts avgSpeed with the same Utils.convertIntoMiles helper
                    // used for distance before formatting.
                    if (SharedPreferenceManager.isMiles()!!) {
                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.textavgSpeed)
                            .text =
                            java.lang
                                .String
                                .format(
                                    Locale.US,
                                    "%.2f",
                                    Utils.convertIntoMiles(
                                        totalData.element
                                            ?.lastRide!!.
                                        avgSpeed!!
                                    )
                                )
                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.textavgSpeed0)
                            .text =
                            java.lang
                                .String
                                .format(
                                    Locale.US,
                                    "%.2f",
                                    Utils.convertIntoMiles(
                                        totalData.element
                                            ?.lastRide!!.
                                        avgSpeed!!
                                    )
                                )
                    }else {
                        // Kilometre path formats avgSpeed as stored; e.g. 42.0 appears as "42.00"
                        // in both average-speed views.
                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.textavgSpeed)
                            .text =
                            java.lang
                                .String
                                .format(
                                    Locale.US,
                                    "%.2f",
                                    totalData.element!!
                                        .lastRide?.
                                    avgSpeed
                                )
                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.textavgSpeed0)
                            .text =
                            java.lang
                                .String
                                .format(
                                    Locale.US,
                                    "%.2f",
                                    totalData.element
                                        ?.lastRide
                                        ?.avgSpeed

                                )
                    }


                }else{
                    // Null avgSpeed: both average-speed views read 0.0.
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textavgSpeed)
                        .text =
                        "0.0"
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textavgSpeed0)
                        .text =
                        "0.0"
                }

            }else{
                screen.
                requireView()
                    . findViewById<TextView>(R.id.textavgSpeed)
                    .text =
                    "0.0"
                screen.
                requireView()
                    . findViewById<TextView>(R.id.textavgSpeed0)
                    .text =
                    "0.0"
            }
            if (totalData.element!!.lastRide != null) {
                // Maximum speed follows the same checks as average speed and writes into
                // textmaxTime and textmaxTime0.
                if (totalData.element!!.lastRide!!.
                        maxSpeed
                        !=null){

                    if (SharedPreferenceManager.
                            isMiles()!!){
                        // Miles path: maxSpeed is converted before two-decimal formatting, the !!
                        // requiring a non-null value.
                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.textmaxTime)
                            .text =
                            java.lang
                                .String
                                .format(
                                    Locale.US,
                                    "%.2f",
                                    Utils.convertIntoMiles(
                                        totalData.element
                                            ?.lastRide
                                            ?.
                                            maxSpeed!!
                                    )
                                )

                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.textmaxTime0)
                            .text =
                            java.lang
                                .String
                                .format(
                                    Locale.US,
                                    "%.2f",
                                    Utils.convertIntoMiles(
                                        totalData.element
                                            ?.lastRide
                                            ?.
                                            maxSpeed!!
                                    )
                                )
                    }else{
                        // Kilometre path shows maxSpeed as stored with two decimals.
                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.textmaxTime)
                            .text =
                            java.lang
                                .String
                                .format(
                                    Locale.US,
                                    "%.2f",
                                    totalData.element
                                        ?.lastRide
                                        ?.maxSpeed

                                )

                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.textmaxTime0)
                            .text =
                            java.lang
                                .String
                                .format(
                                    Locale.US,
                                    "%.2f",
                                    totalData.element
                                        ?.lastRide
                                        ?.maxSpeed
                                )
                    }

                }else {
                    // Null maxSpeed resets both views to 0.0; the outer else does the same when
                    // there is no last ride.
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textmaxTime)
                        .text =
                        "0.0"

                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textmaxTime0)
                        .text =
                        "0.0"
                }
            } else {
                screen.
                requireView()
                    . findViewById<TextView>(R.id.textmaxTime)
                    .text =
                    "0.0"

                screen.
                requireView()
                    . findViewById<TextView>(R.id.textmaxTime0)
                    .text =
                    "0.0"
            }

            // isMBP is a nullable Boolean read with !!; true selects unit-aware totals with
            // calculateTimeMBP and a 00:00:00 fallback, false always shows kilometres with
            // calculateTime and a "0.0m" fallback.
            if (screen.isMBP!!) {
                if (totalData.element!!.totalDistance != null) {

                    if (SharedPreferenceManager.isMiles()!!) {

                        // Wraps the number in bold HTML; a converted value of 7.5 becomes "<b>
                        // 7.50</b> mi ", which Html.fromHtml renders as a bold 7.50 followed by
                        // mi.
                        val splitText =
                            "<b> " +java.lang
                                .String.format(
                                Locale.US, "%.2f", Utils
                                    .convertIntoMiles(totalData.element
                                        ?.totalDistance!!)
                            ) +
                                    "</b> mi "
                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.text_totalDistance)
                            .text = Html.fromHtml(splitText)
                    }else {
                        // Same markup with the stored value and a km suffix.
                        val splitText =
                            "<b> " +java.lang
                                .String.format(
                                Locale.US,
                                "%.2f",
                                totalData.element?.totalDistance
                            ) +
                                    "</b> km "
                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.text_totalDistance)
                            .text = Html.fromHtml(splitText)
                    }
                } else {

                    // A missing total distance still shows the unit chosen by the preference, e.g.
                    // a bold 0.0 followed by mi.
                    if (SharedPreferenceManager.isMiles()!!) {
                        val splitText =
                            "<b> 0.0</b> mi "
                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.text_totalDistance)
                            .text = Html.fromHtml(splitText)
                    }else {
                        val splitText =
                            "<b> 0.0</b> km "
                        screen.
                        requireView()
                            . findViewById<TextView>(R.id.text_totalDistance)
                            .text = Html.fromHtml(splitText)
                    }

                }


                // Total driven seconds are narrowed with toInt() before UtilsJva.calculateTimeMBP
                // formats them.
                if (totalData.element!!.totalDrivenSecond != null) {
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textTotalRide)
                        .text =
                        totalData.element
                            ?.totalDrivenSecond
                            ?.toInt()
                            ?.let { UtilsJva.calculateTimeMBP(it) }
                } else {
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textTotalRide)
                        .text =
                        "00:00:00"
                }
            } else {
                // This branch ignores the miles preference: totalDistance is always shown as
                // stored with a km suffix, so 12.5 renders as a bold 12.50 followed by km.
                if (totalData.element!!.totalDistance != null) {
                    val splitText =
                        "<b> " +java.lang
                            .String.format(
                            Locale.US,
                            "%.2f",
                            totalData.element!!.totalDistance
                        ) +
                                "</b> km "
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.text_totalDistance)
                        .text = Html.fromHtml(splitText)
                } else {
                    // Missing total distance gives the fixed bold 0.0 km text.
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.text_totalDistance)
                        .text = Html.fromHtml("<b> 0.0</b> km ")
                }
                // UtilsJva.calculateTime formats the total here, again after toInt(), and the
                // fallback is "0.0m" rather than a clock string.
                if (totalData.element!!.totalDrivenSecond != null) {
                    screen.requireView().findViewById<TextView>(
                        R.id.textTotalRide
                    )
                        .text =
                        totalData.element
                            ?.totalDrivenSecond
                            ?.toInt()
                            ?.let { UtilsJva.calculateTime(it) }
                } else {
                    screen.
                    requireView()
                        . findViewById<TextView>(R.id.textTotalRide)
                        .text =
                        "0.0m"
                }
            }
            // Logs totalDrivenSecond under the totalDriven tag, or null when it is missing.
            android.util.Log.d("totalDriven", totalData.element?.totalDrivenSecond.toString())

            // The date view is written only when startTimestamp is present, widened to Long and
            // formatted by Utils.convertFromtimeStampLastRide; a ride with a null timestamp leaves
            // the view's earlier text in place, and no ride at all sets it to 0.0.
            if (totalData.element!!.lastRide != null) {
                if (totalData.element!!.lastRide!!.startTimestamp != null) {
                    screen.requireView().findViewById<TextView>(
                        R.id.textLastRideDate
                    )
                        .text =
                        totalData.element?.lastRide?.startTimestamp?.toLong()?.
                        let { Utils
                            .convertFromtimeStampLastRide(it)
                        }
                }
            } else {
                screen.
                requireView()
                    . findViewById<TextView>(R.id.textLastRideDate)
                    .text =
                    "0.0"
            }

        }
        // Started on every call, including when no statistic was found, and only after all the
        // view writes above have run.
        screen.GetLocalInfoTask().execute()
    }
}
