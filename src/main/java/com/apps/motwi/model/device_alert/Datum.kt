/*
 * Gson model for one alert or news entry. Every field is lateinit, so reading a field the JSON
 * lacked throws UninitializedPropertyAccessException rather than returning null.
 */
package com.apps.motwi.model.device_alert

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Datum {
    @SerializedName("date")
    @Expose
    lateinit var date: String

    @SerializedName("description")
    @Expose
    lateinit var description: String

    @SerializedName("item_id")
    @Expose
    lateinit var itemId: String

    @SerializedName("news_id")
    @Expose
    lateinit var newsId: String

    @SerializedName("time")
    @Expose
    lateinit var time: String

    @SerializedName("title")
    @Expose
    lateinit var title: String

    @SerializedName("type")
    @Expose
    lateinit var type: String
}
