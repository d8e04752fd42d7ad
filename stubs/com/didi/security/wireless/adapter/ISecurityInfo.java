/* Stand-in for the security SDK's user-info callback (com.didi.security.wireless.adapter.ISecurityInfo). */
package com.didi.security.wireless.adapter;

public interface ISecurityInfo {
    void onInit(int code);

    String getUid();

    String getTicket();

    String getPhone();
}
