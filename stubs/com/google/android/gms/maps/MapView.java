/*
 * Stand-in for the Google Maps SDK's MapView (the real SDK is a renderer that cannot run here): a
 * view that shows a plain background instead of map tiles and holds the GoogleMap. Like the real
 * view it holds a ViewGroup with id 1 with two child views in place of the map's own buttons. A
 * tap (down and up without moving) goes to the map's hit test; a drag pans the camera.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Only one-finger taps and drags reach the map here; pinch zoom, rotation and double-tap zoom,
 * which the SDK's view handles, do nothing.
 */
public class MapView extends FrameLayout {
    /** The colour of land on an empty map. */
    private static final int BACKGROUND_COLOR = 0xffe8e4dc;
    /** Side of a map button, in dp. */
    private static final int BUTTON_DP = 40;

    private final int touchSlop;
    private GoogleMap map;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND_COLOR);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Makes the map and the holder of its buttons. */
    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setId(1);
        buttons.setOrientation(LinearLayout.VERTICAL);
        int size = (int) (BUTTON_DP * getResources().getDisplayMetrics().density);
        buttons.addView(new View(getContext()), new LinearLayout.LayoutParams(size, size));
        buttons.addView(new View(getContext()), new LinearLayout.LayoutParams(size, size));
        addView(buttons, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** Nothing to resume: the stand-in map draws no tiles. */
    public void onResume() {
    }

    /** Hands the map to the callback from the main looper. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.startGesture();
                }
                if (dragging) {
                    map.pan(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.endGesture();
                } else {
                    map.onTap(event.getX(), event.getY());
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.endGesture();
                }
                dragging = false;
                break;
        }
        return true;
    }
}
