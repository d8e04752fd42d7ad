/*
 * Builds a message key from a non-blank local path, else a non-blank box id, else the index, e.g.
 * "fallback:3".
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiMessage

private fun AiMessage.buildMessageKey(index: Int): String {
    localPath()?.takeIf { it.isNotBlank() }?.let { return "local:$it" }
    boxId()?.takeIf { it.isNotBlank() }?.let { return "box:$it" }
    return "fallback:$index"
}
