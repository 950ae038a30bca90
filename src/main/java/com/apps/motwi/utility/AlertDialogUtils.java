package com.apps.motwi.utility;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain alert dialogs with a title and a message.
 */
public class AlertDialogUtils {

    /** Two buttons: the positive one runs listener, the negative one only closes the dialog. */
    public static void showConfirmDialogWithTitle(String title, String message, Context context,
                                                  String positiveButton, String negativeButton,
                                                  DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, listener)
                .setNegativeButton(negativeButton, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** An OK button that only closes the dialog. */
    public static void showOkAlertDialogWithListener(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** One button, labelled button, that runs listener; back does not close the dialog. */
    public static void showOkAlertDialogWithButtonCancleListener(Context context, String title, String message,
                                                                 String button,
                                                                 DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, listener)
                .show();
    }
}
