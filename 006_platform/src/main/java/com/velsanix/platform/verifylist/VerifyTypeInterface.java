package com.velsanix.platform.verifylist;

/**
 * This is an interface for the object so that you can provide the type key name.
 */
public interface VerifyTypeInterface {

    /**
     * The returned string is the cache key, so sources returning the same string share one list.
     */
    public String getTypeString();
}
