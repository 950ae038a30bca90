/*
 * Each plain request is matched against the route table in list order, comparing the HTTP method
 * and the path segments, with "{name}" segments captured as parameters, and the first match wins.
 * Its handler runs while holding the lock on state, which moveDevice and the socket messages also
 * take. Handlers return a MockResponse as it is, null as a 404, or anything else as JSON. An
 * unknown token becomes a 200 body whose status is 401, and any other runtime error a 400.
 * WebSocket upgrades become Subscription sockets, which broadcast pushes to whenever a device's
 * position or flags change.
 */
package com.apps.motwi.backend

import com.amazonaws.services.s3.AmazonS3Client
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.ByteString.Companion.decodeBase64

/**
 * Stands in for the app's own backend, which commands tracking devices and cannot be had here:
 * the REST API that SOService describes (ApiUtils.BASE_URL / ApiLogin.BASE_URL) and the socket
 * servers that MotwiApplication connects to (device positions, read by EchoWebSocketListener's
 * listeners). One MockWebServer on loopback serves both: plain requests go through the route
 * table below, a WebSocket upgrade becomes a position socket.
 *
 * Everything is answered from [state], which starts as the seed file (stubs/backend/seed.json)
 * and changes with the requests: sign-up adds a user, login checks the stored password, settings
 * start from their defaults and return what was last saved, lists return what earlier calls stored. Lock, plan and expiry come
 * from the state only. Keys that start with "_" are the stand-in's own bookkeeping and are never
 * sent. Payment-provider calls (cards, subscriptions, client secrets) are refused: nothing here is
 * a payment provider, so nothing gets paid.
 */
class Backend(seed: File = File(System.getProperty("motwi.seed", "stubs/backend/seed.json"))) : Dispatcher() {

    val state: JsonObject = JsonParser.parseString(seed.readText()).asJsonObject
    val server = MockWebServer().also { it.dispatcher = this }
    /** Codes the backend would have sent by e-mail or SMS: {to, code, purpose}. */
    val outbox: JsonArray get() = list("outbox")
    private val sockets = CopyOnWriteArrayList<Subscription>()
    private val gson = GsonBuilder().serializeNulls().create()

    fun start(): Backend = apply { server.start(InetAddress.getByName("127.0.0.1"), 0) }
    fun stop() = server.shutdown()
    val apiUrl: String get() = "http://127.0.0.1:${server.port}/"
    val socketUrl: String get() = "ws://127.0.0.1:${server.port}/socket"

    /** Sets the address settings that ApiUtils, ApiLogin and MotwiApplication read. */
    fun publishAddresses() {
        System.setProperty("motwi.api.url", apiUrl)
        System.setProperty("motwi.socket.url", socketUrl)
        System.setProperty("motwi.socket2.url", socketUrl)
    }

    // ---------------------------------------------------------------- dispatch

    private class Unauthorized : RuntimeException()

    inner class Call(val request: RecordedRequest, val params: Map<String, String>) {
        val body: JsonObject = parseBody(request)
        val token: String? = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val me: JsonObject by lazy { userOfToken(token) ?: throw Unauthorized() }
        val myId: Int get() = me["id"].asInt
        fun query(name: String): String? = request.requestUrl?.queryParameter(name)
        fun p(name: String): String = params.getValue(name)
        fun b(name: String): String? = body[name]?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        fun device(imei: String?): JsonObject? = this@Backend.device(imei)
        fun myDevice(imei: String?): JsonObject? = device(imei)?.takeIf { owner(it) == myId }
        /** Mine, or still in the inventory: the activation screens pick the colour before activating. */
        fun myOrFreeDevice(imei: String?): JsonObject? = device(imei)?.takeIf { owner(it) == null || owner(it) == myId }
    }

