package com.drabelor.mgrsharita.Room;

import androidx.room.g0;
import androidx.room.q0;
import androidx.room.z;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked","deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The DAO fields are volatile so that the unlocked read in each accessor never sees a reference
  // to an object whose constructor has not finished. Without volatile, the double-checked locking
  // below breaks.
  private volatile MarkerDao _markerDao;
  private volatile NoteDao _polylineDao;
  private volatile PointDao _polygonDao;
  private volatile LayerDao _layerDao;
  private volatile BufferDao _bufferDao;
  protected e.t.a.c f(z configuration) {
    final q0 _openCallback = new q0(configuration, new q0.a(1) {
      public void a(e.t.a.b _db) {
        // IF NOT EXISTS leaves an existing table untouched, so editing a column list here never
        // changes an existing file. Only the comparison in g reports the difference.
        _db.s("CREATE TABLE IF NOT EXISTS `Zmarker` (`uid` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `title` TEXT, `date` INTEGER, `iconid` INTEGER NOT NULL, `layer` TEXT, `color` INTEGER NOT NULL, `iconname` TEXT, PRIMARY KEY(`uid`))");
        _db.s("CREATE TABLE IF NOT EXISTS `Zpolyline` (`uid` TEXT NOT NULL, `title` TEXT, `date` INTEGER, `layer` TEXT, `path` TEXT, `distance` INTEGER NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        _db.s("CREATE TABLE IF NOT EXISTS `Zpolygon` (`uid` TEXT NOT NULL, `title` TEXT, `date` INTEGER, `layer` TEXT, `path` TEXT, `distance` INTEGER NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // The layer name is the entire primary key, so inserting a second row with the same name
        // fails a plain insert.
        _db.s("CREATE TABLE IF NOT EXISTS `Zlayer` (`layer` TEXT NOT NULL, PRIMARY KEY(`layer`))");
        _db.s("CREATE TABLE IF NOT EXISTS `Zbuffer` (`uid` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `radius` REAL, `title` TEXT, `date` INTEGER, `layer` TEXT, `color` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must stay identical to the first string passed after the callback below.
        // The row always uses id 42, so INSERT OR REPLACE overwrites it and never adds a second
        // one.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'edb6037938c7248ee8d1d1cbe923845b')");
      }

      public void b(e.t.a.b _db) {
        // All five tables are dropped, rows included, before the loop below runs. This list, the
        // CREATE statements and the names passed in e() must name the same tables.
        _db.s("DROP TABLE IF EXISTS `Zmarker`");
        _db.s("DROP TABLE IF EXISTS `Zpolyline`");
        _db.s("DROP TABLE IF EXISTS `Zpolygon`");
        _db.s("DROP TABLE IF EXISTS `Zlayer`");
        _db.s("DROP TABLE IF EXISTS `Zbuffer`");
        if (AppDatabase_Impl.this.g != null) {
          // The size is read once, so entries added while the loop runs are not visited.
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      protected void c(e.t.a.b _db) {
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      public void d(e.t.a.b _db) {
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.p(_db);
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).c(_db);
          }
        }
      }

      public void f(e.t.a.b _db) {
        androidx.room.x0.c.a(_db);
      }

      public void e(e.t.a.b _db) {
      }

      // Compares each table found in the database with the expected schema.
      protected q0.b g(e.t.a.b _db) {
        // Each entry must mirror the CREATE statement in a(). The third argument is true exactly
        // for the NOT NULL columns, and the fourth is 1 only for uid, the primary key. Changing a
        // column in one place but not the other makes this check fail.
        final HashMap<String, androidx.room.x0.g_2.a> _columnsZmarker = new HashMap<String, androidx.room.x0.g_2.a>(9);
        _columnsZmarker.put("uid", new androidx.room.x0.g_2.a("uid", "TEXT", true, 1, null, 1));
        _columnsZmarker.put("latitude", new androidx.room.x0.g_2.a("latitude", "REAL", false, 0, null, 1));
        _columnsZmarker.put("longitude", new androidx.room.x0.g_2.a("longitude", "REAL", false, 0, null, 1));
        _columnsZmarker.put("title", new androidx.room.x0.g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsZmarker.put("date", new androidx.room.x0.g_2.a("date", "INTEGER", false, 0, null, 1));
        _columnsZmarker.put("iconid", new androidx.room.x0.g_2.a("iconid", "INTEGER", true, 0, null, 1));
        _columnsZmarker.put("layer", new androidx.room.x0.g_2.a("layer", "TEXT", false, 0, null, 1));
        _columnsZmarker.put("color", new androidx.room.x0.g_2.a("color", "INTEGER", true, 0, null, 1));
        _columnsZmarker.put("iconname", new androidx.room.x0.g_2.a("iconname", "TEXT", false, 0, null, 1));
        // Every table gets empty foreign key and index sets, so the layer column in the other
        // tables is plain text. Deleting a Zlayer row neither cascades to those rows nor is
        // blocked by them.
        final HashSet<androidx.room.x0.g_2.b> _foreignKeysZmarker = new HashSet<androidx.room.x0.g_2.b>(0);
        final HashSet<androidx.room.x0.g_2.d_2> _indicesZmarker = new HashSet<androidx.room.x0.g_2.d_2>(0);
        final androidx.room.x0.g_2 _infoZmarker = new androidx.room.x0.g_2("Zmarker", _columnsZmarker, _foreignKeysZmarker, _indicesZmarker);
        final androidx.room.x0.g_2 _existingZmarker = androidx.room.x0.g_2.a(_db, "Zmarker");
        // Checking stops at the first table that differs, so later tables are not compared. The
        // message names that table and gives both the expected and the found shape.
        if (!_infoZmarker.equals(_existingZmarker)) {
          return new q0.b(false, "Zmarker(com.drabelor.mgrsharita.Room.Zmarker).\n"
                  + " Expected:\n" + _infoZmarker + "\n"
                  + " Found:\n" + _existingZmarker);
        }
        final HashMap<String, androidx.room.x0.g_2.a> _columnsZpolyline = new HashMap<String, androidx.room.x0.g_2.a>(7);
        _columnsZpolyline.put("uid", new androidx.room.x0.g_2.a("uid", "TEXT", true, 1, null, 1));
        _columnsZpolyline.put("title", new androidx.room.x0.g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsZpolyline.put("date", new androidx.room.x0.g_2.a("date", "INTEGER", false, 0, null, 1));
        _columnsZpolyline.put("layer", new androidx.room.x0.g_2.a("layer", "TEXT", false, 0, null, 1));
        _columnsZpolyline.put("path", new androidx.room.x0.g_2.a("path", "TEXT", false, 0, null, 1));
        _columnsZpolyline.put("distance", new androidx.room.x0.g_2.a("distance", "INTEGER", true, 0, null, 1));
        _columnsZpolyline.put("color", new androidx.room.x0.g_2.a("color", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.x0.g_2.b> _foreignKeysZpolyline = new HashSet<androidx.room.x0.g_2.b>(0);
        final HashSet<androidx.room.x0.g_2.d_2> _indicesZpolyline = new HashSet<androidx.room.x0.g_2.d_2>(0);
        final androidx.room.x0.g_2 _infoZpolyline = new androidx.room.x0.g_2("Zpolyline", _columnsZpolyline, _foreignKeysZpolyline, _indicesZpolyline);
        final androidx.room.x0.g_2 _existingZpolyline = androidx.room.x0.g_2.a(_db, "Zpolyline");
        if (!_infoZpolyline.equals(_existingZpolyline)) {
          return new q0.b(false, "Zpolyline(com.drabelor.mgrsharita.Room.Zpolyline).\n"
                  + " Expected:\n" + _infoZpolyline + "\n"
                  + " Found:\n" + _existingZpolyline);
        }
        final HashMap<String, androidx.room.x0.g_2.a> _columnsZpolygon = new HashMap<String, androidx.room.x0.g_2.a>(7);
        _columnsZpolygon.put("uid", new androidx.room.x0.g_2.a("uid", "TEXT", true, 1, null, 1));
        _columnsZpolygon.put("title", new androidx.room.x0.g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsZpolygon.put("date", new androidx.room.x0.g_2.a("date", "INTEGER", false, 0, null, 1));
        _columnsZpolygon.put("layer", new androidx.room.x0.g_2.a("layer", "TEXT", false, 0, null, 1));
        _columnsZpolygon.put("path", new androidx.room.x0.g_2.a("path", "TEXT", false, 0, null, 1));
        _columnsZpolygon.put("distance", new androidx.room.x0.g_2.a("distance", "INTEGER", true, 0, null, 1));
        _columnsZpolygon.put("color", new androidx.room.x0.g_2.a("color", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.x0.g_2.b> _foreignKeysZpolygon = new HashSet<androidx.room.x0.g_2.b>(0);
        final HashSet<androidx.room.x0.g_2.d_2> _indicesZpolygon = new HashSet<androidx.room.x0.g_2.d_2>(0);
        final androidx.room.x0.g_2 _infoZpolygon = new androidx.room.x0.g_2("Zpolygon", _columnsZpolygon, _foreignKeysZpolygon, _indicesZpolygon);
        final androidx.room.x0.g_2 _existingZpolygon = androidx.room.x0.g_2.a(_db, "Zpolygon");
        if (!_infoZpolygon.equals(_existingZpolygon)) {
          return new q0.b(false, "Zpolygon(com.drabelor.mgrsharita.Room.Zpolygon).\n"
                  + " Expected:\n" + _infoZpolygon + "\n"
                  + " Found:\n" + _existingZpolygon);
        }
        final HashMap<String, androidx.room.x0.g_2.a> _columnsZlayer = new HashMap<String, androidx.room.x0.g_2.a>(1);
        _columnsZlayer.put("layer", new androidx.room.x0.g_2.a("layer", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.x0.g_2.b> _foreignKeysZlayer = new HashSet<androidx.room.x0.g_2.b>(0);
        final HashSet<androidx.room.x0.g_2.d_2> _indicesZlayer = new HashSet<androidx.room.x0.g_2.d_2>(0);
        final androidx.room.x0.g_2 _infoZlayer = new androidx.room.x0.g_2("Zlayer", _columnsZlayer, _foreignKeysZlayer, _indicesZlayer);
        final androidx.room.x0.g_2 _existingZlayer = androidx.room.x0.g_2.a(_db, "Zlayer");
        if (!_infoZlayer.equals(_existingZlayer)) {
          return new q0.b(false, "Zlayer(com.drabelor.mgrsharita.Room.Zlayer).\n"
                  + " Expected:\n" + _infoZlayer + "\n"
                  + " Found:\n" + _existingZlayer);
        }
        final HashMap<String, androidx.room.x0.g_2.a> _columnsZbuffer = new HashMap<String, androidx.room.x0.g_2.a>(8);
        _columnsZbuffer.put("uid", new androidx.room.x0.g_2.a("uid", "TEXT", true, 1, null, 1));
        _columnsZbuffer.put("latitude", new androidx.room.x0.g_2.a("latitude", "REAL", false, 0, null, 1));
        _columnsZbuffer.put("longitude", new androidx.room.x0.g_2.a("longitude", "REAL", false, 0, null, 1));
        _columnsZbuffer.put("radius", new androidx.room.x0.g_2.a("radius", "REAL", false, 0, null, 1));
        _columnsZbuffer.put("title", new androidx.room.x0.g_2.a("title", "TEXT", false, 0, null, 1));
        _columnsZbuffer.put("date", new androidx.room.x0.g_2.a("date", "INTEGER", false, 0, null, 1));
        _columnsZbuffer.put("layer", new androidx.room.x0.g_2.a("layer", "TEXT", false, 0, null, 1));
        _columnsZbuffer.put("color", new androidx.room.x0.g_2.a("color", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.x0.g_2.b> _foreignKeysZbuffer = new HashSet<androidx.room.x0.g_2.b>(0);
        final HashSet<androidx.room.x0.g_2.d_2> _indicesZbuffer = new HashSet<androidx.room.x0.g_2.d_2>(0);
        final androidx.room.x0.g_2 _infoZbuffer = new androidx.room.x0.g_2("Zbuffer", _columnsZbuffer, _foreignKeysZbuffer, _indicesZbuffer);
        final androidx.room.x0.g_2 _existingZbuffer = androidx.room.x0.g_2.a(_db, "Zbuffer");
        if (!_infoZbuffer.equals(_existingZbuffer)) {
          return new q0.b(false, "Zbuffer(com.drabelor.mgrsharita.Room.Zbuffer).\n"
                  + " Expected:\n" + _infoZbuffer + "\n"
                  + " Found:\n" + _existingZbuffer);
        }
        // Reached only when all five tables matched.
        return new q0.b(true, null);
      }
    }, "edb6037938c7248ee8d1d1cbe923845b", "8a7ce73d83be7b4e47e378d3c53afd5d");
    final e.t.a.c.b.a _sqliteConfigBuilder = e.t.a.c.b.a(configuration.b);
    _sqliteConfigBuilder.c(configuration.c);
    _sqliteConfigBuilder.b(_openCallback);
    final e.t.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final e.t.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  protected g0 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These five names must match the tables created in a() and dropped in b().
    return new g0(this, _shadowTablesMap, _viewTables, "Zmarker","Zpolyline","Zpolygon","Zlayer","Zbuffer");
  }

  protected Map<Class<?>, List<Class<?>>> k() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    _result.put(MarkerDao.class, MarkerDaoImpl.getRequiredConverters());
    // NoteDao is paired with PolylineDaoImpl and PointDao with PolygonDaoImpl, the same pairing
    // that noteDao() and pointDao() construct. Keep both places in step.
    _result.put(NoteDao.class, PolylineDaoImpl.getRequiredConverters());
    _result.put(LayerDao.class, LayerDaoImpl.getRequiredConverters());
    _result.put(PointDao.class, PolygonDaoImpl.getRequiredConverters());
    _result.put(BufferDao.class, BufferDaoImpl.getRequiredConverters());
    return _result;
  }

  // Each DAO is created lazily once, guarded by double-checked locking.
  public MarkerDao routeDao() {
    if (_markerDao != null) {
      return _markerDao;
    } else {
      synchronized(this) {
        // The second check inside the lock is needed because two threads that both saw null would
        // otherwise each build a DAO, and callers would hold different instances.
        if(_markerDao == null) {
          _markerDao = new MarkerDaoImpl(this);
        }
        return _markerDao;
      }
    }
  }

  public NoteDao noteDao() {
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

  public LayerDao placeDao() {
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

  public PointDao pointDao() {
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

  public BufferDao mapDao() {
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
