/*
 * Tests the download helper against a local MockWebServer under Robolectric. Each test queues one
 * scripted response, downloads into a fresh temporary folder and stores what the callbacks receive
 * in local variables. The assertions run after download returns inside runBlocking, so they rely
 * on the callbacks having run by then.
 */
package com.ixrivio.mvvm.ext.download

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class KCHttpV2Test {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aDownloadReportsItsProgressAndWritesTheFile() = runBlocking {
        // The byte values repeat every 251 bytes, so a chunk written at the wrong offset changes
        // the content and fails the array compare.
        val body = ByteArray(20000) { (it % 251).toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(body)))
        val target = File(folder.root, "manual.mp4")
        val progress = mutableListOf<Float>()
        var done: File? = null
        // onError throws, so any reported failure fails the test; each progress call must give the
        // full body length and a fraction equal to current / length.
        KCHttpV2.download(server.url("/manual.mp4").toString(), target.path,
            onError = { throw AssertionError(it) },
            onProcess = { current, length, process ->
                assertEquals(20000L, length)
                assertEquals(current.toFloat() / length, process)
                progress += process
            },
            onSuccess = { done = it })
        assertEquals(target, done)
        assertArrayEquals(body, target.readBytes())
        // More than one report, and a last one of exactly 1f, means progress came in steps and
        // ended with the whole body.
        assertTrue(progress.size > 1)
        assertEquals(1f, progress.last())
    }

    @Test
    fun aConnectionDroppedMidwayGoesToOnErrorAndLeavesNoFileOpen() = runBlocking {
        // The headers arrive, then the connection is cut partway through the body.
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(20000)))
            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY))
        val target = File(folder.root, "manual.mp4")
        var error: Throwable? = null
        KCHttpV2.download(server.url("/manual.mp4").toString(), target.path, onError = { error = it })
        assertTrue(error is IOException)
        // The entries in /proc/self/fd are this process's open descriptors, and canonicalFile
        // resolves each to its target. A count of 0 means nothing still holds the target open.
        assertEquals(0, File("/proc/self/fd").listFiles()!!.count { it.canonicalFile == target.canonicalFile })
    }

    @Test
    fun aFailedDownloadGoesToOnError() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        var error: Throwable? = null
        var done: File? = null
        KCHttpV2.download(server.url("/missing").toString(), File(folder.root, "x").path,
            onError = { error = it }, onSuccess = { done = it })
        // The cast fails the test unless the 404 arrives as a retrofit HttpException.
        assertEquals(404, (error as HttpException).code())
        assertNull(done)
    }
}
