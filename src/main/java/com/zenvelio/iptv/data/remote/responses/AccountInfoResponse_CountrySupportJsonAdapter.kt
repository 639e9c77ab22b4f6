/*
 * Reads and writes AccountInfoResponse.CountrySupport as a JSON object with the keys icon, name
 * and numbers, using one Moshi adapter per property. Only numbers is required: a JSON null for it
 * fails during the key loop, and an absent key fails when the object is built.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AccountInfoResponse_CountrySupportJsonAdapter(moshi: Moshi) : JsonAdapter<AccountInfoResponse.CountrySupport>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "name", "numbers")

    private val iconAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The property is numbersList but the JSON key is numbers. The errors below name both, so a
     * failure can be traced from either side.
     */
    private val numbersListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "numbersList")

    override fun toString(): String = "GeneratedJsonAdapter(AccountInfoResponse.CountrySupport)"

    override fun fromJson(reader: JsonReader): AccountInfoResponse.CountrySupport {
        var icon: String? = null
        var name: String? = null
        var numbersList: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = iconAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                // An explicit null fails here at once, before any later keys are read. For
                // example, {"numbers": null} throws from this branch, while {} gets through the
                // loop and throws at construction.
                2 -> numbersList = numbersListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("numbersList", "numbers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountInfoResponse.CountrySupport(
            icon = icon,
            name = name,
            numbersList = numbersList ?: throw Util.missingProperty("numbersList", "numbers", reader)
        )
    }

    /**
     * numbers is written under its JSON key rather than the property name, so the output reads
     * back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: AccountInfoResponse.CountrySupport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("numbers")
        numbersListAdapter.toJson(writer, value_.numbersList)
        writer.endObject()
    }
}
