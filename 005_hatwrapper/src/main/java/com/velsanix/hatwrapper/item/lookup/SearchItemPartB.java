/*
 * Carries the paging state of an SV search that has already run: the query number, the first and
 * last document positions on the previous list, the total document count, a browse direction and a
 * process index. initialize reads these from a data space, the setters adjust them, and
 * addToRequest writes each one back as a node after the superclass's nodes. reset puts every
 * number at -1 and both strings at null, and addToRequest treats -1 as the marker for leaving a
 * number out.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * Binding class for SV transaction.
 */
public class SearchItemPartB extends SearchItem
{
    // -- attributes ----------------------------------------------------------
    private long   m_lQueryNumber;
    private long   m_lLastDocumentDisplayedOnPreviousList;
    private long   m_lFirstDocumentDisplayedOnPreviousList;
    private long   m_lNumberOfDocumentsOnSearch;
    private String  m_strBrowseDirection;
    private String  m_strProcessIndex;

    // -- methods -------------------------------------------------------------
    public SearchItemPartB()
    {
        // Passes a null value on to the three-argument constructor with type SV.
        this(null);
    }

    public SearchItemPartB(String value)
    {
        this(null, "SV", value);
    }

    public SearchItemPartB(StackSpace space, String type, String value)
    {
        super(space, type, value);
    }

    /**
     * initialize this object using the passed dataspace
     * @param ds the dataspace to initialize this object with
     */
    public void initialize(DataSpace ds)
    {
        super.initialize(ds);

        // A code missing from the data space leaves its field untouched, so a value set by reset
        // or a setter survives.
        SimpleData sd = ds.finddata("DQ");

        // DQ is read as a short and widened to long. DQ and DO are read whenever present, while DL
        // and DM below need non-empty data.
        if (sd != null)
            m_lQueryNumber = sd.getShort();

        sd = ds.finddata("DL");

        if (sd != null && sd.getData().length() > 0)
            m_lLastDocumentDisplayedOnPreviousList = sd.getLong();

        sd = ds.finddata("DM");

        if (sd != null && sd.getData().length() > 0)
            m_lFirstDocumentDisplayedOnPreviousList = sd.getLong();

        sd = ds.finddata("DO");

        if (sd != null)
            m_lNumberOfDocumentsOnSearch = sd.getLong();

        sd = ds.finddata("DA");

        if (sd != null)
            m_strBrowseDirection = sd.getData();

        sd = ds.finddata("fG");

        if (sd != null)
            m_strProcessIndex = sd.getData();
    }

    public void setQueryNumber(long value)
    {
        m_lQueryNumber = value;
    }
    public long getQueryNumber()
    {
        return m_lQueryNumber;
    }
    public void setLastDocumentDisplayedOnPreviousList(long value)
    {
        m_lLastDocumentDisplayedOnPreviousList = value;
    }
    public long getLastDocumentDisplayedOnPreviousList()
    {
        return m_lLastDocumentDisplayedOnPreviousList;
    }
    public void setFirstDocumentDisplayedOnPreviousList(long value)
    {
        m_lFirstDocumentDisplayedOnPreviousList = value;
    }
    public long getFirstDocumentDisplayedOnPreviousList()
    {
        return m_lFirstDocumentDisplayedOnPreviousList;
    }
    public void setNumberOfDocumentsOnSearch(long value)
    {
        m_lNumberOfDocumentsOnSearch = value;
    }
    public long getNumberOfDocumentsOnSearch()
    {
        return m_lNumberOfDocumentsOnSearch;
    }
    public void setBrowseDirection(Flag value)
    {
        // YES stores "F" and any other non-null flag stores "B"; a null flag leaves the direction
        // unchanged.
        if (value != null)
            m_strBrowseDirection = (value == Flag.YES)
                                    ? "F" /* forwards */
                                    : "B";/* backwards */
    }
    public void setBrowseDirection(long value)
    {
        // A negative value is ignored; 12 is stored as the decimal string "12".
        if (value >= 0)
            m_strBrowseDirection = Long.toString(value, 10);
    }
    public String getBrowseDirection()
    {
        return m_strBrowseDirection;
    }
    public void setProcessIndex(String value)
    {
        m_strProcessIndex = value;
    }
    public String getProcessIndex()
    {
        return m_strProcessIndex;
    }

    /**
     * add a node to the request
     * @param request the request to add the node to
     */
    protected void addToRequest(Request request)
    {
        super.addToRequest(request);

        // -1 from reset marks a number as unset, so it is omitted, but 0 is sent.
        if (m_lQueryNumber >= 0)
            request.addNode("DQ", m_lQueryNumber);

        if (m_lLastDocumentDisplayedOnPreviousList >= 0)
            request.addNode("DL", m_lLastDocumentDisplayedOnPreviousList);

        if (m_lFirstDocumentDisplayedOnPreviousList >= 0)
            request.addNode("DM", m_lFirstDocumentDisplayedOnPreviousList);

        if (m_lNumberOfDocumentsOnSearch >= 0)
            request.addNode("DO", m_lNumberOfDocumentsOnSearch);

        // Sends whichever form was stored last, either a letter from the Flag setter or digits
        // from the long setter or the data space.
        if (m_strBrowseDirection != null)
            request.addNode("DA", m_strBrowseDirection);

        if (m_strProcessIndex != null)
            request.addNode("fG", m_strProcessIndex);
    }

    /**
     * reset this object
     */
    public void reset()
    {
        super.reset();
        m_lQueryNumber                               = -1L;
        m_lLastDocumentDisplayedOnPreviousList       = -1L;
        m_lFirstDocumentDisplayedOnPreviousList      = -1L;
        m_lNumberOfDocumentsOnSearch                 = -1L;
        m_strBrowseDirection = null;
        m_strProcessIndex                            = null;
    }

    /**
     * return true if this object equals the passed object
     * @param o the passed object to compare
     * @return true if this object equals the passed object
     */
    public boolean equals(Object o)
    {
        if (o == null || o.getClass() != this.getClass())
            return false;

        SearchItemPartB sipb = (SearchItemPartB) o;

        return (super.equals(o) &&
                m_lQueryNumber == sipb.m_lQueryNumber &&
                m_lLastDocumentDisplayedOnPreviousList == sipb.m_lLastDocumentDisplayedOnPreviousList &&
                m_lFirstDocumentDisplayedOnPreviousList == sipb.m_lFirstDocumentDisplayedOnPreviousList &&
                m_lNumberOfDocumentsOnSearch == sipb.m_lNumberOfDocumentsOnSearch &&
                Utils.equals(m_strBrowseDirection, sipb.m_strBrowseDirection) &&
                Utils.equals(m_strProcessIndex, sipb.m_strProcessIndex));
    }

    /**
     * clone this object and return the clone object.
     * @return the clone object
     */
    public Object clone()
    {
        SearchItemPartB sipb = (SearchItemPartB) super.clone();

        sipb.setQueryNumber(m_lQueryNumber);
        sipb.setLastDocumentDisplayedOnPreviousList(m_lLastDocumentDisplayedOnPreviousList);
        sipb.setFirstDocumentDisplayedOnPreviousList(m_lFirstDocumentDisplayedOnPreviousList);
        sipb.setNumberOfDocumentsOnSearch(m_lNumberOfDocumentsOnSearch);
        // Assigned directly because the browse-direction setters take a Flag or a long, not a
        // string. The process index is copied the same way.
        sipb.m_strBrowseDirection = m_strBrowseDirection;
        sipb.m_strProcessIndex = m_strProcessIndex;
        return sipb;
    }
}
