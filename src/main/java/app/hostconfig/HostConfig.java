package app.hostconfig;

import java.util.List;

/**
 * Plain data holder with public, unvalidated fields; any may be null.
 */
public class HostConfig {

    //模块uid
    public String uid;

    //需要注入的host名
    public List<String> hostNames;


    //httpDns url
    public String requestHttpDnsUrl;


    //黑名单列表
    public List<String> blackHosts;


    //从Apollo拉取数据的开关名
    public String apolloName;

}
