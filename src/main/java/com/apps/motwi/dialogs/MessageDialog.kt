package com.apps.motwi.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.apps.motwi.R

/**
 * The dialog of layout dialog_message: a title (hidden when empty), a message and an OK button that
 * closes it; the Cancel button is hidden unless a caller shows it. The base of the app's message
 * dialogs.
 */
open class MessageDialog(context: Context, title: String, message: String) : Dialog(context) {

    val okButton: Button
    val cancelButton: Button

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_message)
        val titleView = findViewById<TextView>(R.id.dialog_title)
        titleView.text = title
        titleView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.dialog_message).text = message
        okButton = findViewById(R.id.dialog_ok)
        cancelButton = findViewById(R.id.dialog_cancel)
        okButton.setOnClickListener { dismiss() }
        cancelButton.setOnClickListener { dismiss() }
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.9f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
