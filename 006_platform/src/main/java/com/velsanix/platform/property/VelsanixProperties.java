/*
 * Caches the JVM system properties in a static field and answers questions from them: which
 * operating system is running, where an application is installed, and the working and home
 * directories. The cache is filled by loadProperty or by any OS check. getInstalledDirectory
 * outside web deployment reads it without filling it, so it needs one of those calls first. The
 * working and home directory getters return null until the cache is filled.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.Clib;

import java.util.Properties;

public class VelsanixProperties {
    private static Properties systemProperty = null;

    private VelsanixProperties() {
        if (systemProperty == null) {
            systemProperty = System.getProperties();
        }
    }

    public static void loadProperty() {
        new VelsanixProperties();
    }

    public static boolean isMacOS() {
        boolean result = false;
        if (systemProperty == null) {
            systemProperty = System.getProperties();
        }
        String osName = (String)systemProperty.get("os.name");
        // The Mac, SunOS and Linux checks need an exact match of os.name. The Windows checks
        // accept a match anywhere in the name, so any name containing Windows XP also passes
        // isWindowsOS.
        if (osName != null && osName.equals("Mac OS X")) {
            result = true;
        }
        return result;
    }

    public static boolean isWindowsOS() {
        boolean result = false;
        if (systemProperty == null) {
            systemProperty = System.getProperties();
        }
        String osName = (String)systemProperty.get("os.name");
        if (osName != null && osName.indexOf("Windows") >= 0) {
            result = true;
        }
        return result;
    }

    public static boolean isWindowsVista() {
        boolean result = false;
        if (systemProperty == null) {
            systemProperty = System.getProperties();
        }
        String osName = (String)systemProperty.get("os.name");
        if (osName != null && osName.indexOf("Windows Vista") >= 0) {
            result = true;
        }
        return result;
    }

    public static boolean isWindowsXP() {
        boolean result = false;
        if (systemProperty == null) {
            systemProperty = System.getProperties();
        }
        String osName = (String)systemProperty.get("os.name");
        if (osName != null && osName.indexOf("Windows XP") >= 0) {
            result = true;
        }
        return result;
    }

    public static boolean isSunOS() {
        boolean result = false;
        if (systemProperty == null) {
            systemProperty = System.getProperties();
        }
        String osName = (String)systemProperty.get("os.name");
        if (osName != null && osName.equals("SunOS")) {
            result = true;
        }
        return result;
    }

    public static boolean isLinuxOS() {
        boolean result = false;
        if (systemProperty == null) {
            systemProperty = System.getProperties();
        }
        String osName = (String)systemProperty.get("os.name");
        if (osName != null && osName.equals("Linux")) {
            result = true;
        }
        return result;
    }

    public static String getInstalledDirectory(String application) {
        // Under web deployment the property is not consulted and . is returned.
        if (!WorkstationSettings.getWebDeployment()) {
            // Example: for application Workflows the key is Clib.toLowerCase of that name plus
            // .directory; a missing key also falls back to the current directory, shown as a
            // single dot.
            String key = Clib.toLowerCase(application) + ".directory";
            if (systemProperty.get(key) != null) {
                return systemProperty.get(key).toString();
            }
        }
        return ".";
    }

    public static String getHelpDirectory(String application) {
        // Never null here, since getInstalledDirectory returns either the property or a single
        // dot. The result is that directory plus /Helps/ plus the language from StationPreference
        // passed through Clib.initialCapitalize.
        String installedDirectory = VelsanixProperties.getInstalledDirectory(application);
        if (installedDirectory != null) {
            return installedDirectory + "/" + "Helps" + "/" + Clib.initialCapitalize(StationPreference.getLanguage());
        }
        return null;
    }

    /**
     * Returns null until the cache has been filled by loadProperty or an OS check.
     */
    public static String getWorkingDirectory() {
        if (systemProperty != null) {
            return systemProperty.get("user.dir").toString();
        }
        return null;
    }

    public static String getHomeDirectory() {
        if (systemProperty != null) {
            return systemProperty.get("user.home").toString();
        }
        return null;
    }

    public static void main(String[] args) {
        VelsanixProperties.loadProperty();
        System.out.println(VelsanixProperties.getInstalledDirectory("Workflows"));
        System.out.println(VelsanixProperties.getHelpDirectory("Workflows"));
        System.out.println(VelsanixProperties.getWorkingDirectory());
    }
}
