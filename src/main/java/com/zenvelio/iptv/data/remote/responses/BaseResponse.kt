/*
 * Declares an empty open class with no state that other types can extend.
 */
package com.zenvelio.iptv.data.remote.responses

open class BaseResponse
