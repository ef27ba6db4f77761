/*
 * Passes the success data, turned back into a JSON string, to the owner's onPositive.
 * RequestRunnable posts it to the main thread only when that callback is non-null.
 */
package com.alrerix.sx.request2;

import org.json.JSONObject;

class SuccessRunnable implements Runnable{
    final RequestRunnable owner;
    final JSONObject data;

    SuccessRunnable(RequestRunnable owner, JSONObject data){
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.callback.onPositive(data.toString());
    }
}
