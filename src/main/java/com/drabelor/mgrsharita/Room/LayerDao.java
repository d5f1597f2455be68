/*
 * Room DAO for LayerEntity rows, implemented by LayerDaoImpl; layers are listed whole, with no
 * filter or order.
 */
package com.drabelor.mgrsharita.Room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Layers in Zlayer. Inserting a name that is already stored leaves one row.
 */
@Dao
public interface LayerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LayerEntity entity);

    /**
     * Deletes by name, the table's only column.
     */
    @Delete
    void delete(LayerEntity entity);

    @Query("SELECT * FROM Zlayer")
    List<LayerEntity> getAll();
}
