/* Stand-in for the Hebe finance SDK's callbacks. */
package com.xiaojukeji.finance.hebe;

public interface IHebeCallBack {
    interface PayCallBack {
        void onSuccess();

        void onCancel();

        void onError(String... messages);
    }
}
