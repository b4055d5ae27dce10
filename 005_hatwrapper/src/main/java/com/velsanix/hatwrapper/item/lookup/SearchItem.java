package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.ItemLocation;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * Base item transaction carrying how many hits to return per chunk and which library to search.
 */
public class SearchItem extends Transaction implements ItemLocation
{
    /** number of profiles to return per chunk */
    private short m_nNumberOfHitsToDisplay;

    /** library of interest */
    private String m_strLibrary;

    public SearchItem( StackSpace spaDest, String name, String description )
    {
        super( spaDest, name, description, 6 );
    }

    /**
     * initialize the fields from the data space
     */
    public void initialize( DataSpace dataSpace )
    {
        // first reset the fields to their defaults
        reset();

        // Values missing from the data space keep the reset defaults: 30 hits and no library.
        SimpleData cNumberOfHits = dataSpace.finddata( "DC" );
        if (cNumberOfHits != null)
        {
            // The "DC" value is read as a short, so the count is limited to the short range.
            m_nNumberOfHitsToDisplay = cNumberOfHits.getShort();
        }

        SimpleData cLibrary = dataSpace.finddata( "DJ" );
        if (cLibrary != null)
        {
            m_strLibrary = cLibrary.getData();
        }
    }

    /**
     * @param nNumberOfHits
     *            The m_nNumberOfHitsToDisplay to set.
     */
    public void setNumberOfHitsToDisplay( short nNumberOfHits )
    {
        this.m_nNumberOfHitsToDisplay = nNumberOfHits;
    }

    /**
     * @return Returns the m_nNumberOfHitsToDisplay.
     */
    public short getNumberOfHitsToDisplay()
    {
        return m_nNumberOfHitsToDisplay;
    }

    /**
     * @param strLibrary
     *            The m_strLibrary to set.
     */
    public void setLibrary( String strLibrary )
    {
        this.m_strLibrary = strLibrary;
    }

    /**
     * @return Returns the m_strLibrary.
     */
    public String getLibrary()
    {
        return m_strLibrary;
    }

    /**
     * <P>
     * Add transaction data to the request buffer.
     * </P>
     */
    protected void addToRequest( Request req )
    {

        // "DC" is left out when the count is zero or negative.
        if (m_nNumberOfHitsToDisplay > 0)
        {
            req.addNode( "DC", m_nNumberOfHitsToDisplay );
        }

        // "DJ" is sent whenever a library is set, even an empty one.
        if (m_strLibrary != null)
        {
            req.addNode( "DJ", m_strLibrary );
        }
    }

    /**
     * <p>
     * reset the fields to their default state
     * </p>
     */
    public void reset()
    {
        // Default chunk size is 30 hits.
        m_nNumberOfHitsToDisplay = 30;
        m_strLibrary = null;
    }

    /**
     * <p>
     * Compares two SearchItem objects for equality.
     * </p>
     * @param oOther -
     *            the object to compare
     */
    public boolean equals( Object oOther )
    {
        if (oOther != null && oOther.getClass() == this.getClass())
        {
            SearchItem siOther = (SearchItem)oOther;
            // Equal only when the superclass state, the hit count and the library all match.
            return (super.equals( oOther ) 
                    && m_nNumberOfHitsToDisplay == siOther.m_nNumberOfHitsToDisplay 
                    && Utils.equals( m_strLibrary, siOther.m_strLibrary ));
        }

        return false;
    }

    /**
     * <p>
     * makes and initializes a copy of the current object.
     * </p>
     * @return Object The new fully functional copy.
     */
    public Object clone()
    {
        SearchItem siCopy = (SearchItem)super.clone();
        // The library string reference is shared with the copy.
        siCopy.setNumberOfHitsToDisplay( m_nNumberOfHitsToDisplay );
        siCopy.setLibrary( m_strLibrary );

        return siCopy;
    }

}
