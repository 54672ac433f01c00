/*
 * STAND-IN: the account / platform / captcha server of the SDK cannot be had here. This is a plain
 * stand-in for it, for tests and the start only: JDK's HttpServer on a loopback port, all state in
 * memory. It serves the paths, methods, headers and bodies of ApiService.kt and NewsApiService.kt
 * in the ApiResponse envelope, and the captcha page that TokenView shows.
 */
package stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class AccountStandInServer(port: Int = 0) : AutoCloseable {

    class Account(
        val userId: String,
        val clientId: String,
        val email: String,
        var password: String,
        val authKind: Int,
        val isGuest: Boolean = false,
    ) {
        /** (auth_kind, e-mail) of every account bound to this one. */
        val binds = CopyOnWriteArrayList<Pair<Int, String>>()
        var takenOver = false
    }

    private class Refusal(val status: Int, message: String) : Exception(message)

    val accounts = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val verifyCodes = ConcurrentHashMap<String, String>()
    private val captchaTokens = ConcurrentHashMap.newKeySet<String>()

    /** The e-mails it would have sent: (address, verify code). */
    val outbox = CopyOnWriteArrayList<Pair<String, String>>()

    /** One line a request: method, path and query, and its Authorization and captcha headers. */
    val log = CopyOnWriteArrayList<String>()

    /** The SDK functions each game has on, and its announcements: (title, publish time). */
    val gameFunctions = mapOf("xxlwoofia" to listOf("login", "member", "iap"))
    val announcements = mapOf("xxlwoofia" to listOf("Winter event" to 1_797_000_000L, "Maintenance" to 1_796_000_000L))

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    override fun close() = server.stop(0)

    /** A one-use captcha token, as the captcha page hands out. */
    fun issueCaptchaToken(): String = UUID.randomUUID().toString().also { captchaTokens.add(it) }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery?.split("&")?.associate {
            it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8")
        } ?: emptyMap()
        val headers = exchange.requestHeaders
        val line = "$method ${exchange.requestURI} Authorization=${headers.getFirst(AUTHORIZATION)} $CAPTCHA=${headers.getFirst(CAPTCHA)}"
        log.add(line)
        println("[stand-in] $line")
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
        fun auth(): Account = headers.getFirst(AUTHORIZATION)?.removePrefix("Bearer ")
            ?.let { tokens[it] }?.let { accounts[it] } ?: throw Refusal(401, "Not signed in")
        fun captcha() {
            if (!captchaTokens.remove(headers.getFirst(CAPTCHA) ?: "")) throw Refusal(403, "Captcha check failed")
        }
        fun s(name: String) = body[name]?.jsonPrimitive?.content ?: throw Refusal(400, "Missing $name")
        try {
            val data: JsonElement = when {
                method == "GET" && path == "/captcha" -> return page(exchange, issueCaptchaToken())
                method == "POST" && path == "/v1/users/login" -> { captcha(); login(s("account"), s("password")) }
                method == "GET" && path.startsWith("/v1/accounts/guest/") -> { captcha(); guest(path.substringAfterLast('/')) }
                method == "POST" && path == "/v1/users/account/bind" ->
                    bind(auth(), body["auth_kind"]!!.jsonPrimitive.int, s("account"), s("password"))
                method == "POST" && path == "/v1/accounts/register" -> {
                    captcha(); register(s("client_id"), MEGA, s("account"), s("password"))
                }
                method == "PUT" && path == "/v1/users/deactivate" -> JsonPrimitive(remove(auth()))
                method == "DELETE" && path == "/v1/accounts" -> {
                    val account = auth()
                    if (s("user_id") != account.userId) throw Refusal(403, "Not your account")
                    JsonPrimitive(remove(account))
                }
                method == "POST" && path == "/v1/users/game-id/bind" -> {
                    val account = auth()
                    val guest = tokens[s("guest_token")]?.let { accounts[it] }?.takeIf { it.isGuest }
                        ?: throw Refusal(404, "No such guest")
                    guest.takenOver = true
                    buildJsonObject { put("user_id", account.userId); put("guest_user_id", guest.userId) }
                }
                method == "GET" && path == "/v1/accounts/game" -> auth().let { account ->
                    buildJsonObject { put("user_id", account.userId); put("email", account.email); put("binds", binds(account)) }
                }
                method == "POST" && path == "/v1/users/login-oauth" -> {
                    val kind = body["auth_kind"]!!.jsonPrimitive.int
                    val account = accounts.values.firstOrNull { a -> a.binds.any { it == kind to s("account") } }
                        ?: throw Refusal(404, "No account is bound to this sign-in")
                    user(account)
                }
                method == "POST" && path == "/v1/accounts/register-oauth" ->
                    register(s("client_id"), body["auth_kind"]!!.jsonPrimitive.int, s("account"), s("password"))
                method == "GET" && path.startsWith("/v1/accounts/functions/games/") -> {
                    val clientId = path.substringAfterLast('/')
                    val functions = gameFunctions[clientId] ?: throw Refusal(404, "Unknown game")
                    buildJsonObject {
                        put("client_id", clientId)
                        put("functions", buildJsonArray { functions.forEach { add(JsonPrimitive(it)) } })
                    }
                }
                method == "POST" && path == "/v1/accounts/reset/email/verify" -> {
                    captcha()
                    val email = s("email")
                    if (accounts.values.none { it.email == email && it.authKind == MEGA }) throw Refusal(404, "No account with this e-mail")
                    val code = (100000..999999).random().toString()
                    verifyCodes[code] = email
                    outbox.add(email to code)
                    println("[stand-in] mail to $email: verify code $code")
                    buildJsonObject { put("email", email); put("expires_in", 600) }
                }
                method == "POST" && path == "/v1/accounts/reset/password" -> {
                    captcha()
                    val email = verifyCodes.remove(s("verify_code")) ?: throw Refusal(400, "Wrong verify code")
                    accounts.values.first { it.email == email && it.authKind == MEGA }.password = s("password")
                    JsonPrimitive("ok")
                }
                method == "POST" && path == "/v1/users/refresh/token" -> {
                    val old = headers.getFirst(AUTHORIZATION)?.removePrefix("Bearer ") ?: ""
                    val account = refreshTokens.remove(old)?.let { accounts[it] } ?: throw Refusal(401, "Invalid refresh token")
                    val (token, refresh) = issueTokens(account)
                    buildJsonObject { put("token", token); put("refresh_token", refresh) }
                }
                method == "GET" && path == "/v1/gamedata/news/publish-time" -> {
                    val gameId = query["game_id"] ?: ""
                    val (title, time) = announcements[gameId]?.maxByOrNull { it.second } ?: throw Refusal(404, "No announcement")
                    buildJsonObject { put("game_id", gameId); put("title", title); put("publish_time", time) }
                }
                else -> throw Refusal(404, "No such call: $method $path")
            }
            reply(exchange, 200, 0, "ok", data)
        } catch (refusal: Refusal) {
            reply(exchange, refusal.status, refusal.status, refusal.message ?: "", JsonNull)
        }
    }

    private fun login(email: String, password: String): JsonObject {
        val account = accounts.values.firstOrNull { it.email == email && it.authKind == MEGA }
        if (account == null || account.password != password) throw Refusal(401, "Wrong account or password")
        return user(account)
    }

    private fun register(clientId: String, kind: Int, email: String, password: String): JsonObject {
        if (accounts.values.any { it.email == email && it.authKind == kind }) throw Refusal(409, "This e-mail is already registered")
        val account = Account(UUID.randomUUID().toString(), clientId, email, password, kind)
        account.binds.add(kind to email)
        accounts[account.userId] = account
        return user(account)
    }

    private fun guest(clientId: String): JsonObject {
        val account = Account(UUID.randomUUID().toString(), clientId, "", "", 0, isGuest = true)
        accounts[account.userId] = account
        val (token, refresh) = issueTokens(account)
        return buildJsonObject {
            put("user_id", account.userId); put("token", token); put("refresh_token", refresh); put("is_takeover", account.takenOver)
        }
    }

    private fun bind(account: Account, kind: Int, email: String, password: String): JsonObject {
        if (account.binds.any { it.first == kind }) throw Refusal(409, "This kind of account is already bound")
        // A MEGA account is bound with its own password; it may be bound to one other account.
        val mega = accounts.values.firstOrNull { it.email == email && it.authKind == MEGA }.takeIf { kind == MEGA }
        if (kind == MEGA && (mega == null || mega.password != password)) throw Refusal(401, "Wrong account or password")
        if (accounts.values.any { a -> a !== mega && a.binds.contains(kind to email) }) throw Refusal(409, "Bound to another account")
        account.binds.add(kind to email)
        return buildJsonObject { put("binds", binds(account)) }
    }

    private fun remove(account: Account): String {
        accounts.remove(account.userId)
        tokens.values.removeIf { it == account.userId }
        refreshTokens.values.removeIf { it == account.userId }
        return "ok"
    }

    private fun user(account: Account): JsonObject {
        val (token, refresh) = issueTokens(account)
        return buildJsonObject {
            put("user_id", account.userId); put("token", token); put("refresh_token", refresh)
            put("email", account.email); put("auth_kind", account.authKind)
        }
    }

    private fun binds(account: Account) = buildJsonArray {
        account.binds.forEach { (kind, email) ->
            add(buildJsonObject { put("auth_kind", kind); put("email", email); put("status", 1) })
        }
    }

    private fun issueTokens(account: Account): Pair<String, String> {
        val token = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        tokens[token] = account.userId
        refreshTokens[refresh] = account.userId
        return token to refresh
    }

    /** The captcha page: it hands the token it was served with to the app's TokenBridge. */
    private fun page(exchange: HttpExchange, token: String) {
        val html = """<html><body><p>Captcha passed</p><script>
            |window.TokenBridge && TokenBridge.onToken("$token");</script></body></html>""".trimMargin()
        val bytes = html.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun reply(exchange: HttpExchange, status: Int, code: Int, message: String, data: JsonElement) {
        val bytes = buildJsonObject { put("code", code); put("message", message); put("data", data) }.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
        const val CAPTCHA = "CF-Token"
        const val MEGA = 1
    }
}
