/*
 * Gathers PathsKtBase members under one name through an empty final subclass whose Kotlin metadata
 * lists class names.
 */
package kotlin.io.path;

import kotlin.Metadata;

@Metadata(d1 = {"kotlin/io/path/snnddyriteutwehrhxeteopqgugjyy", "kotlin/io/path/PathsKt__PathRecursiveFunctionsKt", "kotlin/io/path/k1"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class PathsKt extends PathsKtBase {
}
