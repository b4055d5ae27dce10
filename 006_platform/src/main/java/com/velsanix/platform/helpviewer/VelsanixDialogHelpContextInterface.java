/*
 * Declares a single method that returns a context help topic string.
 */
package com.velsanix.platform.helpviewer;

public interface VelsanixDialogHelpContextInterface {

    public abstract String getContextHelpTopic();
}
