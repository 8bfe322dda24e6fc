// Stand-in for the APV API server (the real one can't be had here): serves GET /api/apv
// from a JSON data file on this machine's port 35002, and 404 for any other path.
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

object ApiServer {
    fun start(data: File): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 35002), 0).apply {
            createContext("/") { exchange ->
                val found = exchange.requestMethod == "GET" && exchange.requestURI.path == "/api/apv"
                val body = if (found) data.readBytes() else ByteArray(0)
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(if (found) 200 else 404, if (found) body.size.toLong() else -1)
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
}
