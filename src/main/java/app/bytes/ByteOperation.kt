/*
 * Declares one operation taking an entry size and two byte-array offsets, returning an Int.
 */
package app.bytes

interface ByteOperation {
    fun copyBytes(
        entrySize: Int,
        o1Array: ByteArray,
        o1Index: Int,
        o2Array: ByteArray,
        o2Index: Int
    ): Int
}
