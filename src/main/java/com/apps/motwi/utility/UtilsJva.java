package com.apps.motwi.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.apps.motwi.localization.MotwiApplication;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Static helpers shared by the screens. The progress overlays are one dialog for the whole app: a
 * Show call puts it over the given activity (replacing any overlay still up) and the next
 * HideProgressBar or HideProgressBarFetching removes it, from whichever screen or callback that
 * call comes.
 */
public class UtilsJva {

    private static final String TAG = "UtilsJva";

    /** Set when the app process is being destroyed. */
    public static boolean ISONBACKSTACK = false;

    private static Dialog progressDialog;

    /** Dimmed overlay with a spinner in the middle of the screen. */
    public static void ShowProgressBar(Context context) {
        showOverlay(context, null, false);
    }

    /** The same overlay with the spinner in the app's red. */
    public static void ShowProgressBarRed(Context context) {
        showOverlay(context, Color.parseColor(ConstantsKt.getPRIMARYCOLOR()), false);
    }

    /** A full-screen overlay shown while data is fetched before a screen can be used. */
    public static void ShowProgressBarFetching(Context context) {
        showOverlay(context, null, true);
    }

    /** Full-screen overlay shown while a vehicle is activated. */
    public static void ShowActiveVehicleProgressBar(Context context) {
        showOverlay(context, null, true);
    }

    public static void HideProgressBar() {
        dismissOverlay();
    }

    public static void HideProgressBarFetching() {
        dismissOverlay();
    }

    private static synchronized void showOverlay(Context context, Integer color, boolean fullScreen) {
        Activity activity = findActivity(context);
        // An overlay needs a window of a live activity; other contexts get none.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dismissOverlay();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        FrameLayout root = new FrameLayout(activity);
        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        if (color != null) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
        root.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            if (fullScreen) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            } else {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        progressDialog = dialog;
        try {
            dialog.show();
        } catch (RuntimeException e) {
            Log.e(TAG, "progress overlay not shown", e);
            progressDialog = null;
        }
    }

    private static synchronized void dismissOverlay() {
        Dialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // The activity's window is already gone.
                Log.e(TAG, "progress overlay already detached", e);
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the text holds more than blanks. */
    public static boolean isValidString(String str) {
        return str != null && !str.trim().isEmpty();
    }

    public static void showSnackbar(View view, String message) {
        if (view == null || message == null) {
            return;
        }
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** Same week of the year, and the same year, as today. */
    public static boolean isDateInCurrentWeek(Date date) {
        if (date == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        return now.get(Calendar.WEEK_OF_YEAR) == target.get(Calendar.WEEK_OF_YEAR)
                && now.get(Calendar.YEAR) == target.get(Calendar.YEAR);
    }

    public static boolean isDateInCurrentyear(Date date) {
        if (date == null) {
            return false;
        }
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        return Calendar.getInstance().get(Calendar.YEAR) == target.get(Calendar.YEAR);
    }

    /**
     * Every day from start to end, both included, as "yyyy-MM-dd" (the form the statistics rows
     * carry as datetime). Input is read from its "yyyy-MM-dd" start, so "2024-03-01 " or
     * "2024-03-01 10:00:00" are accepted. An unreadable date gives an empty list.
     */
    public static List<String> getDates(String startDate, String endDate) {
        ArrayList<String> dates = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date start;
        Date end;
        try {
            start = format.parse(startDate.trim());
            end = format.parse(endDate.trim());
        } catch (ParseException | NullPointerException e) {
            Log.e(TAG, "getDates: " + startDate + " - " + endDate, e);
            return dates;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(start);
        Calendar last = Calendar.getInstance();
        last.setTime(end);
        while (!day.after(last)) {
            dates.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /** Whole months from start to end; 0 when either is missing. */
    public static int monthsBetweenDates(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return 0;
        }
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }

    /** Driven time in minutes below an hour ("45.0m"), else in hours ("1.5h"). */
    public static String calculateTime(int seconds) {
        if (seconds < 3600) {
            return String.format(Locale.US, "%.1fm", seconds / 60f);
        }
        return String.format(Locale.US, "%.1fh", seconds / 3600f);
    }

    /** Driven time as "HH:mm:ss"; hours are not capped, so 360000 gives "100:00:00". */
    public static String calculateTimeMBP(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int rest = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, rest);
    }

    /**
     * Card expiry "MM/yy": true when the card is no longer valid (a month before the current one)
     * or the text is not a date.
     */
    public static boolean validateExpiryDate(String expiry) {
        try {
            int month = Integer.parseInt(expiry.substring(0, 2));
            int year = 2000 + Integer.parseInt(expiry.substring(3, 5));
            Calendar now = Calendar.getInstance();
            int currentYear = now.get(Calendar.YEAR);
            int currentMonth = now.get(Calendar.MONTH) + 1;
            return month < 1 || month > 12 || year < currentYear
                    || (year == currentYear && month < currentMonth);
        } catch (RuntimeException e) {
            return true;
        }
    }

    /** Every character but the last four becomes '*', e.g. "8934071234" gives "******1234". */
    public static String maskForlast4(String value) {
        if (value == null || value.length() <= 4) {
            return value;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < value.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(value.substring(value.length() - 4)).toString();
    }

    public static boolean checkServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The chart steps from number/parts up to number, e.g. 40 in 5 parts gives 8, 16, 24, 32, 40. */
    public static List<Integer> splitNumber(int number, int parts) {
        ArrayList<Integer> steps = new ArrayList<>();
        for (int i = 1; i <= parts; i++) {
            steps.add(number * i / parts);
        }
        return steps;
    }

    /** The current time in UTC as "yyyy-MM-dd HH:mm:ss". */
    public static String convrtUtcDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** Lower-case hex MD5 of the text (the id of a private chat thread). */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lower-case hex PBKDF2 digest of the password, salted with the user id: what the app keeps
     * ("passwordHash") to check the current password typed on the change-password screen.
     */
    public static String passwordDigest(String userId, String password) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), ("motwi:" + userId).getBytes(StandardCharsets.UTF_8), 10000, 256);
            byte[] digest = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the latest device information reply as JSON in the app's files ("device_info.json"). */
    public static void writetojsonfile(Object deviceInfo) {
        Context context = MotwiApplication.getInstance();
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), "device_info.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new Gson().toJson(deviceInfo).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "device info not written", e);
        }
    }

    /** A map marker bitmap drawn from a drawable resource at its own size. */
    public static Bitmap getMarkerBitmapFromView(int drawableRes, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        float density = context.getResources().getDisplayMetrics().density;
        int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.round(40 * density);
        int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.round(40 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /** The marker of a sent address: the given picture scaled to 40dp high, keeping its shape. */
    public static Bitmap getMarkerBitmapFromSend_Address(Context context, Bitmap resource) {
        int height = Math.round(40 * context.getResources().getDisplayMetrics().density);
        int width = Math.max(1, Math.round(height * (float) resource.getWidth() / resource.getHeight()));
        return Bitmap.createScaledBitmap(resource, width, height, true);
    }
}
