/*
 * Keeps the ProgramDays table of a Room database, where each row is identified by a programID and
 * dayNumber pair, and reads the related ExerciseEntries and Programs tables. Writes use adapters
 * and shared statements built once in the constructor, and each write runs inside its own
 * transaction. Reads acquire a RoomSQLiteQuery, walk a cursor, and close and release both in a
 * finally block. Calendar columns pass through CalendarRoomConverter as nullable longs. The
 * observable query reads a Programs row, then batch-loads that program's days through the private
 * fetch helper, and it emits again whenever either table changes.
 */
package com.cysavio.facefitness.local.db.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cysavio.facefitness.domain.prog.ProgramPremiumStatus;
import com.cysavio.facefitness.local.db.convert.CalendarRoomConverter;
import com.cysavio.facefitness.local.db.convert.ProgramPremiumRoomConverter;
import com.cysavio.facefitness.local.db.entity.ProgramDayEntity;
import com.cysavio.facefitness.local.db.entity.ProgramEntity;
import com.cysavio.facefitness.local.db.view.ProgramWithDaysView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramDaysDao_Impl implements ProgramDaysDao {
  // Database handle shared by every method; each method asserts that it is not inside a suspending
  // transaction before touching it.
  private final RoomDatabase __db;

  // INSERT OR IGNORE skips, without throwing, any row that breaks a uniqueness constraint, so
  // addNew keeps the existing row instead of overwriting it.
  private final EntityInsertionAdapter<ProgramDayEntity> __insertionAdapterOfProgramDayEntity;

  private final EntityDeletionOrUpdateAdapter<ProgramDayEntity> __deletionAdapterOfProgramDayEntity;

  private final EntityDeletionOrUpdateAdapter<ProgramDayEntity> __updateAdapterOfProgramDayEntity;

  // Shared statements are compiled once and reused, so each use must acquire the statement and
  // release it in a finally block before another call can take it.
  private final SharedSQLiteStatement __preparedStmtOfCompleteDayIfNotYet;

  private final SharedSQLiteStatement __preparedStmtOfClearDayProgress;

  // Converter instances are owned by this DAO and are used for every Calendar column in both
  // directions.
  private final CalendarRoomConverter __calendarRoomConverter = new CalendarRoomConverter();

  private final ProgramPremiumRoomConverter __programPremiumRoomConverter = new ProgramPremiumRoomConverter();

  public ProgramDaysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramDayEntity = new EntityInsertionAdapter<ProgramDayEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ProgramDays` (`programID`,`dayNumber`,`approachMultiplier`,`completeDate`) VALUES (?,?,?,?)";
      }

      // Bind positions 1 to 4 must follow the column order written in createQuery; reordering one
      // without the other would store values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramDayEntity value) {
        stmt.bindLong(1, value.getProgramID());
        stmt.bindLong(2, value.getDayNumber());
        stmt.bindDouble(3, value.getApproachMultiplier());
        final Long _tmp;
        _tmp = __calendarRoomConverter.calendarToLong(value.getCompleteDate());
        // A null Calendar is stored as SQL NULL, which completeDayIfNotYet and allDaysCompleted
        // treat as a day not yet completed.
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfProgramDayEntity = new EntityDeletionOrUpdateAdapter<ProgramDayEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by the programID and dayNumber pair only, so the other fields of the passed
        // entity have no effect on which row is removed.
        return "DELETE FROM `ProgramDays` WHERE `programID` = ? AND `dayNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramDayEntity value) {
        stmt.bindLong(1, value.getProgramID());
        stmt.bindLong(2, value.getDayNumber());
      }
    };
    this.__updateAdapterOfProgramDayEntity = new EntityDeletionOrUpdateAdapter<ProgramDayEntity>(__db) {
      @Override
      public String createQuery() {
        // The key columns are set to the same values that are bound again at positions 5 and 6, so
        // the key never changes. An entity with no matching row changes nothing and raises no
        // error.
        return "UPDATE OR ABORT `ProgramDays` SET `programID` = ?,`dayNumber` = ?,`approachMultiplier` = ?,`completeDate` = ? WHERE `programID` = ? AND `dayNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramDayEntity value) {
        stmt.bindLong(1, value.getProgramID());
        stmt.bindLong(2, value.getDayNumber());
        stmt.bindDouble(3, value.getApproachMultiplier());
        final Long _tmp;
        _tmp = __calendarRoomConverter.calendarToLong(value.getCompleteDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Positions 5 and 6 fill the WHERE clause and repeat the key values bound at positions 1
        // and 2.
        stmt.bindLong(5, value.getProgramID());
        stmt.bindLong(6, value.getDayNumber());
      }
    };
    this.__preparedStmtOfCompleteDayIfNotYet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The completeDate is null condition keeps the first completion date. For example, a day
        // completed on one date and then reported again on a later date keeps the earlier date.
        String _query = "update ProgramDays set completeDate=? where programID=? and dayNumber=? and completeDate is null";
        return _query;
      }
    };
    this.__preparedStmtOfClearDayProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets the day's exercise entries in ExerciseEntries but leaves ProgramDays.completeDate
        // as it is, so a day can show zero progress while still counting as completed.
        String _query = "update ExerciseEntries set completed=0 where programID=? and dayNumber=?";
        return _query;
      }
    };
  }

  @Override
  public void addNew(final List<ProgramDayEntity> days) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes into one transaction, so an exception on any row leaves endTransaction
    // without setTransactionSuccessful and rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgramDayEntity.insert(days);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ProgramDayEntity> days) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handleMultiple returns is discarded; ids with no matching
      // row are skipped silently.
      __deletionAdapterOfProgramDayEntity.handleMultiple(days);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<ProgramDayEntity> days) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProgramDayEntity.handleMultiple(days);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void completeDayIfNotYet(final int programID, final short dayNumber,
      final Calendar date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCompleteDayIfNotYet.acquire();
    // Placeholder order is date, then programID, then dayNumber, matching the SET clause before
    // the WHERE clause. A date that converts to null writes NULL, which leaves an incomplete day
    // incomplete.
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __calendarRoomConverter.calendarToLong(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, programID);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, dayNumber);
    // Binding happens before the transaction opens; only the execution is inside it, and the
    // statement is released after the transaction ends, whether it succeeded or failed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCompleteDayIfNotYet.release(_stmt);
    }
  }

  @Override
  public void clearDayProgress(final int programID, final short dayNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDayProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, programID);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, dayNumber);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDayProgress.release(_stmt);
    }
  }

  @Override
  public List<ProgramDayEntity> get(final int programID) {
    // The query has no ORDER BY, so the order of days is whatever SQLite returns. An unknown
    // programID yields an empty list, not null.
    final String _sql = "select * from ProgramDays where programID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramID = CursorUtil.getColumnIndexOrThrow(_cursor, "programID");
      final int _cursorIndexOfDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNumber");
      final int _cursorIndexOfApproachMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "approachMultiplier");
      final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
      // The cursor count is used only as the starting capacity of the list.
      final List<ProgramDayEntity> _result = new ArrayList<ProgramDayEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramDayEntity _item;
        final int _tmpProgramID;
        _tmpProgramID = _cursor.getInt(_cursorIndexOfProgramID);
        final short _tmpDayNumber;
        _tmpDayNumber = _cursor.getShort(_cursorIndexOfDayNumber);
        final float _tmpApproachMultiplier;
        _tmpApproachMultiplier = _cursor.getFloat(_cursorIndexOfApproachMultiplier);
        final Long _tmp;
        // The NULL check keeps an incomplete day's date as null instead of reading it as a number.
        if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCompleteDate);
        }
        final Calendar _tmpCompleteDate;
        _tmpCompleteDate = __calendarRoomConverter.longToCalendar(_tmp);
        _item = new ProgramDayEntity(_tmpProgramID,_tmpDayNumber,_tmpApproachMultiplier,_tmpCompleteDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProgramDayEntity one(final int programID, final short dayNumber) {
    // Returns the first matching row, or null when the pair does not exist.
    final String _sql = "select * from ProgramDays where programID=? and dayNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramID = CursorUtil.getColumnIndexOrThrow(_cursor, "programID");
      final int _cursorIndexOfDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNumber");
      final int _cursorIndexOfApproachMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "approachMultiplier");
      final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
      final ProgramDayEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpProgramID;
        _tmpProgramID = _cursor.getInt(_cursorIndexOfProgramID);
        final short _tmpDayNumber;
        _tmpDayNumber = _cursor.getShort(_cursorIndexOfDayNumber);
        final float _tmpApproachMultiplier;
        _tmpApproachMultiplier = _cursor.getFloat(_cursorIndexOfApproachMultiplier);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCompleteDate);
        }
        final Calendar _tmpCompleteDate;
        _tmpCompleteDate = __calendarRoomConverter.longToCalendar(_tmp);
        _result = new ProgramDayEntity(_tmpProgramID,_tmpDayNumber,_tmpApproachMultiplier,_tmpCompleteDate);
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
  public int dayCount(final int programId) {
    // count(*) always yields one row, so the fallback of 0 covers only an empty cursor.
    final String _sql = "select count(*) from ProgramDays where programID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<ProgramWithDaysView> programWithDays(final int programID) {
    // The statement is bound once and reused for every emission, and the callable reruns the query
    // whenever the ProgramDays or Programs table is invalidated.
    final String _sql = "select * from Programs where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programID);
    return RxRoom.createObservable(__db, false,new String[]{"ProgramDays","Programs"}, new Callable<ProgramWithDaysView>() {
      @Override
      public ProgramWithDaysView call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
          final int _cursorIndexOfTitleRes = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRes");
          final int _cursorIndexOfDescriptionRes = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionRes");
          final int _cursorIndexOfImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilename");
          final int _cursorIndexOfNotifInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "notifInterval");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMinAge = CursorUtil.getColumnIndexOrThrow(_cursor, "minAge");
          final int _cursorIndexOfMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAge");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          // First pass over the cursor: each program id gets an empty list, and a repeated id
          // reuses the list already stored.
          final LongSparseArray<ArrayList<ProgramDayEntity>> _collectionProgramDays = new LongSparseArray<ArrayList<ProgramDayEntity>>();
          while(_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ProgramDayEntity> _tmpProgramDaysCollection = _collectionProgramDays.get(_tmpKey);
            if (_tmpProgramDaysCollection == null) {
              _tmpProgramDaysCollection = new ArrayList<ProgramDayEntity>();
              _collectionProgramDays.put(_tmpKey, _tmpProgramDaysCollection);
            }
          }
          // Rewinds the cursor so that the moveToFirst call below reads from the start after the
          // key-collecting pass.
          _cursor.moveToPosition(-1);
          // Fills the lists collected above in place with matching ProgramDays rows; it must run
          // before the view is built, or the days would be empty.
          __fetchRelationshipProgramDaysAscomCysavioFacefitnessLocalDbEntityProgramDayEntity(_collectionProgramDays);
          final ProgramWithDaysView _result;
          if(_cursor.moveToFirst()) {
            final ProgramEntity _tmpProgram;
            // The program is treated as null only when every column is NULL; a row with any
            // non-null column builds an entity.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRemoteID) && _cursor.isNull(_cursorIndexOfTitleRes) && _cursor.isNull(_cursorIndexOfDescriptionRes) && _cursor.isNull(_cursorIndexOfImageFilename) && _cursor.isNull(_cursorIndexOfNotifInterval) && _cursor.isNull(_cursorIndexOfPremium) && _cursor.isNull(_cursorIndexOfRecommended) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfMinAge) && _cursor.isNull(_cursorIndexOfMaxAge) && _cursor.isNull(_cursorIndexOfDifficulty) && _cursor.isNull(_cursorIndexOfStartDate);
            if (_tmpIsNull) {
              _tmpProgram = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpRemoteID;
              if (_cursor.isNull(_cursorIndexOfRemoteID)) {
                _tmpRemoteID = null;
              } else {
                _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
              }
              final String _tmpTitleRes;
              if (_cursor.isNull(_cursorIndexOfTitleRes)) {
                _tmpTitleRes = null;
              } else {
                _tmpTitleRes = _cursor.getString(_cursorIndexOfTitleRes);
              }
              final String _tmpDescriptionRes;
              if (_cursor.isNull(_cursorIndexOfDescriptionRes)) {
                _tmpDescriptionRes = null;
              } else {
                _tmpDescriptionRes = _cursor.getString(_cursorIndexOfDescriptionRes);
              }
              final String _tmpImageFilename;
              if (_cursor.isNull(_cursorIndexOfImageFilename)) {
                _tmpImageFilename = null;
              } else {
                _tmpImageFilename = _cursor.getString(_cursorIndexOfImageFilename);
              }
              final short _tmpNotifInterval;
              _tmpNotifInterval = _cursor.getShort(_cursorIndexOfNotifInterval);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPremium);
              final ProgramPremiumStatus _tmpPremium;
              _tmpPremium = __programPremiumRoomConverter.intToProgramPremium(_tmp);
              final boolean _tmpRecommended;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfRecommended);
              // Stored as an integer; any nonzero value reads as true.
              _tmpRecommended = _tmp_1 != 0;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
              }
              final Calendar _tmpCreateTime;
              _tmpCreateTime = __calendarRoomConverter.longToCalendar(_tmp_2);
              final byte _tmpMinAge;
              // The narrowing cast keeps only the low 8 bits; for example, a stored 300 becomes
              // 44.
              _tmpMinAge = (byte) _cursor.getShort(_cursorIndexOfMinAge);
              final byte _tmpMaxAge;
              _tmpMaxAge = (byte) _cursor.getShort(_cursorIndexOfMaxAge);
              final byte _tmpDifficulty;
              _tmpDifficulty = (byte) _cursor.getShort(_cursorIndexOfDifficulty);
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
              }
              final Calendar _tmpStartDate;
              _tmpStartDate = __calendarRoomConverter.longToCalendar(_tmp_3);
              _tmpProgram = new ProgramEntity(_tmpId,_tmpRemoteID,_tmpTitleRes,_tmpDescriptionRes,_tmpImageFilename,_tmpNotifInterval,_tmpPremium,_tmpRecommended,_tmpCreateTime,_tmpMinAge,_tmpMaxAge,_tmpDifficulty,_tmpStartDate);
            }
            // Looks the days up by the same id column used as the key in the first pass; a missing
            // entry falls back to an empty list.
            ArrayList<ProgramDayEntity> _tmpDaysCollection = _collectionProgramDays.get(_cursor.getLong(_cursorIndexOfId));
            if (_tmpDaysCollection == null) {
              _tmpDaysCollection = new ArrayList<ProgramDayEntity>();
            }
            _result = new ProgramWithDaysView(_tmpProgram,_tmpDaysCollection);
          } else {
            // With no Programs row for the id, the callable returns null instead of a view.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this callable is finalized, because every emission
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public float dayProgress(final int programID, final short dayNumber) {
    // Ratio of completed entries: for example, 4 entries with 3 completed gives 3 / 4.0 = 0.75.
    // The cast to float stops integer division from truncating that to 0, and the count of 0 case
    // returns 0.0 instead of dividing by zero.
    final String _sql = "select case count(*) when 0 then 0.0 else sum(completed) / cast(count(*) as float) end from ExerciseEntries where programID=? and dayNumber=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        // Reached only if the cursor is empty; the aggregate query normally returns one row.
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Calendar completeDate(final int programID, final short dayNumber) {
    // Returns null both when the day does not exist and when it exists but is not completed, so
    // callers cannot tell the two apart.
    final String _sql = "select completeDate from ProgramDays where programID=? and dayNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Calendar _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = __calendarRoomConverter.longToCalendar(_tmp);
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
  public boolean allDaysCompleted(final int programID) {
    // Returns true when no incomplete day exists for the program. A program with no days at all
    // also yields true.
    final String _sql = "select not exists(select 1 from ProgramDays where programID=? and completeDate is null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // SQLite returns the boolean as an integer, 1 or 0.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no extra type converters to the database; the converters used here are created
  // directly as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with the ProgramDays rows whose programID equals its key. An empty
  // map returns without running a query.
  private void __fetchRelationshipProgramDaysAscomCysavioFacefitnessLocalDbEntityProgramDayEntity(
      final LongSparseArray<ArrayList<ProgramDayEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Keeps each query within the bind-parameter limit by splitting the keys into chunks. For
    // example, 2N+5 keys with a limit of N give recursive calls of N, N and 5 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ProgramDayEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ProgramDayEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is no larger than the limit, so the recursive call takes the direct query
        // path below, and then a fresh chunk starts.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipProgramDaysAscomCysavioFacefitnessLocalDbEntityProgramDayEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ProgramDayEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the leftover keys when the total is not a multiple of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipProgramDaysAscomCysavioFacefitnessLocalDbEntityProgramDayEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `programID`,`dayNumber`,`approachMultiplier`,`completeDate` FROM `ProgramDays` WHERE `programID` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, so the bind count below equals the map size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the cursor has no programID column, the method returns and leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "programID");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices match the column order in the SELECT built above, so no name lookup is
      // needed.
      final int _cursorIndexOfProgramID = 0;
      final int _cursorIndexOfDayNumber = 1;
      final int _cursorIndexOfApproachMultiplier = 2;
      final int _cursorIndexOfCompleteDate = 3;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<ProgramDayEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose programID is not in this map are skipped; each matching row is appended to
        // the list that the caller passed in.
        if (_tmpRelation != null) {
          final ProgramDayEntity _item_1;
          final int _tmpProgramID;
          _tmpProgramID = _cursor.getInt(_cursorIndexOfProgramID);
          final short _tmpDayNumber;
          _tmpDayNumber = _cursor.getShort(_cursorIndexOfDayNumber);
          final float _tmpApproachMultiplier;
          _tmpApproachMultiplier = _cursor.getFloat(_cursorIndexOfApproachMultiplier);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCompleteDate);
          }
          final Calendar _tmpCompleteDate;
          _tmpCompleteDate = __calendarRoomConverter.longToCalendar(_tmp);
          _item_1 = new ProgramDayEntity(_tmpProgramID,_tmpDayNumber,_tmpApproachMultiplier,_tmpCompleteDate);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
