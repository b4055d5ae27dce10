/*
 * Gathers static pass-through methods so program code can reach string, conversion, shell and file
 * helpers from one class: string handling goes to Clib, number and boolean conversion to Ulib,
 * command and document launching to ShellLib, and file queries to FileLib. Each method calls its
 * helper with the same arguments and returns its result unchanged, so behaviour on null or bad
 * input is whatever that helper does. removeFile is the one method whose name differs from its
 * target, since it calls FileLib.fileDelete.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.subroutine.Ulib;

/**
 * Holds no state; every member is static.
 */
public class JavaAPI {

/* Standard Truth Flags */
    public static final boolean YES = true;
    /**
     * NO mirrors YES as a named false for code that prefers the flag words to boolean literals.
     */
    public static final boolean NO = false;
    /**
     * Single-letter string forms of the truth flags, for data held as text rather than as
     * booleans.
     */
    public static final String YES_STRING = "Y";
    public static final String NO_STRING = "N";

    
/**
 * @see Clib
 */
public static boolean strEqual(String a, String b)
	{ return Clib.strEqual(a,b); }

/**
 * @see Clib
 */
public static boolean strAlike(String a, String b)
	{ return Clib.strAlike(a,b); }

/**
 * @see Clib
 */
public static int strLength(String a)
	{ return Clib.strLength(a); }

/**
 * @see Clib
 */
public static String substring(String a, int b, int c)
	{ return Clib.substring(a,b,c); }

/**
 * @see Clib
 */
public static int strIndex(String a, String b)
	{ return Clib.strIndex(a,b); }

/**
 * @see Clib
 */
public static char charAt(String a, int b)
	{ return Clib.charAt(a,b); }

/**
 * @see Clib
 */
public static String toLowerCase(String a)
	{ return Clib.toLowerCase(a); }

/**
 * @see Clib
 */
public static String toUpperCase(String a)
	{ return Clib.toUpperCase(a); }

/**
 * @see Clib
 */
public static String initialCapitalize(String a)
	{ return Clib.initialCapitalize(a); }

    
/**
 * @see Ulib
 */
public static int atoi(String a)
	{ return Ulib.atoi(a); }

/**
 * @see Ulib
 */
public static String itoa(int a)
	{ return Ulib.itoa(a); }

/**
 * @see Ulib
 */
public static float atof(String a)
	{ return Ulib.atof(a); }

/**
 * @see Ulib
 */
public static String ftoa(float a)
	{ return Ulib.ftoa(a); }

/**
 * @see Ulib
 */
public static String btoa(boolean a)
	{ return Ulib.btoa(a); }

/**
 * @see Ulib
 */
public static boolean atob(String a)
	{ return Ulib.atob(a); }


/**
 * @see ShellLib
 */
public static void executeCommand(String a) 
	{ ShellLib.executeCommand(a); }

/**
 * @see ShellLib
 */
public static void openDocument(String a) 
	{ ShellLib.openDocument(a); }

/**
 * @see ShellLib
 */
public static void printDocument(String a) 
	{ ShellLib.printDocument(a); }

    
    
/**
 * @see FileLib
 */
public static String[] listFiles(String a)
	{ return FileLib.listFiles(a); }

/**
 * @see FileLib
 */
public static boolean removeFile(String a, String b)
	{ return FileLib.fileDelete(a,b); }

/**
 * @see FileLib
 */
public static boolean fileExists(String a, String b)
	{ return FileLib.fileExists(a,b); }

/**
 * @see FileLib
 */
public static boolean isDirectory(String a, String b)
    { return FileLib.isDirectory(a,b); }

/**
 * @see FileLib
 */
public static boolean isFile(String a, String b)
    { return FileLib.isFile(a,b); }
 
   
}
