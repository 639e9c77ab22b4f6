/*
 * Maps the region numbers received from the server to named regions, each with a display label.
 */
package com.zenvelio.iptv.data.remote.responses

enum class RegionCode(val code: Int, val region: String) {
  EUROPE(0, "Europe"),
  CANADA(1, "Canada"),
  USA(2, "USA"),
  AUSTRALIA(3, "Australia");

  companion object {
    fun fromCode(code: Int): RegionCode? {
      for (value in values()) {
        if (value.code == code) {
          return value
        }
      }
      // Any code outside 0 to 3 yields null, so callers must handle an unknown region.
      return null
    }
  }
}
