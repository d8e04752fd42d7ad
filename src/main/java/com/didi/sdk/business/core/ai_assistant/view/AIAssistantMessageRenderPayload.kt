/*
 * Turns an element into a text render payload, returning null unless the block id and text are
 * non-blank and the type is exactly "text".
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiElement

internal fun AiElement.toRenderPayload(blockId: String?): AIAssistantRenderPayload? {
    val safeBlockId = blockId?.takeIf { it.isNotBlank() } ?: return null
    val safeText = text()?.takeIf { it.isNotBlank() } ?: return null
    if (type() != "text") return null

    return AIAssistantRenderPayload(
        safeBlockId,
        safeText,
        "text"
    )
}
