/*
 * Checks that a named regex group can be read by name from a match, here the digits "12" out of
 * "ab12c".
 */
package lookup

import org.junit.Assert.assertEquals
import org.junit.Test

class NameLookupTest {
    @Test
    fun getByNameReturnsNamedGroup() {
        val groups = Regex("(?<num>\\d+)").find("ab12c")!!.groups
        assertEquals("12", groups.getByName("num")?.value)
    }
}
