// Stand-in for the csnackbar library's Snackbar (not served by any registry): shows the message
// as a long Toast. Only the members the app calls.
package com.chootdev.csnackbar;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class Snackbar {

    private final Context context;
    private String message;
    private Duration duration = Duration.SHORT;

    private Snackbar(Context context) {
        this.context = context;
    }

    public static Snackbar with(Context context, View view) {
        return new Snackbar(context);
    }

    public Snackbar type(Type type, int color) {
        return this;
    }

    public Snackbar message(String message) {
        this.message = message;
        return this;
    }

    public Snackbar duration(Duration duration) {
        this.duration = duration;
        return this;
    }

    public void show() {
        Toast.makeText(context, message, duration == Duration.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
