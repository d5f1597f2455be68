/*
 * Stand-in for the Toasty library's Toasty (es.dmoral.toasty, not served): info() makes a short
 * toast with the text, for the caller to show.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static Toast info(Context context, CharSequence message) {
        // This is a plain toast, unlike Toasty's info toast, which carries an icon and a coloured
        // background.
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
