/*
 * Sets up a SQLite database of five tables, one keyed by a text layer name and four by a text uid.
 * It also opens, validates, clears and hands out access objects for that database.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and checks the tables and
 * forwards lifecycle events to registered callbacks, then asks the configured factory for the real
 * helper. createInvalidationTracker watches the same five table names for changes. clearAllTables
 * empties every table in one transaction, then shrinks the file. Each DAO accessor builds its
 * implementation on first use and caches it in a volatile field, with all five guarded by this
 * instance's lock.
 */
package com.drabelor.mgrsharita.Room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked","deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile makes a DAO written inside a synchronized block visible to threads that read it on
  // the unlocked fast path, so they never see a half-built object.
  private volatile MarkerDao _markerDao;
  private volatile PolylineDao _polylineDao;
  private volatile PolygonDao _polygonDao;
  private volatile LayerDao _layerDao;
  private volatile BufferDao _bufferDao;
  // Builds the helper that opens the database. The delegate is created with version 1, and the two
  // hash strings passed after it are what RoomOpenHelper checks against room_master_table to
  // decide between creating, migrating or validating.
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves an existing table untouched, so editing a column list here never
        // changes an existing file. Only the comparison in onValidateSchema reports the difference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Zmarker` (`uid` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `title` TEXT, `date` INTEGER, `iconid` INTEGER NOT NULL, `layer` TEXT, `color` INTEGER NOT NULL, `iconname` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Zpolyline` (`uid` TEXT NOT NULL, `title` TEXT, `date` INTEGER, `layer` TEXT, `path` TEXT, `distance` INTEGER NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Zpolygon` (`uid` TEXT NOT NULL, `title` TEXT, `date` INTEGER, `layer` TEXT, `path` TEXT, `distance` INTEGER NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // Zlayer holds only the layer name as its primary key. The layer columns in the other four
        // tables are nullable TEXT, and the validation below expects no foreign keys, so nothing
        // here ties those values to rows in Zlayer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Zlayer` (`layer` TEXT NOT NULL, PRIMARY KEY(`layer`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Zbuffer` (`uid` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `radius` REAL, `title` TEXT, `date` INTEGER, `layer` TEXT, `color` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is the same string as the first hash passed to RoomOpenHelper below, and
        // later opens compare the two. INSERT OR REPLACE with a fixed id keeps a single row
        // however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'edb6037938c7248ee8d1d1cbe923845b')");
      }

      public void dropAllTables(SupportSQLiteDatabase _db) {
        // All five tables are dropped, rows included, before the loop below runs. This list, the
        // CREATE statements and the names passed in createInvalidationTracker() must name the same tables.
        _db.execSQL("DROP TABLE IF EXISTS `Zmarker`");
        _db.execSQL("DROP TABLE IF EXISTS `Zpolyline`");
        _db.execSQL("DROP TABLE IF EXISTS `Zpolygon`");
        _db.execSQL("DROP TABLE IF EXISTS `Zlayer`");
        _db.execSQL("DROP TABLE IF EXISTS `Zbuffer`");
        // mCallbacks is null when no callbacks were registered. The loop reads the size once and
        // walks by index.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file is newly created, after createAllTables. The only work here is
      // forwarding the event to each callback in registration order.
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker initialised on it before any
        // callback runs, so callback code that reads or writes already finds both in place.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step touches the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after a migration, because validation happens separately in
      // onValidateSchema.
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table found in the database with the expected schema.
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each entry must mirror the CREATE statement in createAllTables(). The third argument is true exactly
        // for the NOT NULL columns, and the fourth is 1 only for uid, the primary key. Changing a
        // column in one place but not the other makes this check fail.
        final HashMap<String, TableInfo.Column> _columnsZmarker = new HashMap<String, TableInfo.Column>(9);
        // The arguments are name, SQL type, not-null flag, primary key position, default value and
        // origin. The default is null because the CREATE statement gives no DEFAULT clause.
        _columnsZmarker.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsZmarker.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsZmarker.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsZmarker.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsZmarker.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsZmarker.put("iconid", new TableInfo.Column("iconid", "INTEGER", true, 0, null, 1));
        _columnsZmarker.put("layer", new TableInfo.Column("layer", "TEXT", false, 0, null, 1));
        _columnsZmarker.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsZmarker.put("iconname", new TableInfo.Column("iconname", "TEXT", false, 0, null, 1));
        // Both sets are empty because the CREATE statement declares no foreign keys and no
        // indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmarker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmarker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmarker = new TableInfo("Zmarker", _columnsZmarker, _foreignKeysZmarker, _indicesZmarker);
        // TableInfo.read gets the table's actual columns, keys and indices from the open file. For
        // example, if a stored Zmarker lacked iconname, it would hold 8 columns instead of 9,
        // equals would return false, and the branch below would fail.
        final TableInfo _existingZmarker = TableInfo.read(_db, "Zmarker");
        if (!_infoZmarker.equals(_existingZmarker)) {
          // Returning here stops at the first mismatched table, so later tables go unchecked. The
          // message prints both descriptions side by side for comparison.
          return new RoomOpenHelper.ValidationResult(false, "Zmarker(com.drabelor.mgrsharita.Room.Zmarker).\n"
                  + " Expected:\n" + _infoZmarker + "\n"
                  + " Found:\n" + _existingZmarker);
        }
        // Zpolyline and Zpolygon have identical column sets, so a change to one that must also
        // apply to the other has to be made in both blocks and both CREATE statements.
        final HashMap<String, TableInfo.Column> _columnsZpolyline = new HashMap<String, TableInfo.Column>(7);
        _columnsZpolyline.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsZpolyline.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsZpolyline.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsZpolyline.put("layer", new TableInfo.Column("layer", "TEXT", false, 0, null, 1));
        _columnsZpolyline.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsZpolyline.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
        _columnsZpolyline.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZpolyline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZpolyline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZpolyline = new TableInfo("Zpolyline", _columnsZpolyline, _foreignKeysZpolyline, _indicesZpolyline);
        final TableInfo _existingZpolyline = TableInfo.read(_db, "Zpolyline");
        if (!_infoZpolyline.equals(_existingZpolyline)) {
          return new RoomOpenHelper.ValidationResult(false, "Zpolyline(com.drabelor.mgrsharita.Room.Zpolyline).\n"
                  + " Expected:\n" + _infoZpolyline + "\n"
                  + " Found:\n" + _existingZpolyline);
        }
        final HashMap<String, TableInfo.Column> _columnsZpolygon = new HashMap<String, TableInfo.Column>(7);
        _columnsZpolygon.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsZpolygon.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsZpolygon.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsZpolygon.put("layer", new TableInfo.Column("layer", "TEXT", false, 0, null, 1));
        _columnsZpolygon.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsZpolygon.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
        _columnsZpolygon.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZpolygon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZpolygon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZpolygon = new TableInfo("Zpolygon", _columnsZpolygon, _foreignKeysZpolygon, _indicesZpolygon);
        final TableInfo _existingZpolygon = TableInfo.read(_db, "Zpolygon");
        if (!_infoZpolygon.equals(_existingZpolygon)) {
          return new RoomOpenHelper.ValidationResult(false, "Zpolygon(com.drabelor.mgrsharita.Room.Zpolygon).\n"
                  + " Expected:\n" + _infoZpolygon + "\n"
                  + " Found:\n" + _existingZpolygon);
        }
        // The single column is both NOT NULL and primary key position 1, matching PRIMARY
        // KEY(`layer`) in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsZlayer = new HashMap<String, TableInfo.Column>(1);
        _columnsZlayer.put("layer", new TableInfo.Column("layer", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZlayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZlayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZlayer = new TableInfo("Zlayer", _columnsZlayer, _foreignKeysZlayer, _indicesZlayer);
        final TableInfo _existingZlayer = TableInfo.read(_db, "Zlayer");
        if (!_infoZlayer.equals(_existingZlayer)) {
          return new RoomOpenHelper.ValidationResult(false, "Zlayer(com.drabelor.mgrsharita.Room.Zlayer).\n"
                  + " Expected:\n" + _infoZlayer + "\n"
                  + " Found:\n" + _existingZlayer);
        }
        // Zbuffer matches Zmarker except that radius replaces iconid and iconname, so its map
        // holds 8 entries.
        final HashMap<String, TableInfo.Column> _columnsZbuffer = new HashMap<String, TableInfo.Column>(8);
        _columnsZbuffer.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsZbuffer.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsZbuffer.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsZbuffer.put("radius", new TableInfo.Column("radius", "REAL", false, 0, null, 1));
        _columnsZbuffer.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsZbuffer.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsZbuffer.put("layer", new TableInfo.Column("layer", "TEXT", false, 0, null, 1));
        _columnsZbuffer.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZbuffer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZbuffer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZbuffer = new TableInfo("Zbuffer", _columnsZbuffer, _foreignKeysZbuffer, _indicesZbuffer);
        final TableInfo _existingZbuffer = TableInfo.read(_db, "Zbuffer");
        if (!_infoZbuffer.equals(_existingZbuffer)) {
          return new RoomOpenHelper.ValidationResult(false, "Zbuffer(com.drabelor.mgrsharita.Room.Zbuffer).\n"
                  + " Expected:\n" + _infoZbuffer + "\n"
                  + " Found:\n" + _existingZbuffer);
        }
        // This is reached only when all five tables matched, and null means there is no error
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "edb6037938c7248ee8d1d1cbe923845b", "8a7ce73d83be7b4e47e378d3c53afd5d");
    // The builder takes the context, the database name from configuration and the RoomOpenHelper,
    // so the lifecycle methods above are what the created helper calls into.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory in configuration decides which SQLite helper implementation is used, and this
    // method only supplies its settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables and no views, so only the five
    // listed base tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These five names must match the tables created in createAllTables() and dropped in dropAllTables().
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Zmarker","Zpolyline","Zpolygon","Zlayer","Zbuffer");
  }

  @Override
  public void clearAllTables() {
    // This rejects calls made on the main thread unless the database configuration allows them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs share one transaction. If any throws, setTransactionSuccessful is skipped
      // and endTransaction in the finally block rolls back, leaving every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Zmarker`");
      _db.execSQL("DELETE FROM `Zpolyline`");
      _db.execSQL("DELETE FROM `Zpolygon`");
      _db.execSQL("DELETE FROM `Zlayer`");
      _db.execSQL("DELETE FROM `Zbuffer`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after the transaction has ended, whether or not it succeeded. A full checkpoint
      // moves logged pages into the main file, and the cursor is closed at once because only the
      // side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds an
      // outer one. The rows are still deleted, but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converters its implementation reports needing, so the
  // library can check that they were supplied. HashMap makes the insertion order here irrelevant.
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    _result.put(MarkerDao.class, MarkerDaoImpl.getRequiredConverters());
    _result.put(PolylineDao.class, PolylineDaoImpl.getRequiredConverters());
    _result.put(LayerDao.class, LayerDaoImpl.getRequiredConverters());
    _result.put(PolygonDao.class, PolygonDaoImpl.getRequiredConverters());
    _result.put(BufferDao.class, BufferDaoImpl.getRequiredConverters());
    return _result;
  }

  // Each DAO is created lazily once, guarded by double-checked locking.
  public MarkerDao markerDao() {
    // Once the field is set, callers return without taking the lock.
    if (_markerDao != null) {
      return _markerDao;
    } else {
      // The lock is this database object itself, so first calls to any of the five accessors wait
      // on each other.
      synchronized(this) {
        // This check is repeated because another thread may have created the DAO while this one
        // waited for the lock. Without it, two instances could be built.
        if(_markerDao == null) {
          _markerDao = new MarkerDaoImpl(this);
        }
        return _markerDao;
      }
    }
  }

  // Same lazy pattern as markerDao(). The object passed in is this database, so the DAO runs its
  // queries through this instance.
  public PolylineDao polylineDao() {
    if (_polylineDao != null) {
      return _polylineDao;
    } else {
      synchronized(this) {
        if(_polylineDao == null) {
          _polylineDao = new PolylineDaoImpl(this);
        }
        return _polylineDao;
      }
    }
  }

  // Same lazy pattern, caching the layer DAO in _layerDao.
  public LayerDao layerDao() {
    if (_layerDao != null) {
      return _layerDao;
    } else {
      synchronized(this) {
        if(_layerDao == null) {
          _layerDao = new LayerDaoImpl(this);
        }
        return _layerDao;
      }
    }
  }

  // Same lazy pattern, caching the polygon DAO in _polygonDao.
  public PolygonDao polygonDao() {
    if (_polygonDao != null) {
      return _polygonDao;
    } else {
      synchronized(this) {
        if(_polygonDao == null) {
          _polygonDao = new PolygonDaoImpl(this);
        }
        return _polygonDao;
      }
    }
  }

  // Same lazy pattern, caching the buffer DAO in _bufferDao, the last of the five accessors.
  public BufferDao bufferDao() {
    if (_bufferDao != null) {
      return _bufferDao;
    } else {
      synchronized(this) {
        if(_bufferDao == null) {
          _bufferDao = new BufferDaoImpl(this);
        }
        return _bufferDao;
      }
    }
  }
}
