/*
 * Builds the SV request that displays one document of a search from several values: a
 * display-options object, the query number, the total document count, the record number to show, a
 * library, a shadow flag, a process index and an optional sort flag. It extends Transaction
 * directly, and its addToRequest sends only this class's nodes, starting with the display options.
 * reset puts the numbers at -1 and clears the rest, and -1 keeps a number out of the request. The
 * sort flag is set only by setSort880s, which reads station and system settings instead of taking
 * an argument.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.BasicDisplayItemOptions;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

/**
 * Binding class for SV transaction.
 */
public class SearchItemPartBOneDocument extends Transaction
{
    // constants
    private static final String SEARCH_INDEX = "DA";


    // attributes
    private BasicDisplayItemOptions m_DisplayOptions;
    private long  m_lNumberOfDocumentsOnSearch;
    private long  m_lDisplayRecordNumber;
    private long  m_lQueryNumber;
    private String m_strLibrary;
    private String m_strSearchShadowFlag;
    private String m_strProcessIndex;
    private Flag  m_Sort880s;

    // methods
    public SearchItemPartBOneDocument()
    {
        // Passes the SEARCH_INDEX constant as the value to the one-argument constructor.
        this(SEARCH_INDEX);
    }

    public SearchItemPartBOneDocument(String value)
    {
        this(null, "SV", value);
    }

    public SearchItemPartBOneDocument(StackSpace space, String type, String value)
    {
        // The 6 is passed to Transaction along with the stack space, type and value.
        super(space, type, value, 6);
    }

    public void setDisplayOptions(BasicDisplayItemOptions value)
    {
        // Accepts null. addToRequest, equals and clone dereference this object, so it must be
        // non-null before any of them runs.
        m_DisplayOptions = value;
    }
    public BasicDisplayItemOptions getDisplayOptions()
    {
        return m_DisplayOptions;
    }
    public void setQueryNumber(long value)
    {
        m_lQueryNumber = value;
    }
    public long getQueryNumber()
    {
        return m_lQueryNumber;
    }
    public void setLibrary(String value)
    {
        m_strLibrary = value;
    }
    public String getLibrary()
    {
        return m_strLibrary;
    }
    public void setSearchShadowFlag(String value)
    {
        m_strSearchShadowFlag = value;
    }
    public String getSearchShadowFlag()
    {
        return m_strSearchShadowFlag;
    }
    public void setNumberOfDocumentsOnSearch(long value)
    {
        m_lNumberOfDocumentsOnSearch = value;
    }
    public long getNumberOfDocumentsOnSearch()
    {
        return m_lNumberOfDocumentsOnSearch;
    }
    public void setDisplayRecordNumber(long value)
    {
        m_lDisplayRecordNumber = value;
    }
    public long getDisplayRecordNumber()
    {
        return m_lDisplayRecordNumber;
    }
    public void setProcessIndex(String value)
    {
        m_strProcessIndex = value;
    }
    public String getProcessIndex()
    {
        return m_strProcessIndex;
    }

    public void setSort880s()
    {
        // Sets YES only when the station character set is "UTF8" and the system setting
        // paired_fields_global is "Y". Otherwise the field keeps its current value, which is null
        // after reset, and YA is not sent.
        if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8") &&
                Clib.strEqual(ConfigLib.getSystem("paired_fields_global"), "Y"))
            m_Sort880s = Flag.YES;
    }

    /**
     * add a node to the request
     * @param request the request to add the node to
     */
    protected void addToRequest(Request request)
    {
        // Display options come first and are followed by the numeric and string nodes; no
        // superclass nodes are added here.
        m_DisplayOptions.addToRequest(request);

        // -1 from reset marks a number as unset, so it is omitted, but 0 is sent.
        if (m_lQueryNumber >= 0)
        {
            request.addNode("DQ", m_lQueryNumber);
        }
        if (m_lNumberOfDocumentsOnSearch >= 0)
        {
            request.addNode("DO", m_lNumberOfDocumentsOnSearch);
        }
        if (m_lDisplayRecordNumber >= 0)
        {
            request.addNode("Dc", m_lDisplayRecordNumber);
        }
        if (m_strLibrary != null)
        {
            request.addNode("DJ", m_strLibrary);
        }
        if (m_strSearchShadowFlag != null)
        {
            // The same flag value goes out under both codes, cI and Nd, so one setter feeds two
            // nodes.
            request.addNode("cI", m_strSearchShadowFlag);
            request.addNode("Nd", m_strSearchShadowFlag);
        }
        if (m_strProcessIndex != null)
        {
            request.addNode("fG", m_strProcessIndex);
        }
        if (m_Sort880s != null)
        {
            request.addNode("YA", m_Sort880s);
        }
    }

    /**
     * reset this object
     */
    public void reset()
    {
        m_DisplayOptions                  = new BasicDisplayItemOptions();
        m_lQueryNumber                    = -1L;
        m_lNumberOfDocumentsOnSearch      = -1L;
        m_lDisplayRecordNumber            = -1L;
        m_strLibrary                      = null;
        m_strSearchShadowFlag             = null;
        m_strProcessIndex                 = null;
        // The sort flag returns to null and is sent again only after a later setSort880s call
        // passes its checks.
        m_Sort880s = null;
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

        SearchItemPartBOneDocument sip1D = (SearchItemPartBOneDocument) o;
        // The Flag is compared by reference and the strings with Utils.equals, so two nulls count
        // as equal.
        return super.equals(o) &&
                         m_DisplayOptions.equals(sip1D.m_DisplayOptions) &&
                         m_lQueryNumber             == sip1D.m_lQueryNumber &&
                         m_lDisplayRecordNumber     == sip1D.m_lDisplayRecordNumber &&
                         m_lNumberOfDocumentsOnSearch == sip1D.m_lNumberOfDocumentsOnSearch &&
                         Utils.equals(m_strLibrary, sip1D.m_strLibrary) &&
                         Utils.equals(m_strSearchShadowFlag, sip1D.m_strSearchShadowFlag) &&
                         Utils.equals(m_strProcessIndex, sip1D.m_strProcessIndex) &&
                         m_Sort880s == sip1D.m_Sort880s;
    }

    /**
     * clone this object and return the clone object.
     * @return the clone object
     */
    public Object clone()
    {
        SearchItemPartBOneDocument sipbOD = (SearchItemPartBOneDocument) super.clone();



        // The display options are cloned, so the copy can change them without affecting the
        // source.
        sipbOD.setDisplayOptions((BasicDisplayItemOptions) m_DisplayOptions.clone());
        sipbOD.setQueryNumber(m_lQueryNumber);
        sipbOD.setLibrary(m_strLibrary);
        sipbOD.setSearchShadowFlag(m_strSearchShadowFlag);
        sipbOD.setNumberOfDocumentsOnSearch(m_lNumberOfDocumentsOnSearch);
        sipbOD.setDisplayRecordNumber(m_lDisplayRecordNumber);
        // Assigned directly: the process index is set to the source's value, and setSort880s takes
        // no value and would recompute the flag from settings rather than copy the source's flag.
        sipbOD.m_strProcessIndex = m_strProcessIndex;
        sipbOD.m_Sort880s = m_Sort880s;

        return sipbOD;
    }
}
