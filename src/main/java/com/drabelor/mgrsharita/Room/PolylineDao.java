/*
 * Declares the three Room operations on RouteEntity rows: upsert, delete by key, and a lookup of
 * every route on one layer.
 */
package com.drabelor.mgrsharita.Room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Routes in Zpolyline. An insert replaces the row with the same uid.
 */
@Dao
public interface PolylineDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RouteEntity entity);

    @Delete
    void delete(RouteEntity entity);

    /**
     * A null layer finds nothing, since SQL = against NULL is never true.
     */
    @Query("SELECT * FROM Zpolyline WHERE layer = :layer")
    List<RouteEntity> getByLayer(String layer);
}
