/*
 * Product details handed to the game, one entry per product the store returned, with the price as
 * the store's text.
 */
package com.pribenia.sdk.data.model.unity

import kotlinx.serialization.Serializable

@Serializable
data class MegaProductInfosResponse(
    val products: List<MegaProductInfo>,
)

@Serializable
data class MegaProductInfo(
    val product_id: String,
    val title: String,
    val price: String,
)
