package com.velsanix.cat.shared.util;

/**
 * Static helpers that accept null Objects.
 */
public class ObjectUtilities {

    /**
     * Returns the object's toString, or null for a null object.
     */
    public static String asString(Object value) {
        return(value != null ? value.toString() : null);
    }

    private ObjectUtilities() {
    }
}
