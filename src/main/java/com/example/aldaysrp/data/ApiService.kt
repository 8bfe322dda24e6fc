/*
 * Declares the one GET call for the category list, which must run inside a coroutine.
 */
package com.example.aldaysrp.data

import retrofit2.http.GET

interface ApiService {
    @GET("api/apv")
    suspend fun getAPVCategories(): List<APVCategory>
}
