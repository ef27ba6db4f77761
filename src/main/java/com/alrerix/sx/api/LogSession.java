/*
 * An empty type; implementing it requires no methods at all.
 */
package com.alrerix.sx.api;

public interface LogSession {
}
