package app.message

import app.push.MessageReceiver
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * One DMC (unified) push message, {"type": n, "msgId": "...", "body": {...}}: the body is read with
 * Gson into the type the receiver declares as MessageReceiver<T>.
 */
class DmcMessage<T>(json: JSONObject, receiver: MessageReceiver<T>) {
    val msgType: Int = json.optInt("type")
    val msgId: String? = json.optString("msgId").ifEmpty { null }
    val msgBody: T? = json.optJSONObject("body")?.let { Gson().fromJson<T>(it.toString(), bodyType(receiver.javaClass)) }

    private companion object {
        fun bodyType(type: Class<*>): Type {
            for (itf in type.genericInterfaces) {
                if (itf is ParameterizedType && itf.rawType == MessageReceiver::class.java) return itf.actualTypeArguments[0]
            }
            return type.superclass?.let { bodyType(it) } ?: Any::class.java
        }
    }
}
