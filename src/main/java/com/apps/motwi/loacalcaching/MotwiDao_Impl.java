/*
 * Implements MotwiDao on a RoomDatabase using three patterns. Inserts go through one
 * EntityInsertionAdapter per entity type, whose INSERT OR REPLACE statement is bound field by
 * field. Deletes and updates acquire a shared prepared statement, bind it, run it inside a
 * transaction and release it. Reads acquire a pooled RoomSQLiteQuery, look up column indexes by
 * name and build one object per row. Nested values such as plan info, contact countries, alert
 * extras and GPS packets are stored as strings through the single RideIFoTypeConverter, and
 * between calls only the adapters and shared statements built in the constructor are kept.
 */
package com.apps.motwi.loacalcaching;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.motwi.model.device_alert.AlarmDTO;
import com.apps.motwi.model.device_alert.Others;
import com.apps.motwi.model.device_mdls.ResultDeviceModel;
import com.apps.motwi.model.emergency_contacts_numbers.ContactCountry;
import com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo;
import com.apps.motwi.model.emergency_contacts_numbers.UserCountry;
import com.apps.motwi.model.managesubscription.PlanInfo;
import com.apps.motwi.model.managesubscription.Result;
import com.apps.motwi.model.managesubscription.SubscriptionInformation;
import com.apps.motwi.model.payment.Card;
import com.apps.motwi.model.purchasehistory.Billing;
import com.apps.motwi.model.statastics.StateLocal;
import com.apps.motwi.model.statastics.StatisticModel.Stat;
import com.apps.motwi.model.totalstatastics.LastRideX;
import com.apps.motwi.utility.bottomsheet.Country;
import com.apps.motwi.websocket.model.SocketReceiverPojo;
import com.apps.motwi.websocket.model.TerminalInformation;

