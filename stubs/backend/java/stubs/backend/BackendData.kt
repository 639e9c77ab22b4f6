// Stand-in data set for BackendStub: the users, packages, channels, EPG templates, VOD, radio,
// countries and adverts that the replacement of the app's servers serves. Invented sample data.
package stubs.backend

class StubPackage(val id: Int, val name: String, val price: String, val durationDays: Int, val description: String)

class StubUser(
    val username: String,
    var password: String,
    val phone: String,
    val packages: Set<Int>,
    val partnerId: Int?,
    val fullName: String,
    val email: String,
    var expire: String,
)

class StubChannel(val id: Int, val groupId: Int, val number: Int, val name: String, val packageId: Int, val epg: List<Pair<String, Int>>)

class StubChannelGroup(val id: Int, val name: String, val nameSr: String, val adult: Boolean)

class StubMovie(val id: Int, val groupId: Int, val name: String, val year: Int, val rating: String, val minutes: Int, val packageId: Int, val description: String)

class StubEpisode(val id: Int, val number: Int, val name: String, val minutes: Int)

class StubSeason(val id: Int, val number: Int, val episodes: List<StubEpisode>)

class StubShow(val id: Int, val groupId: Int, val name: String, val year: Int, val rating: String, val packageId: Int, val description: String, val seasons: List<StubSeason>)

/** name is one of the group names the app knows; contentType "movies" or "tv_shows". */
class StubVodGroup(val id: Int, val name: String, val adult: Boolean, val contentType: String)

class StubRadio(val id: Int, val groupId: Int, val name: String)

class StubRadioGroup(val id: Int, val name: String)

/** code is the dialling code, which the app also puts before a typed number. */
class StubCountry(val name: String, val code: String, val iso2Code: String)

class StubAdvert(val id: Int, val row: String, val name: String, val desc: String, val action: Int, val link: String)

object BackendData {
    val packages = listOf(
        StubPackage(1, "Basic", "9.99", 30, "News, kids and sport channels"),
        StubPackage(2, "Premium", "19.99", 30, "Basic plus film channels and the video club"),
        StubPackage(3, "Adult", "4.99", 30, "Adult channels"),
    )

    /** Fresh users for each stand-in, as passwords and expiry change. */
    fun users() = listOf(
        StubUser("ana", "ana123", "38761100200", setOf(1), null, "Ana Kovač", "ana@example.org", "2030-01-31"),
        StubUser("marko", "marko456", "38163300400", setOf(1, 2, 3), 1, "Marko Petrović", "marko@example.org", "2030-06-30"),
        StubUser("ivan", "ivan789", "38267500600", setOf(), 5, "Ivan Horvat", "ivan@example.org", "2020-01-31"),
    )

    val channelGroups = listOf(
        StubChannelGroup(1, "News", "Informativni", false),
        StubChannelGroup(2, "Sport", "Sport", false),
        StubChannelGroup(3, "Film", "Film", false),
        StubChannelGroup(4, "Adult", "Za odrasle", true),
    )

    private val newsDay = listOf("Morning News" to 120, "Weather" to 30, "World Report" to 90, "Business Hour" to 60, "Evening News" to 60, "Talk Show" to 120)
    private val sportDay = listOf("Football Live" to 120, "Match Review" to 60, "Tennis Open" to 180, "Basketball Tonight" to 120, "Sport News" to 30)
    private val filmDay = listOf("Classic Cinema" to 120, "Comedy Hour" to 90, "Documentary" to 60, "Blockbuster" to 150, "Late Night Thriller" to 120)

    val channels = listOf(
        StubChannel(101, 1, 1, "City News 24", 1, newsDay),
        StubChannel(102, 1, 2, "World Info", 1, newsDay.reversed()),
        StubChannel(201, 2, 3, "Sport One", 1, sportDay),
        StubChannel(202, 2, 4, "Sport Plus", 2, sportDay.reversed()),
        StubChannel(301, 3, 5, "Cinema Gold", 2, filmDay),
        StubChannel(302, 3, 6, "Kids Fun", 1, listOf("Cartoons" to 60, "Puppet Theatre" to 30, "Animal World" to 45)),
        StubChannel(401, 4, 7, "Night Club TV", 3, listOf("Night Show" to 90)),
    )

    val vodGroups = listOf(
        StubVodGroup(1, "Domaći filmovi", false, "movies"),
        StubVodGroup(2, "Strani filmovi", false, "movies"),
        StubVodGroup(3, "Domaće serije", false, "tv_shows"),
        StubVodGroup(4, "Strane serije", false, "tv_shows"),
        StubVodGroup(5, "Filmovi za odrasle", true, "movies"),
    )

    val movies = listOf(
        StubMovie(1001, 1, "The River Town", 2019, "7.2", 104, 2, "A family returns to the town where it all began."),
        StubMovie(1002, 1, "Summer on the Coast", 2021, "6.4", 95, 2, "Three friends and one rented boat."),
        StubMovie(1003, 2, "Distant Signal", 2018, "7.8", 121, 2, "A radio astronomer hears an answer."),
        StubMovie(1004, 2, "The Last Train", 2016, "6.9", 99, 1, "A night journey nobody planned."),
        StubMovie(1005, 5, "Midnight Lounge", 2015, "5.1", 80, 3, "For adults only."),
    )

    val shows = listOf(
        StubShow(
            2001, 3, "Village Doctors", 2020, "8.1", 2, "Life in a small practice.",
            listOf(
                StubSeason(2101, 1, listOf(StubEpisode(2111, 1, "New Arrival", 45), StubEpisode(2112, 2, "Night Call", 46))),
                StubSeason(2102, 2, listOf(StubEpisode(2121, 1, "Winter", 44), StubEpisode(2122, 2, "Flood", 47), StubEpisode(2123, 3, "Farewell", 50))),
            )
        ),
        StubShow(
            2002, 4, "Harbour Detectives", 2017, "7.5", 2, "Cases from a busy port.",
            listOf(StubSeason(2201, 1, listOf(StubEpisode(2211, 1, "Fog", 52), StubEpisode(2212, 2, "Cargo", 51))))
        ),
    )

    val radioGroups = listOf(StubRadioGroup(1, "Music"), StubRadioGroup(2, "Talk"))

    val radios = listOf(
        StubRadio(501, 1, "Radio Melody"),
        StubRadio(502, 1, "Rock FM"),
        StubRadio(503, 2, "Radio Talk 1"),
    )

    val countries = listOf(
        StubCountry("Bosnia and Herzegovina", "387", "BA"),
        StubCountry("Serbia", "381", "RS"),
        StubCountry("Montenegro", "382", "ME"),
        StubCountry("North Macedonia", "389", "MK"),
    )

    val adverts = listOf(
        StubAdvert(1, "Highlights", "Football Live tonight", "Watch the derby on Sport One", 1, "101"),
        StubAdvert(2, "Highlights", "New in the video club", "Distant Signal is here", 3, "1003"),
        StubAdvert(3, "Offers", "Premium for less", "Upgrade in your account", 4, ""),
    )

    /** Support contacts shown by the app's contact screen, per country. */
    val support = listOf(
        Triple("Bosnia and Herzegovina", "BA", listOf("+387 33 000 111")),
        Triple("Serbia", "RS", listOf("+381 11 000 222", "+381 11 000 223")),
    )
}
