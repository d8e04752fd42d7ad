/* Stand-in for the share SDK's one-platform share content (com.didi.onekeyshare.entity.OneKeyShareInfo). */
package com.didi.onekeyshare.entity;

public class OneKeyShareInfo extends ShareInfo {
    public SharePlatform platform;
}
