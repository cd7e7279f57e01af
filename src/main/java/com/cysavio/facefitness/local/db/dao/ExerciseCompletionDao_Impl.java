package com.cysavio.facefitness.local.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory;
import com.cysavio.facefitness.local.db.convert.CalendarRoomConverter;
import com.cysavio.facefitness.local.db.convert.ExerciseCategoryRoomConverter;
import com.cysavio.facefitness.local.db.convert.ProgressTabRoomConverter;
import com.cysavio.facefitness.local.db.entity.ExerciseCompletionEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room read access to the ExerciseCompletions table. Every query runs only when the returned Maybe
 * or Single is subscribed, and again on each new subscription.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseCompletionDao_Impl implements ExerciseCompletionDao {
  private final RoomDatabase __db;

  // Period bounds are java.sql.Date values and are bound as epoch milliseconds, the same form in
  // which completeDate is stored. Both bounds are days: the period runs to the end of the "to" day.
  private final ProgressTabRoomConverter __progressTabRoomConverter = new ProgressTabRoomConverter();

  private final ExerciseCategoryRoomConverter __exerciseCategoryRoomConverter = new ExerciseCategoryRoomConverter();

  private final CalendarRoomConverter __calendarRoomConverter = new CalendarRoomConverter();

  public ExerciseCompletionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Maybe<List<ExerciseCompletionEntity>> findForPeriod(final Date from, final Date to) {
    // Both bounds are inclusive. Callers pass dates at midnight, so a completion later on the "to"
    // day falls outside the period.
    final String _sql = "select * from ExerciseCompletions where completeDate >= ? and completeDate < ? + 86400000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __progressTabRoomConverter.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __progressTabRoomConverter.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // The callable never returns null, so the Maybe emits a list, empty when nothing matches, and
    // never completes without a value.
    return Maybe.fromCallable(new Callable<List<ExerciseCompletionEntity>>() {
      @Override
      public List<ExerciseCompletionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
          final List<ExerciseCompletionEntity> _result = new ArrayList<ExerciseCompletionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseCompletionEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final ExerciseCategory _tmpCategory;
            final byte _tmp_2;
            _tmp_2 = (byte) (_cursor.getShort(_cursorIndexOfCategory));
            _tmpCategory = __exerciseCategoryRoomConverter.byteToExerciseCategory(_tmp_2);
            final Calendar _tmpDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __calendarRoomConverter.longToCalendar(_tmp_3);
            _item = new ExerciseCompletionEntity(_tmpId,_tmpCategory,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is shared by every subscription, so it is released only when this
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ExerciseCompletionEntity>> findAll() {
    // The rows come in no fixed order. An empty table gives an empty list, not an error.
    final String _sql = "select * from ExerciseCompletions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ExerciseCompletionEntity>>() {
      @Override
      public List<ExerciseCompletionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
          final List<ExerciseCompletionEntity> _result = new ArrayList<ExerciseCompletionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseCompletionEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final ExerciseCategory _tmpCategory;
            final byte _tmp;
            _tmp = (byte) (_cursor.getShort(_cursorIndexOfCategory));
            _tmpCategory = __exerciseCategoryRoomConverter.byteToExerciseCategory(_tmp);
            final Calendar _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __calendarRoomConverter.longToCalendar(_tmp_1);
            _item = new ExerciseCompletionEntity(_tmpId,_tmpCategory,_tmpDate);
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
  public Single<Integer> getCountForPeriod(final Date from, final Date to) {
    // Uses the same inclusive bounds as findForPeriod.
    final String _sql = "select count(*) from ExerciseCompletions where completeDate >= ? and completeDate < ? + 86400000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __progressTabRoomConverter.dateToTimestamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __progressTabRoomConverter.dateToTimestamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields one row, so the empty-result error below is only a fallback.
          if(_cursor.moveToFirst()) {
            final Integer _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(0);
            }
            _result = _tmp_2;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // Empty, because the converters used here are created by this class and nothing has to be
  // provided from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
