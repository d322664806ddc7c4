/*
 * STAND-IN for the two web services the channel search (src/main/java/feedsearch, RealChannelSearch)
 * calls at fixed hosts: Feedly's feed search (GET /v3/search/feeds?query=&locale=&count=) and
 * iTunes' podcast search (GET /search?term=&country=&entity=podcast). It answers both in the JSON
 * shape RealChannelSearch reads, by really searching a small catalogue file of feeds
 * (stubs/channelsearch/catalogue.json: title, description, url, language): a feed matches when
 * every word of the query occurs in its title or description (ignoring case); the Feedly search
 * also keeps only the feeds in the requested language.
 *
 * Start it from a test with ChannelSearchStandInServer(catalogueFile).start() (port 0 picks a free
 * port), or from the command line with the main function below; then point the app at it with the
 * system properties rssreader.channelSearch.feedly / rssreader.channelSearch.itunes (see
 * feedsearch.ChannelSearchBaseUrls). failWithStatus makes every answer that HTTP status instead.
 */
package channelsearch

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class ChannelSearchStandInServer(
  catalogueFile: File,
  private val port: Int = 0,
) {
  data class Feed(val title: String, val description: String, val url: String, val language: String?)

  val catalogue: List<Feed> = (Json.parseToJsonElement(catalogueFile.readText()) as JsonArray).map { element ->
    val feed = element.jsonObject
    Feed(
      title = feed.getValue("title").jsonPrimitive.content,
      description = feed["description"]?.jsonPrimitive?.content.orEmpty(),
      url = feed.getValue("url").jsonPrimitive.content,
      language = feed["language"]?.jsonPrimitive?.content,
    )
  }

  /** When set, every request is answered with this HTTP status and an empty body. */
  @Volatile var failWithStatus: Int? = null

  private var server: HttpServer? = null

  /** The base URL to put into the system properties, e.g. "http://127.0.0.1:38211". */
  val baseUrl: String get() = "http://127.0.0.1:${checkNotNull(server) { "Not started." }.address.port}"

  fun start(): ChannelSearchStandInServer {
    val httpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    httpServer.createContext("/") { exchange ->
      try {
        answer(exchange)
      } finally {
        exchange.close()
      }
    }
    httpServer.start()
    server = httpServer
    return this
  }

  fun stop() {
    server?.stop(0)
    server = null
  }

  /** The feeds whose title or description holds every word of [query]. */
  fun search(query: String, language: String?): List<Feed> {
    val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
    return catalogue.filter { feed ->
      val text = (feed.title + " " + feed.description).lowercase()
      words.isNotEmpty() && words.all { it in text } && (language == null || feed.language == null || feed.language.equals(language, ignoreCase = true))
    }
  }

  private fun answer(exchange: HttpExchange) {
    val status = failWithStatus
    if (status != null) {
      exchange.sendResponseHeaders(status, -1)
      return
    }
    val parameters = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
      URLDecoder.decode(pair.substringBefore('='), "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
    }
    val body: JsonObject? = when (exchange.requestURI.path.trimEnd('/')) {
      "/v3/search/feeds" -> feedlyAnswer(search(parameters["query"].orEmpty(), parameters["locale"]))
      "/search" -> itunesAnswer(search(parameters["term"].orEmpty(), null), parameters["country"])
      else -> null
    }
    if (body == null) {
      exchange.sendResponseHeaders(404, -1)
      return
    }
    val bytes = body.toString().toByteArray(Charsets.UTF_8)
    exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.write(bytes)
  }

  private fun feedlyAnswer(feeds: List<Feed>) = buildJsonObject {
    putJsonArray("results") {
      for (feed in feeds) {
        addJsonObject {
          put("feedId", "feed/${feed.url}")
          put("id", "feed/${feed.url}")
          put("title", feed.title)
          put("description", feed.description)
          feed.language?.let { put("language", it) }
          putJsonArray("topics") { }
        }
      }
    }
  }

  private fun itunesAnswer(feeds: List<Feed>, country: String?) = buildJsonObject {
    putJsonArray("results") {
      for (feed in feeds) {
        addJsonObject {
          put("feedUrl", feed.url)
          put("collectionId", feed.url)
          put("artistName", feed.title)
          put("collectionName", feed.description)
          country?.let { put("country", it) }
          putJsonArray("genres") { }
        }
      }
    }
  }
}

/** Command line: [catalogue file] [port]; prints the base URL and serves until stopped. */
fun main(args: Array<String>) {
  val catalogue = File(args.getOrElse(0) { "stubs/channelsearch/catalogue.json" })
  val port = args.getOrNull(1)?.toInt() ?: 8089
  val server = ChannelSearchStandInServer(catalogue, port).start()
  println("Channel search stand-in serving ${server.catalogue.size} feeds at ${server.baseUrl}")
  println("Run the app with -D${"rssreader.channelSearch.feedly"}=${server.baseUrl} -D${"rssreader.channelSearch.itunes"}=${server.baseUrl}")
}
