/*
 * Stand-in for the maker's RPC library service type (com.didichuxing.foundation.rpc.RpcService):
 * the callback through which a service call's result or failure arrives.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {
    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(IOException e);
    }
}
