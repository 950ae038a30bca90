/*
 * Stand-in for FirebaseDynamicLinks (firebase-dynamic-links), whose link service cannot be had.
 * Links are built and read here, on the device, with no server: the "short" link is the domain
 * prefix with the deep link itself, Base64url-encoded, as its last path segment, so any copy of
 * the app reads it back without a lookup. The Android and iOS parameters only steer a store
 * redirect, which has no place here.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;

public class FirebaseDynamicLinks {

    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * The deep link of the dynamic link the intent was opened with, or a null result when the
     * intent carries none.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(@Nullable Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        Uri deepLink = data == null ? null : parseDeepLink(data);
        return Tasks.forResult(deepLink == null ? null : new PendingDynamicLinkData(deepLink));
    }

    static String encodeShortPath(Uri deepLink) {
        return Base64.encodeToString(deepLink.toString().getBytes(StandardCharsets.UTF_8), BASE64_FLAGS);
    }

    @Nullable
    static Uri parseDeepLink(Uri link) {
        String lastSegment = link.getLastPathSegment();
        if (lastSegment == null) {
            return null;
        }
        try {
            String decoded = new String(Base64.decode(lastSegment, BASE64_FLAGS), StandardCharsets.UTF_8);
            Uri deepLink = Uri.parse(decoded);
            String scheme = deepLink.getScheme();
            return "https".equals(scheme) || "http".equals(scheme) ? deepLink : null;
        } catch (IllegalArgumentException notEncoded) {
            return null;
        }
    }
}
