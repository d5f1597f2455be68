/*
 * Implements PolylineDao over a RoomDatabase. Two adapters are built once in the constructor: one
 * writes a whole RouteEntity into Zpolyline with INSERT OR REPLACE, the other deletes by uid. Each
 * write runs inside a transaction committed only when the adapter returns, so a failure leaves the
 * table unchanged. getByLayer binds the layer, maps each cursor row onto a new RouteEntity, and in
 * a finally block closes the cursor and hands the statement back to Room's pool.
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
 * PolylineDao over Zpolyline (routes), written by hand
 * in the form that Room's annotation processor generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PolylineDaoImpl implements PolylineDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RouteEntity> __insertionAdapterOfRouteEntity;

  private final EntityDeletionOrUpdateAdapter<RouteEntity> __deletionAdapterOfRouteEntity;

  public PolylineDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRouteEntity = new EntityInsertionAdapter<RouteEntity>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders follow this column order, which bind below mirrors, e.g. distance
        // is parameter 6.
        return "INSERT OR REPLACE INTO `Zpolyline` (`uid`,`title`,`date`,`layer`,`path`,`distance`,`color`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RouteEntity value) {
        // Object fields that are null bind SQL NULL, since bindString and bindLong cannot take
        // null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.createdAt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.createdAt);
        }
        if (value.layer == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.layer);
        }
        if (value.path == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.path);
        }
        // Primitive int columns have no null case and are bound widened to long.
        stmt.bindLong(6, value.distance);
        stmt.bindLong(7, value.color);
      }
    };
    this.__deletionAdapterOfRouteEntity = new EntityDeletionOrUpdateAdapter<RouteEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is chosen by uid alone; nothing else in the entity is compared.
        return "DELETE FROM `Zpolyline` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RouteEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insert(final RouteEntity entity) {
    // Throws when called from within a suspending transaction's context, which this blocking call
    // may not use.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRouteEntity.insert(entity);
      // Skipped if insert throws, so endTransaction rolls the row back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RouteEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count from handle is dropped; an unknown uid deletes nothing without
      // error.
      __deletionAdapterOfRouteEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RouteEntity> getByLayer(final String layer) {
    final String _sql = "SELECT * FROM Zpolyline WHERE layer = ?";
    // Borrowed from Room's statement pool with room for one argument; it goes back in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes layer = ? never true, so a null layer returns an empty list.
    if (layer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layer);
    }
    __db.assertNotSuspendingTransaction();
    // false: no copy of the cursor is made; null: no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name, so column order in the table is irrelevant; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final List<RouteEntity> _result = new ArrayList<RouteEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RouteEntity _item;
        _item = new RouteEntity();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        // A NULL date is tested first, since getLong would read it as 0 rather than null.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.createdAt = null;
        } else {
          _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.layer = _cursor.getString(_cursorIndexOfLayer);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.distance = _cursor.getInt(_cursorIndexOfDistance);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
