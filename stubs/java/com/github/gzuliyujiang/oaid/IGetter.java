/*
 * Stand-in for the Android-OAID library's result callback (com.github.gzuliyujiang.oaid.IGetter),
 * which OaidHelper implements through proxies. Only the answer the stand-in gives is declared.
 */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);
}
