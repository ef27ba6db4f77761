/*
 * Models the rebate exchange log answer: Gson fills balance and the raw log text, and the nested
 * ExchangeLog describes one entry once that text is parsed. Read exchangeLogList only after
 * setExchangeLogList has run, because until then the getter can return null.
 */
package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the rebate exchange log request. exchangeLogStr holds the list as JSON text; the
 * callback parses it again into exchangeLogList.
 */
public class RebateExchangeLog {
    private String balance;
    /**
     * Binds the JSON key exchangelog, so Gson fills this field by that key rather than by the
     * field's own name.
     */
    @SerializedName("exchangelog")
    private String exchangeLogStr;
    private List<ExchangeLog> exchangeLogList;

    public String getBalance() {
        return balance;
    }

    public String getExchangeLogStr() {
        return exchangeLogStr;
    }

    public List<ExchangeLog> getExchangeLogList() {
        return exchangeLogList;
    }

    public void setExchangeLogList(List<ExchangeLog> exchangeLogList) {
        this.exchangeLogList = exchangeLogList;
    }

    /**
     * One exchange entry; every field stays a string as Gson read it, so amounts, bonuses and
     * times need parsing before any arithmetic or ordering.
     */
    public static class ExchangeLog {
        private String orderno;
        private String amount;
        private String bonus;
        private String confid;
        private String status;
        private String time;

        public String getOrderno() {
            return orderno;
        }

        public String getAmount() {
            return amount;
        }

        public String getBonus() {
            return bonus;
        }

        public String getConfid() {
            return confid;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
