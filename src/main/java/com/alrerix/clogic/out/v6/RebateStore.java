package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the rebate store request. storelistStr holds the list as JSON text; the callback
 * parses it again into storelists.
 */
public class RebateStore {
    @SerializedName("storelist")
    private String storelistStr;
    private List<Storelist> storelists;

    public String getStorelistStr() {
        return storelistStr;
    }

    public List<Storelist> getStorelists() {
        return storelists;
    }

    public void setStorelists(List<Storelist> storelists) {
        this.storelists = storelists;
    }

    public static class Storelist {
        private String storeid;
        private String name;
        private String bonus;
        private String received;

        public String getStoreid() {
            return storeid;
        }

        public String getName() {
            return name;
        }

        public String getBonus() {
            return bonus;
        }

        public String getReceived() {
            return received;
        }
    }
}
