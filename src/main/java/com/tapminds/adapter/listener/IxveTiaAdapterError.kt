/*
 * Describes one failure by a code and a message, optionally tagged with the kind of failure.
 */
package com.tapminds.adapter.listener

/**
 * A load or display failure. The three-value form keeps the kind of failure (such as
 * AD_DISPLAY_FAILED) in type and carries the network's own code and message.
 */
class IxveTiaAdapterError(val errorCode: Int, val errorMessage: String) {

    var type: IxveTiaAdapterError? = null
        private set

    constructor(type: IxveTiaAdapterError, code: Int, message: String) : this(code, message) {
        this.type = type
    }

    val message: String get() = errorMessage

    /**
     * IxveTiaAdapterError(AD_DISPLAY_FAILED, 3, "x") prints as IxveTiaAdapterError(code=3,
     * message=x, type=Ad Display Failed); without a type, the last part is left out.
     */
    override fun toString(): String =
        "IxveTiaAdapterError(code=$errorCode, message=$errorMessage" + (type?.let { ", type=${it.errorMessage}" } ?: "") + ")"

    companion object {
        val AD_DISPLAY_FAILED = IxveTiaAdapterError(-4205, "Ad Display Failed")
        val AD_NOT_READY = IxveTiaAdapterError(-5201, "Ad not ready")
    }
}
