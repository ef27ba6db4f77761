/*
 * Builds the game-time query for the anti-addiction service. It takes the parent's base parameters
 * and adds the user's real-name and adult flags, each sent as "1" or "0". The request goes to a
 * fixed endpoint rather than one derived from a base URL.
 */
package com.alrerix.clogic.in.task.antiaddiction.gametime;

import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.in.task.antiaddiction.AntiRequestData;

public class GameTimeRequest extends AntiRequestData {

    public final boolean hadReal;
    public final boolean adult;

    public GameTimeRequest(boolean hadReal, boolean adult) {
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
    public String getRequestUrl() {
        return "https://anti.sdk.example/time_new.php";
    }
}
