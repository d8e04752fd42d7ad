/*
 * Empty class in app.voice with no fields or methods.
 */
package app.voice;

public class VoiceAssistStub {
}
