package com.alrerix.clogic.out.v6;

import java.util.List;

/**
 * Answer of the rebate init request. rebateTypes holds the type list as JSON text; the callback
 * parses it again into rebateTypeList.
 */
public class RebateInit {
    private String rebateTypes;
    private List<RebateType> rebateTypeList;

    public String getRebateTypes() {
        return rebateTypes;
    }

    public void setRebateTypeList(List<RebateType> rebateTypeList) {
        this.rebateTypeList = rebateTypeList;
    }

    public static class RebateType {
    }
}
