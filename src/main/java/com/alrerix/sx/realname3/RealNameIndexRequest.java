/*
 * Request sent by each PlayTimeMonitor poll. It adds the real and adult flags, as "1" or "0", to
 * the common parameters and targets a fixed endpoint rather than a common base URL.
 */
package com.alrerix.sx.realname3;

import com.alrerix.sx.request.ParamMap;
import com.alrerix.sx.request2.AntiRequestTask;

public class RealNameIndexRequest extends AntiRequestTask {
    private final boolean real;
    private final boolean adult;

    public RealNameIndexRequest(boolean real, boolean adult) {
        this.real = real;
        this.adult = adult;
    }

    @Override
    public String buildEncodedData() {
        return super.buildEncodedData();
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        // At the caller, real comes from isCpsReady and adult comes from isCpsEnabled.
        paramMap.putIfNotEmpty("real", real ? "1" : "0");
        paramMap.putIfNotEmpty("adult", adult ? "1" : "0");
        return paramMap;
    }



    @Override
    public String getUrl() {
        return "https://real.gamesdk.example/index_new.php";
    }

}
