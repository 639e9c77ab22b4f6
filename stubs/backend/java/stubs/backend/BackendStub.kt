// Stand-in for the app's servers (main API under api/, EPG under epg/, sign-up under reg/, push
// tokens under push/), which cannot be reached here. It serves on 127.0.0.1 the calls the app's
// Retrofit services make, computed from the request and the small data set in BackendData, plus an
// HLS stream of silent MP3 segments under hls/ (a movie's or an episode's as long as its minutes)
// and a silent MP3 per radio station under radio/. Sign-in, billing and adverts are kept plain;
// billing stays unpaid unless a test sets billingPaid.
package stubs.backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BackendStub {
    private val server = MockWebServer()
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private val random = SecureRandom()

    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"

    @Volatile
    var billingPaid: Boolean = false

    private class Session(val sid: String, val user: StubUser) {
        @Volatile var replaced = false
    }

    private val users = BackendData.users()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val otps = ConcurrentHashMap<String, String>()
    private val pushTokens = ConcurrentHashMap.newKeySet<String>()

    fun otpFor(phone: String): String? = otps[normalPhone(phone)]

    fun start(port: Int = 0): BackendStub {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                route(Call(request))
            } catch (e: Exception) {
                error(500, ERR_UNKNOWN, "stub failure: ${e.message}")
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    /** A player of the app may still hold a connection; its socket is closed already, so that wait isn't needed. */
    fun shutdown() = try {
        server.shutdown()
    } catch (e: java.io.IOException) {
    }

    /** The request with its parameters from query, form or JSON body, looked up by name. */
    private inner class Call(val request: RecordedRequest) {
        val method: String = request.method ?: "GET"
        val path: String = request.requestUrl?.encodedPath?.removePrefix("/") ?: ""
        val body: String = request.body.readUtf8()
        private val query = request.requestUrl?.let { u -> u.queryParameterNames.associateWith { u.queryParameter(it) } } ?: emptyMap()
        private val bodyParams: Map<String, Any?> = when {
            body.trimStart().startsWith("{") -> (json.fromJson(body) as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value } ?: emptyMap()
            body.contains("=") -> body.split("&").filter { it.isNotEmpty() }.associate {
                val kv = it.split("=", limit = 2)
                URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            else -> emptyMap()
        }

        fun p(vararg names: String): String? {
            for (n in names) {
                query[n]?.let { return it }
                bodyParams[n]?.let { v -> return if (v is Double && v == Math.floor(v)) v.toLong().toString() else v.toString() }
            }
            return null
        }

        fun int(vararg names: String): Int? = p(*names)?.toDoubleOrNull()?.toInt()
    }

    private fun route(c: Call): MockResponse {
        val p = c.path
        return when {
            p.startsWith("hls/") -> hls(c, p.removePrefix("hls/"))
            p.startsWith("radio/") && p.endsWith(".mp3") -> audio(RADIO_SECONDS)
            p.startsWith("img/") -> MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(PIXEL))
            p.startsWith("selfcare/") -> MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>Account of ${p.substringAfterLast('/')}</body></html>")
            p.startsWith("push/") -> push(c, p.removePrefix("push/"))
            p.startsWith("reg/") -> reg(c, p.removePrefix("reg/"))
            p.startsWith("epg/") -> epg(c, p.removePrefix("epg/"))
            p.startsWith("api/") -> api(c, p.removePrefix("api/"))
            else -> notFound(c)
        }
    }

    private fun notFound(c: Call) = error(404, ERR_NOT_FOUND, "no such call: ${c.method} /${c.path}")

    // ---- answers ----

    private fun ok(body: Any?, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.toJson(body))

    private fun errorBody(code: Int, message: String) =
        mapOf("error" to mapOf("message_code" to code, "servertime" to System.currentTimeMillis() / 1000, "message" to message))

    private fun error(http: Int, code: Int, message: String) = ok(errorBody(code, message), http)

    /** The session named by the request's token, or the error answer for a missing, unknown or replaced one. */
    private fun session(c: Call): Pair<Session?, MockResponse?> {
        val sid = c.p("token") ?: return null to error(401, ERR_ACCESS_DENIED, "Access denied")
        val s = sessions[sid] ?: return null to error(401, ERR_SESSION_EXPIRED, "Session expired")
        if (s.replaced) return null to error(401, ERR_OTHER_DEVICE, "Logged in on another device")
        return s to null
    }

    private inline fun withSession(c: Call, block: (Session) -> MockResponse): MockResponse {
        val (s, err) = session(c)
        return err ?: block(s!!)
    }

    private fun normalPhone(phone: String) = phone.filter { it.isDigit() }.removePrefix("00")

    private fun userByPhone(phone: String?): StubUser? {
        val n = normalPhone(phone ?: return null).trimStart('0')
        if (n.length < 6) return null
        return (users + registered.values).firstOrNull { it.phone.endsWith(n) }
    }

    private fun newOtp(phone: String): String {
        val code = (100000 + random.nextInt(900000)).toString()
        otps[normalPhone(phone)] = code
        return code
    }

    private fun takeOtp(phone: String?, otp: String?): Boolean {
        val key = normalPhone(phone ?: return false)
        return otp != null && otps[key] == otp && otps.remove(key) != null
    }

    // ---- push server ----

    private fun push(c: Call, p: String): MockResponse = when {
        p == "deviceToken" && c.method == "POST" -> {
            val token = c.p("token") ?: return error(400, ERR_REQUEST, "token missing")
            pushTokens += token
            MockResponse().setResponseCode(201)
        }
        p == "deviceToken" && c.method == "DELETE" ->
            if (pushTokens.remove(c.p("token"))) MockResponse().setResponseCode(204)
            else error(404, ERR_NOT_FOUND, "unknown token")
        p == "configuration/getConfig" -> {
            val platform = c.p("platform") ?: ""
            val version = c.p("version") ?: ""
            ok(mapOf("platform" to platform, "version" to version, "config" to mapOf("showRegistration" to (platform == "android"))))
        }
        else -> notFound(c)
    }

    // ---- sign-up server ----

    private val registered = ConcurrentHashMap<String, StubUser>()

    private fun signUpMessage(en: String, sr: String) = mapOf("message" to mapOf("sr" to sr, "en" to en), "msg" to mapOf("sr" to sr, "en" to en))

    private fun reg(c: Call, p: String): MockResponse = when (p) {
        "signup" -> {
            val phone = normalPhone(c.p("MSISDN") ?: "")
            when {
                phone.length < 8 -> ok(signUpMessage("Invalid phone number", "Neispravan broj telefona"), 400)
                userByPhone(phone) != null ->
                    ok(signUpMessage("Number already registered", "Broj je već registrovan"), 409)
                else -> {
                    newOtp(phone)
                    ok(signUpMessage("Code sent by SMS", "Kod je poslat SMS-om"))
                }
            }
        }
        "verify" -> {
            val phone = normalPhone(c.p("MSISDN") ?: "")
            if (!takeOtp(phone, c.p("code"))) ok(signUpMessage("Wrong code", "Pogrešan kod"), 400)
            else {
                val user = StubUser(phone, c.p("code")!!, phone, setOf(1), null, "", "", LocalDate.now(ZONE).plusDays(7).toString())
                registered[phone] = user
                ok(mapOf("username" to user.username, "newuser" to 1))
            }
        }
        else -> notFound(c)
    }

    private fun findUser(username: String?): StubUser? =
        users.firstOrNull { it.username == username } ?: registered[username]
            // the app also signs in with the phone number ("00…"), e.g. right after a password change
            ?: username?.takeIf { u -> u.isNotEmpty() && u.all { it.isDigit() || it == '+' } }?.let { userByPhone(it) }

    // ---- EPG server ----

    private fun epg(c: Call, p: String): MockResponse = when (p) {
        "channel" -> {
            val ch = BackendData.channels.firstOrNull { it.id == c.int("channel_id") }
                ?: return error(404, ERR_NOT_FOUND, "Unknown channel ${c.p("channel_id")}")
            val today = LocalDate.now(ZONE)
            val days = if (c.p("full") == "true") (-CATCHUP_DAYS..2L) else (0L..0L)
            ok(mapOf(ch.id.toString() to mapOf("channel_id" to ch.id, "channel_name" to ch.name,
                "programme" to days.flatMap { schedule(ch, today.plusDays(it)) }.map { programme(ch, it) })))
        }
        "promo" -> {
            // programmes starting between from and to (at most the last 6 hours of that range); film channels give MOVIE items
            val to = c.p("to")?.let { ZonedDateTime.of(java.time.LocalDateTime.parse(it, STAMP), ZONE) } ?: return error(400, ERR_REQUEST, "to missing")
            val from = c.p("from")?.let { ZonedDateTime.of(java.time.LocalDateTime.parse(it, STAMP), ZONE) }?.takeIf { it.isAfter(to.minusHours(6)) } ?: to.minusHours(6)
            ok(BackendData.channels.filter { !BackendData.channelGroups.first { g -> g.id == it.groupId }.adult }.flatMap { ch ->
                (from.toLocalDate().toEpochDay()..to.toLocalDate().toEpochDay()).flatMap { schedule(ch, LocalDate.ofEpochDay(it)) }
                    .filter { !it.start.isBefore(from) && !it.start.isAfter(to) }
                    .map { programme(ch, it) + ("home_group" to if (ch.groupId == 3) "MOVIE" else "SHOW") }
            })
        }
        else -> notFound(c)
    }

    private class Slot(val title: String, val start: ZonedDateTime, val stop: ZonedDateTime)

    /** The day's programmes of a channel: its template, rotated by the day, from midnight to midnight. */
    private fun schedule(ch: StubChannel, day: LocalDate): List<Slot> {
        val out = ArrayList<Slot>()
        val end = day.plusDays(1).atStartOfDay(ZONE)
        var t = day.atStartOfDay(ZONE)
        var i = (day.dayOfYear + ch.id) % ch.epg.size
        while (t.isBefore(end)) {
            val (title, minutes) = ch.epg[i++ % ch.epg.size]
            val stop = t.plusMinutes(minutes.toLong()).let { if (it.isAfter(end)) end else it }
            out += Slot(title, t, stop)
            t = stop
        }
        return out
    }

    private fun programme(ch: StubChannel, s: Slot) = mapOf(
        "id" to ch.id * 100_000_000L + s.start.toEpochSecond() / 60, "content_id" to (s.title.hashCode().toLong() and 0xffffffL),
        "title" to s.title, "start" to STAMP.format(s.start), "stop" to STAMP.format(s.stop),
        "desc" to "${s.title} on ${ch.name}", "channel_name" to ch.name, "channel_id" to ch.id,
        "image" to "${baseUrl}img/epg/${ch.id}.png", "image_big" to "${baseUrl}img/epg/${ch.id}_big.png",
    )

    // ---- main API ----

    private fun api(c: Call, p: String): MockResponse = when (p) {
        "login" -> login(c)
        "logout" -> withSession(c) { s -> sessions.remove(s.sid); ok(mapOf("success" to true)) }
        "countries" -> if (c.p("locale").isNullOrBlank()) error(400, ERR_REQUEST, "locale missing")
            else ok(BackendData.countries.map { mapOf("name" to it.name, "code" to it.code, "imsi" to it.code, "iso2Code" to it.iso2Code) })
        "info" -> withSession(c) { s -> ok(info(s.user)) }
        "selfcare" -> withSession(c) { s -> ok(mapOf("selfcare_portal_url" to "${baseUrl}selfcare/${c.p("locale") ?: "en"}/${s.user.username}")) }
        "adverts" -> withSession(c) { ok(adverts()) }
        "billing/packages" -> withSession(c) { s -> ok(billingPackages(s.user)) }
        "billing/accounts" -> withSession(c) { s -> ok(billingAccounts(s.user)) }
        "billing/services" -> withSession(c) { s -> ok(billingServices(s.user)) }
        "billing/postpaid/activate", "billing/prepaid/activate" -> withSession(c) { s -> ok(activate(s.user, c.int("package_id", "service_id"))) }
        "billing/postpaid/deactivate", "billing/prepaid/deactivate" -> withSession(c) { s -> ok(deactivate(s.user, c.int("package_id", "service_id"))) }
        "promo" -> withSession(c) { ok(errorBody(ERR_PROMO_DENIED, "Promo code ${c.p("promo_code")} is not valid")) }
        "support/accept" -> withSession(c) { s -> ok(errorBody(ERR_CONTACT_ACCEPTED, "Operator contact by ${s.user.username} accepted")) }
        "otp/request" -> billingOtpRequest(c)
        "otp/confirm" -> billingOtpConfirm(c)
        "password/otp" -> {
            val phone = c.p("phone") ?: ""
            if (userByPhone(phone) == null) ok(mapOf("success" to true, "response" to "REQUEST_PASSWORD_CHANGE_USER_DOES_NOT_EXIST", "error" to null))
            else { newOtp(phone); ok(mapOf("success" to true, "response" to "REQUEST_PASSWORD_CHANGE_SUCCESS", "error" to null)) }
        }
        "password/change" -> {
            val phone = c.p("phone") ?: ""
            val user = userByPhone(phone)
            when {
                user == null -> error(404, ERR_NOT_FOUND, "Unknown phone number")
                !takeOtp(phone, c.p("otp")) -> ok(mapOf("success" to true, "response" to "CHANGE_PASSWORD_INVALID_OTP", "error" to null))
                else -> { user.password = c.p("new_password") ?: ""; ok(mapOf("success" to true, "response" to "CHANGE_PASSWORD_SUCCESS", "error" to null)) }
            }
        }
        "topchannel/signup" -> {
            val phone = c.p("phone") ?: ""
            if (userByPhone(phone) != null) ok(mapOf("success" to false, "message_code" to SIGNUP_ALREADY_REGISTERED))
            else { newOtp(phone); ok(mapOf("success" to true, "message_code" to SIGNUP_OTP_SENT)) }
        }
        "topchannel/verify" -> {
            val phone = normalPhone(c.p("phone") ?: "")
            if (!takeOtp(phone, c.p("otp"))) ok(mapOf("success" to false, "message_code" to SIGNUP_INVALID_CODE))
            else {
                registered[phone] = StubUser(phone, c.p("password") ?: "", phone, setOf(1), null, "", "", LocalDate.now(ZONE).plusDays(7).toString())
                ok(mapOf("success" to true, "message_code" to SIGNUP_SUCCESS))
            }
        }
        "channels" -> withSession(c) { s -> ok(channelGroups(s.user, c.int("group_id") ?: 0)) }
        "channel/play" -> withSession(c) { s -> channelPlay(s, c.int("channel_id"), c.int("minutes") ?: 0) }
        "vod" -> withSession(c) { s -> ok(vod(s.user)) }
        "vod/play" -> withSession(c) { s -> vodPlay(s.user, c.int("vod_id")) }
        "radio" -> withSession(c) { ok(radioGroups()) }
        else -> notFound(c)
    }

    // ---- channels, VOD, radio ----

    private fun expired(user: StubUser) = LocalDate.parse(user.expire).isBefore(LocalDate.now(ZONE))

    /** The user's channels, grouped; groupId 0 asks for all groups. */
    private fun channelGroups(user: StubUser, groupId: Int) = BackendData.channelGroups
        .filter { groupId == 0 || it.id == groupId }
        .map { g -> g to BackendData.channels.filter { it.groupId == g.id && it.packageId in packagesOf(user) } }
        .filter { it.second.isNotEmpty() }
        .map { (g, chs) -> channelGroupJson(g, chs) }

    private fun channelGroupJson(g: StubChannelGroup, chs: List<StubChannel>): Any = mapOf(
        "id" to g.id, "name" to mapOf("en" to g.name, "sr" to g.nameSr), "type" to if (g.adult) 1 else 0,
        "channels" to chs.map { mapOf("id" to it.id, "name" to it.name, "icon" to "${baseUrl}img/channel/${it.id}.png",
            "icon_dark" to "${baseUrl}img/channel/${it.id}_dark.png", "epg" to true, "max_delay" to CATCHUP_DAYS * 24 * 60) },
    )

    private fun notPlayable(code: Int, message: String, urlKey: String) =
        ok(mapOf("url_type" to 0, urlKey to "", "error" to mapOf("message_code" to code, "message" to message)))

    private fun channelPlay(s: Session, channelId: Int?, minutes: Int): MockResponse {
        val user = s.user
        val ch = BackendData.channels.firstOrNull { it.id == channelId } ?: return error(404, ERR_NOT_FOUND, "Unknown channel $channelId")
        return when {
            expired(user) -> notPlayable(ERR_PACKAGE_EXPIRED, "Package expired", "channel_url")
            ch.packageId !in packagesOf(user) -> notPlayable(ERR_NOT_ALLOWED, "${ch.name} is not in your packages", "channel_url")
            minutes < 0 || minutes > CATCHUP_DAYS * 24 * 60 -> notPlayable(ERR_NOT_ALLOWED, "Outside the catch-up window", "channel_url")
            else -> ok(mapOf("url_type" to 1, "channel_url" to playUrl("channel", ch.id, minutes, s.sid), "max" to CATCHUP_DAYS * 24 * 60, "error" to null))
        }
    }

    private fun vodPlay(user: StubUser, vodId: Int?): MockResponse {
        val movie = BackendData.movies.firstOrNull { it.id == vodId }
        val show = BackendData.shows.firstOrNull { sh -> sh.id == vodId || sh.seasons.any { se -> se.episodes.any { it.id == vodId } } }
        val pkg = movie?.packageId ?: show?.packageId ?: return error(404, ERR_NOT_FOUND, "Unknown video $vodId")
        return when {
            expired(user) -> notPlayable(ERR_PACKAGE_EXPIRED, "Package expired", "stream_url")
            pkg !in packagesOf(user) -> notPlayable(ERR_NOT_ALLOWED, "Not in your packages", "stream_url")
            else -> ok(mapOf("url_type" to 1, "stream_url" to playUrl(if (movie != null) "movie" else "episode", vodId!!), "subtitles" to null, "error" to null))
        }
    }

    /** The video club of the user's packages: groups holding something, movies, shows with seasons and episodes. */
    private fun vod(user: StubUser): Any {
        val movies = BackendData.movies.filter { it.packageId in packagesOf(user) }
        val shows = BackendData.shows.filter { it.packageId in packagesOf(user) }
        val groups = BackendData.vodGroups.filter { g -> movies.any { it.groupId == g.id } || shows.any { it.groupId == g.id } }
        fun group(id: Int) = BackendData.vodGroups.first { it.id == id }.name
        return mapOf(
            "groups" to groups.map { mapOf("name" to it.name, "adult" to it.adult, "content_type" to it.contentType) },
            "movies" to movies.map { m -> mapOf(
                "id" to m.id, "title" to m.name, "original_title" to m.name, "stream_url" to playUrl("movie", m.id),
                "description" to m.description, "director" to null, "cast" to null, "year" to m.year, "rating" to m.rating,
                "length" to m.minutes, "trailer_url" to playUrl("trailer", m.id), "poster_url" to "${baseUrl}img/vod/${m.id}.png",
                "sm_poster_url" to "${baseUrl}img/vod/${m.id}_small.png", "group_name" to group(m.groupId), "age_rating" to 12,
                "home_group" to group(m.groupId), "home_position" to m.id % 100,
            ) },
            "shows" to shows.map { sh -> mapOf(
                "id" to sh.id, "title" to sh.name, "original_title" to sh.name, "stream_url" to null, "description" to sh.description,
                "director" to null, "cast" to null, "year" to sh.year, "rating" to sh.rating, "trailer_url" to playUrl("trailer", sh.id),
                "poster_url" to "${baseUrl}img/vod/${sh.id}.png", "sm_poster_url" to "${baseUrl}img/vod/${sh.id}_small.png",
                "group_name" to group(sh.groupId), "age_rating" to 12, "home_group" to group(sh.groupId), "home_position" to sh.id % 100,
                "logo_url" to "${baseUrl}img/vod/${sh.id}_logo.png",
                "seasons" to sh.seasons.map { se -> mapOf(
                    "id" to se.id, "season_number" to se.number, "season_image" to "${baseUrl}img/vod/${se.id}.png", "trailer_link" to null,
                    "episodes" to se.episodes.map { e -> mapOf(
                        "id" to e.id, "episode_number" to e.number, "title" to e.name, "description" to "${sh.name} ${se.number}x${e.number}",
                        "file_path" to playUrl("episode", e.id), "image" to "${baseUrl}img/vod/${e.id}.png", "length" to e.minutes,
                    ) },
                ) },
            ) },
        )
    }

    private fun radioGroups(): Any = BackendData.radioGroups.map { g ->
        mapOf("id" to g.id, "name" to g.name, "radios" to BackendData.radios.filter { it.groupId == g.id }.map {
            mapOf("id" to it.id, "group_id" to g.id, "name" to it.name, "url" to "${baseUrl}radio/${it.id}.mp3", "icon" to "${baseUrl}img/radio/${it.id}.png")
        })
    }

    private fun login(c: Call): MockResponse {
        val user = findUser(c.p("username"))
        // a customer id of -1 means none was given
        val partner = c.int("customer_id")?.takeIf { it != -1 }
        val password = c.p("password")
        // refused as the app reads it: a successful answer holding an error and no account
        if (user == null || (partner != null && partner != user.partnerId) || (user.password != password && !takeSignInCode(user, password)))
            return ok(mapOf("sid" to null, "sid_name" to null, "account" to null) + errorBody(ERR_INCORRECT_LOGIN, "Incorrect username or password"))
        // one session per user: an older one now answers OTHER_DEVICE_LOGOUT
        sessions.values.filter { it.user === user }.forEach { it.replaced = true }
        val s = Session(UUID.randomUUID().toString().replace("-", ""), user)
        sessions[s.sid] = s
        return ok(mapOf("sid" to s.sid, "sid_name" to SID_NAME, "account" to billingAccount(user), "error" to null))
    }

    private fun expireSeconds(user: StubUser) = LocalDate.parse(user.expire).atStartOfDay(ZONE).toEpochSecond()

    private fun billingAccount(user: StubUser) = mapOf(
        "billing_account_id" to billingAccountId(user), "partner_id" to user.partnerId,
        "package_expire" to expireSeconds(user), "spinner_name" to "${user.phone} (${user.fullName})",
    )

    private fun info(user: StubUser) = mapOf(
        "account_info" to mapOf(
            "login" to user.username, "email" to user.email, "region" to 0,
            "packages" to BackendData.packages.filter { it.id in packagesOf(user) }.map {
                mapOf("name" to it.name, "price" to it.price, "gratis" to false, "expire" to STAMP.format(LocalDate.parse(user.expire).atStartOfDay(ZONE)), "remain" to remainDays(user))
            },
            "payment" to mapOf("account" to "ACC-${user.username}", "bank" to "Stub Bank", "blz" to "0000", "account_owner" to user.fullName,
                "company" to "Stub IPTV", "iban" to "BA39 0000 0000 0000 0000", "bic" to "STUBBA22"),
            "advertisements" to BackendData.adverts.map(::advert),
            "countries" to BackendData.support.map { mapOf("name" to it.first, "icon" to "${baseUrl}img/flag/${it.second}.png", "numbers" to it.third) },
        ),
        "default_acl" to mapOf("adult" to mapOf("reset" to 0, "password" to 0)),
        "my_infoplay" to emptyMap<String, Any>(),
    )

    private fun remainDays(user: StubUser) = maxOf(0L, java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(ZONE), LocalDate.parse(user.expire)))

    private fun advert(a: StubAdvert) = mapOf(
        "advert_id" to a.id, "name" to a.name, "desc" to a.desc, "image_small" to "${baseUrl}img/advert/${a.id}/small.png",
        "image_big" to "${baseUrl}img/advert/${a.id}/big.png", "mcontent_url" to a.link, "mimage" to "${baseUrl}img/advert/${a.id}/mobile.png", "mbrowser" to 0,
        "phone" to null, "address" to null, "commercial_links" to listOf(a.link), "action" to a.action, "url" to a.link,
    )

    private fun adverts() = mapOf("rows" to BackendData.adverts.groupBy { it.row }.entries.mapIndexed { i, e ->
        mapOf("adverts" to e.value.map(::advert), "position" to i, "title" to e.key)
    })

    // ---- billing (plain: unpaid unless billingPaid) ----

    private val activated = ConcurrentHashMap<String, MutableSet<Int>>()

    private fun packagesOf(user: StubUser): Set<Int> = user.packages + active(user)

    private fun active(user: StubUser) = activated.getOrPut(user.username) { ConcurrentHashMap.newKeySet() }

    private fun billingPackages(user: StubUser) = BackendData.packages.map {
        mapOf(
            "id" to it.id, "name" to it.name, "description" to it.description, "price" to it.price, "duration" to it.durationDays,
            "status" to if (it.id in packagesOf(user)) 1 else 0, "subscription" to (it.id in packagesOf(user)), "service_id" to it.id,
            "billing_account_id" to billingAccountId(user), "one_time" to false,
            "can_activate" to (it.id !in packagesOf(user)), "can_deactivate" to (it.id in active(user)),
        )
    }

    private fun billingAccountId(user: StubUser) = 9000 + users.indexOf(user).coerceAtLeast(0)

    private fun billingAccounts(user: StubUser) = if (user.partnerId == null) emptyList() else listOf(billingAccount(user))

    private fun billingServices(user: StubUser) = BackendData.packages.filter { it.id in active(user) }.map {
        mapOf("id" to it.id, "billingAccountId" to billingAccountId(user), "packageId" to it.id.toString(), "packageName" to it.name, "one_time" to false, "sub_active" to true)
    }

    private fun activate(user: StubUser, packageId: Int?): Map<String, Any?> = when {
        BackendData.packages.none { it.id == packageId } -> mapOf("success" to false, "message_code" to BILL_NO_PACKAGE)
        packageId in packagesOf(user) -> mapOf("success" to false, "message_code" to BILL_ALREADY_ACTIVE)
        !billingPaid -> mapOf("success" to false, "message_code" to BILL_NO_CREDIT)
        else -> {
            active(user) += packageId!!
            val until = LocalDate.now(ZONE).plusDays(BackendData.packages.first { it.id == packageId }.durationDays.toLong())
            if (LocalDate.parse(user.expire).isBefore(until)) user.expire = until.toString()
            mapOf("success" to true, "message_code" to BILL_ACTIVATED)
        }
    }

    private fun deactivate(user: StubUser, packageId: Int?): Map<String, Any?> =
        if (packageId != null && active(user).remove(packageId)) mapOf("success" to true, "message_code" to BILL_DEACTIVATED)
        else mapOf("success" to false, "message_code" to BILL_ERROR)

    private fun billingOtpRequest(c: Call): MockResponse {
        val phone = c.p("phone") ?: ""
        val user = userByPhone(phone) ?: return error(404, ERR_NOT_FOUND, "Unknown phone number")
        val partner = c.int("customer_id")
        if (partner != null && partner != user.partnerId) return ok(mapOf("success" to false, "message_code" to BILL_WRONG_NETWORK))
        newOtp(phone)
        return ok(mapOf("success" to true, "message_code" to SIGNUP_OTP_SENT))
    }

    private fun billingOtpConfirm(c: Call): MockResponse {
        val phone = c.p("phone") ?: ""
        val user = userByPhone(phone) ?: return error(404, ERR_NOT_FOUND, "Unknown phone number")
        if (!takeOtp(phone, c.p("otp"))) return ok(mapOf("success" to false, "message_code" to BILL_WRONG_OTP))
        val newPassword = c.p("password")?.takeIf { it.isNotEmpty() }
        // without a new password the confirmed code signs the user in once (as the password of the login that follows)
        if (newPassword != null) user.password = newPassword else signInCodes[user.username] = c.p("otp")!!
        return ok(mapOf("success" to true, "message_code" to SIGNUP_SUCCESS))
    }

    private val signInCodes = ConcurrentHashMap<String, String>()

    private fun takeSignInCode(user: StubUser, code: String?) = code != null && signInCodes.remove(user.username, code)

    // ---- streams: HLS for channels and videos, a progressive MP3 for radio ----

    private fun hls(c: Call, p: String): MockResponse {
        val parts = p.split("/")
        return when {
            parts.size == 3 && parts[2] == "master.m3u8" -> MockResponse().setHeader("Content-Type", HLS_TYPE).setBody(
                "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=$MP3_BITRATE\nmedia.m3u8" +
                    (c.request.requestUrl?.encodedQuery?.let { "?$it" } ?: "") + "\n"
            )
            parts.size == 3 && parts[2] == "media.m3u8" -> {
                val live = parts[0] == "channel"
                val offset = c.int("offset") ?: 0
                val seq = ((System.currentTimeMillis() / 1000 - offset * 60L) / SEGMENT_SECONDS).takeIf { live } ?: 0
                val sb = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$SEGMENT_SECONDS\n#EXT-X-MEDIA-SEQUENCE:$seq\n")
                if (!live) sb.append("#EXT-X-PLAYLIST-TYPE:VOD\n")
                repeat(segments(parts[0], parts[1].toIntOrNull())) { sb.append("#EXTINF:$SEGMENT_SECONDS.0,\n../../segment.mp3?item=${parts[0]}-${parts[1]}&n=${seq + it}\n") }
                if (!live) sb.append("#EXT-X-ENDLIST\n")
                MockResponse().setHeader("Content-Type", HLS_TYPE).setBody(sb.toString())
            }
            p == "segment.mp3" -> audio(SEGMENT_SECONDS)
            else -> notFound(c)
        }
    }

    /** A movie or an episode lasts as long as its minutes; a channel's live window and a trailer hold 3 segments. */
    private fun segments(kind: String, id: Int?): Int {
        val minutes = when (kind) {
            "movie" -> BackendData.movies.firstOrNull { it.id == id }?.minutes
            "episode" -> BackendData.shows.flatMap { it.seasons }.flatMap { it.episodes }.firstOrNull { it.id == id }?.minutes
            else -> null
        }
        return minutes?.let { it * 60 / SEGMENT_SECONDS } ?: 3
    }

    private fun audio(seconds: Int) = MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(okio.Buffer().write(silentMp3(seconds)))

    /**
     * Silent MPEG-1 Layer III audio, mono, 48 kHz at 32 kbit/s: 96-byte frames of 1152 samples (24 ms), each a
     * header and zero side information, so no frame carries sound.
     */
    private fun silentMp3(seconds: Int): ByteArray {
        val frameSize = 144 * MP3_BITRATE / 48_000
        val frames = seconds * 48_000 / 1152
        val out = ByteArray(frames * frameSize)
        for (i in 0 until frames) {
            val o = i * frameSize
            // sync, MPEG-1, Layer III, no CRC; bitrate index 1 (32 kbit/s), 48 kHz, no padding; mono
            out[o] = 0xFF.toByte(); out[o + 1] = 0xFB.toByte(); out[o + 2] = 0x14; out[o + 3] = 0xC0.toByte()
        }
        return out
    }

    /** A stream's address; a channel's carries the session's play key, which the app routes through the P2P SDK. */
    private fun playUrl(kind: String, id: Int, offset: Int = 0, playKey: String? = null): String {
        val query = listOfNotNull(playKey?.let { "playkey=$it" }, if (offset != 0) "offset=$offset" else null)
        return "${baseUrl}hls/$kind/$id/master.m3u8" + if (query.isEmpty()) "" else query.joinToString("&", "?")
    }

    companion object {
        private val PIXEL = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        private const val HLS_TYPE = "application/vnd.apple.mpegurl"
        private const val SEGMENT_SECONDS = 6
        private const val RADIO_SECONDS = 60
        private const val MP3_BITRATE = 32_000
        private val ZONE: ZoneId = ZoneId.of("CET")
        private val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")

        // ErrorCode numbers the app reads from message_code
        private const val ERR_ACCESS_DENIED = 0
        private const val ERR_INCORRECT_LOGIN = 1
        private const val ERR_NOT_FOUND = 2
        private const val ERR_PACKAGE_EXPIRED = 3
        private const val ERR_OTHER_DEVICE = 5
        private const val ERR_SESSION_EXPIRED = 6
        private const val ERR_NOT_ALLOWED = 7
        private const val ERR_PROMO_DENIED = 14
        private const val ERR_CONTACT_ACCEPTED = 15
        private const val ERR_REQUEST = Int.MAX_VALUE
        private const val ERR_UNKNOWN = -1

        private const val CATCHUP_DAYS = 3L
        private const val SID_NAME = "sid"

        // SignUpCode numbers
        private const val SIGNUP_OTP_SENT = 30
        private const val SIGNUP_ALREADY_REGISTERED = 32
        private const val SIGNUP_INVALID_CODE = 33
        private const val SIGNUP_SUCCESS = 35

        // billing message codes the app's billing screens read
        private const val BILL_NO_PACKAGE = 34
        private const val BILL_ERROR = 36
        private const val BILL_NO_CREDIT = 39
        private const val BILL_ACTIVATED = 44
        private const val BILL_DEACTIVATED = 47
        private const val BILL_ALREADY_ACTIVE = 50
        private const val BILL_WRONG_NETWORK = 57
        private const val BILL_WRONG_OTP = 58
    }
}
