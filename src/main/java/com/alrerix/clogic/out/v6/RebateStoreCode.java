package com.alrerix.clogic.out.v6;

import java.util.List;

/**
 * Answer of the rebate store code request. giftListStr holds the list as JSON text; the callback
 * parses it again into giftLists.
 */
public class RebateStoreCode {
    private String giftListStr;
    private List<GiftList> giftLists;

    public String getGiftListStr() {
        return giftListStr;
    }

    public void setGiftLists(List<GiftList> giftLists) {
        this.giftLists = giftLists;
    }

    public static class GiftList {
    }
}