    private class Route(spec: String, val handler: (Backend.Call) -> Any?) {
        val method = spec.substringBefore(' ')
        val parts = spec.substringAfter(' ').trim('/').split('/')
        fun match(method: String, path: List<String>): Map<String, String>? {
            if (method != this.method || path.size != parts.size) return null
            val params = HashMap<String, String>()
            for (i in parts.indices) {
                if (parts[i].startsWith("{")) params[parts[i].trim('{', '}')] = path[i]
                else if (parts[i] != path[i]) return null
            }
            return params
        }
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
            return MockResponse().withWebSocketUpgrade(Subscription())
        }
        synchronized(state) { keepChatProfiles() }
        val path = request.requestUrl!!.pathSegments.filter { it.isNotEmpty() }
        val method = request.method ?: "GET"
        for (route in routes) {
            val params = route.match(method, path) ?: continue
            return try {
                synchronized(state) {
                    when (val out = route.handler(Call(request, params))) {
                        is MockResponse -> out
                        null -> fail("Not found", 404)
                        else -> json(gson.toJsonTree(out))
                    }
                }
            } catch (e: Unauthorized) {
                // the app reads 400/401/403 from the body's status (SplashActivity, BaseActivity), so the body carries it
                json(obj("status" to 401, "message" to "Unauthorized", "result" to null))
            } catch (e: RuntimeException) {
                System.err.println("[backend] $method ${request.path}: $e")
                fail("Bad request: $e", 400)
            }
        }
        return fail("No such endpoint: $method ${request.path}", 404)
    }

    private val chatProfiles = HashMap<String, Map<String, Any?>>()

    /**
     * The app's chat reads each user's chat profile (ChatUser: id, firstName, lastName, avatarUrl)
     * from users/{adminUser id} of its chat store (Firestore), which the server keeps: written here
     * through the entry the Firestore stand-in publishes, before each answer, for users new or changed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun keepChatProfiles() {
        val store = System.getProperties()["firestore.serverWrites"] as? java.util.function.BiConsumer<String, Map<String, Any?>> ?: return
        for (u in users()) {
            val admin = u.getAsJsonObject("adminUser")
            val text = { e: JsonElement? -> e?.takeUnless { it.isJsonNull }?.asString }
            val profile = mapOf("id" to admin["id"].asLong, "firstName" to text(u["fname"]), "lastName" to text(u["lname"]),
                "avatarUrl" to (text(admin["fileUrl"]) ?: ""))
            if (chatProfiles[admin["id"].asString] != profile) store.accept("users/${admin["id"].asString}", profile)
            chatProfiles[admin["id"].asString] = profile
        }
    }

    private fun json(element: JsonElement, code: Int = 200) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(element))

    private fun fail(message: String, code: Int = 200) = json(obj("status" to 0, "message" to message, "result" to null), code)

    /** The usual answer: {status: 1, message, result}. */
    private fun ok(result: Any?, message: String = "Success", vararg extra: Pair<String, Any?>): JsonObject =
        obj("status" to 1, "message" to message, "result" to result, *extra)

    private fun refuse(message: String): JsonObject = obj("status" to 0, "message" to message, "result" to null)

    // ---------------------------------------------------------------- state helpers

    private fun list(name: String): JsonArray = state.getAsJsonArray(name) ?: JsonArray().also { state.add(name, it) }
    private fun map(name: String): JsonObject = state.getAsJsonObject(name) ?: JsonObject().also { state.add(name, it) }
    private fun users() = list("users").map { it.asJsonObject }
    private fun devices() = list("devices").map { it.asJsonObject }
    private fun device(imei: String?): JsonObject? = devices().firstOrNull { it["imei"].asString == imei?.trim() }
    private fun nextId(name: String): Int = map("_ids").let { ids ->
        val next = (ids[name]?.asInt ?: 1000) + 1
        ids.addProperty(name, next)
        next
    }
    /** The user a device is assigned to; null while it waits in the inventory for activation. */
    private fun owner(device: JsonObject): Int? = device["_owner"]?.takeUnless { it.isJsonNull }?.asInt
    private fun now() = System.currentTimeMillis() / 1000

    fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { (k, v) -> add(k, tree(v)) } }
    private fun tree(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        is Iterable<*> -> JsonArray().apply { v.forEach { add(tree(it)) } }
        else -> gson.toJsonTree(v)
    }
    private fun arr(items: Iterable<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    /** A copy without the stand-in's own "_" keys (at any depth). */
    private fun public(element: JsonElement): JsonElement = when {
        element.isJsonObject -> JsonObject().apply {
            element.asJsonObject.entrySet().filter { !it.key.startsWith("_") }.forEach { add(it.key, public(it.value)) }
        }
        element.isJsonArray -> arr(element.asJsonArray.map { public(it) })
        else -> element
    }

    fun user(id: Any?): JsonObject? = users().firstOrNull { it["id"].asString == id.toString() }
    private fun userByEmail(email: String?) = users().firstOrNull { it.getAsJsonObject("adminUser")["email"].asString.equals(email?.trim(), true) }
    private fun userOfToken(token: String?): JsonObject? =
        map("_sessions")[token ?: return null]?.let { user(it.asInt) }

    /** The user as the app's user models read it (user_info.Result, login/signup User). */
    private fun publicUser(u: JsonObject): JsonObject = public(u).asJsonObject.apply {
        val admin = getAsJsonObject("adminUser")
        admin.addProperty("id", admin["id"].asString)
    }

    private fun newSession(u: JsonObject): String {
        val token = "token-${u["id"].asInt}-${nextId("session")}"
        map("_sessions").addProperty(token, u["id"].asInt)
        return token
    }

    /** A code the backend would e-mail or text; tests and the README read it from [outbox]. */
    private fun sendCode(to: String, purpose: String): String {
        val code = (100000 + nextId("code") * 7919 % 900000).toString()
        outbox.add(obj("to" to to.trim(), "code" to code, "purpose" to purpose))
        println("[backend] code for $purpose to $to: $code")
        return code
    }
    private fun checkCode(to: String?, code: String?, purpose: String): Boolean =
        outbox.map { it.asJsonObject }.any {
            it["to"].asString.equals(to?.trim(), true) && it["code"].asString == code?.trim() && it["purpose"].asString == purpose
        }
    private fun checkCodeAnyTarget(code: String?, purpose: String): JsonObject? =
        outbox.map { it.asJsonObject }.lastOrNull { it["code"].asString == code?.trim() && it["purpose"].asString == purpose }

    private fun setting(kind: String, key: Any): JsonObject? = map("settings").getAsJsonObject("$kind/$key")
    private fun saveSetting(kind: String, key: Any, value: JsonObject): JsonObject = value.also { map("settings").add("$kind/$key", it) }
    private fun flags(device: JsonObject): JsonObject = device.getAsJsonObject("_flags")
        ?: obj("notification" to true, "antiTheft" to false, "liveToFriends" to false, "ignitionCut" to false).also { device.add("_flags", it) }

    private fun parseBody(request: RecordedRequest): JsonObject {
        val type = request.getHeader("Content-Type") ?: ""
        val bytes = request.body.clone()
        if (type.startsWith("multipart/")) {
            val result = JsonObject()
            MultipartReader(bytes, type.substringAfter("boundary=").trim('"')).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"] ?: continue
                    val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                    if (disposition.contains("filename=")) {
                        val stored = "files/${nextId("file")}.jpg"
                        map("_files").addProperty(stored, part.body.readByteString().base64())
                        result.addProperty(name, apiUrl + stored)
                    } else result.addProperty(name, part.body.readUtf8())
                }
            }
            return result
        }
        val text = bytes.readUtf8()
        return runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }
    }

    // ---------------------------------------------------------------- shapes built from the state

    private fun rides(imei: String?) = list("rides").map { it.asJsonObject }.filter { it["deviceImei"].asString == imei?.trim() }
    private fun ride(id: String?) = list("rides").map { it.asJsonObject }.firstOrNull { it["rideId"].asString == id?.trim() }
    private fun coordinates(rideId: String?): JsonArray = map("coordinates").getAsJsonArray(rideId?.trim() ?: "") ?: JsonArray()

    private fun positionPacket(device: JsonObject): JsonObject {
        val position = device.getAsJsonObject("_position")
        val flags = flags(device)
        val packet = obj("imei" to device["imei"], "latitude" to position["latitude"], "longitude" to position["longitude"],
            "speed" to position["speed"], "heading" to position["heading"], "acc" to position["acc"],
            "mileage" to position["mileage"], "gpsrealTime" to true, "gpsbeenPositioning" to true,
            "dateTime" to now() * 1000, "timestamp" to now(), "createdOn" to now() * 1000, "noOfSatellites" to 9)
        return obj("gpsLocationPacket" to packet, "latitude" to position["latitude"], "longitude" to position["longitude"],
            "antiTheft" to flags["antiTheft"], "liveToFriend" to flags["liveToFriends"], "notifiation" to flags["notification"],
            "ignitionOn" to position["acc"])
    }

    private fun terminalPacket(device: JsonObject): JsonObject {
        val terminal = device.getAsJsonObject("_terminal").deepCopy().apply {
            add("imei", device["imei"]); add("acc", device.getAsJsonObject("_position")["acc"]); addProperty("createdOn", now() * 1000)
        }
        val external = obj("imei" to device["imei"], "voltage" to terminal["voltage"], "voltageLevel" to terminal["voltageLevel"])
        return obj("terminalInformation" to terminal, "externalVoltageInformation" to external)
    }

    private fun invoiceOf(device: JsonObject): JsonObject {
        val invoice = device.getAsJsonObject("invoice")
        return public(device["device"]).asJsonObject.apply {
            invoice.entrySet().forEach { (k, v) -> if (k != "id") add(k, v) }
            add("imei", device["imei"])
            addProperty("cancelAtPeriodEnd", invoice["cancelAtPeriodEnd"]?.asBoolean ?: false)
        }
    }

    /** The receipt document of [device]'s invoice: an HTML page with plan, invoice number, IMEI, period and amount. */
    private fun receiptOf(device: JsonObject): String {
        val inv = device.getAsJsonObject("invoice")
        return "<html><body><h1>${inv["plan"].asString}</h1><p>Invoice INV-${inv["id"].asString}</p><p>IMEI ${device["imei"].asString}</p><p>${inv["startDate"].asString} - ${inv["endDate"].asString}</p><p>${inv["amount"].asString} ${inv["currency"].asString}</p></body></html>"
    }

    private fun transfer(id: String?) = list("transfers").map { it.asJsonObject }.firstOrNull { it["id"].asString == id?.trim() }

    /** A transfer as [viewer] sees it: transferRequestType 1 when it comes in to them, 2 when it goes out. */
    private fun transferView(t: JsonObject, viewer: Int? = null): JsonObject {
        val device = devices().firstOrNull { it["imei"].asString == t["imei"].asString }
        val old = user(t["oldUserId"].asInt)
        val new = user(t["newUserId"].asInt)
        return t.deepCopy().apply {
            addProperty("vehicleName", device?.getAsJsonObject("device")?.get("vehicleName")?.asString)
            addProperty("vin", device?.getAsJsonObject("device")?.get("vin")?.asString)
            addProperty("vehicleModelName", device?.getAsJsonObject("device")?.getAsJsonObject("vehicleModel")?.get("name")?.asString)
            addProperty("oldUserName", old?.get("fname")?.asString)
            addProperty("oldUserEmail", old?.getAsJsonObject("adminUser")?.get("email")?.asString)
            addProperty("newUserName", new?.get("fname")?.asString)
            addProperty("newUserEmail", new?.getAsJsonObject("adminUser")?.get("email")?.asString)
            add("oldAdminUserId", old?.getAsJsonObject("adminUser")?.get("id"))
            add("newAdminUserId", new?.getAsJsonObject("adminUser")?.get("id"))
            viewer?.let { addProperty("transferRequestType", if (t["newUserId"].asInt == it) 1 else 2) }
        }
    }

    private fun friendships(userId: Int) = list("friendships").map { it.asJsonObject }
        .filter { it["sourceId"].asInt == userId || it["targetId"].asInt == userId }

    /** The devices of friend [friendId] that the friend lets user [me] see. */
    private fun friendDevices(me: Int, friendId: String?): List<JsonObject> {
        val visible = friendships(me).any { (it["sourceId"].asString == friendId && it["sourceShows"].asBoolean) ||
            (it["targetId"].asString == friendId && it["targetShows"].asBoolean) }
        return if (visible) devices().filter { owner(it).toString() == friendId } else listOf()
    }

    private fun friendView(f: JsonObject, me: Int): JsonObject {
        val other = if (f["sourceId"].asInt == me) f["targetId"].asInt else f["sourceId"].asInt
        val visible = if (f["sourceId"].asInt == me) f["sourceShows"] else f["targetShows"]
        return obj("friendId" to other, "id" to f["id"], "deviceVisible" to (visible?.asBoolean ?: false),
            "user" to publicUser(user(other)!!).apply { addProperty("type", 0); addProperty("badge", 0) })
    }

    private fun alarmsOf(userId: Int, kind: String, archived: Boolean?, unread: Boolean, imei: String?): List<JsonObject> {
        val mine = devices().filter { owner(it) == userId }.map { it["imei"].asString }.toSet()
        return list(kind).map { it.asJsonObject }
            .filter { (it["userId"]?.asInt ?: userId) == userId && (it["imei"] == null || it["imei"].asString in mine) }
            .filter { archived == null || it["isArchived"].asBoolean == archived }
            .filter { !unread || !it["read"].asBoolean }
            .filter { imei.isNullOrBlank() || it["imei"]?.asString == imei }
    }

    private fun page(items: List<JsonObject>, pageNo: Int, size: Int = 10) = items.drop((pageNo.coerceAtLeast(1) - 1) * size).take(size)

    /** When a friend request was (last) sent or a transfer asked, as RequestedFriendListAdapter and the transfer screens read it: yyyy-MM-dd'T'HH:mm:ss.SSSZ in UTC. */
    private fun instant(seconds: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(seconds * 1000))

    private fun day(seconds: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(seconds * 1000))

    private fun stats(imei: String?): List<JsonObject> = rides(imei).groupBy { day(it["startTimestamp"].asLong) }.map { (date, rs) ->
        val distance = rs.sumOf { it["distanceCovered"].asDouble }
        val time = rs.sumOf { it["drivenTimeSecond"].asLong }
        obj("date" to date, "datetime" to date, "startDate" to date, "endDate" to date, "deviceImei" to imei,
            "distance" to distance, "rideTime" to time, "drivenTime" to time, "idealTime" to rs.sumOf { it["idealTimeSecond"].asLong },
            "avgSpeed" to (if (time > 0) distance / (time / 3600.0) else 0.0), "avgspeed" to (if (time > 0) distance / (time / 3600.0) else 0.0),
            "maxSpeed" to rs.maxOf { it["maxSpeed"].asDouble }, "maxspeed" to rs.maxOf { it["maxSpeed"].asDouble },
            "total" to rs.size, "imei" to imei, "startTimeStamp" to rs.minOf { it["startTimestamp"].asLong },
            "fuelConsumption" to rs.sumOf { it["fuel_consumption"]?.asString?.toDoubleOrNull() ?: 0.0 }).apply {
            // the keys of the statistics screen's day rows (StatisticModel.Stat)
            for ((key, from) in listOf("label" to "date", "avg_speed" to "avgSpeed", "max_speed" to "maxSpeed", "ride_time" to "rideTime",
                "rideStartTimeStamp" to "startTimeStamp", "fuel_consumption" to "fuelConsumption", "TotalAvg" to "avgSpeed",
                "Totalmax" to "maxSpeed", "TotalDistance" to "distance")) add(key, get(from))
        }
    }

    private fun moments(filter: (JsonObject) -> Boolean, call: Call): JsonObject {
        val all = list("moments").map { it.asJsonObject }.filter(filter).sortedByDescending { it["momentId"].asInt }
        val size = call.query("pagesize")?.toIntOrNull() ?: 5
        // the moments screens count pages from 0 and stop once they reach totalpage
        val pageNo = call.query("pageno")?.toIntOrNull() ?: 0
        val shown = page(all, pageNo + 1, size).map { m ->
            val likes = m.getAsJsonArray("likeUsers")
            m.deepCopy().apply {
                addProperty("likeCount", likes.size()); addProperty("islike", likes.any { it.asInt == call.myId })
                add("user", publicUser(user(m["userId"].asInt)!!))
            }
        }
        return ok(obj("moment" to shown, "pageno" to pageNo, "pagesize" to size, "pageelements" to all.size,
            "totalpage" to (all.size + size - 1) / size))
    }

    // ---------------------------------------------------------------- the routes

    private val routes: List<Route> = listOf(
        // --- account: login, sign-up, verification codes, passwords
        Route("POST login") { c ->
            val u = userByEmail(c.b("email"))
            if (u == null || u["_password"].asString != c.b("password")) refuse("Invalid e-mail or password")
            else ok(obj("token" to newSession(u), "user" to publicUser(u)), "Login successful")
        },
        Route("GET user/me") { c -> ok(publicUser(c.me)) },
        Route("GET countries") { ok(obj("countries" to list("countries"))) },
        Route("GET state/{countryId}") { c -> ok(list("states").filter { it.asJsonObject["countryId"].asString == c.p("countryId") }) },
        Route("POST verify-recaptcha-token") { c ->
            val email = c.b("email")
            if (email.isNullOrBlank() || c.b("token").isNullOrBlank()) refuse("Verification failed")
            else ok(obj("id" to nextId("captcha"), "email" to email, "distributorId" to c.b("distributorId"), "created" to day(now()),
                "emailCode" to "captcha-${nextId("captcha")}", "mobileCode" to "captcha-${nextId("captcha")}"))
        },
        Route("POST signupVerification") { c ->
            val email = c.body.getAsJsonObject("adminUser")?.get("email")?.asString
            val contact = c.b("contact")
            when {
                userByEmail(email) != null -> refuse("This e-mail is already registered")
                contact != null && users().any { it["contact"].asString == contact } -> refuse("This phone number is already registered")
                else -> ok(null)
            }
        },
        Route("POST createUserVerification") { c -> createVerification(c) },
        Route("POST create-user-verification/v2") { c -> createVerification(c) },
        Route("POST create-user-verification/v3") { c -> createVerification(c) },
        Route("POST verifyUserEmailOrPhone") { c ->
            val to = c.b("email") ?: c.b("contact")
            val v = list("verifications").map { it.asJsonObject }.lastOrNull { it["to"].asString.equals(to?.trim(), true) }
            if (v == null || !checkCode(to, c.b("userVerificationToken"), "verification")) refuse("Invalid code")
            else ok(v.apply { addProperty("userVerified", true) }.let { public(it) })
        },
        Route("POST signup/v2") { c ->
            val admin = c.body.getAsJsonObject("adminUser") ?: JsonObject()
            val email = admin["email"]?.asString
            val verified = list("verifications").map { it.asJsonObject }
                .firstOrNull { it["id"].asString == c.b("emailVerifiedUserId") && it["userVerified"]?.asBoolean == true }
            when {
                email.isNullOrBlank() || admin["password"] == null -> refuse("E-mail and password are required")
                userByEmail(email) != null -> refuse("This e-mail is already registered")
                else -> {
                    val country = { id: JsonElement? -> list("countries").map { it.asJsonObject }
                        .firstOrNull { it["id"].asString == id?.asJsonObject?.get("id")?.asString } ?: JsonObject() }
                    val id = nextId("user")
                    val u = obj("id" to id, "fname" to c.b("fname"), "lname" to (c.b("lname") ?: ""), "about" to "",
                        "contact" to (c.b("contact") ?: ""), "countryId" to country(c.body["countryId"]),
                        "contactCountry" to country(c.body["contactCountry"]),
                        "distributor" to (c.body.getAsJsonObject("distributor") ?: JsonObject()),
                        "adminUser" to obj("id" to nextId("adminUser"), "email" to email, "username" to "user$id", "fileUrl" to "",
                            "isactive" to true, "verify" to (verified != null)),
                        "emailVerified" to (verified != null), "phoneVerified" to (c.b("phoneVerifiedUserId") != null),
                        "deviceActivated" to false, "deletedUser" to false, "notificationEnabled" to true,
                        "thirdPartyTrackingFlag" to false, "_password" to admin["password"].asString)
                    list("users").add(u)
                    ok(obj("token" to newSession(u), "user" to publicUser(u)), "Account created")
                }
            }
        },
        Route("POST send-reset-password") { c ->
            val u = userByEmail(c.b("email")) ?: return@Route refuse("No account with this e-mail")
            sendCode(u.getAsJsonObject("adminUser")["email"].asString, "reset")
            ok(null, "We sent you an e-mail to reset your password")
        },
        Route("POST forgot") { c ->
            val u = userByEmail(c.b("email")) ?: users().firstOrNull { it["contact"].asString == c.b("contact") }
                ?: return@Route refuse("No account found")
            sendCode(c.b("email") ?: c.b("contact")!!, "reset")
            ok(obj("adminUserId" to u.getAsJsonObject("adminUser")["id"], "userId" to u["id"], "expireTime" to now() + 600,
                "tokenExpireTime" to now() + 600, "userVerificationToken" to ""))
        },
        Route("POST accountVerification") { c ->
            val sent = checkCodeAnyTarget(c.b("resetToken"), "reset") ?: return@Route refuse("Invalid code")
            val u = userByEmail(sent["to"].asString) ?: users().first { it["contact"].asString == sent["to"].asString }
            ok(public(u.getAsJsonObject("adminUser")).asJsonObject.apply { add("id", u["id"]) })
        },
        Route("POST forgotOtpVerification") { c ->
            val sent = checkCodeAnyTarget(c.b("resetToken"), "reset")
            if (sent == null) refuse("Invalid code") else ok(null)
        },
        Route("POST setNewPassword") { c ->
            val u = user(c.b("id")) ?: users().firstOrNull { it.getAsJsonObject("adminUser")["id"].asString == c.b("id") }
            if (u == null || c.b("password").isNullOrBlank()) refuse("Unknown user")
            else { u.addProperty("_password", c.b("password")); ok(null, "Password changed") }
        },
        Route("POST setChangePassword") { c ->
            if (c.me["_password"].asString != c.b("oldPassword")) refuse("Wrong password")
            else { c.me.addProperty("_password", c.b("newPassword")); ok(null) }
        },
        Route("POST sendOtpVerificationCode") { c -> updateCode(c) },
        Route("POST send-otp-verification-code/v2") { c -> updateCode(c) },
        Route("POST send-otp-verification-code/v3") { c -> updateCode(c) },
        Route("POST verifyEmailorPhoneOTP") { c ->
            val code = c.b("phoneVerifyToken") ?: c.b("emailVerifyToken")
            val pending = list("pendingChanges").map { it.asJsonObject }.lastOrNull { checkCode(it["to"].asString, code, "update") }
                ?: return@Route refuse("Invalid code")
            val u = user(pending["userId"].asInt)!!
            // a pending change holds the one that is not changed as JSON null: no value to set
            val (email, contact) = listOf("email", "contact").map { pending[it]?.takeUnless { it.isJsonNull } }
            if (email != null) u.getAsJsonObject("adminUser").add("email", email)
            if (contact != null) { u.add("contact", contact); u.addProperty("phoneVerified", true) }
            if (email != null) u.addProperty("emailVerified", true)
            ok(null, "Verified")
        },
        Route("POST editUser") { c ->
            val u = user(c.b("id")) ?: c.me
            c.b("firstName")?.let { u.addProperty("fname", it) }
            c.b("about")?.let { u.addProperty("about", it) }
            c.b("mobileNo")?.takeIf { it.isNotBlank() }?.let { u.addProperty("contact", it) }
            c.b("file")?.let { u.getAsJsonObject("adminUser").addProperty("fileUrl", it) }
            listOf("country" to "countryId", "contactCountry" to "contactCountry").forEach { (part, key) ->
                list("countries").firstOrNull { it.asJsonObject["id"].asString == c.b(part) }?.let { u.add(key, it.deepCopy()) }
            }
            ok(publicUser(u), "Profile updated")
        },
        Route("GET enableOrDisableNotification") { c ->
            c.me.addProperty("notificationEnabled", c.query("status").toBoolean()); ok(null)
        },
        Route("POST FCMToken") { c ->
            val known = map("fcmTokens").getAsJsonObject(c.myId.toString())?.get("id")
            val record = c.body.deepCopy().apply { addProperty("userId", c.myId); add("id", known ?: JsonPrimitive(nextId("fcm").toString())) }
            map("fcmTokens").add(c.myId.toString(), record); ok(record)
        },
        Route("POST deleteUserOTP/{userId}") { c -> sendCode(c.me.getAsJsonObject("adminUser")["email"].asString, "delete"); otpResult(c) },
        Route("DELETE deleteUserOTP/{userId}") { c -> sendCode(c.me["contact"].asString, "delete"); otpResult(c) },
        Route("GET deleteUser/{id}") { c ->
            // the delete screen asks its first code through the phone/e-mail code route, later ones through deleteUserOTP
            if (checkCodeAnyTarget(c.query("resetToken"), "delete") == null && checkCodeAnyTarget(c.query("resetToken"), "update") == null) refuse("Invalid code")
            else { c.me.addProperty("deletedUser", true); ok(obj("askAlertToConfirm" to false), "Account deleted") }
        },
        Route("GET cancelDeleteUser/{user_id}") { c ->
            val u = user(c.p("user_id")) ?: return@Route refuse("Unknown user")
            u.addProperty("deletedUser", false); ok(null, "Account reactivated")
        },
        Route("POST user/userInfo") { c ->
            val key = c.b("email") ?: c.b("qrCode")
            val u = userByEmail(key) ?: users().firstOrNull { it.getAsJsonObject("adminUser")["username"].asString == key }
            if (u == null) refuse("User not found") else ok(publicUser(u))
        },
        Route("POST user/getUserQrCode") { c -> ok(c.me.getAsJsonObject("adminUser")["username"].asString) },
        Route("GET username/{name}/{distributorId}") { c ->
            val u = users().firstOrNull { it.getAsJsonObject("adminUser")["username"].asString == c.p("name") }
            if (u == null) refuse("User not found") else ok(publicUser(u))
        },
        Route("GET user/{userId}/thirdpartytracking") { c -> ok(obj("thirdPartyTrackingFlag" to c.me["thirdPartyTrackingFlag"])) },
        Route("POST user/{userId}/thirdpartytracking") { c -> c.me.add("thirdPartyTrackingFlag", c.body["thirdPartyTrackingFlag"]); ok(null) },

        // --- devices, their models and their state
        Route("GET customDeviceModels") { ok(list("deviceModels")) },
        Route("GET assigned-devices/v2") { c -> assigned(c) },
        Route("GET assigneddevices") { c -> assigned(c, flat = true) },
        Route("GET friend/assigneddevices/{id}") { c ->
            // the friend map (AssignDevice) reads the vehicle's name and plate beside its imei
            ok(obj("devices" to friendDevices(c.myId, c.p("id")).map { d -> deviceView(d, c.myId).apply {
                add("vehicleName", d.getAsJsonObject("device")["vehicleName"]); add("vehiclePlateNo", d.getAsJsonObject("device")["vehiclePlateNo"]) } }))
        },
        Route("GET device/past-vehicles") { c ->
            ok(list("transfers").map { it.asJsonObject }.filter { it["oldUserId"].asInt == c.myId && it["state"].asString == "ACCEPTED" }
                .map { transferView(it, c.myId) })
        },
        Route("GET devieInformation/{imei}") { c ->
            val d = c.myDevice(c.p("imei")) ?: return@Route refuse("Device not found")
            val info = d.getAsJsonObject("device")
            ok(obj("imei" to d["imei"], "vhicleName" to info["vehicleName"], "vhiclePlateNumber" to info["vehiclePlateNo"],
                "deviceActivated" to info["isDeviceActivated"], "activationOn" to info["deviceActivedTimeStampInSecond"],
                "expireOn" to info["simExpireTimeStampInSecond"], "deviceActived" to info["deviceActived"], "iccid" to info["iccid"],
                "vin" to info["vin"], "totalPrepaidPeriod" to info["totalPrepaidPeriod"],
                "currentPrepaidPeriod" to info["currentPrepaidPeriod"], "freePeriodMonths" to info["freePeriodMonths"],
                "deviceModel" to info["deviceModel"]))
        },
        Route("GET v3/device-statstics/{imei}") { c ->
            val d = c.myDevice(c.p("imei")) ?: return@Route refuse("Device not found")
            // the transfer of this device out of the account that waits for an answer; id 0 when there is none
            val out = list("transfers").map { it.asJsonObject }.lastOrNull { it["imei"].asString == d["imei"].asString &&
                it["oldUserId"].asInt == c.myId && it["state"].asString == "PENDING" }?.let { transferView(it) }
            ok(d["deviceState"].asJsonObject.deepCopy().apply {
                addProperty("transferOutId", out?.get("id")?.asInt ?: 0)
                out?.let { add("transferOutDate", it["requestTime"]); add("transferInEmail", it["newUserEmail"]); add("transferInUserName", it["newUserName"]) }
            })
        },
        Route("GET /device-lock/{imei}") { c ->
            c.myDevice(c.p("imei"))?.let { ok(obj("status" to (it["_locked"]?.asBoolean ?: false))) } ?: refuse("Device not found")
        },
        Route("POST deviceinfo") { c ->
            val d = c.myDevice(c.b("deviceImei")) ?: return@Route refuse("Device not found")
            val t = d.getAsJsonObject("_terminal")
            ok(obj("id" to d["device"].asJsonObject["id"], "batteryLevel" to t["voltageLevel"], "gsmStrength" to t["gspSignalStrenght"],
                "gpsStrength" to 9, "devideImei" to d["imei"].asString,
                "alarm" to (t["alarm"] ?: obj("adAlarm" to 0, "seatBeltAlarm" to 0, "drivingAlarm" to 0))))
        },
        Route("POST vehicleStatus") { c ->
            c.myDevice(c.b("deviceImei"))?.let { ok(obj("ignitionStatus" to it.getAsJsonObject("_position")["acc"])) } ?: refuse("Device not found")
        },
        Route("GET deviceFlag/{imei}") { c -> c.myDevice(c.p("imei"))?.let { ok(flags(it)) } ?: refuse("Device not found") },
        Route("POST setAntiTheftMode/{imei}/{value}") { c -> setFlag(c, c.p("imei"), "antiTheft", c.p("value").toBoolean()) },
        Route("POST setFriendTracking/{imei}/{value}") { c -> setFlag(c, c.p("imei"), "liveToFriends", c.p("value").toBoolean()) },
        Route("POST notificationSetting/{imei}") { c ->
            val d = c.myDevice(c.p("imei")) ?: return@Route refuse("Device not found")
            setFlag(c, c.p("imei"), "notification", !flags(d)["notification"].asBoolean)
        },
        Route("GET deviceConfig/fuelcutoff/{imei}") { c ->
            c.myDevice(c.p("imei"))?.let { ok(obj("status" to flags(it)["ignitionCut"])) } ?: refuse("Device not found")
        },
        Route("POST deviceConfig/fuel-cut-off/v2") { c ->
            val d = c.myDevice(c.b("imei")) ?: return@Route refuse("Device not found")
            when {
                d["_locked"]?.asBoolean == true -> refuse("Device is locked")
                d.getAsJsonObject("device")["acceptRemoteCutTerm"]?.asBoolean != true -> refuse("Remote cut terms not accepted")
                else -> setFlag(c, c.b("imei")!!, "ignitionCut", c.body["status"].asBoolean)
            }
        },
        Route("GET /v2/remote-cut-terms/{imei}") { c ->
            val d = c.myDevice(c.p("imei")) ?: return@Route refuse("Device not found")
            ok(obj("acceptRemotCutTerm" to d.getAsJsonObject("device")["acceptRemoteCutTerm"], "userId" to c.myId, "imei" to d["imei"]))
        },
        Route("POST /v2/update-remote-cut-terms") { c ->
            val d = c.myDevice(c.b("imei")) ?: return@Route refuse("Device not found")
            d.getAsJsonObject("device").add("acceptRemoteCutTerm", c.body["acceptRemotCutTerm"])
            ok(obj("acceptRemotCutTerm" to c.body["acceptRemotCutTerm"], "userId" to c.myId, "imei" to d["imei"]))
        },
        Route("POST editDeviceVhicleName") { c ->
            val d = c.myDevice(c.b("imei")) ?: return@Route refuse("Device not found")
            if (d["_locked"]?.asBoolean == true) return@Route refuse("Device is locked")
            c.b("vehicleName")?.let { d.getAsJsonObject("device").addProperty("vehicleName", it) }
            list("vehicleModels").firstOrNull { it.asJsonObject["id"].asString == c.b("vehicleModelId") }
                ?.let { m -> m.asJsonObject.entrySet().forEach { (k, v) -> d.getAsJsonObject("device").getAsJsonObject("vehicleModel").add(k, v) } }
            ok(null, "Vehicle name updated")
        },
        Route("POST deviceConfig/factoryReset") { c -> command(c, "factoryReset") },
        Route("POST deviceConfig/stelockcommand") { c -> command(c, "stelockcommand") },
        Route("POST deviceConfig/staracccommand") { c -> command(c, "staracccommand") },
        Route("GET deviceConfig/stelockcommand/{imei}") { c -> commandState(c, "stelockcommand") },
        Route("GET deviceConfig/staracccommand/{imei}") { c -> commandState(c, "staracccommand") },
        Route("GET getDeviceInfoOfFriend/{userId}/{friendId}/{imei}") { c ->
            val d = devices().firstOrNull { it["imei"].asString == c.p("imei") && owner(it).toString() == c.p("friendId") }
                ?: return@Route refuse("Device not found")
            ok(obj("vehicleName" to d.getAsJsonObject("device")["vehicleName"], "vehiclePlateNo" to d.getAsJsonObject("device")["vehiclePlateNo"],
                "imei" to d["imei"]))
        },
        Route("POST friends/get-nearby-friend-locations/{id}") { c ->
            ok(friendships(c.myId).filter { it["accepted"].asBoolean }.mapNotNull { f ->
                val other = user(if (f["sourceId"].asInt == c.myId) f["targetId"] else f["sourceId"]) ?: return@mapNotNull null
                val shared = devices().filter { owner(it) == other["id"].asInt && flags(it)["liveToFriends"].asBoolean }
                obj("userId" to other["id"], "firstName" to other["fname"], "profilePic" to other.getAsJsonObject("adminUser")["fileUrl"],
                    "contact" to other["contact"], "devices" to shared.map { d ->
                        val p = d.getAsJsonObject("_position")
                        obj("latitude" to p["latitude"], "longitude" to p["longitude"], "timestamp" to now(),
                            "vehicle_name" to d.getAsJsonObject("device")["vehicleName"])
                    })
            })
        },
        Route("POST linkGenerate") { c ->
            val d = c.myDevice(c.b("imei")) ?: return@Route refuse("Device not found")
            // shareflag false asks for the device's current link (no result when it has none), true for a new one
            if (c.body["shareflag"]?.asBoolean != true) {
                val current = list("shareLinks").map { it.asJsonObject }.lastOrNull { it["imei"].asString == d["imei"].asString }
                return@Route ok(current?.let { obj("sharelink" to it, "url" to it["url"]) })
            }
            val id = nextId("share")
            // expireOn in seconds, as the app compares and shows it
            val link = obj("id" to id, "imei" to d["imei"], "pin" to (1000 + id * 37 % 9000).toString(), "shareflag" to c.body["shareflag"],
                "createdOn" to now() * 1000, "expireOn" to now() + 24 * 3600, "url" to "${apiUrl}track/$id")
            list("shareLinks").add(link)
            ok(obj("sharelink" to link, "url" to link["url"]))
        },
        Route("POST app-credentials/aws") { c ->
            c.me // placeholder keys; the bucket is one of the local object store that stands in for S3 (stubs/java AmazonS3Client),
            // and END_POINT its base URL, ending in "/" as the app joins FOLDER_NAME and a file name to it
            ok(obj("AWS_ACCESS_KEY" to "YOUR_AWS_ACCESS_KEY", "SECRET_KEY" to "YOUR_AWS_SECRET_KEY", "BUCKET_NAME" to "YOUR_BUCKET",
                "FOLDER_NAME" to "rides", "END_POINT" to AmazonS3Client(null).getUrl("YOUR_BUCKET", "").toString().trimEnd('/') + "/"))
        },
        Route("GET getNotificationCount") { c ->
            ok(obj("alertCount" to alarmsOf(c.myId, "alarms", false, true, null).size,
                "applicationNotificationCount" to alarmsOf(c.myId, "notifications", false, true, null).size))
        },
        Route("GET activationValidityCheck") { c ->
            val d = c.device(c.query("imei")) ?: return@Route refuse("IMEI not found")
            if (owner(d) != null) return@Route refuse("This device is already activated")
            val info = d.getAsJsonObject("device")
            ok(obj("imei" to d["imei"].asString, "isValidActivation" to true,
                "activationExpirationDateInSecond" to info["simExpireTimeStampInSecond"], "activationExpirationDate" to info["simExpire"],
                "trialPeriodExpirationDateInSecond" to info["simExpireTimeStampInSecond"], "trialPeriodExpirationDate" to info["simExpire"]))
        },
        Route("GET vehicleActivation") { c -> activationInfo(c, c.query("imei")) },
        Route("GET v2/vehicleActivation") { c -> activationInfo(c, c.query("imei")) },
        Route("POST vehicleActivation") { c ->
            val d = c.device(c.b("imei")) ?: return@Route refuse("IMEI not found")
            if (owner(d) != null) return@Route refuse("This device is already activated")
            d.addProperty("_owner", c.myId)
            d.getAsJsonObject("device").addProperty("isDeviceActivated", true)
            d.getAsJsonObject("device").addProperty("deviceActivedTimeStampInSecond", now())
            c.me.addProperty("deviceActivated", true)
            ok(public(d["device"]), "Device activated")
        },
        Route("GET getVehicleModelListByBrandId") { ok(list("vehicleModels")) },
        Route("GET vehicle-model/manuals/{id}") { c ->
            val m = list("vehicleModels").map { it.asJsonObject }.firstOrNull { it["id"].asString == c.p("id") } ?: return@Route refuse("No manuals")
            ok(obj("id" to m["id"], "vehicleModelId" to m["id"], "vehicleModelName" to m["name"], "vehicleModelLogo" to "",
                "ownerManuals" to "", "partCatelogueManuals" to "", "warrantyManuals" to ""))
        },
        Route("GET vehicle-model-variant/get-variants/{id}") { c ->
            ok(list("variants").filter { it.asJsonObject["vehicleModelId"].asString == c.p("id") })
        },
        Route("GET vehicle-model-variant/get-assigned-variant-info/{imei}") { c ->
            c.myOrFreeDevice(c.p("imei")) ?: return@Route refuse("Device not found")
            setting("variant", c.p("imei"))?.let { ok(it) } ?: refuse("No variant assigned")
        },
        Route("POST vehicle-model-variant/update-assigned-variant-info/{imei}") { c ->
            val d = c.myOrFreeDevice(c.p("imei")) ?: return@Route refuse("Device not found")
            val variant = list("variants").map { it.asJsonObject }.firstOrNull { it["id"].asString == c.b("user_vehicle_model_variant_id") }
                ?: return@Route refuse("Unknown variant")
            val info = additionalInfo(d).apply {
                add("user_vehicle_model_variant_id", variant["id"]); add("user_vehicle_model_variant_name", variant["name"])
                add("user_vehicle_model_id", variant["vehicleModelId"]); add("user_vehicle_model_name", variant["vehicleModelName"])
                add("user_brand_id", variant["brandId"]); addProperty("updated", day(now()))
            }
            saveSetting("variant", c.p("imei"), info); ok(null)
        },
        Route("POST device-additional-info-multiple") { c ->
            ok(obj("devices" to devices().filter { owner(it) == c.myId }.map { setting("variant", it["imei"].asString) ?: additionalInfo(it) }))
        },
        Route("PUT device-additional-info") { c ->
            val d = c.myDevice(c.b("imei")) ?: return@Route refuse("Device not found")
            ok(saveSetting("additional", d["imei"].asString, named(additionalInfo(d).apply { c.body.entrySet().forEach { (k, v) -> add(k, v) } })))
        },
        Route("GET device-additional-info/{imei}") { c ->
            val d = c.myDevice(c.p("imei")) ?: return@Route refuse("Device not found")
            ok(setting("additional", c.p("imei")) ?: additionalInfo(d))
        },
        Route("GET user-brands") { ok(list("brands")) },
        Route("GET user-vehicle-model/{id}") { c -> ok(list("userVehicleModels").filter { it.asJsonObject["user_brand_id"].asString == c.p("id") }) },
        Route("POST iot/cache-data/fuel-level/{imei}") { c ->
            c.myDevice(c.p("imei"))?.let { ok(obj("fuel-level-percentage" to (it.getAsJsonObject("_terminal")["fuelLevel"] ?: JsonPrimitive(0)))) }
                ?: refuse("Device not found")
        },
        Route("GET iot/can-diagnosis/{module}/{imei}") { c ->
            val d = c.myDevice(c.p("imei")) ?: return@Route refuse("Device not found")
            if (d.getAsJsonObject("device").getAsJsonObject("vehicleModel")["canEngineDiagnose"]?.asBoolean != true) return@Route refuse("Diagnosis not available")
            val failing = d.getAsJsonArray("_failingModules")?.map { it.asString } ?: listOf()
            ok(obj("${c.p("module")}_diagnosis_status" to (c.p("module") !in failing)))
        },

        // --- panic button and emergency contacts
        Route("POST deviceConfig/enablePanicButton") { c ->
            val key = c.b("imei") ?: c.myId.toString()
            saveSetting("panicButton", key, obj("id" to c.myId, "status" to c.body["status"], "deviceImei" to c.b("imei"))); ok(null)
        },
        Route("GET deviceConfig/panicButtonStatus/{id}") { c ->
            ok(setting("panicButton", c.p("id")) ?: obj("id" to c.myId, "status" to false, "deviceImei" to c.p("id")))
        },
        Route("GET emergencyContact/getEmergencyContact/{userId}") { c ->
            ok(list("contacts").filter { it.asJsonObject["userId"].asInt == c.myId })
        },
        Route("POST emergencyContact/save") { c -> list("contacts").add(contact(c, nextId("contact"))); ok(null) },
        Route("POST emergencyContact/edit") { c ->
            val old = list("contacts").firstOrNull { it.asJsonObject["id"].asString == c.b("id") && it.asJsonObject["userId"].asInt == c.myId }
                ?: return@Route refuse("Contact not found")
            list("contacts").remove(old); list("contacts").add(contact(c, old.asJsonObject["id"].asInt)); ok(null)
        },
        Route("DELETE emergencyContact/delete/{id}") { c ->
            val gone = list("contacts").filter { it.asJsonObject["userId"].asInt == c.myId &&
                (it.asJsonObject["id"].asString == c.p("id") || c.p("id") == c.myId.toString()) }
            gone.forEach { list("contacts").remove(it) }
            if (gone.isEmpty()) refuse("Contact not found") else ok(null)
        },

        // --- rides, coordinates, merged rides
        Route("POST v3/ride/trip-record-with-merge") { c ->
            c.myDevice(c.b("deviceImei")) ?: return@Route refuse("Device not found")
            val after = c.query("ride-id")?.toIntOrNull() ?: 0
            val newer = c.query("new-data-flag").toBoolean()
            val all = rides(c.b("deviceImei")).sortedByDescending { it["rideId"].asInt }
                // a ride-id of 0 or -1 (the ride sync's first page) asks for the newest rides
                .filter { after <= 0 || (if (newer) it["rideId"].asInt > after else it["rideId"].asInt < after) }
            ok(all.take(c.query("page-size")?.toIntOrNull() ?: 10))
        },
        Route("POST v5/ride/trip-record-with-merge-date-filter") { c ->
            c.myDevice(c.b("deviceImei")) ?: return@Route refuse("Device not found")
            // the app sends "" (or "null") for both ends when no range is chosen: the whole list
            val from = c.body["startTimeStamp"]?.asString?.toLongOrNull() ?: 0
            val to = c.body["endTimeStamp"]?.asString?.toLongOrNull() ?: Long.MAX_VALUE
            val size = c.query("page_size")?.toIntOrNull() ?: 10
            val pageNo = c.query("page_number")?.toIntOrNull() ?: 1
            val all = rides(c.b("deviceImei")).filter { it["startTimestamp"].asLong in from..to }.sortedByDescending { it["rideId"].asInt }
            ok(obj("page_data" to page(all, pageNo, size), "page_number" to pageNo, "total_records" to all.size, "page_size" to size))
        },
        Route("POST v3/ride/ride-play") { c -> ridePlay(c) },
        Route("POST v3/ride/ride-play-with-merge") { c -> ridePlay(c) },
        Route("POST v3/ride/get-ride-journey") { c -> rideJourney(c, c.b("rideId")) },
        Route("GET rides/getTrip/{rideId}") { c -> rideJourney(c, c.p("rideId")) },
        Route("POST v3/ride/delete-trip") { c ->
            val r = myRide(c, c.b("rideId")) ?: return@Route refuse("Ride not found")
            list("rides").remove(r); map("coordinates").remove(r["rideId"].asString); ok(null, "Ride deleted")
        },
        Route("POST v3/ride/delete-merge-ride-image") { c ->
            val s = list("stations").map { it.asJsonObject }.firstOrNull { it["id"].asString == c.b("id") } ?: return@Route refuse("Station not found")
            s.getAsJsonArray("imageUrls").remove(JsonPrimitive(c.b("imageUrl"))); ok(null)
        },
        Route("POST v3/ride/merge-rides") { c ->
            val ids = c.body.getAsJsonArray("rideIds")?.map { it.asString }?.distinct() ?: listOf()
            val parts = ids.mapNotNull { myRide(c, it) }.sortedBy { it["startTimestamp"].asLong }
            if (parts.size < 2) return@Route refuse("Select at least two rides")
            val mergeId = nextId("ride")
            val merged = parts.first().deepCopy().apply {
                addProperty("rideId", mergeId); addProperty("id", mergeId); addProperty("merged", true); addProperty("mergeId", mergeId)
                addProperty("mergeRideIds", ids.joinToString(",")); add("endTimestamp", parts.last()["endTimestamp"])
                add("endTime", parts.last()["endTime"]); add("endAddress", parts.last()["endAddress"])
                addProperty("distanceCovered", parts.sumOf { it["distanceCovered"].asDouble })
                addProperty("drivenTimeSecond", parts.sumOf { it["drivenTimeSecond"].asInt })
                addProperty("maxSpeed", parts.maxOf { it["maxSpeed"].asDouble })
            }
            parts.forEach { list("rides").remove(it) }
            list("rides").add(merged.apply { add("_parts", tree(parts)) })
            map("coordinates").add(mergeId.toString(), arr(parts.flatMap { coordinates(it["rideId"].asString) }))
            val stations = (c.body.getAsJsonArray("stationPoints") ?: JsonArray()).mapIndexed { i, s ->
                s.asJsonObject.deepCopy().apply { addProperty("id", nextId("station")); addProperty("stationNo", i + 1); addProperty("mergeId", mergeId); addProperty("timeStamp", now())
                    if (!has("imageUrls")) add("imageUrls", get("imageUrl") ?: JsonArray()) }
            }
            stations.forEach { list("stations").add(it) }
            ok(obj("id" to mergeId, "ridesIds" to ids.joinToString(","), "imei" to parts.first()["deviceImei"].asLong,
                "mergedOn" to day(now()), "rideStationPoints" to stations.map { public(it) }), "Rides merged")
        },
        Route("POST v3/ride/update-merge-ride") { c ->
            val updated = (c.body.getAsJsonArray("stationPoint") ?: JsonArray()).mapNotNull { p ->
                val s = list("stations").map { it.asJsonObject }.firstOrNull { it["id"].asString == p.asJsonObject["id"]?.asString } ?: return@mapNotNull null
                p.asJsonObject.entrySet().forEach { (k, v) -> s.add(k, v) }
                public(s)
            }
            ok(updated)
        },
        Route("GET v3/ride/merge-ride-station-points/{mergeId}") { c ->
            ok(list("stations").filter { it.asJsonObject["mergeId"].asString == c.p("mergeId") }.map { s ->
                // the app reads pointImage as one URL or several joined by commas
                public(s).asJsonObject.apply { addProperty("pointImage", s.asJsonObject.getAsJsonArray("imageUrls")?.joinToString(",") { it.asString } ?: "") }
            })
        },
        Route("GET /v3/ride/trips-record-of-merged-ride/{rideId}") { c ->
            val r = myRide(c, c.p("rideId")) ?: return@Route refuse("Ride not found")
            ok(r.getAsJsonArray("_parts")?.map { public(it) } ?: listOf(public(r)))
        },
        Route("DELETE /v3/ride/unmerge-ride/{rideId}") { c ->
            val r = myRide(c, c.p("rideId")) ?: return@Route refuse("Ride not found")
            val parts = r.getAsJsonArray("_parts") ?: return@Route refuse("Not a merged ride")
            list("rides").remove(r); parts.forEach { list("rides").add(it) }
            list("stations").filter { it.asJsonObject["mergeId"].asString == c.p("rideId") }.forEach { list("stations").remove(it) }
            ok(null, "Ride unmerged")
        },

        // --- statistics, computed from the rides
        Route("POST stats/totalStatistics") { c ->
            val rs = rides(c.b("imei")).takeIf { c.myDevice(c.b("imei")) != null } ?: return@Route refuse("Device not found")
            val last = rs.maxByOrNull { it["endTimestamp"].asLong }
            ok(obj("id" to 1, "deviceImei" to c.b("imei"), "totalDistance" to rs.sumOf { it["distanceCovered"].asDouble },
                "totalDrivenSecond" to rs.sumOf { it["drivenTimeSecond"].asDouble },
                "fuelConsumption" to rs.sumOf { it["fuel_consumption"]?.asString?.toDoubleOrNull() ?: 0.0 },
                "lastRide" to last?.let { public(it) }))
        },
        Route("POST stats/ridestatistics") { c -> c.myDevice(c.b("imei"))?.let { ok(stats(c.b("imei"))) } ?: refuse("Device not found") },
        Route("POST stats/ridestatistics/v2") { c ->
            c.myDevice(c.b("imei")) ?: return@Route refuse("Device not found")
            val from = c.body["startTimeStamp"]?.asLong ?: 0
            val to = c.body["endTimeStamp"]?.asLong ?: Long.MAX_VALUE
            ok(stats(c.b("imei")).filter { it["startTimeStamp"].asLong in from..to })
        },
        Route("POST stats/statistics") { c -> c.myDevice(c.b("deviceImei"))?.let { ok(obj("stats" to stats(c.b("deviceImei")))) } ?: refuse("Device not found") },
        Route("POST stats/speed") { c -> c.myDevice(c.b("deviceImei"))?.let { ok(obj("stats" to stats(c.b("deviceImei")))) } ?: refuse("Device not found") },
        Route("POST stats/time") { c -> c.myDevice(c.b("deviceImei"))?.let { ok(obj("stats" to stats(c.b("deviceImei")))) } ?: refuse("Device not found") },
        Route("POST stats/distance") { c -> c.myDevice(c.b("deviceImei"))?.let { ok(obj("distance" to stats(c.b("deviceImei")))) } ?: refuse("Device not found") },
        Route("POST stats/alerts") { c ->
            c.myDevice(c.b("deviceImei")) ?: return@Route refuse("Device not found")
            ok(obj("alerts" to alarmsOf(c.myId, "alarms", null, false, c.b("deviceImei")).groupBy { it["alarmTypeCode"].asString }
                .map { (code, list) -> obj("alarmTypeCode" to code, "alarmName" to code, "alarmcount" to list.size) }))
        },

        // --- alarms and application notifications
        Route("POST alarmFilter") { c -> alarmPage(c, "alarms", "alarmDTOs") },
        Route("POST filterNotificationList") { c -> alarmPage(c, "notifications", "notifications") },
        Route("POST filter-notification-list/v4") { c -> alarmPage(c, "notifications", "notifications") },
        Route("POST getArchiveAlarm") { c -> alarmPage(c, "alarms", "alarmDTOs", archived = true) },
        Route("POST getAllArchiveAlarm") { c -> alarmPage(c, "notifications", "notifications", archived = true) },
        Route("POST markAsReadAlarmNotification") { c -> mark(c, "alarms", "alarmId", listOf(c.b("alarmId")), "read", true) },
        Route("POST markAsReadApplicationNotification") { c -> mark(c, "notifications", "userNotificationId", listOf(c.b("userNotificationId")), "read", true) },
        Route("POST archiveAlarm") { c ->
            val ids = c.body.getAsJsonArray("alarmId")?.map { it.asString } ?: listOf()
            if (c.b("alarmStatus") == "DELETE") { remove(c, "alarms", "alarmId", ids) }
            else mark(c, "alarms", "alarmId", ids, "isArchived", c.b("alarmStatus") == "ARCHIVE")
        },
        Route("POST notification/archive") { c ->
            mark(c, "notifications", "notificationId", c.body.getAsJsonArray("ids")?.map { it.asString } ?: listOf(), "isArchived", c.b("notificationStatus") == "ARCHIVE")
        },
        Route("POST notification/delete") { c -> remove(c, "notifications", "notificationId", c.body.getAsJsonArray("ids")?.map { it.asString } ?: listOf()) },
        Route("DELETE notification/deleteAll/{userId}") { c ->
            alarmsOf(c.myId, "notifications", null, false, null).forEach { list("notifications").remove(it) }; ok(null)
        },
        Route("GET notificationList") { c ->
            // NotificationActivity counts pages from 0 and stops once it reaches totalPage
            val pageNo = c.query("pageno")?.toIntOrNull() ?: 0
            val all = alarmsOf(c.myId, "notifications", false, false, null)
            ok(obj("notifications" to page(all, pageNo + 1).map { n -> public(n).asJsonObject.apply { add("id", n["notificationId"]); addProperty("userId", c.myId) } },
                "pageNo" to pageNo, "totalPage" to (all.size + 9) / 10))
        },

        // --- friends, blocking, chat notifications, moments
        Route("POST friendrequests/create") { c ->
            val target = user(c.body.getAsJsonObject("target")?.get("id")?.asString) ?: return@Route refuse("User not found")
            if (target["id"].asInt == c.myId) return@Route refuse("You cannot add yourself")
            if (friendships(c.myId).any { it["sourceId"].asInt == target["id"].asInt || it["targetId"].asInt == target["id"].asInt })
                return@Route refuse("Request already sent")
            val f = obj("id" to nextId("friendship"), "sourceId" to c.myId, "targetId" to target["id"], "accepted" to false,
                "created" to now(), "sourceShows" to false, "targetShows" to false, "sourceblock" to false, "targetblock" to false)
            list("friendships").add(f)
            ok(friendRequestView(f), "Friend request sent")
        },
        Route("GET friends/send-request") { c ->
            ok(friendships(c.myId).filter { it["sourceId"].asInt == c.myId && !it["accepted"].asBoolean }.map { f ->
                val t = user(f["targetId"])!!
                obj("id" to f["id"], "sourceId" to c.myId, "targetId" to t["id"], "friendName" to t["fname"],
                    "friendEmail" to t.getAsJsonObject("adminUser")["email"], "profileUrl" to t.getAsJsonObject("adminUser")["fileUrl"],
                    "created" to f["created"].asString, "requested" to instant(f["created"].asLong), "sourceblock" to f["sourceblock"], "targetblock" to f["targetblock"])
            })
        },
        Route("GET friendrequests/get/{userId}") { c ->
            val mine = friendships(c.myId)
            ok(obj("friends" to mine.filter { it["accepted"].asBoolean }.map { friendView(it, c.myId) },
                "requestedFriends" to mine.filter { !it["accepted"].asBoolean && it["targetId"].asInt == c.myId }.map { friendRequestView(it) }))
        },
        Route("GET friends/get/{userId}") { c -> ok(obj("friends" to friendships(c.myId).filter { it["accepted"].asBoolean }.map { friendView(it, c.myId) })) },
        Route("POST friendrequests/accept/{id}") { c ->
            val f = friendships(c.myId).firstOrNull { it["id"].asString == c.p("id") && it["targetId"].asInt == c.myId }
                ?: return@Route refuse("Request not found")
            f.addProperty("accepted", true); ok(friendView(f, c.myId), "Friend request accepted")
        },
        Route("POST friendrequests/remove/{id}") { c -> dropFriendship(c) },
        Route("POST friends/cancel-request/{id}") { c -> dropFriendship(c) },
        Route("POST friends/request-send-again/{id}") { c ->
            friendships(c.myId).firstOrNull { it["id"].asString == c.p("id") }?.let { it.addProperty("created", now()); ok(null) } ?: refuse("Request not found")
        },
        Route("POST setDeviceVisibile/{adminUserId}/{friendUserId}/{visible}") { c ->
            val f = friendships(c.myId).firstOrNull { it["sourceId"].asString == c.p("friendUserId") || it["targetId"].asString == c.p("friendUserId") }
                ?: return@Route refuse("Not a friend")
            f.addProperty(if (f["sourceId"].asInt == c.myId) "sourceShows" else "targetShows", c.p("visible").toBoolean()); ok(null)
        },
        Route("GET get-user-block/{me}/{target}") { c -> ok(obj("isBlocked" to blocked(c.p("me"), c.p("target")).contains(c.p("target")))) },
        Route("POST set-user-block/{me}/{target}/{block}") { c ->
            val blocks = blocked(c.myId.toString(), c.p("target"))
            if (c.p("block").toBoolean()) blocks.add(c.p("target")) else blocks.remove(c.p("target"))
            map("blocks").add(c.myId.toString(), tree(blocks)); ok(obj("isBlocked" to c.p("block").toBoolean()))
        },
        Route("POST chatNotification") { c -> notifyUsers(c, "CHAT") },
        Route("POST group-chat-notification") { c -> notifyUsers(c, "GROUP_CHAT") },
        Route("POST group-member-invitaion") { c -> notifyUsers(c, "GROUP_INVITATION") },
        Route("POST chat/upload-picture") { c -> c.b("file")?.let { ok(obj("url" to it)) } ?: refuse("No picture") },
        Route("GET files/{name}") { c ->
            map("_files")["files/${c.p("name")}"]?.let { MockResponse().setHeader("Content-Type", "image/jpeg")
                .setBody(Buffer().write(it.asString.decodeBase64()!!)) }
        },
        Route("POST moments/add") { c ->
            val m = obj("momentId" to nextId("moment"), "userId" to c.myId, "rideId" to c.body["rideId"], "caption" to c.body["caption"],
                "pictures" to (c.body.getAsJsonArray("pictures") ?: JsonArray()).mapIndexed { i, p -> p.asJsonObject.apply { addProperty("id", i + 1) } },
                "created" to now(), "likeUsers" to JsonArray())
            list("moments").add(m); ok(null, "Moment posted")
        },
        Route("POST moments/edit/{id}") { c ->
            val m = list("moments").map { it.asJsonObject }.firstOrNull { it["momentId"].asString == c.p("id") && it["userId"].asInt == c.myId }
                ?: return@Route refuse("Moment not found")
            c.body["caption"]?.let { m.add("caption", it) }; c.body["pictures"]?.let { m.add("pictures", it) }; ok(null)
        },
        Route("DELETE moments/remove/{id}") { c ->
            val m = list("moments").firstOrNull { it.asJsonObject["momentId"].asString == c.p("id") && it.asJsonObject["userId"].asInt == c.myId }
                ?: return@Route refuse("Moment not found")
            list("moments").remove(m); ok(null)
        },
        Route("GET moments/like/{id}") { c -> like(c, true) },
        Route("GET moments/unlike/{id}") { c -> like(c, false) },
        Route("GET moments/mymoments/{id}") { c -> moments({ it["userId"].asString == c.p("id") }, c) },
        Route("GET moments/get/{id}") { c ->
            val friends = friendships(c.myId).filter { it["accepted"].asBoolean }.flatMap { listOf(it["sourceId"].asInt, it["targetId"].asInt) }.toSet() + c.myId
            moments({ it["userId"].asInt in friends }, c)
        },

        // --- device transfers
        Route("POST v3/transferToUser") { c -> startTransfer(c) },
        Route("POST v4/transfer-to-user") { c -> startTransfer(c) },
        Route("GET /device-transfer/in-request") { c -> ok(transfers(c) { it["newUserId"].asInt == c.myId && it["state"].asString == "PENDING" }) },
        Route("GET /device-transfer/out-request") { c -> ok(transfers(c) { it["oldUserId"].asInt == c.myId && it["state"].asString == "PENDING" }) },
        Route("GET /device-transfer/history") { c -> ok(transfers(c) { it["oldUserId"].asInt == c.myId || it["newUserId"].asInt == c.myId }) },
        Route("GET pendingTransferReceiver") { c ->
            ok(transfers(c) { it["newUserId"].asInt == c.myId && it["state"].asString == "PENDING" }.map {
                obj("imei" to it["imei"], "transferTo" to it["oldUserEmail"], "vehiclName" to it["vehicleName"], "city" to null)
            })
        },
        Route("POST /device-transfer/update-read-request/{id}") { c -> transfer(c.p("id"))?.let { it.addProperty("readRequest", true); ok(null) } ?: refuse("Transfer not found") },
        Route("GET v3/accept-transfer-in-device") { c -> endTransfer(c, transfer(c.query("id")), "ACCEPTED") },
        Route("GET acceptTransferInDevice") { c -> endTransfer(c, pendingFor(c.query("imei")), "ACCEPTED") },
        Route("GET rejectTransferInDevice") { c -> endTransfer(c, pendingFor(c.query("imei")), "REJECTED") },
        Route("POST v2/cancelTransfer") { c ->
            val d = devices().firstOrNull { it.getAsJsonObject("device")["id"].asString == c.b("deviceId") || it["imei"].asString == c.b("deviceId") }
            endTransfer(c, d?.let { pendingFor(it["imei"].asString) }, "CANCELLED")
        },
        Route("POST device-transfer/retry-transfer-request/{id}") { c ->
            val t = transfer(c.p("id"))?.takeIf { it["oldUserId"].asInt == c.myId } ?: return@Route refuse("Transfer not found")
            t.addProperty("state", "PENDING"); t.addProperty("requestTime", instant(now()))
            device(t["imei"].asString)?.getAsJsonObject("device")?.addProperty("transferInProgress", true); ok(null)
        },

        // --- plans, invoices, subscriptions, billing (no payment provider: payments are refused)
        Route("GET invoice/lastinvoicebyimei/{imei}") { c -> c.myDevice(c.p("imei"))?.let { ok(invoiceOf(it)) } ?: refuse("Device not found") },
        Route("GET /invoice/last-invoice-by-imei/v2/{imei}") { c -> c.myDevice(c.p("imei"))?.let { ok(invoiceOf(it)) } ?: refuse("Device not found") },
        Route("GET invoice/byid/{id}") { c ->
            devices().firstOrNull { owner(it) == c.myId && it.getAsJsonObject("invoice")["id"].asString == c.p("id") }
                ?.let { ok(invoiceOf(it)) } ?: refuse("Invoice not found")
        },
        Route("GET invoice/invoice-with-refund/{imei}") { c ->
            val d = c.myDevice(c.p("imei")) ?: return@Route refuse("Device not found")
            val inv = d.getAsJsonObject("invoice")
            ok(listOf(public(inv).asJsonObject.apply { addProperty("email", c.me.getAsJsonObject("adminUser")["email"].asString)
                addProperty("userName", c.me["fname"].asString); addProperty("invoiceTypeLabel", inv["plan"]?.asString)
                addProperty("invoiceNumber", "INV-${inv["id"].asString}") }))
        },
        // in the shape RecieptActivity reads per invoice type: a monthly renewal's (3) is the address of its document,
        // served below, which the app opens in a viewer; the others are the HTML that the app writes to a PDF
        Route("POST invoice/invoice-document-content") { c ->
            devices().firstOrNull { owner(it) == c.myId && it.getAsJsonObject("invoice")["id"].asString == c.b("invoiceId") }
                ?.let { d -> val inv = d.getAsJsonObject("invoice")
                    ok(if (inv["invoiceType"]?.asInt == 3) "${apiUrl}invoice/document/${inv["id"].asString}" else receiptOf(d)) }
                ?: refuse("Invoice not found")
        },
        Route("GET invoice/document/{id}") { c ->
            devices().firstOrNull { it.getAsJsonObject("invoice")?.get("id")?.asString == c.p("id") }
                ?.let { MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(receiptOf(it)) }
        },
        // the seed keeps plan amounts in cents; the app reads prices in whole units: here as Int (so a plan costs whole units),
        // in the preview and subscriptions answers below as decimals
        Route("POST subscription/getPlanConfiguration") { c ->
            map("plans").getAsJsonObject(c.me.getAsJsonObject("contactCountry")["id"].asString)?.let { p -> ok(p.deepCopy().apply {
                listOf("stripeMonthlyPlanAmount", "stripeYearlyPlanAmount").forEach { addProperty(it, p[it].asInt / 100) } }) }
                ?: refuse("No plan for your country")
        },
        Route("POST subscription/previewSubscription") { c ->
            val d = c.myDevice(c.b("imei")) ?: return@Route refuse("Device not found")
            val plan = map("plans").getAsJsonObject(c.me.getAsJsonObject("contactCountry")["id"].asString) ?: return@Route refuse("No plan for your country")
            val yearly = c.b("planId") == plan["stripeYearlyPlanId"].asString
            val amount = (if (yearly) plan["stripeYearlyPlanAmount"] else plan["stripeMonthlyPlanAmount"]).asInt / 100.0
            ok(invoiceOf(d).apply { addProperty("planId", c.b("planId")); addProperty("amount", amount); addProperty("subTotalAmount", amount)
                addProperty("taxes", 0.0); addProperty("refundCharge", 0.0); addProperty("totalAmount", amount); addProperty("quantity", 1)
                addProperty("interval", if (yearly) "year" else "month"); addProperty("intervalCount", 1); add("currency", plan["stripeCurrency"]) })
        },
        Route("POST subscription/manageDevicesSubscription") { c ->
            val plan = map("plans").getAsJsonObject(c.me.getAsJsonObject("contactCountry")["id"].asString)
            ok(obj("subscriptionInfo" to devices().filter { owner(it) == c.myId }.map { invoiceOf(it) }, "pid" to 1,
                "planInfo" to plan?.let { obj("interval" to "month", "intervalCount" to 1, "currency" to it["stripeCurrency"],
                    "unitAmount" to it["stripeMonthlyPlanAmount"].asInt / 100.0) }))
        },
        Route("POST subscription/purchaseHistory/v2") { c ->
            val bills = devices().filter { owner(it) == c.myId }.map { d -> val inv = d.getAsJsonObject("invoice")
                obj("pid" to inv["id"], "invoiceId" to inv["id"], "receiptId" to inv["id"], "imei" to d["imei"], "currency" to inv["currency"],
                    "total" to inv["amount"], "subtotal" to inv["amount"], "tax" to 0.0, "invoiceType" to inv["invoiceType"],
                    "vehicleName" to d.getAsJsonObject("device")["vehicleName"], "iccid" to d.getAsJsonObject("device")["iccid"],
                    "simActivedTimeStampInSecond" to d.getAsJsonObject("device")["simActivedTimeStampInSecond"],
                    "simExpireTimeStampInSecond" to d.getAsJsonObject("device")["simExpireTimeStampInSecond"], "payStatus" to inv["payMethod"],
                    "invoiceCreatedAt" to d.getAsJsonObject("device")["simActivedTimeStampInSecond"])
            }
            ok(obj("billings" to bills, "currentPage" to 1, "totalPage" to 1))
        },
        Route("GET purchaseHistory") { c -> c.me; ok(listOf<Any>()) },
        // the account's data plan, only where the state holds one (user "_dataSubscription"); cancelling ends it at the period end
        Route("GET getDataSubscription") { c -> c.me.getAsJsonObject("_dataSubscription")?.let { ok(it) } ?: refuse("No data subscription") },
        Route("POST cancelDataSubscription") { c ->
            val plan = c.me.getAsJsonObject("_dataSubscription")?.takeIf { it["id"].asString == c.b("subscriptionId") }
                ?: return@Route refuse("No data subscription")
            plan.addProperty("cancel_at_period_end", true); ok(null)
        },
        Route("POST subscription/cancelSubscription") { c ->
            val d = devices().firstOrNull { owner(it) == c.myId && it.getAsJsonObject("invoice")["subscriptionId"]?.asString == c.b("subscriptionId") }
                ?: return@Route refuse("Subscription not found")
            d.getAsJsonObject("invoice").add("cancelAtPeriodEnd", c.body["cancelAtPeriodEnd"]); ok(null)
        },
        Route("POST subscription/isMyActiveSubscriptionCreatedRecently") { c -> c.me; ok(false) },
        Route("POST subscription/createSubscription") { c -> c.me; refuse("Payment not processed: no payment provider is connected") },
        Route("POST subscription/getClientSecretKey") { c -> c.me; refuse("No payment provider is connected") },
        Route("POST addNewCard") { c -> c.me; refuse("Card not added: no payment provider is connected") },
        Route("POST addNewPaymentMethod") { c -> c.me; refuse("Payment method not added: no payment provider is connected") },
        Route("POST fetchCard") { c -> ok(obj("cards" to list("cards").filter { it.asJsonObject["_userId"]?.asInt == c.myId }.map { public(it) },
            "default_source" to (c.me["_defaultCard"]?.asString ?: ""))) },
        Route("POST deleteCard") { c ->
            val card = list("cards").firstOrNull { it.asJsonObject["id"].asString == c.b("cardId") && it.asJsonObject["_userId"]?.asInt == c.myId }
                ?: return@Route refuse("Card not found")
            list("cards").remove(card); ok(null)
        },
        Route("POST updateDefaultCard") { c ->
            list("cards").firstOrNull { it.asJsonObject["id"].asString == c.b("cardId") && it.asJsonObject["_userId"]?.asInt == c.myId }
                ?.let { c.me.addProperty("_defaultCard", c.b("cardId")); ok(null) } ?: refuse("Card not found")
        },
        Route("POST store/user/address") { c ->
            val address = c.body.deepCopy().apply { addProperty("id", nextId("address")); addProperty("created", day(now())) }
            map("addresses").add(c.myId.toString(), address); ok(address)
        },

        // --- settings kept per device (alarms, SOS, mileage...), last so that the named deviceConfig routes match first: each
        // kind is the device's current settings, its defaults (alarms off) until a POST saves over them
        Route("POST deviceConfig/{kind}") { c ->
            val d = c.myDevice(c.b("imei") ?: c.b("deviceImei")) ?: return@Route refuse("Device not found")
            if (c.p("kind") == "vibrationAlarm" && d["_locked"]?.asBoolean == true) return@Route refuse("Device is locked")
            val saved = deviceSetting(c.p("kind"), d["imei"].asString) ?: return@Route refuse("No such setting")
            c.body.entrySet().forEach { (k, v) -> if (k != "distributorId") saved.add(k, v) }
            if (c.p("kind") == "SOS") saved.add("sos", tree(listOf("number1", "number2", "number3").mapNotNull { c.b(it) }))
            saveSetting(c.p("kind"), d["imei"].asString, saved)
            ok("Saved")
        },
        Route("GET deviceConfig/{kind}/{imei}") { c ->
            c.myDevice(c.p("imei")) ?: return@Route refuse("Device not found")
            val saved = deviceSetting(c.p("kind"), c.p("imei")) ?: return@Route refuse("No such setting")
            ok(saved.apply { if (c.p("kind") == "speedChackAlarm") { add("accSpeed", saved["overspeed"]); add("decSpeed", saved["decspeed"]) } })
        },
    )

    /** A copy of the device's settings of [kind] (deviceConfig/{kind}): the saved ones, else that kind's defaults; null for no such kind. */
    private fun deviceSetting(kind: String, imei: String): JsonObject? = setting(kind, imei)?.deepCopy() ?: when (kind) {
        "overspeedAlarm" -> obj("status" to false, "alarmWay" to 0, "overspeed" to 0, "timeInterval" to 0)
        "speedChackAlarm" -> obj("status" to false, "alarmWay" to 0, "overspeed" to 0, "decspeed" to 0, "timeInterval" to 0)
        "sharpTurnAlarm" -> obj("status" to false, "alarmWay" to 0, "angle" to 0, "overspeed" to 0, "timeInterval" to 0)
        "vibrationAlarm", "simCardChangeAlarm", "SOSAlarm" -> obj("status" to false, "alarmWay" to 0)
        "movingalarm" -> obj("status" to false, "alarmWay" to 0, "radius" to 0)
        "mileage" -> obj("status" to false, "mileage" to 0)
        "CenterNumber" -> obj("status" to false, "centerNumber" to "")
        "SOS" -> obj("sos" to listOf<String>())
        else -> null
    }?.apply { addProperty("imei", imei) }

    // ---------------------------------------------------------------- handlers shared by several routes

    private fun createVerification(c: Call): JsonObject {
        val to = c.b("email") ?: c.b("contact") ?: return refuse("E-mail or phone required")
        if (c.b("verificationType") == "EMAIL" && userByEmail(to) != null) return refuse("This e-mail is already registered")
        val v = obj("id" to nextId("verification"), "to" to to, "email" to c.b("email"), "contact" to c.b("contact"),
            "countryId" to c.body["countryId"], "verificationType" to c.b("verificationType"), "distributorId" to c.body["distributorId"],
            "userVerified" to false)
        list("verifications").add(v)
        sendCode(to, "verification")
        return ok(obj("adminUserId" to 0, "userId" to v["id"], "expireTime" to now() + 600,
            "tokenExpireTime" to now() + 600, "userVerificationToken" to ""))
    }

    private fun updateCode(c: Call): JsonObject {
        val email = c.b("email")
        val contact = c.b("contact")
        val to = email ?: contact ?: return refuse("E-mail or phone required")
        if (email != null && userByEmail(email)?.let { it["id"].asInt != c.myId } == true) return refuse("This e-mail is already registered")
        list("pendingChanges").add(obj("userId" to c.myId, "to" to to, "email" to email, "contact" to contact))
        sendCode(to, "update")
        c.b("whatsapp")?.let { outbox.last().asJsonObject.addProperty("whatsapp", it.toBoolean()) }
        return otpResult(c)
    }

    private fun otpResult(c: Call) = ok(obj("adminUserId" to c.me.getAsJsonObject("adminUser")["id"], "userId" to c.myId,
        "expireTime" to now() + 600, "tokenExpireTime" to now() + 600, "userVerificationToken" to ""))

    /** flat: the older list (assigneddevices), whose entries are the devices themselves (devices.DeviceModel), not {imei, device, deviceState}. */
    private fun assigned(c: Call, flat: Boolean = false): JsonObject {
        val mine = devices().filter { owner(it) == c.myId }
        return ok(obj("devices" to mine.map { if (flat) public(it["device"]) else deviceView(it, c.myId) }), if (mine.isEmpty()) "No device found" else "Success")
    }

    /** A device as the assigned-device lists send it, with its owner as the viewer sees them. */
    private fun deviceView(d: JsonObject, viewer: Int): JsonObject = public(d).asJsonObject.apply {
        val ownerUser = user(owner(d)) ?: return@apply
        addProperty("isOwner", owner(d) == viewer)
        add("ownerFirstName", ownerUser["fname"]); add("ownerLastName", ownerUser["lname"])
        add("ownerContactCountry", obj("contact" to ownerUser["contact"], "isoCode" to ownerUser.getAsJsonObject("contactCountry")["iso"],
            "countryId" to obj("phonecode" to ownerUser.getAsJsonObject("contactCountry")["phonecode"].asString)))
    }

    private fun setFlag(c: Call, imei: String, flag: String, value: Boolean): JsonObject {
        val d = c.myDevice(imei) ?: return refuse("Device not found")
        if (flag == "antiTheft" && d["_locked"]?.asBoolean == true) return refuse("Device is locked")
        flags(d).addProperty(flag, value)
        broadcast(d)
        return ok(flags(d))
    }

    private fun command(c: Call, kind: String): JsonObject {
        val d = c.myDevice(c.b("imei")) ?: return refuse("Device not found")
        if (d["_locked"]?.asBoolean == true) return refuse("Device is locked")
        val sent = obj("id" to nextId("command"), "status" to (c.body["status"] ?: JsonPrimitive(true)), "deviceImei" to d["imei"].asString, "sentOn" to now())
        list("commands").add(sent.deepCopy().apply { addProperty("kind", kind) })
        saveSetting(kind, d["imei"].asString, sent)
        // the vehicle obeys a start/stop at once: its tracker reports the ignition so
        if (kind == "staracccommand") { d.getAsJsonObject("_position").add("acc", sent["status"]); broadcast(d) }
        return ok(null, "Command sent")
    }

    private fun commandState(c: Call, kind: String): JsonObject {
        c.myDevice(c.p("imei")) ?: return refuse("Device not found")
        return ok(setting(kind, c.p("imei")) ?: obj("id" to 0, "status" to false, "deviceImei" to c.p("imei")))
    }

    private fun activationInfo(c: Call, imei: String?): JsonObject {
        c.me
        val d = c.device(imei) ?: return refuse("IMEI not found")
        if (owner(d) != null && owner(d) != c.myId) return refuse("This device belongs to another account")
        return ok(public(d["device"]))
    }

    private fun additionalInfo(d: JsonObject) = named(obj("id" to d.getAsJsonObject("device")["id"], "imei" to d["imei"], "vin" to d.getAsJsonObject("device")["vin"],
        "user_brand_id" to d.getAsJsonObject("device").getAsJsonObject("vehicleModel")["brandId"], "user_brand_name" to "",
        "user_vehicle_model_id" to d.getAsJsonObject("device").getAsJsonObject("vehicleModel")["id"],
        "user_vehicle_model_name" to d.getAsJsonObject("device").getAsJsonObject("vehicleModel")["name"],
        "user_vehicle_model_variant_id" to 0, "user_vehicle_model_variant_name" to "", "pic_url" to "", "created" to day(now()), "updated" to day(now())))

    /** The app sends the brand and model as ids: their names come from the catalogue (a model not in it keeps its name). */
    private fun named(info: JsonObject) = info.apply {
        list("brands").firstOrNull { it.asJsonObject["id"].asString == info["user_brand_id"]?.asString }?.let { add("user_brand_name", it.asJsonObject["name"]) }
        list("userVehicleModels").firstOrNull { it.asJsonObject["id"].asString == info["user_vehicle_model_id"]?.asString }
            ?.let { add("user_vehicle_model_name", it.asJsonObject["name"]) }
    }

    private fun contact(c: Call, id: Int): JsonObject {
        val country = { key: String -> list("countries").firstOrNull { it.asJsonObject["id"].asString == c.b(key) } ?: JsonObject() }
        return obj("id" to id, "cid" to id, "userId" to c.myId, "name" to c.b("name"), "contact" to c.b("contact"), "email" to (c.b("email") ?: ""),
            "contactCountry" to country("countryId"), "userCountry" to country("userCountryId"), "contactPicture" to c.b("file"))
    }

    private fun myRide(c: Call, rideId: String?): JsonObject? = ride(rideId)?.takeIf { c.myDevice(it["deviceImei"].asString) != null }

    private fun ridePlay(c: Call): JsonObject {
        val r = myRide(c, c.b("rideId")) ?: return refuse("Ride not found")
        return ok(coordinates(r["rideId"].asString), "Success", "rideDataId" to r["rideId"])
    }

    private fun rideJourney(c: Call, rideId: String?): JsonObject {
        val r = myRide(c, rideId) ?: return refuse("Ride not found")
        val points = coordinates(r["rideId"].asString).map { p -> p.asJsonObject.deepCopy().apply { addProperty("distance", 0.0); addProperty("duration", 0) } }
        return ok(obj("coordinates" to points, "rideHistory" to public(r)))
    }

    private fun alarmPage(c: Call, kind: String, key: String, archived: Boolean? = null): JsonObject {
        val pageNo = c.body["pageNo"]?.asInt ?: 1
        val all = alarmsOf(c.myId, kind, archived ?: (c.body["archivedAlarm"]?.asBoolean ?: false), c.body["unRead"]?.asBoolean ?: false, c.b("deviceImei"))
            .sortedByDescending { it["createdOn"]?.asLong ?: (it["timestamp"]?.asLong ?: 0) * 1000 }
        // newNotification false asks for the notifications older than notificationId (the oldest the app holds), from there on
        val before = c.body["notificationId"]?.asInt?.takeIf { c.body["newNotification"]?.asBoolean == false }
        val from = if (before == null) page(all, pageNo, c.body["pageSize"]?.asInt ?: 10)
            else all.filter { (it["notificationId"]?.asInt ?: 0) < before }.take(c.body["pageSize"]?.asInt ?: 10)
        // AlarmDTO reads a notification's id from "id"
        val shown = from.map { n -> public(n).asJsonObject.apply {
            addProperty("totalRowCount", all.size); n["notificationId"]?.let { add("id", it) } } }
        return ok(obj(key to shown, "currentPage" to pageNo, "totalPage" to (all.size + 9) / 10))
    }

    private fun mark(c: Call, kind: String, idKey: String, ids: List<String?>, field: String, value: Boolean): JsonObject {
        val hit = alarmsOf(c.myId, kind, null, false, null).filter { it[idKey]?.asString in ids }
        hit.forEach { it.addProperty(field, value) }
        return if (hit.isEmpty()) refuse("Not found") else ok(null)
    }

    private fun remove(c: Call, kind: String, idKey: String, ids: List<String?>): JsonObject {
        val hit = alarmsOf(c.myId, kind, null, false, null).filter { it[idKey]?.asString in ids }
        hit.forEach { list(kind).remove(it) }
        return if (hit.isEmpty()) refuse("Not found") else ok(null)
    }

    private fun friendRequestView(f: JsonObject) = obj("id" to f["id"], "accepted" to f["accepted"], "created" to f["created"],
        "updated" to day(f["created"].asLong), "source" to publicUser(user(f["sourceId"])!!), "target" to publicUser(user(f["targetId"])!!),
        "sourceblock" to f["sourceblock"], "targetblock" to f["targetblock"])

    private fun dropFriendship(c: Call): JsonObject {
        val f = friendships(c.myId).firstOrNull { it["id"].asString == c.p("id") } ?: return refuse("Request not found")
        list("friendships").remove(f)
        return ok(null)
    }

    private fun blocked(me: String, target: String): MutableList<String> = map("blocks").getAsJsonArray(me)?.map { it.asString }?.toMutableList() ?: mutableListOf()

    private fun notifyUsers(c: Call, type: String): JsonObject {
        list("sentNotifications").add(c.body.deepCopy().apply { addProperty("type", type); addProperty("from", c.myId) })
        return ok(null)
    }

    private fun like(c: Call, like: Boolean): JsonObject {
        val m = list("moments").map { it.asJsonObject }.firstOrNull { it["momentId"].asString == c.p("id") } ?: return refuse("Moment not found")
        val likes = m.getAsJsonArray("likeUsers")
        likes.remove(JsonPrimitive(c.myId))
        if (like) likes.add(c.myId)
        return ok(null)
    }

    private fun startTransfer(c: Call): JsonObject {
        val d = devices().firstOrNull { owner(it) == c.myId &&
            (it.getAsJsonObject("device")["id"].asString == c.b("deviceId") || it["imei"].asString == c.b("deviceId")) } ?: return refuse("Device not found")
        if (d["_locked"]?.asBoolean == true) return refuse("Device is locked")
        val target = user(c.b("userId"))?.takeIf { it["id"].asInt != c.myId } ?: return refuse("User not found")
        if (pendingFor(d["imei"].asString) != null) return refuse("A transfer is already in progress")
        list("transfers").add(obj("id" to nextId("transfer"), "imei" to d["imei"], "oldUserId" to c.myId, "newUserId" to target["id"],
            "state" to "PENDING", "requestTime" to instant(now()), "created" to instant(now()), "readRequest" to false, "transferRequestType" to 1))
        d.getAsJsonObject("device").addProperty("transferInProgress", true)
        return ok(null, "Transfer request sent")
    }

    private fun transfers(c: Call, filter: (JsonObject) -> Boolean) = list("transfers").map { it.asJsonObject }.filter(filter).map { transferView(it, c.myId) }
        .also { c.me }

    private fun pendingFor(imei: String?) = list("transfers").map { it.asJsonObject }.lastOrNull { it["imei"].asString == imei?.trim() && it["state"].asString == "PENDING" }

    private fun endTransfer(c: Call, t: JsonObject?, end: String): JsonObject {
        if (t == null || t["state"].asString != "PENDING") return refuse("Transfer not found")
        val mayEnd = if (end == "CANCELLED") t["oldUserId"].asInt == c.myId else t["newUserId"].asInt == c.myId
        if (!mayEnd) return refuse("Transfer not found")
        t.addProperty("state", end)
        val d = device(t["imei"].asString)!!
        d.getAsJsonObject("device").addProperty("transferInProgress", false)
        if (end == "ACCEPTED") { d.add("_owner", t["newUserId"]); c.me.addProperty("deviceActivated", true) }
        return ok(null, "Transfer ${end.lowercase()}")
    }

    // ---------------------------------------------------------------- the position socket

    /**
     * One app socket. The app subscribes with PostSocket {type: "locationOn", token, data: {imei: [...], user_id}}
     * (the token and the IMEIs are looked for anywhere in the message) and unsubscribes with "locationOff".
     * The stand-in answers with a "locationOn" message per subscribed device of that user (SocketReceiverPojo),
     * a "terminal" message and, for electric vehicles, an "EXTERNAL_VOLTAGE_INFORMATION" one (TerminalInfo),
     * and sends them again whenever the device's position or flags change in the state.
     * "friendTrack" {data: {friendId, user_id}} follows the devices a friend shows (a "friendTrack"
     * message of {imei, latitude, longitude, ...} each, SocketReceiverBackup) until "friendTrackOff".
     */
    inner class Subscription : WebSocketListener() {
        var socket: WebSocket? = null
        val imeis = mutableSetOf<String>()
        val friends = mutableSetOf<String>()
        var userId: Int? = null

        override fun onOpen(webSocket: WebSocket, response: Response) { socket = webSocket; sockets.add(this) }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { sockets.remove(this) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets.remove(this) }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = runCatching { JsonParser.parseString(text) }.getOrNull() ?: return
            val strings = mutableListOf<String>()
            fun walk(e: JsonElement) {
                when {
                    e.isJsonObject -> e.asJsonObject.entrySet().forEach { walk(it.value) }
                    e.isJsonArray -> e.asJsonArray.forEach { walk(it) }
                    e.isJsonPrimitive -> strings.add(e.asString)
                }
            }
            walk(message)
            synchronized(state) {
                val user = strings.firstNotNullOfOrNull { userOfToken(it) }
                if (user == null) { webSocket.close(1008, "Unauthorized"); return }
                userId = user["id"].asInt
                val named = devices().filter { owner(it) == userId && it["imei"].asString in strings }
                val friendId = message.asJsonObject.getAsJsonObject("data")?.get("friendId")?.asString
                when {
                    strings.contains("friendTrackOff") -> friends.remove(friendId)
                    strings.contains("friendTrack") && friendId != null -> {
                        friends.add(friendId)
                        friendDevices(userId!!, friendId).forEach { sendToFriend(it) }
                    }
                    strings.contains("locationOff") -> imeis.removeAll(named.map { it["imei"].asString }.toSet())
                    strings.contains("locationOn") -> {
                        imeis.addAll(named.map { it["imei"].asString })
                        println("[backend] socket: user $userId follows ${imeis.sorted()}")
                        named.forEach { send(it) }
                    }
                }
            }
        }

        fun send(device: JsonObject) {
            socket?.send(gson.toJson(obj("type" to "locationOn", "status" to 1, "message" to "Success", "result" to listOf(positionPacket(device)))))
            socket?.send(gson.toJson(obj("type" to "terminal", "status" to 1, "message" to "Success", "result" to listOf(terminalPacket(device)))))
            if (device.getAsJsonObject("device").getAsJsonObject("vehicleModel")["electricVehicle"]?.asBoolean == true) {
                socket?.send(gson.toJson(obj("type" to "EXTERNAL_VOLTAGE_INFORMATION", "status" to 1, "message" to "Success",
                    "result" to listOf(terminalPacket(device)))))
            }
        }

        fun sendToFriend(device: JsonObject) {
            val p = device.getAsJsonObject("_position")
            socket?.send(gson.toJson(obj("type" to "friendTrack", "status" to 1, "message" to "Success", "result" to listOf(obj(
                "imei" to device["imei"], "latitude" to p["latitude"], "longitude" to p["longitude"], "speed" to p["speed"],
                "heading" to p["heading"], "acc" to p["acc"], "mileage" to p["mileage"], "timestamp" to now(),
                "name" to device.getAsJsonObject("device")["vehicleName"])))))
        }
    }

    private fun broadcast(device: JsonObject) {
        sockets.filter { device["imei"].asString in it.imeis && owner(device) == it.userId }.forEach { it.send(device) }
        sockets.filter { it.userId != null && owner(device).toString() in it.friends && device in friendDevices(it.userId!!, owner(device).toString()) }
            .forEach { it.sendToFriend(device) }
    }

    /** Moves a device (as its tracker would report) and pushes the new position to the sockets that follow it. */
    fun moveDevice(imei: String, latitude: Double, longitude: Double, speed: Double = 0.0) = synchronized(state) {
        val d = devices().first { it["imei"].asString == imei }
        d.getAsJsonObject("_position").apply { addProperty("latitude", latitude); addProperty("longitude", longitude); addProperty("speed", speed) }
        broadcast(d)
    }
}
