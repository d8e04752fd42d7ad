package speech.res

/** The resource list used while the remote config gives none: the TTS model and the assistant's wake-word model. */
object MockConfig {
    fun defaultResList(): String = """[{"type":"tts_hts","kind":"tts"},{"type":"wakeup","kind":"assistant"}]"""
}
