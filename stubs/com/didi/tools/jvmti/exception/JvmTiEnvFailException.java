/* Stand-in for the JVMTI tool's error when the runtime can't be made debuggable (com.didi.tools.jvmti.exception). */
package com.didi.tools.jvmti.exception;

public class JvmTiEnvFailException extends RuntimeException {
    public final String tag;
    public final String hint;
    public final String suggestion;

    public JvmTiEnvFailException(String tag, String message, String hint, String suggestion) {
        super(message);
        this.tag = tag;
        this.hint = hint;
        this.suggestion = suggestion;
    }
}
