/*
 * Part of the app-server stand-in: the voice-message files and speech resources the server hands
 * out. "voice/file?name=N" answers the voice file stored under N (by "voice/upload" with name and
 * base64 data, or by put()); "speech/res" (param type) answers the file named type from the
 * directory the setting "appserver.speech_res.dir" names. Both send the bytes in base64 as "data";
 * an unknown file answers errno 404.
 */
package appserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VoiceRoutes {
    public static final String SPEECH_RES_DIR = "appserver.speech_res.dir";
    private static final Map<String, byte[]> VOICES = new ConcurrentHashMap<>();

    private VoiceRoutes() {
    }

    static void install() {
        AppServer.route("voice/upload", p -> {
            put(p.get("name"), Base64.getDecoder().decode(p.getOrDefault("data", "")));
            return new HashMap<>();
        });
        AppServer.route("voice/file", p -> reply(p.get("name") == null ? null : VOICES.get(p.get("name"))));
        AppServer.route("speech/res", p -> reply(readRes(p.get("type"))));
    }

    public static void put(String name, byte[] data) {
        VOICES.put(name, data);
    }

    private static byte[] readRes(String type) {
        String dir = System.getProperty(SPEECH_RES_DIR, "");
        if (type == null || dir.isEmpty() || type.contains("/") || type.contains("..")) {
            return null;
        }
        try {
            return Files.readAllBytes(new File(dir, type).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    private static Map<String, Object> reply(byte[] data) {
        Map<String, Object> map = new HashMap<>();
        if (data == null) {
            map.put("errno", 404);
            map.put("errmsg", "no such file");
        } else {
            map.put("data", Base64.getEncoder().encodeToString(data));
        }
        return map;
    }
}
