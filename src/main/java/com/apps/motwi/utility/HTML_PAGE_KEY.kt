/*
 * Names the HTML pages by a short key string.
 */
package com.apps.motwi.utility

enum class HTML_PAGE_KEY(val toString: String) {
  FAQ("faq")
}
