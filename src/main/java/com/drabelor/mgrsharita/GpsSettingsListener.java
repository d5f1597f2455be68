/*
 * Click handler for a SweetAlertDialog button: it opens the system location-source settings screen
 * through the host fragment's activity, then calls h on the dialog.
 */
package com.drabelor.mgrsharita;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

class GpsSettingsListener implements SweetAlertDialog.OnSweetClickListener {
   final MapFragment host;

   GpsSettingsListener(MapFragment host) {
      this.host = host;
   }

   @Override
   public void onClick(SweetAlertDialog dialog) {
      Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
      this.host.activity.startActivity(intent);
      dialog.h();
   }
}