import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the cache tables of the device, alert, statistics, socket and billing screens:
 * custom_device_models, country_list_table, manage_subscription, my_billing_new, my_cards,
 * deviceInfo_table, keyLock, stat_total_details_table, contact_list_table, device_alert_table,
 * stat_chart_table, stat_chart_table_local, deviceInfo_soket and deviceInfo_terminal, as
 * MotwiRommDatabase_Impl creates them. Every write runs in its own transaction; every read closes
 * its cursor and releases its query in a finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MotwiDao_Impl implements MotwiDao {
  // The database every method works on. Each method first asserts that it is not running inside a
  // suspending transaction, then opens and ends its own transaction on this instance.
  private final RoomDatabase __db;

  // Writes custom_device_models rows. Its query passes pid through nullif and stores the four
  // boolean flags as 1 or 0, so those flag columns never hold NULL.
  private final EntityInsertionAdapter<ResultDeviceModel> __insertionAdapterOfResultDeviceModel;

  // Writes country_list_table rows. cid goes through nullif, and the nullable numcode and
  // phonecode are stored as NULL when absent.
  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  // The subscription Result imported at the top. The four other Result types are named with their
  // packages and told apart by the _1 to _4 suffixes on their adapter fields.
  private final EntityInsertionAdapter<Result> __insertionAdapterOfResult;

  private final EntityInsertionAdapter<Billing> __insertionAdapterOfBilling;

  private final EntityInsertionAdapter<Card> __insertionAdapterOfCard;

  // Writes deviceInfo_table rows from the current-info Result: id through nullif, the battery
  // level and two signal strengths, and the device IMEI string.
  private final EntityInsertionAdapter<com.apps.motwi.model.deviceCurrentInfo.Result> __insertionAdapterOfResult_1;

  // Writes keyLock rows from the panic-response Result, storing the nullable status as NULL, 1 or
  // 0.
  private final EntityInsertionAdapter<com.apps.motwi.model.panicresponse.Result> __insertionAdapterOfResult_2;

  // Writes stat_total_details_table rows, flattening the nested last ride into nine columns of the
  // same row.
  private final EntityInsertionAdapter<com.apps.motwi.model.totalstatastics.Result> __insertionAdapterOfResult_3;

  // Writes contact_list_table rows; the two country objects of a contact are stored as converter
  // strings.
  private final EntityInsertionAdapter<EmergencyContactNumberInfo> __insertionAdapterOfEmergencyContactNumberInfo;

  // Writes device_alert_table rows; with 30 bound columns it is the widest adapter in this class.
  private final EntityInsertionAdapter<AlarmDTO> __insertionAdapterOfAlarmDTO;

  // Shared by insertAllStatistic(List) and insertStatisticWeek, so bulk and single Stat writes
  // both land in stat_chart_table.
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  // The same 21 columns as the Stat adapter, written to stat_chart_table_local instead.
  private final EntityInsertionAdapter<StateLocal> __insertionAdapterOfStateLocal;

  // Writes deviceInfo_soket rows; idSoket is the last column and the one that goes through nullif.
  private final EntityInsertionAdapter<SocketReceiverPojo.Result> __insertionAdapterOfResult_4;

  // Writes deviceInfo_terminal rows, with no nullif on any column.
  private final EntityInsertionAdapter<TerminalInformation> __insertionAdapterOfTerminalInformation;

  // The one converter for every nested value. Its from-methods turn objects into strings when rows
  // are bound, and its to-methods turn stored strings back into objects when rows are read.
  private final RideIFoTypeConverter __rideIFoTypeConverter = new RideIFoTypeConverter();

  // Each SharedSQLiteStatement below holds one fixed delete or update. A method acquires it, binds
  // any arguments, runs it inside a transaction and releases it in finally, so later calls can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomModels;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCountries;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSuscriptions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBillings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCards;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceInfoAll;

  // Holds the only UPDATE on keyLock. It changes the status of rows that already exist and never
  // adds one.
  private final SharedSQLiteStatement __preparedStmtOfUpdateKeyLock;

  private final SharedSQLiteStatement __preparedStmtOfDeleteKeyLock;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContacts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTotalStatisticByImei;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTotalStatisticByImeiLogout;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCurrentDeviceInfoAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCurrentDeviceInfoAllLogout;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatasticsDataLocalLogout;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStatasticsAllLogout;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCountriesAllLogout;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSoketAllLogout;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContactsAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlerts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlertsAllLogout;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlertsAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReqstAlerts;

  // Holds the only UPDATE on device_alert_table, which sets the transfer flag on one non-archived
  // row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTransferStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatasticsData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStatastics;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStatasticsDetailsAlerts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSoketTerminal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSoket;

  // Builds every adapter and statement holder up front. Each supplies only its SQL through
  // createQuery and, for adapters, its binding code; no statement runs during construction.
  public MotwiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResultDeviceModel = new EntityInsertionAdapter<ResultDeviceModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a row whose key is already stored instead of failing. nullif(?, 0)
        // sends NULL when pid is 0, so an unsaved model gets its key from SQLite, while a model
        // with pid 5 replaces the row stored under 5.
        return "INSERT OR REPLACE INTO `custom_device_models` (`pid`,`batteryRangeLevels`,`batteryType`,`engineTrigger`,`id`,`motwiModelName`,`remoteCut`,`supplierModelName`,`wheelLockTrigger`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultDeviceModel value) {
        // Bind indexes 1 to 9 follow the column list of the query. pid is bound as given, and
        // nullif in the SQL decides whether it becomes NULL.
        stmt.bindLong(1, value.getPid());
        final int _tmp;
        // Primitive booleans are stored as 1 for true and 0 for false. engineTrigger, remoteCut
        // and wheelLockTrigger below are stored the same way, and the read side turns any non-zero
        // value back into true.
        _tmp = value.getBatteryRangeLevels() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Nullable strings are bound as NULL rather than as an empty string, so a missing battery
        // type reads back as null.
        if (value.getBatteryType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBatteryType());
        }
        final int _tmp_1;
        _tmp_1 = value.getEngineTrigger() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getId());
        if (value.getMotwiModelName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMotwiModelName());
        }
        final int _tmp_2;
        _tmp_2 = value.getRemoteCut() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.getSupplierModelName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSupplierModelName());
        }
        final int _tmp_3;
        _tmp_3 = value.getWheelLockTrigger() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
      }
    };
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // cid goes through nullif like the other generated keys; every other column is copied from
        // the country as it is.
        return "INSERT OR REPLACE INTO `country_list_table` (`cid`,`id`,`iso`,`iso3`,`name`,`nicename`,`numcode`,`phonecode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        // cid and id are primitives and are always bound; nullif in the SQL handles a cid of 0.
        stmt.bindLong(1, value.getCid());
        stmt.bindLong(2, value.getId());
        if (value.getIso() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIso());
        }
        if (value.getIso3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIso3());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getNicename() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNicename());
        }
        // numcode and phonecode are nullable integers. Null is stored as NULL, and getAllCountries
        // reads it back as null rather than 0.
        if (value.getNumcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNumcode());
        }
        if (value.getPhonecode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPhonecode());
        }
      }
    };
    this.__insertionAdapterOfResult = new EntityInsertionAdapter<Result>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here, so pid is written as given. subscriptionInfo and planInfo hold
        // text produced by the converter.
        return "INSERT OR REPLACE INTO `manage_subscription` (`subscriptionInfo`,`pid`,`planInfo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Result value) {
        final String _tmp;
        // The subscription list becomes one string. If the converter returns null the column gets
        // NULL, and on read toSuscriptionList decides what that becomes.
        _tmp = __rideIFoTypeConverter.fromSuscriptionList(value.getSubscriptionInfo());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getPid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPid());
        }
        final String _tmp_1;
        // planInfo takes the same path through fromPlanInfo, and getAllSuscriptions reverses it
        // with toPlanInfo.
        _tmp_1 = __rideIFoTypeConverter.fromPlanInfo(value.getPlanInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfBilling = new EntityInsertionAdapter<Billing>(__db) {
      @Override
      public String createQuery() {
        // 21 columns, all nullable on the object side, so every bind below checks for null first.
        return "INSERT OR REPLACE INTO `my_billing_new` (`cardBrand`,`pid`,`receiptId`,`cardEnds`,`currency`,`iccid`,`imei`,`intervalA`,`intervalCount`,`payStatus`,`paymentId`,`invoiceId`,`simActivedTimeStampInSecond`,`simExpireTimeStampInSecond`,`subtotal`,`tax`,`total`,`invoiceType`,`totalRowCount`,`invoiceCreatedAt`,`vehicleName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Billing value) {
        if (value.getCardBrand() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCardBrand());
        }
        if (value.getPid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPid());
        }
        if (value.getReceiptId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getReceiptId());
        }
        if (value.getCardEnds() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardEnds());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrency());
        }
        if (value.getIccid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIccid());
        }
        // The billing IMEI is bound as a number here, while deviceInfo_table, keyLock,
        // stat_total_details_table and deviceInfo_soket keep a device IMEI as text.
        if (value.getImei() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getImei());
        }
        if (value.getIntervalA() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIntervalA());
        }
        if (value.getIntervalCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIntervalCount());
        }
        if (value.getPayStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPayStatus());
        }
        if (value.getPaymentId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPaymentId());
        }
        if (value.getInvoiceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getInvoiceId());
        }
        if (value.getSimActivedTimeStampInSecond() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getSimActivedTimeStampInSecond());
        }
        if (value.getSimExpireTimeStampInSecond() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSimExpireTimeStampInSecond());
        }
        // subtotal, tax and total are bound as doubles, so they keep whatever floating-point value
        // the billing object holds.
        if (value.getSubtotal() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getSubtotal());
        }
        if (value.getTax() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getTax());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getTotal());
        }
        if (value.getInvoiceType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getInvoiceType());
        }
        if (value.getTotalRowCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getTotalRowCount());
        }
        if (value.getInvoiceCreatedAt() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getInvoiceCreatedAt());
        }
        if (value.getVehicleName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getVehicleName());
        }
      }
    };
    this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // 15 columns. expMonth and expYear are the only primitives, and isSelected is a Boolean
        // that may be null.
        return "INSERT OR REPLACE INTO `my_cards` (`pid`,`addressCountry`,`brand`,`country`,`customer`,`cvcCheck`,`expMonth`,`expYear`,`fingerprint`,`funding`,`id`,`last4`,`name`,`object`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPid());
        }
        if (value.getAddressCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddressCountry());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrand());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        if (value.getCustomer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomer());
        }
        if (value.getCvcCheck() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCvcCheck());
        }
        // Month and year are primitives and are always bound, so a card row never has NULL in
        // these two columns.
        stmt.bindLong(7, value.getExpMonth());
        stmt.bindLong(8, value.getExpYear());
        if (value.getFingerprint() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFingerprint());
        }
        if (value.getFunding() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFunding());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        if (value.getLast4() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLast4());
        }
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        if (value.getObject() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getObject());
        }
        final Integer _tmp;
        // A Boolean that may be null is stored in three states: null as NULL, true as 1 and false
        // as 0. getAllCards maps them back the same way.
        _tmp = value.isSelected() == null ? null : (value.isSelected() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
      }
    };
    this.__insertionAdapterOfResult_1 = new EntityInsertionAdapter<com.apps.motwi.model.deviceCurrentInfo.Result>(__db) {
      @Override
      public String createQuery() {
        // id passes through nullif, so 0 adds a new row. The IMEI column is named devideImei, and
        // the matching read and delete queries use that same name.
        return "INSERT OR REPLACE INTO `deviceInfo_table` (`id`,`batteryLevel`,`gsmStrength`,`gpsStrength`,`devideImei`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.apps.motwi.model.deviceCurrentInfo.Result value) {
        // The battery level and both signal strengths are primitives and are always bound.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBatteryLevel());
        stmt.bindLong(3, value.getGsmStrength());
        stmt.bindLong(4, value.getGpsStrength());
        if (value.getDevideImei() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDevideImei());
        }
      }
    };
    this.__insertionAdapterOfResult_2 = new EntityInsertionAdapter<com.apps.motwi.model.panicresponse.Result>(__db) {
      @Override
      public String createQuery() {
        // id passes through nullif. deviceImei is the column that updateKeyLock, deleteKeyLock and
        // getKeyLock select on.
        return "INSERT OR REPLACE INTO `keyLock` (`id`,`status`,`deviceImei`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.apps.motwi.model.panicresponse.Result value) {
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
        // status may be null and is kept in three states: NULL, 1 or 0.
        _tmp = value.getStatus() == null ? null : (value.getStatus() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getDeviceImei() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceImei());
        }
      }
    };
    this.__insertionAdapterOfResult_3 = new EntityInsertionAdapter<com.apps.motwi.model.totalstatastics.Result>(__db) {
      @Override
      public String createQuery() {
        // The first five columns belong to the totals, and the next nine hold the last ride's
        // fields flat in the same row. Only id goes through nullif.
        return "INSERT OR REPLACE INTO `stat_total_details_table` (`totalDistance`,`fuelConsumption`,`totalDrivenSecond`,`id`,`deviceImei`,`avgSpeed`,`distanceCovered`,`drivenTimeSecond`,`endTimestamp`,`idealTime`,`maxSpeed`,`rideId`,`startTimestamp`,`fuel_consumption`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.apps.motwi.model.totalstatastics.Result value) {
        if (value.getTotalDistance() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getTotalDistance());
        }
        if (value.getFuelConsumption() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getFuelConsumption());
        }
        if (value.getTotalDrivenSecond() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getTotalDrivenSecond());
        }
        stmt.bindLong(4, value.getId());
        if (value.getDeviceImei() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceImei());
        }
        // The nested last ride is read once. If it is present, each of its nine fields is bound to
        // columns 6 to 14 with its own null check.
        final LastRideX _tmpLastRide = value.getLastRide();
        if(_tmpLastRide != null) {
          if (_tmpLastRide.getAvgSpeed() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindDouble(6, _tmpLastRide.getAvgSpeed());
          }
          if (_tmpLastRide.getDistanceCovered() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindDouble(7, _tmpLastRide.getDistanceCovered());
          }
          if (_tmpLastRide.getDrivenTimeSecond() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpLastRide.getDrivenTimeSecond());
          }
          if (_tmpLastRide.getEndTimestamp() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpLastRide.getEndTimestamp());
          }
          if (_tmpLastRide.getIdealTime() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLastRide.getIdealTime());
          }
          if (_tmpLastRide.getMaxSpeed() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindDouble(11, _tmpLastRide.getMaxSpeed());
          }
          if (_tmpLastRide.getRideId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpLastRide.getRideId());
          }
          if (_tmpLastRide.getStartTimestamp() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpLastRide.getStartTimestamp());
          }
          if (_tmpLastRide.getFuel_consumption() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindDouble(14, _tmpLastRide.getFuel_consumption());
          }
        } else {
          // With no last ride all nine columns are NULL, and the totals reads turn nine NULLs back
          // into a null last ride. A last ride whose fields are all null therefore also comes back
          // as null.
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__insertionAdapterOfEmergencyContactNumberInfo = new EntityInsertionAdapter<EmergencyContactNumberInfo>(__db) {
      @Override
      public String createQuery() {
        // No nullif here: cid and id are nullable Integers bound as NULL when absent.
        // contactCountry and userCountry are converter strings.
        return "INSERT OR REPLACE INTO `contact_list_table` (`cid`,`contact`,`email`,`contactCountry`,`userCountry`,`contactPicture`,`id`,`name`,`userId`,`isAdd`,`isEdit`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmergencyContactNumberInfo value) {
        if (value.getCid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCid());
        }
        if (value.getContact() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContact());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        final String _tmp;
        // The contact's country becomes a string through fromContactCountryInfo, and
        // getAllContacts reads it back with toContactCountryInfo.
        _tmp = __rideIFoTypeConverter.fromContactCountryInfo(value.getContactCountry());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        // The user's country uses the separate pair fromCountryInfo and toCountryInfo.
        _tmp_1 = __rideIFoTypeConverter.fromCountryInfo(value.getUserCountry());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getContactPicture() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContactPicture());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUserId());
        }
        final int _tmp_2;
        // isAdd and isEdit are primitive booleans stored as 1 or 0.
        _tmp_2 = value.isAdd() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isEdit() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
      }
    };
    this.__insertionAdapterOfAlarmDTO = new EntityInsertionAdapter<AlarmDTO>(__db) {
      @Override
      public String createQuery() {
        // 30 columns, in the order the bind indexes below follow. The object's notificationId is
        // written to the column named id.
        return "INSERT OR REPLACE INTO `device_alert_table` (`alarmId`,`alarmTypeCode`,`pid`,`imei`,`latitude`,`licenseplateno`,`userNotificationId`,`message`,`longitude`,`timestamp`,`vehiclename`,`totalRowCount`,`isSelected`,`read`,`readalert`,`notificationType`,`title`,`createdOn`,`deviceImei`,`type`,`isArchived`,`id`,`position`,`isDwviceTransfer`,`hasDateVisible`,`dateString`,`timeString`,`others`,`refId2`,`refId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmDTO value) {
        if (value.getAlarmId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAlarmId());
        }
        if (value.getAlarmTypeCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlarmTypeCode());
        }
        if (value.getPid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPid());
        }
        if (value.getImei() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getImei());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLatitude());
        }
        if (value.getLicenseplateno() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLicenseplateno());
        }
        // userNotificationId is a primitive and is bound without a null check.
        stmt.bindLong(7, value.getUserNotificationId());
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLongitude());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTimestamp());
        }
        if (value.getVehiclename() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVehiclename());
        }
        if (value.getTotalRowCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTotalRowCount());
        }
        // isSelected, read and readalert are primitive booleans stored as 1 or 0.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getRead() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getReadalert() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getNotificationType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNotificationType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTitle());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCreatedOn());
        }
        if (value.getDeviceImei() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDeviceImei());
        }
        if (value.getType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getType());
        }
        final Integer _tmp_3;
        // isArchived may be null and is stored as NULL, 1 or 0. A NULL row matches neither
        // isArchived IN (?) in the alert deletes and selects nor isArchived=0 in
        // updateTransferStatus.
        _tmp_3 = value.isArchived() == null ? null : (value.isArchived() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_3);
        }
        // notificationId fills the id column. deleteReqstAlerts, deleteAlertsInList and
        // updateTransferStatus match on that column, and the alert reads put it back into
        // notificationId.
        if (value.getNotificationId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getNotificationId());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getPosition());
        }
        final Integer _tmp_4;
        // isDwviceTransfer is a three-state Boolean; updateTransferStatus later overwrites it with
        // 1 or 0.
        _tmp_4 = value.isDwviceTransfer() == null ? null : (value.isDwviceTransfer() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_4);
        }
        // hasDateVisible is a primitive int and is bound as it is.
        stmt.bindLong(25, value.getHasDateVisible());
        if (value.getDateString() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDateString());
        }
        if (value.getTimeString() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTimeString());
        }
        final String _tmp_5;
        // The others object is stored as one string through fromOtherInfo and rebuilt with
        // toOtherInfoModel on every alert read.
        _tmp_5 = __rideIFoTypeConverter.fromOtherInfo(value.getOthers());
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_5);
        }
        // refId2 and refId are primitives and are always bound.
        stmt.bindLong(29, value.getRefId2());
        stmt.bindLong(30, value.getRefId());
      }
    };
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        // 21 columns shared with the local statistics table. frequent holds the period text that
        // the by-days, by-week and by-month reads filter on.
        return "INSERT OR REPLACE INTO `stat_chart_table` (`avgSpeed`,`date`,`distance`,`maxSpeed`,`rideTime`,`startDate`,`endDate`,`weekNo`,`monthNo`,`days`,`yearNo`,`startTimeStamp`,`TotalAvg`,`Totalmax`,`TotalDistance`,`isSelected`,`id`,`deviceImei`,`frequent`,`pageno`,`fuelConsumption`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        if (value.getAvgSpeed() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getAvgSpeed());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getDistance());
        }
        if (value.getMaxSpeed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getMaxSpeed());
        }
        if (value.getRideTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRideTime());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndDate());
        }
        if (value.getWeekNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getWeekNo());
        }
        if (value.getMonthNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMonthNo());
        }
        if (value.getDays() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDays());
        }
        if (value.getYearNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getYearNo());
        }
        if (value.getStartTimeStamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStartTimeStamp());
        }
        if (value.getTotalAvg() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getTotalAvg());
        }
        if (value.getTotalmax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTotalmax());
        }
        if (value.getTotalDistance() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getTotalDistance());
        }
        // isSelected is the only primitive boolean, stored as 1 or 0. id is a nullable Integer,
        // bound as NULL when absent.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId());
        }
        if (value.getDeviceImei() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeviceImei());
        }
        if (value.getFrequent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFrequent());
        }
        if (value.getPageno() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getPageno());
        }
        if (value.getFuelConsumption() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getFuelConsumption());
        }
      }
    };
    this.__insertionAdapterOfStateLocal = new EntityInsertionAdapter<StateLocal>(__db) {
      @Override
      public String createQuery() {
        // The same column list and binding as the Stat adapter, against stat_chart_table_local;
        // fetchAllStatasticsData reads these rows back.
        return "INSERT OR REPLACE INTO `stat_chart_table_local` (`avgSpeed`,`date`,`distance`,`maxSpeed`,`rideTime`,`startDate`,`endDate`,`weekNo`,`monthNo`,`days`,`yearNo`,`startTimeStamp`,`TotalAvg`,`Totalmax`,`TotalDistance`,`isSelected`,`id`,`deviceImei`,`frequent`,`pageno`,`fuelConsumption`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StateLocal value) {
        if (value.getAvgSpeed() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getAvgSpeed());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getDistance());
        }
        if (value.getMaxSpeed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getMaxSpeed());
        }
        if (value.getRideTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRideTime());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndDate());
        }
        if (value.getWeekNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getWeekNo());
        }
        if (value.getMonthNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMonthNo());
        }
        if (value.getDays() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDays());
        }
        if (value.getYearNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getYearNo());
        }
        if (value.getStartTimeStamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStartTimeStamp());
        }
        if (value.getTotalAvg() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getTotalAvg());
        }
        if (value.getTotalmax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTotalmax());
        }
        if (value.getTotalDistance() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getTotalDistance());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId());
        }
        if (value.getDeviceImei() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeviceImei());
        }
        if (value.getFrequent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFrequent());
        }
        if (value.getPageno() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getPageno());
        }
        if (value.getFuelConsumption() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getFuelConsumption());
        }
      }
    };
    this.__insertionAdapterOfResult_4 = new EntityInsertionAdapter<SocketReceiverPojo.Result>(__db) {
      @Override
      public String createQuery() {
        // idSoket is the last column and goes through nullif, so an unsaved result with idSoket 0
        // gets its key from SQLite.
        return "INSERT OR REPLACE INTO `deviceInfo_soket` (`antiTheft`,`gpsLocationPacket`,`ignitionOn`,`liveToFriend`,`notifiation`,`longitude`,`latitude`,`title`,`deviceIMEI`,`idSoket`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocketReceiverPojo.Result value) {
        final Integer _tmp;
        // antiTheft, ignitionOn, liveToFriend and notifiation are three-state Booleans stored as
        // NULL, 1 or 0.
        _tmp = value.getAntiTheft() == null ? null : (value.getAntiTheft() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        final String _tmp_1;
        // The GPS packet becomes one string through fromGpsLocationPacket, and getSoket rebuilds
        // it with toGpsLocationPacket.
        _tmp_1 = __rideIFoTypeConverter.fromGpsLocationPacket(value.getGpsLocationPacket());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getIgnitionOn() == null ? null : (value.getIgnitionOn() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.getLiveToFriend() == null ? null : (value.getLiveToFriend() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = value.getNotifiation() == null ? null : (value.getNotifiation() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_4);
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLatitude());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getDeviceIMEI() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceIMEI());
        }
        // idSoket is a primitive and is always bound; nullif in the SQL turns 0 into NULL.
        stmt.bindLong(10, value.getIdSoket());
      }
    };
    this.__insertionAdapterOfTerminalInformation = new EntityInsertionAdapter<TerminalInformation>(__db) {
      @Override
      public String createQuery() {
        // 13 columns and no nullif. imei here is numeric, which matches the Long argument of
        // getSoketTerminal and deleteSoketTerminal.
        return "INSERT OR REPLACE INTO `deviceInfo_terminal` (`idTerminal`,`acc`,`alarmType`,`charge`,`createdOn`,`defense`,`gpstracking`,`gspSignalStrenght`,`id`,`imei`,`oilAndElectricity`,`voltage`,`voltageLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TerminalInformation value) {
        if (value.getIdTerminal() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getIdTerminal());
        }
        final Integer _tmp;
        // acc, charge, defense, gpstracking and oilAndElectricity are three-state Booleans stored
        // as NULL, 1 or 0.
        _tmp = value.getAcc() == null ? null : (value.getAcc() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getAlarmType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlarmType());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getCharge() == null ? null : (value.getCharge() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreatedOn());
        }
        final Integer _tmp_2;
        _tmp_2 = value.getDefense() == null ? null : (value.getDefense() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.getGpstracking() == null ? null : (value.getGpstracking() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        if (value.getGspSignalStrenght() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getGspSignalStrenght());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
        // The terminal IMEI is bound with bindLong, unlike the text IMEI of deviceInfo_soket.
        if (value.getImei() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getImei());
        }
        final Integer _tmp_4;
        _tmp_4 = value.getOilAndElectricity() == null ? null : (value.getOilAndElectricity() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        if (value.getVoltage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getVoltage());
        }
        if (value.getVoltageLevel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getVoltageLevel());
        }
      }
    };
    this.__preparedStmtOfDeleteCustomModels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties custom_device_models; with no WHERE clause every row is removed.
        final String _query = "DELETE FROM custom_device_models";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCountries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties country_list_table. The statement behind deleteCountriesAllLogout runs the same
        // SQL.
        final String _query = "DELETE FROM country_list_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSuscriptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties manage_subscription, so getAllSuscriptions returns null until the next insert.
        final String _query = "DELETE FROM manage_subscription";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBillings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties my_billing_new, after which getAllBillingss returns an empty list.
        final String _query = "DELETE FROM my_billing_new";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCards = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties my_cards, after which getAllCards returns an empty list.
        final String _query = "DELETE FROM my_cards";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceInfoAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the current-info rows of every device; deleteCurrentDeviceInfoAllLogout runs the
        // same SQL.
        final String _query = "DELETE FROM deviceInfo_table";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateKeyLock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes two arguments: status at index 1, stored as 1 or 0, and the IMEI at index 2. Rows
        // are changed but never added, so a device with no keyLock row still has none afterwards.
        final String _query = "UPDATE keyLock SET status=? WHERE deviceImei= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteKeyLock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IN with a single placeholder matches like =, so only rows whose deviceImei equals the
        // bound value are removed.
        final String _query = "DELETE FROM keyLock WHERE deviceImei IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_list_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTotalStatisticByImei = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the totals of one device. A NULL argument matches no row, because NULL equals
        // nothing in SQL.
        final String _query = "DELETE FROM stat_total_details_table WHERE deviceImei IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTotalStatisticByImeiLogout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the totals of every device.
        final String _query = "DELETE FROM stat_total_details_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCurrentDeviceInfoAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the current-info rows of one device, matched on the devideImei column.
        final String _query = "DELETE FROM deviceInfo_table WHERE devideImei IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCurrentDeviceInfoAllLogout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every deviceInfo_table row, the same SQL as deleteDeviceInfoAll.
        final String _query = "DELETE FROM deviceInfo_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStatasticsDataLocalLogout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the keyLock table; no statistics table is touched by this statement.
        final String _query = "DELETE FROM keyLock";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStatasticsAllLogout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties stat_chart_table_local; stat_chart_table is cleared only by deleteStatastics.
        final String _query = "DELETE FROM stat_chart_table_local";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCountriesAllLogout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same SQL as the deleteCountries statement.
        final String _query = "DELETE FROM country_list_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSoketAllLogout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties deviceInfo_terminal only. deviceInfo_soket rows are removed per device by
        // deleteSoket.
        final String _query = "DELETE FROM deviceInfo_terminal";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactsAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same SQL as the deleteContacts statement, so every emergency contact is removed.
        final String _query = "DELETE FROM contact_list_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlerts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes the type string at index 1 and isArchived as 1 or 0 at index 2. Rows whose
        // isArchived is NULL are never deleted by it.
        final String _query = "DELETE FROM device_alert_table WHERE type IN (?) AND isArchived IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlertsAllLogout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties device_alert_table across all types and devices.
        final String _query = "DELETE FROM device_alert_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlertsAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same SQL as the deleteAlerts statement.
        final String _query = "DELETE FROM device_alert_table WHERE type IN (?) AND isArchived IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReqstAlerts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the alert whose id column, the object's notificationId, equals the argument; if
        // no row has that id, nothing changes.
        final String _query = "DELETE FROM device_alert_table WHERE id IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTransferStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets isDwviceTransfer on one alert by id, only where that row's isArchived is 0. An
        // archived row, or one with NULL there, keeps its old value.
        final String _query = "UPDATE device_alert_table SET isDwviceTransfer=? WHERE id= ? AND isArchived=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStatasticsData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the local statistics rows of one device for one period text. Both arguments must
        // match, and NULL in either matches nothing.
        final String _query = "DELETE FROM stat_chart_table_local WHERE deviceImei IN (?) AND frequent IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStatastics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties stat_chart_table for every device and period.
        final String _query = "DELETE FROM stat_chart_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStatasticsDetailsAlerts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every alert of one device, matched on the deviceImei text column.
        final String _query = "DELETE FROM device_alert_table WHERE deviceImei IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSoketTerminal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the numeric imei column of deviceInfo_terminal, bound from a Long.
        final String _query = "DELETE FROM deviceInfo_terminal WHERE imei = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSoket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the deviceIMEI text column of deviceInfo_soket and removes every row of that
        // device.
        final String _query = "DELETE FROM deviceInfo_soket WHERE deviceIMEI = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertCustomModels(final List<ResultDeviceModel> result) {
    // Every insert method has this shape: assert, begin, insert, mark successful, and end in
    // finally. If insert throws, the mark is skipped and endTransaction rolls back, so no row of
    // the call is kept. An empty list commits with nothing written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each model is written with INSERT OR REPLACE in list order, so a later model with the same
      // key in the same list replaces the earlier one.
      __insertionAdapterOfResultDeviceModel.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCountries(final List<Country> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Countries with cid 0 are added as new rows, and a non-zero cid replaces the stored row
      // with that key.
      __insertionAdapterOfCountry.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSuscription(final Result order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single subscription result. pid has no nullif, so the value given is written as it is.
      __insertionAdapterOfResult.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBillings(final List<Billing> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All billing rows of the list are written in one transaction and kept or rolled back
      // together.
      __insertionAdapterOfBilling.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCards(final List<Card> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All cards are written in one transaction, each with isSelected in three states.
      __insertionAdapterOfCard.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDeviceCurrentInfo(final com.apps.motwi.model.deviceCurrentInfo.Result deviceInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One current-info row; id 0 adds a new row, because nullif turns it into NULL.
      __insertionAdapterOfResult_1.insert(deviceInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void settKeyLock(final com.apps.motwi.model.panicresponse.Result data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Adds or replaces one keyLock row; updateKeyLock can only change rows written through here.
      __insertionAdapterOfResult_2.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTotalStatistic(final com.apps.motwi.model.totalstatastics.Result result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One totals row, with its last ride flattened into the same row.
      __insertionAdapterOfResult_3.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertContacts(final List<EmergencyContactNumberInfo> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All contacts of the list are written in one transaction.
      __insertionAdapterOfEmergencyContactNumberInfo.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAlerts(final List<AlarmDTO> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All alerts of the list are written in one transaction; a failure on any one leaves the
      // table as it was before the call.
      __insertionAdapterOfAlarmDTO.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllStatistic(final List<Stat> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list form writes every Stat to stat_chart_table.
      __insertionAdapterOfStat.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllStatistic(final StateLocal result) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single StateLocal form writes to stat_chart_table_local, not to the table of the list
      // overload above.
      __insertionAdapterOfStateLocal.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStatisticWeek(final Stat order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single Stat through the same adapter as insertAllStatistic(List), so it lands in
      // stat_chart_table.
      __insertionAdapterOfStat.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSoket(final List<SocketReceiverPojo.Result> order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All socket results of the list are written in one transaction.
      __insertionAdapterOfResult_4.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSoketTerminal(final TerminalInformation order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One terminal row; with no nullif, idTerminal is written as given.
      __insertionAdapterOfTerminalInformation.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCustomModels() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after the
    // transaction ends, so it goes back to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomModels.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows is not returned, so a caller cannot tell an empty table from a
      // cleared one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCustomModels.release(_stmt);
    }
  }

  @Override
  public void deleteCountries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCountries.acquire();
    __db.beginTransaction();
    try {
      // Removes every stored country.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCountries.release(_stmt);
    }
  }

  @Override
  public void deleteSuscriptions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSuscriptions.acquire();
    __db.beginTransaction();
    try {
      // Removes the stored subscription result, so the next getAllSuscriptions returns null.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSuscriptions.release(_stmt);
    }
  }

  @Override
  public void deleteBillings() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBillings.acquire();
    __db.beginTransaction();
    try {
      // Removes every stored billing row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBillings.release(_stmt);
    }
  }

  @Override
  public void deleteCards() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCards.acquire();
    __db.beginTransaction();
    try {
      // Removes every stored card.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCards.release(_stmt);
    }
  }

  @Override
  public void deleteDeviceInfoAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceInfoAll.acquire();
    __db.beginTransaction();
    try {
      // Removes the current-info rows of every device.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceInfoAll.release(_stmt);
    }
  }

  @Override
  public void updateKeyLock(final boolean status, final String imei) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKeyLock.acquire();
    int _argIndex = 1;
    final int _tmp;
    // status is turned into 1 or 0 before binding, since the column holds integers.
    _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null IMEI binds NULL, which equals nothing, so no row is updated.
    if (imei == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imei);
    }
    __db.beginTransaction();
    try {
      // Changes every keyLock row of that device, if more than one exists.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateKeyLock.release(_stmt);
    }
  }

  @Override
  public void deleteKeyLock(final String imei) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKeyLock.acquire();
    int _argIndex = 1;
    // A null IMEI binds NULL and removes nothing.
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
      __preparedStmtOfDeleteKeyLock.release(_stmt);
    }
  }

  @Override
  public void deleteContacts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContacts.acquire();
    __db.beginTransaction();
    try {
      // Empties contact_list_table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContacts.release(_stmt);
    }
  }

  @Override
  public void deleteTotalStatisticByImei(final String imei) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTotalStatisticByImei.acquire();
    int _argIndex = 1;
    // A null IMEI binds NULL, and no totals are removed.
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
      __preparedStmtOfDeleteTotalStatisticByImei.release(_stmt);
    }
  }

  @Override
  public void deleteTotalStatisticByImeiLogout() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTotalStatisticByImeiLogout.acquire();
    __db.beginTransaction();
    try {
      // Removes the totals of every device.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTotalStatisticByImeiLogout.release(_stmt);
    }
  }

  @Override
  public void deleteCurrentDeviceInfoAll(final String imei) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurrentDeviceInfoAll.acquire();
    int _argIndex = 1;
    // A null IMEI binds NULL, and no current-info row is removed.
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
      __preparedStmtOfDeleteCurrentDeviceInfoAll.release(_stmt);
    }
  }

  @Override
  public void deleteCurrentDeviceInfoAllLogout() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCurrentDeviceInfoAllLogout.acquire();
    __db.beginTransaction();
    try {
      // Removes every deviceInfo_table row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCurrentDeviceInfoAllLogout.release(_stmt);
    }
  }

  @Override
  public void deleteAllStatasticsDataLocalLogout() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatasticsDataLocalLogout.acquire();
    __db.beginTransaction();
    try {
      // Runs the statement that empties keyLock.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStatasticsDataLocalLogout.release(_stmt);
    }
  }

  @Override
  public void deleteStatasticsAllLogout() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatasticsAllLogout.acquire();
    __db.beginTransaction();
    try {
      // Runs the statement that empties stat_chart_table_local.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStatasticsAllLogout.release(_stmt);
    }
  }

  @Override
  public void deleteCountriesAllLogout() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCountriesAllLogout.acquire();
    __db.beginTransaction();
    try {
      // Removes every stored country, like deleteCountries.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCountriesAllLogout.release(_stmt);
    }
  }

  @Override
  public void deleteSoketAllLogout() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSoketAllLogout.acquire();
    __db.beginTransaction();
    try {
      // Runs the statement that empties deviceInfo_terminal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSoketAllLogout.release(_stmt);
    }
  }

  @Override
  public void deleteContactsAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContactsAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every stored contact, like deleteContacts.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContactsAll.release(_stmt);
    }
  }

  @Override
  public void deleteAlerts(final String alertType, final boolean isArchived) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlerts.acquire();
    int _argIndex = 1;
    // A null type binds NULL, so no alert is deleted, whatever isArchived is.
    if (alertType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alertType);
    }
    _argIndex = 2;
    final int _tmp;
    // true binds 1 and false binds 0. For example, type X with true removes the archived rows of
    // type X and keeps every other row.
    _tmp = isArchived ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlerts.release(_stmt);
    }
  }

  @Override
  public void deleteAlertsAllLogout() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlertsAllLogout.acquire();
    __db.beginTransaction();
    try {
      // Removes every alert.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlertsAllLogout.release(_stmt);
    }
  }

  @Override
  public void deleteAlertsAll(final String alertType, final boolean isArchived) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlertsAll.acquire();
    int _argIndex = 1;
    // The same bindings and SQL as deleteAlerts, and the same NULL rules for type and isArchived.
    if (alertType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alertType);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isArchived ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlertsAll.release(_stmt);
    }
  }

  @Override
  public void deleteReqstAlerts(final int notificationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReqstAlerts.acquire();
    int _argIndex = 1;
    // notificationId is bound against the id column; deleting an id that is not stored changes
    // nothing.
    _stmt.bindLong(_argIndex, notificationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReqstAlerts.release(_stmt);
    }
  }

  @Override
  public void updateTransferStatus(final boolean isTransfer, final Integer notificationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTransferStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    // isTransfer is stored as 1 or 0 at index 1, and the alert id goes to index 2.
    _tmp = isTransfer ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL, so no row is updated.
    if (notificationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, notificationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTransferStatus.release(_stmt);
    }
  }

  @Override
  public void deleteAllStatasticsData(final String imei, final String frequent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatasticsData.acquire();
    int _argIndex = 1;
    // imei goes to index 1 and frequent to index 2; null in either means no row matches.
    if (imei == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imei);
    }
    _argIndex = 2;
    if (frequent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, frequent);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStatasticsData.release(_stmt);
    }
  }

  @Override
  public void deleteStatastics() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatastics.acquire();
    __db.beginTransaction();
    try {
      // Removes every stat_chart_table row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStatastics.release(_stmt);
    }
  }

  @Override
  public void deleteStatasticsDetailsAlerts(final String imei) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatasticsDetailsAlerts.acquire();
    int _argIndex = 1;
    // Removes all alerts of one device; a null IMEI removes none.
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
      __preparedStmtOfDeleteStatasticsDetailsAlerts.release(_stmt);
    }
  }

  @Override
  public void deleteSoketTerminal(final Long imei) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSoketTerminal.acquire();
    int _argIndex = 1;
    // A null Long binds NULL, and no terminal row is deleted.
    if (imei == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, imei);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSoketTerminal.release(_stmt);
    }
  }

  @Override
  public void deleteSoket(final String imei) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSoket.acquire();
    int _argIndex = 1;
    // A null IMEI binds NULL, and no socket row is deleted.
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
      __preparedStmtOfDeleteSoket.release(_stmt);
    }
  }

  @Override
  public void deleteAlertsInList(final List<Integer> idList) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call, because the number of placeholders depends on the size of the
    // list.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM device_alert_table WHERE id IN (");
    final int _inputSize = idList.size();
    // appendPlaceholders writes one ? per id, separated by commas. Ids [4, 9, 12] give id IN
    // (?,?,?), bound to 4, 9 and 12 at indexes 1 to 3. An empty list gives IN (), which SQLite
    // reads as an empty set, so nothing is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled for this call instead of taken from a shared holder, since the SQL text changes
    // with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idList) {
      // A null id binds NULL and matches no row; the other ids still apply.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // Every listed id is removed by one statement inside one transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ResultDeviceModel> getAllCustomModels() {
    final String _sql = "SELECT * FROM custom_device_models";
    // Takes a pooled query object with room for 0 arguments; the finally block returns it with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws instead
      // of letting a wrong column be read.
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfBatteryRangeLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryRangeLevels");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfEngineTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "engineTrigger");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMotwiModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "motwiModelName");
      final int _cursorIndexOfRemoteCut = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteCut");
      final int _cursorIndexOfSupplierModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierModelName");
      final int _cursorIndexOfWheelLockTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "wheelLockTrigger");
      // Sized from the row count. An empty table yields an empty list, never null.
      final List<ResultDeviceModel> _result = new ArrayList<ResultDeviceModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResultDeviceModel _item;
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        final boolean _tmpBatteryRangeLevels;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBatteryRangeLevels);
        // Any non-zero value counts as true, so stored 1 or 2 both read as true.
        _tmpBatteryRangeLevels = _tmp != 0;
        final String _tmpBatteryType;
        _tmpBatteryType = _cursor.getString(_cursorIndexOfBatteryType);
        final boolean _tmpEngineTrigger;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEngineTrigger);
        _tmpEngineTrigger = _tmp_1 != 0;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpMotwiModelName;
        _tmpMotwiModelName = _cursor.getString(_cursorIndexOfMotwiModelName);
        final boolean _tmpRemoteCut;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRemoteCut);
        _tmpRemoteCut = _tmp_2 != 0;
        final String _tmpSupplierModelName;
        _tmpSupplierModelName = _cursor.getString(_cursorIndexOfSupplierModelName);
        final boolean _tmpWheelLockTrigger;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfWheelLockTrigger);
        _tmpWheelLockTrigger = _tmp_3 != 0;
        // The arguments follow the constructor's order, which here matches the column list of the
        // insert adapter.
        _item = new ResultDeviceModel(_tmpPid,_tmpBatteryRangeLevels,_tmpBatteryType,_tmpEngineTrigger,_tmpId,_tmpMotwiModelName,_tmpRemoteCut,_tmpSupplierModelName,_tmpWheelLockTrigger);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Country> getAllCountries() {
    final String _sql = "SELECT * FROM country_list_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
      final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNicename = CursorUtil.getColumnIndexOrThrow(_cursor, "nicename");
      final int _cursorIndexOfNumcode = CursorUtil.getColumnIndexOrThrow(_cursor, "numcode");
      final int _cursorIndexOfPhonecode = CursorUtil.getColumnIndexOrThrow(_cursor, "phonecode");
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Country _item;
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpIso;
        _tmpIso = _cursor.getString(_cursorIndexOfIso);
        final String _tmpIso3;
        _tmpIso3 = _cursor.getString(_cursorIndexOfIso3);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNicename;
        _tmpNicename = _cursor.getString(_cursorIndexOfNicename);
        final Integer _tmpNumcode;
        // numcode and phonecode are checked with isNull first, so NULL stays null instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfNumcode)) {
          _tmpNumcode = null;
        } else {
          _tmpNumcode = _cursor.getInt(_cursorIndexOfNumcode);
        }
        final Integer _tmpPhonecode;
        if (_cursor.isNull(_cursorIndexOfPhonecode)) {
          _tmpPhonecode = null;
        } else {
          _tmpPhonecode = _cursor.getInt(_cursorIndexOfPhonecode);
        }
        _item = new Country(_tmpCid,_tmpId,_tmpIso,_tmpIso3,_tmpName,_tmpNicename,_tmpNumcode,_tmpPhonecode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Result getAllSuscriptions() {
    final String _sql = "SELECT * FROM manage_subscription";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSubscriptionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionInfo");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfPlanInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "planInfo");
      final Result _result;
      // Only the first row is read. An empty table gives null, and if several rows exist the
      // others are ignored.
      if(_cursor.moveToFirst()) {
        final List<SubscriptionInformation> _tmpSubscriptionInfo;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSubscriptionInfo);
        // The stored text goes back through toSuscriptionList; what a NULL column yields is
        // decided by the converter.
        _tmpSubscriptionInfo = __rideIFoTypeConverter.toSuscriptionList(_tmp);
        final Integer _tmpPid;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        }
        final PlanInfo _tmpPlanInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPlanInfo);
        // planInfo is rebuilt with toPlanInfo, the reverse of fromPlanInfo in the insert adapter.
        _tmpPlanInfo = __rideIFoTypeConverter.toPlanInfo(_tmp_1);
        _result = new Result(_tmpSubscriptionInfo,_tmpPid,_tmpPlanInfo);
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
  public List<Billing> getAllBillingss() {
    final String _sql = "SELECT * FROM my_billing_new";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCardBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBrand");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
      final int _cursorIndexOfCardEnds = CursorUtil.getColumnIndexOrThrow(_cursor, "cardEnds");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfIccid = CursorUtil.getColumnIndexOrThrow(_cursor, "iccid");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfIntervalA = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalA");
      final int _cursorIndexOfIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalCount");
      final int _cursorIndexOfPayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payStatus");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
      final int _cursorIndexOfSimActivedTimeStampInSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "simActivedTimeStampInSecond");
      final int _cursorIndexOfSimExpireTimeStampInSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "simExpireTimeStampInSecond");
      final int _cursorIndexOfSubtotal = CursorUtil.getColumnIndexOrThrow(_cursor, "subtotal");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfInvoiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceType");
      final int _cursorIndexOfTotalRowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRowCount");
      final int _cursorIndexOfInvoiceCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedAt");
      final int _cursorIndexOfVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleName");
      // One Billing per row, in the order SQLite returns them, since the query has no ORDER BY.
      final List<Billing> _result = new ArrayList<Billing>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Billing _item;
        final String _tmpCardBrand;
        _tmpCardBrand = _cursor.getString(_cursorIndexOfCardBrand);
        final Integer _tmpPid;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        }
        final Long _tmpReceiptId;
        // receiptId, imei and invoiceId are read as Long values, while the two SIM time stamps and
        // invoiceCreatedAt are read as Integer values.
        if (_cursor.isNull(_cursorIndexOfReceiptId)) {
          _tmpReceiptId = null;
        } else {
          _tmpReceiptId = _cursor.getLong(_cursorIndexOfReceiptId);
        }
        final String _tmpCardEnds;
        _tmpCardEnds = _cursor.getString(_cursorIndexOfCardEnds);
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        final String _tmpIccid;
        _tmpIccid = _cursor.getString(_cursorIndexOfIccid);
        final Long _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getLong(_cursorIndexOfImei);
        }
        final String _tmpIntervalA;
        _tmpIntervalA = _cursor.getString(_cursorIndexOfIntervalA);
        final Integer _tmpIntervalCount;
        if (_cursor.isNull(_cursorIndexOfIntervalCount)) {
          _tmpIntervalCount = null;
        } else {
          _tmpIntervalCount = _cursor.getInt(_cursorIndexOfIntervalCount);
        }
        final String _tmpPayStatus;
        _tmpPayStatus = _cursor.getString(_cursorIndexOfPayStatus);
        final String _tmpPaymentId;
        _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
        final Long _tmpInvoiceId;
        if (_cursor.isNull(_cursorIndexOfInvoiceId)) {
          _tmpInvoiceId = null;
        } else {
          _tmpInvoiceId = _cursor.getLong(_cursorIndexOfInvoiceId);
        }
        final Integer _tmpSimActivedTimeStampInSecond;
        if (_cursor.isNull(_cursorIndexOfSimActivedTimeStampInSecond)) {
          _tmpSimActivedTimeStampInSecond = null;
        } else {
          _tmpSimActivedTimeStampInSecond = _cursor.getInt(_cursorIndexOfSimActivedTimeStampInSecond);
        }
        final Integer _tmpSimExpireTimeStampInSecond;
        if (_cursor.isNull(_cursorIndexOfSimExpireTimeStampInSecond)) {
          _tmpSimExpireTimeStampInSecond = null;
        } else {
          _tmpSimExpireTimeStampInSecond = _cursor.getInt(_cursorIndexOfSimExpireTimeStampInSecond);
        }
        // The three amounts are read as doubles, with NULL kept as null.
        final Double _tmpSubtotal;
        if (_cursor.isNull(_cursorIndexOfSubtotal)) {
          _tmpSubtotal = null;
        } else {
          _tmpSubtotal = _cursor.getDouble(_cursorIndexOfSubtotal);
        }
        final Double _tmpTax;
        if (_cursor.isNull(_cursorIndexOfTax)) {
          _tmpTax = null;
        } else {
          _tmpTax = _cursor.getDouble(_cursorIndexOfTax);
        }
        final Double _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        }
        final Integer _tmpInvoiceType;
        if (_cursor.isNull(_cursorIndexOfInvoiceType)) {
          _tmpInvoiceType = null;
        } else {
          _tmpInvoiceType = _cursor.getInt(_cursorIndexOfInvoiceType);
        }
        final Integer _tmpTotalRowCount;
        if (_cursor.isNull(_cursorIndexOfTotalRowCount)) {
          _tmpTotalRowCount = null;
        } else {
          _tmpTotalRowCount = _cursor.getInt(_cursorIndexOfTotalRowCount);
        }
        final Integer _tmpInvoiceCreatedAt;
        if (_cursor.isNull(_cursorIndexOfInvoiceCreatedAt)) {
          _tmpInvoiceCreatedAt = null;
        } else {
          _tmpInvoiceCreatedAt = _cursor.getInt(_cursorIndexOfInvoiceCreatedAt);
        }
        final String _tmpVehicleName;
        _tmpVehicleName = _cursor.getString(_cursorIndexOfVehicleName);
        _item = new Billing(_tmpCardBrand,_tmpPid,_tmpReceiptId,_tmpCardEnds,_tmpCurrency,_tmpIccid,_tmpImei,_tmpIntervalA,_tmpIntervalCount,_tmpPayStatus,_tmpPaymentId,_tmpInvoiceId,_tmpSimActivedTimeStampInSecond,_tmpSimExpireTimeStampInSecond,_tmpSubtotal,_tmpTax,_tmpTotal,_tmpInvoiceType,_tmpTotalRowCount,_tmpInvoiceCreatedAt,_tmpVehicleName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Card> getAllCards() {
    final String _sql = "SELECT * FROM my_cards";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "addressCountry");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfCvcCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "cvcCheck");
      final int _cursorIndexOfExpMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expMonth");
      final int _cursorIndexOfExpYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expYear");
      final int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
      final int _cursorIndexOfFunding = CursorUtil.getColumnIndexOrThrow(_cursor, "funding");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLast4 = CursorUtil.getColumnIndexOrThrow(_cursor, "last4");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfObject = CursorUtil.getColumnIndexOrThrow(_cursor, "object");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Card _item;
        final Integer _tmpPid;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        }
        final String _tmpAddressCountry;
        _tmpAddressCountry = _cursor.getString(_cursorIndexOfAddressCountry);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCustomer;
        _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
        final String _tmpCvcCheck;
        _tmpCvcCheck = _cursor.getString(_cursorIndexOfCvcCheck);
        final int _tmpExpMonth;
        _tmpExpMonth = _cursor.getInt(_cursorIndexOfExpMonth);
        final int _tmpExpYear;
        _tmpExpYear = _cursor.getInt(_cursorIndexOfExpYear);
        final String _tmpFingerprint;
        _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
        final String _tmpFunding;
        _tmpFunding = _cursor.getString(_cursorIndexOfFunding);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpLast4;
        _tmpLast4 = _cursor.getString(_cursorIndexOfLast4);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpObject;
        _tmpObject = _cursor.getString(_cursorIndexOfObject);
        final Boolean _tmpIsSelected;
        final Integer _tmp;
        // isSelected is read through an Integer, so a NULL column gives a null Boolean and any
        // non-zero value gives true.
        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        }
        _tmpIsSelected = _tmp == null ? null : _tmp != 0;
        _item = new Card(_tmpPid,_tmpAddressCountry,_tmpBrand,_tmpCountry,_tmpCustomer,_tmpCvcCheck,_tmpExpMonth,_tmpExpYear,_tmpFingerprint,_tmpFunding,_tmpId,_tmpLast4,_tmpName,_tmpObject,_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public com.apps.motwi.model.deviceCurrentInfo.Result getDeviceCurrentInfo(final String imei) {
    // IN with one placeholder matches the row whose devideImei equals the argument; a null IMEI
    // matches no row.
    final String _sql = "SELECT * FROM deviceInfo_table WHERE devideImei IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfGsmStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmStrength");
      final int _cursorIndexOfGpsStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsStrength");
      final int _cursorIndexOfDevideImei = CursorUtil.getColumnIndexOrThrow(_cursor, "devideImei");
      final com.apps.motwi.model.deviceCurrentInfo.Result _result;
      // Only the first row is used, and no match gives null. Without an ORDER BY, the query does
      // not fix which of several rows comes first.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        final int _tmpGsmStrength;
        _tmpGsmStrength = _cursor.getInt(_cursorIndexOfGsmStrength);
        final long _tmpGpsStrength;
        // gpsStrength is read as a long, while battery level and GSM strength are read as ints.
        _tmpGpsStrength = _cursor.getLong(_cursorIndexOfGpsStrength);
        final String _tmpDevideImei;
        _tmpDevideImei = _cursor.getString(_cursorIndexOfDevideImei);
        _result = new com.apps.motwi.model.deviceCurrentInfo.Result(_tmpId,_tmpBatteryLevel,_tmpGsmStrength,_tmpGpsStrength,_tmpDevideImei);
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
  public com.apps.motwi.model.panicresponse.Result getKeyLock(final String imei) {
    // Selects the keyLock row of one device, matched on deviceImei.
    final String _sql = "SELECT * FROM keyLock WHERE deviceImei IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final com.apps.motwi.model.panicresponse.Result _result;
      // Only the first matching row is used; the result is null when the device has no keyLock
      // row.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Boolean _tmpStatus;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfStatus);
        }
        // A NULL status reads back as null, 0 as false and anything else as true.
        _tmpStatus = _tmp == null ? null : _tmp != 0;
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        _result = new com.apps.motwi.model.panicresponse.Result(_tmpId,_tmpStatus,_tmpDeviceImei);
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
  public com.apps.motwi.model.totalstatastics.Result getTotalStatistic(final String imei) {
    // Selects the totals row of one device; a null IMEI matches nothing and gives null.
    final String _sql = "SELECT * FROM stat_total_details_table WHERE deviceImei IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfFuelConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelConsumption");
      final int _cursorIndexOfTotalDrivenSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDrivenSecond");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
      final int _cursorIndexOfDistanceCovered = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceCovered");
      final int _cursorIndexOfDrivenTimeSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "drivenTimeSecond");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
      final int _cursorIndexOfIdealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "idealTime");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "rideId");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
      final int _cursorIndexOfFuel_consumption = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_consumption");
      final com.apps.motwi.model.totalstatastics.Result _result;
      if(_cursor.moveToFirst()) {
        final Double _tmpTotalDistance;
        if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
          _tmpTotalDistance = null;
        } else {
          _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        }
        final Double _tmpFuelConsumption;
        if (_cursor.isNull(_cursorIndexOfFuelConsumption)) {
          _tmpFuelConsumption = null;
        } else {
          _tmpFuelConsumption = _cursor.getDouble(_cursorIndexOfFuelConsumption);
        }
        final Double _tmpTotalDrivenSecond;
        if (_cursor.isNull(_cursorIndexOfTotalDrivenSecond)) {
          _tmpTotalDrivenSecond = null;
        } else {
          _tmpTotalDrivenSecond = _cursor.getDouble(_cursorIndexOfTotalDrivenSecond);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final LastRideX _tmpLastRide;
        // The last ride is rebuilt only when at least one of its nine columns is not NULL; a row
        // with all nine NULL gets a null last ride.
        if (! (_cursor.isNull(_cursorIndexOfAvgSpeed) && _cursor.isNull(_cursorIndexOfDistanceCovered) && _cursor.isNull(_cursorIndexOfDrivenTimeSecond) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfIdealTime) && _cursor.isNull(_cursorIndexOfMaxSpeed) && _cursor.isNull(_cursorIndexOfRideId) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfFuel_consumption))) {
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
          final Integer _tmpDrivenTimeSecond;
          if (_cursor.isNull(_cursorIndexOfDrivenTimeSecond)) {
            _tmpDrivenTimeSecond = null;
          } else {
            _tmpDrivenTimeSecond = _cursor.getInt(_cursorIndexOfDrivenTimeSecond);
          }
          final Integer _tmpEndTimestamp;
          if (_cursor.isNull(_cursorIndexOfEndTimestamp)) {
            _tmpEndTimestamp = null;
          } else {
            _tmpEndTimestamp = _cursor.getInt(_cursorIndexOfEndTimestamp);
          }
          final String _tmpIdealTime;
          _tmpIdealTime = _cursor.getString(_cursorIndexOfIdealTime);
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
          final Integer _tmpStartTimestamp;
          if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
            _tmpStartTimestamp = null;
          } else {
            _tmpStartTimestamp = _cursor.getInt(_cursorIndexOfStartTimestamp);
          }
          final Double _tmpFuel_consumption;
          if (_cursor.isNull(_cursorIndexOfFuel_consumption)) {
            _tmpFuel_consumption = null;
          } else {
            _tmpFuel_consumption = _cursor.getDouble(_cursorIndexOfFuel_consumption);
          }
          _tmpLastRide = new LastRideX(_tmpAvgSpeed,_tmpDistanceCovered,_tmpDrivenTimeSecond,_tmpEndTimestamp,_tmpIdealTime,_tmpMaxSpeed,_tmpRideId,_tmpStartTimestamp,_tmpFuel_consumption);
        } else {
          _tmpLastRide = null;
        }
        // The constructor takes lastRide between totalDrivenSecond and id, an order that differs
        // from the table's column order.
        _result = new com.apps.motwi.model.totalstatastics.Result(_tmpTotalDistance,_tmpFuelConsumption,_tmpTotalDrivenSecond,_tmpLastRide,_tmpId,_tmpDeviceImei);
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
  public com.apps.motwi.model.totalstatastics.Result getTotalStatisticByImei(final String imei) {
    // Runs the same SQL and mapping as getTotalStatistic.
    final String _sql = "SELECT * FROM stat_total_details_table WHERE deviceImei IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfFuelConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelConsumption");
      final int _cursorIndexOfTotalDrivenSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDrivenSecond");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
      final int _cursorIndexOfDistanceCovered = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceCovered");
      final int _cursorIndexOfDrivenTimeSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "drivenTimeSecond");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
      final int _cursorIndexOfIdealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "idealTime");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfRideId = CursorUtil.getColumnIndexOrThrow(_cursor, "rideId");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
      final int _cursorIndexOfFuel_consumption = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_consumption");
      final com.apps.motwi.model.totalstatastics.Result _result;
      if(_cursor.moveToFirst()) {
        final Double _tmpTotalDistance;
        if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
          _tmpTotalDistance = null;
        } else {
          _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        }
        final Double _tmpFuelConsumption;
        if (_cursor.isNull(_cursorIndexOfFuelConsumption)) {
          _tmpFuelConsumption = null;
        } else {
          _tmpFuelConsumption = _cursor.getDouble(_cursorIndexOfFuelConsumption);
        }
        final Double _tmpTotalDrivenSecond;
        if (_cursor.isNull(_cursorIndexOfTotalDrivenSecond)) {
          _tmpTotalDrivenSecond = null;
        } else {
          _tmpTotalDrivenSecond = _cursor.getDouble(_cursorIndexOfTotalDrivenSecond);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final LastRideX _tmpLastRide;
        // The same all-NULL rule as getTotalStatistic decides whether a last ride is built.
        if (! (_cursor.isNull(_cursorIndexOfAvgSpeed) && _cursor.isNull(_cursorIndexOfDistanceCovered) && _cursor.isNull(_cursorIndexOfDrivenTimeSecond) && _cursor.isNull(_cursorIndexOfEndTimestamp) && _cursor.isNull(_cursorIndexOfIdealTime) && _cursor.isNull(_cursorIndexOfMaxSpeed) && _cursor.isNull(_cursorIndexOfRideId) && _cursor.isNull(_cursorIndexOfStartTimestamp) && _cursor.isNull(_cursorIndexOfFuel_consumption))) {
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
          final Integer _tmpDrivenTimeSecond;
          if (_cursor.isNull(_cursorIndexOfDrivenTimeSecond)) {
            _tmpDrivenTimeSecond = null;
          } else {
            _tmpDrivenTimeSecond = _cursor.getInt(_cursorIndexOfDrivenTimeSecond);
          }
          final Integer _tmpEndTimestamp;
          if (_cursor.isNull(_cursorIndexOfEndTimestamp)) {
            _tmpEndTimestamp = null;
          } else {
            _tmpEndTimestamp = _cursor.getInt(_cursorIndexOfEndTimestamp);
          }
          final String _tmpIdealTime;
          _tmpIdealTime = _cursor.getString(_cursorIndexOfIdealTime);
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
          final Integer _tmpStartTimestamp;
          if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
            _tmpStartTimestamp = null;
          } else {
            _tmpStartTimestamp = _cursor.getInt(_cursorIndexOfStartTimestamp);
          }
          final Double _tmpFuel_consumption;
          if (_cursor.isNull(_cursorIndexOfFuel_consumption)) {
            _tmpFuel_consumption = null;
          } else {
            _tmpFuel_consumption = _cursor.getDouble(_cursorIndexOfFuel_consumption);
          }
          _tmpLastRide = new LastRideX(_tmpAvgSpeed,_tmpDistanceCovered,_tmpDrivenTimeSecond,_tmpEndTimestamp,_tmpIdealTime,_tmpMaxSpeed,_tmpRideId,_tmpStartTimestamp,_tmpFuel_consumption);
        } else {
          _tmpLastRide = null;
        }
        _result = new com.apps.motwi.model.totalstatastics.Result(_tmpTotalDistance,_tmpFuelConsumption,_tmpTotalDrivenSecond,_tmpLastRide,_tmpId,_tmpDeviceImei);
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
  public List<EmergencyContactNumberInfo> getAllContacts() {
    // Reads every stored contact, in no order fixed by the query.
    final String _sql = "SELECT * FROM contact_list_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "contactCountry");
      final int _cursorIndexOfUserCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "userCountry");
      final int _cursorIndexOfContactPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPicture");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdd");
      final int _cursorIndexOfIsEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdit");
      final List<EmergencyContactNumberInfo> _result = new ArrayList<EmergencyContactNumberInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmergencyContactNumberInfo _item;
        final Integer _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        }
        final String _tmpContact;
        _tmpContact = _cursor.getString(_cursorIndexOfContact);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final ContactCountry _tmpContactCountry;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfContactCountry);
        // The stored texts go back through toContactCountryInfo and toCountryInfo, the reverses of
        // the two from-methods used on insert.
        _tmpContactCountry = __rideIFoTypeConverter.toContactCountryInfo(_tmp);
        final UserCountry _tmpUserCountry;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUserCountry);
        _tmpUserCountry = __rideIFoTypeConverter.toCountryInfo(_tmp_1);
        final String _tmpContactPicture;
        _tmpContactPicture = _cursor.getString(_cursorIndexOfContactPicture);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final boolean _tmpIsAdd;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAdd);
        // isAdd and isEdit turn any non-zero value into true.
        _tmpIsAdd = _tmp_2 != 0;
        final boolean _tmpIsEdit;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEdit);
        _tmpIsEdit = _tmp_3 != 0;
        _item = new EmergencyContactNumberInfo(_tmpCid,_tmpContact,_tmpEmail,_tmpContactCountry,_tmpUserCountry,_tmpContactPicture,_tmpId,_tmpName,_tmpUserId,_tmpIsAdd,_tmpIsEdit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlarmDTO> getAlertsSingle(final String alertType, final boolean isArchived) {
    // Filters on type and archived state, and puts the highest id first.
    final String _sql = "SELECT * FROM device_alert_table WHERE type IN (?) AND isArchived IN (?) ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (alertType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alertType);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isArchived ? 1 : 0;
    // isArchived binds 1 or 0, so rows with NULL in that column are never returned.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
      final int _cursorIndexOfAlarmTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTypeCode");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLicenseplateno = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseplateno");
      final int _cursorIndexOfUserNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNotificationId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVehiclename = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclename");
      final int _cursorIndexOfTotalRowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRowCount");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfReadalert = CursorUtil.getColumnIndexOrThrow(_cursor, "readalert");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      // The id column is read into notificationId, the reverse of the insert adapter.
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfIsDwviceTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isDwviceTransfer");
      final int _cursorIndexOfHasDateVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDateVisible");
      final int _cursorIndexOfDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "dateString");
      final int _cursorIndexOfTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "timeString");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final int _cursorIndexOfRefId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "refId2");
      final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "refId");
      final List<AlarmDTO> _result = new ArrayList<AlarmDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmDTO _item;
        final Integer _tmpAlarmId;
        if (_cursor.isNull(_cursorIndexOfAlarmId)) {
          _tmpAlarmId = null;
        } else {
          _tmpAlarmId = _cursor.getInt(_cursorIndexOfAlarmId);
        }
        final String _tmpAlarmTypeCode;
        _tmpAlarmTypeCode = _cursor.getString(_cursorIndexOfAlarmTypeCode);
        final Integer _tmpPid;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        }
        final Long _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getLong(_cursorIndexOfImei);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final String _tmpLicenseplateno;
        _tmpLicenseplateno = _cursor.getString(_cursorIndexOfLicenseplateno);
        final int _tmpUserNotificationId;
        _tmpUserNotificationId = _cursor.getInt(_cursorIndexOfUserNotificationId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        }
        final String _tmpVehiclename;
        _tmpVehiclename = _cursor.getString(_cursorIndexOfVehiclename);
        final Integer _tmpTotalRowCount;
        if (_cursor.isNull(_cursorIndexOfTotalRowCount)) {
          _tmpTotalRowCount = null;
        } else {
          _tmpTotalRowCount = _cursor.getInt(_cursorIndexOfTotalRowCount);
        }
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        final boolean _tmpRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp_2 != 0;
        final boolean _tmpReadalert;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfReadalert);
        _tmpReadalert = _tmp_3 != 0;
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Boolean _tmpIsArchived;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsArchived)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsArchived);
        }
        // A NULL isArchived reads back as a null Boolean; with the WHERE clause above, only 0 or 1
        // rows reach this point.
        _tmpIsArchived = _tmp_4 == null ? null : _tmp_4 != 0;
        final Integer _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final Boolean _tmpIsDwviceTransfer;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsDwviceTransfer)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsDwviceTransfer);
        }
        // isDwviceTransfer keeps its three states: NULL as null, 0 as false, anything else as
        // true.
        _tmpIsDwviceTransfer = _tmp_5 == null ? null : _tmp_5 != 0;
        final int _tmpHasDateVisible;
        _tmpHasDateVisible = _cursor.getInt(_cursorIndexOfHasDateVisible);
        final String _tmpDateString;
        _tmpDateString = _cursor.getString(_cursorIndexOfDateString);
        final String _tmpTimeString;
        _tmpTimeString = _cursor.getString(_cursorIndexOfTimeString);
        final Others _tmpOthers;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfOthers);
        // The others text goes back through toOtherInfoModel.
        _tmpOthers = __rideIFoTypeConverter.toOtherInfoModel(_tmp_6);
        final int _tmpRefId2;
        _tmpRefId2 = _cursor.getInt(_cursorIndexOfRefId2);
        final int _tmpRefId;
        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
        _item = new AlarmDTO(_tmpAlarmId,_tmpAlarmTypeCode,_tmpPid,_tmpImei,_tmpLatitude,_tmpLicenseplateno,_tmpUserNotificationId,_tmpMessage,_tmpLongitude,_tmpTimestamp,_tmpVehiclename,_tmpTotalRowCount,_tmpIsSelected,_tmpRead,_tmpReadalert,_tmpNotificationType,_tmpTitle,_tmpCreatedOn,_tmpDeviceImei,_tmpType,_tmpIsArchived,_tmpNotificationId,_tmpPosition,_tmpIsDwviceTransfer,_tmpHasDateVisible,_tmpDateString,_tmpTimeString,_tmpOthers,_tmpRefId2,_tmpRefId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlarmDTO> getAlertsSingleAll(final String alertType, final boolean isArchived) {
    // The same filter as getAlertsSingle, but with the lowest id first.
    final String _sql = "SELECT * FROM device_alert_table WHERE type IN (?) AND isArchived IN (?) ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (alertType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alertType);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
      final int _cursorIndexOfAlarmTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTypeCode");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLicenseplateno = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseplateno");
      final int _cursorIndexOfUserNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNotificationId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVehiclename = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclename");
      final int _cursorIndexOfTotalRowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRowCount");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfReadalert = CursorUtil.getColumnIndexOrThrow(_cursor, "readalert");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfIsDwviceTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isDwviceTransfer");
      final int _cursorIndexOfHasDateVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDateVisible");
      final int _cursorIndexOfDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "dateString");
      final int _cursorIndexOfTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "timeString");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final int _cursorIndexOfRefId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "refId2");
      final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "refId");
      final List<AlarmDTO> _result = new ArrayList<AlarmDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmDTO _item;
        final Integer _tmpAlarmId;
        if (_cursor.isNull(_cursorIndexOfAlarmId)) {
          _tmpAlarmId = null;
        } else {
          _tmpAlarmId = _cursor.getInt(_cursorIndexOfAlarmId);
        }
        final String _tmpAlarmTypeCode;
        _tmpAlarmTypeCode = _cursor.getString(_cursorIndexOfAlarmTypeCode);
        final Integer _tmpPid;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        }
        final Long _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getLong(_cursorIndexOfImei);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final String _tmpLicenseplateno;
        _tmpLicenseplateno = _cursor.getString(_cursorIndexOfLicenseplateno);
        final int _tmpUserNotificationId;
        _tmpUserNotificationId = _cursor.getInt(_cursorIndexOfUserNotificationId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        }
        final String _tmpVehiclename;
        _tmpVehiclename = _cursor.getString(_cursorIndexOfVehiclename);
        final Integer _tmpTotalRowCount;
        if (_cursor.isNull(_cursorIndexOfTotalRowCount)) {
          _tmpTotalRowCount = null;
        } else {
          _tmpTotalRowCount = _cursor.getInt(_cursorIndexOfTotalRowCount);
        }
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        final boolean _tmpRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp_2 != 0;
        final boolean _tmpReadalert;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfReadalert);
        _tmpReadalert = _tmp_3 != 0;
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Boolean _tmpIsArchived;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsArchived)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsArchived);
        }
        _tmpIsArchived = _tmp_4 == null ? null : _tmp_4 != 0;
        final Integer _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final Boolean _tmpIsDwviceTransfer;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsDwviceTransfer)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsDwviceTransfer);
        }
        _tmpIsDwviceTransfer = _tmp_5 == null ? null : _tmp_5 != 0;
        final int _tmpHasDateVisible;
        _tmpHasDateVisible = _cursor.getInt(_cursorIndexOfHasDateVisible);
        final String _tmpDateString;
        _tmpDateString = _cursor.getString(_cursorIndexOfDateString);
        final String _tmpTimeString;
        _tmpTimeString = _cursor.getString(_cursorIndexOfTimeString);
        final Others _tmpOthers;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = __rideIFoTypeConverter.toOtherInfoModel(_tmp_6);
        final int _tmpRefId2;
        _tmpRefId2 = _cursor.getInt(_cursorIndexOfRefId2);
        final int _tmpRefId;
        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
        _item = new AlarmDTO(_tmpAlarmId,_tmpAlarmTypeCode,_tmpPid,_tmpImei,_tmpLatitude,_tmpLicenseplateno,_tmpUserNotificationId,_tmpMessage,_tmpLongitude,_tmpTimestamp,_tmpVehiclename,_tmpTotalRowCount,_tmpIsSelected,_tmpRead,_tmpReadalert,_tmpNotificationType,_tmpTitle,_tmpCreatedOn,_tmpDeviceImei,_tmpType,_tmpIsArchived,_tmpNotificationId,_tmpPosition,_tmpIsDwviceTransfer,_tmpHasDateVisible,_tmpDateString,_tmpTimeString,_tmpOthers,_tmpRefId2,_tmpRefId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlarmDTO> getAlertsAll() {
    // Every alert of every type and device, highest id first.
    final String _sql = "SELECT * FROM device_alert_table ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
      final int _cursorIndexOfAlarmTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTypeCode");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLicenseplateno = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseplateno");
      final int _cursorIndexOfUserNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "userNotificationId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVehiclename = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclename");
      final int _cursorIndexOfTotalRowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRowCount");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfReadalert = CursorUtil.getColumnIndexOrThrow(_cursor, "readalert");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfIsDwviceTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isDwviceTransfer");
      final int _cursorIndexOfHasDateVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDateVisible");
      final int _cursorIndexOfDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "dateString");
      final int _cursorIndexOfTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "timeString");
      final int _cursorIndexOfOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "others");
      final int _cursorIndexOfRefId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "refId2");
      final int _cursorIndexOfRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "refId");
      final List<AlarmDTO> _result = new ArrayList<AlarmDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmDTO _item;
        final Integer _tmpAlarmId;
        if (_cursor.isNull(_cursorIndexOfAlarmId)) {
          _tmpAlarmId = null;
        } else {
          _tmpAlarmId = _cursor.getInt(_cursorIndexOfAlarmId);
        }
        final String _tmpAlarmTypeCode;
        _tmpAlarmTypeCode = _cursor.getString(_cursorIndexOfAlarmTypeCode);
        final Integer _tmpPid;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpPid = null;
        } else {
          _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        }
        final Long _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getLong(_cursorIndexOfImei);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final String _tmpLicenseplateno;
        _tmpLicenseplateno = _cursor.getString(_cursorIndexOfLicenseplateno);
        final int _tmpUserNotificationId;
        _tmpUserNotificationId = _cursor.getInt(_cursorIndexOfUserNotificationId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
        }
        final String _tmpVehiclename;
        _tmpVehiclename = _cursor.getString(_cursorIndexOfVehiclename);
        final Integer _tmpTotalRowCount;
        if (_cursor.isNull(_cursorIndexOfTotalRowCount)) {
          _tmpTotalRowCount = null;
        } else {
          _tmpTotalRowCount = _cursor.getInt(_cursorIndexOfTotalRowCount);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final boolean _tmpRead;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp_1 != 0;
        final boolean _tmpReadalert;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReadalert);
        _tmpReadalert = _tmp_2 != 0;
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Boolean _tmpIsArchived;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsArchived)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsArchived);
        }
        _tmpIsArchived = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpNotificationId;
        if (_cursor.isNull(_cursorIndexOfNotificationId)) {
          _tmpNotificationId = null;
        } else {
          _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final Boolean _tmpIsDwviceTransfer;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsDwviceTransfer)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDwviceTransfer);
        }
        _tmpIsDwviceTransfer = _tmp_4 == null ? null : _tmp_4 != 0;
        final int _tmpHasDateVisible;
        _tmpHasDateVisible = _cursor.getInt(_cursorIndexOfHasDateVisible);
        final String _tmpDateString;
        _tmpDateString = _cursor.getString(_cursorIndexOfDateString);
        final String _tmpTimeString;
        _tmpTimeString = _cursor.getString(_cursorIndexOfTimeString);
        final Others _tmpOthers;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfOthers);
        _tmpOthers = __rideIFoTypeConverter.toOtherInfoModel(_tmp_5);
        final int _tmpRefId2;
        _tmpRefId2 = _cursor.getInt(_cursorIndexOfRefId2);
        final int _tmpRefId;
        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
        _item = new AlarmDTO(_tmpAlarmId,_tmpAlarmTypeCode,_tmpPid,_tmpImei,_tmpLatitude,_tmpLicenseplateno,_tmpUserNotificationId,_tmpMessage,_tmpLongitude,_tmpTimestamp,_tmpVehiclename,_tmpTotalRowCount,_tmpIsSelected,_tmpRead,_tmpReadalert,_tmpNotificationType,_tmpTitle,_tmpCreatedOn,_tmpDeviceImei,_tmpType,_tmpIsArchived,_tmpNotificationId,_tmpPosition,_tmpIsDwviceTransfer,_tmpHasDateVisible,_tmpDateString,_tmpTimeString,_tmpOthers,_tmpRefId2,_tmpRefId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StateLocal> fetchAllStatasticsData(final String imei, final String frequent) {
    // Uses = instead of IN, with the same effect for a single value. Rows with NULL in deviceImei
    // or frequent never match.
    final String _sql = "SELECT * FROM stat_chart_table_local WHERE deviceImei = ? AND frequent = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    _argIndex = 2;
    if (frequent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, frequent);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfRideTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rideTime");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfWeekNo = CursorUtil.getColumnIndexOrThrow(_cursor, "weekNo");
      final int _cursorIndexOfMonthNo = CursorUtil.getColumnIndexOrThrow(_cursor, "monthNo");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfYearNo = CursorUtil.getColumnIndexOrThrow(_cursor, "yearNo");
      final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
      final int _cursorIndexOfTotalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalAvg");
      final int _cursorIndexOfTotalmax = CursorUtil.getColumnIndexOrThrow(_cursor, "Totalmax");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalDistance");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfFrequent = CursorUtil.getColumnIndexOrThrow(_cursor, "frequent");
      final int _cursorIndexOfPageno = CursorUtil.getColumnIndexOrThrow(_cursor, "pageno");
      final int _cursorIndexOfFuelConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelConsumption");
      // One StateLocal per row, highest id first; no matching rows give an empty list.
      final List<StateLocal> _result = new ArrayList<StateLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StateLocal _item;
        final Double _tmpAvgSpeed;
        if (_cursor.isNull(_cursorIndexOfAvgSpeed)) {
          _tmpAvgSpeed = null;
        } else {
          _tmpAvgSpeed = _cursor.getDouble(_cursorIndexOfAvgSpeed);
        }
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Double _tmpMaxSpeed;
        if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null;
        } else {
          _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        }
        final Long _tmpRideTime;
        if (_cursor.isNull(_cursorIndexOfRideTime)) {
          _tmpRideTime = null;
        } else {
          _tmpRideTime = _cursor.getLong(_cursorIndexOfRideTime);
        }
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final Integer _tmpWeekNo;
        if (_cursor.isNull(_cursorIndexOfWeekNo)) {
          _tmpWeekNo = null;
        } else {
          _tmpWeekNo = _cursor.getInt(_cursorIndexOfWeekNo);
        }
        final Integer _tmpMonthNo;
        if (_cursor.isNull(_cursorIndexOfMonthNo)) {
          _tmpMonthNo = null;
        } else {
          _tmpMonthNo = _cursor.getInt(_cursorIndexOfMonthNo);
        }
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        final Integer _tmpYearNo;
        if (_cursor.isNull(_cursorIndexOfYearNo)) {
          _tmpYearNo = null;
        } else {
          _tmpYearNo = _cursor.getInt(_cursorIndexOfYearNo);
        }
        final Long _tmpStartTimeStamp;
        if (_cursor.isNull(_cursorIndexOfStartTimeStamp)) {
          _tmpStartTimeStamp = null;
        } else {
          _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
        }
        final Double _tmpTotalAvg;
        if (_cursor.isNull(_cursorIndexOfTotalAvg)) {
          _tmpTotalAvg = null;
        } else {
          _tmpTotalAvg = _cursor.getDouble(_cursorIndexOfTotalAvg);
        }
        final Double _tmpTotalmax;
        if (_cursor.isNull(_cursorIndexOfTotalmax)) {
          _tmpTotalmax = null;
        } else {
          _tmpTotalmax = _cursor.getDouble(_cursorIndexOfTotalmax);
        }
        final Double _tmpTotalDistance;
        if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
          _tmpTotalDistance = null;
        } else {
          _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final String _tmpFrequent;
        _tmpFrequent = _cursor.getString(_cursorIndexOfFrequent);
        final Integer _tmpPageno;
        if (_cursor.isNull(_cursorIndexOfPageno)) {
          _tmpPageno = null;
        } else {
          _tmpPageno = _cursor.getInt(_cursorIndexOfPageno);
        }
        final Double _tmpFuelConsumption;
        if (_cursor.isNull(_cursorIndexOfFuelConsumption)) {
          _tmpFuelConsumption = null;
        } else {
          _tmpFuelConsumption = _cursor.getDouble(_cursorIndexOfFuelConsumption);
        }
        _item = new StateLocal(_tmpAvgSpeed,_tmpDate,_tmpDistance,_tmpMaxSpeed,_tmpRideTime,_tmpStartDate,_tmpEndDate,_tmpWeekNo,_tmpMonthNo,_tmpDays,_tmpYearNo,_tmpStartTimeStamp,_tmpTotalAvg,_tmpTotalmax,_tmpTotalDistance,_tmpIsSelected,_tmpId,_tmpDeviceImei,_tmpFrequent,_tmpPageno,_tmpFuelConsumption);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stat> fetchAllStatasticsDataByDays() {
    // Rows whose frequent is the literal days, across every device at once, highest id first.
    final String _sql = "SELECT * FROM stat_chart_table WHERE frequent='days' ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfRideTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rideTime");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfWeekNo = CursorUtil.getColumnIndexOrThrow(_cursor, "weekNo");
      final int _cursorIndexOfMonthNo = CursorUtil.getColumnIndexOrThrow(_cursor, "monthNo");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfYearNo = CursorUtil.getColumnIndexOrThrow(_cursor, "yearNo");
      final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
      final int _cursorIndexOfTotalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalAvg");
      final int _cursorIndexOfTotalmax = CursorUtil.getColumnIndexOrThrow(_cursor, "Totalmax");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalDistance");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfFrequent = CursorUtil.getColumnIndexOrThrow(_cursor, "frequent");
      final int _cursorIndexOfPageno = CursorUtil.getColumnIndexOrThrow(_cursor, "pageno");
      final int _cursorIndexOfFuelConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelConsumption");
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item;
        final Double _tmpAvgSpeed;
        if (_cursor.isNull(_cursorIndexOfAvgSpeed)) {
          _tmpAvgSpeed = null;
        } else {
          _tmpAvgSpeed = _cursor.getDouble(_cursorIndexOfAvgSpeed);
        }
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Double _tmpMaxSpeed;
        if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null;
        } else {
          _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        }
        final Long _tmpRideTime;
        if (_cursor.isNull(_cursorIndexOfRideTime)) {
          _tmpRideTime = null;
        } else {
          _tmpRideTime = _cursor.getLong(_cursorIndexOfRideTime);
        }
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final Integer _tmpWeekNo;
        if (_cursor.isNull(_cursorIndexOfWeekNo)) {
          _tmpWeekNo = null;
        } else {
          _tmpWeekNo = _cursor.getInt(_cursorIndexOfWeekNo);
        }
        final Integer _tmpMonthNo;
        if (_cursor.isNull(_cursorIndexOfMonthNo)) {
          _tmpMonthNo = null;
        } else {
          _tmpMonthNo = _cursor.getInt(_cursorIndexOfMonthNo);
        }
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        final Integer _tmpYearNo;
        if (_cursor.isNull(_cursorIndexOfYearNo)) {
          _tmpYearNo = null;
        } else {
          _tmpYearNo = _cursor.getInt(_cursorIndexOfYearNo);
        }
        final Long _tmpStartTimeStamp;
        if (_cursor.isNull(_cursorIndexOfStartTimeStamp)) {
          _tmpStartTimeStamp = null;
        } else {
          _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
        }
        final Double _tmpTotalAvg;
        if (_cursor.isNull(_cursorIndexOfTotalAvg)) {
          _tmpTotalAvg = null;
        } else {
          _tmpTotalAvg = _cursor.getDouble(_cursorIndexOfTotalAvg);
        }
        final Double _tmpTotalmax;
        if (_cursor.isNull(_cursorIndexOfTotalmax)) {
          _tmpTotalmax = null;
        } else {
          _tmpTotalmax = _cursor.getDouble(_cursorIndexOfTotalmax);
        }
        final Double _tmpTotalDistance;
        if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
          _tmpTotalDistance = null;
        } else {
          _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final String _tmpFrequent;
        _tmpFrequent = _cursor.getString(_cursorIndexOfFrequent);
        final Integer _tmpPageno;
        if (_cursor.isNull(_cursorIndexOfPageno)) {
          _tmpPageno = null;
        } else {
          _tmpPageno = _cursor.getInt(_cursorIndexOfPageno);
        }
        final Double _tmpFuelConsumption;
        if (_cursor.isNull(_cursorIndexOfFuelConsumption)) {
          _tmpFuelConsumption = null;
        } else {
          _tmpFuelConsumption = _cursor.getDouble(_cursorIndexOfFuelConsumption);
        }
        _item = new Stat(_tmpAvgSpeed,_tmpDate,_tmpDistance,_tmpMaxSpeed,_tmpRideTime,_tmpStartDate,_tmpEndDate,_tmpWeekNo,_tmpMonthNo,_tmpDays,_tmpYearNo,_tmpStartTimeStamp,_tmpTotalAvg,_tmpTotalmax,_tmpTotalDistance,_tmpIsSelected,_tmpId,_tmpDeviceImei,_tmpFrequent,_tmpPageno,_tmpFuelConsumption);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stat> fetchAllStatasticsDataByWeek() {
    // Rows whose frequent is the literal weeks, across every device, highest id first.
    final String _sql = "SELECT * FROM stat_chart_table WHERE frequent='weeks' ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfRideTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rideTime");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfWeekNo = CursorUtil.getColumnIndexOrThrow(_cursor, "weekNo");
      final int _cursorIndexOfMonthNo = CursorUtil.getColumnIndexOrThrow(_cursor, "monthNo");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfYearNo = CursorUtil.getColumnIndexOrThrow(_cursor, "yearNo");
      final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
      final int _cursorIndexOfTotalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalAvg");
      final int _cursorIndexOfTotalmax = CursorUtil.getColumnIndexOrThrow(_cursor, "Totalmax");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalDistance");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfFrequent = CursorUtil.getColumnIndexOrThrow(_cursor, "frequent");
      final int _cursorIndexOfPageno = CursorUtil.getColumnIndexOrThrow(_cursor, "pageno");
      final int _cursorIndexOfFuelConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelConsumption");
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item;
        final Double _tmpAvgSpeed;
        if (_cursor.isNull(_cursorIndexOfAvgSpeed)) {
          _tmpAvgSpeed = null;
        } else {
          _tmpAvgSpeed = _cursor.getDouble(_cursorIndexOfAvgSpeed);
        }
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Double _tmpMaxSpeed;
        if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null;
        } else {
          _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        }
        final Long _tmpRideTime;
        if (_cursor.isNull(_cursorIndexOfRideTime)) {
          _tmpRideTime = null;
        } else {
          _tmpRideTime = _cursor.getLong(_cursorIndexOfRideTime);
        }
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final Integer _tmpWeekNo;
        if (_cursor.isNull(_cursorIndexOfWeekNo)) {
          _tmpWeekNo = null;
        } else {
          _tmpWeekNo = _cursor.getInt(_cursorIndexOfWeekNo);
        }
        final Integer _tmpMonthNo;
        if (_cursor.isNull(_cursorIndexOfMonthNo)) {
          _tmpMonthNo = null;
        } else {
          _tmpMonthNo = _cursor.getInt(_cursorIndexOfMonthNo);
        }
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        final Integer _tmpYearNo;
        if (_cursor.isNull(_cursorIndexOfYearNo)) {
          _tmpYearNo = null;
        } else {
          _tmpYearNo = _cursor.getInt(_cursorIndexOfYearNo);
        }
        final Long _tmpStartTimeStamp;
        if (_cursor.isNull(_cursorIndexOfStartTimeStamp)) {
          _tmpStartTimeStamp = null;
        } else {
          _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
        }
        final Double _tmpTotalAvg;
        if (_cursor.isNull(_cursorIndexOfTotalAvg)) {
          _tmpTotalAvg = null;
        } else {
          _tmpTotalAvg = _cursor.getDouble(_cursorIndexOfTotalAvg);
        }
        final Double _tmpTotalmax;
        if (_cursor.isNull(_cursorIndexOfTotalmax)) {
          _tmpTotalmax = null;
        } else {
          _tmpTotalmax = _cursor.getDouble(_cursorIndexOfTotalmax);
        }
        final Double _tmpTotalDistance;
        if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
          _tmpTotalDistance = null;
        } else {
          _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final String _tmpFrequent;
        _tmpFrequent = _cursor.getString(_cursorIndexOfFrequent);
        final Integer _tmpPageno;
        if (_cursor.isNull(_cursorIndexOfPageno)) {
          _tmpPageno = null;
        } else {
          _tmpPageno = _cursor.getInt(_cursorIndexOfPageno);
        }
        final Double _tmpFuelConsumption;
        if (_cursor.isNull(_cursorIndexOfFuelConsumption)) {
          _tmpFuelConsumption = null;
        } else {
          _tmpFuelConsumption = _cursor.getDouble(_cursorIndexOfFuelConsumption);
        }
        _item = new Stat(_tmpAvgSpeed,_tmpDate,_tmpDistance,_tmpMaxSpeed,_tmpRideTime,_tmpStartDate,_tmpEndDate,_tmpWeekNo,_tmpMonthNo,_tmpDays,_tmpYearNo,_tmpStartTimeStamp,_tmpTotalAvg,_tmpTotalmax,_tmpTotalDistance,_tmpIsSelected,_tmpId,_tmpDeviceImei,_tmpFrequent,_tmpPageno,_tmpFuelConsumption);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stat> fetchAllStatasticsDataByWeekForAvg() {
    // Runs the same SQL and mapping as fetchAllStatasticsDataByWeek.
    final String _sql = "SELECT * FROM stat_chart_table WHERE frequent='weeks' ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfRideTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rideTime");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfWeekNo = CursorUtil.getColumnIndexOrThrow(_cursor, "weekNo");
      final int _cursorIndexOfMonthNo = CursorUtil.getColumnIndexOrThrow(_cursor, "monthNo");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfYearNo = CursorUtil.getColumnIndexOrThrow(_cursor, "yearNo");
      final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
      final int _cursorIndexOfTotalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalAvg");
      final int _cursorIndexOfTotalmax = CursorUtil.getColumnIndexOrThrow(_cursor, "Totalmax");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalDistance");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfFrequent = CursorUtil.getColumnIndexOrThrow(_cursor, "frequent");
      final int _cursorIndexOfPageno = CursorUtil.getColumnIndexOrThrow(_cursor, "pageno");
      final int _cursorIndexOfFuelConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelConsumption");
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item;
        final Double _tmpAvgSpeed;
        if (_cursor.isNull(_cursorIndexOfAvgSpeed)) {
          _tmpAvgSpeed = null;
        } else {
          _tmpAvgSpeed = _cursor.getDouble(_cursorIndexOfAvgSpeed);
        }
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Double _tmpMaxSpeed;
        if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null;
        } else {
          _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        }
        final Long _tmpRideTime;
        if (_cursor.isNull(_cursorIndexOfRideTime)) {
          _tmpRideTime = null;
        } else {
          _tmpRideTime = _cursor.getLong(_cursorIndexOfRideTime);
        }
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final Integer _tmpWeekNo;
        if (_cursor.isNull(_cursorIndexOfWeekNo)) {
          _tmpWeekNo = null;
        } else {
          _tmpWeekNo = _cursor.getInt(_cursorIndexOfWeekNo);
        }
        final Integer _tmpMonthNo;
        if (_cursor.isNull(_cursorIndexOfMonthNo)) {
          _tmpMonthNo = null;
        } else {
          _tmpMonthNo = _cursor.getInt(_cursorIndexOfMonthNo);
        }
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        final Integer _tmpYearNo;
        if (_cursor.isNull(_cursorIndexOfYearNo)) {
          _tmpYearNo = null;
        } else {
          _tmpYearNo = _cursor.getInt(_cursorIndexOfYearNo);
        }
        final Long _tmpStartTimeStamp;
        if (_cursor.isNull(_cursorIndexOfStartTimeStamp)) {
          _tmpStartTimeStamp = null;
        } else {
          _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
        }
        final Double _tmpTotalAvg;
        if (_cursor.isNull(_cursorIndexOfTotalAvg)) {
          _tmpTotalAvg = null;
        } else {
          _tmpTotalAvg = _cursor.getDouble(_cursorIndexOfTotalAvg);
        }
        final Double _tmpTotalmax;
        if (_cursor.isNull(_cursorIndexOfTotalmax)) {
          _tmpTotalmax = null;
        } else {
          _tmpTotalmax = _cursor.getDouble(_cursorIndexOfTotalmax);
        }
        final Double _tmpTotalDistance;
        if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
          _tmpTotalDistance = null;
        } else {
          _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final String _tmpFrequent;
        _tmpFrequent = _cursor.getString(_cursorIndexOfFrequent);
        final Integer _tmpPageno;
        if (_cursor.isNull(_cursorIndexOfPageno)) {
          _tmpPageno = null;
        } else {
          _tmpPageno = _cursor.getInt(_cursorIndexOfPageno);
        }
        final Double _tmpFuelConsumption;
        if (_cursor.isNull(_cursorIndexOfFuelConsumption)) {
          _tmpFuelConsumption = null;
        } else {
          _tmpFuelConsumption = _cursor.getDouble(_cursorIndexOfFuelConsumption);
        }
        _item = new Stat(_tmpAvgSpeed,_tmpDate,_tmpDistance,_tmpMaxSpeed,_tmpRideTime,_tmpStartDate,_tmpEndDate,_tmpWeekNo,_tmpMonthNo,_tmpDays,_tmpYearNo,_tmpStartTimeStamp,_tmpTotalAvg,_tmpTotalmax,_tmpTotalDistance,_tmpIsSelected,_tmpId,_tmpDeviceImei,_tmpFrequent,_tmpPageno,_tmpFuelConsumption);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stat> fetchAllStatasticsDataByMonth() {
    // Rows whose frequent is the literal months, across every device, highest id first.
    final String _sql = "SELECT * FROM stat_chart_table WHERE frequent='months' ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfRideTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rideTime");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfWeekNo = CursorUtil.getColumnIndexOrThrow(_cursor, "weekNo");
      final int _cursorIndexOfMonthNo = CursorUtil.getColumnIndexOrThrow(_cursor, "monthNo");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfYearNo = CursorUtil.getColumnIndexOrThrow(_cursor, "yearNo");
      final int _cursorIndexOfStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeStamp");
      final int _cursorIndexOfTotalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalAvg");
      final int _cursorIndexOfTotalmax = CursorUtil.getColumnIndexOrThrow(_cursor, "Totalmax");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalDistance");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceImei = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImei");
      final int _cursorIndexOfFrequent = CursorUtil.getColumnIndexOrThrow(_cursor, "frequent");
      final int _cursorIndexOfPageno = CursorUtil.getColumnIndexOrThrow(_cursor, "pageno");
      final int _cursorIndexOfFuelConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelConsumption");
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item;
        final Double _tmpAvgSpeed;
        if (_cursor.isNull(_cursorIndexOfAvgSpeed)) {
          _tmpAvgSpeed = null;
        } else {
          _tmpAvgSpeed = _cursor.getDouble(_cursorIndexOfAvgSpeed);
        }
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Double _tmpMaxSpeed;
        if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null;
        } else {
          _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        }
        final Long _tmpRideTime;
        if (_cursor.isNull(_cursorIndexOfRideTime)) {
          _tmpRideTime = null;
        } else {
          _tmpRideTime = _cursor.getLong(_cursorIndexOfRideTime);
        }
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final Integer _tmpWeekNo;
        if (_cursor.isNull(_cursorIndexOfWeekNo)) {
          _tmpWeekNo = null;
        } else {
          _tmpWeekNo = _cursor.getInt(_cursorIndexOfWeekNo);
        }
        final Integer _tmpMonthNo;
        if (_cursor.isNull(_cursorIndexOfMonthNo)) {
          _tmpMonthNo = null;
        } else {
          _tmpMonthNo = _cursor.getInt(_cursorIndexOfMonthNo);
        }
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        final Integer _tmpYearNo;
        if (_cursor.isNull(_cursorIndexOfYearNo)) {
          _tmpYearNo = null;
        } else {
          _tmpYearNo = _cursor.getInt(_cursorIndexOfYearNo);
        }
        final Long _tmpStartTimeStamp;
        if (_cursor.isNull(_cursorIndexOfStartTimeStamp)) {
          _tmpStartTimeStamp = null;
        } else {
          _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStartTimeStamp);
        }
        final Double _tmpTotalAvg;
        if (_cursor.isNull(_cursorIndexOfTotalAvg)) {
          _tmpTotalAvg = null;
        } else {
          _tmpTotalAvg = _cursor.getDouble(_cursorIndexOfTotalAvg);
        }
        final Double _tmpTotalmax;
        if (_cursor.isNull(_cursorIndexOfTotalmax)) {
          _tmpTotalmax = null;
        } else {
          _tmpTotalmax = _cursor.getDouble(_cursorIndexOfTotalmax);
        }
        final Double _tmpTotalDistance;
        if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
          _tmpTotalDistance = null;
        } else {
          _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        }
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpDeviceImei;
        _tmpDeviceImei = _cursor.getString(_cursorIndexOfDeviceImei);
        final String _tmpFrequent;
        _tmpFrequent = _cursor.getString(_cursorIndexOfFrequent);
        final Integer _tmpPageno;
        if (_cursor.isNull(_cursorIndexOfPageno)) {
          _tmpPageno = null;
        } else {
          _tmpPageno = _cursor.getInt(_cursorIndexOfPageno);
        }
        final Double _tmpFuelConsumption;
        if (_cursor.isNull(_cursorIndexOfFuelConsumption)) {
          _tmpFuelConsumption = null;
        } else {
          _tmpFuelConsumption = _cursor.getDouble(_cursorIndexOfFuelConsumption);
        }
        _item = new Stat(_tmpAvgSpeed,_tmpDate,_tmpDistance,_tmpMaxSpeed,_tmpRideTime,_tmpStartDate,_tmpEndDate,_tmpWeekNo,_tmpMonthNo,_tmpDays,_tmpYearNo,_tmpStartTimeStamp,_tmpTotalAvg,_tmpTotalmax,_tmpTotalDistance,_tmpIsSelected,_tmpId,_tmpDeviceImei,_tmpFrequent,_tmpPageno,_tmpFuelConsumption);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TerminalInformation getSoketTerminal(final Long imei) {
    // Matches the numeric imei; a null Long matches nothing, and the result is then null.
    final String _sql = "SELECT * FROM deviceInfo_terminal WHERE imei = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, imei);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "idTerminal");
      final int _cursorIndexOfAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "acc");
      final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
      final int _cursorIndexOfCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "charge");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfDefense = CursorUtil.getColumnIndexOrThrow(_cursor, "defense");
      final int _cursorIndexOfGpstracking = CursorUtil.getColumnIndexOrThrow(_cursor, "gpstracking");
      final int _cursorIndexOfGspSignalStrenght = CursorUtil.getColumnIndexOrThrow(_cursor, "gspSignalStrenght");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfOilAndElectricity = CursorUtil.getColumnIndexOrThrow(_cursor, "oilAndElectricity");
      final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
      final int _cursorIndexOfVoltageLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "voltageLevel");
      final TerminalInformation _result;
      // Only the first row is used; the result is null when the device has no terminal row.
      if(_cursor.moveToFirst()) {
        final Integer _tmpIdTerminal;
        if (_cursor.isNull(_cursorIndexOfIdTerminal)) {
          _tmpIdTerminal = null;
        } else {
          _tmpIdTerminal = _cursor.getInt(_cursorIndexOfIdTerminal);
        }
        final Boolean _tmpAcc;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAcc)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAcc);
        }
        // acc and the other four flags below keep three states: NULL as null, 0 as false, anything
        // else as true.
        _tmpAcc = _tmp == null ? null : _tmp != 0;
        final String _tmpAlarmType;
        _tmpAlarmType = _cursor.getString(_cursorIndexOfAlarmType);
        final Boolean _tmpCharge;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCharge)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfCharge);
        }
        _tmpCharge = _tmp_1 == null ? null : _tmp_1 != 0;
        final Long _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        final Boolean _tmpDefense;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDefense)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDefense);
        }
        _tmpDefense = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpGpstracking;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfGpstracking)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfGpstracking);
        }
        _tmpGpstracking = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmpGspSignalStrenght;
        if (_cursor.isNull(_cursorIndexOfGspSignalStrenght)) {
          _tmpGspSignalStrenght = null;
        } else {
          _tmpGspSignalStrenght = _cursor.getInt(_cursorIndexOfGspSignalStrenght);
        }
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Long _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getLong(_cursorIndexOfImei);
        }
        final Boolean _tmpOilAndElectricity;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfOilAndElectricity)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfOilAndElectricity);
        }
        _tmpOilAndElectricity = _tmp_4 == null ? null : _tmp_4 != 0;
        final Integer _tmpVoltage;
        if (_cursor.isNull(_cursorIndexOfVoltage)) {
          _tmpVoltage = null;
        } else {
          _tmpVoltage = _cursor.getInt(_cursorIndexOfVoltage);
        }
        final Integer _tmpVoltageLevel;
        if (_cursor.isNull(_cursorIndexOfVoltageLevel)) {
          _tmpVoltageLevel = null;
        } else {
          _tmpVoltageLevel = _cursor.getInt(_cursorIndexOfVoltageLevel);
        }
        _result = new TerminalInformation(_tmpIdTerminal,_tmpAcc,_tmpAlarmType,_tmpCharge,_tmpCreatedOn,_tmpDefense,_tmpGpstracking,_tmpGspSignalStrenght,_tmpId,_tmpImei,_tmpOilAndElectricity,_tmpVoltage,_tmpVoltageLevel);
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
  public List<SocketReceiverPojo.Result> getSoket(final String imei) {
    // Every socket row of one device, in no order fixed by the query.
    final String _sql = "SELECT * FROM deviceInfo_soket WHERE deviceIMEI = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAntiTheft = CursorUtil.getColumnIndexOrThrow(_cursor, "antiTheft");
      final int _cursorIndexOfGpsLocationPacket = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsLocationPacket");
      final int _cursorIndexOfIgnitionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "ignitionOn");
      final int _cursorIndexOfLiveToFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "liveToFriend");
      final int _cursorIndexOfNotifiation = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiation");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDeviceIMEI = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIMEI");
      final int _cursorIndexOfIdSoket = CursorUtil.getColumnIndexOrThrow(_cursor, "idSoket");
      final List<SocketReceiverPojo.Result> _result = new ArrayList<SocketReceiverPojo.Result>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SocketReceiverPojo.Result _item;
        final Boolean _tmpAntiTheft;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAntiTheft)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAntiTheft);
        }
        _tmpAntiTheft = _tmp == null ? null : _tmp != 0;
        final SocketReceiverPojo.Result.GpsLocationPacket _tmpGpsLocationPacket;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfGpsLocationPacket);
        // The stored text goes back through toGpsLocationPacket, the reverse of
        // fromGpsLocationPacket in the insert adapter.
        _tmpGpsLocationPacket = __rideIFoTypeConverter.toGpsLocationPacket(_tmp_1);
        final Boolean _tmpIgnitionOn;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIgnitionOn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIgnitionOn);
        }
        _tmpIgnitionOn = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpLiveToFriend;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLiveToFriend)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfLiveToFriend);
        }
        _tmpLiveToFriend = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpNotifiation;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfNotifiation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfNotifiation);
        }
        _tmpNotifiation = _tmp_4 == null ? null : _tmp_4 != 0;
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
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpDeviceIMEI;
        _tmpDeviceIMEI = _cursor.getString(_cursorIndexOfDeviceIMEI);
        final int _tmpIdSoket;
        _tmpIdSoket = _cursor.getInt(_cursorIndexOfIdSoket);
        _item = new SocketReceiverPojo.Result(_tmpAntiTheft,_tmpGpsLocationPacket,_tmpIgnitionOn,_tmpLiveToFriend,_tmpNotifiation,_tmpLongitude,_tmpLatitude,_tmpTitle,_tmpDeviceIMEI,_tmpIdSoket);
        _result.add(_item);
      }
      // An empty list when the device has no socket rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
