/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.alrerix.sx.api;

public interface BaseLogger {
}
