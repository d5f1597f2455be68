package com.drabelor.mgrsharita.geo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.q;
import com.google.android.gms.maps.model.s;
import com.drabelor.mgrsharita.ActivityLogin;
import com.drabelor.mgrsharita.R;
import com.drabelor.mgrsharita.storage.Marker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes placemarks, a route and a polygon to one KML file, then sends it with ACTION_SEND.
 */
public class KmlExporter {
   String outputPath;
   ArrayList<Marker> placemarks;
   q polygon;
   s route;
   Context context;

   public KmlExporter(Context context, ArrayList<Marker> placemarks, q polygon, s route) {
      this.placemarks = new ArrayList<>();
      this.placemarks = placemarks;
      this.polygon = polygon;
      this.route = route;
      this.context = context;
   }

   /** KML colors are written as (alpha) blue, green, red; a fully opaque alpha is left out. */
   public static String colorToHex(int color) {
      // Prefixing "00" and keeping the last two characters pads each channel to two hex digits: 5
      // becomes "005", then "05".
      String alpha = "00" + Integer.toString(Color.alpha(color), 16);
      String red = "00" + Integer.toString(Color.red(color), 16);
      String green = "00" + Integer.toString(Color.green(color), 16);
      String blue = "00" + Integer.toString(Color.blue(color), 16);
      StringBuilder builder = new StringBuilder("");
      // Only an alpha of 255 contains "ff", so the result is 6 digits when opaque and 8 otherwise;
      // 0x80FF0000 gives "800000FF".
      if (!alpha.contains("ff")) {
         builder.append(alpha.substring(alpha.length() - 2, alpha.length()));
      }

      builder.append(blue.substring(blue.length() - 2, blue.length()));
      builder.append(green.substring(green.length() - 2, green.length()));
      builder.append(red.substring(red.length() - 2, red.length()));
      return builder.toString().toUpperCase();
   }

   private String generateTimestamp() {
      // The pattern has no year; two exports within the same second get the same default name and
      // the later one replaces the earlier file.
      return (new SimpleDateFormat("MMddHHmmss")).format(new Date());
   }

   /**
    * Always returns an empty string; the entered name reaches exportKml through
    * ExportNameListener. Without storage permission no dialog is shown.
    */
   public String promptForName() {
      if (!((ActivityLogin)this.context).requestStoragePermission()) {
         return "";
      } else {
         EditText nameInput = new EditText(this.context);
         nameInput.setTextColor(Color.parseColor("#ADD8E6"));
         // Input type 1 is plain text.
         nameInput.setInputType(1);
         nameInput.setHint("Name...");
         nameInput.setBackground(this.context.getResources().getDrawable(R.drawable.canvasshape));
         nameInput.setPadding(10, 10, 10, 10);
         nameInput.setTextColor(this.context.getResources().getColor(R.color.primary_darker));
         nameInput.getBackground().mutate().setColorFilter(this.context.getResources().getColor(R.color.IndianRed), PorterDuff.Mode.SRC_ATOP);
         SweetAlertDialog dialog = new SweetAlertDialog(this.context, 0);
         dialog.f(this.context.getResources().getString(R.string.share_kml));
         dialog.c(this.context.getResources().getString(R.string.ok));
         dialog.a(nameInput);
         dialog.b(new ExportNameListener(this, nameInput));
         dialog.show();
         return "";
      }
   }

   void shareFile(File file) {
      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
      Intent intent = new Intent("android.intent.action.SEND");
      // FLAG_ACTIVITY_NEW_TASK, needed when the context is not an Activity.
      intent.setFlags(268435456);
      intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
      intent.setType("application/vnd.google-earth.kml+xml");
      this.context.startActivity(intent);
   }

