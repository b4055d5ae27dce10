/*
 * Passes its name to DisplayEntrySelection and declares its own two-option selection string.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

public class DisplayAllPolicies extends DisplayEntrySelection {

    protected String SELECTION_STRING = 
        "$<all:u>;ALL|$<list:u>;LIST";

    public DisplayAllPolicies(String name) {
        super(name);
    }
}
