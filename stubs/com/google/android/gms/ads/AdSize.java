/*
 * Stand-in for Google Mobile Ads' AdSize (ads cannot run here): a banner size. The stand-in banner
 * shows nothing, so the size is not kept.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * The real BANNER is 320 by 50 dp; this one holds no size.
     */
    public static final AdSize BANNER = new AdSize();
}
