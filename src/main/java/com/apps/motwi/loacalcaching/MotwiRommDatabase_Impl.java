/*
 * Supplies the concrete SQLite schema and plumbing behind MotwiRommDatabase for the Room library.
 * The open helper built in createOpenHelper creates 21 app tables plus Room's master table on
 * first open, drops all 21 on a destructive migration, and on every open compares the live schema
 * of each table with the expected column list before use. onOpen publishes the connection and
 * starts the invalidation tracker, which watches the same 21 table names so observers hear about
 * writes. clearAllTables empties every table in one transaction, then checkpoints the write-ahead
 * log and vacuums. Five DAO accessors each build their implementation lazily, once, under a lock
 * on this database object, so every caller shares one instance per DAO type.
 */
package com.apps.motwi.loacalcaching;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class that Room instantiates; the table names listed in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables must stay in step,
 * because a table added to one list but not the others would be created yet never validated,
 * tracked, dropped or cleared.
 */
@SuppressWarnings("unchecked")
public final class MotwiRommDatabase_Impl extends MotwiRommDatabase {
  /**
   * Lazily built MotwiDao_Impl, read without a lock on the fast path; volatile makes a fully
   * constructed instance visible to other threads as soon as the field is set, which the
   * double-checked accessor relies on.
   */
  private volatile MotwiDao _motwiDao;

  /**
   * Cached RidesDoq_Impl returned by RideDao(); null until the first call, then reused for the
   * life of this database object.
   */
  private volatile RidesDoq _ridesDoq;

  /**
   * Cached FriendsDao_Impl returned by FriendsDao(); volatile for the same lock-free read as the
   * other DAO fields.
   */
  private volatile FriendsDao _friendsDao;

  /**
   * Cached DeviceInfoDao_Impl returned by DeviceInfoDao(); set once under the lock on this object
   * and never cleared.
   */
  private volatile DeviceInfoDao _deviceInfoDao;

  /**
   * Cached RecordDao_Impl returned by RecordDao(); like the other four DAO fields it is written
   * only inside the synchronized block of its accessor.
   */
  private volatile RecordDao _recordDao;

