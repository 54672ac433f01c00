package com.pribenia.sdk.data.datasource.remote

/** Recharge service on Config.apiConfig.recharge_host; this part of the SDK calls none of it. */
internal interface RechargeApiService
