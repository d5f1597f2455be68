/*
 * Stand-in for Google Mobile Ads' AdView (ads cannot run here): an empty banner view. loadAd gets
 * no ad and reports nothing, so the unit id, size and listener it is given are not used.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
