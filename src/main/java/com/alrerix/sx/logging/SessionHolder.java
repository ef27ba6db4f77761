/*
 * Pairs a session handle with a name that identifies its holder.
 */
package com.alrerix.sx.logging;

import com.alrerix.sx.api.SessionHandle;

public interface SessionHolder {
    SessionHandle getSession();
    String getName();
}
