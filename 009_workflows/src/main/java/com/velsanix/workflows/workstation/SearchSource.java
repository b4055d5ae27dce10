/*
 * Holds a StackSpace that its single constructor builds from the given search stack.
 */
package com.velsanix.workflows.workstation;

import com.velsanix.platform.dataspace.StackSpace;

public class SearchSource
{
    private StackSpace stack;

    public SearchSource(StackSpace searchStack)
    {
        stack = new StackSpace(searchStack);
        return;
    }
}
