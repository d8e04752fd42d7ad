/*
 * Wraps the FileSystemLoopException constructor in a static method that takes only the file
 * string.
 */
package kotlin.io.path;

import java.nio.file.FileSystemLoopException;

public final class FileSystemLoopExceptionFactory {
    public static FileSystemLoopException newFileSystemLoopException(String file) {
        return new FileSystemLoopException(file);
    }
}
