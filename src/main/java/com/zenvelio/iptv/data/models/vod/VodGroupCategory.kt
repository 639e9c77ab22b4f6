/*
 * Links each category constant to the exact string received for it, so constant names can differ
 * from the wire text, as ACTION does from "ACTION & ADVENTURE MOVIES". Parcels and valueOf go by
 * the constant name instead, so renaming a constant changes those without touching the received
 * string.
 */
package com.zenvelio.iptv.data.models.vod

enum class VodGroupCategory(private val received: String) {
    ACTION("ACTION & ADVENTURE MOVIES"),
    ANIMATION("ANIMATION"),
    BIOGRAPHICAL("BIOGRAPHICAL MOVIES"),
    CLASSIC("CLASSIC MOVIES"),
    COMEDIES("COMEDIES"),
    CRIME("CRIME & MYSTERY MOVIES"),
    CULT("CULT MOVIES"),
    DOMESTIC_SHOWS("Domaće serije"),
    DOMESTIC("Domaći filmovi"),
    DOCUMENTARIES("DOCUMENTARIES"),
    DRAMAS("DRAMAS"),
    YU_ANIMATION("EX-YU ANIMACIJA"),
    YU_DOCUMENTARIES("EX-YU DOKUMENTARNI FILMOVI"),
    YU_MOVIES("EX-YU FILMOVI"),
    YU_SITCOMS("EX-YU SITKOMI"),
    YU_SHOWS("EX-YU TV SERIJE"),
    FAMILY("CHILDREN & FAMILY MOVIES"),
    ADULT("Filmovi za odrasle"),
    HORROR("HORROR MOVIES"),
    INDEPENDENT("INDEPENDENT MOVIES"),
    MUSICALS("MUSICALS"),
    MY_LIST("MY LIST"),
    NEW_RELEASES("NEW RELEASES"),
    RECOMMENDED("RECOMMENDED FOR YOU"),
    REALITY("REALITY TV"),
    ROMANTIC("ROMANTIC MOVIES"),
    SCI_FI("SCI-FI & FANTASY MOVIES"),
    FOREIGN_SHOWS("Strane serije"),
    FOREIGN("Strani filmovi"),
    SITCOM("SITCOM"),
    SPORTS("SPORTS MOVIES"),
    TV_DRAMA("TV DRAMA"),
    THRILLERS("THRILLERS"),
    WAR("WAR MOVIES"),
    WESTERNS("WESTERNS"),
    WORLD_CINEMA("WORLD CINEMA"),
    FAVORITES("Favorites");

    /**
     * Returns the received string. Every constant has one, so the result is never null despite the
     * nullable type.
     */
    fun toReceivedString(): String? = received

    companion object {
        /**
         * Exact, case-sensitive match: "COMEDIES" gives COMEDIES, while "comedies", null or an
         * unknown string give null.
         */
        fun fromReceivedString(value: String?): VodGroupCategory? = values().firstOrNull { it.received == value }
    }
}
