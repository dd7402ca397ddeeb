// Replacement for com.chootdev.csnackbar, which is not served: the message set up by the static
// calls is shown as a Toast by show().
package com.chootdev.csnackbar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

public class Snackbar {
    private static Context context;
    private static String message;
    private static Duration duration = Duration.SHORT;

    public static void with(Context context, ViewGroup parent) {
        Snackbar.context = context;
    }

    public static void type(Type type) {
    }

    public static void message(String message) {
        Snackbar.message = message;
    }

    public static void duration(Duration duration) {
        Snackbar.duration = duration;
    }

    public static void show() {
        Toast.makeText(context, message, duration.toastLength).show();
    }
}
