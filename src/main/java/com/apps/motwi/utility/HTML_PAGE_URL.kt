/*
 * Gives each HTML page the address it is served from.
 */
package com.apps.motwi.utility

enum class HTML_PAGE_URL(val toString: String) {
  FAQ("http://203.0.113.10:8090/faq.html")
}
