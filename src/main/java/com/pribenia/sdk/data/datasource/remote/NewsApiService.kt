/*
 * Declares the announcement endpoint on the publish host. The two arguments go out as the game_id
 * and language query parameters, and the Response comes back unconverted.
 */
package com.pribenia.sdk.data.datasource.remote

import com.pribenia.sdk.data.model.api.ApiResponse
import com.pribenia.sdk.data.model.api.response.AnnouncementInfoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface NewsApiService {
    companion object {
        const val version = "v1"
    }

    @GET("/$version/gamedata/news/publish-time")
    suspend fun getAnnouncementInfo(
        @Query("game_id") gameId: String,
        @Query("language") language: Int,
    ): Response<ApiResponse<AnnouncementInfoResponse>>
}
