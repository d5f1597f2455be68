/*
 * Connects the views in MenuFragment's layout to the fragment. The constructor looks up six views,
 * stores llMenu and btnGoPro in the fragment's fields, and routes each view's clicks to the
 * matching handler. Each listener is a DebouncingOnClickListener, which ignores a repeat click
 * that arrives before the first one has been handled. All six views are kept so that unbind can
 * remove their listeners and release the fragment.
 */
package com.drabelor.mgrsharita.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabelor.mgrsharita.R;

public class MenuFragment_ViewBinding implements Unbinder {

    public MenuFragment_ViewBinding(final MenuFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws, citing the description string, if the id is absent from source.
        // So every id listed here must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.llMenu, "field 'llMenu' and method 'llMenuClick'");
        // castView throws if the view found is not a LinearLayout.
        target.llMenu = Utils.castView(view, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
        // Saved so that unbind can clear this view's listener.
        llMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam converts the clicked view to the handler's parameter type and fails if
                // it is not a LinearLayout.
                target.llMenuClick(Utils.castParam(p0, "doClick", 0, "llMenuClick", 0, LinearLayout.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGoPro, "field 'btnGoPro' and method 'btnGoProClick'");
        target.btnGoPro = Utils.castView(view, R.id.btnGoPro, "field 'btnGoPro'", Button.class);
        btnGoProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                // Passed through without a cast because btnGoProClick takes a plain View.
                target.btnGoProClick(p0);
            }
        });
        // No field is bound for this id; only its click is wired. The same holds for the three
        // lookups that follow.
        view = Utils.findRequiredView(source, R.id.tvRateUs, "method 'tvRateUsClick'");
        rateUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvRateUsClick(Utils.castParam(p0, "doClick", 0, "tvRateUsClick", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tvContactUs, "method 'tvContactUsClick'");
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvContactUsClick(Utils.castParam(p0, "doClick", 0, "tvContactUsClick", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTryNew, "method 'tvtrynewClick'");
        tryNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvtrynewClick(Utils.castParam(p0, "doClick", 0, "tvtrynewClick", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAboutUs, "method 'tvAboutUsClick'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAboutUsClick(Utils.castParam(p0, "doClick", 0, "tvAboutUsClick", 0, TextView.class));
            }
        });
    }

    /**
     * Detaches the listeners and clears the target's bound fields; a second unbind does nothing.
     */
    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.llMenu = null;
        target.btnGoPro = null;
        // Nulled before the loop, so from here on the check above treats the binder as already
        // unbound.
        target = null;
        // Every saved view is non-null at this point, because the constructor either assigns all
        // six or throws.
        for (View view : new View[] {llMenuView, btnGoProView, rateUsView, contactUsView, tryNewView, aboutUsView}) {
            view.setOnClickListener(null);
        }
        llMenuView = btnGoProView = rateUsView = contactUsView = tryNewView = aboutUsView = null;
    }

    /**
     * Set in the constructor. The click listeners capture the constructor's final target parameter
     * rather than this field, so nulling the field does not change which fragment they call.
     */
    private MenuFragment target;

    private View llMenuView;

    private View btnGoProView;

    private View rateUsView;

    private View contactUsView;

    private View tryNewView;

    private View aboutUsView;
}
