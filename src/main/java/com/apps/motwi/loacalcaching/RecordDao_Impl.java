/*
 * Saves location records one at a time and reads them all back, mapping each Record to a row of
 * location_records through Room. The insertion adapter built in the constructor is reused by
 * insertRecord, which runs each insert in its own transaction. getAllRecord scans the whole table
 * and rebuilds one Record per row. Every column except id is handled as nullable, so values are
 * null-checked on the write path, and on the read path except imei, which getString returns as is.
 */
package com.apps.motwi.loacalcaching;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.motwi.model.locationhistory.Record;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDao_Impl implements RecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Record> __insertionAdapterOfRecord;

  public RecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord = new EntityInsertionAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 passes through nullif and is stored as NULL, and a row clashing on a unique
        // or primary key replaces the old one. The generatedON column holds getDateTime, and the
        // read path maps it back to that same field.
        return "INSERT OR REPLACE INTO `location_records` (`id`,`gpsid`,`imei`,`longitude`,`latitude`,`heading`,`acc`,`generatedON`,`createdON`,`receivedON`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        // id is a primitive and is always bound; 0 is the value that nullif turns into NULL.
        stmt.bindLong(1, value.getId());
        if (value.getGpsid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGpsid());
        }
        if (value.getImei() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImei());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLatitude());
        }
        if (value.getHeading() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getHeading());
        }
        // acc has three states: null is stored as NULL, true as 1 and false as 0, so an unknown
        // value stays distinct from false.
        final Integer _tmp;
        if (value.getAcc() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAcc() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getDateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDateTime());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCreatedOn());
        }
        if (value.getReceivedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getReceivedOn());
        }
      }
    };
  }

  @Override
  public void insertRecord(final Record record) {
    __db.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction after the suspending-transaction check, so a
    // failed insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Record> getAllRecord() {
    // No ORDER BY, so records come back in SQLite's scan order, not necessarily sorted by any time
    // column; an empty table gives an empty list.
    final String _sql = "SELECT * FROM location_records";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGpsid = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsid");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "acc");
      // The Java field for generatedON is dateTime, so renaming either side must keep this lookup
      // and the insert's column list in step.
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedON");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdON");
      final int _cursorIndexOfReceivedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedON");
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpGpsid;
        // Nullable numeric columns are tested with isNull first, so NULL stays null instead of
        // being read as a number.
        if (_cursor.isNull(_cursorIndexOfGpsid)) {
          _tmpGpsid = null;
        } else {
          _tmpGpsid = _cursor.getInt(_cursorIndexOfGpsid);
        }
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Integer _tmpHeading;
        if (_cursor.isNull(_cursorIndexOfHeading)) {
          _tmpHeading = null;
        } else {
          _tmpHeading = _cursor.getInt(_cursorIndexOfHeading);
        }
        final Boolean _tmpAcc;
        final Integer _tmp;
        // NULL reads back as null, 0 as false, and any other value as true.
        if (_cursor.isNull(_cursorIndexOfAcc)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAcc);
        }
        if (_tmp == null) {
          _tmpAcc = null;
        } else {
          _tmpAcc = _tmp != 0;
        }
        final Long _tmpDateTime;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDateTime = null;
        } else {
          _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        }
        final Long _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        final Long _tmpReceivedOn;
        if (_cursor.isNull(_cursorIndexOfReceivedOn)) {
          _tmpReceivedOn = null;
        } else {
          _tmpReceivedOn = _cursor.getLong(_cursorIndexOfReceivedOn);
        }
        _item = new Record(_tmpId,_tmpGpsid,_tmpImei,_tmpLongitude,_tmpLatitude,_tmpHeading,_tmpAcc,_tmpDateTime,_tmpCreatedOn,_tmpReceivedOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are released in finally even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
