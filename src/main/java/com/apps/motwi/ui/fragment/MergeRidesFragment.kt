package com.apps.motwi.ui.fragment

/**
 * These keys are private to this file, so code in other files cannot reference them by these
 * names.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
