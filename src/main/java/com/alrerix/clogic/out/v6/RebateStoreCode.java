/*
 * Models the rebate store code answer: Gson fills the raw gift list text, and the nested GiftList
 * describes one gift once that text is parsed. getGiftLists can return null until setGiftLists has
 * stored the parsed list.
 */
package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the rebate store code request. giftListStr holds the list as JSON text; the callback
 * parses it again into giftLists.
 */
public class RebateStoreCode {
    /**
     * Binds the JSON key giftlist; without it Gson would look for a key named giftListStr instead.
     */
    @SerializedName("giftlist")
    private String giftListStr;
    private List<GiftList> giftLists;

    public String getGiftListStr() {
        return giftListStr;
    }

    public List<GiftList> getGiftLists() {
        return giftLists;
    }

    public void setGiftLists(List<GiftList> giftLists) {
        this.giftLists = giftLists;
    }

    /**
     * One gift, linked to its store through storeid; num and time stay strings, so convert them
     * before counting or comparing.
     */
    public static class GiftList {
        private String giftid;
        private String storeid;
        private String name;
        private String num;
        private String code;
        private String content;
        private String time;

        public String getGiftid() {
            return giftid;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
