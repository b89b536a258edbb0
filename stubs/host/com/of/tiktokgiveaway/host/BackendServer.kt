// Stand-in for the app's backend server, which can't be had here. A small HTTP server on this
// machine, at the address of the build setting backend.url (BuildConfig.BASE_URL), answering the
// calls of data/remote/RetrofitHelper from the data file stubs/backend-data.json: the status
// message, posts and profiles looked up by the link or name sent, comments and profile videos
// paged by cursor, and users stored on insert and update. It also serves the avatars and post
// images the data names, as small generated pictures, one colour per name.
package com.of.tiktokgiveaway.host

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.of.tiktokgiveaway.BuildConfig
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class BackendServer(dataFile: File, port: Int) {
    private val gson = Gson()
    private val data = gson.fromJson(dataFile.readText(), JsonObject::class.java)
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    private val base = "http://localhost:$port"

    /** The users the app registered, by _id, as last sent. */
    val users = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()

    /** The coin purchases and giveaways the app reported, in order. */
    val purchases = CopyOnWriteArrayList<JsonObject>()
    val giveaways = CopyOnWriteArrayList<JsonObject>()

    /** The status message; tests may change it before the app asks for it. */
    var status: JsonObject = data.getAsJsonObject("status").deepCopy()

    /** Tests may hold every answer back, as a slow network does, or answer every call with an error. */
    @Volatile var latencyMillis = 0L
    @Volatile var down = false

    /** Back to the data file's state, as a fresh server. */
    fun reset() {
        status = data.getAsJsonObject("status").deepCopy()
        users.clear()
        purchases.clear()
        giveaways.clear()
        latencyMillis = 0
        down = false
    }

    init {
        server.createContext("/") { exchange ->
            try {
                Thread.sleep(latencyMillis)
                if (down) reply(exchange, 503, error("down")) else route(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, JsonObject().apply { addProperty("error", e.toString()) })
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = params(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        when (path) {
            "/status" -> reply(exchange, 200, status)
            "/home" -> {
                val request = gson.fromJson(body, JsonObject::class.java)
                if (!validToken(request.get("token")?.asString)) return reply(exchange, 401, error("bad token"))
                reply(exchange, 200, home(request.get("inputText")?.asString.orEmpty()))
            }
            "/comments" -> {
                if (!validToken(query["token"])) return reply(exchange, 401, error("bad token"))
                reply(exchange, 200, comments(query["id"].orEmpty(), query["cursor"].orEmpty()))
            }
            "/userFeed" -> {
                if (!validToken(query["token"])) return reply(exchange, 401, error("bad token"))
                reply(exchange, 200, userFeed(query["username"].orEmpty(), query["cursor"].orEmpty()))
            }
            "/users" -> {
                val id = UUID.randomUUID().toString()
                users[id] = gson.fromJson(body, JsonObject::class.java).getAsJsonObject("user")
                reply(exchange, 200, JsonObject().apply { addProperty("_id", id) })
            }
            "/users/update" -> {
                val update = gson.fromJson(body, JsonObject::class.java)
                val id = update.get("_id")?.asString
                if (id == null || !users.containsKey(id)) return reply(exchange, 404, error("no such user"))
                users[id] = update
                reply(exchange, 200, JsonObject())
            }
            "/users/iap" -> {
                purchases.add(gson.fromJson(body, JsonObject::class.java))
                reply(exchange, 200, JsonObject())
            }
            "/users/giveaway" -> {
                giveaways.add(gson.fromJson(body, JsonObject::class.java))
                reply(exchange, 200, JsonObject())
            }
            else -> if (path.startsWith("/img/")) image(exchange, path.removePrefix("/img/")) else reply(exchange, 404, error("not found"))
        }
    }

    /** A post link gives the post, a profile link or a user name gives the profile. */
    private fun home(input: String): JsonObject {
        val text = input.trim()
        val postId = Regex("/video/(\\d+)").find(text)?.groupValues?.get(1)
        val post = postId?.let { post(it) }
        if (post != null) {
            return JsonObject().apply {
                addProperty("status", 1)
                addProperty("responseType", "post")
                add("postResponse", JsonObject().apply {
                    addProperty("status", 1)
                    add("postDetail", postDetail(post))
                })
            }
        }
        val name = if (postId == null) Regex("^(?:https?://[^/]+/)?@?([\\w.]+)/?$").find(text)?.groupValues?.get(1) else null
        val profile = name?.let { profile(it) }
        if (profile != null) {
            return JsonObject().apply {
                addProperty("status", 1)
                addProperty("responseType", "profile")
                add("profileResponse", JsonObject().apply {
                    addProperty("status", 1)
                    add("userInfo", JsonObject().apply {
                        addProperty("username", profile.get("username").asString)
                        addProperty("fullName", profile.get("fullName").asString)
                        addProperty("profilePicURL", "$base/img/${profile.get("username").asString}.png")
                        addProperty("isPrivate", false)
                        addProperty("isEmptyFeed", videosOf(profile).isEmpty())
                    })
                })
            }
        }
        return JsonObject().apply {
            addProperty("status", 0)
            addProperty("errorText", "No post or profile for $text")
        }
    }

    private fun postDetail(post: JsonObject) = JsonObject().apply {
        addProperty("id", post.get("id").asString)
        addProperty("username", post.get("username").asString)
        addProperty("description", post.get("description").asString)
        addProperty("imgUrl", "$base/img/post${post.get("id").asString}.png")
        addProperty("likeCount", post.get("likeCount").asInt)
        addProperty("commentCount", post.getAsJsonArray("comments").size())
    }

    /** One page of cpc comments from the cursor; status 1 while more follow, 0 on the last page. */
    private fun comments(id: String, cursor: String): JsonObject {
        val post = post(id) ?: return JsonObject().apply {
            addProperty("status", 0)
            add("comments", JsonArray())
            addProperty("error", "No post $id")
        }
        val all = post.getAsJsonArray("comments")
        val from = cursor.toIntOrNull() ?: 0
        val to = minOf(all.size(), from + status.get("cpc").asInt)
        val page = JsonArray()
        for (i in from until to) {
            val comment = all[i].asJsonObject
            page.add(JsonObject().apply {
                addProperty("id", "$id-$i")
                addProperty("username", comment.get("username").asString)
                addProperty("text", comment.get("text").asString)
                addProperty("imgUrl", "$base/img/${comment.get("username").asString}.png")
            })
        }
        return JsonObject().apply {
            addProperty("status", if (to < all.size()) 1 else 0)
            add("comments", page)
        }
    }

    /** One page of a profile's videos; maxCursor is where the next page starts, 0 after the last. */
    private fun userFeed(username: String, cursor: String): JsonObject {
        val profile = profile(username) ?: return JsonObject().apply {
            addProperty("status", 0)
            addProperty("maxCursor", 0)
            addProperty("error", "No profile $username")
        }
        val videos = videosOf(profile)
        val from = cursor.toIntOrNull() ?: 0
        val to = minOf(videos.size, from + data.get("feedPageSize").asInt)
        val page = JsonArray()
        for (post in videos.subList(minOf(from, to), to)) {
            val id = post.get("id").asString
            page.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("imgUrl", "$base/img/post$id.png")
                addProperty("url", "https://www.tiktok.com/@$username/video/$id")
                addProperty("description", post.get("description").asString)
                addProperty("likeCount", post.get("likeCount").asInt)
                addProperty("commentCount", post.getAsJsonArray("comments").size())
            })
        }
        return JsonObject().apply {
            addProperty("status", 1)
            addProperty("maxCursor", if (to < videos.size) to else 0)
            add("videos", page)
        }
    }

    private fun post(id: String) = data.getAsJsonArray("posts").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }

    private fun profile(name: String) =
        data.getAsJsonArray("profiles").map { it.asJsonObject }.firstOrNull { it.get("username").asString.equals(name, true) }

    private fun videosOf(profile: JsonObject) =
        data.getAsJsonArray("posts").map { it.asJsonObject }.filter { it.get("username").asString == profile.get("username").asString }

    /** generateToken's form: 224 letters. */
    private fun validToken(token: String?) = token != null && token.length == 224 && token.all { it.isLetter() }

    private fun image(exchange: HttpExchange, name: String) {
        val picture = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val graphics = picture.createGraphics()
        graphics.color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.6f, 0.9f)
        graphics.fillRect(0, 0, 64, 64)
        graphics.dispose()
        val bytes = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun error(text: String) = JsonObject().apply { addProperty("error", text) }

    private fun reply(exchange: HttpExchange, code: Int, json: JsonObject) {
        val bytes = gson.toJson(json).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun params(raw: String?) = raw.orEmpty().split('&').filter { it.contains('=') }.associate {
        val (key, value) = it.split('=', limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    companion object {
        private var running: BackendServer? = null

        /** The one server of this JVM, on the port of BuildConfig.BASE_URL, started on first use. */
        @Synchronized
        fun start(): BackendServer = running ?: BackendServer(
            File("stubs/backend-data.json"),
            URI(BuildConfig.BASE_URL).port
        ).also { running = it }
    }
}
