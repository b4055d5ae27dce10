/*
 * Holds the state shared by both call number browse requests: an options object, an optional
 * library and a hit count. reset() restores all three to their defaults. initialize fills them
 * from a data space, and addToRequest writes them out as request nodes. Subclasses call super
 * first in each of these methods and then handle their own fields. equals and clone cover the same
 * three fields, and clone copies the options object.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * Common data for both parts of the browse transaction.
 */
public abstract class CallNumberBrowse extends Transaction {

    private CallNumberBrowseOptions m_Options;
    private String m_strLibrary;
    private short m_nNumberOfHitsToDisplay;

    public CallNumberBrowse(StackSpace stack, String name) {
        super(stack, name, "Yo", 6);
    }

    /**
     * reset() runs first, so any node missing from the space leaves a default rather than a value
     * from an earlier use. The options are read from the same space, and "DC" replaces the default
     * of 20 hits only when present.
     */
    public void initialize(DataSpace space) {
        reset();
        m_Options.initialize(space);
        SimpleData e = space.finddata("DC");
        if (e != null) {
            setNumberOfHitsToDisplay(e.getShort());
        }
    }

    public void setNumberOfHitsToDisplay(short hits) {
        m_nNumberOfHitsToDisplay = hits;
    }

    public short getNumberOfHitsToDisplay() {
        return m_nNumberOfHitsToDisplay;
    }

    /**
     * A null argument leaves the current options in place, so options set by reset() cannot be
     * cleared to null here.
     */
    public void setOptions(CallNumberBrowseOptions options) {
        if (options != null) {
            m_Options = options;
        }
    }

    public CallNumberBrowseOptions getOptions() {
        return m_Options;
    }

    public void setLibrary(String library) {
        m_strLibrary = library;
    }

    public String getLibrary() {
        return m_strLibrary;
    }

    /*
     * @see com.velsanix.hatwrapper.Transaction#addToRequest(com.velsanix.hatwrapper.Request)
     */
    protected void addToRequest(Request request) {
        // Options nodes are added first. The library is sent only when set. The hit count is sent
        // only when it is zero or more, so a count of -1 leaves "DC" out of the request.
        m_Options.addToRequest(request);
        if ( m_strLibrary != null ) {
            request.addNode("DJ", m_strLibrary);
        }
        if ( m_nNumberOfHitsToDisplay >= 0 ) {
            request.addNode("DC", m_nNumberOfHitsToDisplay);
        }
    }

    /*
     * @see com.velsanix.hatwrapper.Transaction#reset()
     */
    public void reset() {
        // Defaults are fresh options, no library and 20 hits per request.
        m_Options = new CallNumberBrowseOptions();
        m_strLibrary = null;
        m_nNumberOfHitsToDisplay = 20;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        // Requires the exact same runtime class, so a part A never equals a part B, even when
        // every shared field matches.
        if ( other != null  &&  other.getClass() == getClass() ) {
        	CallNumberBrowse that = (CallNumberBrowse) other;
            return super.equals(other)
                && Utils.equals(m_strLibrary, that.m_strLibrary)
                && m_Options.equals(that.m_Options)
                && (m_nNumberOfHitsToDisplay == that.m_nNumberOfHitsToDisplay);
        }
        return false;
    }

    public Object clone() {
        CallNumberBrowse that = (CallNumberBrowse) super.clone();
        // The options are cloned, so changing the clone's options leaves the original's alone.
        that.setOptions((CallNumberBrowseOptions) m_Options.clone());
        that.setLibrary(m_strLibrary);
        that.setNumberOfHitsToDisplay(m_nNumberOfHitsToDisplay);
        return that;
    }

}
