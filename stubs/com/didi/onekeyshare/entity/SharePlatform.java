/* Stand-in for the share SDK's platforms (com.didi.onekeyshare.entity.SharePlatform). */
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    WXCHAT_PLATFORM, WXMOMENTS_PLATFORM, SYSTEM_MESSAGE
}
