/*
 * Writes location records as CSV: one header row, then one row per record with id, IMEI,
 * coordinates, acc as 1 only when true, and three times formatted by Utils.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.model.locationhistory.Record
import com.apps.motwi.utility.Utils
import com.github.doyaaaaaken.kotlincsv.client.ICsvFileWriter

internal class CsvRowWriter(private val list: List<Record>?) : Function1<ICsvFileWriter, Unit> {

    override fun invoke(csvFileWriter: ICsvFileWriter) {
        csvFileWriter.writeRow(listOf("ID", "IMEI", "latitude", "longitude", "acc", "generatedON", "createdON", "recievedON"))
        // A null list gives a file with only the header row.
        list?.forEach {


            val acc = if (it.acc == true) 1 else 0

            // dateTime, createdOn and receivedOn must be non-null; a null one throws and stops
            // writing the remaining rows.
            csvFileWriter.writeRow(listOf<Any?>(it.gpsid
                    , it.imei
                    , it.latitude
                    , it.longitude
                    , acc, Utils.convertTimeFromStringLastLocdebug(it.dateTime!!)
                    , Utils.convertTimeFromStringLastLocdebug(it.createdOn!!)
                    , Utils.convertTimeFromStringLastLocdebug(it.receivedOn!!)))
        }
    }
}
