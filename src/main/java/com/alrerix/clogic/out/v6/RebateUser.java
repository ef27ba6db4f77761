/*
 * Models the rebate user answer: Gson fills balance and the two JSON text fields moneylist and
 * bonusalllist. These carry no SerializedName, so each field name must match its key exactly, and
 * renaming one stops Gson from filling it. The parsed lists stay null until their setters run.
 */
package com.alrerix.clogic.out.v6;

import java.util.List;

/**
 * Answer of the rebate user request. moneylist and bonusalllist hold JSON text; the callback
 * parses them again into allMoneyList and allBonusList.
 */
public class RebateUser {
    private String balance;
    private String moneylist;
    private String bonusalllist;
    private List<MoneyList> allMoneyList;
    private List<BonusAllList> allBonusList;

    public String getBalance() {
        return balance;
    }

    public String getMoneylist() {
        return moneylist;
    }

    public String getBonusalllist() {
        return bonusalllist;
    }

    public List<MoneyList> getAllMoneyList() {
        return allMoneyList;
    }

    public void setAllMoneyList(List<MoneyList> allMoneyList) {
        this.allMoneyList = allMoneyList;
    }

    public List<BonusAllList> getAllBonusList() {
        return allBonusList;
    }

    public void setAllBonusList(List<BonusAllList> allBonusList) {
        this.allBonusList = allBonusList;
    }

    /**
     * One money entry of amount, bonus and enough, all kept as the strings Gson read, so any
     * numeric check needs parsing first.
     */
    public static class MoneyList {
        private String amount;
        private String bonus;
        private String enough;

        public String getAmount() {
            return amount;
        }

        public String getBonus() {
            return bonus;
        }

        public String getEnough() {
            return enough;
        }
    }

    /**
     * An entry of confid, money and bonus strings; RebateShow.RebateList carries the same three
     * fields plus status.
     */
    public static class BonusList {
        private String confid;
        private String money;
        private String bonus;

        public String getConfid() {
            return confid;
        }

        public String getMoney() {
            return money;
        }

        public String getBonus() {
            return bonus;
        }
    }
}
