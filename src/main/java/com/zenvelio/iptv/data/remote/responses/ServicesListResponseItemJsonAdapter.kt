/*
 * Maps ServicesListResponseItem to and from a JSON object with six keys. fromJson matches each
 * name against options, reads the value with the adapter for its type and clears that field's bit
 * in mask0. Once the object closes, a mask with all six bits cleared goes to the plain
 * constructor. Any other mask goes to the reflective constructor, which receives the mask so that
 * fields whose bits remain set take their declared defaults. toJson writes all six keys in a fixed
 * order.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServicesListResponseItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServicesListResponseItem>() {
  /**
   * The position in this list is the number selectName returns, so any reordering here must be
   * matched in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "billingAccountId",
      "packageId", "packageName", "one_time", "sub_active")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "packageId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "oneTimePackage")

  @Volatile
  private var constructorRef: Constructor<ServicesListResponseItem>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ServicesListResponseItem").append(')') }

  override fun fromJson(reader: JsonReader): ServicesListResponseItem {
    var id: Int? = null
    var billingAccountId: Int? = null
    var packageId: String? = null
    var packageName: String? = null
    // These start at false but are only read through !! on the direct path. That path runs only
    // when both keys were seen, and a JSON null for either one has already thrown.
    var oneTimePackage: Boolean? = false
    var subscriptionActive: Boolean? = false
    // Bits 0x01 through 0x20 stand for the six fields in declaration order. Example: a payload
    // with only id and sub_active gives -1 and ~0x01 and ~0x20 = 0xffffffde, so the reflective
    // path runs and the four missing fields get their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped, both name and value, so extra fields in the
      // payload are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          billingAccountId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          packageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          packageName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          oneTimePackage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oneTimePackage",
              "one_time", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          subscriptionActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionActive",
              "sub_active", reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, which means every key appeared.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters default value are present, therefore invoke the constructor directly
      return ServicesListResponseItem(
        id = id,
        billingAccountId = billingAccountId,
        packageId = packageId,
        packageName = packageName,
        oneTimePackage = oneTimePackage!!,
        subscriptionActive = subscriptionActive!!
      )
    } else {
      val localConstructor: Constructor<ServicesListResponseItem> = this.constructorRef ?:
          ServicesListResponseItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Argument order must match the parameter types given to getDeclaredConstructor, ending with
      // the mask and a null marker.
      return localConstructor.newInstance(
          id,
          billingAccountId,
          packageId,
          packageName,
          oneTimePackage,
          subscriptionActive,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServicesListResponseItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("billingAccountId")
    nullableIntAdapter.toJson(writer, value_.billingAccountId)
    writer.name("packageId")
    nullableStringAdapter.toJson(writer, value_.packageId)
    writer.name("packageName")
    nullableStringAdapter.toJson(writer, value_.packageName)
    writer.name("one_time")
    booleanAdapter.toJson(writer, value_.oneTimePackage)
    writer.name("sub_active")
    booleanAdapter.toJson(writer, value_.subscriptionActive)
    writer.endObject()
  }
}
