/*
 * Activity that, after the base class setup, only sets activity_paging_activity as its content
 * view.
 */
package com.apps.motwi.ui.activity

import android.os.Bundle
import com.apps.motwi.R

class PagingActivityActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paging_activity)
    }
}
