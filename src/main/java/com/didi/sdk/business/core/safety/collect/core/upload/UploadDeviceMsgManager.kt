/*
 * Sends a collected device report to the server without waiting for the result. The report is
 * serialized to JSON with Gson, Base64-encoded, and wrapped in a one-field JSON body. It is then
 * posted through a Retrofit service that is created once for the object. The outcome is only
 * logged under the given tag, so callers get no success or failure signal and there is no retry.
 */
package com.didi.sdk.business.core.safety.collect.core.upload

import android.util.Base64
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.net.ApiResult
import com.didi.sdk.business.core.safety.net.AppService
import com.didi.sdk.business.core.safety.net.RetrofitWrapperNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object UploadDeviceMsgManager {
    /**
     * Created when the object is first accessed and shared by every upload.
     */
    private val mApiService = RetrofitWrapperNode
        .getInstance()
        .createRabit(AppService::class.java)

    fun upload(tag: String, reportMsg: ReportMsg) {
        val json = Gson().toJson(reportMsg)
        // NO_WRAP keeps the encoded text on one line, so no newline characters end up inside the
        // JSON string value.
        val param = Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) ?: ""
        val body = mapOf("param" to param)
        // The resulting body has the form {"param":"<base64 of report JSON>"}.
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(body, object : TypeToken<Map<String, String>>() {}.type)
        )

        mApiService
            .uploadDeviceReportMsg(requestBody)
            .enqueue(object : Callback<ApiResult<Void>> {
                override fun onResponse(
                    call: Call<ApiResult<Void>>,
                    response: Response<ApiResult<Void>>,
                ) {
                    // A null body, such as from a non-2xx response, gives a null errno and falls
                    // into the failure branch, which logs errno=null.
                    if (response.body()?.errno == 0) {
                        LogService.getInstance()
                            .info("SafetyCollect", "$tag, upload success")
                    } else {
                        LogService.getInstance()
                            .info(
                                "SafetyCollect",
                                "$tag, upload fail, errno=${response.body()?.errno}, errmsg=${response.body()?.errmsg}"
                            )
                    }
                }

                // Called for transport or conversion errors, where there is no server response to
                // inspect.
                override fun onFailure(call: Call<ApiResult<Void>>, t: Throwable) {
                    LogService.getInstance()
                        .info("SafetyCollect", "$tag, upload fail, ${t.message}")
                }
            })
    }
}
