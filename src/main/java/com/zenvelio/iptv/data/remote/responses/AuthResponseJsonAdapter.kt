/*
 * Reads and writes AuthResponse, whose four properties are all optional. Any JSON object decodes:
 * unknown keys are skipped and missing ones are left null. account and error are decoded by the
 * adapters Moshi resolves for their types.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sid", "sid_name", "account", "error")

    private val sidAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sid")

    private val sidNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sidName")

    private val accountAdapter: JsonAdapter<ActiveBillingResponseItem?> =
        moshi.adapter(ActiveBillingResponseItem::class.java, emptySet(), "account")

    private val errorAdapter: JsonAdapter<Error?> =
        moshi.adapter(Error::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(AuthResponse)"

    /**
     * A reply may carry a session and an error together, or neither. This method keeps whatever is
     * present and does not choose between them.
     */
    override fun fromJson(reader: JsonReader): AuthResponse {
        var sid: String? = null
        var sidName: String? = null
        var account: ActiveBillingResponseItem? = null
        var error: Error? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sid = sidAdapter.fromJson(reader)
                1 -> sidName = sidNameAdapter.fromJson(reader)
                2 -> account = accountAdapter.fromJson(reader)
                3 -> error = errorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped too, so the reader moves past the whole unknown entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthResponse(
            sid = sid,
            sidName = sidName,
            account = account,
            error = error
        )
    }

    /**
     * Writes sid, sid_name, account and error in that order, with the nested objects written by
     * their own adapters.
     */
    override fun toJson(writer: JsonWriter, value_: AuthResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sid")
        sidAdapter.toJson(writer, value_.sid)
        writer.name("sid_name")
        sidNameAdapter.toJson(writer, value_.sidName)
        writer.name("account")
        accountAdapter.toJson(writer, value_.account)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
