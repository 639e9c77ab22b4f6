/*
 * Holds a country's name, code, imsi, iso2Code and a selection flag that defaults to false.
 */
package com.zenvelio.iptv.data.remote.responses

import com.squareup.moshi.Moshi

data class Country(

        val name: String?,

        var code: String?,

        val imsi: String?,

        val isSelected: Boolean = false,

        val iso2Code: String?
    ) {

	/**
	 * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
	 */
	val adapter = Moshi.Builder().build().adapter(Any::class.java)

}
