/*
 * Lets the host receive heartbeat messages; isLogout is true when the server reports the player
 * offline.
 */
package com.alrerix.clogic.in.task.antiaddiction.util;

public interface IAntiListener{

	/**
	 * 时间触发时回调
	 */
	void onTimeTrigger(String msg, boolean isLogout);

}
