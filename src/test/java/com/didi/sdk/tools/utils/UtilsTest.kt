/*
 * Checks the colour-alpha helpers and IOUtil's reading, writing and quiet closing.
 */
package com.didi.sdk.tools.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.Closeable
import java.io.StringReader

class UtilsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun withAlphaReplacesTheAlphaByte() {
        // 0.5 of 255 is 127.5, which ends up as 0x7F, so only the top byte changes.
        assertEquals(0x7F336699, ColorUtils.withAlpha(0xFF336699.toInt(), 0.5f))
        // An alpha of 300 ends as 0xFF, so values above 255 are capped.
        assertEquals(0xFF336699.toInt(), ColorUtils.withAlphaInt(0x10336699, 300))
    }

    @Test
    fun ioHelpersWriteReadAndCloseQuietly() {
        assertEquals("abc", IOUtil.readAll(StringReader("abc")))
        val path = tmp.newFile().path
        assertTrue(IOUtil.FileHelper.writeBytesToFile(" hi\n".toByteArray(), path))
        // The file holds " hi\n" but reads back as "hi", so surrounding whitespace is trimmed.
        assertEquals("hi", IOUtil.readFileText(path))
        val failing = Closeable { throw java.io.IOException("boom") }
        // The IOException from close is swallowed and the same object comes back.
        assertSame(failing, IOUtil.StreamHelper.closeQuietly(failing))
    }
}
