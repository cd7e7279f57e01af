/*
 * Defines a Room database of ten tables: programs with their days and tags, exercises with their
 * intro layers, face points and categories, day-to-exercise entries, exercise completions and a
 * progress calendar. createOpenHelper hands RoomOpenHelper a delegate at schema version 9 that
 * creates, drops, opens and validates these tables. Opening a connection turns on foreign keys, so
 * the ON DELETE CASCADE chains between tables take effect, and then starts the invalidation
 * tracker over the same ten table names. clearAllTables empties every table in one transaction.
 * Five DAO implementations are built lazily on first request, and each shares this database
 * instance.
 */
package com.cysavio.facefitness.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cysavio.facefitness.local.db.dao.ExerciseCompletionDao;
import com.cysavio.facefitness.local.db.dao.ExerciseCompletionDao_Impl;
import com.cysavio.facefitness.local.db.dao.ExercisesDao;
import com.cysavio.facefitness.local.db.dao.ExercisesDao_Impl;
import com.cysavio.facefitness.local.db.dao.ProgramDaysDao;
import com.cysavio.facefitness.local.db.dao.ProgramDaysDao_Impl;
import com.cysavio.facefitness.local.db.dao.ProgramsDao;
import com.cysavio.facefitness.local.db.dao.ProgramsDao_Impl;
import com.cysavio.facefitness.local.db.dao.ProgressDao;
import com.cysavio.facefitness.local.db.dao.ProgressDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the open helper, invalidation tracker, table clearing, converter and migration lists,
 * and the DAO accessors declared by FaceFitnessDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FaceFitnessDatabase_Impl extends FaceFitnessDatabase {
  // This field and the four below cache one DAO each and stay null until their getter first runs;
  // volatile lets the unlocked first read in a getter see a fully built object stored by another
  // thread.
  private volatile ProgramsDao _programsDao;

  private volatile ProgramDaysDao _programDaysDao;

  private volatile ExercisesDao _exercisesDao;

  private volatile ProgressDao _progressDao;

  private volatile ExerciseCompletionDao _exerciseCompletionDao;

  // Room's configuration supplies the context, the database name and the helper factory; the
  // callback built here carries the schema logic and is the only part fixed by this class.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares 9 with the version stored in the database file to choose between
    // creating the schema, migrating or opening it as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ProgramTagEntries references Programs before Programs is created; SQLite accepts this
        // because foreign key targets are resolved when rows are written, not when the table is
        // created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProgramTagEntries` (`programID` INTEGER NOT NULL, `tag` INTEGER NOT NULL, PRIMARY KEY(`programID`, `tag`), FOREIGN KEY(`programID`) REFERENCES `Programs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // onValidateSchema expects an index with exactly this name, non-unique and ascending on
        // programID, so renaming it here alone would fail validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProgramTagEntries_programID` ON `ProgramTagEntries` (`programID`)");
        // createTime and startDate are the only nullable columns. AUTOINCREMENT makes SQLite never
        // hand out an id again after its row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteID` TEXT NOT NULL, `titleRes` TEXT NOT NULL, `descriptionRes` TEXT NOT NULL, `imageFilename` TEXT NOT NULL, `notifInterval` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `recommended` INTEGER NOT NULL, `createTime` INTEGER, `minAge` INTEGER NOT NULL, `maxAge` INTEGER NOT NULL, `difficulty` INTEGER NOT NULL, `startDate` INTEGER)");
        // The composite key allows at most one row per day number within a program. Deleting a
        // program cascades into this table, and from here on into ExerciseEntries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProgramDays` (`programID` INTEGER NOT NULL, `dayNumber` INTEGER NOT NULL, `approachMultiplier` REAL NOT NULL, `completeDate` INTEGER, PRIMARY KEY(`programID`, `dayNumber`), FOREIGN KEY(`programID`) REFERENCES `Programs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each row has two parents, a ProgramDays row through the paired (programID, dayNumber)
        // key and an Exercises row. The row is removed when either parent is deleted. The key lets
        // a given exercise appear at most once per day.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExerciseEntries` (`programID` INTEGER NOT NULL, `dayNumber` INTEGER NOT NULL, `exerciseID` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `exNumber` INTEGER NOT NULL, PRIMARY KEY(`programID`, `dayNumber`, `exerciseID`), FOREIGN KEY(`programID`, `dayNumber`) REFERENCES `ProgramDays`(`programID`, `dayNumber`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`exerciseID`) REFERENCES `Exercises`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // No foreign keys here, so completion rows outlive the deletion of any program or
        // exercise.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExerciseCompletions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` INTEGER NOT NULL, `completeDate` INTEGER NOT NULL)");
        // approachTime is the only nullable column; repeats and approaches must always be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Exercises` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteID` TEXT NOT NULL, `titleRes` TEXT NOT NULL, `descriptionRes` TEXT NOT NULL, `videoFilename` TEXT NOT NULL, `repeats` INTEGER NOT NULL, `approaches` INTEGER NOT NULL, `approachTime` INTEGER)");
        // This table and the next two reference Exercises with ON DELETE CASCADE. Deleting an
        // exercise therefore removes its layer, point and category rows together with its
        // ExerciseEntries rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IntroLayerEntries` (`exerciseID` INTEGER NOT NULL, `layerFilename` TEXT NOT NULL, PRIMARY KEY(`exerciseID`, `layerFilename`), FOREIGN KEY(`exerciseID`) REFERENCES `Exercises`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key (exerciseID, number) makes each point number unique within one exercise.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FacePointEntries` (`exerciseID` INTEGER NOT NULL, `number` INTEGER NOT NULL, `color` INTEGER NOT NULL, `radius` REAL NOT NULL, PRIMARY KEY(`exerciseID`, `number`), FOREIGN KEY(`exerciseID`) REFERENCES `Exercises`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExerciseCategoryEntries` (`exerciseID` INTEGER NOT NULL, `category` INTEGER NOT NULL, PRIMARY KEY(`exerciseID`, `category`), FOREIGN KEY(`exerciseID`) REFERENCES `Exercises`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Only photoUri may be null; date is required on every row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `progress_calendar_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photoUri` TEXT, `date` INTEGER NOT NULL)");
        // Room's bookkeeping table holds the schema identity hash that later opens compare
        // against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row even when this runs again after a
        // destructive drop. The hash written here is the same string passed as the first hash to
        // RoomOpenHelper below, so the next open finds a match.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f4bc26311d5ac6e57cc68ed6ab65505b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ProgramTagEntries`");
        _db.execSQL("DROP TABLE IF EXISTS `Programs`");
        _db.execSQL("DROP TABLE IF EXISTS `ProgramDays`");
        _db.execSQL("DROP TABLE IF EXISTS `ExerciseEntries`");
        _db.execSQL("DROP TABLE IF EXISTS `ExerciseCompletions`");
        _db.execSQL("DROP TABLE IF EXISTS `Exercises`");
        _db.execSQL("DROP TABLE IF EXISTS `IntroLayerEntries`");
        _db.execSQL("DROP TABLE IF EXISTS `FacePointEntries`");
        _db.execSQL("DROP TABLE IF EXISTS `ExerciseCategoryEntries`");
        _db.execSQL("DROP TABLE IF EXISTS `progress_calendar_model`");
        // mCallbacks can be null when no callbacks were registered, so every notifying loop in
        // this delegate checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is set up after foreign keys are on and before user callbacks run, so
        // callbacks already see tracking in place.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsProgramTagEntries = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type, notNull, position in the primary key (0 means not part
        // of it) and default value. Here programID at 1 and tag at 2 mirror PRIMARY KEY(programID,
        // tag).
        _columnsProgramTagEntries.put("programID", new TableInfo.Column("programID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramTagEntries.put("tag", new TableInfo.Column("tag", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramTagEntries = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, onDelete, onUpdate, local columns and
        // referenced columns, so this matches ON DELETE CASCADE ON UPDATE NO ACTION on programID →
        // Programs.id.
        _foreignKeysProgramTagEntries.add(new TableInfo.ForeignKey("Programs", "CASCADE", "NO ACTION", Arrays.asList("programID"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProgramTagEntries = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and per-column order; false and ASC must
        // agree with the plain CREATE INDEX above.
        _indicesProgramTagEntries.add(new TableInfo.Index("index_ProgramTagEntries_programID", false, Arrays.asList("programID"), Arrays.asList("ASC")));
        final TableInfo _infoProgramTagEntries = new TableInfo("ProgramTagEntries", _columnsProgramTagEntries, _foreignKeysProgramTagEntries, _indicesProgramTagEntries);
        // equals compares columns, foreign keys and indices, so any change to the CREATE statement
        // must be mirrored in the expected TableInfo, or opening fails.
        final TableInfo _existingProgramTagEntries = TableInfo.read(_db, "ProgramTagEntries");
        if (!_infoProgramTagEntries.equals(_existingProgramTagEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "ProgramTagEntries(com.cysavio.facefitness.local.db.entity.ProgramTagEntryEntity).\n"
                  + " Expected:\n" + _infoProgramTagEntries + "\n"
                  + " Found:\n" + _existingProgramTagEntries);
        }
        // The initial capacity of 13 equals the table's column count. id is the only key column,
        // at position 1.
        final HashMap<String, TableInfo.Column> _columnsPrograms = new HashMap<String, TableInfo.Column>(13);
        _columnsPrograms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("remoteID", new TableInfo.Column("remoteID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("titleRes", new TableInfo.Column("titleRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("descriptionRes", new TableInfo.Column("descriptionRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("imageFilename", new TableInfo.Column("imageFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("notifInterval", new TableInfo.Column("notifInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("recommended", new TableInfo.Column("recommended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches the bare INTEGER declaration of createTime; startDate follows the
        // same rule below.
        _columnsPrograms.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("minAge", new TableInfo.Column("minAge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("maxAge", new TableInfo.Column("maxAge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Programs has no foreign keys or indices, so both sets are empty and the live table must
        // have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrograms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrograms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrograms = new TableInfo("Programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
        final TableInfo _existingPrograms = TableInfo.read(_db, "Programs");
        if (!_infoPrograms.equals(_existingPrograms)) {
          return new RoomOpenHelper.ValidationResult(false, "Programs(com.cysavio.facefitness.local.db.entity.ProgramEntity).\n"
                  + " Expected:\n" + _infoPrograms + "\n"
                  + " Found:\n" + _existingPrograms);
        }
        final HashMap<String, TableInfo.Column> _columnsProgramDays = new HashMap<String, TableInfo.Column>(4);
        _columnsProgramDays.put("programID", new TableInfo.Column("programID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramDays.put("dayNumber", new TableInfo.Column("dayNumber", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramDays.put("approachMultiplier", new TableInfo.Column("approachMultiplier", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // completeDate is the only nullable column of ProgramDays, matching its declaration
        // without NOT NULL.
        _columnsProgramDays.put("completeDate", new TableInfo.Column("completeDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramDays = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProgramDays.add(new TableInfo.ForeignKey("Programs", "CASCADE", "NO ACTION", Arrays.asList("programID"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProgramDays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramDays = new TableInfo("ProgramDays", _columnsProgramDays, _foreignKeysProgramDays, _indicesProgramDays);
        final TableInfo _existingProgramDays = TableInfo.read(_db, "ProgramDays");
        if (!_infoProgramDays.equals(_existingProgramDays)) {
          return new RoomOpenHelper.ValidationResult(false, "ProgramDays(com.cysavio.facefitness.local.db.entity.ProgramDayEntity).\n"
                  + " Expected:\n" + _infoProgramDays + "\n"
                  + " Found:\n" + _existingProgramDays);
        }
        final HashMap<String, TableInfo.Column> _columnsExerciseEntries = new HashMap<String, TableInfo.Column>(5);
        _columnsExerciseEntries.put("programID", new TableInfo.Column("programID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseEntries.put("dayNumber", new TableInfo.Column("dayNumber", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions 1, 2 and 3 for programID, dayNumber and exerciseID reproduce PRIMARY
        // KEY(programID, dayNumber, exerciseID) in that order.
        _columnsExerciseEntries.put("exerciseID", new TableInfo.Column("exerciseID", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseEntries.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseEntries.put("exNumber", new TableInfo.Column("exNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseEntries = new HashSet<TableInfo.ForeignKey>(2);
        // The column lists pair by position: local programID to ProgramDays.programID, and local
        // dayNumber to ProgramDays.dayNumber.
        _foreignKeysExerciseEntries.add(new TableInfo.ForeignKey("ProgramDays", "CASCADE", "NO ACTION", Arrays.asList("programID", "dayNumber"), Arrays.asList("programID", "dayNumber")));
        _foreignKeysExerciseEntries.add(new TableInfo.ForeignKey("Exercises", "CASCADE", "NO ACTION", Arrays.asList("exerciseID"), Arrays.asList("id")));
        // No index is expected on ExerciseEntries. Adding one to the CREATE statement without
        // adding it here would make equals fail.
        final HashSet<TableInfo.Index> _indicesExerciseEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseEntries = new TableInfo("ExerciseEntries", _columnsExerciseEntries, _foreignKeysExerciseEntries, _indicesExerciseEntries);
        final TableInfo _existingExerciseEntries = TableInfo.read(_db, "ExerciseEntries");
        if (!_infoExerciseEntries.equals(_existingExerciseEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "ExerciseEntries(com.cysavio.facefitness.local.db.entity.ExerciseEntryEntity).\n"
                  + " Expected:\n" + _infoExerciseEntries + "\n"
                  + " Found:\n" + _existingExerciseEntries);
        }
        final HashMap<String, TableInfo.Column> _columnsExerciseCompletions = new HashMap<String, TableInfo.Column>(3);
        _columnsExerciseCompletions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseCompletions.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // completeDate is NOT NULL here, unlike the column of the same name in ProgramDays.
        _columnsExerciseCompletions.put("completeDate", new TableInfo.Column("completeDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseCompletions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseCompletions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseCompletions = new TableInfo("ExerciseCompletions", _columnsExerciseCompletions, _foreignKeysExerciseCompletions, _indicesExerciseCompletions);
        final TableInfo _existingExerciseCompletions = TableInfo.read(_db, "ExerciseCompletions");
        if (!_infoExerciseCompletions.equals(_existingExerciseCompletions)) {
          return new RoomOpenHelper.ValidationResult(false, "ExerciseCompletions(com.cysavio.facefitness.local.db.entity.ExerciseCompletionEntity).\n"
                  + " Expected:\n" + _infoExerciseCompletions + "\n"
                  + " Found:\n" + _existingExerciseCompletions);
        }
        final HashMap<String, TableInfo.Column> _columnsExercises = new HashMap<String, TableInfo.Column>(8);
        _columnsExercises.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("remoteID", new TableInfo.Column("remoteID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("titleRes", new TableInfo.Column("titleRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("descriptionRes", new TableInfo.Column("descriptionRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("videoFilename", new TableInfo.Column("videoFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("repeats", new TableInfo.Column("repeats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("approaches", new TableInfo.Column("approaches", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // approachTime is the only column of Exercises that may hold null.
        _columnsExercises.put("approachTime", new TableInfo.Column("approachTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExercises = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExercises = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExercises = new TableInfo("Exercises", _columnsExercises, _foreignKeysExercises, _indicesExercises);
        final TableInfo _existingExercises = TableInfo.read(_db, "Exercises");
        if (!_infoExercises.equals(_existingExercises)) {
          return new RoomOpenHelper.ValidationResult(false, "Exercises(com.cysavio.facefitness.local.db.entity.ExerciseEntity).\n"
                  + " Expected:\n" + _infoExercises + "\n"
                  + " Found:\n" + _existingExercises);
        }
        final HashMap<String, TableInfo.Column> _columnsIntroLayerEntries = new HashMap<String, TableInfo.Column>(2);
        _columnsIntroLayerEntries.put("exerciseID", new TableInfo.Column("exerciseID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // layerFilename is TEXT and second in the key, so one exercise can list many layer files
        // but not the same file twice.
        _columnsIntroLayerEntries.put("layerFilename", new TableInfo.Column("layerFilename", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntroLayerEntries = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysIntroLayerEntries.add(new TableInfo.ForeignKey("Exercises", "CASCADE", "NO ACTION", Arrays.asList("exerciseID"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesIntroLayerEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntroLayerEntries = new TableInfo("IntroLayerEntries", _columnsIntroLayerEntries, _foreignKeysIntroLayerEntries, _indicesIntroLayerEntries);
        final TableInfo _existingIntroLayerEntries = TableInfo.read(_db, "IntroLayerEntries");
        if (!_infoIntroLayerEntries.equals(_existingIntroLayerEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "IntroLayerEntries(com.cysavio.facefitness.local.db.entity.IntroLayerEntryEntity).\n"
                  + " Expected:\n" + _infoIntroLayerEntries + "\n"
                  + " Found:\n" + _existingIntroLayerEntries);
        }
        final HashMap<String, TableInfo.Column> _columnsFacePointEntries = new HashMap<String, TableInfo.Column>(4);
        _columnsFacePointEntries.put("exerciseID", new TableInfo.Column("exerciseID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // number takes key position 2 after exerciseID, matching PRIMARY KEY(exerciseID, number).
        _columnsFacePointEntries.put("number", new TableInfo.Column("number", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacePointEntries.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacePointEntries.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacePointEntries = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFacePointEntries.add(new TableInfo.ForeignKey("Exercises", "CASCADE", "NO ACTION", Arrays.asList("exerciseID"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFacePointEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFacePointEntries = new TableInfo("FacePointEntries", _columnsFacePointEntries, _foreignKeysFacePointEntries, _indicesFacePointEntries);
        final TableInfo _existingFacePointEntries = TableInfo.read(_db, "FacePointEntries");
        if (!_infoFacePointEntries.equals(_existingFacePointEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "FacePointEntries(com.cysavio.facefitness.local.db.entity.FacePointEntryEntity).\n"
                  + " Expected:\n" + _infoFacePointEntries + "\n"
                  + " Found:\n" + _existingFacePointEntries);
        }
        final HashMap<String, TableInfo.Column> _columnsExerciseCategoryEntries = new HashMap<String, TableInfo.Column>(2);
        _columnsExerciseCategoryEntries.put("exerciseID", new TableInfo.Column("exerciseID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseCategoryEntries.put("category", new TableInfo.Column("category", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseCategoryEntries = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExerciseCategoryEntries.add(new TableInfo.ForeignKey("Exercises", "CASCADE", "NO ACTION", Arrays.asList("exerciseID"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesExerciseCategoryEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseCategoryEntries = new TableInfo("ExerciseCategoryEntries", _columnsExerciseCategoryEntries, _foreignKeysExerciseCategoryEntries, _indicesExerciseCategoryEntries);
        final TableInfo _existingExerciseCategoryEntries = TableInfo.read(_db, "ExerciseCategoryEntries");
        if (!_infoExerciseCategoryEntries.equals(_existingExerciseCategoryEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "ExerciseCategoryEntries(com.cysavio.facefitness.local.db.entity.ExerciseCategoryEntryEntity).\n"
                  + " Expected:\n" + _infoExerciseCategoryEntries + "\n"
                  + " Found:\n" + _existingExerciseCategoryEntries);
        }
        // The table name is lower-case and differs from its entity class name; TableInfo.read is
        // called with this exact name.
        final HashMap<String, TableInfo.Column> _columnsProgressCalendarModel = new HashMap<String, TableInfo.Column>(3);
        _columnsProgressCalendarModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgressCalendarModel.put("photoUri", new TableInfo.Column("photoUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgressCalendarModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgressCalendarModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgressCalendarModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgressCalendarModel = new TableInfo("progress_calendar_model", _columnsProgressCalendarModel, _foreignKeysProgressCalendarModel, _indicesProgressCalendarModel);
        final TableInfo _existingProgressCalendarModel = TableInfo.read(_db, "progress_calendar_model");
        if (!_infoProgressCalendarModel.equals(_existingProgressCalendarModel)) {
          return new RoomOpenHelper.ValidationResult(false, "progress_calendar_model(com.cysavio.facefitness.local.db.entity.ProgressCalendarEntity).\n"
                  + " Expected:\n" + _infoProgressCalendarModel + "\n"
                  + " Found:\n" + _existingProgressCalendarModel);
        }
        // Reached only when every table matched; the null message is only read for failures.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f4bc26311d5ac6e57cc68ed6ab65505b", "a6bd0355b119386bcb7f0f1f5a171324");
    // The name comes from the configuration; a null name opens an in-memory database under the
    // SupportSQLiteOpenHelper rules.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory decides the concrete helper; this class only supplies its
    // settings and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProgramTagEntries","Programs","ProgramDays","ExerciseEntries","ExerciseCompletions","Exercises","IntroLayerEntries","FacePointEntries","ExerciseCategoryEntries","progress_calendar_model");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below block until
    // finished.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `ProgramTagEntries`");
      _db.execSQL("DELETE FROM `Programs`");
      _db.execSQL("DELETE FROM `ProgramDays`");
      _db.execSQL("DELETE FROM `ExerciseEntries`");
      _db.execSQL("DELETE FROM `ExerciseCompletions`");
      _db.execSQL("DELETE FROM `Exercises`");
      _db.execSQL("DELETE FROM `IntroLayerEntries`");
      _db.execSQL("DELETE FROM `FacePointEntries`");
      _db.execSQL("DELETE FROM `ExerciseCategoryEntries`");
      _db.execSQL("DELETE FROM `progress_calendar_model`");
      // Without this call, endTransaction rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed and then rolled back
      // or committed.
      super.endTransaction();
      // A full checkpoint moves write-ahead log content into the main file; the returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
      // transaction, endTransaction above only ended the inner one, so the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProgramsDao.class, ProgramsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgramDaysDao.class, ProgramDaysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExercisesDao.class, ExercisesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgressDao.class, ProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseCompletionDao.class, ExerciseCompletionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the set is always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments returns an empty fixed-size list, so this database
    // contributes no auto-migrations.
    return Arrays.asList();
  }

  @Override
  public ProgramsDao getProgramsDao() {
    // Fast path without locking once the DAO exists. Inside the lock the field is checked again
    // because another thread may have built it while this one waited, so at most one
    // ProgramsDao_Impl is stored.
    if (_programsDao != null) {
      return _programsDao;
    } else {
      // All five getters lock on this database object, so building different DAOs at the same
      // moment is serialized.
      synchronized(this) {
        if(_programsDao == null) {
          _programsDao = new ProgramsDao_Impl(this);
        }
        return _programsDao;
      }
    }
  }

  @Override
  public ProgramDaysDao getProgramDaysDao() {
    // Same double-checked pattern as getProgramsDao, so at most one ProgramDaysDao_Impl is stored.
    if (_programDaysDao != null) {
      return _programDaysDao;
    } else {
      synchronized(this) {
        if(_programDaysDao == null) {
          _programDaysDao = new ProgramDaysDao_Impl(this);
        }
        return _programDaysDao;
      }
    }
  }

  @Override
  public ExercisesDao getExercisesDao() {
    // Built at most once, like the other DAOs, and tied to this database instance.
    if (_exercisesDao != null) {
      return _exercisesDao;
    } else {
      synchronized(this) {
        if(_exercisesDao == null) {
          _exercisesDao = new ExercisesDao_Impl(this);
        }
        return _exercisesDao;
      }
    }
  }

  @Override
  public ProgressDao getProgressDao() {
    // Repeated calls return the same ProgressDao_Impl after the first one stores it.
    if (_progressDao != null) {
      return _progressDao;
    } else {
      synchronized(this) {
        if(_progressDao == null) {
          _progressDao = new ProgressDao_Impl(this);
        }
        return _progressDao;
      }
    }
  }

  @Override
  public ExerciseCompletionDao getExerciseCompletionDao() {
    // Same lazy, locked construction as the other four DAO getters.
    if (_exerciseCompletionDao != null) {
      return _exerciseCompletionDao;
    } else {
      synchronized(this) {
        if(_exerciseCompletionDao == null) {
          _exerciseCompletionDao = new ExerciseCompletionDao_Impl(this);
        }
        return _exerciseCompletionDao;
      }
    }
  }
}
