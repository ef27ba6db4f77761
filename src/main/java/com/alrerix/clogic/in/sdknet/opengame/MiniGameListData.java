/*
 * Gson-mapped holder for the mini-game list response fields minigame, minigamestatus and
 * minigameshow, built on BaseTaskParams, with getters, setters and a toString. It reads the same
 * JSON keys as MiniGameListReturnData.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class MiniGameListData extends BaseTaskParams {
    /**
     * The fields are private, so Gson sets them by reflection, other code reads them only through
     * the getters, and each stays null when its key is absent.
     */
    @SerializedName("minigame")
    private String minigame;
    @SerializedName("minigamestatus")
    private String miniGameStatus;
    @SerializedName("minigameshow")
    private String miniGameShow;

    public String getMiniGameShow() {
        return miniGameShow;
    }

    public String getMinigame() {
        return minigame;
    }

    public String getMiniGameStatus() {
        return miniGameStatus;
    }

    /**
     * The label printed is MiniGameListReturnData, so log lines from this type and that one start
     * with the same text.
     */
    @Override
    public String toString() {
        return "MiniGameListReturnData{" +
                "minigame='" + minigame + '\'' +
                ", miniGameStatus='" + miniGameStatus + '\'' +
                ", miniGameShow='" + miniGameShow + '\'' +
                '}';
    }

    public void setMiniGameShow(String miniGameShow) {
        this.miniGameShow = miniGameShow;
    }

    public void setMinigame(String minigame) {
        this.minigame = minigame;
    }

    public void setMiniGameStatus(String miniGameStatus) {
        this.miniGameStatus = miniGameStatus;
    }
}
