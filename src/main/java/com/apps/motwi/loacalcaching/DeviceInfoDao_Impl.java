/*
 * Caches three kinds of records in a Room-managed SQLite database: device entries looked up by
 * IMEI, a subscription plan and a list of purchase records. The constructor builds insertion
 * adapters and shared delete statements once, and each public write method runs its statement
 * inside its own transaction, so a write that throws leaves its table as it was. Reads bind their
 * arguments into a pooled query, map cursor columns to constructor arguments by column name, and
 * close the cursor and release the query in a finally block. The two single-row reads return null
 * when no row is found, while the purchase read returns a list that is empty rather than null. The
 * device model is stored as text and passes through the shared type converter on both the write
 * path and the read path.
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

import com.apps.motwi.model.datasuscription.PurchaseData;
import com.apps.motwi.model.datasuscription.Result;
import com.apps.motwi.model.device_activation.DeviceModel;
import com.apps.motwi.model.devices.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DeviceInfoDao with plain blocking calls on the caller's thread. Every method first
 * asserts that it is not running inside a suspending transaction, and only then touches the
 * database.
 */
@SuppressWarnings("unchecked")
public final class DeviceInfoDao_Impl implements DeviceInfoDao {
  /**
   * Database that every adapter, shared statement and query in this class is bound to; it also
   * supplies the transactions that each write opens and ends.
   */
  private final RoomDatabase __db;

  /**
   * Writes one DeviceInfo row per call. Its bind method fills the twelve placeholders in the same
   * order as the column list in its query.
   */
  private final EntityInsertionAdapter<DeviceInfo> __insertionAdapterOfDeviceInfo;

  /**
   * Writes one Result row into the subscription table per call.
   */
  private final EntityInsertionAdapter<Result> __insertionAdapterOfResult;

  /**
   * Writes PurchaseData rows; insertPurchaseHistory passes it a whole list at once.
   */
  private final EntityInsertionAdapter<PurchaseData> __insertionAdapterOfPurchaseData;

  /**
   * One converter instance serves both directions for deviceModel: fromDeviceModelInfo when
   * binding a DeviceInfo and toDeviceInfoeModel when rebuilding one from a cursor. The two must
   * stay inverse of each other for a device to round-trip.
   */
  private final RideIFoTypeConverter __rideIFoTypeConverter = new RideIFoTypeConverter();

