/*
 * Callback that NetConfig.dispatchResponse invokes with every dispatched response.
 */
package app.netconfig;

import com.didi.drivingrecorder.net.http.BaseResponse;

public interface ResponseListener<T extends BaseResponse> {
    void onResponse(T t);
}
