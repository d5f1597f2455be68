package com.drabelor.mgrsharita.Room;

import androidx.room.RoomDatabase;

/**
 * The accessor names differ from the DAO types they return; callers must go by the type.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract BufferDao mapDao();

    public abstract PointDao pointDao();

    public abstract MarkerDao routeDao();

    public abstract LayerDao placeDao();

    public abstract NoteDao noteDao();
}
