/*
 * Builds the request for an item search from a search expression, its flags, a library, a
 * cross-reference display switch and a cross-reference search type. Callers fill the fields
 * through the setters, and addToRequest, the hook this class overrides, turns them into request
 * nodes. reset clears the caller-set fields and reloads the cross-reference search type from the
 * "deblindsearch_global" system setting, which is the only place the shown code assigns it. equals
 * and clone work on the four caller-set fields on top of the base Transaction state.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

public class SearchItemPartD extends Transaction
{

    private String m_strLibrary;

    private String m_strSearchFlags;

    private String m_strSearchExpression;

    private boolean m_bDisplayCrossReferences;

    private String m_crossReferenceSearchType;

    public SearchItemPartD()
    {
        this(null, "So");
    }

    public SearchItemPartD(StackSpace sharedDataSpace, String myResources)
    {
        super(sharedDataSpace, myResources, null, 7);
    }

    public void setSearchFlags(final String strSearchFlags)
    {
        m_strSearchFlags = strSearchFlags;
    }

    public String getSearchFlags()
    {
        return m_strSearchFlags;
    }

    public void setSearchExpression(final String strSearchExpression)
    {
        m_strSearchExpression = strSearchExpression;
    }

    public String getSearchExpression()
    {
        return m_strSearchExpression;
    }

    public void setDisplayCrossReferences(final boolean bDisplayCrossReferences)
    {
        m_bDisplayCrossReferences = bDisplayCrossReferences;
    }

    public boolean isDisplayCrossReferences()
    {
        return m_bDisplayCrossReferences;
    }

    public void setLibrary(final String strLibrary)
    {
        m_strLibrary = strLibrary;
    }

    public String getLibrary()
    {
        return m_strLibrary;
    }

    protected void addToRequest(final Request request)
    {
        // The expression node is sent only when both flags and expression are set. They are joined
        // flags first, closed with '|' and upper-cased, so flags "k" with expression "abc" give
        // "KABC|".
        if (m_strSearchFlags != null && m_strSearchExpression != null)
        {
            request.addNode("EY", (m_strSearchFlags + m_strSearchExpression + '|').toUpperCase());
        }
        if (m_strLibrary != null)
        {
            request.addNode("DJ", m_strLibrary);
        }
        // The display switch is always sent, and it is false unless set.
        request.addNode("DW", m_bDisplayCrossReferences);
        // A null or empty type adds no "c0" node; a value loaded by reset is sent as read.
        if (m_crossReferenceSearchType != null && m_crossReferenceSearchType.length() > 0)
        {
            request.addNode("c0", m_crossReferenceSearchType);
        }
    }

    public void reset()
    {
        m_strSearchFlags = null;
        m_strSearchExpression = null;
        m_strLibrary = null;
        m_bDisplayCrossReferences = false;
        // This field is read from system configuration on every reset rather than cleared like the
        // other fields.
        m_crossReferenceSearchType = ConfigLib.getSystem("deblindsearch_global");
    }

    public boolean equals(Object obj)
    {
        if (obj != null && obj.getClass() == getClass())
        {
            SearchItemPartD other = (SearchItemPartD) obj;
            return super.equals(obj)
                    && Utils.equals(m_strLibrary, other.m_strLibrary)
                    && Utils.equals(m_strSearchFlags, other.m_strSearchFlags)
                    && Utils.equals(m_strSearchExpression, other.m_strSearchExpression)
                    && m_bDisplayCrossReferences == other.m_bDisplayCrossReferences;
        }
        return false;
    }

    public Object clone()
    {
        SearchItemPartD trans = (SearchItemPartD) super.clone();
        trans.setLibrary(m_strLibrary);
        trans.setSearchFlags(m_strSearchFlags);
        trans.setSearchExpression(m_strSearchExpression);
        trans.setDisplayCrossReferences(m_bDisplayCrossReferences);
        return trans;
    }
}
