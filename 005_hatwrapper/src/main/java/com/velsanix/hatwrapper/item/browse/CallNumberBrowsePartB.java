/*
 * Carries the follow-up request of a call number browse, used to page through results. Besides the
 * shared fields, it holds the direction, the first, last and current browse terms, and a process
 * index. initialize reads these from a response data space. The result set then sets the direction
 * and terms before each page. addToRequest sends them as "DA", "cC", "cD", "cF" and "fG". reset()
 * starts a forward browse with every term cleared.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * The Call Number Browse interaction, part 2.
 */
public final class CallNumberBrowsePartB extends CallNumberBrowse
    implements BrowsePartB {

    private boolean m_bBrowseForward;
    private String m_strFirstBrowseTerm;
    private String m_strLastBrowseTerm;
    private String m_strCurrentBrowseTerm;
    private String m_strProcessIndex;

    public CallNumberBrowsePartB() {
        this(null, "Yo");
    }

    public CallNumberBrowsePartB(StackSpace stack, String name) {
        super(stack, name);
    }

    /**
     * Shared fields are read first. For "DA", only the exact value "F" means forward; any other
     * value means backward, and an absent node keeps the current direction. Each term, and the
     * process index, is replaced only when its node is present; the process index is assigned
     * directly rather than through its setter.
     */
    public void initialize(DataSpace space) {
        super.initialize(space);
        SimpleData e = space.finddata("DA"); //$NON-NLS-1$
        if (e != null) {
            setBrowseForward(e.getData().equals("F")); //$NON-NLS-1$
        }
        e = space.finddata("cC"); //$NON-NLS-1$
        if (e != null) {
            setFirstBrowseTerm(e.getData());
        }
        e = space.finddata("cD"); //$NON-NLS-1$
        if (e != null) {
            setLastBrowseTerm(e.getData());
        }
        e = space.finddata("cF"); //$NON-NLS-1$
        if (e != null) {
            setCurrentBrowseTerm(e.getData());
        }
        e = space.finddata("fG"); // $NON-NLS-1$
        if (e != null) {
            m_strProcessIndex = e.getData();
        }
    }

    /**
     * Part B Attributes
     */
    public void setBrowseForward(boolean b) {
        m_bBrowseForward = b;
    }

    public boolean isBrowseForward() {
        return m_bBrowseForward;
    }

    public void setLastBrowseTerm(String getLast) {
        m_strLastBrowseTerm = getLast;
    }

    public String getLastBrowseTerm() {
        return m_strLastBrowseTerm;
    }

    public void setFirstBrowseTerm(String getFirst) {
        m_strFirstBrowseTerm = getFirst;
    }

    public String getFirstBrowseTerm() {
        return m_strFirstBrowseTerm;
    }

    public void setCurrentBrowseTerm(String term) {
        m_strCurrentBrowseTerm = term;
    }

    public String getCurrentBrowseTerm() {
        return m_strCurrentBrowseTerm;
    }

    public void setProcessIndex(String index) {
        m_strProcessIndex = index;
    }

    public String getProcessIndex() {
        return m_strProcessIndex;
    }

    /**
     * @see com.velsanix.hatwrapper.Transaction#addToRequest(com.velsanix.hatwrapper.Request)
     */
    protected void addToRequest(Request request) {
        super.addToRequest(request);
        // Direction is always sent, as "F" or "B". Each term and the process index is sent only
        // when it is not null. This is why the result set clears the first term before a forward
        // page and the last term before a backward page, dropping that node from the request.
        request.addNode("DA", m_bBrowseForward ? "F" : "B"); //$NON-NLS-1$ //$NON-NLS-2$
        if (m_strFirstBrowseTerm != null) {
            request.addNode("cC", m_strFirstBrowseTerm); //$NON-NLS-1$
        }
        if (m_strLastBrowseTerm != null) {
            request.addNode("cD", m_strLastBrowseTerm); //$NON-NLS-1$
        }
        if (m_strCurrentBrowseTerm != null) {
            request.addNode("cF", m_strCurrentBrowseTerm); //$NON-NLS-1$
        }
        if (m_strProcessIndex != null) {
            request.addNode("fG", m_strProcessIndex); //$NON-NLS-1$
        }
    }

    /**
     * @see com.velsanix.hatwrapper.Transaction#reset()
     */
    public void reset() {
        super.reset();
        // A fresh part B browses forward with no terms, so the first page request carries only the
        // shared nodes and "DA" set to "F".
        m_bBrowseForward = true;
        m_strFirstBrowseTerm = null;
        m_strLastBrowseTerm = null;
        m_strCurrentBrowseTerm = null;
        m_strProcessIndex = null;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        // Adds the direction, all three terms and the process index to the shared comparison; the
        // strings use a null-aware check.
        if (other != null && other.getClass() == getClass()) {
        	CallNumberBrowsePartB that = (CallNumberBrowsePartB) other;
            return super.equals(other)
                && (m_bBrowseForward == that.m_bBrowseForward)
                && Utils.equals(m_strFirstBrowseTerm, that.m_strFirstBrowseTerm)
                && Utils.equals(m_strLastBrowseTerm, that.m_strLastBrowseTerm)
                && Utils.equals(m_strCurrentBrowseTerm, that.m_strCurrentBrowseTerm)
                && Utils.equals(m_strProcessIndex, that.m_strProcessIndex);
        }
        return false;
    }
    
    public Object clone() {
    	// Every part B field is copied onto the clone after the shared fields are handled by
    	// super.clone().
    	CallNumberBrowsePartB that = (CallNumberBrowsePartB) super.clone();
        that.setBrowseForward(m_bBrowseForward);
        that.setFirstBrowseTerm(m_strFirstBrowseTerm);
        that.setLastBrowseTerm(m_strLastBrowseTerm);
        that.setCurrentBrowseTerm(m_strCurrentBrowseTerm);
        that.m_strProcessIndex = m_strProcessIndex;
        return that;
    }

}
