/*
 * Stand-in for the YouTube player's initialization results (stubs/); the error dialog is a plain
 * AlertDialog.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Only two results exist here, unlike the YouTube player library; getErrorDialog ignores
 * requestCode and shows a plain message.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING(true, "The YouTube player service is missing on this device."),
    UNKNOWN_ERROR(false, "The YouTube player could not start.");

    private final boolean recoverable;
    private final String message;

    YouTubeInitializationResult(boolean recoverable, String message) {
        this.recoverable = recoverable;
        this.message = message;
    }

    public boolean isUserRecoverableError() {
        return recoverable;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).create();
    }
}
