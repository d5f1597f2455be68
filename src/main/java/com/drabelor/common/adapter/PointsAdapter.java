/*
 * Binds each MarkerEntity to a list row: ArrayAdapter holds the markers and returns the one at a
 * position. getView writes the title and lets CoordinateConverter.showCoordinate fill the value
 * text.
 */
package com.drabelor.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drabelor.lib.geo.CoordinateConverter;
import com.drabelor.mgrsharita.R;
import com.drabelor.mgrsharita.Room.MarkerEntity;

import java.util.ArrayList;

/**
 * Rows of the list screen's points: each marker's title over its coordinate in the chosen format,
 * in the order of the list, so that a row's position indexes it.
 */
public class PointsAdapter extends ArrayAdapter<MarkerEntity> {

    public PointsAdapter(Context context, ArrayList<MarkerEntity> markers) {
        super(context, R.layout.list_row_layout, markers);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a null view inflates a new row. A recycled row keeps its old texts, which is why
        // both are set on every call.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_row_layout, parent, false);
        }
        MarkerEntity marker = getItem(position);
        ((TextView) view.findViewById(R.id.tvRowTitle)).setText(marker.title);
        // The format is read from AppSettings when the row is bound, so a changed setting shows
        // once the rows are bound again.
        CoordinateConverter.showCoordinate((TextView) view.findViewById(R.id.tvRowValue), marker.latitude, marker.longitude);
        return view;
    }
}
