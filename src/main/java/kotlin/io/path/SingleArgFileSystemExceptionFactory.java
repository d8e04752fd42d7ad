/*
 * Wraps the one-argument FileSystemException constructor in a static method taking only the file
 * string.
 */
package kotlin.io.path;

import java.nio.file.FileSystemException;

public final class SingleArgFileSystemExceptionFactory {
    public static FileSystemException newFileSystemException(String file) {
        return new FileSystemException(file);
    }
}
