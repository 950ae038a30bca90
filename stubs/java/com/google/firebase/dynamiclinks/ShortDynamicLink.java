/*
 * Stand-in for ShortDynamicLink (firebase-dynamic-links), whose link service cannot be had: the
 * result of DynamicLink.Builder.buildShortDynamicLink, built on the device.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
