/*
 * Captures the generic type List<Coordinate> so Gson can deserialize coordinate lists.
 */
package com.apps.motwi.ui.activity

import com.apps.motwi.model.rides.Coordinate
import com.google.gson.reflect.TypeToken

private class CoordinateListType : TypeToken<List<Coordinate>>()
