/*
 * Declares one callback taking a flag for selecting on focus gain.
 */
package com.velsanix.platform.api;

public interface SelectOnFocusGained
{
    public void selectOnFocusGained( boolean select );
}
