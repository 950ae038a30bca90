/*
 * Builds and caches a Retrofit client for SOService that sends JSON headers and an Accept-Language
 * header but no Authorization header. getInstance stores the client in retrofit, so later calls
 * reuse it. makeRetroFitEmpty clears it, so the next getInstance builds a new client with the
 * language setting current at that time.
 */
package com.apps.motwi.utility.networking

import com.apps.motwi.utility.SharedPreferenceManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiLogin {
    var retrofit: Retrofit? = null
    /**
     * The base URL comes from the motwi.api.url system property, or the built-in default when that
     * property is not set.
     */
    var BASE_URL: String = System.getProperty("motwi.api.url", "https://api.backend.example:9999/")

    fun getInstance(): SOService {
        retrofit = getApiClient()
        return retrofit!!.create(SOService::class.java)
    }

    fun getApiClient(): Retrofit {
        if (retrofit == null) {


             val builder = OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

            // The language is read once, when the client is built. Empty, null and "english" map
            // to en, "italian" maps to it, and any other value, such as "french", maps to es.
            val currentLan = SharedPreferenceManager.read("language", "")
            val  selectedLan = if(currentLan ==  ""  || currentLan ==  null)
                "en"
            else if(currentLan.equals( "english"))
                "en"
            else if(currentLan.equals( "italian"))
                "it"
            else
                "es"

            builder.interceptors().add(Interceptor { chain ->
                val request = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .addHeader("Accept-Language", selectedLan)
                    .build()

                chain.proceed(request)
            })
            return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit as Retrofit
    }

    fun makeRetroFitEmpty() {
        retrofit = null
    }
}
