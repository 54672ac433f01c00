/*
 * Holds a file-private, lazily initialised reference to the OneStoreBillingRepository object.
 */
package com.pribenia.sdk.domain.usecases.iap

import com.pribenia.sdk.data.repositories.iap.OneStoreBillingRepository

private val oneStoreBillRepository: OneStoreBillingRepository by lazy { OneStoreBillingRepository }
