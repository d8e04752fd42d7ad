package com.didi.sdk.business.core.smartcall.api.model

/** A security call the server asks the driver's phone to make (DMC push 990005 body). */
data class SecurityCallEntity(
    val phoneId: String? = null,
    val phoneType: Int? = null,
    val oid: String? = null,
)
