/*
 * Follows the same pattern as the other DAO implementations but over a one-column table. Both
 * adapters bind the layer name through getName, insert and delete each run in their own
 * transaction, and getAll maps every row to a LayerEntity through setName.
 */
package com.drabelor.mgrsharita.Room;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * LayerDao over Zlayer (layers), written by hand
 * in the form that Room's annotation processor generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LayerDaoImpl implements LayerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LayerEntity> __insertionAdapterOfLayerEntity;

  private final EntityDeletionOrUpdateAdapter<LayerEntity> __deletionAdapterOfLayerEntity;

  public LayerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLayerEntity = new EntityInsertionAdapter<LayerEntity>(__db) {
      @Override
      public String createQuery() {
        // The name is the key, so inserting a name that is already stored replaces that row and
        // the table keeps one entry per name.
        return "INSERT OR REPLACE INTO `Zlayer` (`layer`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LayerEntity value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__deletionAdapterOfLayerEntity = new EntityDeletionOrUpdateAdapter<LayerEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by name only; a name that is not in the table changes nothing.
        return "DELETE FROM `Zlayer` WHERE `layer` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LayerEntity value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
  }

  @Override
  public void insert(final LayerEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The commit happens only if insert returns; an exception skips setTransactionSuccessful,
      // and the finally block rolls back.
      __insertionAdapterOfLayerEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LayerEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-roll-back order as insert.
      __deletionAdapterOfLayerEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LayerEntity> getAll() {
    final String _sql = "SELECT * FROM Zlayer";
    // The query has no arguments, so the pooled statement takes zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolved by name; a missing layer column throws IllegalArgumentException.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      // Row order is whatever SQLite returns, since the query has no ORDER BY; an empty table
      // gives an empty list.
      final List<LayerEntity> _result = new ArrayList<LayerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LayerEntity _item;
        _item = new LayerEntity();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        // Set through the setter because name is private, unlike the public fields the other
        // entities use.
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed even when mapping throws, which returns the statement to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
