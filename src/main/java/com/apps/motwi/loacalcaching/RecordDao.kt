/*
 * Room access for locationRecord rows: read all of them, or insert one that replaces any row with
 * the same key.
 */
package com.apps.motwi.loacalcaching

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.apps.motwi.model.locationhistory.Record

@Dao
interface RecordDao {
    @Query("Select * from locationRecord")
    fun getAllRecord(): List<Record>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(record: Record)
}
