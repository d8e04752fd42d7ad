/*
 * Stand-in for the JVMTI APM tool's native library (com.didi.tools.jvmti.NativeLib, libjvmtiapm.so,
 * arm64 devices only): keeps the listener and runtime flags it is set to, and reads stack traces and
 * loaded classes from the JVM it runs in.
 */
package com.didi.tools.jvmti;

import java.util.List;

public class NativeLib {
    private boolean attached;
    private boolean jdwpAllowed;
    private boolean javaDebuggable;
    private int debugState;

    public void attachInit() {
        attached = true;
    }

    public void attachRelease() {
        attached = false;
    }

    public int setJdwpAllow(boolean allow) {
        jdwpAllowed = allow;
        return 0;
    }

    public int setJavaDebuggable(boolean debuggable, int state) {
        javaDebuggable = debuggable;
        debugState = state;
        return 0;
    }

    /** The thread's stack, at most maxCount frames, one a line. */
    public String getStackTrace(Thread thread, int maxCount) {
        StringBuilder out = new StringBuilder();
        StackTraceElement[] frames = thread.getStackTrace();
        for (int i = 0; i < frames.length && i < maxCount; i++) {
            out.append(frames[i]).append('\n');
        }
        return out.toString();
    }

    /** Keeps in the list only the names of classes this JVM has loaded. */
    public void getLoadedClasses(List<String> names) {
        names.removeIf(name -> {
            try {
                Class.forName(name, false, NativeLib.class.getClassLoader());
                return false;
            } catch (ClassNotFoundException | LinkageError e) {
                return true;
            }
        });
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean isJdwpAllowed() {
        return jdwpAllowed;
    }

    public boolean isJavaDebuggable() {
        return javaDebuggable;
    }

    public int debugState() {
        return debugState;
    }
}
