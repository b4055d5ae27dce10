package com.velsanix.hatwrapper.adapters;

import com.velsanix.util.Utils;

/**
 * Data Model class designed to behave like data model used by Java Swing. It allows to set new and compare with
 * original value.
 */
public final class BasicDataModel {

    private String m_strOldValue;

    private String m_strNewValue;

    private boolean m_bModified;

    /**
     * Constructor.
     * 
     * @param strValue
     *            initial value for this data model.
     */
    public BasicDataModel(String strValue) {
        m_strOldValue = m_strNewValue = strValue;
        m_bModified = false;
    }

    /**
     * Sets new value for this data model and marks it modified if the value differs from the original.
     * 
     * @param strNewValue
     */
    public void setValue(String strNewValue) {
        m_strNewValue = strNewValue;

        // The flag reflects a difference from the original value, not whether a value was set.
        // Setting the original value again clears it.
        m_bModified = !Utils.equals(m_strOldValue, m_strNewValue);
    }

    /**
     * Updates original value, simply sets modifed to false.
     */
    public void updateToNewData() {
        // update old value with new.
        m_strOldValue = m_strNewValue;

        // reset dirty bit.
        m_bModified = false;
    }

    /**
     * @return current value.
     */
    public String getValue() {
        return m_strNewValue;
    }

    /**
     * @return true if the data model is modified.
     */
    public boolean isModified() {
        return m_bModified;
    }

    /**
     * Resets to initial value.
     */
    public void reset() {
        // Any uncommitted value is discarded, and the last committed value is restored.
        m_strNewValue = m_strOldValue;
        m_bModified = false;
    }

}
