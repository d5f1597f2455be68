/*
 * Stores markers, buffers, one route and one polygon in a SQLite database named mgrsDB2 at version
 * 50. Markers and buffers are rows keyed by a uid text column and are deleted by uid. Route and
 * polygon points are each stored as one "lat,lng" text row. To replace a route or polygon instead
 * of adding to it, call resetRouteTable or resetPolygonTable before insertRoute or insertPolygon.
 * Most methods open the database, do one operation and close it.
 */
package com.drabelor.mgrsharita.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class MgrsDbHelper extends SQLiteOpenHelper {

    public MgrsDbHelper(Context context) {
        // A device holding an older version makes SQLiteOpenHelper call onUpgrade on the next
        // open, while a new install gets onCreate.
        super(context, "mgrsDB2", null, 50);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters, because getMarkers and getBuffers read columns by index: uid 0,
        // latitude 1, longitude 2, then content, date and icon, or radius for tblBuffer.
        db.execSQL("CREATE TABLE tblMarker ( uid text," +
                    "latitude real," +
                    "longitude real," +
                    "content text," +
                    "date integer," +
                    "icon text)");
        db.execSQL("CREATE TABLE tblRoute  ( latlong text)");
        db.execSQL("CREATE TABLE tblPolygon ( latlong text)");
        db.execSQL("CREATE TABLE tblBuffer ( uid text,latitude real,longitude real,radius real)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Adds tblBuffer when it is missing, and the icon column to an older tblMarker without it.
        db.execSQL("CREATE TABLE if not exists tblBuffer ( uid text,latitude real,longitude real,radius real)");
        // LIMIT 0 returns no rows but still reports the column names, so getColumnIndex can test
        // for icon without reading any data.
        Cursor cursor = db.rawQuery("SELECT * FROM tblMarker LIMIT 0", null);
        boolean hasIcon = cursor.getColumnIndex("icon") != -1;
        cursor.close();
        if (!hasIcon) {
            db.execSQL("ALTER TABLE tblMarker ADD COLUMN icon text");
        }
    }

    public void resetPolygonTable() {

        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping and recreating the table clears every stored point.
        db.execSQL("DROP TABLE IF EXISTS tblPolygon");
        db.execSQL("CREATE TABLE tblPolygon  ( latlong text)");
        db.close();
    }

    public void insertBuffer(Buffer buffer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uid", buffer.getUid());
        values.put("latitude", buffer.getLatitude());
        values.put("longitude", buffer.getLongitude());
        values.put("radius", buffer.getRadius());
        db.insert("tblBuffer", null, values);
        db.close();
    }

    /**
     * Each call adds a row without checking the uid, so the same uid can be stored twice, and
     * deleteMarker then removes both rows.
     */
    public void insertMarker(String uid, double lat, double lng, String content, long date, String icon) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("latitude", lat);
        values.put("longitude", lng);
        values.put("content", content);
        values.put("date", date);
        values.put("icon", icon);
        db.insert("tblMarker", null, values);
        db.close();
    }

    public void insertPolygon(ArrayList<LatLng> polys) {
        // convert latlong to strings
        ArrayList<String> latlongs = new ArrayList<>();
        for (LatLng gpt : polys) {
            // Example: LatLng(51.5, -0.12) becomes the text "51.5,-0.12", which getPolygon splits
            // on the comma to rebuild the point.
            String curs = String.valueOf(gpt.latitude) + "," + String.valueOf(gpt.longitude);
            latlongs.add(curs);
        }

        SQLiteDatabase db = this.getWritableDatabase();
        // Writes one row per point, in list order. An empty list writes nothing.
        for (String cs : latlongs) {
            ContentValues values = new ContentValues();
            values.put("latlong", cs);
            db.insert("tblPolygon", null, values);
        }
        db.close();
    }

    public boolean deleteBuffer(String uid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // db.delete returns the number of rows removed, so true means at least one row matched.
        // String.valueOf turns a null uid into the text "null", which matches only a row holding
        // that text.
        int effects = db.delete("tblBuffer", "uid=?", new String[]{String.valueOf(uid)});
        return effects > 0;
    }

    public void resetRouteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears every stored route point before a new route is inserted.
        db.execSQL("DROP TABLE IF EXISTS tblRoute");
        db.execSQL("CREATE TABLE tblRoute  ( latlong text)");
        db.close();
    }

    public void insertRoute(ArrayList<LatLng> polys) {
        // convert latlong to strings
        ArrayList<String> latlongs = new ArrayList<>();
        for (LatLng gpt : polys) {
            // Uses the same "lat,lng" text format as insertPolygon; getRoute parses it back.
            String curs = String.valueOf(gpt.latitude) + "," + String.valueOf(gpt.longitude);
            latlongs.add(curs);
        }

        SQLiteDatabase db = this.getWritableDatabase();
        for (String cs : latlongs) {
            ContentValues values = new ContentValues();
            values.put("latlong", cs);
            db.insert("tblRoute", null, values);
        }
        db.close();
    }

    public boolean deleteMarker(String uid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Works like deleteBuffer: returns true when any tblMarker row had this uid.
        int effects = db.delete("tblMarker", "uid=?", new String[]{String.valueOf(uid)});
        return effects > 0;
    }

    public ArrayList<Buffer> getBuffers() {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM tblBuffer";
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<Buffer> bufferlist = new ArrayList<>();
        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                Buffer buffer = new Buffer();
                // The indexes follow the tblBuffer column order in onCreate: uid, latitude,
                // longitude, radius.
                buffer.setUid(cursor.getString(0));
                buffer.setLatitude(cursor.getDouble(1));
                buffer.setLongitude(cursor.getDouble(2));
                buffer.setRadius(cursor.getDouble(3));
                bufferlist.add(buffer);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bufferlist;
    }

    public ArrayList<Marker> getMarkers() {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM tblMarker";
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<Marker> markerlist = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Marker marker = new Marker();
                marker.setUid(cursor.getString(0));
                marker.setLatitude(cursor.getDouble(1));
                marker.setLongitude(cursor.getDouble(2));
                marker.setContent(cursor.getString(3));
                marker.setDate(cursor.getLong(4));
                // a table without the icon column: drop the marker and stop reading
                if(cursor.getColumnIndex("icon")==-1){
                    deleteMarker(marker.getUid());
                    break;
                }
                // Index 5 is icon, the last column, whether it was created in onCreate or appended
                // by the ALTER TABLE in onUpgrade.
                marker.setIcon(cursor.getString(5));
                markerlist.add(marker);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return markerlist;
    }

    public ArrayList<LatLng> getPolygon() {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM tblPolygon";
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<LatLng> polylist = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                String strloc = cursor.getString(0);
                // A stored value with no comma leaves strval with one element, so reading
                // strval[1] throws ArrayIndexOutOfBoundsException.
                String[] strval = strloc.split(",");
                LatLng ilatlong = new LatLng(Double.parseDouble(strval[0]), Double.parseDouble(strval[1]));
                polylist.add(ilatlong);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return polylist;
    }

    public ArrayList<LatLng> getRoute() {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM tblRoute";
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<LatLng> polylist = new ArrayList<>();

        // Parses each row the same way as getPolygon, but reads from tblRoute.
        if (cursor.moveToFirst()) {
            do {
                String strloc = cursor.getString(0);
                String[] strval = strloc.split(",");
                LatLng ilatlong = new LatLng(Double.parseDouble(strval[0]), Double.parseDouble(strval[1]));
                polylist.add(ilatlong);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return polylist;
    }


}
