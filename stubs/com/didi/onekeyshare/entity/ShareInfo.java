/* Stand-in for the share SDK's share content (com.didi.onekeyshare.entity.ShareInfo). */
package com.didi.onekeyshare.entity;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareInfo {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String type;
    public ArrayList<SharePlatform> platforms;
    public HashMap<String, String> extra;
}
