/*
 * Builds a RebateUser from the reply in three layers. Gson decodes the outer object, then its
 * money list field into MoneyList entries. Then org.json walks the bonus list array, and for each
 * element fills a BonusAllList with typeid, typename and a Gson-decoded list of BonusList. The
 * finished object goes to the user's callback, and any exception along the way becomes onFail with
 * code -1000.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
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

public class UserCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public UserCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            RebateUser rebateUser = RequestManager.gson.fromJson(data, RebateUser.class);
            Type listType = new TypeToken<List<RebateUser.MoneyList>>()
            {
            }.getType();
            List<RebateUser.MoneyList> moneyLists = RequestManager.gson.fromJson(rebateUser.getMoneylist(), listType);
            rebateUser.setAllMoneyList(moneyLists);

            String allList = rebateUser.getBonusalllist();

            //解析json
            JSONArray jsonArray = new JSONArray(allList);
            // Entries keep the array order of the reply.
            List<BonusAllList> bonusAllLists = new ArrayList<>();
            for (int i = 0, l =jsonArray.length(); i < l; i++)
            {
                BonusAllList bonusAllList = new BonusAllList();
                // An element that is not a JSON object fails this cast, and the whole reply is
                // then reported as a failure.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                String typeid = jsonObject.optString("typeid");
                bonusAllList.setTypeid(typeid);
                bonusAllList.setTypename(jsonObject.optString("typename"));
                // optString turns a nested array into its JSON text and gives "" when the key is
                // missing; Gson then returns null for "", so that type gets a null list.
                String bonusList = jsonObject.optString("bonuslist");
                Type listType1 = new TypeToken<List<RebateUser.BonusList>>()
                {
                }.getType();
                List<RebateUser.BonusList> bonusLists = RequestManager.gson.fromJson(bonusList, listType1);
                bonusAllList.setBonusAllLists(bonusLists);

                bonusAllLists.add(bonusAllList);
            }

            rebateUser.setAllBonusList(bonusAllLists);


            if (userCallback != null)
                userCallback.onSuccess(rebateUser);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (userCallback != null)
                userCallback.onFail(sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle bundle)
    {
        if (userCallback != null)
            userCallback.onFail(sdk.getError(bundle));
    }
}
