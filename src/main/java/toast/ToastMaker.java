package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's short messages; the caller shows them.
 */
public class ToastMaker {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
