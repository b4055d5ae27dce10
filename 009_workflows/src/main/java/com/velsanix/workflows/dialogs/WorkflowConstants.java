/*
 * Holds the two strings that ConfigurationDialog builds its title from.
 */
package com.velsanix.workflows.dialogs;

public class WorkflowConstants 
{
    public static final String XWS_WORKFLOWS = "BelmeTra Symphony WorkFlows";
    public static final String XWS_MENU_CONFIGURATION = "$<configuration:u9>";
}
