/*
 * Declares a settable and readable library value for item locations.
 */
package com.velsanix.hatwrapper.item;

public interface ItemLocation {
    void setLibrary(String sLibrary);
    String getLibrary();
}
