/*
 * An empty interface: an implementing class needs no extra members.
 */
package com.alrerix.sx.api;

public interface LogContext {
}
