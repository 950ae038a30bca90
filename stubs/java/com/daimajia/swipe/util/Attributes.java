/*
 * Stand-in for Attributes of AndroidSwipeLayout (com.daimajia.swipe.util), which no registry
 * serves: whether a RecyclerSwipeAdapter keeps one row open at a time or several.
 */
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {Single, Multiple}
}
