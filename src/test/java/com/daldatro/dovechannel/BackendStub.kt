/*
 * Starts a Python backend stub on a free local port and records its URL in system properties, so
 * all test classes in the JVM share one process. start reuses the URL if backend.stub.url is
 * already set. Otherwise launch spawns the server, points dms.url at its config path with
 * CONFIG_QUERY appended, and destroys the server when the JVM exits. spawn reads the server's URL
 * from its first output line and drains the rest into log. waitFor polls a condition while idling
 * the main looper.
 */
package com.daldatro.dovechannel

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.ServerSocket

/**
 * Starts the backend stand-in (stubs/backend/server.py) on a free port of this machine and points
 * the app's config URL (the `dms.url` setting read by Constants.APP_URL) at it. One stand-in
 * serves the whole test run: the app keeps its config URL for the life of the process.
 */
class BackendStub private constructor(val url: String) {

    companion object {
        private const val URL_PROPERTY = "backend.stub.url"

        fun start(): BackendStub {
            // A set property means a server already runs in this JVM, so no second one is spawned.
            System.getProperty(URL_PROPERTY)?.let { return BackendStub(it) }
            val url = launch()
            System.setProperty(URL_PROPERTY, url)
            return BackendStub(url)
        }

        const val CONFIG_QUERY = "?version=__JTV__APP__VERSION__&devtype=__JTV__DEVICE__TYPE__" +
            "&devcode=__JTV__DEVICE__CODE__&devnum=__JTV__DEVICE__NUM__"

        /** The stand-ins' log lines (requests, reports), as they come. */
        val log = java.util.concurrent.ConcurrentLinkedQueue<String>()

        private fun launch(): String {
            val (process, url) = spawn()
            System.setProperty("dms.url", "$url/dms$CONFIG_QUERY")
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            return url
        }

        /** Starts a stand-in with the server's start [options] on a free port; the caller stops it. */
        fun spawn(vararg options: String): Pair<Process, String> {
            // Binding port 0 makes the OS pick a free port; the socket is closed again before the
            // server is started on that port.
            val port = ServerSocket(0).use { it.localPort }
            val script = File("stubs/backend/server.py").absolutePath
            // stderr is merged into stdout, so a startup error arrives as the first line and fails
            // the check below with that line as its message.
            val process = ProcessBuilder("python3", script, "--port", port.toString(), *options)
                .redirectErrorStream(true).start()
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val first = reader.readLine() ?: error("backend stand-in did not start")
            check(first.startsWith("listening on ")) { first }
            // The thread is a daemon so it never keeps the JVM alive; it ends when the server's
            // output reaches end of stream.
            Thread { while (true) log.add(reader.readLine() ?: break) }.apply { isDaemon = true }.start()
            return process to first.removePrefix("listening on ").trim()
        }

        /** Waits for work on OkHttp's and the IO dispatcher's threads, running the main looper meanwhile. */
        fun waitFor(seconds: Int = 15, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + seconds * 1000L
            // done is checked first, so a condition that already holds returns without idling.
            // Past the deadline, check throws IllegalStateException with the message "timed out".
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                Thread.sleep(20)
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            }
        }
    }
}
