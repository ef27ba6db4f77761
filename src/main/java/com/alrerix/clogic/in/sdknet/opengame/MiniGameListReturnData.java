/*
 * Gson-mapped response for the mini-game list, built on SWProtectFiled, with public fields
 * minigame, minigamestatus and minigameshow, accessors and a toString. It reads the same JSON keys
 * as MiniGameListData.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

public class MiniGameListReturnData extends SWProtectFiled {
    /**
     * Public fields can be read or set directly as well as through the accessors; any field whose
     * key is missing stays null.
     */
    @SerializedName("minigame")
    public String minigame;
    @SerializedName("minigamestatus")
    public String miniGameStatus;
    @SerializedName("minigameshow")
    public String miniGameShow;

    public String getMiniGameShow() {
        return miniGameShow;
    }

    public String getMiniGameStatus() {
        return miniGameStatus;
    }

    public String getMinigame() {
        return minigame;
    }

    public void setMiniGameShow(String miniGameShow) {
        this.miniGameShow = miniGameShow;
    }

    public void setMiniGameStatus(String miniGameStatus) {
        this.miniGameStatus = miniGameStatus;
    }

    public void setMinigame(String minigame) {
        this.minigame = minigame;
    }

    @Override
    public String toString() {
        return "MiniGameListReturnData{" +
                "minigame='" + minigame + '\'' +
                ", miniGameStatus='" + miniGameStatus + '\'' +
                ", miniGameShow='" + miniGameShow + '\'' +
                '}';
    }
}
