/*
 * fullSpell turns Chinese into pinyin and keeps other characters; false spells only the first
 * character, and blank input gives null.
 */
package com.didi.sdk.tools.utils.ktx

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PinYinTest {
    @Test
    fun fullSpellConvertsChineseAndKeepsOtherChars() {
        assertEquals("a1zhongguo", "a1中国".fullSpell(true))
        assertEquals("zhong", "中国".fullSpell(false))
        assertNull(" ".fullSpell(true))
    }
}
