/*
 * Robolectric tests for the voice stack. They cover PCM synthesis through EngineProxy, a text
 * rewrite driven by a toggle, queued offline speech through TtsPlayer and its coordinator, and
 * voice-message download and playback. They also cover speech-resource fetching, the assistant's
 * guide bubble and view, and focus and tracking events. Tests that make requests first start the
 * local AppServer and point RequestEnv.BASE_URL at it. Toggles set through Apollo are reloaded
 * after every test. Background work is awaited with await, which pumps the main looper between
 * checks so posted callbacks can land.
 */
package app.voice

import android.media.AudioTrack
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.aiassistant.AiAssistantOmegaUtil
import appserver.AppServer
import appserver.VoiceRoutes
import audio.PlayFocusManager
import com.didi.map.sdk.assistant.business.VoiceManager
import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.api.VoiceApi
import com.didi.sdk.foundation.msg_audio_player.MsgAudio
import com.didi.sdk.foundation.msg_audio_player.PlayVoiceListener
import com.didi.sdk.foundation.msg_audio_player.VoiceFileListener
import com.didi.sdk.foundation.msg_audio_player.VoicePlayer
import com.didi.sdk.foundation.tts.engine.TtsPlaybackCoordinator
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.speech.res.SpeechResManager
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.omega.sdk.Omega
import e6.VoiceView
import e6.VoiceViewManager
import ttscore.TtsStreamCallback
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import speech.res.SpeechResConfig
import tts.EmbeddedEngine
import tts.EngineProxy
import tts.EngineSettings
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VoiceAreaTest {
    /**
     * Restores the shipped settings after each test, so a toggle set by one test does not leak
     * into the next. For example, the bad-case rewrite starts off in every test.
     */
    @After
    fun reset() = Apollo.reload()

    /**
     * Polls up to 300 times, about 15 seconds at most, then fails with the label. Each round idles
     * the main looper before checking done and sleeps 50 ms after a miss, so callbacks posted from
     * worker threads have run before the condition is read.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("timed out: $what")
    }

    /**
     * Does nothing; it serves only as the required callback argument to startStreamTts in the
     * coordinator test.
     */
    private val stream = object : TtsStreamCallback {
        override fun onStart(taskId: Int) {}
        override fun onFinish(taskId: Int) {}
        override fun onCancel(taskId: Int) {}
    }

    @Test
    fun engineTurnsGbkTextInto16kPcm() {
        val engine = EngineProxy.getInstance()
        // The proxy reports a 16 kHz rate, the tts_hts model and GBK encoding, which the PCM size
        // check below assumes.
        assertEquals(listOf(16000, "tts_hts", "gbk"), listOf(engine.sampleRateInHz, engine.modelType, engine.encodeFormat))
        val handles = LongArray(1)
        // Init returns 0 on success and writes the engine handle into handles[0]; synthesis and
        // uninit both take that handle.
        assertEquals(0, engine.ddTTSEngineInitConfig("", "", "", handles, "tts_hts"))
        val pcm = ByteArrayOutputStream()
        // Gathers every PCM chunk the engine delivers; the listener is cleared right after so
        // later synthesis writes nothing here.
        engine.setOnNewDataListener { data, len -> pcm.write(data, 0, len); 0 }
        assertEquals(0, engine.ddTTSSynthesis(handles[0], "前方路口右转", 0))
        engine.setOnNewDataListener(null)
        assertTrue(pcm.size() > 16000) // more than half a second of 16-bit samples
        assertEquals(0, engine.ddTTSEngineUninit(handles[0]))
        // Once uninit has run, the same handle is refused: synthesis returns 2 instead of 0.
        assertEquals(2, engine.ddTTSSynthesis(handles[0], "x", 0))
        // The argument does not override the stored speed: a fresh EngineSettings gives "4" for
        // both "4" and "7", and after setSpeed("6") it gives "6".
        val settings = EngineSettings()
        assertEquals("4", settings.getSpeed("4"))
        assertEquals("4", settings.getSpeed("7"))
        settings.setSpeed("6")
        assertEquals("6", settings.getSpeed("7"))
    }

    @Test
    fun badCaseRewriteFollowsRemoteConfig() {
        // The rewrite reads this toggle's mandarinBadCaseList param, a JSON object mapping source
        // text to replacement text.
        val key = "Android_tts_badcase_171115_share_toggle"
        // In the shipped state the text comes back unchanged.
        assertEquals("长安街", EmbeddedEngine.applyBadCaseMapping("长安街"))
        Apollo.setToggle(key, true, mapOf("mandarinBadCaseList" to "{\"长\":\"常\",\"长安\":\"嫦安\"}"))
        // Where keys overlap the longer one wins. The first two characters match the two-character
        // entry and are replaced as a pair, while the lone final character takes the one-character
        // entry.
        assertEquals("嫦安街常", EmbeddedEngine.applyBadCaseMapping("长安街长"))
        // An empty list leaves text untouched even with the toggle on.
        Apollo.setToggle(key, true, mapOf("mandarinBadCaseList" to ""))
        assertEquals("长安街", EmbeddedEngine.applyBadCaseMapping("长安街"))
    }

    @Test
    fun offlineSpeakRunsAsNormalTaskAndBlocksStream() {
        val events = mutableListOf<String>()
        // Events arrive from the player's worker thread while the test thread reads them, hence
        // the locking.
        val listener = object : TtsPlayer.TaskListener {
            override fun onStart(id: Int) { synchronized(events) { events += "start $id" } }
            override fun onStop(id: Int) { synchronized(events) { events += "stop $id" } }
            override fun onFinish(id: Int) { synchronized(events) { events += "finish $id" } }
        }
        val written = LinkedHashMap<AudioTrack, Int>() // PCM bytes played, by track
        // Robolectric reports each AudioTrack write; the bytes are summed per track in a
        // LinkedHashMap, so the values keep the order in which tracks were first written.
        val audio = ShadowAudioTrack.OnAudioDataWrittenListener { track, data, _ -> synchronized(written) { written.merge(track, data.size, Int::plus) } }
        ShadowAudioTrack.addAudioDataListener(audio)
        // Both tasks are queued back to back; the asserted event order shows task 9 starts only
        // after task 7 finishes.
        assertTrue(TtsPlayer.speak("你好", 7, listener))
        assertTrue(TtsPlayer.speak("前方路口右转", 9, listener))
        await("speech") { synchronized(events) { "finish 9" in events } }
        assertEquals(listOf("start 7", "finish 7", "start 9", "finish 9"), synchronized(events) { events.toList() })
        // Once task 7 has finished, queryTask reports 3 for it.
        assertEquals(3, TtsPlayer.queryTask(7))
        // With both normal tasks done, the coordinator is no longer busy.
        assertFalse(TtsPlaybackCoordinator.isBusy())
        // Blank text is refused: speak returns false.
        assertFalse(TtsPlayer.speak(" ", 8, listener))
        ShadowAudioTrack.removeAudioDataListener(audio)
        val lengths = synchronized(written) { written.values.toList() }
        // Each utterance got its own track. The first, shorter text produced some PCM but less
        // than the longer second one.
        assertEquals(2, lengths.size)
        assertTrue(lengths[0] in 1 until lengths[1])
    }

    @Test
    fun coordinatorGivesNormalTasksPriority() {
        // While a normal task runs, startStreamTts refuses with -2.
        TtsPlaybackCoordinator.onNormalTaskStart(1)
        assertEquals(-2, TtsPlaybackCoordinator.startStreamTts("a", false, "s", "u", stream))
        // Busy tracks every open task, not only the latest: after task 2 starts and task 1
        // completes, the coordinator stays busy until task 2 completes as well.
        TtsPlaybackCoordinator.onNormalTaskStart(2)
        TtsPlaybackCoordinator.onNormalTaskComplete(1)
        assertTrue(TtsPlaybackCoordinator.isBusy())
        TtsPlaybackCoordinator.onNormalTaskComplete(2)
        // With no normal task open, a stream start returns a positive value.
        assertTrue(TtsPlaybackCoordinator.startStreamTts("a", false, "s", "u", stream) > 0)
    }

    @Test
    fun voiceMessageIsDownloadedCachedAndPlayed() {
        // Points every request at the local AppServer started for this test.
        System.setProperty(RequestEnv.BASE_URL, AppServer.start(0))
        // Serves 3200 bytes under the name m1, fetched below through voice/file?name=m1.
        VoiceRoutes.put("m1", ByteArray(3200) { it.toByte() })
        val got = mutableListOf<String>()
        val player = VoicePlayer(object : VoiceFileListener {
            // The cached file's length is recorded so the list shows whether all bytes reached
            // disk.
            override fun onFileCached(url: String?, msgId: String?, filePath: String?, priority: Int, extInfo: String?) { got += "cached ${File(filePath!!).length()}" }
            override fun onFileDownloaded(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?) { got += "downloaded ${data?.size}" }
        })
        player.setPlayVoiceListener(object : PlayVoiceListener {
            override fun onPlayError() { got += "error" }
            override fun onPlayVoice(url: String?, msgId: String?, filePath: String?, priority: Int, extInfo: String?) = false
            override fun onPlayVoice(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?) = false
        })
        // An empty URL fails at once through onPlayError, which is why "error" leads the expected
        // list.
        player.playVoice("id", "")
        val url = AppServer.url() + "voice/file?name=m1"
        player.playVoice("id", url)
        player.playVoice("id", url) // already downloading: ignored
        // Exactly two events, one download and one cache, confirm the repeated call started no
        // second download.
        await("download") { got.size == 2 }
        // Replaying the now-cached URL adds no event; only the missing file below adds the final
        // error.
        player.playVoice("id", url)
        player.playVoice("id", AppServer.url() + "voice/file?name=none")
        await("error") { got.size == 4 }
        assertEquals(listOf("error", "downloaded 3200", "cached 3200", "error"), got)
        val played = mutableListOf<Int>()
        // A finished task adds its id and a cancelled one adds the negated id, so a positive entry
        // means the clip played to the end.
        MsgAudio.listener = object : VoiceApi.Listener {
            override fun onStart(taskId: Int) {}
            override fun onFinish(taskId: Int) { synchronized(played) { played += taskId } }
            override fun onCancel(taskId: Int) { synchronized(played) { played += -taskId } }
        }
        // Hands 320 raw bytes at priority 3 to MsgAudio, which accepts the clip by returning true.
        assertTrue(MsgAudio.onPlayVoice(url, "id", ByteArray(320), 3, null))
        await("played") { synchronized(played) { played.size == 1 } }
        assertTrue(played[0] > 0)
    }

    @Test
    fun speechResourcesFromRemoteConfigAndServer() {
        System.setProperty(RequestEnv.BASE_URL, AppServer.start(0))
        // Prepares a cache directory holding a wakeup file with the text model, and passes its
        // path through the VoiceRoutes.SPEECH_RES_DIR property.
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "res").apply { mkdirs() }
        File(dir, "wakeup").writeText("model")
        System.setProperty(VoiceRoutes.SPEECH_RES_DIR, dir.path)
        // With no toggle the feature is off, yet loadResList still lists the tts_hts and wakeup
        // types.
        assertFalse(SpeechResConfig.isSpeechResEnabled())
        assertEquals(listOf("tts_hts", "wakeup"), SpeechResConfig.loadResList().map { it.type })
        // Turns the feature on with a one-item list; resEnableTrack 0 keeps tracking off.
        Apollo.setToggle("Android_detect_res_download", true, mapOf("resList" to "[{\"type\":\"wakeup\",\"kind\":\"assistant\"}]", "resEnableTrack" to 0))
        assertTrue(SpeechResConfig.isSpeechResEnabled() && !SpeechResConfig.isTrackEnabled())
        // getAssistantRes returns a path before the file exists there, hence the wait until the
        // download lands.
        val res = SpeechResManager.instance.getAssistantRes("wakeup")
        await("resource") { File(res.path).isFile }
        assertEquals("model", File(res.path).readText())
    }

    @Test
    fun voiceAssistantSceneGuideBubbleAndView() {
        val app = RuntimeEnvironment.getApplication()
        val manager = VoiceAssistManager.getInstance()
        // With no nav info provider, the scene stays navi_page.
        manager.setNavInfoProvider(null)
        assertEquals("navi_page", VoiceManager.getInstance().scene)
        // The bubble stays hidden until its toggle is on, and is hidden again once a show time of
        // now is stored.
        assertFalse(manager.shouldShowNavGuideBubble(app))
        Apollo.setToggle("map_hmi_didi_assistant_guide", true, null)
        assertTrue(manager.shouldShowNavGuideBubble(app))
        manager.setLastShowVoiceGuideTime(app, System.currentTimeMillis())
        assertFalse(manager.shouldShowNavGuideBubble(app))
        // Showing the bubble records an event carrying the order id.
        manager.onGuideBubbleInNavShown(com.didi.map.outer.model.LatLng(39.9, 116.4), "o1")
        assertEquals("o1", Omega.recordedEvents().last().params["order_id"])
        // The parent starts out GONE; showing a VoiceView through the manager makes it visible.
        val parent = FrameLayout(app).apply { visibility = View.GONE }
        VoiceViewManager.getInstance().show(VoiceView(app, parent))
        assertEquals(View.VISIBLE, parent.visibility)
        // Even with a null argument, reportCardEvent records the card exposure event.
        com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantOmegaUtil.reportCardEvent(null)
        assertEquals("hh_voice_assistant_card_sw", Omega.recordedEvents().last().id)
    }

    @Test
    fun audioFocusAndAssistantEvents() {
        // A request followed by a release of focus must not record the audio-kit error event.
        PlayFocusManager().apply { requestFocus(); abandonFocus() }
        assertFalse(Omega.recordedEvents().any { it.id == "tech_audio_kit_other_error" })
        // micClick(true, null) records an empty session_id and is_per_mic 1.
        AiAssistantOmegaUtil.micClick(true, null)
        assertEquals(mapOf("session_id" to "", "is_per_mic" to 1), Omega.recordedEvents().last().params)
    }
}
