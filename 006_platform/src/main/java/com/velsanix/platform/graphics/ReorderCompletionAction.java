package com.velsanix.platform.graphics;

/**
 * An interface to handle the completion of a reorder action.
 */
public interface ReorderCompletionAction {
	/**
	 * Handle the success.
	 * @param from int The index moved from.
	 * @param to int The index moved to.
	 */
	public void successComplete(int from, int to);
	/**
	 * Handle the failure.
	 * @param from int The index attempted to move from.
	 */
	public void failComplete(int from);
}
