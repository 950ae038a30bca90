/*
 * Fixed integer ids for bindable variable names; setVariable matches these, e.g. data is 3.
 */
package com.apps.motwi;

public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int appThemeData = 2;
    public static final int data = 3;
    public static final int viewmodel = 4;
}
