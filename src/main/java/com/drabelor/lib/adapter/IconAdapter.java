/*
 * Feeds a GridView with the marker icons in the order of icons, using the position as the item id
 * and the resource id as the item. getView reuses the ImageView the grid passes in, or makes one.
 * It sizes the view to a 40 dp square and tints it with the shared selectedColor, so a colour
 * change reaches the cells bound after it.
 */
package com.drabelor.lib.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.drabelor.mgrsharita.R;

/**
 * The marker panel's icon grid: each marker icon shown in the colour that new markers get.
 */
public class IconAdapter extends BaseAdapter {
    /**
     * The order here is the grid's order, so a position picked in the grid indexes this array.
     */
    public static int[] icons = {R.mipmap.marker_square, R.mipmap.marker_circle, R.mipmap.marker_ring,
            R.mipmap.marker_triangle, R.mipmap.marker_bar, R.mipmap.marker_oval, R.mipmap.marker_oval_ring,
            R.mipmap.marker_wedge};
    /** Set by the marker panel's colour picker; starts as its button's colour (DarkSeaGreen). */
    public static int selectedColor = 0xFF8FBC8F;

    private final Context context;

    public IconAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView icon = view != null ? (ImageView) view : new ImageView(context);
        // 40 dp in pixels: at a density of 2.0 this gives a square of 80 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new GridView.LayoutParams(size, size));
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageResource(icons[position]);
        // SRC_IN keeps only the shape from the icon's alpha and fills it with the colour, so every
        // icon shows as one flat colour.
        icon.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        return icon;
    }
}
