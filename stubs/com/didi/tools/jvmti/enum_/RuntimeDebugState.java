/* Stand-in for the JVMTI tool's runtime debug states (com.didi.tools.jvmti.enum_.RuntimeDebugState). */
package com.didi.tools.jvmti.enum_;

public enum RuntimeDebugState {
    KNonJavaDebuggable, KJavaDebuggableAtInit, KJavaDebuggable
}
