/*
 * Stand-in for PendingDynamicLinkData (firebase-dynamic-links), whose link service cannot be
 * had: the deep link read from the intent by FirebaseDynamicLinks.getDynamicLink.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import androidx.annotation.Nullable;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    @Nullable
    public Uri getLink() {
        return link;
    }
}
