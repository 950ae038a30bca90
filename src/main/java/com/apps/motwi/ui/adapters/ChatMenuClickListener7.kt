/*
 * Reacts to copy and call menu clicks for the chat message at a fixed adapter position. Each
 * branch uses the userInfo text up to its first underscore. Copy places that text on the clipboard
 * with a toast, and call starts ACTION_DIAL with it.
 */
package com.apps.motwi.ui.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import com.apps.motwi.R

/**
 * The position is captured when the listener is built, so list changes made afterwards are not
 * reflected.
 */
internal class ChatMenuClickListener7(private val adapter: FcmChatAdapter, private val position: Int) : PopupMenu.OnMenuItemClickListener, MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): kotlin.Boolean {
        when (menuItem.itemId) {
            R.id.action_copy -> {
                val clipboard: ClipboardManager = adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("label", adapter.list!![position].userInfo.split("_").get(0))
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    adapter.context,
                    "Copied",
                    Toast.LENGTH_LONG
                ).show()
            }
            R.id.action_call -> {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data =
                    Uri.parse("tel:" + adapter.list!![position].userInfo.split("_").get(0))
                adapter.context.startActivity(intent)
            }
        }
        return true
    }

}
