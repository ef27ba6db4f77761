/*
 * One entry of the list decoded by PayReportEntity.parseReports, pairing a money string with an
 * integer delay.
 */
package com.alrerix.sx.report;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class ReportDelay extends BaseTaskParams {

    @SerializedName("money")
    private String money;
    /**
     * A missing delay key leaves the value at 0.
     */
    @SerializedName("delay")
    private int delay;

    public int getDelay() {
        return delay;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public String toString() {
        // Quotes delay as if it were a string, giving for example ReportDelay{money='6',
        // delay='30'}.
        return "ReportDelay{" +
                "money='" + money + '\'' +
                ", delay='" + delay + '\'' +
                '}';
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
