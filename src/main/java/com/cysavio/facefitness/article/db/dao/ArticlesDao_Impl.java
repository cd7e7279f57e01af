/*
 * Writes and reads articles rows as ArticleDataEntity. addOrUpdate binds an entity into an INSERT
 * OR REPLACE inside a transaction, so writing an id that already exists replaces the whole row.
 * favourites queries the rows that have a like date and rebuilds the entities, turning the Long
 * back into a Calendar with the same converter instance used for writing.
 */
package com.cysavio.facefitness.article.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cysavio.facefitness.article.db.entity.ArticleDataEntity;
import com.cysavio.facefitness.local.db.convert.CalendarRoomConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for the articles table. like_date is stored as epoch milliseconds
 * through CalendarRoomConverter, the same converter the local database uses.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticlesDao_Impl implements ArticlesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticleDataEntity> __insertionAdapterOfArticleDataEntity;

  private final CalendarRoomConverter __calendarRoomConverter = new CalendarRoomConverter();

  public ArticlesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleDataEntity = new EntityInsertionAdapter<ArticleDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `articles` (`id`,`like_date`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleDataEntity value) {
        stmt.bindLong(1, value.getIdArticle());
        final Long _tmp;
        // If the converter returns null, NULL is bound, and favourites will skip that row.
        _tmp = __calendarRoomConverter.calendarToLong(value.getLikeDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
  }

  @Override
  public void addOrUpdate(final ArticleDataEntity article) {
    // Rejects a blocking call made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the row is replaced whole, writing an entity with a null like date over a liked
      // row removes it from favourites.
      __insertionAdapterOfArticleDataEntity.insert(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ArticleDataEntity> favourites() {
    final String _sql = "SELECT * FROM articles WHERE like_date IS NOT NULL";
    // The query takes no bind arguments, so the pooled statement is acquired with zero slots; it
    // is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLikeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "like_date");
      // The list is sized from the cursor count; with no matching rows, an empty list is returned,
      // never null.
      final List<ArticleDataEntity> _result = new ArrayList<ArticleDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArticleDataEntity _item;
        final int _tmpIdArticle;
        _tmpIdArticle = _cursor.getInt(_cursorIndexOfIdArticle);
        final Calendar _tmpLikeDate;
        final Long _tmp;
        // The null check must come before getLong, or a missing date could not be told apart from
        // a stored 0.
        if (_cursor.isNull(_cursorIndexOfLikeDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLikeDate);
        }
        _tmpLikeDate = __calendarRoomConverter.longToCalendar(_tmp);
        _item = new ArticleDataEntity(_tmpIdArticle,_tmpLikeDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and statement are released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
