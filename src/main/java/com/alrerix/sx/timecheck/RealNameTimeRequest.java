/*
 * One-off request sent by PlayTimeMonitor.checkPlayable before polling starts. It carries the same
 * real and adult flags as RealNameIndexRequest, encoded as "1" or "0", and targets its own fixed
 * endpoint. PlayableCheckCallback handles the reply.
 */
package com.alrerix.sx.timecheck;

import com.alrerix.sx.request.ParamMap;
import com.alrerix.sx.request2.AntiRequestTask;

public class RealNameTimeRequest extends AntiRequestTask {
    private final boolean real;
    private final boolean adult;

    public RealNameTimeRequest(boolean real, boolean adult) {
        this.real = real;
        this.adult = adult;
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        paramMap.putIfNotEmpty("real", real ? "1" : "0");
        paramMap.putIfNotEmpty("adult", adult ? "1" : "0");
        return paramMap;
    }

    @Override
    public String getUrl() {
        return "https://real.gamesdk.example/time_new.php";
    }

}
