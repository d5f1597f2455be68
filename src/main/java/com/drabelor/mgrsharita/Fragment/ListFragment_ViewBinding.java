/*
 * Connects ListFragment's ButterKnife fields to views in its layout. Each findRequired call throws
 * when the id is missing, and the quoted text names the field in that error. llList also gets a
 * click listener that calls llListClick. unbind detaches that listener and drops the stored view,
 * while the fragment's fields stay set.
 */
package com.drabelor.mgrsharita.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabelor.mgrsharita.R;

public class ListFragment_ViewBinding implements Unbinder {
    private View llListView;

    public ListFragment_ViewBinding(final ListFragment target, View source) {
        View view = Utils.findRequiredView(source, R.id.llList, "field 'llList' and method 'llListClick'");
        target.llList = Utils.castView(view, R.id.llList, "field 'llList'", LinearLayout.class);
        this.llListView = view;
        // The debouncing listener drops clicks that arrive before the current one has been
        // handled, so a quick double tap calls llListClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.llListClick(Utils.castParam(clickedView, "doClick", 0, "llListClick", 0, LinearLayout.class));
            }
        });
        target.llbtnListAreas = Utils.findRequiredViewAsType(source, R.id.llbtnListAreas, "field 'llbtnListAreas'", LinearLayout.class);
        target.llbtnListKML = Utils.findRequiredViewAsType(source, R.id.llbtnListKML, "field 'llbtnListKML'", LinearLayout.class);
        target.llbtnListMarkers = Utils.findRequiredViewAsType(source, R.id.llbtnListMarkers, "field 'llbtnListMarkers'", LinearLayout.class);
        target.llbtnListRoutes = Utils.findRequiredViewAsType(source, R.id.llbtnListRoutes, "field 'llbtnListRoutes'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The null check makes a second unbind call do nothing.
        if (this.llListView != null) {
            this.llListView.setOnClickListener(null);
            this.llListView = null;
        }
    }
}
