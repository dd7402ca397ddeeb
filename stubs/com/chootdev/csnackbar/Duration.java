// Replacement for com.chootdev.csnackbar, which is not served: how long a message stays.
package com.chootdev.csnackbar;

import android.widget.Toast;

public enum Duration {
    SHORT(Toast.LENGTH_SHORT);

    final int toastLength;

    Duration(int toastLength) {
        this.toastLength = toastLength;
    }
}
