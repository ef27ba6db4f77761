/*
 * Declares getters for three identifier strings and a support flag.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

public interface IdSupplier {
    String getAAID();
    String getVAID();
    String getOAID();
    boolean isSupported();
}
