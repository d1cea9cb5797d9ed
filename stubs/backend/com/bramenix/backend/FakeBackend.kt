// Stand-in for the app's web backend (the site and its mobile API), for tests and the start command:
// the real servers are not reachable here. A MockWebServer on loopback that keeps accounts, sessions
// (auth tokens), device tokens and conversation replies. Written from the app's callers
// (LoginEndpoint, DefaultHttpClient, Endpoints, AuthenticationService, ZConversationService, models).
package com.bramenix.backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.Closeable
import java.net.InetAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class FakeBackend : Closeable {
    /** One request as received; [path] is the URL path with its leading slash. */
    data class Request(val method: String, val path: String, val body: String)

    private val server = MockWebServer()
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val rng = SecureRandom()
    private val accounts = ConcurrentHashMap<String, String>() // email -> password
    private val sessions = ConcurrentHashMap<String, String>() // auth token -> email
    private val deviceTokens = ConcurrentHashMap<String, MutableSet<String>>() // email -> push tokens
    private val replies = ConcurrentHashMap<String, MutableList<String>>() // path -> reply texts

    /** Every request received, in order. */
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    /** Base URL to give the app, e.g. "http://127.0.0.1:PORT/". */
    val url: String get() = "http://127.0.0.1:${server.port}/"

    fun start(): FakeBackend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    override fun close() = server.shutdown()

    fun addAccount(email: String, password: String) {
        accounts[email] = password
    }

    /** Opens a session for a known account, as a login would, and answers its auth token. */
    fun signIn(email: String): String = random(20).also { check(accounts.containsKey(email)); sessions[it] = email }

    /** Live auth tokens of [email]. */
    fun tokensOf(email: String): List<String> = sessions.filterValues { it == email }.keys.toList()

    /** Push tokens registered for [email]. */
    fun deviceTokensOf(email: String): List<String> = deviceTokens[email].orEmpty().toList()

    /** Reply texts posted to [path] (with or without its leading slash). */
    fun repliesTo(path: String): List<String> = replies["/" + path.trimStart('/')].orEmpty().toList()

    private fun handle(r: RecordedRequest): MockResponse {
        val path = r.requestUrl?.encodedPath ?: "/"
        val body = r.body.readUtf8()
        val method = r.method ?: ""
        requests += Request(method, path, body)
        return when (method to path.trim('/')) {
            "POST" to "session.json" -> login(body)
            "POST" to "auth" -> auth(form(body)["auth_token"])
            "POST" to "notification_tokens" -> registerDevice(form(body))
            "GET" to "logout" -> logout(r.getHeader("Cookie"))
            else -> when (method) {
                "POST" -> reply(path, body)
                "GET" -> page(path.trim('/'))
                else -> MockResponse().setResponseCode(405)
            }
        }
    }

    private fun login(body: String): MockResponse {
        val session = obj(parse(body))?.get("session").let(::obj)
        val email = session?.get("email") as? String
        val password = session?.get("password") as? String
        if (email == null || password == null || accounts[email] != password) {
            return error(422, "email", "Invalid email or password.")
        }
        val token = signIn(email)
        return jsonResponse(200, "{}")
            .setHeader("auth_token", token)
            .addHeader("Set-Cookie", "$COOKIE=$token; Path=/")
    }

    /** 200 either way; the body says "unauthorized" for an unknown or ended token. */
    private fun auth(token: String?) =
        jsonResponse(200, if (token != null && sessions.containsKey(token)) """{"status":"ok"}""" else """{"status":"unauthorized"}""")

    private fun registerDevice(form: Map<String, String>): MockResponse {
        val email = form["auth_token"]?.let { sessions[it] } ?: return error(401, "auth_token", "unauthorized")
        val deviceToken = form["notification_token[token]"]
        if (deviceToken.isNullOrBlank()) return error(422, "token", "can't be blank")
        deviceTokens.computeIfAbsent(email) { CopyOnWriteArraySet() }.add(deviceToken)
        return jsonResponse(201, "{}")
    }

    private fun reply(path: String, body: String): MockResponse {
        val text = obj(obj(parse(body))?.get("message"))?.get("text") as? String
            ?: return error(422, "text", "can't be blank")
        replies.computeIfAbsent(path) { CopyOnWriteArrayList() }.add(text)
        return jsonResponse(201, "{}")
    }

    /** Ends the session named by the token cookie and clears the cookie. */
    private fun logout(cookies: String?): MockResponse {
        cookies?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("$COOKIE=") }
            ?.let { sessions.remove(it.substringAfter('=')) }
        return page("logout").addHeader("Set-Cookie", "$COOKIE=; Max-Age=0; Path=/")
    }

    private fun page(path: String): MockResponse {
        val title = TITLES[path] ?: path
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<!DOCTYPE html><html><head><title>$title</title></head><body><h1>$title</h1></body></html>")
    }

    private fun error(code: Int, attribute: String, message: String) =
        jsonResponse(code, """{"errors":[{"attribute":"$attribute","message":"$message"}]}""")

    private fun jsonResponse(code: Int, body: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    private fun parse(body: String): Any? = runCatching { json.fromJson(body) }.getOrNull()

    private fun obj(value: Any?) = value as? Map<*, *>

    private fun form(body: String): Map<String, String> = body.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun random(bytes: Int) = ByteArray(bytes).also(rng::nextBytes).joinToString("") { "%02x".format(it) }

    companion object {
        /** Session cookie the app's cookie jar looks for. */
        const val COOKIE = "remember_token"
        private val TITLES = mapOf(
            "" to "Services", "login" to "Log in", "expert-login" to "Log in", "signup" to "Sign up",
            "passwords/new" to "Reset password", "inbox" to "Inbox", "logout" to "Logged out",
        )
    }
}
