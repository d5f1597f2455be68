/*
 * Room entity with one private field, reached through the getter and setter that LayerDaoImpl
 * calls to bind and fill rows.
 */
package com.drabelor.mgrsharita.Room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A user-made layer (a row of Zlayer): only its name, which is the key. "Main" is never stored.
 */
@Entity(tableName = "Zlayer")
public class LayerEntity {
    /**
     * The name is both the key and the only column.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "layer")
    private String name;

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }
}
