/*
 * Provides one shared ApiService, backed by Retrofit, that decodes JSON replies with Gson.
 */
package com.example.aldaysrp.data

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private const val BASE_URL = "http://api-server.example:35002/"

    /**
     * Built only on first access. BASE_URL ends in a slash so that relative paths like api/apv
     * resolve beneath it.
     */
    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
