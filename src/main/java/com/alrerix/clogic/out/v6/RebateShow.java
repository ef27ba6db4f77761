package com.alrerix.clogic.out.v6;

import java.util.List;

/**
 * Answer of the rebate show request. rebateListStr holds the list as JSON text; the callback
 * parses it again into rebateList.
 */
public class RebateShow {
    private String rebateListStr;
    private List<RebateList> rebateList;

    public String getRebateListStr() {
        return rebateListStr;
    }

    public void setRebateList(List<RebateList> rebateList) {
        this.rebateList = rebateList;
    }

    public static class RebateList {
    }
}
