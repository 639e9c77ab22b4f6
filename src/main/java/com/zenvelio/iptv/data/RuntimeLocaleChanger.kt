/*
 * Stores and applies the app's UI locale. changeLanguage maps a language name to a Locale and
 * saves its string form, such as "sq_AL", in prefs.locale; parseLocale reads that string back, and
 * overrideLocale or wrapContext set the result as the JVM default and apply it to Android resource
 * configurations, so a saved choice only shows once one of those runs.
 */
package com.zenvelio.iptv.data

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object RuntimeLocaleChanger {

    /**
     * Splits on underscores and keeps at most two parts: "de_DE" gives de-DE, "en" gives en, and
     * null or "" (an empty array after trailing blanks are dropped) gives Locale.ENGLISH.
     */
    fun parseLocale(locale: String?): Locale? {
        val parts = locale?.split("_")?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()

        if (parts != null) {
            if (parts.isNotEmpty()) {
                return if (parts.size == 1) Locale(parts[0]) else Locale(parts[0], parts[1])
            }
        }

        return Locale.ENGLISH
    }

    fun changeLanguage(language: String?, prefs: Prefs?) {
        // Names written in several languages map to one locale; any unmatched name, null included,
        // falls back to English, saved as "en".
        val lan = when (language) {
            "Albanian", "Shqiptare", "Albanski", "Albanisch" -> {
                Locale("sq", "AL")
            }
            "German", "Gjermanisht", "Deutsche", "Nemački" -> {
                Locale("de", "DE")
            }
            "Montenegro", "Crnogorski" -> {
                Locale("sr", "ME")
            }
            "Macedonian", "Maqedonas", "Makedonski", "Mazedonisch" -> {
                Locale("mk", "MK")
            }
            "Serbian", "Serbe", "Srpski", "Serbisch" -> {
                Locale("sr", "RS")
            }
            "Bosnian", "Boshnjak", "Bosanski", "Bosnisch" -> {
                Locale("bs", "BA")
            }
            "Croatian", "Kroate", "Hrvatski", "Kroatisch" -> {
                Locale("hr", "HR")
            }
            else -> {
                Locale.ENGLISH
            }
        }

        prefs?.locale = lan.toString()
    }

    /**
     * Changes the given context's resources in place, and the application context's too when that
     * is a different object.
     */
    fun overrideLocale(context: Context, prefs: Prefs) {
        val locale = parseLocale(prefs.locale) ?: Locale.getDefault()

        Locale.setDefault(locale)

        var configuration = Configuration()

        configuration.setLocale(locale)

        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)

        if (context != context.applicationContext) {
            context.applicationContext.resources.updateConfiguration(configuration, context.applicationContext.resources.displayMetrics)
        }
    }

    /**
     * Returns a new context carrying the locale and leaves the original untouched; a null context
     * stays null.
     */
    fun wrapContext(context: Context?, prefs: Prefs?): Context? {
        val locale = parseLocale(prefs?.locale)

        if (locale != null) {
            Locale.setDefault(locale)

            val configuration = Configuration()

            configuration.setLocale(locale)

            return context?.createConfigurationContext(configuration)
        }

        return context
    }

}
