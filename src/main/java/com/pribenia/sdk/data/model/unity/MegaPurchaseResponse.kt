package com.pribenia.sdk.data.model.unity

import kotlinx.serialization.Serializable

/** One store purchase as the game gets it; transaction_id is the store's purchase token. */
@Serializable
data class MegaPurchaseResponse(
    val game_order_id: String,
    val product_id: String,
    val transaction_id: String,
    val channel: String,
)
