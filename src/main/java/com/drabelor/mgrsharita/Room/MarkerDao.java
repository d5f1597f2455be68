/*
 * Room DAO for MarkerEntity rows, implemented by MarkerDaoImpl; reads return the markers of one
 * layer.
 */
package com.drabelor.mgrsharita.Room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Markers in Zmarker. An insert replaces the row with the same uid.
 */
@Dao
public interface MarkerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MarkerEntity entity);

    @Delete
    void delete(MarkerEntity entity);

    /**
     * A null layer returns an empty list, since SQL's = never matches NULL.
     */
    @Query("SELECT * FROM Zmarker WHERE layer = :layer")
    List<MarkerEntity> getByLayer(String layer);
}
