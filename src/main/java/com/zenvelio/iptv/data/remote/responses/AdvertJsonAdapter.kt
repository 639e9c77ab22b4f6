/*
 * Decodes and encodes Advert as a JSON object of thirteen keys, each handled by an adapter fetched
 * once from the Moshi instance at construction. fromJson scans the object's keys and assigns each
 * recognised value to a nullable local. After the closing brace it builds the Advert, failing if
 * mbrowser, action or url was never set. Unknown keys are skipped, so extra server fields do not
 * stop parsing. toJson writes all thirteen keys in the options order.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdvertJsonAdapter(moshi: Moshi) : JsonAdapter<Advert>() {
    /**
     * The when branches 0 to 12 in fromJson depend on these positions, so this list and those
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("advert_id", "name", "desc", "image_small", "image_big", "mcontent_url", "mimage", "mbrowser", "phone", "address", "commercial_links", "action", "url")

    private val advertIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "advertId")

    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val descAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val imageSmallAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageSmall")

    private val imageBigAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageBig")

    private val mcontent_urlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mcontent_url")

    private val mimageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mimage")

    /**
     * A boxed adapter is used even though mbrowser is a non-null Int. This way a JSON null comes
     * back as null and can be reported through Util.unexpectedNull with the property name.
     */
    private val mbrowserAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "mbrowser")

    private val phoneAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    private val addressAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")

    private val commercialLinksListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "commercialLinksList")

    /**
     * This adapter is whatever the Moshi instance resolves for AdvertAction. If
     * AdvertAction.Adapter is registered, action is read from an Int.
     */
    private val actionAdapter: JsonAdapter<AdvertAction?> =
        moshi.adapter(AdvertAction::class.java, emptySet(), "action")

    private val urlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(Advert)"

    override fun fromJson(reader: JsonReader): Advert {
        // All locals start null, including those for the three required properties, so a missing
        // value stays detectable until construction.
        var advertId: Int? = null
        var name: String? = null
        var desc: String? = null
        var imageSmall: String? = null
        var imageBig: String? = null
        var mcontent_url: String? = null
        var mimage: String? = null
        var mbrowser: Int? = null
        var phone: String? = null
        var address: String? = null
        var commercialLinksList: List<String>? = null
        var action: AdvertAction? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> advertId = advertIdAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> desc = descAdapter.fromJson(reader)
                3 -> imageSmall = imageSmallAdapter.fromJson(reader)
                4 -> imageBig = imageBigAdapter.fromJson(reader)
                5 -> mcontent_url = mcontent_urlAdapter.fromJson(reader)
                6 -> mimage = mimageAdapter.fromJson(reader)
                // For mbrowser, action and url, a JSON null fails as soon as it is read. For
                // example, "mbrowser": null throws here, naming mbrowser as both property and JSON
                // key.
                7 -> mbrowser = mbrowserAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mbrowser", "mbrowser", reader)
                8 -> phone = phoneAdapter.fromJson(reader)
                9 -> address = addressAdapter.fromJson(reader)
                // commercial_links is optional: a null or absent value leaves the list null, while
                // an empty array gives an empty list.
                10 -> commercialLinksList = commercialLinksListAdapter.fromJson(reader)
                11 -> action = actionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                12 -> url = urlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name, so the loop resumes at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order. When several are missing, the error names
        // mbrowser first, then action, then url.
        return Advert(
            advertId = advertId,
            name = name,
            desc = desc,
            imageSmall = imageSmall,
            imageBig = imageBig,
            mcontent_url = mcontent_url,
            mimage = mimage,
            mbrowser = mbrowser ?: throw Util.missingProperty("mbrowser", "mbrowser", reader),
            phone = phone,
            address = address,
            commercialLinksList = commercialLinksList,
            action = action ?: throw Util.missingProperty("action", "action", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * A null Advert is refused. Each property, including null optional ones, is then passed to its
     * adapter under its JSON key.
     */
    override fun toJson(writer: JsonWriter, value_: Advert?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("advert_id")
        advertIdAdapter.toJson(writer, value_.advertId)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("desc")
        descAdapter.toJson(writer, value_.desc)
        writer.name("image_small")
        imageSmallAdapter.toJson(writer, value_.imageSmall)
        writer.name("image_big")
        imageBigAdapter.toJson(writer, value_.imageBig)
        writer.name("mcontent_url")
        mcontent_urlAdapter.toJson(writer, value_.mcontent_url)
        writer.name("mimage")
        mimageAdapter.toJson(writer, value_.mimage)
        writer.name("mbrowser")
        mbrowserAdapter.toJson(writer, value_.mbrowser)
        writer.name("phone")
        phoneAdapter.toJson(writer, value_.phone)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("commercial_links")
        commercialLinksListAdapter.toJson(writer, value_.commercialLinksList)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
