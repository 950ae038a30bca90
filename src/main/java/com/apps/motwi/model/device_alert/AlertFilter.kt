/*
 * Holds one alert-filter choice (two date strings, an alarm type label and code, and a selection
 * flag) and makes it Parcelable so it can be passed between Android components. writeToParcel
 * stores the fields, and the Parcel constructor reads them back in the same fixed order.
 */
package com.apps.motwi.model.device_alert

import android.os.Parcel
import android.os.Parcelable

data class AlertFilter(
        val toDate: String,
        val formDate: String,
        val alramType: String,
        val alarmTypeCode: String,
        var isSelected: Boolean
) :
        Parcelable {
    /**
     * Reads must match writeToParcel's order exactly: four strings, then one byte; reordering
     * either side shifts every field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readByte() != 0.toByte()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toDate)
        parcel.writeString(formDate)
        parcel.writeString(alramType)
        parcel.writeString(alarmTypeCode)
        // The Boolean travels as a byte: true becomes 1, and any nonzero byte reads back as true.
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertFilter> {
        override fun createFromParcel(parcel: Parcel): AlertFilter {
            return AlertFilter(parcel)
        }

        override fun newArray(size: Int): Array<AlertFilter?> {
            return arrayOfNulls(size)
        }
    }
}
