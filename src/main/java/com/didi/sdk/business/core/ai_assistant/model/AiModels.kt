package com.didi.sdk.business.core.ai_assistant.model

/** One block of an AI reply: its type ("text", ...) and its text. */
class AiElement(private val type: String?, private val text: String?) {
    fun type(): String? = type
    fun text(): String? = text
}

/** One message of the AI dialog; a recorded one has a local file, a sent one the server's box id. */
class AiMessage(val messageId: String?, private val localPath: String? = null, private val boxId: String? = null) {
    fun localPath(): String? = localPath
    fun boxId(): String? = boxId
}

class AiFeedbackButton(val name: String?)

class AiSurveyOption(val title: String?)
