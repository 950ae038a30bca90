/*
 * The two text directions that Checks maps a locale's language to when deciding right-to-left
 * layout.
 */
package com.cyrora.rtlmarqueeview;

enum ComponentOrientation {
	RIGHT_TO_LEFT, LEFT_TO_RIGHT
}
