/*
 * Stand-in for DynamicLink and its builders (firebase-dynamic-links), whose link service cannot
 * be had: the links are built here, on the device (see FirebaseDynamicLinks).
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;

        Builder() {
        }

        /** The deep link the dynamic link opens. */
        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        /** The link's domain, e.g. "https://example.page.link". */
        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        /** A short link under the prefix that FirebaseDynamicLinks.getDynamicLink reads back. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            // The link is built on the device, with no request to the link service as the library
            // makes. It is the prefix plus the Base64url-encoded deep link as its last segment,
            // and the Android and iOS parameters are ignored.
            try {
                checkComplete();
                final Uri shortLink = Uri.parse(domainUriPrefix).buildUpon()
                        .appendPath(FirebaseDynamicLinks.encodeShortPath(link)).build();
                return Tasks.forResult(() -> shortLink);
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
        }

        private void checkComplete() {
            if (link == null) {
                throw new IllegalArgumentException("Link must be set");
            }
            if (domainUriPrefix == null || !domainUriPrefix.startsWith("https://")) {
                throw new IllegalArgumentException("Domain URI prefix must be an https URI");
            }
        }
    }

    public static final class AndroidParameters {
        final String packageName;

        AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {
            private final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    public static final class IosParameters {
        final String bundleId;
        final String appStoreId;

        IosParameters(String bundleId, String appStoreId) {
            this.bundleId = bundleId;
            this.appStoreId = appStoreId;
        }

        public static final class Builder {
            private final String bundleId;
            private String appStoreId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(bundleId, appStoreId);
            }
        }
    }
}
