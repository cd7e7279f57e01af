/*
 * Stores and reads exercise data in a Room database, turning each call into SQL against the
 * Exercises, ExerciseEntries, ExerciseCategoryEntries, FacePointEntries, IntroLayerEntries and
 * ExerciseCompletions tables. Writes go through adapters built once in the constructor. Each write
 * runs inside a transaction that is rolled back if binding or execution throws. Plain reads run on
 * the calling thread, bind their arguments, walk a cursor and map columns into entity or view
 * objects. Reactive reads wrap the same work in a Callable that RxRoom runs again whenever a
 * watched table changes. Composite views are built in two passes: exercise ids are gathered first,
 * child rows are fetched with batched IN queries, and the filled lists are then attached to each
 * exercise.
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

import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory;
import com.cysavio.facefitness.local.db.convert.CalendarRoomConverter;
import com.cysavio.facefitness.local.db.convert.ExerciseCategoryRoomConverter;
import com.cysavio.facefitness.local.db.entity.ExerciseCategoryEntryEntity;
import com.cysavio.facefitness.local.db.entity.ExerciseCompletionEntity;
import com.cysavio.facefitness.local.db.entity.ExerciseEntity;
import com.cysavio.facefitness.local.db.entity.ExerciseEntryEntity;
import com.cysavio.facefitness.local.db.entity.FacePointEntryEntity;
import com.cysavio.facefitness.local.db.entity.IntroLayerEntryEntity;
import com.cysavio.facefitness.local.db.view.ExerciseCombinedKeyView;
import com.cysavio.facefitness.local.db.view.ExerciseFullView;
import com.cysavio.facefitness.local.db.view.ExerciseWithCompletenessView;
import com.cysavio.facefitness.local.db.view.ExerciseWithIntroLayersView;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method takes the same RoomDatabase given to the constructor. All adapters and prepared
 * statements share that one connection pool, so callers must not use this object after the
 * database is closed.
 */
public final class ExercisesDao_Impl implements ExercisesDao {
    /**
     * The database every adapter, statement and query uses. It is also the object whose
     * beginTransaction/endTransaction pairs bracket each write below.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ExerciseEntity> __insertionAdapterOfExerciseEntity;

    private final EntityInsertionAdapter<ExerciseEntryEntity> __insertionAdapterOfExerciseEntryEntity;

    /**
     * One converter instance is shared by the category insert binding, the completion insert
     * binding and every read that turns the stored byte back into an ExerciseCategory. This keeps
     * writes and reads on the same mapping.
     */
    private final ExerciseCategoryRoomConverter __exerciseCategoryRoomConverter = new ExerciseCategoryRoomConverter();

    private final EntityInsertionAdapter<ExerciseCategoryEntryEntity> __insertionAdapterOfExerciseCategoryEntryEntity;

    private final EntityInsertionAdapter<FacePointEntryEntity> __insertionAdapterOfFacePointEntryEntity;

    private final EntityInsertionAdapter<IntroLayerEntryEntity> __insertionAdapterOfIntroLayerEntryEntity;

    private final EntityInsertionAdapter<ExerciseCompletionEntity> __insertionAdapterOfExerciseCompletionEntity;

    /**
     * Used in both directions for ExerciseCompletions.completeDate: calendarToLong when binding an
     * insert, and longToCalendar when reading rows back in exerciseCompletions.
     */
    private final CalendarRoomConverter __calendarRoomConverter = new CalendarRoomConverter();

    private final EntityDeletionOrUpdateAdapter<ExerciseEntryEntity> __deletionAdapterOfExerciseEntryEntity;

    private final EntityDeletionOrUpdateAdapter<ExerciseEntity> __updateAdapterOfExerciseEntity;

    /**
     * Reusable UPDATE that marks one ExerciseEntries row as completed. completeExercise acquires
     * it and must release it again, because a shared statement is handed out to one caller at a
     * time.
     */
    private final SharedSQLiteStatement __preparedStmtOfCompleteExercise;

    /**
     * Each adapter pairs an SQL text with a bind routine. The index passed to each bind call must
     * match the position of its column in that SQL, so reordering columns in a query string means
     * renumbering the binds.
     */
    public ExercisesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Adds exercises while keeping any row already present. A row that clashes on a key is
        // skipped rather than overwritten.
        this.__insertionAdapterOfExerciseEntity = new EntityInsertionAdapter<ExerciseEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL. If id is the table's integer primary
                // key, SQLite then assigns a fresh rowid, so new exercises can be passed with
                // localID 0. OR IGNORE drops a clashing row without raising an error.
                return "INSERT OR IGNORE INTO `Exercises` (`id`,`remoteID`,`titleRes`,`descriptionRes`,`videoFilename`,`repeats`,`approaches`,`approachTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExerciseEntity value) {
                // Binds follow the eight columns of the INSERT in order: 1 id, 2 remoteID, 3
                // titleRes, 4 descriptionRes, 5 videoFilename, 6 repeats, 7 approaches, 8
                // approachTime. Nullable strings get bindNull instead of a string.
                stmt.bindLong(1, value.getLocalID());
                if (value.getRemoteID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRemoteID());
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

