package com.soltetia.sdk

/**
 * What ErrorReporter sends: the SDK's message, with the original error as its cause.
 */
class SDKError(message: String, cause: Throwable) : Exception(message, cause)
