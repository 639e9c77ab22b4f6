/*
 * Reads and writes InfoFullResponse. account_info is the one required key, while default_acl and
 * my_infoplay are optional. Nested objects are decoded by the adapters Moshi resolves for their
 * classes, so the whole AccountInfoResponse, with its lists and payment, is read within this one
 * pass.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoFullResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InfoFullResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account_info", "default_acl", "my_infoplay")

    /**
     * The adapter is requested as nullable so that a JSON null for account_info can be caught and
     * reported with both its property and JSON names.
     */
    private val accountInfoAdapter: JsonAdapter<AccountInfoResponse?> =
        moshi.adapter(AccountInfoResponse::class.java, emptySet(), "accountInfo")

    private val defaultAclAdapter: JsonAdapter<InfoFullResponse.DefaultAcl?> =
        moshi.adapter(InfoFullResponse.DefaultAcl::class.java, emptySet(), "defaultAcl")

    private val myInfoplayAdapter: JsonAdapter<InfoFullResponse.MyInfoplay?> =
        moshi.adapter(InfoFullResponse.MyInfoplay::class.java, emptySet(), "myInfoplay")

    override fun toString(): String = "GeneratedJsonAdapter(InfoFullResponse)"

    override fun fromJson(reader: JsonReader): InfoFullResponse {
        var accountInfo: AccountInfoResponse? = null
        var defaultAcl: InfoFullResponse.DefaultAcl? = null
        var myInfoplay: InfoFullResponse.MyInfoplay? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"account_info": null} throws here, and {} passes the loop but
                // throws at construction. {"account_info": {}} succeeds, because every
                // AccountInfoResponse field is optional.
                0 -> accountInfo = accountInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountInfo", "account_info", reader)
                1 -> defaultAcl = defaultAclAdapter.fromJson(reader)
                2 -> myInfoplay = myInfoplayAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InfoFullResponse(
            accountInfo = accountInfo ?: throw Util.missingProperty("accountInfo", "account_info", reader),
            defaultAcl = defaultAcl,
            myInfoplay = myInfoplay
        )
    }

    /**
     * A null value is refused. The three keys are then written, with each nested object going
     * through its own adapter.
     */
    override fun toJson(writer: JsonWriter, value_: InfoFullResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_info")
        accountInfoAdapter.toJson(writer, value_.accountInfo)
        writer.name("default_acl")
        defaultAclAdapter.toJson(writer, value_.defaultAcl)
        writer.name("my_infoplay")
        myInfoplayAdapter.toJson(writer, value_.myInfoplay)
        writer.endObject()
    }
}
