package com.alrerix.clogic.out.v6;

import java.util.List;

/**
 * One group of RebateUser's bonus list, filled by hand from the keys typeid, typename and
 * bonuslist.
 */
public class BonusAllList {
    private String typeid;
    private String typename;
    private List<RebateUser.BonusList> bonusAllLists;

    public String getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }

    public List<RebateUser.BonusList> getBonusAllLists() {
        return bonusAllLists;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setBonusAllLists(List<RebateUser.BonusList> bonusAllLists) {
        this.bonusAllLists = bonusAllLists;
    }
}
