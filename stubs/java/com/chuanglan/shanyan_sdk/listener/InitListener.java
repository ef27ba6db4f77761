/* Stand-in for the one-key login SDK's listener type (see com.chuanglan.shanyan_sdk.OneKeyLoginManager). */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
