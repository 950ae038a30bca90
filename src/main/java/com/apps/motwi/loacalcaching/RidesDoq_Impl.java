/*
 * Stores ride records in the SQLite table rideInfo_table through Room, implementing RidesDoq over
 * the single RoomDatabase given to the constructor. Writes go through an INSERT OR REPLACE adapter
 * or one of six reusable statements, and each call binds its values and runs inside its own
 * transaction, so it either commits fully or rolls back. One RideIFoTypeConverter turns the route
 * list and ride details into text columns on the way in and parses them back on the way out. Reads
 * select a device's rows by deviceImei and rebuild each Ride column by column, keeping NULL
 * numbers as null. Bulk deletes match rows by deviceImei, and the address and route updates match
 * them by rideId.
 */
package com.apps.motwi.loacalcaching;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.motwi.model.rides.RideListInfoModel.Ride;
import com.apps.motwi.model.rides.RideListInfoModel.Ride.Latlong;
import com.apps.motwi.model.rides.RideListInfoModel.Ride.RideInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is set in the constructor and never reassigned, so one instance serves all calls on
 * its database. Each SharedSQLiteStatement field hands out a compiled statement that a method must
 * acquire, bind, run and then release, in that order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RidesDoq_Impl implements RidesDoq {
  // Database that every statement and query runs against; it also supplies the begin, success and
  // end calls that wrap each write.
  private final RoomDatabase __db;

  // Binds one Ride into the 26-parameter INSERT OR REPLACE and executes it once for each element
  // of the list passed to insert.
  private final EntityInsertionAdapter<Ride> __insertionAdapterOfRide;

  // One converter instance serves both directions, so text written by bind and updateCoordinate is
  // the same form that toLatLongList and toRideInfo parse on reads.
  private final RideIFoTypeConverter __rideIFoTypeConverter = new RideIFoTypeConverter();

  // Removes every row whose deviceImei equals the single bound value.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRidesInfoAll;

  // Overwrites only the serialized route column of rows matching a rideId; the other columns stay
  // untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCoordinate;

  // Overwrites only startAddress of rows matching a rideId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStart;

  // Overwrites only endAddress of rows matching a rideId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnd;

  // Takes no parameters and trims the table down to one row per rideId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDuplicate;

  // Takes a device and a count, and removes that many of the device's earliest rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAbove100;

  // Only builds statement objects here; no SQL runs against the database until one of the methods
  // below is called.
  public RidesDoq_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRide = new EntityInsertionAdapter<Ride>(__db) {
      @Override
      public String createQuery() {
        // Parameter positions follow this column list exactly, and bind relies on that. An id of 0
        // is sent through nullif as NULL, so a new Ride is not stored under key 0. An existing row
        // that conflicts with the insert is replaced as a whole, not merged.
        return "INSERT OR REPLACE INTO `rideInfo_table` (`id`,`latlong`,`rideInfo`,`deviceImei`,`startAddress`,`fuel_consumption`,`endAddress`,`avgSpeed`,`distanceCovered`,`drivenTime`,`drivenTimeSecond`,`endTime`,`endTimestamp`,`idealTime`,`idealTimeSecond`,`maxSpeed`,`rideId`,`startTime`,`startTimestamp`,`totalTime`,`userName`,`isSelected`,`vehiclePlateNo`,`mergeId`,`mergeRideIds`,`merged`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ride value) {
        // The id is bound as a long, so 0 here is what nullif turns into NULL.
        stmt.bindLong(1, value.getId());
        // The route list is stored as one text column; a null result from the converter is written
        // as NULL.
        final String _tmp = __rideIFoTypeConverter.fromLatLongList(value.getLatlong());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __rideIFoTypeConverter.fromRideInfo(value.getRideInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // From here on, each nullable string or boxed number is bound as NULL when null. Passing a
        // null wrapper straight to bindLong or bindDouble would unbox it and throw a
        // NullPointerException, so every one is checked first.
        if (value.getDeviceImei() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceImei());
        }
        if (value.getStartAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartAddress());
        }
        if (value.getFuel_consumption() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFuel_consumption());
        }
        if (value.getEndAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndAddress());
        }
        if (value.getAvgSpeed() == null) {
          stmt.bindNull(8);
        } else {
          // Speeds and distance go in as REAL; the read path checks isNull before getDouble so a
          // stored NULL comes back as null.
          stmt.bindDouble(8, value.getAvgSpeed());
        }
        if (value.getDistanceCovered() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getDistanceCovered());
        }
        if (value.getDrivenTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDrivenTime());
        }
        if (value.getDrivenTimeSecond() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDrivenTimeSecond());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndTime());
        }
        if (value.getEndTimestamp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getEndTimestamp());
        }
        if (value.getIdealTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIdealTime());
        }
        if (value.getIdealTimeSecond() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getIdealTimeSecond());
        }
        if (value.getMaxSpeed() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getMaxSpeed());
        }
        if (value.getRideId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getRideId());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStartTime());
        }
        if (value.getStartTimestamp() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getStartTimestamp());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTotalTime());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUserName());
        }
        // The two booleans are stored as 1 or 0 because SQLite has no boolean type; reads treat
        // any nonzero value as true.
        final int _tmp_2 = value.isSelected() ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
        if (value.getVehiclePlateNo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVehiclePlateNo());
        }
        if (value.getMergeId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getMergeId());
        }
        if (value.getMergeRideIds() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMergeRideIds());
        }
        final int _tmp_3 = value.getMerged() ? 1 : 0;
        stmt.bindLong(26, _tmp_3);
      }
    };
    // Binding null here yields deviceImei=NULL, which SQL never treats as true, so such a call
    // deletes nothing.
    this.__preparedStmtOfDeleteRidesInfoAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rideInfo_table WHERE  deviceImei=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCoordinate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with this rideId receives the new route. If deleteDuplicate has not run, all
        // copies of the ride are updated together.
        final String _query = "UPDATE  rideInfo_table SET latlong=? WHERE rideId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE  rideInfo_table SET startAddress=? WHERE rideId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnd = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE  rideInfo_table SET endAddress=? WHERE rideId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDuplicate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Within each rideId group only the row with the smallest id survives. For example, ids 3,
        // 7 and 9 sharing rideId 42 leave just id 3. Rows whose rideId is NULL form one group of
        // their own and are also cut to one row.
        final String _query = "DELETE FROM rideInfo_table WHERE  id NOT IN(SELECT MIN(id) from rideInfo_table GROUP BY rideId)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAbove100 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery sorts the device's rows by ascending startTimestamp and keeps the first n
        // ids; those rows are deleted. SQLite sorts NULL timestamps first, so those rows go before
        // any dated ones. A limit of 0 deletes nothing, and a negative limit means no bound, so
        // every row of that device goes.
        final String _query = "DELETE FROM rideInfo_table WHERE  id  IN(SELECT id from rideInfo_table WHERE  deviceImei=? ORDER BY startTimestamp  LIMIT ?)";
        return _query;
      }
    };
  }

  // The whole list is written in one transaction. If any row fails to insert, none of the list is
  // kept. An empty list commits nothing.
  @Override
  public void insertRidesInfo(final List<Ride> ridesInfo) {
    // This Room check throws if the blocking call is made from inside a coroutine-based
    // transaction on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes each Ride in list order, so a later element with the same
      // key replaces an earlier one.
      __insertionAdapterOfRide.insert(ridesInfo);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful ran; an exception thrown from insert skips it and
      // the batch is rolled back.
      __db.endTransaction();
    }
  }

  // Removes every ride stored for the given device in one statement; a null imei matches no rows.
  @Override
  public void deleteRidesInfoAll(final String imei) {
    __db.assertNotSuspendingTransaction();
    // Binding happens on the acquired statement before the transaction opens; the statement's SQL
    // has exactly one placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRidesInfoAll.acquire();
    int _argIndex = 1;
    if (imei == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imei);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when the delete throws, so the next caller can reuse
      // the statement.
      __preparedStmtOfDeleteRidesInfoAll.release(_stmt);
    }
  }

  // Replaces the stored route of a ride. The list goes through the same converter the insert uses,
  // so getRidesInfo can parse it back. A null rideId matches no rows.
  @Override
  public void updateCoordinate(final ArrayList<Latlong> latlong, final Integer rideId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCoordinate.acquire();
    int _argIndex = 1;
    // A null result from the converter clears the column to NULL rather than skipping the update.
    final String _tmp = __rideIFoTypeConverter.fromLatLongList(latlong);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The second placeholder is the WHERE rideId value; the index order must match the UPDATE
    // text.
    _argIndex = 2;
    if (rideId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, rideId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCoordinate.release(_stmt);
    }
  }

  // Sets the start address of every row carrying this rideId; a null address is stored as NULL,
  // and a null rideId updates nothing.
  @Override
  public void updateStart(final String startAddress, final Integer rideId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStart.acquire();
    int _argIndex = 1;
    if (startAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startAddress);
    }
    _argIndex = 2;
    if (rideId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, rideId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStart.release(_stmt);
    }
  }

  // Sets the end address in the same way as updateStart; a null endAddress clears the column.
  @Override
  public void updateEnd(final String endAddress, final Integer rideId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnd.acquire();
    int _argIndex = 1;
    if (endAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endAddress);
    }
    _argIndex = 2;
    if (rideId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, rideId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnd.release(_stmt);
    }
  }

  // Runs the per-rideId trim in its own transaction; calling it again when no duplicates remain
  // deletes nothing.
  @Override
  public void deleteDuplicate() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDuplicate.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDuplicate.release(_stmt);
    }
  }

  // Deletes the given number of oldest rides for one device. For example, with 130 rows and limit
  // 30, the 30 with the earliest startTimestamp are removed and 100 remain.
  @Override
  public void deleteAbove100(final String deviceImei, final int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAbove100.acquire();
    int _argIndex = 1;
    if (deviceImei == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceImei);
    }
    _argIndex = 2;
    // The int limit is widened to a long for binding; the subquery reads it as the LIMIT value.
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAbove100.release(_stmt);
    }
  }

  // Returns a device's rides by reading every column of each matching row into a new Ride. There
  // is no ORDER BY, so list order is whatever SQLite yields. A null deviceImei matches nothing and
  // gives an empty list.
  @Override
  public List<Ride> getRidesInfo(final String deviceImei) {
    final String _sql = "SELECT * from rideInfo_table WHERE  deviceImei=?";
    // Takes a pooled query object sized for one argument; it must be released in the finally block
    // below to go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceImei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceImei);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag returns the live cursor without copying it first, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, not per row. A column missing from the result
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatlong = CursorUtil.getColumnIndexOrThrow(_cursor, "latlong");
      final int _cursorIndexOfRideInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "rideInfo");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
      final int _cursorIndexOfFuelConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_consumption");
      final int _cursorIndexOfEndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "endAddress");
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
      final int _cursorIndexOfDistanceCovered = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceCovered");
      final int _cursorIndexOfDrivenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drivenTime");
      final int _cursorIndexOfDrivenTimeSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "drivenTimeSecond");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
      final int _cursorIndexOfIdealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "idealTime");
      final int _cursorIndexOfIdealTimeSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "idealTimeSecond");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "rideId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfVehiclePlateNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclePlateNo");
      final int _cursorIndexOfMergeId = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeId");
      final int _cursorIndexOfMergeRideIds = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeRideIds");
      final int _cursorIndexOfMerged = CursorUtil.getColumnIndexOrThrow(_cursor, "merged");
      // Sized from the row count so the list does not need to grow while rows are added.
      final List<Ride> _result = new ArrayList<Ride>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ride _item;
        final int _tmpId;
        // id is a non-null int in Ride, read without an isNull check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final ArrayList<Latlong> _tmpLatlong;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLatlong);
        // The column text, which is null for a NULL column, goes straight to the converter;
        // whatever it returns becomes the Ride's route list.
        _tmpLatlong = __rideIFoTypeConverter.toLatLongList(_tmp);
        final RideInfo _tmpRideInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRideInfo);
        _tmpRideInfo = __rideIFoTypeConverter.toRideInfo(_tmp_1);
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final String _tmpStartAddress;
        _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
        final String _tmpFuel_consumption;
        _tmpFuel_consumption = _cursor.getString(_cursorIndexOfFuelConsumption);
        final String _tmpEndAddress;
        _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
        final Double _tmpAvgSpeed;
        // Each boxed number checks isNull first so that a stored NULL stays null instead of
        // becoming a number.
        if (_cursor.isNull(_cursorIndexOfAvgSpeed)) {
          _tmpAvgSpeed = null;
        } else {
          _tmpAvgSpeed = _cursor.getDouble(_cursorIndexOfAvgSpeed);
        }
        final Double _tmpDistanceCovered;
        if (_cursor.isNull(_cursorIndexOfDistanceCovered)) {
          _tmpDistanceCovered = null;
        } else {
          _tmpDistanceCovered = _cursor.getDouble(_cursorIndexOfDistanceCovered);
        }
        final String _tmpDrivenTime;
        _tmpDrivenTime = _cursor.getString(_cursorIndexOfDrivenTime);
        final Integer _tmpDrivenTimeSecond;
        if (_cursor.isNull(_cursorIndexOfDrivenTimeSecond)) {
          _tmpDrivenTimeSecond = null;
        } else {
          _tmpDrivenTimeSecond = _cursor.getInt(_cursorIndexOfDrivenTimeSecond);
        }
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final Long _tmpEndTimestamp;
        if (_cursor.isNull(_cursorIndexOfEndTimestamp)) {
          _tmpEndTimestamp = null;
        } else {
          _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
        }
        final String _tmpIdealTime;
        _tmpIdealTime = _cursor.getString(_cursorIndexOfIdealTime);
        final Integer _tmpIdealTimeSecond;
        if (_cursor.isNull(_cursorIndexOfIdealTimeSecond)) {
          _tmpIdealTimeSecond = null;
        } else {
          _tmpIdealTimeSecond = _cursor.getInt(_cursorIndexOfIdealTimeSecond);
        }
        final Double _tmpMaxSpeed;
        if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null;
        } else {
          _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        }
        final Integer _tmpRideId;
        if (_cursor.isNull(_cursorIndexOfRideId)) {
          _tmpRideId = null;
        } else {
          _tmpRideId = _cursor.getInt(_cursorIndexOfRideId);
        }
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final Long _tmpStartTimestamp;
        if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
          _tmpStartTimestamp = null;
        } else {
          _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        }
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final boolean _tmpIsSelected;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
        // Any nonzero stored value reads as true, matching the 1 or 0 written by bind.
        _tmpIsSelected = _tmp_2 != 0;
        final String _tmpVehiclePlateNo;
        _tmpVehiclePlateNo = _cursor.getString(_cursorIndexOfVehiclePlateNo);
        final Integer _tmpMergeId;
        if (_cursor.isNull(_cursorIndexOfMergeId)) {
          _tmpMergeId = null;
        } else {
          _tmpMergeId = _cursor.getInt(_cursorIndexOfMergeId);
        }
        final String _tmpMergeRideIds;
        _tmpMergeRideIds = _cursor.getString(_cursorIndexOfMergeRideIds);
        final boolean _tmpMerged;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMerged);
        _tmpMerged = _tmp_3 != 0;
        // Constructor arguments must follow the Ride constructor's parameter order; a swap between
        // two fields of the same type would compile but mix up values.
        _item = new Ride(_tmpId,_tmpLatlong,_tmpRideInfo,_tmpDeviceImei,_tmpStartAddress,_tmpFuel_consumption,_tmpEndAddress,_tmpAvgSpeed,_tmpDistanceCovered,_tmpDrivenTime,_tmpDrivenTimeSecond,_tmpEndTime,_tmpEndTimestamp,_tmpIdealTime,_tmpIdealTimeSecond,_tmpMaxSpeed,_tmpRideId,_tmpStartTime,_tmpStartTimestamp,_tmpTotalTime,_tmpUserName,_tmpIsSelected,_tmpVehiclePlateNo,_tmpMergeId,_tmpMergeRideIds,_tmpMerged);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every ride stored for the given device. A null imei returns an empty list.
  @Override
  public List<Ride> getRidesInfoAll(final String imei) {
    // Uses the same SELECT text and binding as getRidesInfo, so both return the same rows for the
    // same device.
    final String _sql = "SELECT * from rideInfo_table WHERE  deviceImei=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is uncopied and cannot be cancelled; it stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatlong = CursorUtil.getColumnIndexOrThrow(_cursor, "latlong");
      final int _cursorIndexOfRideInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "rideInfo");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
      final int _cursorIndexOfFuelConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_consumption");
      final int _cursorIndexOfEndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "endAddress");
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
      final int _cursorIndexOfDistanceCovered = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceCovered");
      final int _cursorIndexOfDrivenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drivenTime");
      final int _cursorIndexOfDrivenTimeSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "drivenTimeSecond");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
      final int _cursorIndexOfIdealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "idealTime");
      final int _cursorIndexOfIdealTimeSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "idealTimeSecond");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "rideId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfVehiclePlateNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclePlateNo");
      final int _cursorIndexOfMergeId = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeId");
      final int _cursorIndexOfMergeRideIds = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeRideIds");
      final int _cursorIndexOfMerged = CursorUtil.getColumnIndexOrThrow(_cursor, "merged");
      // Pre-sized from getCount; the loop adds one Ride per row.
      final List<Ride> _result = new ArrayList<Ride>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ride _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final ArrayList<Latlong> _tmpLatlong;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLatlong);
        _tmpLatlong = __rideIFoTypeConverter.toLatLongList(_tmp);
        final RideInfo _tmpRideInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRideInfo);
        _tmpRideInfo = __rideIFoTypeConverter.toRideInfo(_tmp_1);
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final String _tmpStartAddress;
        _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
        final String _tmpFuel_consumption;
        _tmpFuel_consumption = _cursor.getString(_cursorIndexOfFuelConsumption);
        final String _tmpEndAddress;
        _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
        final Double _tmpAvgSpeed;
        if (_cursor.isNull(_cursorIndexOfAvgSpeed)) {
          _tmpAvgSpeed = null;
        } else {
          _tmpAvgSpeed = _cursor.getDouble(_cursorIndexOfAvgSpeed);
        }
        final Double _tmpDistanceCovered;
        if (_cursor.isNull(_cursorIndexOfDistanceCovered)) {
          _tmpDistanceCovered = null;
        } else {
          _tmpDistanceCovered = _cursor.getDouble(_cursorIndexOfDistanceCovered);
        }
        final String _tmpDrivenTime;
        _tmpDrivenTime = _cursor.getString(_cursorIndexOfDrivenTime);
        final Integer _tmpDrivenTimeSecond;
        if (_cursor.isNull(_cursorIndexOfDrivenTimeSecond)) {
          _tmpDrivenTimeSecond = null;
        } else {
          _tmpDrivenTimeSecond = _cursor.getInt(_cursorIndexOfDrivenTimeSecond);
        }
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final Long _tmpEndTimestamp;
        if (_cursor.isNull(_cursorIndexOfEndTimestamp)) {
          _tmpEndTimestamp = null;
        } else {
          _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
        }
        final String _tmpIdealTime;
        _tmpIdealTime = _cursor.getString(_cursorIndexOfIdealTime);
        final Integer _tmpIdealTimeSecond;
        if (_cursor.isNull(_cursorIndexOfIdealTimeSecond)) {
          _tmpIdealTimeSecond = null;
        } else {
          _tmpIdealTimeSecond = _cursor.getInt(_cursorIndexOfIdealTimeSecond);
        }
        final Double _tmpMaxSpeed;
        if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null;
        } else {
          _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        }
        final Integer _tmpRideId;
        if (_cursor.isNull(_cursorIndexOfRideId)) {
          _tmpRideId = null;
        } else {
          _tmpRideId = _cursor.getInt(_cursorIndexOfRideId);
        }
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final Long _tmpStartTimestamp;
        if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
          _tmpStartTimestamp = null;
        } else {
          _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        }
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final boolean _tmpIsSelected;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_2 != 0;
        final String _tmpVehiclePlateNo;
        _tmpVehiclePlateNo = _cursor.getString(_cursorIndexOfVehiclePlateNo);
        final Integer _tmpMergeId;
        if (_cursor.isNull(_cursorIndexOfMergeId)) {
          _tmpMergeId = null;
        } else {
          _tmpMergeId = _cursor.getInt(_cursorIndexOfMergeId);
        }
        final String _tmpMergeRideIds;
        _tmpMergeRideIds = _cursor.getString(_cursorIndexOfMergeRideIds);
        final boolean _tmpMerged;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMerged);
        _tmpMerged = _tmp_3 != 0;
        // Built from the values read above, in constructor order, with the two booleans decoded as
        // nonzero means true.
        _item = new Ride(_tmpId,_tmpLatlong,_tmpRideInfo,_tmpDeviceImei,_tmpStartAddress,_tmpFuel_consumption,_tmpEndAddress,_tmpAvgSpeed,_tmpDistanceCovered,_tmpDrivenTime,_tmpDrivenTimeSecond,_tmpEndTime,_tmpEndTimestamp,_tmpIdealTime,_tmpIdealTimeSecond,_tmpMaxSpeed,_tmpRideId,_tmpStartTime,_tmpStartTimestamp,_tmpTotalTime,_tmpUserName,_tmpIsSelected,_tmpVehiclePlateNo,_tmpMergeId,_tmpMergeRideIds,_tmpMerged);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the pooled query, on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }
}
