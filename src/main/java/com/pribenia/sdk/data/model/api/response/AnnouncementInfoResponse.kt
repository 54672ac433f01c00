package com.pribenia.sdk.data.model.api.response

import kotlinx.serialization.Serializable

/** The newest announcement published for a game in a language. */
@Serializable
data class AnnouncementInfoResponse(
    val game_id: String,
    val title: String,
    val publish_time: Long,
)
