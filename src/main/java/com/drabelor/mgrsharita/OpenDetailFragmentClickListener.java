/*
 * Replaces whatever is in the relativDeneme container with a new DebugFragment2, using slide-left
 * animations for entering, exiting and popping. The transaction goes on the back stack under the
 * name "1", so Back returns to the previous fragment.
 */
package com.drabelor.mgrsharita;

import android.app.FragmentTransaction;
import android.view.View;

class OpenDetailFragmentClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    OpenDetailFragmentClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        DebugFragment2 settingsFragment = new DebugFragment2();
        FragmentTransaction transaction = mapFragment.getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit);
        transaction.replace(R.id.relativDeneme, settingsFragment);
        transaction.addToBackStack("1");
        transaction.commit();
    }
}
