/*
 * Holds workstation-wide settings in static state: login identifiers, the base directory, offline
 * mode and ERMS values in one shared Properties table, plus several flags and a toolbar access
 * list in their own fields. Every accessor is static; the constructor or the first setProperty
 * call creates the table, and getProperty returns null until then. The identifier getters turn a
 * missing value into an empty string and their setters store an empty string for null, so callers
 * never receive null for those values.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

import java.util.ArrayList;
import java.util.Properties;

public class WorkstationSettings 
{
    
    private static Properties properties = null;
    private static final String BASE_DIRECTORY = "BaseDirectory";
    private static final String DEFAULT_DIRECTORY = ".";
    private static final String LOGIN_TYPE = "LoginType";
    private static final String USER_ID = "UserID";
    private static final String LDAP_USER_ID = "LDAPUserID";
    private static final String ALT_ID = "AltID";
    private static final String PIN = "PIN";
    private static final String PASSWORD = "Password";
    private static final String NULL_PIN = "";
    private static final String OFF_LINE = "OffLine";
    private static final String TOOLBAR_ACCESS = "ToolbarAccess";
    private static final String YES = "Y";
    private static final String NO = "N";
    private static final String ERMS_URL = "ERMS_URL";
    private static final String ERMS_ACCOUNT = "ERMS_ACCOUNT";
    private static final String ERMS_PASSWORD = "ERMS_PASSWORD";
    /**
     * Codes used by getLoginType and setLoginType, stored in the table as decimal text.
     */
    public static final int LOGIN_TYPE_USER_ALT = 1;
    public static final int LOGIN_TYPE_USER     = 2;
    public static final int LOGIN_TYPE_ALT      = 3;
    public static final int LOGIN_TYPE_KERBEROS = 4;
    public static final int LOGIN_TYPE_PASSWORD = 5;
    public static final int LOGIN_TYPE_LDAP     = 6;

    /**
     * Guarded by the class lock through the synchronized methods below; the other flags have no
     * locking.
     */
    private static boolean smartportLocked = false;
    private static boolean networkInstalled = false;
    private static boolean webDeployment = false;
    private static boolean showCustomVerify = false;
    private static ArrayList toolbarAccess = null;
    
    public WorkstationSettings() 
    {
        super();
        if (properties == null) 
        	properties = new Properties();
    }

    public static String getProperty(String key)
    {
        if (properties != null)
            return properties.getProperty(key);
        else
            return null;
    }
    
    public static Object setProperty(String key, String value)
    {
        if (properties == null) 
        	properties = new Properties();
        // Returns the previous value for the key, or null when there was none.
        return properties.setProperty(key, value);
    }

	public static BaseDirectory getBaseDirectory()
	{
        // Builds a new BaseDirectory on each call, from the stored path or from the default
        // constructor when no path is stored.
        String baseDirectory = getProperty(BASE_DIRECTORY);
        if (baseDirectory != null)
            return new BaseDirectory(baseDirectory);
        else
            return new BaseDirectory();
	}

	public static void setBaseDirectory(BaseDirectory directory)
	{
        // A null directory, or one without a base, stores the current directory, a single dot.
        if (directory != null && directory.getBase() != null)
            setProperty(BASE_DIRECTORY, directory.getBase());
        else
            setProperty(BASE_DIRECTORY, DEFAULT_DIRECTORY);
	}

    public static String getPin()
    {
        String pin = getProperty(PIN);
        if (pin != null)
            return pin;
        else
            return NULL_PIN;
    }

    public static void setPin(String pin)
    {
        if (pin != null)
            setProperty(PIN, pin);
        else
            setProperty(PIN, NULL_PIN);
    }

    public static String getAltID()
    {
        String string = getProperty(ALT_ID);
        if (string != null)
            return string;
        else
            return NULL_PIN;
    }

    public static void setAltID(String string)
    {
        if (string != null)
            setProperty(ALT_ID, string);
        else
            setProperty(ALT_ID, NULL_PIN);
    }

    public static String getUserID()
    {
        String string = getProperty(USER_ID);
        if (string != null)
            return string;
        else
            return NULL_PIN;
    }

    public static void setUserID(String string)
    {
        if (string != null)
            setProperty(USER_ID, string);
        else
            setProperty(USER_ID, NULL_PIN);
    }

    public static String getLDAPUserID()
    {
        String string = getProperty(LDAP_USER_ID);
        if (string != null)
            return string;
        else
            return NULL_PIN;
    }

    public static void setLDAPUserID(String string)
    {
        if (string != null)
            setProperty(LDAP_USER_ID, string);
        else
            setProperty(LDAP_USER_ID, NULL_PIN);
    }

    public static boolean getOffLine()
    {
        String string = getProperty(OFF_LINE);
        if (string != null) {
            // Only the exact text Y counts as offline; N, a missing value or any other text gives
            // false.
            if (string.equals(YES))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    public static void setOffLine(boolean offLine)
    {
        if (offLine)
            setProperty(OFF_LINE, YES);
        else
            setProperty(OFF_LINE, NO);
    }

    public static int getLoginType()
    {
        String string = getProperty(LOGIN_TYPE);
        if (string != null) {
            // Parses the stored text, so a non-numeric value throws NumberFormatException; with
            // nothing stored the result is LOGIN_TYPE_USER_ALT, which is 1.
            return new Integer(string).intValue();
        } else {
            return LOGIN_TYPE_USER_ALT;
        }
    }

    public static void setLoginType(int linType)
    {
        // Stores the decimal text that getLoginType parses back.
        setProperty(LOGIN_TYPE, new Integer(linType).toString());
    }

    public synchronized static void lockSmartport()
    {
        smartportLocked = true;
    }

    public synchronized static void unlockSmartport()
    {
        smartportLocked = false;
    }

    public synchronized static boolean isSmartportLocked()
    {
        return smartportLocked;
    }

    public static void setNetworkInstalled(boolean networkInstalled)
    {
        WorkstationSettings.networkInstalled = networkInstalled;
    }

    public static boolean isNetworkInstalled()
    {
        return networkInstalled;
    }

    public static void setWebDeployment(boolean webDeployment)
    {
        WorkstationSettings.webDeployment = webDeployment;
    }
    
    public static boolean getWebDeployment()
    {
        return webDeployment;
    }

    public static void setShowCustomVerify(boolean showCustomVerify)
    {
        WorkstationSettings.showCustomVerify = showCustomVerify;
    }
    public static boolean getShowCustomVerify()
    {
        return showCustomVerify;
    }
    
    public static void setToolbarAccess(String access)
    {
        // Null or empty input drops the list, so getToolbarAccess then returns null; NONE leaves
        // an empty list; any other text is split on commas, so a,b gives the entries a and b.
        if (access != null && access.length() > 0) {
            if (toolbarAccess == null) {
                toolbarAccess = new ArrayList();
            } else {
                // The existing list is cleared and reused, so a list already returned by
                // getToolbarAccess sees the new entries.
                toolbarAccess.clear();
            }
            if (!Clib.strEqual(access, "NONE")) {
                ScanToken sparse = new ScanToken(access,",");
                if (sparse.size() > 0) {
                    while (sparse.more()) {
                        toolbarAccess.add(sparse.getString());
                    }
                }
            }
        } else {
            if (toolbarAccess != null) {
                toolbarAccess.clear();
            }
            toolbarAccess = null;
        }
    }
    
	public static ArrayList getToolbarAccess()
	{
	    // Returns the stored list itself, so changes made through it alter the setting.
	    return toolbarAccess;
	}
    
	public static void setERMSURL(String url)
	{
		// Null leaves any earlier value in place; the ERMS getters return null when nothing was
		// set, unlike the identifier getters.
		if (url != null)
			WorkstationSettings.setProperty(ERMS_URL, url);
	}

	public static void setERMSAccount(String account)
	{
		if (account != null)
			WorkstationSettings.setProperty(ERMS_ACCOUNT,account);
	}

	public static void setERMSPassword(String password)
	{
		if (password != null)
			WorkstationSettings.setProperty(ERMS_PASSWORD,password);
	}
	
	public static String getERMSURL()
	{
		return WorkstationSettings.getProperty(ERMS_URL);
	}

	public static String getERMSAccount()
	{
		return WorkstationSettings.getProperty(ERMS_ACCOUNT);
	}

	public static String getERMSPassword()
	{
		return WorkstationSettings.getProperty(ERMS_PASSWORD);
	}
	
}
