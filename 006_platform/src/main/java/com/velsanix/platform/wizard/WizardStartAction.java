package com.velsanix.platform.wizard;

import com.velsanix.platform.dataspace.StackSpace;

/**
 * This interface is a generic callback passed to any methods needing to signal the beginning of an action
 */

public interface WizardStartAction {
    /**
     * Receives the stack space and the action name when an action begins.
     */
    public void actionStarted(StackSpace ds, String strActionName);
}
