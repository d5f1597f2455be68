package com.drabelor.mgrsharita.Room;

import androidx.room.RoomDatabase;

/**
 * Each accessor is named after the DAO type that it returns.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract BufferDao bufferDao();

    public abstract PolygonDao polygonDao();

    public abstract MarkerDao markerDao();

    public abstract LayerDao layerDao();

    public abstract PolylineDao polylineDao();
}
