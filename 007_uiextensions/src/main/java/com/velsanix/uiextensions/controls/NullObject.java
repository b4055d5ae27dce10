package com.velsanix.uiextensions.controls;

/**
 * Placeholder object whose string form is the given value.
 */
public class NullObject {
    private String m_strValue;

    public NullObject(String strValue){
        m_strValue = strValue;
    }

    /**
     * Returns the value given to the constructor, null included.
     */
    public String toString(){
        return(m_strValue);
    }
}
