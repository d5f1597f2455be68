/*
 * Click handler that opens or closes the coordinate edit panel. Opening hides the status text,
 * shows the input group that matches owner.formatIndex, selects the matching spinner entry and
 * fills that group's fields from the displayed coordinate. Closing hides the edit panel and all
 * four groups, and brings back the status text only when the points or input panel is showing.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class ToggleInputPanelClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {

        if (owner.editPanel.getVisibility() == View.GONE){
            owner.editPanel.setVisibility(View.VISIBLE);
            owner.statusText.setVisibility(View.GONE);
            // Prefill the editor matching the currently displayed coordinate format
            try{
                // formatIndex maps to a group and a spinner position as follows: 0 to group 1 at
                // 1, 3 to group 2 at 2, 2 to group 3 at 3, and 1 to group 4 at 4. Groups 1 and 2
                // take three space-separated tokens, so "a b c" fills First, Second and Third.
                if (owner.formatIndex == 0){
                    owner.group1Panel.setVisibility(View.VISIBLE);
                    owner.formatSpinner.setSelection(1);
                    String[] temp = owner.coordinateDisplay.getText().toString().trim().split(" ");
                    owner.group1First.setText(temp[0]);
                    owner.group1Second.setText(temp[1]);
                    owner.group1Third.setText(temp[2]);
                }else if(owner.formatIndex == 3){
                    owner.group2Panel.setVisibility(View.VISIBLE);
                    owner.formatSpinner.setSelection(2);
                    String[] temp = owner.coordinateDisplay.getText().toString().trim().split(" ");

                    owner.group2First.setText(temp[0]);
                    owner.group2Second.setText(temp[1]);
                    owner.group2Third.setText(temp[2]);
                } else if (owner.formatIndex == 2) {
                    owner.group3Panel.setVisibility(View.VISIBLE);
                    owner.formatSpinner.setSelection(3);

                    // Comma form: "12.5, 40.1" splits into "12.5" and " 40.1", and the second part
                    // is trimmed to "40.1".
                    String[] temp = owner.coordinateDisplay.getText().toString().split(",");
                    owner.group3First.setText(temp[0].trim());
                    owner.group3Second.setText(temp[1].trim());
                }
                else if(owner.formatIndex == 1){
                    owner.group4Panel.setVisibility(View.VISIBLE);
                    owner.formatSpinner.setSelection(4);
                    // The first token is skipped, so "x 12.5 40.1" gives "12.5" and "40.1". Unlike
                    // the other cases the text is not trimmed first, so a leading space shifts
                    // every token by one.
                    String[] temp = owner.coordinateDisplay.getText().toString().split(" ");
                    owner.group4First.setText(temp[1].trim());
                    owner.group4Second.setText(temp[2].trim());
                }else{
                    // Any other index only selects spinner position 3 and makes no group visible.
                    owner.formatSpinner.setSelection(3);
                }
            }catch (Exception e) {
                // A short or malformed display, for example only two tokens for group 1, throws
                // here. The catch closes every panel again, and the status text stays hidden.
                owner.editPanel.setVisibility(View.GONE);
                owner.group3Panel.setVisibility(View.GONE);
                owner.group2Panel.setVisibility(View.GONE);
                owner.group1Panel.setVisibility(View.GONE);
                owner.group4Panel.setVisibility(View.GONE);

            }
        }else{
            owner.editPanel.setVisibility(View.GONE);
            owner.group3Panel.setVisibility(View.GONE);
            owner.group2Panel.setVisibility(View.GONE);
            owner.group1Panel.setVisibility(View.GONE);
            owner.group4Panel.setVisibility(View.GONE);
            // The status text returns only if one of these panels is open, which matches
            // ToggleMenuClickListener showing it together with the input panel.
            if(owner.pointsPanel.getVisibility() == View.VISIBLE || owner.inputPanel.getVisibility() == View.VISIBLE){
                owner.statusText.setVisibility(View.VISIBLE);
            }
        }
    }

    ToggleInputPanelClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
