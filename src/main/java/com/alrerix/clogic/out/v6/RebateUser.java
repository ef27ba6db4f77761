package com.alrerix.clogic.out.v6;

import java.util.List;

/**
 * Answer of the rebate user request. moneylist and bonusalllist hold JSON text; the callback
 * parses them again into allMoneyList and allBonusList.
 */
public class RebateUser {
    private String moneylist;
    private String bonusalllist;
    private List<MoneyList> allMoneyList;
    private List<BonusAllList> allBonusList;

    public String getMoneylist() {
        return moneylist;
    }

    public String getBonusalllist() {
        return bonusalllist;
    }

    public void setAllMoneyList(List<MoneyList> allMoneyList) {
        this.allMoneyList = allMoneyList;
    }

    public void setAllBonusList(List<BonusAllList> allBonusList) {
        this.allBonusList = allBonusList;
    }

    public static class MoneyList {
    }

    public static class BonusList {
    }
}