                if (value.getVideoFilename() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVideoFilename());
                }

                // repeats and approaches come from primitive getters, so they are bound directly
                // with no null branch.
                stmt.bindLong(6, value.getRepeats());

                stmt.bindLong(7, value.getApproaches());

                // approachTime is a boxed value that may be absent. Null becomes SQL NULL, which
                // the readers turn back into a null Short.
                if (value.getApproachTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getApproachTime());
                }
            }
        };
        // Upserts the link rows that place an exercise on a program day. Unlike the exercise
        // insert, a clash here replaces the existing row, so the stored completed flag and
        // exNumber become the values passed in.
        this.__insertionAdapterOfExerciseEntryEntity = new EntityInsertionAdapter<ExerciseEntryEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any row that conflicts on a unique or primary key and then
                // inserts the new one. Re-adding an entry with completed=false therefore clears a
                // completion recorded earlier.
                return "INSERT OR REPLACE INTO `ExerciseEntries` (`programID`,`dayNumber`,`exerciseID`,`completed`,`exNumber`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExerciseEntryEntity value) {
                stmt.bindLong(1, value.getProgramID());

                stmt.bindLong(2, value.getDayNumber());

                stmt.bindLong(3, value.getExerciseID());

                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 or 0. Readers treat any
                // non-zero value as true, and the completed=0 and completed=1 filters below rely
                // on only these two values being written.
                _tmp = value.getCompleted() ? 1 : 0;
                stmt.bindLong(4, _tmp);

                stmt.bindLong(5, value.getExerciseNumber());
            }
        };
        // Inserts category tags for an exercise, one row per exercise and category pair. A
        // duplicate pair replaces the existing row instead of failing.
        this.__insertionAdapterOfExerciseCategoryEntryEntity = new EntityInsertionAdapter<ExerciseCategoryEntryEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ExerciseCategoryEntries` (`exerciseID`,`category`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExerciseCategoryEntryEntity value) {
                stmt.bindLong(1, value.getExerciseID());

                // The enum is stored as the byte produced by the shared converter. The
                // relationship fetcher and categories() read it back with byteToExerciseCategory,
                // so both sides depend on that converter mapping staying stable.
                stmt.bindLong(2, __exerciseCategoryRoomConverter.exerciseCategoryToByte(value.getCategory()));
            }
        };
        // Inserts face point markers for an exercise, replacing any row that clashes on a key.
        // Values are bound in column order: exerciseID, number, color, radius.
        this.__insertionAdapterOfFacePointEntryEntity = new EntityInsertionAdapter<FacePointEntryEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FacePointEntries` (`exerciseID`,`number`,`color`,`radius`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FacePointEntryEntity value) {
                stmt.bindLong(1, value.getExerciseID());

                stmt.bindLong(2, value.getPointNumber());

                stmt.bindLong(3, value.getColor());

                // radius is bound as a double. The face point fetcher reads it back with getFloat,
                // which matches the float field of the entity.
                stmt.bindDouble(4, value.getRadius());
            }
        };
        // Inserts intro layer file references for an exercise, replacing a clashing row. These
        // rows are later attached to exercises by the intro layer relationship fetcher.
        this.__insertionAdapterOfIntroLayerEntryEntity = new EntityInsertionAdapter<IntroLayerEntryEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `IntroLayerEntries` (`exerciseID`,`layerFilename`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IntroLayerEntryEntity value) {
                stmt.bindLong(1, value.getExerciseID());

                // A null layerFilename is stored as SQL NULL. The fetcher reads it back as a null
                // string rather than an empty one.
                if (value.getLayerFilename() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLayerFilename());
                }
            }
        };
        // Records one completion event. As with exercises, an id of 0 is turned into NULL so the
        // database can assign the key. OR REPLACE overwrites an existing row that has the same
        // nonzero id.
        this.__insertionAdapterOfExerciseCompletionEntity = new EntityInsertionAdapter<ExerciseCompletionEntity>(__db) {
            @Override
            public String createQuery() {
                // Three columns: the id (through nullif), the category byte and the date as a
                // long. A completion with a nonzero id that already exists replaces the older
                // record completely.
                return "INSERT OR REPLACE INTO `ExerciseCompletions` (`id`,`category`,`completeDate`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExerciseCompletionEntity value) {
                stmt.bindLong(1, value.getId());

                stmt.bindLong(2, __exerciseCategoryRoomConverter.exerciseCategoryToByte(value.getCategory()));

                final Long _tmp;
                // The Calendar is converted before binding. The converter may return null, and in
                // that case the date is stored as SQL NULL rather than failing.
                _tmp = __calendarRoomConverter.calendarToLong(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
            }
        };
        // Deletes link rows by the three columns that identify an entry. completed and exNumber in
        // the passed objects are ignored, so an entry is removed whatever its flag or position.
        this.__deletionAdapterOfExerciseEntryEntity = new EntityDeletionOrUpdateAdapter<ExerciseEntryEntity>(__db) {
            @Override
            public String createQuery() {
                // The match uses programID, dayNumber and exerciseID. An object that matches no
                // row deletes nothing and raises no error.
                return "DELETE FROM `ExerciseEntries` WHERE `programID` = ? AND `dayNumber` = ? AND `exerciseID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExerciseEntryEntity value) {
                stmt.bindLong(1, value.getProgramID());

                stmt.bindLong(2, value.getDayNumber());

                stmt.bindLong(3, value.getExerciseID());
            }
        };
        // Rewrites every column of an exercise, locating the row by its current localID.
        this.__updateAdapterOfExerciseEntity = new EntityDeletionOrUpdateAdapter<ExerciseEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. In update() that exception skips
                // setTransactionSuccessful, so the whole batch is rolled back, not just the
                // failing row.
                return "UPDATE OR ABORT `Exercises` SET `id` = ?,`remoteID` = ?,`titleRes` = ?,`descriptionRes` = ?,`videoFilename` = ?,`repeats` = ?,`approaches` = ?,`approachTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExerciseEntity value) {
                stmt.bindLong(1, value.getLocalID());

                if (value.getRemoteID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRemoteID());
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

                if (value.getVideoFilename() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVideoFilename());
                }

                stmt.bindLong(6, value.getRepeats());

                stmt.bindLong(7, value.getApproaches());

                if (value.getApproachTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getApproachTime());
                }

                // Parameter 9 feeds the WHERE clause. Because it is the same localID bound to
                // parameter 1, the id itself never changes; an exercise whose id is not in the
                // table updates nothing.
                stmt.bindLong(9, value.getLocalID());
            }
        };
        // A statement with no bind routine of its own. completeExercise binds its three arguments
        // directly into the acquired statement before executing it.
        this.__preparedStmtOfCompleteExercise = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets the flag only and leaves exNumber and other columns untouched. Calling it
                // again on an entry that is already complete just writes the same value.
                return "update ExerciseEntries set completed=1 where programID=? and dayNumber=? and exerciseID=?";
            }
        };
    }

    /**
     * Inserts the whole list inside one transaction and returns one row id per input, in input
     * order. When OR IGNORE skips a clashing exercise, Android reports -1 at that position instead
     * of an id.
     */
    @Override
    public long[] addNew(final List<ExerciseEntity> exercises) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfExerciseEntity.insertAndReturnIdsArray(exercises);
            // Marks the transaction successful only after every insert finished. If an insert
            // throws, this line is skipped and endTransaction in the finally block rolls back
            // everything inserted so far.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes all entries as one transaction through the replacing adapter. An empty list opens and
     * commits a transaction that changes nothing.
     */
    @Override
    public void addOrUpdateEntries(final List<ExerciseEntryEntity> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfExerciseEntryEntity.insert(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Adds all category rows atomically: either every pair is written or, on an exception, none
     * are.
     */
    @Override
    public void addCategories(final List<ExerciseCategoryEntryEntity> categories) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfExerciseCategoryEntryEntity.insert(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Adds all face point rows in one transaction, replacing rows that clash on a key.
     */
    @Override
    public void addFacePoints(final List<FacePointEntryEntity> points) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFacePointEntryEntity.insert(points);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Adds all intro layer rows in one transaction. The Observable from oneWithIntroLayers watches
     * this table, so committing here makes it run again.
     */
    @Override
    public void addIntroLayers(final List<IntroLayerEntryEntity> layers) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfIntroLayerEntryEntity.insert(layers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Stores a single completion. Because exerciseCompletions() observes the ExerciseCompletions
     * table, subscribers receive a fresh list after this commit.
     */
    @Override
    public void saveExerciseCompletion(final ExerciseCompletionEntity completion) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfExerciseCompletionEntity.insert(completion);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the given entries one statement per element inside one transaction. handleMultiple
     * runs the bound DELETE for each item in turn.
     */
    @Override
    public void deleteEntries(final List<ExerciseEntryEntity> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The deletion adapter binds programID, dayNumber and exerciseID from each element and
            // executes the DELETE once per element.
            __deletionAdapterOfExerciseEntryEntity.handleMultiple(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates every exercise in the list. All rows change together, or none do when an UPDATE OR
     * ABORT fails.
     */
    @Override
    public void update(final List<ExerciseEntity> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfExerciseEntity.handleMultiple(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Marks one day entry as completed. Arguments are bound in the order of the placeholders:
     * programID, dayNumber, exerciseID.
     */
    @Override
    public void completeExercise(final int programID, final short dayNumber, final int exerciseID) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared statement. The finally block below releases it even when
        // execution throws, so the next caller can acquire it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCompleteExercise.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, programID);
        _argIndex = 2;
        // The short dayNumber is widened to long for binding. No conversion is needed to compare
        // it with the stored value.
        _stmt.bindLong(_argIndex, dayNumber);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, exerciseID);
        // Binding happens before the transaction opens. Only the execution is covered by it.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed, but the value is discarded
            // here. A call that matches no entry passes silently.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the statement is not handed to another caller while
            // this transaction is still closing.
            __preparedStmtOfCompleteExercise.release(_stmt);
        }
    }

    /**
     * Returns the remoteID and id of exercises, read by position: column 0 is remoteID and column
     * 1 is id, following the SELECT list.
     */
    @Override
    public List<ExerciseCombinedKeyView> keys(final byte srcID) {
        // srcID is a Java byte, so the bound value lies between -128 and 127. The filter ? < 256
        // is therefore true for every row, and all exercises are returned whatever byte is passed.
        final String _sql = "select remoteID, id from Exercises where ? < 256";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, srcID);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is presized from the cursor count. An empty table gives an empty list, not
            // null.
            final List<ExerciseCombinedKeyView> _result = new ArrayList<ExerciseCombinedKeyView>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ExerciseCombinedKeyView _item;
                final String remoteID;
                // A NULL remoteID becomes a null string in the view. The id is read with getInt
                // and has no null branch.
                if (_cursor.isNull(0)) {
                    remoteID = null;
                } else {
                    remoteID = _cursor.getString(0);
                }
                final int id;
                id = _cursor.getInt(1);
                _item = new ExerciseCombinedKeyView(remoteID,id);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads one exercise with its intro layers, categories and face points. It returns null when
     * no exercise has the given id.
     */
    @Override
    public ExerciseFullView full(final int exerciseID) {
        final String _sql = "select * from Exercises where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, exerciseID);
        __db.assertNotSuspendingTransaction();
        final ExerciseFullView _result;
        // The same cursor is walked twice: once to collect keys and once to build the result. That
        // is why the cursor position is reset below.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
            final int _cursorIndexOfTitleResId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRes");
            final int _cursorIndexOfDescriptionResId = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionRes");
            final int _cursorIndexOfVideoFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFilename");
            final int _cursorIndexOfRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "repeats");
            final int _cursorIndexOfApproaches = CursorUtil.getColumnIndexOrThrow(_cursor, "approaches");
            final int _cursorIndexOfApproachTime = CursorUtil.getColumnIndexOrThrow(_cursor, "approachTime");
            // Three maps from exercise id to a child list, one per relation. The fetchers fill
            // these same list objects in place, so building the view can simply read them back by
            // id.
            final LongSparseArray<ArrayList<IntroLayerEntryEntity>> _collectionIntroLayers = new LongSparseArray<ArrayList<IntroLayerEntryEntity>>();
            final LongSparseArray<ArrayList<ExerciseCategoryEntryEntity>> _collectionCategories = new LongSparseArray<ArrayList<ExerciseCategoryEntryEntity>>();
            final LongSparseArray<ArrayList<FacePointEntryEntity>> _collectionFacePoints = new LongSparseArray<ArrayList<FacePointEntryEntity>>();
            // The first pass only registers an empty list per exercise id. With id=7 each map ends
            // up holding {7 → []} until the fetchers run.
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                ArrayList<IntroLayerEntryEntity> _tmpIntroLayersCollection = _collectionIntroLayers.get(_tmpKey);
                if (_tmpIntroLayersCollection == null) {
                    _tmpIntroLayersCollection = new ArrayList<IntroLayerEntryEntity>();
                    _collectionIntroLayers.put(_tmpKey, _tmpIntroLayersCollection);
                }
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<ExerciseCategoryEntryEntity> _tmpCategoriesCollection = _collectionCategories.get(_tmpKey_1);
                if (_tmpCategoriesCollection == null) {
                    _tmpCategoriesCollection = new ArrayList<ExerciseCategoryEntryEntity>();
                    _collectionCategories.put(_tmpKey_1, _tmpCategoriesCollection);
                }
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<FacePointEntryEntity> _tmpFacePointsCollection = _collectionFacePoints.get(_tmpKey_2);
                if (_tmpFacePointsCollection == null) {
                    _tmpFacePointsCollection = new ArrayList<FacePointEntryEntity>();
                    _collectionFacePoints.put(_tmpKey_2, _tmpFacePointsCollection);
                }
            }
            // Rewinds to before the first row so the cursor can be read again. The moveToFirst
            // below would also reposition it.
            _cursor.moveToPosition(-1);
            // Each fetcher runs its own query on IntroLayerEntries, ExerciseCategoryEntries or
            // FacePointEntries. No transaction is opened here to tie these reads to the exercise
            // row read above.
            __fetchRelationshipIntroLayerEntriesAscomCysavioFacefitnessLocalDbEntityIntroLayerEntryEntity(_collectionIntroLayers);
            __fetchRelationshipExerciseCategoryEntriesAscomCysavioFacefitnessLocalDbEntityExerciseCategoryEntryEntity(_collectionCategories);
            __fetchRelationshipFacePointEntriesAscomCysavioFacefitnessLocalDbEntityFacePointEntryEntity(_collectionFacePoints);
            // Only the first row is used. Since id is the filter, at most one exercise is
            // expected.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpRemoteID;
                if (_cursor.isNull(_cursorIndexOfRemoteID)) {
                    _tmpRemoteID = null;
                } else {
                    _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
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
                final String _tmpVideoFilename;
                if (_cursor.isNull(_cursorIndexOfVideoFilename)) {
                    _tmpVideoFilename = null;
                } else {
                    _tmpVideoFilename = _cursor.getString(_cursorIndexOfVideoFilename);
                }
                final short _tmpRepeats;
                // repeats and approaches are read as shorts, matching the short fields of the
                // view. approachTime keeps a null check because it is nullable.
                _tmpRepeats = _cursor.getShort(_cursorIndexOfRepeats);
                final short _tmpApproaches;
                _tmpApproaches = _cursor.getShort(_cursorIndexOfApproaches);
                final Short _tmpApproachTime;
                if (_cursor.isNull(_cursorIndexOfApproachTime)) {
                    _tmpApproachTime = null;
                } else {
                    _tmpApproachTime = _cursor.getShort(_cursorIndexOfApproachTime);
                }
                // The lookup falls back to a new empty list if the id is missing from a map, so
                // the view never gets a null child list.
                ArrayList<IntroLayerEntryEntity> _tmpIntroLayersCollection_1 = _collectionIntroLayers.get(_cursor.getLong(_cursorIndexOfId));
                if (_tmpIntroLayersCollection_1 == null) {
                    _tmpIntroLayersCollection_1 = new ArrayList<IntroLayerEntryEntity>();
                }
                ArrayList<ExerciseCategoryEntryEntity> _tmpCategoriesCollection_1 = _collectionCategories.get(_cursor.getLong(_cursorIndexOfId));
                if (_tmpCategoriesCollection_1 == null) {
                    _tmpCategoriesCollection_1 = new ArrayList<ExerciseCategoryEntryEntity>();
                }
                ArrayList<FacePointEntryEntity> _tmpFacePointsCollection_1 = _collectionFacePoints.get(_cursor.getLong(_cursorIndexOfId));
                if (_tmpFacePointsCollection_1 == null) {
                    _tmpFacePointsCollection_1 = new ArrayList<FacePointEntryEntity>();
                }
                // The three lists passed here are the same objects the fetchers filled. An
                // exercise with no children in a table gets an empty list for that relation.
                _result = new ExerciseFullView(_tmpId,_tmpRemoteID,_tmpTitleResId,_tmpDescriptionResId,_tmpVideoFilename,_tmpRepeats,_tmpApproaches,_tmpApproachTime,_tmpIntroLayersCollection_1,_tmpCategoriesCollection_1,_tmpFacePointsCollection_1);
            } else {
                // No matching row: the method returns null rather than an empty view, so callers
                // must check for it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a stream of the exercises scheduled for one program day, each paired with its
     * completed flag and ordered by exNumber.
     */
    @Override
    public Observable<List<ExerciseWithCompletenessView>> dayExercises(final int programID,
            final short dayNumber) {
        // The inner join keeps only entries whose exerciseID exists in Exercises. Ent.completed is
        // aliased to completed so the column lookup by name below finds it.
        final String _sql = "select Ex.*, Ent.completed as completed from Exercises Ex inner join ExerciseEntries Ent on Ex.id=Ent.exerciseID where Ent.programID=? and Ent.dayNumber=? order by exNumber";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, programID);
        _argIndex = 2;
        _statement.bindLong(_argIndex, dayNumber);
        // RxRoom runs the callable on subscription and again whenever Exercises or ExerciseEntries
        // is invalidated, for example after completeExercise commits. Subscribers then get a new
        // list.
        return RxRoom.createObservable(__db, false, new String[]{"Exercises", "ExerciseEntries"}, new Callable<List<ExerciseWithCompletenessView>>() {
            @Override
            public List<ExerciseWithCompletenessView> call() throws Exception {
                // The bound statement is reused on every run, so the query text and arguments stay
                // fixed for the life of this Observable.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
                    final int _cursorIndexOfTitleResId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRes");
                    final int _cursorIndexOfDescriptionResId = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionRes");
                    final int _cursorIndexOfVideoFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFilename");
                    final int _cursorIndexOfRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "repeats");
                    final int _cursorIndexOfApproaches = CursorUtil.getColumnIndexOrThrow(_cursor, "approaches");
                    final int _cursorIndexOfApproachTime = CursorUtil.getColumnIndexOrThrow(_cursor, "approachTime");
                    final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                    final List<ExerciseWithCompletenessView> _result = new ArrayList<ExerciseWithCompletenessView>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ExerciseWithCompletenessView _item;
                        final ExerciseEntity _tmpExercise;
                        // An exercise is built unless every one of its columns is NULL. Because
                        // the join condition Ex.id=Ent.exerciseID cannot hold for a NULL id, rows
                        // from this query always carry an id, so the exercise is built.
                        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRemoteID) && _cursor.isNull(_cursorIndexOfTitleResId) && _cursor.isNull(_cursorIndexOfDescriptionResId) && _cursor.isNull(_cursorIndexOfVideoFilename) && _cursor.isNull(_cursorIndexOfRepeats) && _cursor.isNull(_cursorIndexOfApproaches) && _cursor.isNull(_cursorIndexOfApproachTime))) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpRemoteID;
                            if (_cursor.isNull(_cursorIndexOfRemoteID)) {
                                _tmpRemoteID = null;
                            } else {
                                _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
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
                            final String _tmpVideoFilename;
                            if (_cursor.isNull(_cursorIndexOfVideoFilename)) {
                                _tmpVideoFilename = null;
                            } else {
                                _tmpVideoFilename = _cursor.getString(_cursorIndexOfVideoFilename);
                            }
                            final short _tmpRepeats;
                            _tmpRepeats = _cursor.getShort(_cursorIndexOfRepeats);
                            final short _tmpApproaches;
                            _tmpApproaches = _cursor.getShort(_cursorIndexOfApproaches);
                            final Short _tmpApproachTime;
                            if (_cursor.isNull(_cursorIndexOfApproachTime)) {
                                _tmpApproachTime = null;
                            } else {
                                _tmpApproachTime = _cursor.getShort(_cursorIndexOfApproachTime);
                            }
                            _tmpExercise = new ExerciseEntity(_tmpId,_tmpRemoteID,_tmpTitleResId,_tmpDescriptionResId,_tmpVideoFilename,_tmpRepeats,_tmpApproaches,_tmpApproachTime);
                        } else {
                            _tmpExercise = null;
                        }
                        final boolean _tmpCompleted;
                        final int _tmp;
                        // The flag comes back as an integer. Any value other than 0 counts as
                        // completed.
                        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
                        _tmpCompleted = _tmp != 0;
                        _item = new ExerciseWithCompletenessView(_tmpExercise,_tmpCompleted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when the callable is garbage-collected. Releasing it
            // after each run would break the repeated runs that table changes trigger.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * One-shot read of the raw entry rows for a program day, sorted by exNumber. Each subscription
     * runs the query once and does not follow later changes.
     */
    @Override
    public Single<List<ExerciseEntryEntity>> dayExerciseEntries(final int programID,
            final short dayNumber) {
        final String _sql = "select * from ExerciseEntries where programID=? and dayNumber=? order by exNumber";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, programID);
        _argIndex = 2;
        _statement.bindLong(_argIndex, dayNumber);
        // Unlike the Observable methods, createSingle watches no tables. The callable runs once
        // for each subscriber.
        return RxRoom.createSingle(new Callable<List<ExerciseEntryEntity>>() {
            @Override
            public List<ExerciseEntryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfProgramID = CursorUtil.getColumnIndexOrThrow(_cursor, "programID");
                    final int _cursorIndexOfDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNumber");
                    final int _cursorIndexOfExerciseID = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseID");
                    final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                    final int _cursorIndexOfExerciseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "exNumber");
                    final List<ExerciseEntryEntity> _result = new ArrayList<ExerciseEntryEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ExerciseEntryEntity _item;
                        final int _tmpProgramID;
                        _tmpProgramID = _cursor.getInt(_cursorIndexOfProgramID);
                        final short _tmpDayNumber;
                        _tmpDayNumber = _cursor.getShort(_cursorIndexOfDayNumber);
                        final int _tmpExerciseID;
                        _tmpExerciseID = _cursor.getInt(_cursorIndexOfExerciseID);
                        final boolean _tmpCompleted;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
                        _tmpCompleted = _tmp != 0;
                        final short _tmpExerciseNumber;
                        _tmpExerciseNumber = _cursor.getShort(_cursorIndexOfExerciseNumber);
                        // The constructor takes the fields in column order: programID, dayNumber,
                        // exerciseID, the completed flag and exNumber as exerciseNumber.
                        _item = new ExerciseEntryEntity(_tmpProgramID,_tmpDayNumber,_tmpExerciseID,_tmpCompleted,_tmpExerciseNumber);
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
     * Returns every exercise with its intro layer files. As in keys(), the byte argument cannot
     * reach 256, so the filter never excludes a row.
     */
    @Override
    public List<ExerciseWithIntroLayersView> withIntroLayers(final byte srcID) {
        final String _sql = "select * from Exercises where ? < 256";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, srcID);
        __db.assertNotSuspendingTransaction();
        final List<ExerciseWithIntroLayersView> _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
            final int _cursorIndexOfTitleResId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRes");
            final int _cursorIndexOfDescriptionResId = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionRes");
            final int _cursorIndexOfVideoFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFilename");
            final int _cursorIndexOfRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "repeats");
            final int _cursorIndexOfApproaches = CursorUtil.getColumnIndexOrThrow(_cursor, "approaches");
            final int _cursorIndexOfApproachTime = CursorUtil.getColumnIndexOrThrow(_cursor, "approachTime");
            final LongSparseArray<ArrayList<IntroLayerEntryEntity>> _collectionIntroLayers = new LongSparseArray<ArrayList<IntroLayerEntryEntity>>();
            // The first pass gives each exercise id an empty list. For ids 1 and 2 the map becomes
            // {1 → [], 2 → []}, and those lists are filled below.
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                ArrayList<IntroLayerEntryEntity> _tmpIntroLayersCollection = _collectionIntroLayers.get(_tmpKey);
                if (_tmpIntroLayersCollection == null) {
                    _tmpIntroLayersCollection = new ArrayList<IntroLayerEntryEntity>();
                    _collectionIntroLayers.put(_tmpKey, _tmpIntroLayersCollection);
                }
            }
            // Rewinds to before the first row so the building loop that follows starts from the
            // first row again.
            _cursor.moveToPosition(-1);
            // Fetches IntroLayerEntries for all collected ids at once, batching when there are
            // more ids than the bind limit.
            __fetchRelationshipIntroLayerEntriesAscomCysavioFacefitnessLocalDbEntityIntroLayerEntryEntity(_collectionIntroLayers);
            // Presized from the row count. An empty Exercises table yields an empty list.
            _result = new ArrayList<ExerciseWithIntroLayersView>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ExerciseWithIntroLayersView _item;
                final ExerciseEntity _tmpExercise;
                // The exercise is null only if all eight columns are NULL. Its intro layer list is
                // still attached, using the id read at the lookup below.
                if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRemoteID) && _cursor.isNull(_cursorIndexOfTitleResId) && _cursor.isNull(_cursorIndexOfDescriptionResId) && _cursor.isNull(_cursorIndexOfVideoFilename) && _cursor.isNull(_cursorIndexOfRepeats) && _cursor.isNull(_cursorIndexOfApproaches) && _cursor.isNull(_cursorIndexOfApproachTime))) {
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpRemoteID;
                    if (_cursor.isNull(_cursorIndexOfRemoteID)) {
                        _tmpRemoteID = null;
                    } else {
                        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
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
                    final String _tmpVideoFilename;
                    if (_cursor.isNull(_cursorIndexOfVideoFilename)) {
                        _tmpVideoFilename = null;
                    } else {
                        _tmpVideoFilename = _cursor.getString(_cursorIndexOfVideoFilename);
                    }
                    final short _tmpRepeats;
                    _tmpRepeats = _cursor.getShort(_cursorIndexOfRepeats);
                    final short _tmpApproaches;
                    _tmpApproaches = _cursor.getShort(_cursorIndexOfApproaches);
                    final Short _tmpApproachTime;
                    if (_cursor.isNull(_cursorIndexOfApproachTime)) {
                        _tmpApproachTime = null;
                    } else {
                        _tmpApproachTime = _cursor.getShort(_cursorIndexOfApproachTime);
                    }
                    _tmpExercise = new ExerciseEntity(_tmpId,_tmpRemoteID,_tmpTitleResId,_tmpDescriptionResId,_tmpVideoFilename,_tmpRepeats,_tmpApproaches,_tmpApproachTime);
                } else {
                    _tmpExercise = null;
                }
                // The list for this row's id is the one the fetcher filled. An empty list stands
                // in if the id is absent from the map.
                ArrayList<IntroLayerEntryEntity> _tmpIntroLayersCollection_1 = _collectionIntroLayers.get(_cursor.getLong(_cursorIndexOfId));
                if (_tmpIntroLayersCollection_1 == null) {
                    _tmpIntroLayersCollection_1 = new ArrayList<IntroLayerEntryEntity>();
                }
                _item = new ExerciseWithIntroLayersView(_tmpExercise,_tmpIntroLayersCollection_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Streams one exercise with its intro layers. It runs again when IntroLayerEntries or
     * Exercises changes, so newly added layers show up without a new subscription.
     */
    @Override
    public Observable<ExerciseWithIntroLayersView> oneWithIntroLayers(final int exerciseID) {
        final String _sql = "select * from Exercises where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, exerciseID);
        // Both tables are observed because the result mixes data from each. A change in either one
        // triggers a new query and a fresh emission.
        return RxRoom.createObservable(__db, false, new String[]{"IntroLayerEntries", "Exercises"}, new Callable<ExerciseWithIntroLayersView>() {
            @Override
            public ExerciseWithIntroLayersView call() throws Exception {
                final ExerciseWithIntroLayersView _result;
                // Same two-pass pattern as full(), but only the intro layer relation is collected
                // and fetched.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteID");
                    final int _cursorIndexOfTitleResId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRes");
                    final int _cursorIndexOfDescriptionResId = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionRes");
                    final int _cursorIndexOfVideoFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFilename");
                    final int _cursorIndexOfRepeats = CursorUtil.getColumnIndexOrThrow(_cursor, "repeats");
                    final int _cursorIndexOfApproaches = CursorUtil.getColumnIndexOrThrow(_cursor, "approaches");
                    final int _cursorIndexOfApproachTime = CursorUtil.getColumnIndexOrThrow(_cursor, "approachTime");
                    final LongSparseArray<ArrayList<IntroLayerEntryEntity>> _collectionIntroLayers = new LongSparseArray<ArrayList<IntroLayerEntryEntity>>();
                    while (_cursor.moveToNext()) {
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<IntroLayerEntryEntity> _tmpIntroLayersCollection = _collectionIntroLayers.get(_tmpKey);
                        if (_tmpIntroLayersCollection == null) {
                            _tmpIntroLayersCollection = new ArrayList<IntroLayerEntryEntity>();
                            _collectionIntroLayers.put(_tmpKey, _tmpIntroLayersCollection);
                        }
                    }
                    _cursor.moveToPosition(-1);
                    __fetchRelationshipIntroLayerEntriesAscomCysavioFacefitnessLocalDbEntityIntroLayerEntryEntity(_collectionIntroLayers);
                    // Only the first row becomes the result, which matches a lookup by id.
                    if (_cursor.moveToFirst()) {
                        final ExerciseEntity _tmpExercise;
                        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRemoteID) && _cursor.isNull(_cursorIndexOfTitleResId) && _cursor.isNull(_cursorIndexOfDescriptionResId) && _cursor.isNull(_cursorIndexOfVideoFilename) && _cursor.isNull(_cursorIndexOfRepeats) && _cursor.isNull(_cursorIndexOfApproaches) && _cursor.isNull(_cursorIndexOfApproachTime))) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpRemoteID;
                            if (_cursor.isNull(_cursorIndexOfRemoteID)) {
                                _tmpRemoteID = null;
                            } else {
                                _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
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
                            final String _tmpVideoFilename;
                            if (_cursor.isNull(_cursorIndexOfVideoFilename)) {
                                _tmpVideoFilename = null;
                            } else {
                                _tmpVideoFilename = _cursor.getString(_cursorIndexOfVideoFilename);
                            }
                            final short _tmpRepeats;
                            _tmpRepeats = _cursor.getShort(_cursorIndexOfRepeats);
                            final short _tmpApproaches;
                            _tmpApproaches = _cursor.getShort(_cursorIndexOfApproaches);
                            final Short _tmpApproachTime;
                            if (_cursor.isNull(_cursorIndexOfApproachTime)) {
                                _tmpApproachTime = null;
                            } else {
                                _tmpApproachTime = _cursor.getShort(_cursorIndexOfApproachTime);
                            }
                            _tmpExercise = new ExerciseEntity(_tmpId,_tmpRemoteID,_tmpTitleResId,_tmpDescriptionResId,_tmpVideoFilename,_tmpRepeats,_tmpApproaches,_tmpApproachTime);
                        } else {
                            _tmpExercise = null;
                        }
                        ArrayList<IntroLayerEntryEntity> _tmpIntroLayersCollection_1 = _collectionIntroLayers.get(_cursor.getLong(_cursorIndexOfId));
                        if (_tmpIntroLayersCollection_1 == null) {
                            _tmpIntroLayersCollection_1 = new ArrayList<IntroLayerEntryEntity>();
                        }
                        _result = new ExerciseWithIntroLayersView(_tmpExercise,_tmpIntroLayersCollection_1);
                    } else {
                        // When no exercise has this id, call() returns null. RxJava streams cannot
                        // carry null items, so no view is delivered for that run.
                        _result = null;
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
     * Returns the categories tagged on one exercise, in the order SQLite yields them, since the
     * query has no ORDER BY. An exercise with no tags gives an empty list.
     */
    @Override
    public List<ExerciseCategory> categories(final int exerciseID) {
        final String _sql = "select category from ExerciseCategoryEntries where exerciseID=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, exerciseID);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<ExerciseCategory> _result = new ArrayList<ExerciseCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ExerciseCategory _item;
                final byte _tmp;
                // The stored category is read as a short and narrowed to byte before conversion,
                // mirroring the exerciseCategoryToByte binding. For example, a stored 3 becomes
                // (byte) 3 and is handed to the converter.
                _tmp = (byte) (_cursor.getShort(0));
                _item = __exerciseCategoryRoomConverter.byteToExerciseCategory(_tmp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Streams all completion records and pushes a new list after each change to
     * ExerciseCompletions, such as a saveExerciseCompletion commit.
     */
    @Override
    public Observable<List<ExerciseCompletionEntity>> exerciseCompletions() {
        final String _sql = "select * from ExerciseCompletions";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query takes no arguments, so the statement is acquired with zero bind slots and
        // reused for every run.
        return RxRoom.createObservable(__db, false, new String[]{"ExerciseCompletions"}, new Callable<List<ExerciseCompletionEntity>>() {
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
                        // Reads the category the same way as categories(): short, then byte, then
                        // enum through the shared converter.
                        _tmp = (byte) (_cursor.getShort(_cursorIndexOfCategory));
                        _tmpCategory = __exerciseCategoryRoomConverter.byteToExerciseCategory(_tmp);
                        final Calendar _tmpDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                        }
                        // A NULL completeDate is passed to the converter as a null Long, and the
                        // converter decides what Calendar value, if any, that becomes.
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

    /**
     * Counts the entries of one program day. count(*) always returns a single row, so the else
     * branch below is only a fallback.
     */
    @Override
    public short countEntries(final int programID, final short dayNumber) {
        // Counts every entry for the day, completed or not. For a day with five entries of which
        // two are done, the result is 5.
        final String _sql = "select count(*) from ExerciseEntries where programID=? and dayNumber=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, programID);
        _argIndex = 2;
        _statement.bindLong(_argIndex, dayNumber);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final short _result;
            if(_cursor.moveToFirst()) {
                // The count is narrowed to short to match the method's return type.
                _result = _cursor.getShort(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the exerciseIDs scheduled on a program day. Without ORDER BY the order is whatever
     * SQLite produces, not exNumber order.
     */
    @Override
    public List<Integer> ids(final int programID, final short dayNumber) {
        final String _sql = "select exerciseID from ExerciseEntries where programID=? and dayNumber=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, programID);
        _argIndex = 2;
        _statement.bindLong(_argIndex, dayNumber);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Integer _item;
                // A NULL exerciseID becomes a null element, so callers unboxing the Integers must
                // expect that case.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as ids() but keeps only entries whose completed flag is 1, the value completeExercise
     * writes.
     */
    @Override
    public List<Integer> idsOfCompleted(final int programID, final short dayNumber) {
        final String _sql = "select exerciseID from ExerciseEntries where programID=? and dayNumber=? and completed=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, programID);
        _argIndex = 2;
        _statement.bindLong(_argIndex, dayNumber);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Integer _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * True when the program day has no entry still marked incomplete.
     */
    @Override
    public boolean allExercisesCompleted(final int programID, final short dayNumber) {
        // The query looks for rows with completed=0. A day with no entries at all has no such row,
        // so not exists yields 1 and the method returns true. With entries [1, 0] it returns
        // false.
        final String _sql = "select not exists(select 1 from ExerciseEntries where programID=? and dayNumber=? and completed=0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, programID);
        _argIndex = 2;
        _statement.bindLong(_argIndex, dayNumber);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                // Not reached in practice, because a SELECT without FROM over a scalar always
                // returns exactly one row.
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes exercises by id. The SQL is built for this call with one placeholder per id, then
     * compiled and executed inside a transaction.
     */
    @Override
    public void delete(final List<Integer> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from Exercises where id in (");
        final int _inputSize = ids.size();
        // Appends ids.size() comma-separated placeholders. For [4, 9, 12] the text becomes "delete
        // from Exercises where id in (?,?,?)". An empty list gives an empty IN list, which SQLite
        // accepts and which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null id is bound as NULL. Nothing equals NULL in an IN comparison, so that slot
            // deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is compiled and bound before the transaction begins. Only execution is
        // covered by it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns an empty list. The two converters this class uses are created directly as fields
     * above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Fills the intro layer lists in the given map, keyed by exercise id, with rows from
     * IntroLayerEntries. The lists are mutated in place and nothing is returned.
     */
    private void __fetchRelationshipIntroLayerEntriesAscomCysavioFacefitnessLocalDbEntityIntroLayerEntryEntity(
            final LongSparseArray<ArrayList<IntroLayerEntryEntity>> _map) {
        // Nothing to look up. Returning early also avoids building an IN clause with no
        // placeholders.
        if (_map.isEmpty()) {
            return;
        }
        // More keys than RoomDatabase.MAX_BIND_PARAMETER_CNT would exceed the number of parameters
        // one statement may bind, so the keys are split into batches and each batch is queried
        // through a recursive call.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<IntroLayerEntryEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<IntroLayerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The batch map holds the same list objects as the caller's map, so rows added
                // during the recursive call land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // Each full batch is queried and then replaced with a fresh map. With 2100 keys
                // and a limit of 999, the batches hold 999, 999 and 102 keys.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipIntroLayerEntriesAscomCysavioFacefitnessLocalDbEntityIntroLayerEntryEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<IntroLayerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Flushes the final partial batch. It is skipped when the key count is an exact
            // multiple of the limit, since the last full batch was already queried.
            if (_tmpIndex > 0) {
                __fetchRelationshipIntroLayerEntriesAscomCysavioFacefitnessLocalDbEntityIntroLayerEntryEntity(_tmpInnerMap);
            }
            return;
        }
        // One query for all keys in this batch, of the form "... WHERE exerciseID IN (?,?,...)",
        // with one placeholder per key.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `exerciseID`,`layerFilename` FROM `IntroLayerEntries` WHERE `exerciseID` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement gets exactly one bind slot per key, and the keys are bound in the map's
        // key order.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // If the result has no exerciseID column, rows cannot be matched to exercises, so the
            // method returns and leaves the lists as they were.
            final int _cursorIndexOfExerciseID = CursorUtil.getColumnIndex(_cursor, "exerciseID");
            if (_cursorIndexOfExerciseID == -1) {
                return;
            }
            // The remaining columns are read by fixed position, which holds because the SELECT
            // list above names them in this order.
            final int _cursorIndexOfExerciseID_1 = 0;
            final int _cursorIndexOfLayerFilename = 1;
            while(_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfExerciseID);
                // Rows whose exerciseID has no list in this map are skipped. Each matching row
                // becomes one entity appended to its exercise's list, in cursor order.
                final ArrayList<IntroLayerEntryEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final IntroLayerEntryEntity _item_1;
                    final int _tmpExerciseID;
                    _tmpExerciseID = _cursor.getInt(_cursorIndexOfExerciseID_1);
                    final String _tmpLayerFilename;
                    if (_cursor.isNull(_cursorIndexOfLayerFilename)) {
                        _tmpLayerFilename = null;
                    } else {
                        _tmpLayerFilename = _cursor.getString(_cursorIndexOfLayerFilename);
                    }
                    _item_1 = new IntroLayerEntryEntity(_tmpExerciseID,_tmpLayerFilename);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills category lists keyed by exercise id from ExerciseCategoryEntries. It uses the same
     * empty-check, batching and in-place filling as the intro layer fetcher.
     */
    private void __fetchRelationshipExerciseCategoryEntriesAscomCysavioFacefitnessLocalDbEntityExerciseCategoryEntryEntity(
            final LongSparseArray<ArrayList<ExerciseCategoryEntryEntity>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Same batch split as above. Lists are shared with the caller's map, so results reach the
        // caller.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<ExerciseCategoryEntryEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ExerciseCategoryEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipExerciseCategoryEntriesAscomCysavioFacefitnessLocalDbEntityExerciseCategoryEntryEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<ExerciseCategoryEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipExerciseCategoryEntriesAscomCysavioFacefitnessLocalDbEntityExerciseCategoryEntryEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects exerciseID and category, read back at fixed positions 0 and 1.
        _stringBuilder.append("SELECT `exerciseID`,`category` FROM `ExerciseCategoryEntries` WHERE `exerciseID` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _cursorIndexOfExerciseID = CursorUtil.getColumnIndex(_cursor, "exerciseID");
            if (_cursorIndexOfExerciseID == -1) {
                return;
            }
            final int _cursorIndexOfExerciseID_1 = 0;
            final int _cursorIndexOfCategory = 1;
            while(_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfExerciseID);
                final ArrayList<ExerciseCategoryEntryEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ExerciseCategoryEntryEntity _item_1;
                    final int _tmpExerciseID;
                    _tmpExerciseID = _cursor.getInt(_cursorIndexOfExerciseID_1);
                    final ExerciseCategory _tmpCategory;
                    final byte _tmp;
                    // The category byte is decoded with the same short-then-byte narrowing and
                    // shared converter used by categories().
                    _tmp = (byte) (_cursor.getShort(_cursorIndexOfCategory));
                    _tmpCategory = __exerciseCategoryRoomConverter.byteToExerciseCategory(_tmp);
                    _item_1 = new ExerciseCategoryEntryEntity(_tmpExerciseID,_tmpCategory);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills face point lists keyed by exercise id from FacePointEntries, following the same
     * batching and matching rules as the other two fetchers.
     */
    private void __fetchRelationshipFacePointEntriesAscomCysavioFacefitnessLocalDbEntityFacePointEntryEntity(
            final LongSparseArray<ArrayList<FacePointEntryEntity>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<FacePointEntryEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<FacePointEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipFacePointEntriesAscomCysavioFacefitnessLocalDbEntityFacePointEntryEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<FacePointEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipFacePointEntriesAscomCysavioFacefitnessLocalDbEntityFacePointEntryEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects four columns whose positions 0 to 3 match the fixed indices read below.
        _stringBuilder.append("SELECT `exerciseID`,`number`,`color`,`radius` FROM `FacePointEntries` WHERE `exerciseID` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _cursorIndexOfExerciseID = CursorUtil.getColumnIndex(_cursor, "exerciseID");
            if (_cursorIndexOfExerciseID == -1) {
                return;
            }
            final int _cursorIndexOfExerciseID_1 = 0;
            // number is read as a short into the entity's point number, and color as an int.
            final int _cursorIndexOfPointNumber = 1;
            final int _cursorIndexOfColor = 2;
            final int _cursorIndexOfRadius = 3;
            while(_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfExerciseID);
                final ArrayList<FacePointEntryEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final FacePointEntryEntity _item_1;
                    final int _tmpExerciseID;
                    _tmpExerciseID = _cursor.getInt(_cursorIndexOfExerciseID_1);
                    final short _tmpPointNumber;
                    _tmpPointNumber = _cursor.getShort(_cursorIndexOfPointNumber);
                    final int _tmpColor;
                    _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                    final float _tmpRadius;
                    // radius is read as a float, matching the float held by FacePointEntryEntity.
                    // It was bound as a double on insert.
                    _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
                    _item_1 = new FacePointEntryEntity(_tmpExerciseID,_tmpPointNumber,_tmpColor,_tmpRadius);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
