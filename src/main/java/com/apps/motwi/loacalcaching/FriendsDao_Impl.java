/*
 * Stores and loads friends and friend requests in two SQLite tables through Room. The constructor
 * builds two INSERT OR REPLACE adapters and two DELETE statements, and the public methods reuse
 * them. Inserts and deletes each run inside their own transaction. The two reads scan a whole
 * table and rebuild model objects row by row. Object fields such as admin user, country,
 * distributor, source and target pass through one shared converter as strings in both directions,
 * and a Friend's nested User is spread across twelve flat columns.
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

import com.apps.motwi.model.friends.AdminUser;
import com.apps.motwi.model.friends.CountryId;
import com.apps.motwi.model.friends.Distributor;
import com.apps.motwi.model.friends.Friend;
import com.apps.motwi.model.friends.User;
import com.apps.motwi.model.requestedfriends.RequestedFriend;
import com.apps.motwi.model.requestedfriends.Source;
import com.apps.motwi.model.requestedfriends.Target;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendsDao_Impl implements FriendsDao {
  // Database that every adapter and statement here is bound to; each method's transaction and
  // query calls go through it.
  private final RoomDatabase __db;

  // One converter instance serves both insertion adapters and both read methods, so a value
  // written with a from... method is read back by the matching to... method of the same object.
  private final RideIFoTypeConverter __rideIFoTypeConverter = new RideIFoTypeConverter();

  private final EntityInsertionAdapter<Friend> __insertionAdapterOfFriend;

  private final EntityInsertionAdapter<RequestedFriend> __insertionAdapterOfRequestedFriend;

  // Reusable DELETE statement; each acquire must be paired with a release, which the delete
  // methods do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFriendList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRequestFriendList;

  public FriendsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriend = new EntityInsertionAdapter<Friend>(__db) {
      @Override
      public String createQuery() {
        // Parameter 2 is wrapped in nullif, so a friendId of 0 is written as NULL. With OR
        // REPLACE, a row that clashes with an existing one on a unique or primary key replaces it
        // instead of failing.
        return "INSERT OR REPLACE INTO `friend_table` (`deviceVisible`,`friendId`,`idf`,`about`,`adminUser`,`badge`,`contact`,`countryId`,`distributor`,`fname`,`id`,`lname`,`thirdPartyTrackingFlag`,`type`,`isSelected`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Friend value) {
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the read side treats any
        // nonzero value as true.
        _tmp = value.getDeviceVisible() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getFriendId());
        if (value.getIdf() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIdf());
        }
        // A null User writes NULL into all twelve user parameters, 4 through 15, which is the case
        // the read side turns back into a null User.
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          if (_tmpUser.getAbout() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpUser.getAbout());
          }
          // The converter result is checked because bindString does not accept null; a null result
          // is bound as NULL instead.
          final String _tmp_1 = __rideIFoTypeConverter.fromAdminUser(_tmpUser.getAdminUser());
          if (_tmp_1 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp_1);
          }
          stmt.bindLong(6, _tmpUser.getBadge());
          if (_tmpUser.getContact() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpUser.getContact());
          }
          final String _tmp_2 = __rideIFoTypeConverter.fromCountryId(_tmpUser.getCountryId());
          if (_tmp_2 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_2);
          }
          final String _tmp_3 = __rideIFoTypeConverter.fromDistributer(_tmpUser.getDistributor());
          if (_tmp_3 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_3);
          }
          if (_tmpUser.getFname() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser.getFname());
          }
          stmt.bindLong(11, _tmpUser.getId());
          if (_tmpUser.getLname() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.getLname());
          }
          final int _tmp_4;
          _tmp_4 = _tmpUser.getThirdPartyTrackingFlag() ? 1 : 0;
          stmt.bindLong(13, _tmp_4);
          stmt.bindLong(14, _tmpUser.getType());
          // isSelected has three states: null is stored as NULL, true as 1 and false as 0, so an
          // unset selection stays distinct from false after reload.
          final Integer _tmp_5;
          if (_tmpUser.isSelected() == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpUser.isSelected() ? 1 : 0;
          }
          if (_tmp_5 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmp_5);
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    this.__insertionAdapterOfRequestedFriend = new EntityInsertionAdapter<RequestedFriend>(__db) {
      @Override
      public String createQuery() {
        // The id at parameter 3 is wrapped in nullif, so an id of 0 is stored as NULL. A clash on
        // a unique or primary key replaces the old row.
        return "INSERT OR REPLACE INTO `request_friend_table` (`accepted`,`created`,`id`,`source`,`target`,`updated`) VALUES (?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestedFriend value) {
        final int _tmp;
        _tmp = value.getAccepted() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getCreated());
        stmt.bindLong(3, value.getId());
        // Source and target are bound as converter strings, and a null string is bound as NULL.
        final String _tmp_1 = __rideIFoTypeConverter.fromSource(value.getSource());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __rideIFoTypeConverter.fromTarget(value.getTarget());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdated());
        }
      }
    };
    this.__preparedStmtOfDeleteAllFriendList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM friend_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRequestFriendList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM request_friend_table";
        return _query;
      }
    };
  }

  @Override
  public void insertAllFriendList(final List<Friend> order) {
    // Fails fast if called inside a suspending transaction, then wraps the whole list in one
    // transaction. If any row throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back every row of the list, so either all of it is saved or none.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriend.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllRequestFriendList(final List<RequestedFriend> order) {
    // Same all-or-nothing pattern as insertAllFriendList, applied to friend requests.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestedFriend.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFriendList() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even if the delete throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFriendList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFriendList.release(_stmt);
    }
  }

  @Override
  public void deleteAllRequestFriendList() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as deleteAllFriendList, applied to the request
    // table.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRequestFriendList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRequestFriendList.release(_stmt);
    }
  }

  @Override
  public List<Friend> getFriendList() {
    // Reads every row with no ORDER BY, so the list follows SQLite's scan order; an empty table
    // gives an empty list, never null.
    final String _sql = "SELECT * from friend_table ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading wrong data.
      final int _cursorIndexOfDeviceVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceVisible");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfIdf = CursorUtil.getColumnIndexOrThrow(_cursor, "idf");
      final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
      final int _cursorIndexOfAdminUser = CursorUtil.getColumnIndexOrThrow(_cursor, "adminUser");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfDistributor = CursorUtil.getColumnIndexOrThrow(_cursor, "distributor");
      final int _cursorIndexOfFname = CursorUtil.getColumnIndexOrThrow(_cursor, "fname");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLname = CursorUtil.getColumnIndexOrThrow(_cursor, "lname");
      final int _cursorIndexOfThirdPartyTrackingFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPartyTrackingFlag");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // Capacity is preset to the row count, so the list does not grow during the loop.
      final List<Friend> _result = new ArrayList<Friend>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Friend _item;
        final boolean _tmpDeviceVisible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeviceVisible);
        _tmpDeviceVisible = _tmp != 0;
        final int _tmpFriendId;
        _tmpFriendId = _cursor.getInt(_cursorIndexOfFriendId);
        final Integer _tmpIdf;
        // idf is nullable, so NULL is tested before getInt and kept as null rather than becoming a
        // number.
        if (_cursor.isNull(_cursorIndexOfIdf)) {
          _tmpIdf = null;
        } else {
          _tmpIdf = _cursor.getInt(_cursorIndexOfIdf);
        }
        final User _tmpUser;
        // A User is built unless all twelve user columns are NULL. A non-null User always writes
        // badge, id, type and the tracking flag as numbers, so a stored user always reloads as an
        // object, while a row written with a null User reloads with user null.
        if (!(_cursor.isNull(_cursorIndexOfAbout) && _cursor.isNull(_cursorIndexOfAdminUser) && _cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfDistributor) && _cursor.isNull(_cursorIndexOfFname) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLname) && _cursor.isNull(_cursorIndexOfThirdPartyTrackingFlag) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsSelected))) {
          final String _tmpAbout;
          _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
          final AdminUser _tmpAdminUser;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfAdminUser);
          _tmpAdminUser = __rideIFoTypeConverter.toAdminUser(_tmp_1);
          final int _tmpBadge;
          _tmpBadge = _cursor.getInt(_cursorIndexOfBadge);
          final String _tmpContact;
          _tmpContact = _cursor.getString(_cursorIndexOfContact);
          final CountryId _tmpCountryId;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfCountryId);
          _tmpCountryId = __rideIFoTypeConverter.toCountryId(_tmp_2);
          final Distributor _tmpDistributor;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfDistributor);
          _tmpDistributor = __rideIFoTypeConverter.toDistributer(_tmp_3);
          final String _tmpFname;
          _tmpFname = _cursor.getString(_cursorIndexOfFname);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpLname;
          _tmpLname = _cursor.getString(_cursorIndexOfLname);
          final boolean _tmpThirdPartyTrackingFlag;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfThirdPartyTrackingFlag);
          _tmpThirdPartyTrackingFlag = _tmp_4 != 0;
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final Boolean _tmpIsSelected;
          final Integer _tmp_5;
          // NULL maps back to null, 0 to false, and any other value such as 1 to true.
          if (_cursor.isNull(_cursorIndexOfIsSelected)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
          }
          if (_tmp_5 == null) {
            _tmpIsSelected = null;
          } else {
            _tmpIsSelected = _tmp_5 != 0;
          }
          _tmpUser = new User(_tmpAbout,_tmpAdminUser,_tmpBadge,_tmpContact,_tmpCountryId,_tmpDistributor,_tmpFname,_tmpId,_tmpLname,_tmpThirdPartyTrackingFlag,_tmpType,_tmpIsSelected);
        } else {
          _tmpUser = null;
        }
        _item = new Friend(_tmpDeviceVisible,_tmpUser,_tmpFriendId,_tmpIdf);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when a column lookup
      // or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RequestedFriend> getRequestFriendList() {
    // Same whole-table scan as getFriendList, without ordering; an empty table yields an empty
    // list.
    final String _sql = "SELECT * from request_friend_table ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "accepted");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final List<RequestedFriend> _result = new ArrayList<RequestedFriend>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RequestedFriend _item;
        final boolean _tmpAccepted;
        final int _tmp;
        // accepted is written as 0 or 1, and any nonzero value reads back as true.
        _tmp = _cursor.getInt(_cursorIndexOfAccepted);
        _tmpAccepted = _tmp != 0;
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Source _tmpSource;
        final String _tmp_1;
        // Source and target are parsed back from their stored strings by the shared converter;
        // what a NULL column yields depends on that converter.
        _tmp_1 = _cursor.getString(_cursorIndexOfSource);
        _tmpSource = __rideIFoTypeConverter.toSource(_tmp_1);
        final Target _tmpTarget;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTarget);
        _tmpTarget = __rideIFoTypeConverter.toTarget(_tmp_2);
        final String _tmpUpdated;
        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        _item = new RequestedFriend(_tmpAccepted,_tmpCreated,_tmpId,_tmpSource,_tmpTarget,_tmpUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
