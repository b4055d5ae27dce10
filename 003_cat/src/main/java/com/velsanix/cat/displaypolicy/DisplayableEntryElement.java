/*
 * One labelled display item that holds either a text value or an image. Each full constructor sets
 * one of the two and leaves the other null, so a reader checks getImage for null to tell which
 * kind it holds.
 */
package com.velsanix.cat.displaypolicy;

import com.velsanix.platform.printframework.PFImage;

public class DisplayableEntryElement {
    private String m_Key;
    private String m_Label;
    private String m_Value;
    private PFImage m_Image;
    
    /**
     * Leaves key, label, value and image all null until the setters are called; there is no image
     * setter.
     */
    public DisplayableEntryElement() {
    }
    
    public DisplayableEntryElement(String aKey, String aLabel, String aValue) {
        m_Key = aKey;
        m_Label = aLabel;
        m_Value = aValue;
    }
    
    public DisplayableEntryElement(String aKey, String aLabel, PFImage anImage) {
        m_Key = aKey;
        m_Label = aLabel;
        m_Image = anImage;
    }

    public String getKey() {
        return m_Key;
    }

    public void setKey(String aKey) {
        m_Key = aKey;
    }

    public String getLabel() {
        return m_Label;
    }

    public void setLabel(String aLabel) {
        m_Label = aLabel;
    }

    public String getValue() {
        return m_Value;
    }

    public PFImage getImage() {
        return m_Image;
    }

    public void setValue(String aValue) {
        m_Value = aValue;
    }

}