  /**
   * Called by Room while the database is being initialised; wraps the schema delegate below in a
   * RoomOpenHelper callback and asks the configured factory for a SupportSQLiteOpenHelper, which
   * then drives create, migrate, validate and open in that order whenever the file is first
   * opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is constructed with schema version 54; RoomOpenHelper compares it with the
    // version stored in the file to decide between create, migrate or plain open, and also
    // receives the identity hash and legacy hash passed after the delegate body, the first of
    // which must equal the value written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(54) {
      // Runs only when the file has no schema yet, and also after dropAllTables during a
      // destructive migration; IF NOT EXISTS keeps each statement harmless if a table is already
      // present, and since no table declares a foreign key, the order of creation does not matter.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // deviceInfo_table uses an AUTOINCREMENT integer key, so SQLite records the highest id in
        // sqlite_sequence and never reuses a deleted id; the three integer readings are NOT NULL
        // while devideImei may be null, and onValidateSchema expects exactly these nullability
        // flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deviceInfo_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryLevel` INTEGER NOT NULL, `gsmStrength` INTEGER NOT NULL, `gpsStrength` INTEGER NOT NULL, `devideImei` TEXT)");
        // rideInfo_table has 26 columns; besides the key, only isSelected, mergeRideIds and merged
        // are NOT NULL, so an insert that leaves mergeRideIds null fails with a constraint error
        // while every other text or number column accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rideInfo_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latlong` TEXT, `rideInfo` TEXT, `deviceImei` TEXT, `startAddress` TEXT, `fuel_consumption` TEXT, `endAddress` TEXT, `avgSpeed` REAL, `distanceCovered` REAL, `drivenTime` TEXT, `drivenTimeSecond` INTEGER, `endTime` TEXT, `endTimestamp` INTEGER, `idealTime` TEXT, `idealTimeSecond` INTEGER, `maxSpeed` REAL, `rideId` INTEGER, `startTime` TEXT, `startTimestamp` INTEGER, `totalTime` TEXT, `userName` TEXT, `isSelected` INTEGER NOT NULL, `vehiclePlateNo` TEXT, `mergeId` INTEGER, `mergeRideIds` TEXT NOT NULL, `merged` INTEGER NOT NULL)");
        // stat_chart_table declares its id as INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL,
        // so the id column is reported as nullable; that is why its validation entry passes false
        // for notNull while still placing id first in the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stat_chart_table` (`avgSpeed` REAL, `date` TEXT, `distance` REAL, `maxSpeed` REAL, `rideTime` INTEGER, `startDate` TEXT, `endDate` TEXT, `weekNo` INTEGER, `monthNo` INTEGER, `days` TEXT, `yearNo` INTEGER, `startTimeStamp` INTEGER, `TotalAvg` REAL, `Totalmax` REAL, `TotalDistance` REAL, `isSelected` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceImei` TEXT, `frequent` TEXT, `pageno` INTEGER, `fuelConsumption` REAL)");
        // keyLock holds three columns: an autoincrement id, a nullable integer status and a
        // nullable deviceImei text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keyLock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER, `deviceImei` TEXT)");
        // stat_total_details_table keeps both fuelConsumption and fuel_consumption as separate
        // REAL columns; both names must appear in the entity and in the validation map, or the
        // comparison on open fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stat_total_details_table` (`totalDistance` REAL, `fuelConsumption` REAL, `totalDrivenSecond` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceImei` TEXT, `avgSpeed` REAL, `distanceCovered` REAL, `drivenTimeSecond` INTEGER, `endTimestamp` INTEGER, `idealTime` TEXT, `maxSpeed` REAL, `rideId` INTEGER, `startTimestamp` INTEGER, `fuel_consumption` REAL)");
        // device_alert_table is keyed on pid, declared without NOT NULL, while the separate id
        // column is an ordinary nullable integer; seven flag and reference columns
        // (userNotificationId, isSelected, read, readalert, hasDateVisible, refId2, refId) are NOT
        // NULL, so an insert must supply values for them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_alert_table` (`alarmId` INTEGER, `alarmTypeCode` TEXT, `pid` INTEGER PRIMARY KEY AUTOINCREMENT, `imei` INTEGER, `latitude` REAL, `licenseplateno` TEXT, `userNotificationId` INTEGER NOT NULL, `message` TEXT, `longitude` REAL, `timestamp` INTEGER, `vehiclename` TEXT, `totalRowCount` INTEGER, `isSelected` INTEGER NOT NULL, `read` INTEGER NOT NULL, `readalert` INTEGER NOT NULL, `notificationType` TEXT, `title` TEXT, `createdOn` INTEGER, `deviceImei` TEXT, `type` TEXT, `isArchived` INTEGER, `id` INTEGER, `position` INTEGER, `isDwviceTransfer` INTEGER, `hasDateVisible` INTEGER NOT NULL, `dateString` TEXT, `timeString` TEXT, `others` TEXT, `refId2` INTEGER NOT NULL, `refId` INTEGER NOT NULL)");
        // friend_table is keyed on an autoincrement friendId, which is distinct from the NOT NULL
        // id column; adminUser, countryId and distributor are NOT NULL text, so an empty value
        // must be stored as text rather than null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `friend_table` (`deviceVisible` INTEGER NOT NULL, `friendId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idf` INTEGER, `about` TEXT, `adminUser` TEXT NOT NULL, `badge` INTEGER NOT NULL, `contact` TEXT, `countryId` TEXT NOT NULL, `distributor` TEXT NOT NULL, `fname` TEXT, `id` INTEGER NOT NULL, `lname` TEXT, `thirdPartyTrackingFlag` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isSelected` INTEGER)");
        // device_info_table_new takes its key from the table-level PRIMARY KEY(`imei`) clause and
        // has no AUTOINCREMENT, so inserting a second row with the same imei fails unless the
        // insert uses a replace strategy; onValidateSchema still sees imei as first key column and
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_info_table_new` (`activationOn` INTEGER, `expireOn` INTEGER, `vhiclePlateNumber` TEXT, `imei` INTEGER NOT NULL, `deviceActivated` INTEGER NOT NULL, `vhicleName` TEXT NOT NULL, `deviceActived` TEXT, `totalPrepaidPeriod` INTEGER, `currentPrepaidPeriod` INTEGER, `freePeriodMonths` INTEGER, `iccid` TEXT, `deviceModel` TEXT, PRIMARY KEY(`imei`))");
        // request_friend_table stores created as an integer while updated is NOT NULL text; every
        // column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `request_friend_table` (`accepted` INTEGER NOT NULL, `created` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source` TEXT NOT NULL, `target` TEXT NOT NULL, `updated` TEXT NOT NULL)");
        // device_data_subscription keeps a text id that is not the key; the row key is the
        // autoincrement subId, so two rows may share the same id value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_data_subscription` (`cancel_at_period_end` INTEGER NOT NULL, `current_period_end` INTEGER NOT NULL, `current_period_start` INTEGER NOT NULL, `customer` TEXT NOT NULL, `id` TEXT NOT NULL, `interval` TEXT NOT NULL, `interval_count` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `brand` TEXT NOT NULL, `subId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // purchase_history_data_table makes every column NOT NULL, including the REAL total, with
        // the autoincrement pId as key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_history_data_table` (`cardEnds` TEXT NOT NULL, `currency` TEXT NOT NULL, `invoiceId` TEXT NOT NULL, `method` TEXT NOT NULL, `paymentId` TEXT NOT NULL, `period_end` INTEGER NOT NULL, `period_start` INTEGER NOT NULL, `planDesc` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `invoice_type` INTEGER NOT NULL, `total_prepaid_period` INTEGER NOT NULL, `current_prepaid_period` INTEGER NOT NULL, `total` REAL NOT NULL, `pId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // contact_list_table is keyed on a nullable autoincrement cid; contact, email, both
        // country columns, name, isAdd and isEdit are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_list_table` (`cid` INTEGER PRIMARY KEY AUTOINCREMENT, `contact` TEXT NOT NULL, `email` TEXT NOT NULL, `contactCountry` TEXT NOT NULL, `userCountry` TEXT NOT NULL, `contactPicture` TEXT, `id` INTEGER, `name` TEXT NOT NULL, `userId` INTEGER, `isAdd` INTEGER NOT NULL, `isEdit` INTEGER NOT NULL)");
        // country_list_table keeps its own autoincrement cid as key beside a NOT NULL id column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country_list_table` (`cid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `iso` TEXT, `iso3` TEXT, `name` TEXT, `nicename` TEXT, `numcode` INTEGER, `phonecode` INTEGER)");
        // stat_chart_table_local repeats the 21 column definitions of stat_chart_table exactly,
        // but as a separate table, so rows written to one are never visible through the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stat_chart_table_local` (`avgSpeed` REAL, `date` TEXT, `distance` REAL, `maxSpeed` REAL, `rideTime` INTEGER, `startDate` TEXT, `endDate` TEXT, `weekNo` INTEGER, `monthNo` INTEGER, `days` TEXT, `yearNo` INTEGER, `startTimeStamp` INTEGER, `TotalAvg` REAL, `Totalmax` REAL, `TotalDistance` REAL, `isSelected` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceImei` TEXT, `frequent` TEXT, `pageno` INTEGER, `fuelConsumption` REAL)");
        // deviceInfo_soket requires a non-null deviceIMEI and keys rows on the autoincrement
        // idSoket; every other column is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deviceInfo_soket` (`antiTheft` INTEGER, `gpsLocationPacket` TEXT, `ignitionOn` INTEGER, `liveToFriend` INTEGER, `notifiation` INTEGER, `longitude` REAL, `latitude` REAL, `title` TEXT, `deviceIMEI` TEXT NOT NULL, `idSoket` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // deviceInfo_terminal is keyed on a nullable autoincrement idTerminal, and every column in
        // it may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deviceInfo_terminal` (`idTerminal` INTEGER PRIMARY KEY AUTOINCREMENT, `acc` INTEGER, `alarmType` TEXT, `charge` INTEGER, `createdOn` INTEGER, `defense` INTEGER, `gpstracking` INTEGER, `gspSignalStrenght` INTEGER, `id` INTEGER, `imei` INTEGER, `oilAndElectricity` INTEGER, `voltage` INTEGER, `voltageLevel` INTEGER)");
        // my_billing_new is keyed on a nullable autoincrement pid, and all of its 21 columns allow
        // null, including subtotal, tax and total.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_billing_new` (`cardBrand` TEXT, `pid` INTEGER PRIMARY KEY AUTOINCREMENT, `receiptId` INTEGER, `cardEnds` TEXT, `currency` TEXT, `iccid` TEXT, `imei` INTEGER, `intervalA` TEXT, `intervalCount` INTEGER, `payStatus` TEXT, `paymentId` TEXT, `invoiceId` INTEGER, `simActivedTimeStampInSecond` INTEGER, `simExpireTimeStampInSecond` INTEGER, `subtotal` REAL, `tax` REAL, `total` REAL, `invoiceType` INTEGER, `totalRowCount` INTEGER, `invoiceCreatedAt` INTEGER, `vehicleName` TEXT)");
        // manage_subscription requires subscriptionInfo text, while planInfo may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `manage_subscription` (`subscriptionInfo` TEXT NOT NULL, `pid` INTEGER PRIMARY KEY AUTOINCREMENT, `planInfo` TEXT)");
        // my_cards keys rows on a nullable autoincrement pid; the text id column is NOT NULL but
        // not unique, and only isSelected may be null among the data columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_cards` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT, `addressCountry` TEXT NOT NULL, `brand` TEXT NOT NULL, `country` TEXT NOT NULL, `customer` TEXT NOT NULL, `cvcCheck` TEXT NOT NULL, `expMonth` INTEGER NOT NULL, `expYear` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL, `funding` TEXT NOT NULL, `id` TEXT NOT NULL, `last4` TEXT NOT NULL, `name` TEXT NOT NULL, `object` TEXT NOT NULL, `isSelected` INTEGER)");
        // custom_device_models requires every column, with an autoincrement pid separate from the
        // integer id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_device_models` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryRangeLevels` INTEGER NOT NULL, `batteryType` TEXT NOT NULL, `engineTrigger` INTEGER NOT NULL, `id` INTEGER NOT NULL, `motwiModelName` TEXT NOT NULL, `remoteCut` INTEGER NOT NULL, `supplierModelName` TEXT NOT NULL, `wheelLockTrigger` INTEGER NOT NULL)");
        // location_records stores imei as TEXT, unlike the INTEGER imei in device_info_table_new,
        // device_alert_table, deviceInfo_terminal and my_billing_new, so joins or lookups across
        // these tables compare different storage classes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gpsid` INTEGER, `imei` TEXT, `longitude` REAL, `latitude` REAL, `heading` INTEGER, `acc` INTEGER, `generatedON` INTEGER, `createdON` INTEGER, `receivedON` INTEGER)");
        // room_master_table is the bookkeeping table RoomOpenHelper reads on open to compare the
        // stored identity hash with the one this class was built with; it is not part of the app's
        // 21 tables and is never dropped or cleared here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row, so re-running createAllTables
        // after a destructive migration overwrites the old hash instead of failing on a duplicate
        // key; this literal must match the identity hash passed to RoomOpenHelper at the end of
        // the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c9952c1edc39da5144f3bce6967b811')");
      }

      // Used for destructive migration: every app table is dropped, then RoomOpenHelper calls
      // createAllTables to rebuild the schema empty; IF EXISTS lets it run on a file where some
      // tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drops follow the same order as the creates, though with no foreign keys any order
        // would succeed; room_master_table is left in place and its row is replaced by
        // createAllTables afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `deviceInfo_table`");
        _db.execSQL("DROP TABLE IF EXISTS `rideInfo_table`");
        _db.execSQL("DROP TABLE IF EXISTS `stat_chart_table`");
        _db.execSQL("DROP TABLE IF EXISTS `keyLock`");
        _db.execSQL("DROP TABLE IF EXISTS `stat_total_details_table`");
        _db.execSQL("DROP TABLE IF EXISTS `device_alert_table`");
        _db.execSQL("DROP TABLE IF EXISTS `friend_table`");
        _db.execSQL("DROP TABLE IF EXISTS `device_info_table_new`");
        _db.execSQL("DROP TABLE IF EXISTS `request_friend_table`");
        _db.execSQL("DROP TABLE IF EXISTS `device_data_subscription`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase_history_data_table`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_list_table`");
        _db.execSQL("DROP TABLE IF EXISTS `country_list_table`");
        _db.execSQL("DROP TABLE IF EXISTS `stat_chart_table_local`");
        _db.execSQL("DROP TABLE IF EXISTS `deviceInfo_soket`");
        _db.execSQL("DROP TABLE IF EXISTS `deviceInfo_terminal`");
        _db.execSQL("DROP TABLE IF EXISTS `my_billing_new`");
        _db.execSQL("DROP TABLE IF EXISTS `manage_subscription`");
        _db.execSQL("DROP TABLE IF EXISTS `my_cards`");
        _db.execSQL("DROP TABLE IF EXISTS `custom_device_models`");
        _db.execSQL("DROP TABLE IF EXISTS `location_records`");
        // mCallbacks holds the RoomDatabase.Callback objects registered when the database was
        // built, and may be null when none were added; each gets onDestructiveMigration after all
        // drops, so a callback sees the database already emptied.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only after createAllTables on a brand new file, not on every open; registered
      // callbacks are told in registration order so they can seed data into the empty tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after creation or migration and after schema validation has
      // passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Publishing the connection in mDatabase before anything else lets the RoomDatabase
        // methods used by the DAOs and by clearAllTables reach this connection.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection before user callbacks run, so any
        // write a callback makes in its onOpen is already recorded for observers of the tracked
        // tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes the full-text-search sync triggers that DBUtil
      // recognises, so migrations that rebuild tables are not blocked by stale triggers; the
      // schema here declares no such tables, so it normally finds none.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs rebuilding after a migration because no view or full-text-search table
      // depends on the app tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each of the 21 tables in turn by building the expected TableInfo from the entity
      // definitions and comparing it with TableInfo.read from the live file; the first mismatch
      // returns a failed result naming the table and entity class with both descriptions, and
      // RoomOpenHelper then refuses to finish opening, so later tables are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes the column name, declared SQL type, whether it is NOT NULL,
        // its position in the primary key (1 for the first key column, 0 for a non-key column), a
        // default value (none here) and a marker that the definition comes from the entity; the
        // initial map capacity equals the column count, five for this table.
        final HashMap<String, TableInfo.Column> _columnsDeviceInfoTable = new HashMap<String, TableInfo.Column>(5);
        // id is NOT NULL and the only key column, matching `INTEGER PRIMARY KEY AUTOINCREMENT NOT
        // NULL` in createAllTables; AUTOINCREMENT itself is not part of what TableInfo compares.
        _columnsDeviceInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTable.put("batteryLevel", new TableInfo.Column("batteryLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTable.put("gsmStrength", new TableInfo.Column("gsmStrength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTable.put("gpsStrength", new TableInfo.Column("gpsStrength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // devideImei is declared without NOT NULL, so false here; flipping this flag without
        // changing the DDL would make every existing install fail validation.
        _columnsDeviceInfoTable.put("devideImei", new TableInfo.Column("devideImei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets state that this table has neither; adding an index to
        // the entity without a matching CREATE INDEX would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfoTable = new TableInfo("deviceInfo_table", _columnsDeviceInfoTable, _foreignKeysDeviceInfoTable, _indicesDeviceInfoTable);
        final TableInfo _existingDeviceInfoTable = TableInfo.read(_db, "deviceInfo_table");
        // Equality covers columns, foreign keys and indices together, so any single difference,
        // such as one nullability flag, fails the whole table.
        if (! _infoDeviceInfoTable.equals(_existingDeviceInfoTable)) {
          // The message names the table, then in parentheses the entity class mapped to it, then
          // the expected and found descriptions, which is what a developer sees in the exception
          // when the schema on disk has drifted.
          return new RoomOpenHelper.ValidationResult(false, "deviceInfo_table(com.apps.motwi.model.deviceCurrentInfo.Result).\n"
                  + " Expected:\n" + _infoDeviceInfoTable + "\n"
                  + " Found:\n" + _existingDeviceInfoTable);
        }
        // rideInfo_table expects 26 columns, the capacity used for this map; the entries must
        // match the CREATE statement one for one, in name, type and nullability.
        final HashMap<String, TableInfo.Column> _columnsRideInfoTable = new HashMap<String, TableInfo.Column>(26);
        _columnsRideInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("latlong", new TableInfo.Column("latlong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("rideInfo", new TableInfo.Column("rideInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("deviceImei", new TableInfo.Column("deviceImei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("startAddress", new TableInfo.Column("startAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("fuel_consumption", new TableInfo.Column("fuel_consumption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("endAddress", new TableInfo.Column("endAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("avgSpeed", new TableInfo.Column("avgSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("distanceCovered", new TableInfo.Column("distanceCovered", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("drivenTime", new TableInfo.Column("drivenTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("drivenTimeSecond", new TableInfo.Column("drivenTimeSecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("idealTime", new TableInfo.Column("idealTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("idealTimeSecond", new TableInfo.Column("idealTimeSecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("maxSpeed", new TableInfo.Column("maxSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("rideId", new TableInfo.Column("rideId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("totalTime", new TableInfo.Column("totalTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isSelected is NOT NULL in the DDL, so true here, while the timestamps and text fields
        // above allow null.
        _columnsRideInfoTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("vehiclePlateNo", new TableInfo.Column("vehiclePlateNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("mergeId", new TableInfo.Column("mergeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mergeRideIds is NOT NULL TEXT; together with merged below these are the only non-key
        // columns of this table that refuse null.
        _columnsRideInfoTable.put("mergeRideIds", new TableInfo.Column("mergeRideIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRideInfoTable.put("merged", new TableInfo.Column("merged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRideInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRideInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRideInfoTable = new TableInfo("rideInfo_table", _columnsRideInfoTable, _foreignKeysRideInfoTable, _indicesRideInfoTable);
        // The live rideInfo_table is read only after the expected definition is complete; if the
        // file has an extra column from an older schema, equality fails even though all expected
        // columns exist.
        final TableInfo _existingRideInfoTable = TableInfo.read(_db, "rideInfo_table");
        if (! _infoRideInfoTable.equals(_existingRideInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "rideInfo_table(com.apps.motwi.model.rides.RideListInfoModel.Ride).\n"
                  + " Expected:\n" + _infoRideInfoTable + "\n"
                  + " Found:\n" + _existingRideInfoTable);
        }
        // stat_chart_table expects 21 columns, with id as the nullable first key column because
        // its DDL omits NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsStatChartTable = new HashMap<String, TableInfo.Column>(21);
        _columnsStatChartTable.put("avgSpeed", new TableInfo.Column("avgSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("maxSpeed", new TableInfo.Column("maxSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("rideTime", new TableInfo.Column("rideTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("weekNo", new TableInfo.Column("weekNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("monthNo", new TableInfo.Column("monthNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("days", new TableInfo.Column("days", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("yearNo", new TableInfo.Column("yearNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("startTimeStamp", new TableInfo.Column("startTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("TotalAvg", new TableInfo.Column("TotalAvg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("Totalmax", new TableInfo.Column("Totalmax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("TotalDistance", new TableInfo.Column("TotalDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isSelected is the one NOT NULL column in stat_chart_table; every statistic value may be
        // null.
        _columnsStatChartTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is key position 1 but notNull false, matching `INTEGER PRIMARY KEY AUTOINCREMENT`
        // without NOT NULL; SQLite still assigns a rowid value when null is inserted into such a
        // column.
        _columnsStatChartTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("deviceImei", new TableInfo.Column("deviceImei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("frequent", new TableInfo.Column("frequent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("pageno", new TableInfo.Column("pageno", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTable.put("fuelConsumption", new TableInfo.Column("fuelConsumption", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatChartTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatChartTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatChartTable = new TableInfo("stat_chart_table", _columnsStatChartTable, _foreignKeysStatChartTable, _indicesStatChartTable);
        // A mismatch here stops validation before stat_chart_table_local is checked, even though
        // both tables share the same column list.
        final TableInfo _existingStatChartTable = TableInfo.read(_db, "stat_chart_table");
        if (! _infoStatChartTable.equals(_existingStatChartTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stat_chart_table(com.apps.motwi.model.statastics.StatisticModel.Stat).\n"
                  + " Expected:\n" + _infoStatChartTable + "\n"
                  + " Found:\n" + _existingStatChartTable);
        }
        // keyLock expects three columns; only id is NOT NULL, as the only key column.
        final HashMap<String, TableInfo.Column> _columnsKeyLock = new HashMap<String, TableInfo.Column>(3);
        _columnsKeyLock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyLock.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyLock.put("deviceImei", new TableInfo.Column("deviceImei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyLock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyLock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyLock = new TableInfo("keyLock", _columnsKeyLock, _foreignKeysKeyLock, _indicesKeyLock);
        // The live keyLock definition must have exactly these three columns with the same
        // nullability for the open to continue.
        final TableInfo _existingKeyLock = TableInfo.read(_db, "keyLock");
        if (! _infoKeyLock.equals(_existingKeyLock)) {
          return new RoomOpenHelper.ValidationResult(false, "keyLock(com.apps.motwi.model.panicresponse.Result).\n"
                  + " Expected:\n" + _infoKeyLock + "\n"
                  + " Found:\n" + _existingKeyLock);
        }
        // stat_total_details_table expects 14 columns, id as NOT NULL key, everything else
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsStatTotalDetailsTable = new HashMap<String, TableInfo.Column>(14);
        _columnsStatTotalDetailsTable.put("totalDistance", new TableInfo.Column("totalDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fuelConsumption and fuel_consumption are two separate map keys, so both columns must
        // exist with REAL type in the file.
        _columnsStatTotalDetailsTable.put("fuelConsumption", new TableInfo.Column("fuelConsumption", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTotalDetailsTable.put("totalDrivenSecond", new TableInfo.Column("totalDrivenSecond", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTotalDetailsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTotalDetailsTable.put("deviceImei", new TableInfo.Column("deviceImei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTotalDetailsTable.put("avgSpeed", new TableInfo.Column("avgSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTotalDetailsTable.put("distanceCovered", new TableInfo.Column("distanceCovered", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTotalDetailsTable.put("drivenTimeSecond", new TableInfo.Column("drivenTimeSecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTotalDetailsTable.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTotalDetailsTable.put("idealTime", new TableInfo.Column("idealTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTotalDetailsTable.put("maxSpeed", new TableInfo.Column("maxSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTotalDetailsTable.put("rideId", new TableInfo.Column("rideId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatTotalDetailsTable.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The second fuel column is REAL here, while the column of the same name in rideInfo_table
        // is TEXT; the two tables are validated independently.
        _columnsStatTotalDetailsTable.put("fuel_consumption", new TableInfo.Column("fuel_consumption", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatTotalDetailsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatTotalDetailsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatTotalDetailsTable = new TableInfo("stat_total_details_table", _columnsStatTotalDetailsTable, _foreignKeysStatTotalDetailsTable, _indicesStatTotalDetailsTable);
        final TableInfo _existingStatTotalDetailsTable = TableInfo.read(_db, "stat_total_details_table");
        if (! _infoStatTotalDetailsTable.equals(_existingStatTotalDetailsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stat_total_details_table(com.apps.motwi.model.totalstatastics.Result).\n"
                  + " Expected:\n" + _infoStatTotalDetailsTable + "\n"
                  + " Found:\n" + _existingStatTotalDetailsTable);
        }
        // device_alert_table expects 30 columns, the largest map in this method.
        final HashMap<String, TableInfo.Column> _columnsDeviceAlertTable = new HashMap<String, TableInfo.Column>(30);
        _columnsDeviceAlertTable.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("alarmTypeCode", new TableInfo.Column("alarmTypeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pid is the key column but nullable, matching `pid INTEGER PRIMARY KEY AUTOINCREMENT`
        // declared without NOT NULL.
        _columnsDeviceAlertTable.put("pid", new TableInfo.Column("pid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("imei", new TableInfo.Column("imei", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("licenseplateno", new TableInfo.Column("licenseplateno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userNotificationId is NOT NULL although it is not the key; an entity field allowed to be
        // null would break the match.
        _columnsDeviceAlertTable.put("userNotificationId", new TableInfo.Column("userNotificationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("vehiclename", new TableInfo.Column("vehiclename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("totalRowCount", new TableInfo.Column("totalRowCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("readalert", new TableInfo.Column("readalert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("notificationType", new TableInfo.Column("notificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("deviceImei", new TableInfo.Column("deviceImei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is an ordinary nullable column here, not part of the key, so duplicates are allowed.
        _columnsDeviceAlertTable.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("isDwviceTransfer", new TableInfo.Column("isDwviceTransfer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("hasDateVisible", new TableInfo.Column("hasDateVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("dateString", new TableInfo.Column("dateString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("timeString", new TableInfo.Column("timeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("others", new TableInfo.Column("others", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // refId2 and refId are both NOT NULL integers; changing either to nullable in the entity
        // alone would fail validation on existing files.
        _columnsDeviceAlertTable.put("refId2", new TableInfo.Column("refId2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAlertTable.put("refId", new TableInfo.Column("refId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAlertTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceAlertTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceAlertTable = new TableInfo("device_alert_table", _columnsDeviceAlertTable, _foreignKeysDeviceAlertTable, _indicesDeviceAlertTable);
        final TableInfo _existingDeviceAlertTable = TableInfo.read(_db, "device_alert_table");
        if (! _infoDeviceAlertTable.equals(_existingDeviceAlertTable)) {
          return new RoomOpenHelper.ValidationResult(false, "device_alert_table(com.apps.motwi.model.device_alert.AlarmDTO).\n"
                  + " Expected:\n" + _infoDeviceAlertTable + "\n"
                  + " Found:\n" + _existingDeviceAlertTable);
        }
        // friend_table expects 15 columns, keyed on friendId rather than id.
        final HashMap<String, TableInfo.Column> _columnsFriendTable = new HashMap<String, TableInfo.Column>(15);
        _columnsFriendTable.put("deviceVisible", new TableInfo.Column("deviceVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // friendId is NOT NULL and the first key column, matching its DDL.
        _columnsFriendTable.put("friendId", new TableInfo.Column("friendId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("idf", new TableInfo.Column("idf", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("adminUser", new TableInfo.Column("adminUser", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("badge", new TableInfo.Column("badge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("countryId", new TableInfo.Column("countryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("distributor", new TableInfo.Column("distributor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("fname", new TableInfo.Column("fname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is NOT NULL but not part of the key, so friend_table may hold several rows with the
        // same id.
        _columnsFriendTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("lname", new TableInfo.Column("lname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("thirdPartyTrackingFlag", new TableInfo.Column("thirdPartyTrackingFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isSelected is nullable here, unlike the NOT NULL isSelected in rideInfo_table,
        // stat_chart_table and device_alert_table.
        _columnsFriendTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendTable = new TableInfo("friend_table", _columnsFriendTable, _foreignKeysFriendTable, _indicesFriendTable);
        final TableInfo _existingFriendTable = TableInfo.read(_db, "friend_table");
        if (! _infoFriendTable.equals(_existingFriendTable)) {
          return new RoomOpenHelper.ValidationResult(false, "friend_table(com.apps.motwi.model.friends.Friend).\n"
                  + " Expected:\n" + _infoFriendTable + "\n"
                  + " Found:\n" + _existingFriendTable);
        }
        // device_info_table_new expects 12 columns with imei as its only key column.
        final HashMap<String, TableInfo.Column> _columnsDeviceInfoTableNew = new HashMap<String, TableInfo.Column>(12);
        _columnsDeviceInfoTableNew.put("activationOn", new TableInfo.Column("activationOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTableNew.put("expireOn", new TableInfo.Column("expireOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTableNew.put("vhiclePlateNumber", new TableInfo.Column("vhiclePlateNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // imei is NOT NULL with key position 1; the key comes from the table-level PRIMARY KEY
        // clause, and TableInfo reports it the same way as an inline key.
        _columnsDeviceInfoTableNew.put("imei", new TableInfo.Column("imei", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTableNew.put("deviceActivated", new TableInfo.Column("deviceActivated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // vhicleName is NOT NULL text while vhiclePlateNumber above may be null.
        _columnsDeviceInfoTableNew.put("vhicleName", new TableInfo.Column("vhicleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTableNew.put("deviceActived", new TableInfo.Column("deviceActived", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTableNew.put("totalPrepaidPeriod", new TableInfo.Column("totalPrepaidPeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTableNew.put("currentPrepaidPeriod", new TableInfo.Column("currentPrepaidPeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTableNew.put("freePeriodMonths", new TableInfo.Column("freePeriodMonths", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTableNew.put("iccid", new TableInfo.Column("iccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTableNew.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfoTableNew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceInfoTableNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfoTableNew = new TableInfo("device_info_table_new", _columnsDeviceInfoTableNew, _foreignKeysDeviceInfoTableNew, _indicesDeviceInfoTableNew);
        final TableInfo _existingDeviceInfoTableNew = TableInfo.read(_db, "device_info_table_new");
        if (! _infoDeviceInfoTableNew.equals(_existingDeviceInfoTableNew)) {
          return new RoomOpenHelper.ValidationResult(false, "device_info_table_new(com.apps.motwi.model.devices.DeviceInfo).\n"
                  + " Expected:\n" + _infoDeviceInfoTableNew + "\n"
                  + " Found:\n" + _existingDeviceInfoTableNew);
        }
        // request_friend_table expects six columns, all NOT NULL, with id as key.
        final HashMap<String, TableInfo.Column> _columnsRequestFriendTable = new HashMap<String, TableInfo.Column>(6);
        _columnsRequestFriendTable.put("accepted", new TableInfo.Column("accepted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestFriendTable.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestFriendTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestFriendTable.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestFriendTable.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // updated is TEXT while created above is INTEGER; the types must match the DDL because the
        // type is part of each column's comparison.
        _columnsRequestFriendTable.put("updated", new TableInfo.Column("updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestFriendTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestFriendTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequestFriendTable = new TableInfo("request_friend_table", _columnsRequestFriendTable, _foreignKeysRequestFriendTable, _indicesRequestFriendTable);
        final TableInfo _existingRequestFriendTable = TableInfo.read(_db, "request_friend_table");
        if (! _infoRequestFriendTable.equals(_existingRequestFriendTable)) {
          return new RoomOpenHelper.ValidationResult(false, "request_friend_table(com.apps.motwi.model.requestedfriends.RequestedFriend).\n"
                  + " Expected:\n" + _infoRequestFriendTable + "\n"
                  + " Found:\n" + _existingRequestFriendTable);
        }
        // device_data_subscription expects ten NOT NULL columns, keyed on subId.
        final HashMap<String, TableInfo.Column> _columnsDeviceDataSubscription = new HashMap<String, TableInfo.Column>(10);
        _columnsDeviceDataSubscription.put("cancel_at_period_end", new TableInfo.Column("cancel_at_period_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDataSubscription.put("current_period_end", new TableInfo.Column("current_period_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDataSubscription.put("current_period_start", new TableInfo.Column("current_period_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDataSubscription.put("customer", new TableInfo.Column("customer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is NOT NULL TEXT with key position 0, so it is not the row key.
        _columnsDeviceDataSubscription.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDataSubscription.put("interval", new TableInfo.Column("interval", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDataSubscription.put("interval_count", new TableInfo.Column("interval_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDataSubscription.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDataSubscription.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // subId is the sole key column, declared NOT NULL and AUTOINCREMENT in the DDL.
        _columnsDeviceDataSubscription.put("subId", new TableInfo.Column("subId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceDataSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceDataSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceDataSubscription = new TableInfo("device_data_subscription", _columnsDeviceDataSubscription, _foreignKeysDeviceDataSubscription, _indicesDeviceDataSubscription);
        final TableInfo _existingDeviceDataSubscription = TableInfo.read(_db, "device_data_subscription");
        if (! _infoDeviceDataSubscription.equals(_existingDeviceDataSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "device_data_subscription(com.apps.motwi.model.datasuscription.Result).\n"
                  + " Expected:\n" + _infoDeviceDataSubscription + "\n"
                  + " Found:\n" + _existingDeviceDataSubscription);
        }
        // purchase_history_data_table expects 14 columns, every one NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPurchaseHistoryDataTable = new HashMap<String, TableInfo.Column>(14);
        _columnsPurchaseHistoryDataTable.put("cardEnds", new TableInfo.Column("cardEnds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistoryDataTable.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistoryDataTable.put("invoiceId", new TableInfo.Column("invoiceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistoryDataTable.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistoryDataTable.put("paymentId", new TableInfo.Column("paymentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistoryDataTable.put("period_end", new TableInfo.Column("period_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistoryDataTable.put("period_start", new TableInfo.Column("period_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistoryDataTable.put("planDesc", new TableInfo.Column("planDesc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistoryDataTable.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistoryDataTable.put("invoice_type", new TableInfo.Column("invoice_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistoryDataTable.put("total_prepaid_period", new TableInfo.Column("total_prepaid_period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistoryDataTable.put("current_prepaid_period", new TableInfo.Column("current_prepaid_period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // total is the only REAL column in this table and must not be null.
        _columnsPurchaseHistoryDataTable.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pId, with a capital I, is the key; column names are compared as written, so the casing
        // here must match the DDL.
        _columnsPurchaseHistoryDataTable.put("pId", new TableInfo.Column("pId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseHistoryDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseHistoryDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseHistoryDataTable = new TableInfo("purchase_history_data_table", _columnsPurchaseHistoryDataTable, _foreignKeysPurchaseHistoryDataTable, _indicesPurchaseHistoryDataTable);
        final TableInfo _existingPurchaseHistoryDataTable = TableInfo.read(_db, "purchase_history_data_table");
        if (! _infoPurchaseHistoryDataTable.equals(_existingPurchaseHistoryDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_history_data_table(com.apps.motwi.model.datasuscription.PurchaseData).\n"
                  + " Expected:\n" + _infoPurchaseHistoryDataTable + "\n"
                  + " Found:\n" + _existingPurchaseHistoryDataTable);
        }
        // contact_list_table expects 11 columns, keyed on a nullable cid.
        final HashMap<String, TableInfo.Column> _columnsContactListTable = new HashMap<String, TableInfo.Column>(11);
        // cid has key position 1 but notNull false, since its DDL has no NOT NULL.
        _columnsContactListTable.put("cid", new TableInfo.Column("cid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactListTable.put("contact", new TableInfo.Column("contact", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactListTable.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactListTable.put("contactCountry", new TableInfo.Column("contactCountry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactListTable.put("userCountry", new TableInfo.Column("userCountry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactListTable.put("contactPicture", new TableInfo.Column("contactPicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id and userId are nullable integers outside the key.
        _columnsContactListTable.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactListTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactListTable.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactListTable.put("isAdd", new TableInfo.Column("isAdd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactListTable.put("isEdit", new TableInfo.Column("isEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactListTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactListTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactListTable = new TableInfo("contact_list_table", _columnsContactListTable, _foreignKeysContactListTable, _indicesContactListTable);
        final TableInfo _existingContactListTable = TableInfo.read(_db, "contact_list_table");
        if (! _infoContactListTable.equals(_existingContactListTable)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_list_table(com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo).\n"
                  + " Expected:\n" + _infoContactListTable + "\n"
                  + " Found:\n" + _existingContactListTable);
        }
        // country_list_table expects eight columns; cid and id are NOT NULL, the text and code
        // columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsCountryListTable = new HashMap<String, TableInfo.Column>(8);
        _columnsCountryListTable.put("cid", new TableInfo.Column("cid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryListTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryListTable.put("iso", new TableInfo.Column("iso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryListTable.put("iso3", new TableInfo.Column("iso3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryListTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryListTable.put("nicename", new TableInfo.Column("nicename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryListTable.put("numcode", new TableInfo.Column("numcode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryListTable.put("phonecode", new TableInfo.Column("phonecode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryListTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryListTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryListTable = new TableInfo("country_list_table", _columnsCountryListTable, _foreignKeysCountryListTable, _indicesCountryListTable);
        final TableInfo _existingCountryListTable = TableInfo.read(_db, "country_list_table");
        if (! _infoCountryListTable.equals(_existingCountryListTable)) {
          return new RoomOpenHelper.ValidationResult(false, "country_list_table(com.apps.motwi.utility.bottomsheet.Country).\n"
                  + " Expected:\n" + _infoCountryListTable + "\n"
                  + " Found:\n" + _existingCountryListTable);
        }
        // stat_chart_table_local expects the same 21 definitions as stat_chart_table, checked
        // against its own table name.
        final HashMap<String, TableInfo.Column> _columnsStatChartTableLocal = new HashMap<String, TableInfo.Column>(21);
        _columnsStatChartTableLocal.put("avgSpeed", new TableInfo.Column("avgSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("maxSpeed", new TableInfo.Column("maxSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("rideTime", new TableInfo.Column("rideTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("weekNo", new TableInfo.Column("weekNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("monthNo", new TableInfo.Column("monthNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("days", new TableInfo.Column("days", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("yearNo", new TableInfo.Column("yearNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("startTimeStamp", new TableInfo.Column("startTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("TotalAvg", new TableInfo.Column("TotalAvg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("Totalmax", new TableInfo.Column("Totalmax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("TotalDistance", new TableInfo.Column("TotalDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // As in stat_chart_table, id is key position 1 with notNull false.
        _columnsStatChartTableLocal.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("deviceImei", new TableInfo.Column("deviceImei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("frequent", new TableInfo.Column("frequent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("pageno", new TableInfo.Column("pageno", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatChartTableLocal.put("fuelConsumption", new TableInfo.Column("fuelConsumption", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatChartTableLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatChartTableLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatChartTableLocal = new TableInfo("stat_chart_table_local", _columnsStatChartTableLocal, _foreignKeysStatChartTableLocal, _indicesStatChartTableLocal);
        final TableInfo _existingStatChartTableLocal = TableInfo.read(_db, "stat_chart_table_local");
        if (! _infoStatChartTableLocal.equals(_existingStatChartTableLocal)) {
          // The failure message names this table and its own entity class, so a mismatch can be
          // told apart from one in stat_chart_table.
          return new RoomOpenHelper.ValidationResult(false, "stat_chart_table_local(com.apps.motwi.model.statastics.StateLocal).\n"
                  + " Expected:\n" + _infoStatChartTableLocal + "\n"
                  + " Found:\n" + _existingStatChartTableLocal);
        }
        // deviceInfo_soket expects ten columns, keyed on idSoket.
        final HashMap<String, TableInfo.Column> _columnsDeviceInfoSoket = new HashMap<String, TableInfo.Column>(10);
        _columnsDeviceInfoSoket.put("antiTheft", new TableInfo.Column("antiTheft", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoSoket.put("gpsLocationPacket", new TableInfo.Column("gpsLocationPacket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoSoket.put("ignitionOn", new TableInfo.Column("ignitionOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoSoket.put("liveToFriend", new TableInfo.Column("liveToFriend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoSoket.put("notifiation", new TableInfo.Column("notifiation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoSoket.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoSoket.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoSoket.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // deviceIMEI is NOT NULL text, spelled with capitals; stat_chart_table and others use
        // deviceImei, and the spelling must match per table.
        _columnsDeviceInfoSoket.put("deviceIMEI", new TableInfo.Column("deviceIMEI", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // idSoket is the NOT NULL first key column.
        _columnsDeviceInfoSoket.put("idSoket", new TableInfo.Column("idSoket", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfoSoket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceInfoSoket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfoSoket = new TableInfo("deviceInfo_soket", _columnsDeviceInfoSoket, _foreignKeysDeviceInfoSoket, _indicesDeviceInfoSoket);
        final TableInfo _existingDeviceInfoSoket = TableInfo.read(_db, "deviceInfo_soket");
        if (! _infoDeviceInfoSoket.equals(_existingDeviceInfoSoket)) {
          return new RoomOpenHelper.ValidationResult(false, "deviceInfo_soket(com.apps.motwi.websocket.model.SocketReceiverPojo.Result).\n"
                  + " Expected:\n" + _infoDeviceInfoSoket + "\n"
                  + " Found:\n" + _existingDeviceInfoSoket);
        }
        // deviceInfo_terminal expects 13 columns, all nullable, including its key.
        final HashMap<String, TableInfo.Column> _columnsDeviceInfoTerminal = new HashMap<String, TableInfo.Column>(13);
        // idTerminal is the key column yet nullable, matching its DDL without NOT NULL.
        _columnsDeviceInfoTerminal.put("idTerminal", new TableInfo.Column("idTerminal", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTerminal.put("acc", new TableInfo.Column("acc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTerminal.put("alarmType", new TableInfo.Column("alarmType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTerminal.put("charge", new TableInfo.Column("charge", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTerminal.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTerminal.put("defense", new TableInfo.Column("defense", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTerminal.put("gpstracking", new TableInfo.Column("gpstracking", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTerminal.put("gspSignalStrenght", new TableInfo.Column("gspSignalStrenght", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id and imei here are nullable integers outside the key.
        _columnsDeviceInfoTerminal.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTerminal.put("imei", new TableInfo.Column("imei", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTerminal.put("oilAndElectricity", new TableInfo.Column("oilAndElectricity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTerminal.put("voltage", new TableInfo.Column("voltage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfoTerminal.put("voltageLevel", new TableInfo.Column("voltageLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfoTerminal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceInfoTerminal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfoTerminal = new TableInfo("deviceInfo_terminal", _columnsDeviceInfoTerminal, _foreignKeysDeviceInfoTerminal, _indicesDeviceInfoTerminal);
        final TableInfo _existingDeviceInfoTerminal = TableInfo.read(_db, "deviceInfo_terminal");
        if (! _infoDeviceInfoTerminal.equals(_existingDeviceInfoTerminal)) {
          return new RoomOpenHelper.ValidationResult(false, "deviceInfo_terminal(com.apps.motwi.websocket.model.TerminalInformation).\n"
                  + " Expected:\n" + _infoDeviceInfoTerminal + "\n"
                  + " Found:\n" + _existingDeviceInfoTerminal);
        }
        // my_billing_new expects 21 columns, all nullable.
        final HashMap<String, TableInfo.Column> _columnsMyBillingNew = new HashMap<String, TableInfo.Column>(21);
        _columnsMyBillingNew.put("cardBrand", new TableInfo.Column("cardBrand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pid is the key at position 1 with notNull false.
        _columnsMyBillingNew.put("pid", new TableInfo.Column("pid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("receiptId", new TableInfo.Column("receiptId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("cardEnds", new TableInfo.Column("cardEnds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("iccid", new TableInfo.Column("iccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("imei", new TableInfo.Column("imei", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("intervalA", new TableInfo.Column("intervalA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("intervalCount", new TableInfo.Column("intervalCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("payStatus", new TableInfo.Column("payStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("paymentId", new TableInfo.Column("paymentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("invoiceId", new TableInfo.Column("invoiceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The two SIM timestamp columns are stored as INTEGER; the storage type is all that is
        // checked, not the unit.
        _columnsMyBillingNew.put("simActivedTimeStampInSecond", new TableInfo.Column("simActivedTimeStampInSecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("simExpireTimeStampInSecond", new TableInfo.Column("simExpireTimeStampInSecond", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("subtotal", new TableInfo.Column("subtotal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("tax", new TableInfo.Column("tax", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // total, subtotal and tax are nullable REAL here, unlike the NOT NULL total in
        // purchase_history_data_table.
        _columnsMyBillingNew.put("total", new TableInfo.Column("total", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("invoiceType", new TableInfo.Column("invoiceType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("totalRowCount", new TableInfo.Column("totalRowCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("invoiceCreatedAt", new TableInfo.Column("invoiceCreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyBillingNew.put("vehicleName", new TableInfo.Column("vehicleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyBillingNew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyBillingNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyBillingNew = new TableInfo("my_billing_new", _columnsMyBillingNew, _foreignKeysMyBillingNew, _indicesMyBillingNew);
        final TableInfo _existingMyBillingNew = TableInfo.read(_db, "my_billing_new");
        if (! _infoMyBillingNew.equals(_existingMyBillingNew)) {
          return new RoomOpenHelper.ValidationResult(false, "my_billing_new(com.apps.motwi.model.purchasehistory.Billing).\n"
                  + " Expected:\n" + _infoMyBillingNew + "\n"
                  + " Found:\n" + _existingMyBillingNew);
        }
        // manage_subscription expects three columns; only subscriptionInfo is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsManageSubscription = new HashMap<String, TableInfo.Column>(3);
        _columnsManageSubscription.put("subscriptionInfo", new TableInfo.Column("subscriptionInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pid is the key but nullable, from `pid INTEGER PRIMARY KEY AUTOINCREMENT` without NOT
        // NULL.
        _columnsManageSubscription.put("pid", new TableInfo.Column("pid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManageSubscription.put("planInfo", new TableInfo.Column("planInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManageSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManageSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManageSubscription = new TableInfo("manage_subscription", _columnsManageSubscription, _foreignKeysManageSubscription, _indicesManageSubscription);
        final TableInfo _existingManageSubscription = TableInfo.read(_db, "manage_subscription");
        if (! _infoManageSubscription.equals(_existingManageSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "manage_subscription(com.apps.motwi.model.managesubscription.Result).\n"
                  + " Expected:\n" + _infoManageSubscription + "\n"
                  + " Found:\n" + _existingManageSubscription);
        }
        // my_cards expects 15 columns; pid is the nullable key, and isSelected the only nullable
        // data column.
        final HashMap<String, TableInfo.Column> _columnsMyCards = new HashMap<String, TableInfo.Column>(15);
        _columnsMyCards.put("pid", new TableInfo.Column("pid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("addressCountry", new TableInfo.Column("addressCountry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("customer", new TableInfo.Column("customer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("cvcCheck", new TableInfo.Column("cvcCheck", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("expMonth", new TableInfo.Column("expMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("expYear", new TableInfo.Column("expYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("fingerprint", new TableInfo.Column("fingerprint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("funding", new TableInfo.Column("funding", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is NOT NULL TEXT with key position 0, so card ids are not enforced unique by the
        // schema.
        _columnsMyCards.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("last4", new TableInfo.Column("last4", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // object is a column name here and must match the DDL exactly.
        _columnsMyCards.put("object", new TableInfo.Column("object", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyCards.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyCards = new TableInfo("my_cards", _columnsMyCards, _foreignKeysMyCards, _indicesMyCards);
        final TableInfo _existingMyCards = TableInfo.read(_db, "my_cards");
        if (! _infoMyCards.equals(_existingMyCards)) {
          return new RoomOpenHelper.ValidationResult(false, "my_cards(com.apps.motwi.model.payment.Card).\n"
                  + " Expected:\n" + _infoMyCards + "\n"
                  + " Found:\n" + _existingMyCards);
        }
        // custom_device_models expects nine columns, all NOT NULL, keyed on pid.
        final HashMap<String, TableInfo.Column> _columnsCustomDeviceModels = new HashMap<String, TableInfo.Column>(9);
        _columnsCustomDeviceModels.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomDeviceModels.put("batteryRangeLevels", new TableInfo.Column("batteryRangeLevels", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomDeviceModels.put("batteryType", new TableInfo.Column("batteryType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomDeviceModels.put("engineTrigger", new TableInfo.Column("engineTrigger", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is a required integer separate from the pid key.
        _columnsCustomDeviceModels.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomDeviceModels.put("motwiModelName", new TableInfo.Column("motwiModelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomDeviceModels.put("remoteCut", new TableInfo.Column("remoteCut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomDeviceModels.put("supplierModelName", new TableInfo.Column("supplierModelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomDeviceModels.put("wheelLockTrigger", new TableInfo.Column("wheelLockTrigger", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomDeviceModels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomDeviceModels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomDeviceModels = new TableInfo("custom_device_models", _columnsCustomDeviceModels, _foreignKeysCustomDeviceModels, _indicesCustomDeviceModels);
        final TableInfo _existingCustomDeviceModels = TableInfo.read(_db, "custom_device_models");
        if (! _infoCustomDeviceModels.equals(_existingCustomDeviceModels)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_device_models(com.apps.motwi.model.device_mdls.ResultDeviceModel).\n"
                  + " Expected:\n" + _infoCustomDeviceModels + "\n"
                  + " Found:\n" + _existingCustomDeviceModels);
        }
        // location_records expects ten columns, keyed on a NOT NULL autoincrement id.
        final HashMap<String, TableInfo.Column> _columnsLocationRecords = new HashMap<String, TableInfo.Column>(10);
        _columnsLocationRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationRecords.put("gpsid", new TableInfo.Column("gpsid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // imei is TEXT here, so the TEXT type must stay in both the DDL and this map.
        _columnsLocationRecords.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationRecords.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationRecords.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationRecords.put("heading", new TableInfo.Column("heading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationRecords.put("acc", new TableInfo.Column("acc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three timestamp columns are nullable INTEGERs, checked only for type and
        // nullability.
        _columnsLocationRecords.put("generatedON", new TableInfo.Column("generatedON", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationRecords.put("createdON", new TableInfo.Column("createdON", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationRecords.put("receivedON", new TableInfo.Column("receivedON", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationRecords = new TableInfo("location_records", _columnsLocationRecords, _foreignKeysLocationRecords, _indicesLocationRecords);
        final TableInfo _existingLocationRecords = TableInfo.read(_db, "location_records");
        if (! _infoLocationRecords.equals(_existingLocationRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "location_records(com.apps.motwi.model.locationhistory.Record).\n"
                  + " Expected:\n" + _infoLocationRecords + "\n"
                  + " Found:\n" + _existingLocationRecords);
        }
        // Reached only when all 21 tables matched; a true result lets RoomOpenHelper finish the
        // open and call onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0c9952c1edc39da5144f3bce6967b811", "e1bea614e58c3fdc01533f03bf9a761e");
    // The configuration passes the context and database name from Room's configuration together
    // with the RoomOpenHelper callback, so the factory's helper uses this schema logic whenever
    // the database is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the DatabaseConfiguration, so the concrete SQLite helper depends on
    // how the database was built; this method only wires the callback into it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Called by Room while the database is being initialised, to build the tracker that reports
   * which tables changed after each write transaction.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow-table mapping is needed because no full-text-search tables exist; the map is
    // empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No views are declared, so no view-to-table dependencies are registered.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Exactly the 21 table names from createAllTables are tracked; a table left out here would
    // still work for queries, but observers of it would never be told of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "deviceInfo_table","rideInfo_table","stat_chart_table","keyLock","stat_total_details_table","device_alert_table","friend_table","device_info_table_new","request_friend_table","device_data_subscription","purchase_history_data_table","contact_list_table","country_list_table","stat_chart_table_local","deviceInfo_soket","deviceInfo_terminal","my_billing_new","manage_subscription","my_cards","custom_device_models","location_records");
  }

  /**
   * Deletes every row in all 21 tables; the tables themselves remain, and AUTOINCREMENT counters
   * kept by SQLite in sqlite_sequence are not reset by DELETE, so new ids continue after the
   * previous highest.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries, because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Uses the writable connection of the open helper, opening the database if it is not yet open.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through RoomDatabase's transaction methods rather than _db's lets the invalidation
      // tracker see the transaction boundaries, so observers of the cleared tables are notified
      // once it ends.
      super.beginTransaction();
      // All deletes run in one transaction, so either every table is emptied or, if any statement
      // throws, the rollback in endTransaction leaves all rows in place; with no foreign keys
      // their order does not matter.
      _db.execSQL("DELETE FROM `deviceInfo_table`");
      _db.execSQL("DELETE FROM `rideInfo_table`");
      _db.execSQL("DELETE FROM `stat_chart_table`");
      _db.execSQL("DELETE FROM `keyLock`");
      _db.execSQL("DELETE FROM `stat_total_details_table`");
      _db.execSQL("DELETE FROM `device_alert_table`");
      _db.execSQL("DELETE FROM `friend_table`");
      _db.execSQL("DELETE FROM `device_info_table_new`");
      _db.execSQL("DELETE FROM `request_friend_table`");
      _db.execSQL("DELETE FROM `device_data_subscription`");
      _db.execSQL("DELETE FROM `purchase_history_data_table`");
      _db.execSQL("DELETE FROM `contact_list_table`");
      _db.execSQL("DELETE FROM `country_list_table`");
      _db.execSQL("DELETE FROM `stat_chart_table_local`");
      _db.execSQL("DELETE FROM `deviceInfo_soket`");
      _db.execSQL("DELETE FROM `deviceInfo_terminal`");
      _db.execSQL("DELETE FROM `my_billing_new`");
      _db.execSQL("DELETE FROM `manage_subscription`");
      _db.execSQL("DELETE FROM `my_cards`");
      _db.execSQL("DELETE FROM `custom_device_models`");
      _db.execSQL("DELETE FROM `location_records`");
      // Marks the transaction for commit only after all 21 deletes succeed; an exception from any
      // delete skips this line and the transaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back; the steps below run even when a
      // delete threw, and the original exception then continues to the caller.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; if the caller had an outer transaction open,
      // endTransaction above only closed the inner one, so VACUUM is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the shared MotwiDao, building MotwiDao_Impl on first use; later calls return the same
   * object without locking.
   */
  @Override
  public MotwiDao MotwiDao() {
    // Fast path: once the volatile field is set, no lock is taken.
    if (_motwiDao != null) {
      return _motwiDao;
    } else {
      // Locks on this database object, the same lock used by the other four accessors, so two
      // threads racing on first use create only one instance.
      synchronized(this) {
        // Checks again inside the lock because another thread may have created the instance
        // between the unsynchronized check and acquiring the lock; without it two instances could
        // be built and one returned to each thread.
        if(_motwiDao == null) {
          _motwiDao = new MotwiDao_Impl(this);
        }
        return _motwiDao;
      }
    }
  }