  /**
   * Delete statements are reused across calls through acquire and release. Each delete method
   * releases what it acquired in its finally block, so the statement is free again even when
   * execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDeviceInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceInfoByIMEI;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubscriptions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPurchaseHistory;

  public DeviceInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceInfo = new EntityInsertionAdapter<DeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row conflicting on a unique or primary-key column is deleted and
        // this one written in its place, instead of the insert failing.
        return "INSERT OR REPLACE INTO `device_info_table_new` (`activationOn`,`expireOn`,`vhiclePlateNumber`,`imei`,`deviceActivated`,`vhicleName`,`deviceActived`,`totalPrepaidPeriod`,`currentPrepaidPeriod`,`freePeriodMonths`,`iccid`,`deviceModel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceInfo value) {
        // Nullable wrapper fields bind NULL when absent. Indexes 1 to 12 follow the column list
        // above, so adding or moving a column requires changing both the list and these indexes
        // together, or values land in the wrong columns.
        if (value.getActivationOn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getActivationOn());
        }
        if (value.getExpireOn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getExpireOn());
        }
        if (value.getVhiclePlateNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVhiclePlateNumber());
        }
        // imei and deviceActivated are bound without a null check, so their getters must return a
        // value. The boolean is stored as 1 for true and 0 for false.
        stmt.bindLong(4, value.getImei());
        final int _tmp;
        _tmp = value.getDeviceActivated() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getVhicleName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVhicleName());
        }
        if (value.getDeviceActived() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceActived());
        }
        if (value.getTotalPrepaidPeriod() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTotalPrepaidPeriod());
        }
        if (value.getCurrentPrepaidPeriod() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCurrentPrepaidPeriod());
        }
        if (value.getFreePeriodMonths() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFreePeriodMonths());
        }
        if (value.getIccid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIccid());
        }
        final String _tmp_1;
        // The converter turns the device model into text first. If it returns null, the column is
        // stored as NULL.
        _tmp_1 = __rideIFoTypeConverter.fromDeviceModelInfo(value.getDeviceModel());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfResult = new EntityInsertionAdapter<Result>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in subId when the bound value is 0. An object with subId 0
        // therefore writes NULL, while subId 7 is written as 7 and, under OR REPLACE, overwrites
        // any row it conflicts with.
        return "INSERT OR REPLACE INTO `device_data_subscription` (`cancel_at_period_end`,`current_period_end`,`current_period_start`,`customer`,`id`,`interval`,`interval_count`,`quantity`,`brand`,`subId`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Result value) {
        final int _tmp;
        // cancel_at_period_end is bound as 1 for true and 0 for false. The fields after it are
        // bound in the column order of the query, with the four text columns nullable and the
        // numeric ones always set.
        _tmp = value.getCancel_at_period_end() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getCurrent_period_end());
        stmt.bindLong(3, value.getCurrent_period_start());
        if (value.getCustomer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomer());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        if (value.getInterval() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInterval());
        }
        stmt.bindLong(7, value.getInterval_count());
        stmt.bindLong(8, value.getQuantity());
        if (value.getBrand() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrand());
        }
        stmt.bindLong(10, value.getSubId());
      }
    };
    this.__insertionAdapterOfPurchaseData = new EntityInsertionAdapter<PurchaseData>(__db) {
      @Override
      public String createQuery() {
        // The same nullif rule applies to pId: a PurchaseData with pId 0 writes NULL into that
        // column, and any other pId is written as given.
        return "INSERT OR REPLACE INTO `purchase_history_data_table` (`cardEnds`,`currency`,`invoiceId`,`method`,`paymentId`,`period_end`,`period_start`,`planDesc`,`quantity`,`invoice_type`,`total_prepaid_period`,`current_prepaid_period`,`total`,`pId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseData value) {
        if (value.getCardEnds() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCardEnds());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrency());
        }
        if (value.getInvoiceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInvoiceId());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMethod());
        }
        if (value.getPaymentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentId());
        }
        stmt.bindLong(6, value.getPeriod_end());
        stmt.bindLong(7, value.getPeriod_start());
        if (value.getPlanDesc() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlanDesc());
        }
        stmt.bindLong(9, value.getQuantity());
        stmt.bindLong(10, value.getInvoice_type());
        stmt.bindLong(11, value.getTotal_prepaid_period());
        stmt.bindLong(12, value.getCurrent_prepaid_period());
        // total is the only floating-point value written. It is bound as a double and read back
        // with getDouble.
        stmt.bindDouble(13, value.getTotal());
        stmt.bindLong(14, value.getPId());
      }
    };
    // Clears every device row. The table name is fixed, so this statement binds no arguments.
    this.__preparedStmtOfDeleteAllDeviceInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device_info_table_new";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceInfoByIMEI = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound by deleteDeviceInfoByIMEI before execution. Deleting an
        // IMEI that has no row changes nothing and raises no error.
        final String _query = "DELETE FROM device_info_table_new WHERE  imei=? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSubscriptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device_data_subscription";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPurchaseHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM purchase_history_data_table";
        return _query;
      }
    };
  }

  @Override
  public void insertAllDeviceInfo(final DeviceInfo order) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back, so a half-written row is never committed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceInfo.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubscriptionPlan(final Result subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResult.insert(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPurchaseHistory(final List<PurchaseData> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction. An exception on any element rolls back
      // the elements already written, and an empty list commits without changing anything.
      __insertionAdapterOfPurchaseData.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDeviceInfo() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction.
    // This keeps it out of reuse for as long as it is executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDeviceInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDeviceInfo.release(_stmt);
    }
  }

  @Override
  public void deleteDeviceInfoByIMEI(final long imei) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceInfoByIMEI.acquire();
    int _argIndex = 1;
    // The IMEI is bound to the reused statement on every call, which overwrites the value bound by
    // any earlier call before the delete runs.
    _stmt.bindLong(_argIndex, imei);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceInfoByIMEI.release(_stmt);
    }
  }

  @Override
  public void deleteAllSubscriptions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubscriptions.acquire();
    __db.beginTransaction();
    try {
      // Removes every subscription row. After this, getSubscriptionPlan returns null until
      // insertSubscriptionPlan writes a plan again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSubscriptions.release(_stmt);
    }
  }

  @Override
  public void deleteAllPurchaseHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPurchaseHistory.acquire();
    __db.beginTransaction();
    try {
      // Empties the purchase table. After this, getPurchaseHistory returns an empty list rather
      // than null.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPurchaseHistory.release(_stmt);
    }
  }

  @Override
  public DeviceInfo getDeviceByIMEI(final long imei) {
    final String _sql = "SELECT * from device_info_table_new  WHERE  imei=? ";
    // The query comes from a pool sized for one argument and must be returned to it. The finally
    // block does that after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imei);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as SQLite returns it, without copying it into memory first; null
    // means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in SELECT * does not matter. A missing
      // column throws here instead of silently reading the wrong data.
      final int _cursorIndexOfActivationOn = CursorUtil.getColumnIndexOrThrow(_cursor, "activationOn");
      final int _cursorIndexOfExpireOn = CursorUtil.getColumnIndexOrThrow(_cursor, "expireOn");
      final int _cursorIndexOfVhiclePlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vhiclePlateNumber");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfDeviceActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceActivated");
      final int _cursorIndexOfVhicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vhicleName");
      final int _cursorIndexOfDeviceActived = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceActived");
      final int _cursorIndexOfTotalPrepaidPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrepaidPeriod");
      final int _cursorIndexOfCurrentPrepaidPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrepaidPeriod");
      final int _cursorIndexOfFreePeriodMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "freePeriodMonths");
      final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final DeviceInfo _result;
      // Only the first matching row is mapped. No match yields null, so callers need a null check.
      if(_cursor.moveToFirst()) {
        final Long _tmpActivationOn;
        // Nullable numeric columns are checked with isNull first. Without the check, getLong on
        // NULL would give 0, making an absent timestamp indistinguishable from zero.
        if (_cursor.isNull(_cursorIndexOfActivationOn)) {
          _tmpActivationOn = null;
        } else {
          _tmpActivationOn = _cursor.getLong(_cursorIndexOfActivationOn);
        }
        final Long _tmpExpireOn;
        if (_cursor.isNull(_cursorIndexOfExpireOn)) {
          _tmpExpireOn = null;
        } else {
          _tmpExpireOn = _cursor.getLong(_cursorIndexOfExpireOn);
        }
        // Text columns need no isNull check, because getString returns null for NULL.
        final String _tmpVhiclePlateNumber = _cursor.getString(_cursorIndexOfVhiclePlateNumber);
        final long _tmpImei;
        _tmpImei = _cursor.getLong(_cursorIndexOfImei);
        final boolean _tmpDeviceActivated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeviceActivated);
        // Any nonzero stored value reads as true: 1 and 2 both give true, and only 0 gives false.
        _tmpDeviceActivated = _tmp != 0;
        final String _tmpVhicleName = _cursor.getString(_cursorIndexOfVhicleName);
        final String _tmpDeviceActived = _cursor.getString(_cursorIndexOfDeviceActived);
        final Integer _tmpTotalPrepaidPeriod;
        if (_cursor.isNull(_cursorIndexOfTotalPrepaidPeriod)) {
          _tmpTotalPrepaidPeriod = null;
        } else {
          _tmpTotalPrepaidPeriod = _cursor.getInt(_cursorIndexOfTotalPrepaidPeriod);
        }
        final Integer _tmpCurrentPrepaidPeriod;
        if (_cursor.isNull(_cursorIndexOfCurrentPrepaidPeriod)) {
          _tmpCurrentPrepaidPeriod = null;
        } else {
          _tmpCurrentPrepaidPeriod = _cursor.getInt(_cursorIndexOfCurrentPrepaidPeriod);
        }
        final Integer _tmpFreePeriodMonths;
        if (_cursor.isNull(_cursorIndexOfFreePeriodMonths)) {
          _tmpFreePeriodMonths = null;
        } else {
          _tmpFreePeriodMonths = _cursor.getInt(_cursorIndexOfFreePeriodMonths);
        }
        final String _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
        final DeviceModel _tmpDeviceModel;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModel);
        // The stored text goes back through the same converter that produced it on insert.
        _tmpDeviceModel = __rideIFoTypeConverter.toDeviceInfoeModel(_tmp_1);
        _result = new DeviceInfo(_tmpActivationOn,_tmpExpireOn,_tmpVhiclePlateNumber,_tmpImei,_tmpDeviceActivated,_tmpVhicleName,_tmpDeviceActived,_tmpTotalPrepaidPeriod,_tmpCurrentPrepaidPeriod,_tmpFreePeriodMonths,_tmpIccid,_tmpDeviceModel);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Result getSubscriptionPlan() {
    // There is no WHERE or ORDER BY clause, and only the first row is mapped. With several rows in
    // the table, SQLite decides which one comes back.
    final String _sql = "SELECT * from device_data_subscription   ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCancelAtPeriodEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_at_period_end");
      final int _cursorIndexOfCurrentPeriodEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "current_period_end");
      final int _cursorIndexOfCurrentPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "current_period_start");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_count");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "subId");
      final Result _result;
      // An empty table returns null instead of a default plan.
      if(_cursor.moveToFirst()) {
        final boolean _tmpCancel_at_period_end;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCancelAtPeriodEnd);
        _tmpCancel_at_period_end = _tmp != 0;
        final int _tmpCurrent_period_end;
        _tmpCurrent_period_end = _cursor.getInt(_cursorIndexOfCurrentPeriodEnd);
        final int _tmpCurrent_period_start;
        _tmpCurrent_period_start = _cursor.getInt(_cursorIndexOfCurrentPeriodStart);
        final String _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
        final String _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpInterval = _cursor.getString(_cursorIndexOfInterval);
        final int _tmpInterval_count;
        _tmpInterval_count = _cursor.getInt(_cursorIndexOfIntervalCount);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final String _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final long _tmpSubId;
        // subId is read as a plain long. If the column holds NULL, getLong yields 0, and a later
        // insert of that object turns the 0 back into NULL through nullif.
        _tmpSubId = _cursor.getLong(_cursorIndexOfSubId);
        _result = new Result(_tmpCancel_at_period_end,_tmpCurrent_period_end,_tmpCurrent_period_start,_tmpCustomer,_tmpId,_tmpInterval,_tmpInterval_count,_tmpQuantity,_tmpBrand,_tmpSubId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PurchaseData> getPurchaseHistory() {
    // Reads every purchase row with no ordering clause, so the list follows whatever order SQLite
    // returns.
    final String _sql = "SELECT * from purchase_history_data_table ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "cardEnds");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPeriodEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "period_end");
      final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start");
      final int _cursorIndexOfPlanDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "planDesc");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfInvoiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_type");
      final int _cursorIndexOfTotalPrepaidPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "total_prepaid_period");
      final int _cursorIndexOfCurrentPrepaidPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "current_prepaid_period");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      // The list is presized to the cursor's row count. It is never null; an empty table gives an
      // empty list.
      final List<PurchaseData> _result = new ArrayList<PurchaseData>(_cursor.getCount());
      // moveToNext starts from the position before the first row, so each row is visited exactly
      // once.
      while(_cursor.moveToNext()) {
        final PurchaseData _item;
        final String _tmpCardEnds;
        _tmpCardEnds = _cursor.getString(_cursorIndexOfCardEnds);
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        final String _tmpInvoiceId;
        _tmpInvoiceId = _cursor.getString(_cursorIndexOfInvoiceId);
        final String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final String _tmpPaymentId;
        _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
        final int _tmpPeriod_end;
        // Primitive columns are read without null checks. A NULL in any of them becomes 0, or 0.0
        // for total, in the resulting PurchaseData.
        _tmpPeriod_end = _cursor.getInt(_cursorIndexOfPeriodEnd);
        final int _tmpPeriod_start;
        _tmpPeriod_start = _cursor.getInt(_cursorIndexOfPeriodStart);
        final String _tmpPlanDesc;
        _tmpPlanDesc = _cursor.getString(_cursorIndexOfPlanDesc);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmpInvoice_type;
        _tmpInvoice_type = _cursor.getInt(_cursorIndexOfInvoiceType);
        final int _tmpTotal_prepaid_period;
        _tmpTotal_prepaid_period = _cursor.getInt(_cursorIndexOfTotalPrepaidPeriod);
        final int _tmpCurrent_prepaid_period;
        _tmpCurrent_prepaid_period = _cursor.getInt(_cursorIndexOfCurrentPrepaidPeriod);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final long _tmpPId;
        _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        _item = new PurchaseData(_tmpCardEnds,_tmpCurrency,_tmpInvoiceId,_tmpMethod,_tmpPaymentId,_tmpPeriod_end,_tmpPeriod_start,_tmpPlanDesc,_tmpQuantity,_tmpInvoice_type,_tmpTotal_prepaid_period,_tmpCurrent_prepaid_period,_tmpTotal,_tmpPId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to its pool. This happens both on success
      // and when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
