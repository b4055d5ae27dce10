/*
 * Fetches a profile value by section and key through a native method, passing along a default.
 */
package com.velsanix.platform.api;

public class GetProfileString {
    public native String getProfile(String section, String key, String defaultValue);
    
    public String get(String section, String key, String defaultValue) {
        return getProfile(section, key, defaultValue);
    }

}
