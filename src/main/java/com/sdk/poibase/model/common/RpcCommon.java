package com.sdk.poibase.model.common;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

/** The user's common addresses (home, company) and whether the backup server is on. */
public class RpcCommon extends HttpResultBase {
    public RpcPoi home;
    public RpcPoi company;
    public boolean backupServer;
}
