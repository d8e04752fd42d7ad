/* Stand-in for the voice-assistant SDK's action execution result (type only). */
package com.didi.map.sdk.assistant.nav;

public class ActionExecResult {
}
