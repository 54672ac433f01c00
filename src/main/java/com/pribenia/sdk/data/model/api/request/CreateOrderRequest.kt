/*
 * Serializable request body for creating an order; property names double as the serialized field
 * names, and channel may be left out.
 */
package com.pribenia.sdk.data.model.api.request

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderRequest(
    val game_order_id: String,
    val product_id: String,
    val transaction_id: String,
    val app_uid: String,
    val action: String,
    val channel: String = ""
)
