/*
 * Binds each AreaEntity to a list row: ArrayAdapter holds the list and returns the area at a
 * position. getView fills the title and the surface that SphericalUtil computes from the polygon's
 * points, formatted by UnitFormatter.formatArea under the current distance setting.
 */
package com.drabelor.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drabelor.lib.geo.UnitFormatter;
import com.drabelor.mgrsharita.R;
import com.drabelor.mgrsharita.Room.AreaEntity;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;

/**
 * Rows of the list screen's areas: each area's title over its size in the chosen unit, in the
 * order of the list, so that a row's position indexes it.
 */
public class AreasAdapter extends ArrayAdapter<AreaEntity> {

    public AreasAdapter(Context context, ArrayList<AreaEntity> areas) {
        super(context, R.layout.list_row_layout, areas);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is refilled as it is, and only a null view inflates a new one. With
        // false, the parent only supplies the layout params, since the ListView attaches the row
        // itself.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_row_layout, parent, false);
        }
        AreaEntity area = getItem(position);
        ((TextView) view.findViewById(R.id.tvRowTitle)).setText(area.title);
        ((TextView) view.findViewById(R.id.tvRowValue)).setText(UnitFormatter.formatArea(SphericalUtil.computeArea(area.getPoints())));
        return view;
    }
}
