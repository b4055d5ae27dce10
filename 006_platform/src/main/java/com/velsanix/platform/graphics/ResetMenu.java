package com.velsanix.platform.graphics;

/**
 * An ResetMenu interface resets the push history.
 */
public interface ResetMenu {
	
    /**
	 * Resets the push history for the window that contains this component
	 */
    public void reset();
}
