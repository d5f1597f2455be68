/*
 * Room DAO for CircleEntity rows, implemented by BufferDaoImpl; reads are filtered by the layer
 * column.
 */
package com.drabelor.mgrsharita.Room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Buffer circles in Zbuffer. An insert replaces the row with the same uid.
 */
@Dao
public interface BufferDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CircleEntity entity);

    @Delete
    void delete(CircleEntity entity);

    /**
     * A null layer matches nothing, since SQL's = never holds against NULL.
     */
    @Query("SELECT * FROM Zbuffer WHERE layer = :layer")
    List<CircleEntity> getByLayer(String layer);
}
