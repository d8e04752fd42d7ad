/*
 * Wraps the NoSuchFileException constructor in a static method taking file, other file and reason
 * strings.
 */
package kotlin.io.path;

import java.nio.file.NoSuchFileException;

public final class NoSuchFileExceptionFactory {
    public static NoSuchFileException newNoSuchFileException(String file, String other, String reason) {
        return new NoSuchFileException(file, other, reason);
    }
}
