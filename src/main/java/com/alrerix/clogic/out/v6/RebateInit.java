package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the rebate init request. rebateTypes holds the type list as JSON text; the callback
 * parses it again into rebateTypeList.
 */
public class RebateInit {
    @SerializedName("rebatetypes")
    private String rebateTypes;
    private List<RebateType> rebateTypeList;

    public String getRebateTypes() {
        return rebateTypes;
    }

    public List<RebateType> getRebateTypeList() {
        return rebateTypeList;
    }

    public void setRebateTypeList(List<RebateType> rebateTypeList) {
        this.rebateTypeList = rebateTypeList;
    }

    public static class RebateType {
        private String typeid;
        private String typename;

        public String getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename;
        }
    }
}
