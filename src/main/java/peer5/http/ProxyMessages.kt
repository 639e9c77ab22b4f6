/*
 * Turns JSON strings that arrive from the proxy side into typed request, response, message, timing
 * and playlist-config objects, and sends playlist reports back out as tracked events. Every parser
 * builds a JSONObject and reads fixed keys, so a missing key or a value of the wrong JSON type
 * throws out of the parser, except in parseDelayConfig, which falls back to a default config. One
 * shared instance and one shared EventReporter live in the companion object. init passes the app
 * context to that reporter, and trackEvent and reportPlaylist both send through it.
 */
package peer5.http

import android.content.Context
import org.json.JSONObject
import dash.manifest.PlaylistManipulationConfig
import app.timing.RequestTimings
import app.timing.TimingEvent

class ProxyMessages {

    class ResponseInfo {

        var requestId = 0

        var status = 0

        var responseUrl = ""

        var headers: Map<String, String> = hashMapOf()

    }


    class MessageInfo {

        var requestId = 0

        var msg = ""

    }

    class RequestIdInfo {

        var requestId = 0

    }


    data class PlaylistData(
        val requestId: Int,
        val requestUrl: String,
        val requestHeaders: Map<String, String>,
        val responseUrl: String,
        val responseHeaders: Map<String, String>,
        val playlist: String)

    /**
     * Both values are created once per process, so every caller shares the same parser and the
     * same event reporter.
     */
    companion object {

        val instance = ProxyMessages()

        val eventTracker = EventReporter()

    }

    fun init(appContext: Context) {
        eventTracker.setContext(appContext)
    }

    fun trackEvent(eventName: String, eventValue: String) {
        // The third argument is passed as null, so only the event name and its string value are
        // sent.
        eventTracker.sendEventWithPath(eventName, eventValue, null)
    }


    fun parseRequest(requestInfoStr: String): ConnectionHandler.RequestInfo {

        val json = JSONObject(requestInfoStr)


        val url = json["url"] as String

        // The cast needs the JSON value to be an Int, so a number parsed as Long or Double here
        // throws ClassCastException instead of being converted.
        val requestId = json["requestId"] as Int

        val responseAddress = json["responseAddress"] as String

        val headersJson = json["headers"] as JSONObject

        val headers = hashMapOf<String, String>()

        // Only string header values are kept. For {"a":"b","n":5} the map gets a=b and the numeric
        // n is dropped without any error.
        for (key in headersJson.keys()) {

            val value = headersJson[key]

            if(value is String) {

                headers[key] = value

            }

        }


        val info = ConnectionHandler.RequestInfo()

        info.url = url

        info.requestId = requestId

        info.responseAddress = responseAddress

        // The parsed headers are added to the map that RequestInfo already holds, and that map is
        // not replaced.
        info.headers.putAll(headers)


        return info

    }

    fun parseRequestId(jsonStr: String): RequestIdInfo {

        val json = JSONObject(jsonStr);


        val info = RequestIdInfo()

        info.requestId = json["requestId"] as Int

        return info
    }

    fun parseMessage(requestInfoStr: String): MessageInfo {

        val json = JSONObject(requestInfoStr)


        val info = MessageInfo()

        info.requestId = json["requestId"] as Int

        info.msg = json["msg"] as String


        return info

    }



    fun parseResponse(jsonStr: String): ResponseInfo {

        val json = JSONObject(jsonStr)

        val info = ResponseInfo()

        info.requestId = json["requestId"] as Int

        info.status = json["status"] as Int

        info.responseUrl = json["responseUrl"] as String

        val headersJson = json["headers"] as JSONObject

        val headers = hashMapOf<String, String>()

        for (key in headersJson.keys()) {

            val value = headersJson[key]

            if(value is String) {

                headers[key] = value

            }

        }

        // Unlike parseRequest, this replaces the headers map outright with the filtered copy.
        info.headers = headers


        return info

    }

    fun parseEvents(jsonString: String): RequestTimings {

        val json = JSONObject(jsonString)

        // getString and getInt convert compatible values, such as a numeric string for requestId,
        // where the casts in the other parsers would throw.
        val events = TimingEvent.parse(json.getString("events"))

        val requestId = json.getInt("requestId")



        return RequestTimings(requestId, events)

    }

    fun parseDelayConfig(jsonString: String): PlaylistManipulationConfig {
        // Any failure, such as one missing key or one Int field that holds a Double, discards
        // every field and returns DEFAULT, so a partly valid config never applies.
        try {
            val json = JSONObject(jsonString)

            val delaySeconds = json.getNumber("delaySeconds")
            val hlsMaxAutomaticDelay = json.getNumber("hlsMaxAutomaticDelay")
            val shouldDelayHls = json["shouldDelayHls"] as Boolean
            val shouldDelayDash = json["shouldDelayDash"] as Boolean
            val shouldAutoDelay = json["shouldAutoDelay"] as Boolean
            val minRemainingSegments = json["minRemainingSegments"] as Int
            val hlsSegmentsAfterPrune = json["hlsSegmentsAfterPrune"] as Int
            val shouldForceDashRefresh = json["shouldForceDashRefresh"] as Boolean
            val shouldStripDashRenditions = json["shouldStripDashRenditions"] as Boolean
            val nonStrippedDashRenditionTargetHeight: Int = json["nonStrippedDashRenditionTargetHeight"] as Int

            return PlaylistManipulationConfig(
                shouldDelayHls,
                shouldDelayDash,
                shouldAutoDelay,
                delaySeconds,
                minRemainingSegments,
                hlsSegmentsAfterPrune,
                hlsMaxAutomaticDelay,
                shouldForceDashRefresh,
                shouldStripDashRenditions,
                nonStrippedDashRenditionTargetHeight
            )
        } catch (error: Throwable) {
            return PlaylistManipulationConfig.DEFAULT
        }

    }

    // Accepts both floating-point and integer JSON numbers
    fun JSONObject.getNumber(key: String): Double {
        // A value of 5 fails the Double cast and comes back as 5.0 from the Int branch, while 2.5
        // returns directly. A Long or a string value fails both casts and throws
        // ClassCastException to the caller.
        return try {
            val number = this[key] as Double
            return number
        } catch (ex: ClassCastException) {
            val number = this[key] as Int
            number.toDouble()
        }
    }

    fun reportPlaylist(playlistData: PlaylistData) {

        val json = JSONObject()

        json.put("requestId", playlistData.requestId)

        json.put("requestUrl", playlistData.requestUrl)


        // Header maps are wrapped in JSONObject so they nest as JSON objects and are not turned
        // into a single string.
        json.put("requestHeaders", JSONObject(playlistData.requestHeaders))


        json.put("responseUrl", playlistData.responseUrl)

        json.put("responseHeaders", JSONObject(playlistData.responseHeaders))

        json.put("playlist", playlistData.playlist)


        // The whole report is serialized into one string and sent as the value of a "playlist"
        // event.
        trackEvent("playlist", json.toString())

    }

}
