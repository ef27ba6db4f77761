/*
 * Looks up the minor-policy text in a content response, stores it as the session token, then runs
 * onDone. The response's content is itself a JSON array of content items. The first item whose
 * site equals login_before_minor_policy, ignoring case, supplies the text. onDone runs on success,
 * on failure, and when nothing matches.
 */
package com.alrerix.clogic.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.sdkcontent.SdkContentData;

import java.util.Iterator;

class PolicyCallback implements ICallback<String> {
    final AlreRix sdk;
    final Runnable onDone;

    PolicyCallback(AlreRix sdk, Runnable onDone) {
        this.sdk = sdk;
        this.onDone = onDone;
    }

    public void onPositive(String result) {
        String policy = "";
        SdkContentData response = RequestManager.gson.fromJson(result, SdkContentData.class);
        JsonParser parser = new JsonParser();
        JsonElement root = parser.parse(response.getContent());
        JsonArray items = root.getAsJsonArray();
        Iterator<JsonElement> iterator = items.iterator();
        while (iterator.hasNext()) {
            JsonElement element = iterator.next();
            SdkContentData data = RequestManager.gson.fromJson(element, SdkContentData.class);
            String site = data.getSite();
            if ("login_before_minor_policy".equalsIgnoreCase(site)) {
                policy = data.getContent();
                break;
            }
        }

        // Both branches run onDone, but only a non-empty policy is written, so an empty or missing
        // match leaves the session token as it was.
        if (TextUtils.isEmpty(policy)) {
            this.onDone.run();
        } else {
            SdkSession.getInstance().setSessionToken(policy);
            this.onDone.run();
        }

    }

    public void onNegative(Bundle bundle) {
        this.onDone.run();
    }
}
