package com.alrerix.clogic.out;

/**
 * Base of the ad callbacks the SDK hands around.
 */
public abstract class AdCallbackAdapter implements IAdCallback {
}
