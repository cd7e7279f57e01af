/*
 * Reads and writes program rows and their related tables in a Room SQLite database, turning rows
 * into ProgramEntity and view objects and back. Writes go through objects built once in the
 * constructor and shared by every call: insertion adapters for Programs and ProgramTagEntries, an
 * update adapter for Programs, and reusable single-statement updates. Each write runs inside its
 * own transaction. Reads bind their arguments into a pooled query, walk a cursor and map columns
 * through the calendar, premium and tag converters held as fields, so both directions use the same
 * column encoding. Most reads return at once, while getOne, programsWithProgress and
 * firstActiveProgram return RxJava types that run the query on subscription.
 */
package com.cysavio.facefitness.local.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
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
import com.cysavio.facefitness.local.db.convert.ProgramTagRoomConverter;
import com.cysavio.facefitness.local.db.entity.ProgramEntity;
import com.cysavio.facefitness.local.db.entity.ProgramTagEntryEntity;
import com.cysavio.facefitness.local.db.view.ProgramCategoriesView;
import com.cysavio.facefitness.local.db.view.ProgramCombinedKeyView;
import com.cysavio.facefitness.local.db.view.ProgramWithProgressView;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProgramsDao_Impl implements ProgramsDao {
  /**
   * Database that every query and transaction runs against; the adapters and shared statements
   * below are all bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR IGNORE for Programs; addNew runs it once for every element of
   * its list.
   */
  private final EntityInsertionAdapter<ProgramEntity> __insertionAdapterOfProgramEntity;

  /**
   * Builds and binds the INSERT OR REPLACE for ProgramTagEntries used by addTags.
   */
  private final EntityInsertionAdapter<ProgramTagEntryEntity> __insertionAdapterOfProgramTagEntryEntity;

  /**
   * Builds and binds the full-row UPDATE for Programs, matching rows by local key; update runs it
   * once per element.
   */
  private final EntityDeletionOrUpdateAdapter<ProgramEntity> __updateAdapterOfProgramEntity;

  /**
   * Reusable compiled statements, one per single-purpose update. Each is taken with acquire() and
   * must be handed back with release() once the call finishes, which every method below does in a
   * finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfSaveProgramActivity;

  private final SharedSQLiteStatement __preparedStmtOfClearProgramActivity;

  private final SharedSQLiteStatement __preparedStmtOfClearProgramProgress;

  private final SharedSQLiteStatement __preparedStmtOfClearEachDayProgress;

  private final SharedSQLiteStatement __preparedStmtOfSetPremiumStatus;

  private final SharedSQLiteStatement __preparedStmtOfCancelReward;

  /**
   * Converters are plain instances shared by reads and writes, so a value stored through one
   * method reads back through the same mapping in another.
   */
  private final ProgramPremiumRoomConverter __programPremiumRoomConverter = new ProgramPremiumRoomConverter();

  private final CalendarRoomConverter __calendarRoomConverter = new CalendarRoomConverter();

  private final ProgramTagRoomConverter __programTagRoomConverter = new ProgramTagRoomConverter();

  /**
   * The SQL for each adapter and shared statement comes from its createQuery and is compiled on
   * first use, not here.
   */
  public ProgramsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramEntity = new EntityInsertionAdapter<ProgramEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter order follows the column list: 1 is the local key, 2 the remote id, 13
        // startDate. nullif(?, 0) writes NULL rather than 0 into id when the entity's localID is
        // 0. OR IGNORE skips a row that hits a constraint instead of failing the whole batch.
        return "INSERT OR IGNORE INTO `Programs` (`id`,`remoteID`,`titleRes`,`descriptionRes`,`imageFilename`,`notifInterval`,`premium`,`recommended`,`createTime`,`minAge`,`maxAge`,`difficulty`,`startDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramEntity value) {
        // getLocalID feeds the id column and getId feeds remoteID; the names cross over, so keep
        // this mapping when adding fields.
        stmt.bindLong(1, value.getLocalID());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        // Each nullable string is bound as SQL NULL when absent, because bindString does not take
        // null.
        if (value.getTitleResId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleResId());
        }
        if (value.getDescriptionResId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescriptionResId());
        }
        if (value.getImageFilename() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageFilename());
        }
        // The short notifInterval is widened to long for binding and read back with getShort.
        stmt.bindLong(6, value.getNotifInterval());
        // Premium status is stored as the int from programPremiumToInt; every read maps the same
        // column back with intToProgramPremium.
        stmt.bindLong(7, __programPremiumRoomConverter.programPremiumToInt(value.getPremiumStatus()));
        final int _tmp;
        // Booleans are stored as 1 or 0; the reads treat any non-zero value as true.
        _tmp = value.isRecommended() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Calendars go through calendarToLong; a null result is bound as SQL NULL rather than a
        // number.
        final Long _tmp_1 = __calendarRoomConverter.calendarToLong(value.getCreateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        stmt.bindLong(10, value.getMinAge());
        stmt.bindLong(11, value.getMaxAge());
        stmt.bindLong(12, value.getDifficulty());
        // The entity's last activity date is stored in the startDate column, the same column that
        // saveProgramActivity and clearProgramActivity change.
        final Long _tmp_2 = __calendarRoomConverter.calendarToLong(value.getLastActivityDate());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfProgramTagEntryEntity = new EntityInsertionAdapter<ProgramTagEntryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: an entry that collides with an existing row under the table's constraints
        // replaces it, so adding the same tags again does not fail.
        return "INSERT OR REPLACE INTO `ProgramTagEntries` (`programID`,`tag`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramTagEntryEntity value) {
        stmt.bindLong(1, value.getProgramID());
        // The tag is stored as the byte from programTagToByte, widened to long for binding.
        stmt.bindLong(2, __programTagRoomConverter.programTagToByte(value.getTag()));
      }
    };
    this.__updateAdapterOfProgramEntity = new EntityDeletionOrUpdateAdapter<ProgramEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, including id, and matches the row by id. Parameter 14 is the same
        // local key as parameter 1, so the key itself never changes. OR ABORT makes a constraint
        // violation throw, which skips setTransactionSuccessful in update and rolls back the whole
        // batch.
        return "UPDATE OR ABORT `Programs` SET `id` = ?,`remoteID` = ?,`titleRes` = ?,`descriptionRes` = ?,`imageFilename` = ?,`notifInterval` = ?,`premium` = ?,`recommended` = ?,`createTime` = ?,`minAge` = ?,`maxAge` = ?,`difficulty` = ?,`startDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramEntity value) {
        // Bindings 1 to 13 mirror the insert adapter exactly; keep both in step when the column
        // list changes.
        stmt.bindLong(1, value.getLocalID());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getTitleResId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleResId());
        }
        if (value.getDescriptionResId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescriptionResId());
        }
        if (value.getImageFilename() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageFilename());
        }
        stmt.bindLong(6, value.getNotifInterval());
        stmt.bindLong(7, __programPremiumRoomConverter.programPremiumToInt(value.getPremiumStatus()));
        final int _tmp;
        _tmp = value.isRecommended() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final Long _tmp_1 = __calendarRoomConverter.calendarToLong(value.getCreateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        stmt.bindLong(10, value.getMinAge());
        stmt.bindLong(11, value.getMaxAge());
        stmt.bindLong(12, value.getDifficulty());
        final Long _tmp_2 = __calendarRoomConverter.calendarToLong(value.getLastActivityDate());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        // WHERE key: an entity whose localID matches no row updates nothing and adds 0 to the
        // count.
        stmt.bindLong(14, value.getLocalID());
      }
    };
    this.__preparedStmtOfSaveProgramActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the activity date as a long or NULL, parameter 2 the local program id.
        final String _query = "update Programs set startDate=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearProgramActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update Programs set startDate=null where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearProgramProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets completeDate on every ProgramDays row of the program, so programsWithProgress
        // then reports 0.0 progress for it.
        final String _query = "update ProgramDays set completeDate=null where programID=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearEachDayProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets completed on every ExerciseEntries row of the program; ProgramDays rows are left
        // as they are.
        final String _query = "update ExerciseEntries set completed=0 where programID=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetPremiumStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the converter's int for the status, parameter 2 the local program id.
        final String _query = "update Programs set premium=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfCancelReward = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets premium to -1 for the program unless its stored value is -2; a row holding -2 keeps
        // it, and the update changes zero rows.
        final String _query = "update Programs set premium = -1 where id=? and premium != -2";
        return _query;
      }
    };
  }

  /**
   * Inserts all programs in one transaction and returns one row id per input, in input order; a
   * row skipped by OR IGNORE yields -1 at its position. If any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the whole list.
   */
  @Override
  public long[] addNew(final List<ProgramEntity> programs) {
    // Guard that throws if the current thread is inside a suspending transaction; every blocking
    // write and read here starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the single compiled insert once per element; an empty list yields an empty array.
      long[] _result = __insertionAdapterOfProgramEntity.insertAndReturnIdsArray(programs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces all tag entries in one transaction, so a failure part way leaves none of
   * them written.
   */
  @Override
  public void addTags(final List<ProgramTagEntryEntity> tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgramTagEntryEntity.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each program by its local key and returns how many rows changed in total; for example,
   * three entities where one key is absent return 2.
   */
  @Override
  public int update(final List<ProgramEntity> programs) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows changed by each element's update.
      _total +=__updateAdapterOfProgramEntity.handleMultiple(programs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveProgramActivity(final int programID, final Calendar activityDate) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; if another caller still holds it, a new one
    // is compiled instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveProgramActivity.acquire();
    int _argIndex = 1;
    final Long _tmp = __calendarRoomConverter.calendarToLong(activityDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, programID);
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so an unknown programID changes nothing without
      // any error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement stays held until the write is finished;
      // without release, every later call would compile a new statement.
      __preparedStmtOfSaveProgramActivity.release(_stmt);
    }
  }

  /**
   * Nulls startDate for one program, which removes it from firstActiveProgram's candidates because
   * that query requires startDate to be set.
   */
  @Override
  public void clearProgramActivity(final int programID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearProgramActivity.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, programID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearProgramActivity.release(_stmt);
    }
  }

  /**
   * Clears the completion date of every day of one program in its own transaction.
   */
  @Override
  public void clearProgramProgress(final int programID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearProgramProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, programID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearProgramProgress.release(_stmt);
    }
  }

  /**
   * Marks every exercise entry of one program as not completed in its own transaction.
   */
  @Override
  public void clearEachDayProgress(final int programID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEachDayProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, programID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearEachDayProgress.release(_stmt);
    }
  }

  /**
   * Writes the converter's int for status into premium unconditionally, unlike cancelReward, which
   * leaves a stored -2 alone.
   */
  @Override
  public void setPremiumStatus(final int programId, final ProgramPremiumStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPremiumStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, __programPremiumRoomConverter.programPremiumToInt(status));
    _argIndex = 2;
    _stmt.bindLong(_argIndex, programId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetPremiumStatus.release(_stmt);
    }
  }

  /**
   * Applies the conditional premium update for one program; the call reports nothing when the row
   * was skipped or does not exist.
   */
  @Override
  public void cancelReward(final int programId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCancelReward.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, programId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCancelReward.release(_stmt);
    }
  }

  /**
   * Returns programs as one entity per distinct remoteID. srcID is a byte, always in -128..127, so
   * the condition ? < 256 holds for every value and the argument does not narrow the rows. Rows
   * sharing a remoteID collapse into one, SQLite picks which row supplies the other columns, and
   * all NULL remoteIDs form a single group.
   */
  @Override
  public List<ProgramEntity> get(final byte srcID) {
    final String _sql = "select * from Programs p where ? < 256 group by p.remoteID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, srcID);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread; the cursor and the pooled statement are both
    // released in finally even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so a missing column fails here rather
      // than partway through the rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
      final int _cursorIndexOfTitleResId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRes");
      final int _cursorIndexOfDescriptionResId = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionRes");
      final int _cursorIndexOfImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilename");
      final int _cursorIndexOfNotifInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "notifInterval");
      final int _cursorIndexOfPremiumStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfMinAge = CursorUtil.getColumnIndexOrThrow(_cursor, "minAge");
      final int _cursorIndexOfMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAge");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      // startDate is read into the entity's last activity date.
      final int _cursorIndexOfLastActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      // Sized to the row count so the list does not have to grow while it fills.
      final List<ProgramEntity> _result = new ArrayList<ProgramEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramEntity _item;
        final int _tmpLocalID;
        _tmpLocalID = _cursor.getInt(_cursorIndexOfId);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpTitleResId;
        if (_cursor.isNull(_cursorIndexOfTitleResId)) {
          _tmpTitleResId = null;
        } else {
          _tmpTitleResId = _cursor.getString(_cursorIndexOfTitleResId);
        }
        final String _tmpDescriptionResId;
        if (_cursor.isNull(_cursorIndexOfDescriptionResId)) {
          _tmpDescriptionResId = null;
        } else {
          _tmpDescriptionResId = _cursor.getString(_cursorIndexOfDescriptionResId);
        }
        final String _tmpImageFilename;
        if (_cursor.isNull(_cursorIndexOfImageFilename)) {
          _tmpImageFilename = null;
        } else {
          _tmpImageFilename = _cursor.getString(_cursorIndexOfImageFilename);
        }
        final short _tmpNotifInterval;
        _tmpNotifInterval = _cursor.getShort(_cursorIndexOfNotifInterval);
        final ProgramPremiumStatus _tmpPremiumStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPremiumStatus);
        // The stored int is mapped back with the same converter that wrote it.
        _tmpPremiumStatus = __programPremiumRoomConverter.intToProgramPremium(_tmp);
        final boolean _tmpRecommended;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRecommended);
        _tmpRecommended = _tmp_1 != 0;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Calendar _tmpCreateTime;
        // A NULL createTime reaches longToCalendar as a null Long.
        _tmpCreateTime = __calendarRoomConverter.longToCalendar(_tmp_2);
        final byte _tmpMinAge;
        // minAge, maxAge and difficulty are read as short and narrowed to byte, so a stored value
        // outside -128..127 wraps: 200 becomes -56.
        _tmpMinAge = (byte)_cursor.getShort(_cursorIndexOfMinAge);
        final byte _tmpMaxAge;
        _tmpMaxAge = (byte)_cursor.getShort(_cursorIndexOfMaxAge);
        final byte _tmpDifficulty;
        _tmpDifficulty = (byte)_cursor.getShort(_cursorIndexOfDifficulty);
        final Calendar _tmpLastActivityDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastActivityDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastActivityDate);
        }
        _tmpLastActivityDate = __calendarRoomConverter.longToCalendar(_tmp_3);
        // Constructor arguments follow the table's column order, with the local key first and the
        // remote id second.
        _item = new ProgramEntity(_tmpLocalID,_tmpId,_tmpTitleResId,_tmpDescriptionResId,_tmpImageFilename,_tmpNotifInterval,_tmpPremiumStatus,_tmpRecommended,_tmpCreateTime,_tmpMinAge,_tmpMaxAge,_tmpDifficulty,_tmpLastActivityDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back to the pool only after the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Returns a Single that loads one program by local key each time it is subscribed. It emits the
   * entity or fails with EmptyResultSetException when no row matches. The id is bound now, at call
   * time, so every subscription reuses it.
   */
  @Override
  public Single<ProgramEntity> getOne(final int programID) {
    final String _sql = "select * from Programs where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programID);
    // createSingle defers the callable until subscription, so the query runs on the subscribing
    // thread unless the caller adds a scheduler.
    return RxRoom.createSingle(new Callable<ProgramEntity>() {
      @Override
      public ProgramEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
          final int _cursorIndexOfTitleResId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRes");
          final int _cursorIndexOfDescriptionResId = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionRes");
          final int _cursorIndexOfImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilename");
          final int _cursorIndexOfNotifInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "notifInterval");
          final int _cursorIndexOfPremiumStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMinAge = CursorUtil.getColumnIndexOrThrow(_cursor, "minAge");
          final int _cursorIndexOfMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAge");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfLastActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final ProgramEntity _result;
          // Only the first row is read; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpLocalID;
            _tmpLocalID = _cursor.getInt(_cursorIndexOfId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfRemoteID)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfRemoteID);
            }
            final String _tmpTitleResId;
            if (_cursor.isNull(_cursorIndexOfTitleResId)) {
              _tmpTitleResId = null;
            } else {
              _tmpTitleResId = _cursor.getString(_cursorIndexOfTitleResId);
            }
            final String _tmpDescriptionResId;
            if (_cursor.isNull(_cursorIndexOfDescriptionResId)) {
              _tmpDescriptionResId = null;
            } else {
              _tmpDescriptionResId = _cursor.getString(_cursorIndexOfDescriptionResId);
            }
            final String _tmpImageFilename;
            if (_cursor.isNull(_cursorIndexOfImageFilename)) {
              _tmpImageFilename = null;
            } else {
              _tmpImageFilename = _cursor.getString(_cursorIndexOfImageFilename);
            }
            final short _tmpNotifInterval;
            _tmpNotifInterval = _cursor.getShort(_cursorIndexOfNotifInterval);
            final ProgramPremiumStatus _tmpPremiumStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPremiumStatus);
            _tmpPremiumStatus = __programPremiumRoomConverter.intToProgramPremium(_tmp);
            final boolean _tmpRecommended;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecommended);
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
            _tmpMinAge = (byte)_cursor.getShort(_cursorIndexOfMinAge);
            final byte _tmpMaxAge;
            _tmpMaxAge = (byte)_cursor.getShort(_cursorIndexOfMaxAge);
            final byte _tmpDifficulty;
            _tmpDifficulty = (byte)_cursor.getShort(_cursorIndexOfDifficulty);
            final Calendar _tmpLastActivityDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastActivityDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastActivityDate);
            }
            _tmpLastActivityDate = __calendarRoomConverter.longToCalendar(_tmp_3);
            _result = new ProgramEntity(_tmpLocalID,_tmpId,_tmpTitleResId,_tmpDescriptionResId,_tmpImageFilename,_tmpNotifInterval,_tmpPremiumStatus,_tmpRecommended,_tmpCreateTime,_tmpMinAge,_tmpMaxAge,_tmpDifficulty,_tmpLastActivityDate);
          } else {
            _result = null;
          }
          // Turns a missing row into an error, because a Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage-collected, not after each
      // run, because later subscriptions still need it bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns remoteID, local id and startDate for every program, with no grouping, so programs
   * sharing a remoteID each appear. As in get, the byte srcID always satisfies ? < 256.
   */
  @Override
  public List<ProgramCombinedKeyView> keys(final byte srcID) {
    final String _sql = "select remoteID, id, startDate from Programs where ? < 256";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, srcID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProgramCombinedKeyView> _result = new ArrayList<ProgramCombinedKeyView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramCombinedKeyView _item;
        final String _tmpRemoteId;
        // Columns are read by position, so indexes 0, 1 and 2 must stay in the order of the select
        // list.
        if (_cursor.isNull(0)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(0);
        }
        final int _tmpLocalID;
        _tmpLocalID = _cursor.getInt(1);
        final Calendar _tmpLastActivityDate;
        final Long _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(2);
        }
        // startDate becomes the view's last activity date.
        _tmpLastActivityDate = __calendarRoomConverter.longToCalendar(_tmp);
        _item = new ProgramCombinedKeyView(_tmpRemoteId,_tmpLocalID,_tmpLastActivityDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns null both when no program has this local id and when its remoteID is NULL; the result
   * does not tell the two cases apart.
   */
  @Override
  public String remoteId(final int localId) {
    final String _sql = "select remoteID from Programs where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // moveToFirst is false when no row matches; inside, the null check separates a stored NULL
      // from a real string.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits every program with the fraction of its ProgramDays rows that have a completeDate, and
   * emits again when Programs or ProgramDays changes. A program with 4 days, 3 completed, gives 3
   * / 4.0 = 0.75. A program with no days still yields one left-joined row whose completeDate is
   * NULL, so it gets 0 / 1.0 = 0.0. The cast to float avoids integer division, where 3 / 4 would
   * give 0.
   */
  @Override
  public Observable<List<ProgramWithProgressView>> programsWithProgress() {
    // The outer group by remoteID keeps one row per remoteID, as in get, so the progress shown is
    // that of whichever program row SQLite picks for the group.
    final String _sql = "select P.*, X.progress as progress from Programs P inner join (select P.id as programID, (case count(*) when 0 then 1.0 else count(D.completeDate) / cast(count(*) as float) end) as progress from Programs P left join ProgramDays D on P.id=D.programID group by P.id) X on P.id=X.programID group by P.remoteID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // These table names are what the observable watches; a query that starts reading another table
    // must add it here, or that table's changes will not trigger a new emission.
    return RxRoom.createObservable(__db, false, new String[]{"Programs","ProgramDays"}, new Callable<List<ProgramWithProgressView>>() {
      @Override
      public List<ProgramWithProgressView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
          final int _cursorIndexOfTitleResId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRes");
          final int _cursorIndexOfDescriptionResId = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionRes");
          final int _cursorIndexOfImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilename");
          final int _cursorIndexOfNotifInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "notifInterval");
          final int _cursorIndexOfPremiumStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMinAge = CursorUtil.getColumnIndexOrThrow(_cursor, "minAge");
          final int _cursorIndexOfMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAge");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfLastActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          // progress comes from the joined subquery's column, not from the Programs table.
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final List<ProgramWithProgressView> _result = new ArrayList<ProgramWithProgressView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProgramWithProgressView _item;
            final ProgramEntity _tmpProgram;
            // The entity is left null only when every one of its columns is NULL; otherwise it is
            // built even if some columns are NULL.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRemoteID) && _cursor.isNull(_cursorIndexOfTitleResId) && _cursor.isNull(_cursorIndexOfDescriptionResId) && _cursor.isNull(_cursorIndexOfImageFilename) && _cursor.isNull(_cursorIndexOfNotifInterval) && _cursor.isNull(_cursorIndexOfPremiumStatus) && _cursor.isNull(_cursorIndexOfRecommended) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfMinAge) && _cursor.isNull(_cursorIndexOfMaxAge) && _cursor.isNull(_cursorIndexOfDifficulty) && _cursor.isNull(_cursorIndexOfLastActivityDate)) {
              _tmpProgram = null;
            } else {
              final int _tmpLocalID;
              _tmpLocalID = _cursor.getInt(_cursorIndexOfId);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfRemoteID)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfRemoteID);
              }
              final String _tmpTitleResId;
              if (_cursor.isNull(_cursorIndexOfTitleResId)) {
                _tmpTitleResId = null;
              } else {
                _tmpTitleResId = _cursor.getString(_cursorIndexOfTitleResId);
              }
              final String _tmpDescriptionResId;
              if (_cursor.isNull(_cursorIndexOfDescriptionResId)) {
                _tmpDescriptionResId = null;
              } else {
                _tmpDescriptionResId = _cursor.getString(_cursorIndexOfDescriptionResId);
              }
              final String _tmpImageFilename;
              if (_cursor.isNull(_cursorIndexOfImageFilename)) {
                _tmpImageFilename = null;
              } else {
                _tmpImageFilename = _cursor.getString(_cursorIndexOfImageFilename);
              }
              final short _tmpNotifInterval;
              _tmpNotifInterval = _cursor.getShort(_cursorIndexOfNotifInterval);
              final ProgramPremiumStatus _tmpPremiumStatus;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPremiumStatus);
              _tmpPremiumStatus = __programPremiumRoomConverter.intToProgramPremium(_tmp);
              final boolean _tmpRecommended;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfRecommended);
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
              _tmpMinAge = (byte)_cursor.getShort(_cursorIndexOfMinAge);
              final byte _tmpMaxAge;
              _tmpMaxAge = (byte)_cursor.getShort(_cursorIndexOfMaxAge);
              final byte _tmpDifficulty;
              _tmpDifficulty = (byte)_cursor.getShort(_cursorIndexOfDifficulty);
              final Calendar _tmpLastActivityDate;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastActivityDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastActivityDate);
              }
              _tmpLastActivityDate = __calendarRoomConverter.longToCalendar(_tmp_3);
              _tmpProgram = new ProgramEntity(_tmpLocalID,_tmpId,_tmpTitleResId,_tmpDescriptionResId,_tmpImageFilename,_tmpNotifInterval,_tmpPremiumStatus,_tmpRecommended,_tmpCreateTime,_tmpMinAge,_tmpMaxAge,_tmpDifficulty,_tmpLastActivityDate);
            }
            final float _tmpProgress;
            // Progress is read as a float between the ratios computed by the query.
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            _item = new ProgramWithProgressView(_tmpProgram,_tmpProgress);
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

  /**
   * Counts, for one program, how many exercise-category links fall in each of categories 0 to 6.
   * Each ExerciseEntries row of the program joins every ExerciseCategoryEntries row of its
   * exercise, so an exercise in two categories adds 1 to each, and an exercise listed twice counts
   * twice. Example: A in categories 0 and 2 plus B in category 2 gives countCategory0 = 1,
   * countCategory2 = 2. Returns null when nothing joins.
   */
  @Override
  public ProgramCategoriesView categories(final int progID) {
    // Category values outside 0..6 are joined but counted in no column. The having clause filters
    // after grouping, so the sums for every program are computed before one is kept.
    final String _sql = "select sum(case C.category when 0 then 1 else 0 end) as countCategory0, sum(case C.category when 1 then 1 else 0 end) as countCategory1, sum(case C.category when 2 then 1 else 0 end) as countCategory2, sum(case C.category when 3 then 1 else 0 end) as countCategory3, sum(case C.category when 4 then 1 else 0 end) as countCategory4, sum(case C.category when 5 then 1 else 0 end) as countCategory5, sum(case C.category when 6 then 1 else 0 end) as countCategory6 from ExerciseEntries E inner join ExerciseCategoryEntries C on E.exerciseID=C.exerciseID group by E.programID having E.programID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, progID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ProgramCategoriesView _result;
      // With having on a single id, at most one group survives; no row means the program has no
      // exercises with categories.
      if(_cursor.moveToFirst()) {
        // Sums are read by position 0 to 6, matching the order of the select list.
        final int _tmpCountCategory0 = _cursor.getInt(0);
        final int _tmpCountCategory1 = _cursor.getInt(1);
        final int _tmpCountCategory2 = _cursor.getInt(2);
        final int _tmpCountCategory3 = _cursor.getInt(3);
        final int _tmpCountCategory4 = _cursor.getInt(4);
        final int _tmpCountCategory5 = _cursor.getInt(5);
        final int _tmpCountCategory6 = _cursor.getInt(6);
        _result = new ProgramCategoriesView(_tmpCountCategory0,_tmpCountCategory1,_tmpCountCategory2,_tmpCountCategory3,_tmpCountCategory4,_tmpCountCategory5,_tmpCountCategory6);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the stored premium int for one program and maps it through the converter; returns null
   * when no row has this id, without calling the converter.
   */
  @Override
  public ProgramPremiumStatus premiumStatus(final int programId) {
    final String _sql = "select premium from Programs where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, programId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ProgramPremiumStatus _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = __programPremiumRoomConverter.intToProgramPremium(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Picks the program with the latest startDate among those that have one and whose age range
   * contains userAge, both ends inclusive: userAge 18 matches minAge 18 to maxAge 40.
   * Maybe.fromCallable completes empty when the callable returns null, so no match gives an empty
   * Maybe, not an error. The query runs once per subscription and does not follow later table
   * changes.
   */
  @Override
  public Maybe<ProgramEntity> firstActiveProgram(final byte userAge) {
    final String _sql = "select * from Programs where startDate is not null and ? between minAge and maxAge order by startDate desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userAge is a byte widened to long; the comparison uses minAge and maxAge as stored in the
    // table, before any narrowing on read.
    _statement.bindLong(_argIndex, userAge);
    return Maybe.fromCallable(new Callable<ProgramEntity>() {
      @Override
      public ProgramEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
          final int _cursorIndexOfTitleResId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRes");
          final int _cursorIndexOfDescriptionResId = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionRes");
          final int _cursorIndexOfImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilename");
          final int _cursorIndexOfNotifInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "notifInterval");
          final int _cursorIndexOfPremiumStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMinAge = CursorUtil.getColumnIndexOrThrow(_cursor, "minAge");
          final int _cursorIndexOfMaxAge = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAge");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfLastActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final ProgramEntity _result;
          // limit 1 leaves at most one row, the most recent startDate.
          if (_cursor.moveToFirst()) {
            final int _tmpLocalID;
            _tmpLocalID = _cursor.getInt(_cursorIndexOfId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfRemoteID)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfRemoteID);
            }
            final String _tmpTitleResId;
            if (_cursor.isNull(_cursorIndexOfTitleResId)) {
              _tmpTitleResId = null;
            } else {
              _tmpTitleResId = _cursor.getString(_cursorIndexOfTitleResId);
            }
            final String _tmpDescriptionResId;
            if (_cursor.isNull(_cursorIndexOfDescriptionResId)) {
              _tmpDescriptionResId = null;
            } else {
              _tmpDescriptionResId = _cursor.getString(_cursorIndexOfDescriptionResId);
            }
            final String _tmpImageFilename;
            if (_cursor.isNull(_cursorIndexOfImageFilename)) {
              _tmpImageFilename = null;
            } else {
              _tmpImageFilename = _cursor.getString(_cursorIndexOfImageFilename);
            }
            final short _tmpNotifInterval;
            _tmpNotifInterval = _cursor.getShort(_cursorIndexOfNotifInterval);
            final ProgramPremiumStatus _tmpPremiumStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPremiumStatus);
            _tmpPremiumStatus = __programPremiumRoomConverter.intToProgramPremium(_tmp);
            final boolean _tmpRecommended;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecommended);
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
            _tmpMinAge = (byte)_cursor.getShort(_cursorIndexOfMinAge);
            final byte _tmpMaxAge;
            _tmpMaxAge = (byte)_cursor.getShort(_cursorIndexOfMaxAge);
            final byte _tmpDifficulty;
            _tmpDifficulty = (byte)_cursor.getShort(_cursorIndexOfDifficulty);
            final Calendar _tmpLastActivityDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastActivityDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastActivityDate);
            }
            _tmpLastActivityDate = __calendarRoomConverter.longToCalendar(_tmp_3);
            _result = new ProgramEntity(_tmpLocalID,_tmpId,_tmpTitleResId,_tmpDescriptionResId,_tmpImageFilename,_tmpNotifInterval,_tmpPremiumStatus,_tmpRecommended,_tmpCreateTime,_tmpMinAge,_tmpMaxAge,_tmpDifficulty,_tmpLastActivityDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getOne, the pooled query stays bound for repeat subscriptions and is released only
      // on garbage collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every program whose local id is in the list, with one statement in one transaction.
   * The SQL is built per call with one placeholder per id: ids [3, 7] give delete from Programs
   * where id in (?,?). A null element binds NULL, which matches no row under IN.
   */
  @Override
  public void delete(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from Programs where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh each call, because the placeholder count depends on the list size; it is not
    // taken from or returned to any pool.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order.
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // If the delete throws, the transaction ends without success and no listed row is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list: no converter has to be supplied from outside, since the three this
   * class uses are created as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
