package com.pribenia.sdk.data.datasource.remote

/**
 * Fetches game functions from the main service and announcement info from the news service. Each
 * lambda runs per call, so the defaults build a fresh service every time.
 */
internal class PlatformRemoteDataSource(
    private val getApiService: () -> ApiService = { API.getApiService() },
    private val newsApiService: () -> NewsApiService = { API.getNewsApiService() },
) {
    suspend fun fetchGameFunctions(
        clientId: String,
    ) = getApiService().gameFunctions(clientId = clientId)

    suspend fun fetchAnnouncementInfo(
        gameId: String,
        language: Int,
    ) = newsApiService().getAnnouncementInfo(gameId, language)

}
