package com.didi.sdk.foundation.push.didi.listener.base

/** SPI type of the push listeners that DiPushCenter adds at start (each is an AbsPushRcvDataListener). */
interface DiPushListener
