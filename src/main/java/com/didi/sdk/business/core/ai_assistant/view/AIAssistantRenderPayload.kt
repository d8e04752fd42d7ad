package com.didi.sdk.business.core.ai_assistant.view

/** What the AI dialog renders for one reply block. */
data class AIAssistantRenderPayload(val blockId: String, val text: String, val type: String)
