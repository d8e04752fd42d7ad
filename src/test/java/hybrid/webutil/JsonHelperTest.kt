/*
 * Checks that JsonHelper.copyFrom returns a new object in which extra pairs override source keys
 * while the source stays unchanged.
 */
package hybrid.webutil

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonHelperTest {
    @Test
    fun copyFromAddsExtraOverSource() {
        val src = JSONObject("""{"a":1,"b":2}""")
        val copy = JsonHelper.copyFrom(src, "b" to 3)!!
        assertEquals(1, copy.getInt("a"))
        assertEquals(3, copy.getInt("b"))
        assertEquals(2, src.getInt("b"))
    }
}
