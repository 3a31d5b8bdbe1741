/*
 * Opens the system dialer for a number without placing the call.
 */
package com.norrolio.arad.utils;

import android.content.Intent;
import android.net.Uri;

import com.norrolio.arad.Arad;

/**
 * Phone calls.
 */
public class PhoneUtils {
    private PhoneUtils() {
    }

    /** Opens the dialer with the number filled in. */
    public static void dial(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Needed because the activity is started from the application Context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Arad.app.startActivity(intent);
    }
}
