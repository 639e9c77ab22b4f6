/*
 * Converts AccountInfoResponse to and from a JSON object, passing each of its seven properties to
 * an adapter fetched once from the Moshi instance given to the constructor. Reading walks the
 * object's keys, matches each one against the options table by index and stores the decoded value
 * in a local. The response is built only after the closing brace. Writing emits the same seven
 * keys in the same order. No property is required, so an empty object yields a response with every
 * field null.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AccountInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountInfoResponse>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson rely on
     * those positions. Inserting a name in the middle would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("login", "region", "email", "countries", "payment", "packages", "advertisements")

    private val loginAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "login")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null for region leaves it null.
     */
    private val regionAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "region")

    private val emailAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * The element type travels in a parameterized type, so each list entry is decoded by whatever
     * adapter Moshi holds for CountrySupport.
     */
    private val countriesAdapter: JsonAdapter<List<AccountInfoResponse.CountrySupport>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AccountInfoResponse.CountrySupport::class.java), emptySet(), "countries")

    private val paymentAdapter: JsonAdapter<InfoFullResponse.Payment?> =
        moshi.adapter(InfoFullResponse.Payment::class.java, emptySet(), "payment")

    private val packagesAdapter: JsonAdapter<List<InfoFullResponse.Package>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, InfoFullResponse.Package::class.java), emptySet(), "packages")

    private val advertisementsAdapter: JsonAdapter<List<Advert>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Advert::class.java), emptySet(), "advertisements")

    override fun toString(): String = "GeneratedJsonAdapter(AccountInfoResponse)"

    override fun fromJson(reader: JsonReader): AccountInfoResponse {
        // Locals start null and each match overwrites its local. A key that appears twice keeps
        // its later value, and a missing key stays null.
        var login: String? = null
        var region: Int? = null
        var email: String? = null
        var countries: List<AccountInfoResponse.CountrySupport>? = null
        var payment: InfoFullResponse.Payment? = null
        var packages: List<InfoFullResponse.Package>? = null
        var advertisements: List<Advert>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> login = loginAdapter.fromJson(reader)
                1 -> region = regionAdapter.fromJson(reader)
                2 -> email = emailAdapter.fromJson(reader)
                3 -> countries = countriesAdapter.fromJson(reader)
                4 -> payment = paymentAdapter.fromJson(reader)
                5 -> packages = packagesAdapter.fromJson(reader)
                6 -> advertisements = advertisementsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be consumed as well, or the next hasNext and selectName
                    // would land on it instead of the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountInfoResponse(
            login = login,
            region = region,
            email = email,
            countries = countries,
            payment = payment,
            packages = packages,
            advertisements = advertisements
        )
    }

    /**
     * A null value is rejected up front. Every property, null or not, is then handed to its field
     * adapter under its JSON key.
     */
    override fun toJson(writer: JsonWriter, value_: AccountInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("login")
        loginAdapter.toJson(writer, value_.login)
        writer.name("region")
        regionAdapter.toJson(writer, value_.region)
        writer.name("email")
        emailAdapter.toJson(writer, value_.email)
        writer.name("countries")
        countriesAdapter.toJson(writer, value_.countries)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("packages")
        packagesAdapter.toJson(writer, value_.packages)
        writer.name("advertisements")
        advertisementsAdapter.toJson(writer, value_.advertisements)
        writer.endObject()
    }
}