  /**
   * RideDao() hands out the RidesDoq instance, built as RidesDoq_Impl on first use with the same
   * double-checked pattern.
   */
  @Override
  public RidesDoq RideDao() {
    if (_ridesDoq != null) {
      return _ridesDoq;
    } else {
      synchronized(this) {
        // Re-checked under the lock so that concurrent first calls share one RidesDoq_Impl.
        if(_ridesDoq == null) {
          _ridesDoq = new RidesDoq_Impl(this);
        }
        return _ridesDoq;
      }
    }
  }

  /**
   * Returns the shared FriendsDao, building FriendsDao_Impl once on first use.
   */
  @Override
  public FriendsDao FriendsDao() {
    if (_friendsDao != null) {
      return _friendsDao;
    } else {
      synchronized(this) {
        // The inner null check prevents a second FriendsDao_Impl when two threads both missed the
        // fast path.
        if(_friendsDao == null) {
          _friendsDao = new FriendsDao_Impl(this);
        }
        return _friendsDao;
      }
    }
  }

  /**
   * Returns the shared DeviceInfoDao, building DeviceInfoDao_Impl once on first use.
   */
  @Override
  public DeviceInfoDao DeviceInfoDao() {
    if (_deviceInfoDao != null) {
      return _deviceInfoDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, as in the other accessors, to keep exactly one instance.
        if(_deviceInfoDao == null) {
          _deviceInfoDao = new DeviceInfoDao_Impl(this);
        }
        return _deviceInfoDao;
      }
    }
  }

  /**
   * Returns the shared RecordDao, building RecordDao_Impl once on first use; each DAO is given
   * this database object, so all DAOs work on the same connection.
   */
  @Override
  public RecordDao RecordDao() {
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        // Second null check under the lock guarantees one RecordDao_Impl even under concurrent
        // first calls.
        if(_recordDao == null) {
          _recordDao = new RecordDao_Impl(this);
        }
        return _recordDao;
      }
    }
  }
}
