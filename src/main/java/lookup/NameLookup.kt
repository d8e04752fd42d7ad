/*
 * Looks up a regex match group by name, but only when the collection is a
 * MatchNamedGroupCollection; any other collection throws UnsupportedOperationException.
 */
package lookup

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

@SinceKotlin("1.2")
public fun MatchGroupCollection.getByName(name: String): MatchGroup? {
    return when (this) {
        is MatchNamedGroupCollection -> this[name]
        else -> throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    }
}
