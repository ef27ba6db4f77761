/*
 * Prints the channel SDK's role upload result through sdk.printStr: 231 as success and 232 as
 * failure, each with the callback message appended; other codes are ignored.
 */
package com.veltera.template;

import com.sboran.game.sdk.SDKCallBackListener;

class RoleUploadListener implements SDKCallBackListener {

    final VelteRaSdk sdk;

    RoleUploadListener(VelteRaSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void callBack(int requestCode, String callBackMsg) {
        switch (requestCode) {
            case 231: {
                sdk.printStr("角色上传成功 :" + callBackMsg);
                break;
            }
            case 232: {
                sdk.printStr("角色上传失败 :" + callBackMsg);
                break;
            }
            default:
                break;
        }
    }
}
