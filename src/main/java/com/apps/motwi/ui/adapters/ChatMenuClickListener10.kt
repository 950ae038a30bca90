/*
 * Handles the copy and call entries of a chat popup menu for one message. Both entries take the
 * part of that message's userInfo before the first underscore. Copy puts that text on the
 * clipboard as plain text and shows a "Copied" toast. Call opens the dialer with it as a tel: URI.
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
 * The position is fixed when the menu is built. The item there must be a ChatMessage, or reading
 * it throws.
 */
internal class ChatMenuClickListener10(private val adapter: FcmChatAdapter, private val position: Int) : PopupMenu.OnMenuItemClickListener, MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): kotlin.Boolean {
        when (menuItem.itemId) {
            R.id.action_copy -> {
                val clipboard: ClipboardManager = adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // For example, userInfo "abc_def_1" yields "abc"; a value with no underscore is
                // used whole.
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
        // Returns true for every item id, including ids neither branch matches, so the menu treats
        // each click as handled.
        return true
    }

}
