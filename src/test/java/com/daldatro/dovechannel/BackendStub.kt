package com.daldatro.dovechannel

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.ServerSocket

/**
 * Starts the backend stand-in (stubs/backend/server.py) on a free port of this machine and points
 * the app's config URL (the `dms.url` setting read by Constants.APP_URL) at it.
 */
class BackendStub private constructor(private val process: Process, val url: String) {

    fun stop() {
        process.destroy()
        process.waitFor()
    }

    companion object {
        const val CONFIG_QUERY = "?version=__JTV__APP__VERSION__&devtype=__JTV__DEVICE__TYPE__" +
            "&devcode=__JTV__DEVICE__CODE__&devnum=__JTV__DEVICE__NUM__"

        fun start(): BackendStub {
            val port = ServerSocket(0).use { it.localPort }
            val script = File("stubs/backend/server.py").absolutePath
            val process = ProcessBuilder("python3", script, "--port", port.toString())
                .redirectErrorStream(true).start()
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val first = reader.readLine() ?: error("backend stand-in did not start")
            check(first.startsWith("listening on ")) { first }
            Thread { while (reader.readLine() != null) { /* drain the request log */ } }.apply { isDaemon = true }.start()
            val url = first.removePrefix("listening on ").trim()
            System.setProperty("dms.url", "$url/dms$CONFIG_QUERY")
            return BackendStub(process, url)
        }

        /** Waits for work on OkHttp's and the IO dispatcher's threads, running the main looper meanwhile. */
        fun waitFor(seconds: Int = 15, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + seconds * 1000L
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                Thread.sleep(20)
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            }
        }
    }
}
