/*
 * Stores and reads progress calendar days in the progress_calendar_model table, one row per
 * ProgressCalendarEntity with id, photoUri and date columns. Writes run synchronously on the
 * caller's thread, each inside its own transaction on the shared RoomDatabase. Reads return RxJava
 * Single or Maybe values whose query runs when they are subscribed. Every column conversion goes
 * through one ProgressTabRoomConverter instance: Uri to and from String, Date to and from a Long
 * timestamp, with a null result written as SQL NULL. The adapters and the shared delete statement
 * are built once in the constructor and reused by every call.
 */
package com.cysavio.facefitness.local.db.dao;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cysavio.facefitness.local.db.convert.ProgressTabRoomConverter;
import com.cysavio.facefitness.local.db.entity.ProgressCalendarEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgressDao_Impl implements ProgressDao {
  // Database that every statement runs against; it also supplies the transaction calls each write
  // method uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProgressCalendarEntity> __insertionAdapterOfProgressCalendarEntity;

  // One converter shared by the binders and the readers, so stored dates and query arguments go
  // through the same timestamp mapping.
  private final ProgressTabRoomConverter __progressTabRoomConverter = new ProgressTabRoomConverter();

  private final EntityDeletionOrUpdateAdapter<ProgressCalendarEntity> __deletionAdapterOfProgressCalendarEntity;

  private final EntityDeletionOrUpdateAdapter<ProgressCalendarEntity> __updateAdapterOfProgressCalendarEntity;

  // Shared delete statement reused across calls; every acquire must be paired with a release, as
  // deleteCalendarDayByDate does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCalendarDayByDate;

  public ProgressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE skips a row that would break a constraint, such as an existing id, instead
    // of failing, and nullif sends a dayID of 0 to the id column as NULL.
    this.__insertionAdapterOfProgressCalendarEntity = new EntityInsertionAdapter<ProgressCalendarEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `progress_calendar_model` (`id`,`photoUri`,`date`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgressCalendarEntity value) {
        stmt.bindLong(1, value.getDayID());
        final String _tmp;
        _tmp = __progressTabRoomConverter.uriToString(value.getPhotoUri());
        // A null converted Uri is bound with bindNull rather than passed to bindString, so a
        // missing photo is stored as SQL NULL.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final Long _tmp_1;
        // The date is stored as this Long, and the date queries below compare against the same
        // number.
        _tmp_1 = __progressTabRoomConverter.dateToTimestamp(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
      }
    };
    // Deletion matches on id alone; the photo and date of the passed entity are ignored, and an id
    // with no row deletes nothing.
    this.__deletionAdapterOfProgressCalendarEntity = new EntityDeletionOrUpdateAdapter<ProgressCalendarEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `progress_calendar_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgressCalendarEntity value) {
        stmt.bindLong(1, value.getDayID());
      }
    };
    this.__updateAdapterOfProgressCalendarEntity = new EntityDeletionOrUpdateAdapter<ProgressCalendarEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT fails the statement on a constraint violation, and an id with no row
        // updates nothing without raising an error.
        return "UPDATE OR ABORT `progress_calendar_model` SET `id` = ?,`photoUri` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgressCalendarEntity value) {
        stmt.bindLong(1, value.getDayID());
        final String _tmp;
        _tmp = __progressTabRoomConverter.uriToString(value.getPhotoUri());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __progressTabRoomConverter.dateToTimestamp(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // The WHERE key comes from the same dayID as the SET id, so an update never changes a
        // row's key.
        stmt.bindLong(4, value.getDayID());
      }
    };
    this.__preparedStmtOfDeleteCalendarDayByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Equality on the stored timestamp: only rows whose date is exactly the same Long are
        // removed, and every such row is removed if several match.
        final String _query = "DELETE FROM progress_calendar_model WHERE date = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveCalendarDay(final ProgressCalendarEntity day) {
    // Checks that no suspending transaction is open, then commits only if setTransactionSuccessful
    // is reached; an exception from the insert skips it and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgressCalendarEntity.insert(day);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCalendarDay(final ProgressCalendarEntity day) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is ignored here.
      __deletionAdapterOfProgressCalendarEntity.handle(day);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCalendarDay(final ProgressCalendarEntity day) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE with the id bound twice; a missing row leaves the table unchanged.
      __updateAdapterOfProgressCalendarEntity.handle(day);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCalendarDayByDate(final Date date) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts, and the statement is released after
    // endTransaction in finally, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCalendarDayByDate.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __progressTabRoomConverter.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is not used, so callers cannot tell whether any row
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCalendarDayByDate.release(_stmt);
    }
  }

  @Override
  public Single<List<ProgressCalendarEntity>> getAllCalendarEntities() {
    final String _sql = "SELECT * FROM progress_calendar_model";
    // The query object is acquired once when the Single is built, not once per subscription; each
    // subscription reruns it, and it is released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ProgressCalendarEntity>>() {
      @Override
      public List<ProgressCalendarEntity> call() throws Exception {
        // Runs the query without a cancellation signal; the cursor is closed in finally even if
        // reading a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name and throw if a column is absent, so the order
          // of SELECT * columns does not matter.
          final int _cursorIndexOfDayID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          // The list is sized to the row count up front, so filling it does not grow the backing
          // array.
          final List<ProgressCalendarEntity> _result = new ArrayList<ProgressCalendarEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProgressCalendarEntity _item;
            final int _tmpDayID;
            _tmpDayID = _cursor.getInt(_cursorIndexOfDayID);
            final Uri _tmpPhotoUri;
            final String _tmp;
            // A NULL photoUri column is passed to the converter as null rather than read with
            // getString.
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            _tmpPhotoUri = __progressTabRoomConverter.stringToUri(_tmp);
            final Date _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __progressTabRoomConverter.fromTimestamp(_tmp_1);
            _item = new ProgressCalendarEntity(_tmpDayID,_tmpPhotoUri,_tmpDate);
            _result.add(_item);
          }
          // An empty table gives an empty list, so the Single succeeds rather than signalling an
          // error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ProgressCalendarEntity>> getCalendarDaysForPeriod(final Date fromDate,
      final Date toDate) {
    // Both bounds are inclusive timestamp comparisons, e.g. from 100 and to 200 keeps rows dated
    // 100, 150 and 200 but not 201; a null bound becomes NULL, and a comparison with NULL matches
    // no row.
    final String _sql = "SELECT * FROM progress_calendar_model WHERE date >= ? AND date <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound now, when the method is called, so later subscriptions all reuse these
    // two dates.
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __progressTabRoomConverter.dateToTimestamp(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __progressTabRoomConverter.dateToTimestamp(toDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return RxRoom.createSingle(new Callable<List<ProgressCalendarEntity>>() {
      @Override
      public List<ProgressCalendarEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDayID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<ProgressCalendarEntity> _result = new ArrayList<ProgressCalendarEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProgressCalendarEntity _item;
            final int _tmpDayID;
            _tmpDayID = _cursor.getInt(_cursorIndexOfDayID);
            final Uri _tmpPhotoUri;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            _tmpPhotoUri = __progressTabRoomConverter.stringToUri(_tmp_2);
            final Date _tmpDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __progressTabRoomConverter.fromTimestamp(_tmp_3);
            _item = new ProgressCalendarEntity(_tmpDayID,_tmpPhotoUri,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<ProgressCalendarEntity> getCalendarDayByDate(final Date date) {
    final String _sql = "SELECT * FROM progress_calendar_model WHERE date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __progressTabRoomConverter.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Maybe.fromCallable completes empty when call returns null, so a date with no row gives an
    // empty Maybe rather than an error.
    return Maybe.fromCallable(new Callable<ProgressCalendarEntity>() {
      @Override
      public ProgressCalendarEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDayID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final ProgressCalendarEntity _result;
          // Only the first matching row is read; other rows with the same timestamp are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpDayID;
            _tmpDayID = _cursor.getInt(_cursorIndexOfDayID);
            final Uri _tmpPhotoUri;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            _tmpPhotoUri = __progressTabRoomConverter.stringToUri(_tmp);
            final Date _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __progressTabRoomConverter.fromTimestamp(_tmp_1);
            _result = new ProgressCalendarEntity(_tmpDayID,_tmpPhotoUri,_tmpDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once this callable is garbage collected.
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no extra converter classes passed in.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
