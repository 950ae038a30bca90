/*
 * Stand-in for WalletConstants of play-services-wallet (Google Pay), which no registry serves:
 * the environment values given to Wallet.WalletOptions.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
