/*
 * Holds one nullable dark-mode flag, so null is possible besides true and false.
 */
package com.apps.motwi.model

data class AppThemeData(
  val isDarkMode: Boolean?
)
