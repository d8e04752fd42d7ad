/*
 * Gathers FilesKt__UtilsKt members under one name through an empty final subclass carrying Kotlin
 * metadata.
 */
package kotlin.io;

import kotlin.Metadata;

@Metadata(d1 = {"kotlin/io/snnddyriteutwehrhxetegifwhek", "kotlin/io/FilesKt__FileReadWriteKt", "kotlin/io/snnddyriteutwehrhxeteauabi", "kotlin/io/FilesKt__UtilsKt"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class FilesKt extends FilesKt__UtilsKt {
}
