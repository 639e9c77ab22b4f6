/*
 * An Exception subclass with only a message and no added state.
 */
package com.soltetia.sdk

class RequestEnded(msg: String) : Exception(msg)
