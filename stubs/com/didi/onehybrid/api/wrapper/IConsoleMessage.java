/* Stand-in for the web container SDK's console-message wrapper (android.webkit.ConsoleMessage's fields). */
package com.didi.onehybrid.api.wrapper;

public interface IConsoleMessage {
    String message();

    String sourceId();

    int lineNumber();

    /** "TIP", "LOG", "WARNING", "ERROR" or "DEBUG". */
    String messageLevel();
}
