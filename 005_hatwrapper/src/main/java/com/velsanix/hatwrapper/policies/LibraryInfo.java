/*
 * Code/value pair for one library or library group, used as an entry in Policy lists such as the
 * one LibraryGroup builds. The displayed value is the translated name. toString and compareTo both
 * go through that value, so ordering follows the translated text, while equals compares the raw
 * name and code.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

public class LibraryInfo implements ICodeValuePair, Cloneable, Comparable {
    private String libName;
    private String libCode;
    private boolean libGroup;
    
    /**
     * The name doubles as the code, as for the library codes split out by LibraryGroup.
     */
    public LibraryInfo(String libName) {
        this(libName, libName);
    }

    public LibraryInfo(String libName, String libCode) {
        this(libName, libCode, false);
    }

    public LibraryInfo(String libName, String libCode, boolean libGroup) {
        this.libName = libName;
        this.libCode = libCode;
        this.libGroup = libGroup;
    }

    public String toString() {
        return getValue();
    }
    
    /**
     * Compares against the other object's toString, so any object can be passed; a null argument
     * throws.
     */
    public int compareTo(Object obj) {
        return toString().compareTo(obj.toString());
    }

    public String getValue() {
    	//make libraries translatable
        return Translation.translate(libName);
    }

    public String getCode() {
        return libCode;
    }

    public boolean isLibGroup() {
        return libGroup;
    }

    public boolean equals(Object obj) {
        boolean eq = false;
        if(obj != null && obj instanceof LibraryInfo) {
            LibraryInfo o = (LibraryInfo)obj;
            eq = Utils.equals(libName, o.libName) && Utils.equals(libCode, o.libCode);
        }
        return eq;
    }

    public Object clone() {
        LibraryInfo lib = null;        
        try {
            lib = (LibraryInfo)super.clone();
            this.libName = lib.libName;
            this.libCode = lib.libCode;
            this.libGroup = lib.libGroup;
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return lib;
    }
}
