package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the rebate show request. rebateListStr holds the list as JSON text; the callback
 * parses it again into rebateList.
 */
public class RebateShow {
    @SerializedName("rebatelist")
    private String rebateListStr;
    private List<RebateList> rebateList;

    public String getRebateListStr() {
        return rebateListStr;
    }

    public List<RebateList> getRebateList() {
        return rebateList;
    }

    public void setRebateList(List<RebateList> rebateList) {
        this.rebateList = rebateList;
    }

    public static class RebateList {
        private String confid;
        private String money;
        private String bonus;
        private String status;

        public String getConfid() {
            return confid;
        }

        public String getMoney() {
            return money;
        }

        public String getBonus() {
            return bonus;
        }

        public String getStatus() {
            return status;
        }
    }
}
