/*
 * Builds analytics events for the AI assistant dialog and sends them through the sender obtained
 * from BusinessApi. Each public method starts from a map holding session_id, plus dialogue_id when
 * a message is involved. It adds at most one event-specific key and passes the map to track. track
 * drops blank keys and null values before sending. A null session or message id becomes an empty
 * string, so those keys are always sent. No state is kept, so the methods can be called in any
 * order.
 */
package app.aiassistant

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

object AiAssistantOmegaUtil {

    /**
     * Default fail_reason for replyFailRetryClick when the caller passes none.
     */
    const val FAIL_REASON_LOCAL = -1

    /*页面进入*/
    private const val EVENT_PAGE_SHOW = "hh_ai_dialog_pg_sw"

    /*麦克风操作*/
    private const val EVENT_MIC_CLICK = "hh_ai_dialog_mic_ck"

    /*发送消息*/
    private const val EVENT_SEND_CLICK = "hh_ai_dialog_send_ck"

    /*语音播放*/
    private const val EVENT_SPEAKER_CLICK = "hh_ai_dialog_speaker_ck"

    /*清除对话*/
    private const val EVENT_DELETE_CLICK = "hh_ai_dialog_delete_ck"

    /*回答反馈*/
    private const val EVENT_FEEDBACK_CLICK = "hh_ai_dialog_feedback_ck"

    /*回答重试*/
    private const val EVENT_REPLY_FAIL_RETRY = "hh_ai_dialog_reply_fail_retry_ck"

    /*评论弹窗展示*/
    private const val EVENT_SURVEY_SHOW = "hh_ai_dialog_comment_popup_sw"

    /*评论弹窗关闭*/
    private const val EVENT_SURVEY_CLOSE = "hh_ai_dialog_comment_popup_close_ck"

    /*评论弹窗点击*/
    private const val EVENT_SURVEY_CLICK = "hh_ai_dialog_comment_popup_ck"

    /*回答失败展示*/
    private const val EVENT_REPLY_FAIL_SHOW = "hh_ai_dialog_reply_fail_sw"

    /*页面初次展示
    * session_id
    * */
    fun pageShow(sessionId: String?) {
        track(EVENT_PAGE_SHOW, sessionParams(sessionId))
    }

    /*麦克风点击
    * session_id
    * is_per_mic 是否有麦克风权限
    * */
    fun micClick(hasPermission: Boolean, sessionId: String?) {
        val params = sessionParams(sessionId).apply {
            // Permission is sent as 1 or 0, not as a boolean.
            put("is_per_mic", if (hasPermission) 1 else 0)
        }
        track(EVENT_MIC_CLICK, params)
    }

    /*发送点击*/
    fun sendClick(sessionId: String?) {
        track(EVENT_SEND_CLICK, sessionParams(sessionId))
    }

    /*语音播放
    * session_id
    * status 开启 on 关闭 off
    * */
    fun speakerClick(enabled: Boolean, sessionId: String?) {
        val params = sessionParams(sessionId).apply {
            put("status", if (enabled) "on" else "off")
        }
        track(EVENT_SPEAKER_CLICK, params)
    }

    /*删除点击*/
    fun deleteClick(sessionId: String?) {
        track(EVENT_DELETE_CLICK, sessionParams(sessionId))
    }

    /*回答反馈
    * session_id
    * dialogue_id 消息ID
    * feedback 反馈元素
    * */
    fun feedbackClick(message: AiMessage, button: AiFeedbackButton, sessionId: String?) {
        val params = messageParams(message, sessionId).apply {
            // A null button name is sent as an empty string rather than being dropped by track.
            put("feedback", button.name.orEmpty())
        }
        track(EVENT_FEEDBACK_CLICK, params)
    }

    /*回答重试
    * session_id
    * dialogue_id 消息ID
    * fail_reason 失败原因
    * */
    fun replyFailRetryClick(message: AiMessage?, sessionId: String?, failReason: Int = FAIL_REASON_LOCAL) {
        // A null message still yields a dialogue_id entry, with an empty string as its value.
        val params = messageParams(message, sessionId).apply {
            put("fail_reason", failReason)
        }
        track(EVENT_REPLY_FAIL_RETRY, params)
    }

    /*评论弹窗展示*/
    fun commentPopupShow(sessionId: String?) {
        track(EVENT_SURVEY_SHOW, sessionParams(sessionId))
    }

    /*评论弹窗关闭*/
    fun commentPopupClose(sessionId: String?) {
        track(EVENT_SURVEY_CLOSE, sessionParams(sessionId))
    }

    /**
     * Shared by commentPopupClick and surveyClick, so free text and survey options both report
     * under the same event and "comment" key.
     */
    private fun trackCommentPopupClick(comment: String, sessionId: String?) {
        val params = sessionParams(sessionId).apply {
            put("comment", comment)
        }
        track(EVENT_SURVEY_CLICK, params)
    }

    /*评论弹窗点击*/
    fun commentPopupClick(comment: String?, sessionId: String?) {
        trackCommentPopupClick(comment.orEmpty(), sessionId)
    }

    /**
     * A survey option is reported by its title; a null title becomes an empty string.
     */
    fun surveyClick(option: AiSurveyOption, sessionId: String?) {
        trackCommentPopupClick(option.title.orEmpty(), sessionId)
    }

    /**
     * Unlike replyFailRetryClick, failReason has no default here and must be given.
     */
    fun replyFailShow(message: AiMessage?, failReason: Int, sessionId: String?) {
        val params = messageParams(message, sessionId).apply {
            put("fail_reason", failReason)
        }
        track(EVENT_REPLY_FAIL_SHOW, params)
    }

    /**
     * Returns a new mutable map so each caller can add its own keys with apply.
     */
    private fun messageParams(message: AiMessage?, sessionId: String?): MutableMap<String, Any?> {
        return mutableMapOf(
                "session_id" to (sessionId.orEmpty()),
                "dialogue_id" to message?.messageId.orEmpty()
        )
    }

    private fun sessionParams(sessionId: String?): MutableMap<String, Any?> {
        return mutableMapOf("session_id" to (sessionId.orEmpty()))
    }

    /* 丢弃空白 key 和 null value 后上报 */
    private fun track(eventId: String, params: Map<String, Any?> = emptyMap()) {
        // Only blank keys and null values are removed; an empty session_id is kept. For example,
        // {"session_id" to "", " " to 1, "x" to null} becomes {"session_id" to ""}.
        val filteredParams = params
                .filterKeys { it.isNotBlank() }
                .mapNotNull { entry ->
                    val value = entry.value ?: return@mapNotNull null
                    entry.key to value
                }
                .toMap()
        // The sender is fetched again on every call rather than cached.
        BusinessApi.getOmegaSender()
                .sendCustomEvent(eventId, filteredParams)
    }
}
