/* Stand-in for the voice-assistant SDK's recognised action (type only). */
package com.didi.map.sdk.assistant.net.action;

public class ActionResult {
}
