/*
 * Receives the state IDs 0 and 2 after a notification is clicked.
 */
package com.melritix.ct_trip.push.receiver;

public interface PushStateListener {
	/**
	 * 状态变化
	 * @param stateId 目前提供的状态ID
	 */
	void onStateChanged(int stateId);
}
