/*
 * Reads and writes ConfigurationResponse as a JSON object with platform, version and a nested
 * config object. The nested object is handled by the ConfigParameters adapter from the same Moshi
 * instance. Only version has a Kotlin default, so fromJson tracks just that key in a bitmask. If
 * version appeared, the constructor is called directly; otherwise the default-argument constructor
 * is looked up by reflection, cached and given the mask. config is required on both paths.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ConfigurationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigurationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "version", "config")

    /**
     * Shared by platform and version, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "platform")

    private val configParametersAdapter: JsonAdapter<ConfigParameters> = moshi.adapter(ConfigParameters::class.java,
            emptySet(), "config")

    @Volatile
    private var constructorRef: Constructor<ConfigurationResponse>? = null

    override fun fromJson(reader: JsonReader): ConfigurationResponse {
        // Only bit 1, for version, is ever cleared; platform has no default, so an absent platform
        // simply stays null.
        var mask = -1
        var platform: String? = null
        var version: String? = null
        var config: ConfigParameters? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    platform = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // A JSON null for config fails here; an absent config is caught after the loop
                    // by missingProperty.
                    config = configParametersAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("config", "config", reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffffd means version was read. Example: {"config":{"showRegistration":true}} leaves
        // the mask at -1, so the reflective path runs and version takes its default of null.
        if (mask == 0xfffffffd.toInt()) {
            return ConfigurationResponse(
                    platform = platform,
                    version = version,
                    config = config
                            ?: throw Util.missingProperty("config", "config", reader)
            )
        }
        val localConstructor: Constructor<ConfigurationResponse> = this.constructorRef ?:
                ConfigurationResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, ConfigParameters::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // The mask and a null DefaultConstructorMarker follow the three properties; config is
        // checked for absence here, just as on the direct path.
        return localConstructor.newInstance(
            platform,
            version,
            config ?: throw Util.missingProperty("config", "config", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigurationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value_.platform)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("config")
        configParametersAdapter.toJson(writer, value_.config)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ConfigurationResponse").append(')') }
}
