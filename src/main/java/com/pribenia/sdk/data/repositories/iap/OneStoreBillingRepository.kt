package com.pribenia.sdk.data.repositories.iap

object OneStoreBillingRepository
