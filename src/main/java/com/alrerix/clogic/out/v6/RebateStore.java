package com.alrerix.clogic.out.v6;

import java.util.List;

/**
 * Answer of the rebate store request. storelistStr holds the list as JSON text; the callback
 * parses it again into storelists.
 */
public class RebateStore {
    private String storelistStr;
    private List<Storelist> storelists;

    public String getStorelistStr() {
        return storelistStr;
    }

    public void setStorelists(List<Storelist> storelists) {
        this.storelists = storelists;
    }

    public static class Storelist {
    }
}
