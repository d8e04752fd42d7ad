/*
 * Holds integer codes, 0 through 6, naming the scene in which microphone permission is checked.
 * Runtime retention keeps the annotation visible to reflection.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * 录音权限校验场景
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class MicPermissionCheckScene {

    companion object {

        const val SCENE_DEFAULT = 0

        /**
         * 上车前接客关闭时，打开自动接单按钮时的录音权限检查场景
         */
        const val SCENE_BEFORE_START_OFF = 1

        const val SCENE_LISTENING_ORDER = 2

        const val SCENE_ORDER_SERVING = 3

        const val SCENE_TRIP_END = 4

        /**
         * 调用JS接口拉起录音时的录音权限检查场景
         */
        const val JS_CALL = 5

        /**
         * 录音权限检查场景：AI助手
         */
        const val SCENE_AI_ASSISTANT = 6
    }

}
