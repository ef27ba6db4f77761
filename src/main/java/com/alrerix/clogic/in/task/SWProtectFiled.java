package com.alrerix.clogic.in.task;

/**
 * Base of the older layer's answer models: the same as BaseTaskParams.
 */
public class SWProtectFiled extends BaseTaskParams {
}
