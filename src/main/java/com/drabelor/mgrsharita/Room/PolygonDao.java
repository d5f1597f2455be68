/*
 * Declares the three Room operations on AreaEntity rows: upsert, delete by key, and a lookup of
 * every area on one layer.
 */
package com.drabelor.mgrsharita.Room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Areas in Zpolygon. An insert replaces the row with the same uid.
 */
@Dao
public interface PolygonDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AreaEntity entity);

    @Delete
    void delete(AreaEntity entity);

    /**
     * A null layer matches no row, since SQL = is never true against NULL.
     */
    @Query("SELECT * FROM Zpolygon WHERE layer = :layer")
    List<AreaEntity> getByLayer(String layer);
}
