package com.alrerix.clogic.out.v6;

import java.util.List;

/**
 * Answer of the rebate exchange log request. exchangeLogStr holds the list as JSON text; the
 * callback parses it again into exchangeLogList.
 */
public class RebateExchangeLog {
    private String exchangeLogStr;
    private List<ExchangeLog> exchangeLogList;

    public String getExchangeLogStr() {
        return exchangeLogStr;
    }

    public void setExchangeLogList(List<ExchangeLog> exchangeLogList) {
        this.exchangeLogList = exchangeLogList;
    }

    public static class ExchangeLog {
    }
}
