/*
 * Two statement adapters built once in the constructor do the writes: insert binds all eight
 * Zbuffer columns and delete binds only the uid. insert and delete each wrap their adapter in a
 * transaction. getByLayer runs a pooled query and maps each row back into a CircleEntity by column
 * name.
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
 * BufferDao over Zbuffer (buffer circles), written by hand
 * in the form that Room's annotation processor generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BufferDaoImpl implements BufferDao {
  // The database that every statement and transaction here runs on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CircleEntity> __insertionAdapterOfCircleEntity;

  private final EntityDeletionOrUpdateAdapter<CircleEntity> __deletionAdapterOfCircleEntity;

  public BufferDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCircleEntity = new EntityInsertionAdapter<CircleEntity>(__db) {
      @Override
      public String createQuery() {
        // The placeholders follow this column list, so bind must number the fields 1 to 8 in the
        // same order; a uid that is already stored is replaced, not rejected.
        return "INSERT OR REPLACE INTO `Zbuffer` (`uid`,`latitude`,`longitude`,`radius`,`title`,`date`,`layer`,`color`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CircleEntity value) {
        // Nullable fields bind NULL instead of throwing; Double and Long fields are unboxed only
        // after their null check.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.latitude == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.longitude);
        }
        if (value.radius == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.radius);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.createdAt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.createdAt);
        }
        if (value.layer == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.layer);
        }
        // color is a primitive int, so it is always bound and never NULL.
        stmt.bindLong(8, value.color);
      }
    };
    this.__deletionAdapterOfCircleEntity = new EntityDeletionOrUpdateAdapter<CircleEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on uid only. The other fields of the passed entity are ignored, and a uid that
        // is not stored deletes nothing.
        return "DELETE FROM `Zbuffer` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CircleEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insert(final CircleEntity entity) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCircleEntity.insert(entity);
      // Marking success before endTransaction makes it commit. If insert throws, this line is
      // skipped and endTransaction in finally rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CircleEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for the entity's uid.
      __deletionAdapterOfCircleEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CircleEntity> getByLayer(final String layer) {
    final String _sql = "SELECT * FROM Zbuffer WHERE layer = ?";
    // Takes a pooled statement with one argument slot; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (layer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layer);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no cursor copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the column order of SELECT * does not matter; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLayer = CursorUtil.getColumnIndexOrThrow(_cursor, "layer");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      // Sized to the row count; an empty table or layer returns an empty list, never null.
      final List<CircleEntity> _result = new ArrayList<CircleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CircleEntity _item;
        _item = new CircleEntity();
        _item.id = _cursor.getString(_cursorIndexOfId);
        // isNull keeps a NULL coordinate as null instead of the 0.0 that getDouble would give.
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _item.latitude = null;
        } else {
          _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _item.longitude = null;
        } else {
          _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfRadius)) {
          _item.radius = null;
        } else {
          _item.radius = _cursor.getDouble(_cursorIndexOfRadius);
        }
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.createdAt = null;
        } else {
          _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.layer = _cursor.getString(_cursorIndexOfLayer);
        // A NULL color reads as 0 through getInt.
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the statement are freed even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because no field needs a TypeConverter.
    return Collections.emptyList();
  }
}