   /**
    * Does nothing if the export folder is missing and cannot be created; no exception is raised in
    * that case.
    */
   void exportKml(String fileName) throws IOException, XmlPullParserException {
      XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
      File directory = new File(Environment.getExternalStorageDirectory() + File.separator + "MgrsUtmMap/ExportedKML");
      boolean exists = directory.exists();
      boolean directoryReady = true;
      if (!exists) {
         directoryReady = directory.mkdirs();
      }

      if (directoryReady) {
         // A given name is placed directly under external storage, not in ExportedKML; only an
         // empty name gets the timestamped default there. "trip" becomes <storage>/trip.kml.
         if (fileName.length() > 0) {
            fileName = Environment.getExternalStorageDirectory() + File.separator + fileName;
         } else {
            StringBuilder defaultName = new StringBuilder();
            defaultName.append(Environment.getExternalStorageDirectory());
            defaultName.append(File.separator);
            defaultName.append("MgrsUtmMap");
            defaultName.append(File.separator);
            defaultName.append("ExportedKML/MgrsMap");
            defaultName.append(this.generateTimestamp());
            fileName = defaultName.toString();
         }

         StringBuilder pathBuilder = new StringBuilder();
         pathBuilder.append(fileName);
         pathBuilder.append(".kml");
         // Kept as a field; the share step below builds its File from it.
         this.outputPath = pathBuilder.toString();
         // Opening the stream replaces any existing file of the same name.
         FileOutputStream stream = new FileOutputStream(this.outputPath);
         serializer.setOutput(stream, "UTF-8");
         serializer.startDocument(null, null);
         serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
         serializer.startTag(null, "kml");
         serializer.startTag(null, "Document");
         ArrayList<Marker> markers = this.placemarks;
         Iterator iterator;
         // A null placemark list writes no points; the route and polygon still follow.
         if (markers != null) {
            // The Placemark end tag sits in the loop update, so each marker's element is closed
            // before the next one starts.
            for(iterator = markers.iterator(); iterator.hasNext(); serializer.endTag(null, "Placemark")) {
               Marker marker = (Marker)iterator.next();
               serializer.startTag(null, "Placemark");
               serializer.startTag(null, "name");
               serializer.text(marker.getContent());
               serializer.endTag(null, "name");
               serializer.startTag(null, "Style");
               serializer.startTag(null, "IconStyle");
               serializer.endTag(null, "IconStyle");
               serializer.endTag(null, "Style");
               serializer.startTag(null, "description");
               serializer.cdsect("");
               serializer.endTag(null, "description");
               serializer.startTag(null, "Point");
               serializer.startTag(null, "coordinates");
               // KML orders coordinates as longitude, latitude, altitude; altitude is always
               // written as zero.
               StringBuilder coordinates = new StringBuilder();
               coordinates.append(Double.toString(marker.longitude));
               coordinates.append(",");
               coordinates.append(Double.toString(marker.latitude));
               coordinates.append(",0.000000");
               serializer.text(coordinates.toString());
               serializer.endTag(null, "coordinates");
               serializer.endTag(null, "Point");
            }
         }

         // Route and polygon are each written only when present, each as its own Placemark.
         if (this.route != null) {
            serializer.startTag(null, "Placemark");
            serializer.startTag(null, "name");
            serializer.text("my route");
            serializer.endTag(null, "name");
            serializer.startTag(null, "Style");
            serializer.startTag(null, "LineStyle");
            serializer.startTag(null, "color");
            serializer.text(colorToHex(this.context.getResources().getColor(R.color.IndianRed)));
            serializer.endTag(null, "color");
            serializer.startTag(null, "colorMode");
            serializer.text("normal");
            serializer.endTag(null, "colorMode");
            serializer.endTag(null, "LineStyle");
            serializer.endTag(null, "Style");
            serializer.startTag(null, "LineString");
            serializer.startTag(null, "coordinates");
            iterator = this.route.a().iterator();

            while(iterator.hasNext()) {
               LatLng point = (LatLng)iterator.next();
               StringBuilder coordinates = new StringBuilder();
               coordinates.append(Double.toString(point.longitude));
               coordinates.append(",");
               coordinates.append(Double.toString(point.latitude));
               // The trailing space separates tuples, since KML lists coordinates
               // whitespace-delimited.
               coordinates.append(",0.000000 ");
               serializer.text(coordinates.toString());
            }

            serializer.endTag(null, "coordinates");
            serializer.endTag(null, "LineString");
            serializer.endTag(null, "Placemark");
         }

         if (this.polygon != null) {
            serializer.startTag(null, "Placemark");
            serializer.startTag(null, "name");
            serializer.text("my polygon");
            serializer.endTag(null, "name");
            serializer.startTag(null, "Style");
            serializer.startTag(null, "PolyStyle");
            serializer.startTag(null, "color");
            serializer.text(colorToHex(-1714594724));
            serializer.endTag(null, "color");
            serializer.startTag(null, "colorMode");
            serializer.text("normal");
            serializer.endTag(null, "colorMode");
            serializer.endTag(null, "PolyStyle");
            serializer.endTag(null, "Style");
            serializer.startTag(null, "Polygon");
            serializer.startTag(null, "outerBoundaryIs");
            serializer.startTag(null, "LinearRing");
            serializer.startTag(null, "coordinates");
            iterator = this.polygon.a().iterator();

            while(iterator.hasNext()) {
               LatLng point = (LatLng)iterator.next();
               StringBuilder coordinates = new StringBuilder();
               coordinates.append(Double.toString(point.longitude));
               coordinates.append(",");
               coordinates.append(Double.toString(point.latitude));
               coordinates.append(",0.000000 ");
               serializer.text(coordinates.toString());
            }

            serializer.endTag(null, "coordinates");
            serializer.endTag(null, "LinearRing");
            serializer.endTag(null, "outerBoundaryIs");
            serializer.endTag(null, "Polygon");
            serializer.endTag(null, "Placemark");
         }

         serializer.endTag(null, "Document");
         serializer.endTag(null, "kml");
         serializer.endDocument();
         serializer.flush();
         stream.close();
         this.shareFile(new File(this.outputPath));
      }

   }
}
