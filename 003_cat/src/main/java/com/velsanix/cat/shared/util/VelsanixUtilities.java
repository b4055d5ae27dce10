package com.velsanix.cat.shared.util;

import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers that reach the client's settings: localized strings, the base directory and the
 * configured date format.
 */
public class VelsanixUtilities {

    private static final String TIME_PATTERN = "HH:mm";

    /**
     * Translates a "$<key>" resource string through the client's translation table.
     */
    public static String getLocalizedString(String key) {
        return(Translation.translate(key));
    }

    /**
     * The workstation's base directory, which holds the Definitions folder.
     */
    public static String getBaseDirectory() {
        return(WorkstationSettings.getBaseDirectory().getBase());
    }

    /**
     * Formats the date with the configured date type's pattern.
     */
    public static String formatVelsanixDate(Date date) {
        return(new SimpleDateFormat(ConfigLib.getConfigDatePattern()).format(date));
    }

    public static String formatVelsanixTime(Date date) {
        return(new SimpleDateFormat(TIME_PATTERN).format(date));
    }

    private VelsanixUtilities() {
    }
}
