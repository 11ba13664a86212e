/*
 * Stand-in for the chat UI kit's EaseNotifier, written for this project from its callers:
 * tells the user of a new message with a short vibration (Vibrator system service).
 */
package com.easemob.easeui.model;

import android.content.Context;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;

public class EaseNotifier {

    private final Context context;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public void viberateAndPlayTone(EMMessage message) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }
}
