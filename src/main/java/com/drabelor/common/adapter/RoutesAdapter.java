/*
 * Binds each RouteEntity to a list row: ArrayAdapter holds the routes by position. getView writes
 * the title and the route's stored distance through UnitFormatter.formatDistance.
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
import com.drabelor.mgrsharita.Room.RouteEntity;

import java.util.ArrayList;

/**
 * Rows of the list screen's routes: each route's title over its length in the chosen unit, in the
 * order of the list, so that a row's position indexes it.
 */
public class RoutesAdapter extends ArrayAdapter<RouteEntity> {

    public RoutesAdapter(Context context, ArrayList<RouteEntity> routes) {
        super(context, R.layout.list_row_layout, routes);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a null view inflates a new row; a recycled one has both texts overwritten below.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_row_layout, parent, false);
        }
        RouteEntity route = getItem(position);
        ((TextView) view.findViewById(R.id.tvRowTitle)).setText(route.title);
        ((TextView) view.findViewById(R.id.tvRowValue)).setText(UnitFormatter.formatDistance(route.distance));
        return view;
    }
}
