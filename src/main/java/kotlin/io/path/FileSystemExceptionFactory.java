/*
 * Wraps the FileSystemException constructor in a static method taking file, other file and reason
 * strings.
 */
package kotlin.io.path;

import java.nio.file.FileSystemException;

public final class FileSystemExceptionFactory {
    public static FileSystemException newFileSystemException(String file, String other, String reason) {
        return new FileSystemException(file, other, reason);
    }
}
