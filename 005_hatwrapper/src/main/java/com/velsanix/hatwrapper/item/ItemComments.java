/*
 * Holds one numbered comment line and writes it to a request as a JB line number node and a JA
 * text node.
 */
package com.velsanix.hatwrapper.item;

import com.velsanix.hatwrapper.Request;
import com.velsanix.util.Utils;

public final class ItemComments implements Cloneable {
    private short m_nLineNumber;
    private String m_strText;

    public ItemComments() {
        reset();
    }

    public void setLineNumber(short lineNum) {
        m_nLineNumber = lineNum;
    }

    public short getLineNumber() {
        return m_nLineNumber;
    }

    public void setText(String text) {
        m_strText = text;
    }

    public String getText() {
        return m_strText;
    }

    public void addToRequest(Request req) {
        if(m_nLineNumber >= 0 && m_strText != null ) {
            req.addNode("JB", m_nLineNumber);
            req.addNode("JA", m_strText, 80);
        }
    }

    public void reset() {
        m_nLineNumber = -1;
        m_strText = null;
    }

    /**
     * Needs the exact same class; text is compared null-aware through Utils.equals.
     */
    public boolean equals(Object o) {
        if(o != null && o.getClass() == getClass()) {
            ItemComments ic = (ItemComments)o;
            return m_nLineNumber == ic.m_nLineNumber &&
                   Utils.equals(m_strText, ic.m_strText);
        }
        return false;
    }

    public Object clone() {
        ItemComments itemComments = null;
        try {
            itemComments = (ItemComments)super.clone();
            itemComments.setLineNumber(m_nLineNumber);
            itemComments.setText(m_strText);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return itemComments;
    }
}
