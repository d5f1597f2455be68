/*
 * Builds a KML document from the given markers, routes and areas with an XmlPullParser serializer,
 * writes it to a .kml file on external storage, and then hands that file to another app through an
 * ACTION_SEND intent. The constructor only stores the lists, and export or exportKml does all the
 * work in one pass. That pass makes sure the ExportedKML directory exists, picks the path, streams
 * Placemarks in the order markers, routes, areas, closes the file and finally calls shareFile.
 * outputPath is the only state set during export, and it ties the written file to the one that is
 * shared.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;

import com.google.android.gms.maps.model.LatLng;
import com.drabelor.mgrsharita.Room.AreaEntity;
import com.drabelor.mgrsharita.Room.MarkerEntity;
import com.drabelor.mgrsharita.Room.RouteEntity;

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
 * Writes markers, routes and areas to one KML file, then sends it with ACTION_SEND.
 */
public class KmlExporter {
   /**
    * Full path of the last file written, including the .kml suffix; exportKml sets it before
    * opening the stream and reuses it to build the File that is shared.
    */
   String outputPath;
   ArrayList<MarkerEntity> placemarks;
   ArrayList<AreaEntity> areas;
   ArrayList<RouteEntity> routes;
   Context context;

   /**
    * The placemark list is kept as given, so it may be null, while null areas or routes become
    * empty lists so their export loops need no null check. The lists are held by reference, not
    * copied.
    */
   public KmlExporter(Context context, ArrayList<MarkerEntity> placemarks, ArrayList<AreaEntity> areas, ArrayList<RouteEntity> routes) {
      this.placemarks = new ArrayList<>();
      this.placemarks = placemarks;
      this.areas = areas != null ? areas : new ArrayList<AreaEntity>();
      this.routes = routes != null ? routes : new ArrayList<RouteEntity>();
      this.context = context;
   }

   /** KML colors are written as alpha, blue, green, red, eight digits. */
   public static String colorToHex(int color) {
      // Putting "00" before the base-16 digits and keeping the last two characters pads each
      // channel to exactly two digits: 5 gives "005" and then "05", and 255 gives "00ff" and then
      // "ff".
      String alpha = "00" + Integer.toString(Color.alpha(color), 16);
      String red = "00" + Integer.toString(Color.red(color), 16);
      String green = "00" + Integer.toString(Color.green(color), 16);
      String blue = "00" + Integer.toString(Color.blue(color), 16);
      StringBuilder builder = new StringBuilder("");
      // 0x80FF0000 gives "800000FF", and opaque red "FF0000FF".
      builder.append(alpha.substring(alpha.length() - 2, alpha.length()));

      // Blue is appended before green and red because KML reads the colour as aabbggrr, the
      // reverse of Android's order after alpha.
      builder.append(blue.substring(blue.length() - 2, blue.length()));
      builder.append(green.substring(green.length() - 2, green.length()));
      builder.append(red.substring(red.length() - 2, red.length()));
      // Integer.toString gives lowercase hex letters, so the whole eight-character result is
      // upper-cased.
      return builder.toString().toUpperCase();
   }

   /**
    * Gives month, day, hour, minute and second at two digits each, a ten-digit suffix with no year
    * and no separators, so calls within the same second return the same text.
    */
   private String generateTimestamp() {
      return (new SimpleDateFormat("MMddHHmmss")).format(new Date());
   }

   /** Writes the file under the default timestamped name in ExportedKML and shares it. */
   public void export() throws XmlPullParserException, IOException {
      this.exportKml("");
   }

   void shareFile(File file) {
      // Installs a process-wide VM policy with no detections, so the platform's file-URI exposure
      // check does not throw when the intent carrying Uri.fromFile is started.
      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
      Intent intent = new Intent(Intent.ACTION_SEND);
      // NEW_TASK lets startActivity work even when the stored context is not an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
      intent.setType("application/vnd.google-earth.kml+xml");
      this.context.startActivity(intent);
   }

   /**
    * A non-empty fileName is resolved against the external storage root, not ExportedKML, and must
    * leave out the extension because .kml is always appended. If the directory cannot be created,
    * the method returns without writing or sharing anything, while XML or IO failures propagate to
    * the caller.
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
         // Example: "trip" becomes trip.kml directly under the storage root, outside the
         // ExportedKML folder, although that folder is still created.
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
         this.outputPath = pathBuilder.toString();
         FileOutputStream stream = new FileOutputStream(this.outputPath);
         serializer.setOutput(stream, "UTF-8");
         serializer.startDocument(null, null);
         serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
         serializer.startTag(null, "kml");
         serializer.startTag(null, "Document");
         ArrayList<MarkerEntity> markers = this.placemarks;
         Iterator iterator;
         // A null placemark list writes no points; the routes and areas still follow.
         if (markers != null) {
            // The endTag call sits in the loop's update clause, so each Placemark is closed after
            // its body runs and before the next hasNext check.
            for(iterator = markers.iterator(); iterator.hasNext(); serializer.endTag(null, "Placemark")) {
               MarkerEntity marker = (MarkerEntity)iterator.next();
               serializer.startTag(null, "Placemark");
               serializer.startTag(null, "name");
               serializer.text(marker.title);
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
               // KML orders each tuple as longitude, latitude, altitude, with altitude fixed at
               // zero, so a marker at latitude 39.9 and longitude 32.8 becomes
               // "32.8,39.9,0.000000".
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

         // Each route and each area is written as its own Placemark.
         for (RouteEntity route : this.routes) {
            serializer.startTag(null, "Placemark");
            serializer.startTag(null, "name");
            serializer.text(route.title);
            serializer.endTag(null, "name");
            serializer.startTag(null, "Style");
            serializer.startTag(null, "LineStyle");
            serializer.startTag(null, "color");
            // colorToHex turns the route colour into aabbggrr, and colorMode normal keeps it fixed
            // rather than randomised.
            serializer.text(colorToHex(route.color));
            serializer.endTag(null, "color");
            serializer.startTag(null, "colorMode");
            serializer.text("normal");
            serializer.endTag(null, "colorMode");
            serializer.endTag(null, "LineStyle");
            serializer.endTag(null, "Style");
            serializer.startTag(null, "LineString");
            serializer.startTag(null, "coordinates");
            // Each tuple ends with a space, so successive text calls join into one
            // whitespace-separated list; two points give "32.8,39.9,0.000000 32.9,40.0,0.000000 ",
            // and a route with no points writes an empty coordinates element.
            iterator = route.getPoints().iterator();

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
            serializer.endTag(null, "LineString");
            serializer.endTag(null, "Placemark");
         }

         // Areas follow the route layout but nest their points in Polygon, outerBoundaryIs and
         // LinearRing, and they set the fill colour through PolyStyle instead of the line colour.
         for (AreaEntity area : this.areas) {
            serializer.startTag(null, "Placemark");
            serializer.startTag(null, "name");
            serializer.text(area.title);
            serializer.endTag(null, "name");
            serializer.startTag(null, "Style");
            serializer.startTag(null, "PolyStyle");
            serializer.startTag(null, "color");
            serializer.text(colorToHex(area.color));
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
            // Points are written exactly as stored, in order, in the same trailing-space format as
            // routes.
            iterator = area.getPoints().iterator();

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
         // Flushing and closing the stream before sharing means the receiving app sees the
         // complete file.
         serializer.flush();
         stream.close();
         this.shareFile(new File(this.outputPath));
      }

   }
}
