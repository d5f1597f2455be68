/*
 * Replacement for the rating-dialog library that MapActivity called by a shrunk name (not served,
 * so it has this plain name): a dialog in the given colours with a title, a message, five stars
 * and two buttons. The positive button tells the listener how many stars are chosen, shows the
 * thanks text as a toast and closes the dialog; the negative button only closes it.
 */
package ratingdialog;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

public class RatingDialog {

    public interface RatingListener {
        void onRated(int stars);
    }

    /**
     * unusedText1 and unusedText2 are two more texts of the original call, always " " in the app;
     * what the library did with them cannot be told, so they are ignored.
     */
    public static void show(final Activity activity, String title, String message, String positiveText,
                            String unusedText1, String unusedText2, String negativeText, final String thanksText,
                            int backgroundColor, int textColor, final RatingListener listener) {
        final AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(backgroundColor);
        content.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTextColor(textColor);
        content.addView(titleView);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(textColor);
        content.addView(messageView);

        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setProgressTintList(ColorStateList.valueOf(textColor));
        content.addView(ratingBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        content.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addButton(buttons, negativeText, textColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        addButton(buttons, positiveText, textColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRated((int) ratingBar.getRating());
                Toast.makeText(activity, thanksText, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        dialog.setContentView(content);
        dialog.show();
    }

    private static void addButton(LinearLayout buttons, String text, int textColor, View.OnClickListener onClick) {
        Button button = new Button(buttons.getContext());
        button.setText(text);
        button.setTextColor(textColor);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(onClick);
        buttons.addView(button);
    }
}
