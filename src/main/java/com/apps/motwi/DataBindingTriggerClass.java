/*
 * Declares an empty public class with no fields or methods.
 */
package com.apps.motwi;

public class DataBindingTriggerClass {}
