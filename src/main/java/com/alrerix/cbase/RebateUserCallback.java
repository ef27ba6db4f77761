/*
 * Builds a RebateUser from the reply in three passes. Gson parses the outer object, and the
 * moneylist string is decoded into MoneyList items. The bonusalllist string is then walked with
 * org.json to build one BonusAllList per entry, and each entry's bonus list is decoded by Gson.
 * The finished object goes to callback. Any exception in any pass, or in onSuccess, is reported as
 * sdk.getError(null).
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.BonusAllList;
import com.alrerix.clogic.out.v6.RebateUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class RebateUserCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    RebateUserCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String responseData) {
        try {
            RebateUser rebateUser = RequestManager.gson.fromJson(responseData, RebateUser.class);
            Type type = new MoneyListToken(this).getType();
            rebateUser.setAllMoneyList((List<RebateUser.MoneyList>) RequestManager.gson.fromJson(rebateUser.getMoneylist(), type));
            String listStr = rebateUser.getBonusalllist();
            // Unlike moneylist, a malformed bonusalllist string throws here, so the whole reply
            // fails instead of giving a null list.
            JSONArray jsonArray = new JSONArray(listStr);
            List<BonusAllList> bonusAllListList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                BonusAllList bonusAllList = new BonusAllList();
                // The cast throws if an entry is not a JSON object, and that fails the whole
                // reply.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                // optString returns an empty string for a missing key, so an absent typeid or
                // typename does not throw.
                bonusAllList.setTypeid(jsonObject.optString("typeid"));
                bonusAllList.setTypename(jsonObject.optString("typename"));
                // An entry with no bonuslist gives an empty string, which Gson turns into a null
                // bonus list for that entry.
                String bonuslist = jsonObject.optString("bonuslist");
                Type type2 = new BonusListToken(this).getType();
                bonusAllList.setBonusAllLists((List<RebateUser.BonusList>) RequestManager.gson.fromJson(bonuslist, type2));
                bonusAllListList.add(bonusAllList);
            }
            rebateUser.setAllBonusList(bonusAllListList);
            if (callback != null) {
                callback.onSuccess(rebateUser);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(sdk.getError(null));
            }
        }
    }

    @Override
    public void onNegative(Bundle resultData) {
        if (callback != null) {
            callback.onFail(sdk.getError(resultData));
        }
    }
}
