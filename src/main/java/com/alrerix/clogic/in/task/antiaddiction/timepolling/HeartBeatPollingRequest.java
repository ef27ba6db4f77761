/*
 * Builds the heartbeat request that is sent on each tick of the polling timer in
 * RealNamePollingUtil. Its parameters match GameTimeRequest: real and adult are sent as "1" or "0"
 * on top of the parent's base set. It targets a separate fixed endpoint and leaves the parameter
 * string as the parent renders it.
 */
package com.alrerix.clogic.in.task.antiaddiction.timepolling;

import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.in.task.antiaddiction.AntiRequestData;

public class HeartBeatPollingRequest extends AntiRequestData {

    public final boolean hadReal;
    public final boolean adult;

    public HeartBeatPollingRequest(boolean hadReal, boolean adult) {
        this.hadReal = hadReal;
        this.adult = adult;
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap map = super.buildRequestParams();
        map.putParameter("real", hadReal ? "1" : "0");
        map.putParameter("adult", adult ? "1" : "0");
        return map;
    }

    @Override
    public String getRequestParams() {
        return super.getRequestParams();
    }

    @Override
    public String getRequestUrl() {
        return "https://anti.sdk.example/index_new.php";
    }
}
