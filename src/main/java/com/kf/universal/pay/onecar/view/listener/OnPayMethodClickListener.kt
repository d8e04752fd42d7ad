package com.kf.universal.pay.onecar.view.listener

/** Base of the pay-method list's click callbacks. */
interface OnPayMethodClickListener
