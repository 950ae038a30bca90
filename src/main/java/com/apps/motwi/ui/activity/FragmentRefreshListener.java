/*
 * Callback interface with a single onRefresh hook, declaring no parameters.
 */
package com.apps.motwi.ui.activity;

public interface FragmentRefreshListener {
    void onRefresh();
}
