/*
 * Pairs a log session with a name that identifies its provider.
 */
package com.alrerix.sx.logging;

import com.alrerix.sx.api.LogSession;

public interface SessionProvider {
    LogSession getSession();
    String getName();
}
