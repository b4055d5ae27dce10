/*
 * Pages through call number browse results. Received entries are kept in the inherited cache,
 * keyed by absolute position, and more entries are requested through a CallNumberBrowsePartB
 * request. The constructor configures that request, reads the first response, and, if the first
 * page is short and cannot go forward, browses backward once and trims the list. browseForward and
 * browseBackward copy the boundary terms from the cached edge entry into the request, set the
 * direction and call sendAndReceive. readDataSpace stores each page and updates the can-browse
 * flags. While selectedIndex is not -1, getElement, getLowerBound and getCount work on the trimmed
 * range between the bounds.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.BrowseResultSet;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.ConfigLib;

import java.io.InterruptedIOException;

/**
 * A hitlist model for the call number browse interaction.
 */
public final class CallNumberBrowseResultSet extends BrowseResultSet {
  
  /**
   * The term used when creating this object. Used only with toString()
   */
  private String m_strTerm = null;

  /**
   * @param library
   * @param term
   * @param space
   * @param maxInOneRequest
   * @param options
   * @throws HatWrapperException
   */
  public CallNumberBrowseResultSet(String library,
      String term,
      DataSpace space,
      short maxInOneRequest,
      CallNumberBrowseOptions options) throws HatWrapperException {
    // The part B request must be set up before readDataSpace, because that method reads its
    // direction and hit count. initialize(space) picks up the terms from the first response. The
    // library and hit count passed in then replace those read from the space, as do the options
    // unless they are null, because setOptions ignores null. Direction is forced forward.
    super();
    m_RequestPartB = new CallNumberBrowsePartB();
    m_RequestPartB.initialize(space);
    ((CallNumberBrowsePartB) m_RequestPartB).setLibrary(library);
    ((CallNumberBrowsePartB) m_RequestPartB).setOptions(options);
    m_RequestPartB.setNumberOfHitsToDisplay(maxInOneRequest);
    m_RequestPartB.setBrowseForward(true);
    
    int numberHitsDisplayed = readDataSpace(space);
    updateIndeces(numberHitsDisplayed);
    
    // A short first page at the end of the list: also fetch the entries before it.
    if ( numberHitsDisplayed > 0
          &&  numberHitsDisplayed < maxInOneRequest
          && !m_bCanBrowseForward ) {
      int lowerBound = m_nLowerBound;
      int hitsBrowsed = browseBackward();
      m_bCanBrowseForward = false;
      limitHitlist(hitsBrowsed, lowerBound, maxInOneRequest);
    }
    // Hitlist entries are shown through the three fields "IQ", "IB" and "IZ".
    setDisplayPolicy(DisplayPolicy.createDisplayPolicy(new String[]{
        "IQ",
        "IB",
        "IZ"
    }));
    m_strTerm = term;
  }
  
  /**
   * Limit the hitlist to the elements that were actually browsed,
   * and high light the one we came from.
   * @param hits the actual hitcount
   * @param lowerBound the original lower bound
   * @param maxHits the actually requested hitcount    
   */
  protected void limitHitlist(int hits, int lowerBound, int maxHits) {
    // Fewer hits than requested means the backward browse reached the start, so backward browsing
    // is turned off. Setting selectedIndex to 0 first makes getCount() return m_nUpperBound -
    // m_nLowerBound + 1, so the next line reduces to lowerBound - m_nLowerBound. For example, a
    // saved bound of 0 and a current bound of -6 give 6. Otherwise the base class trims the list
    // and -1 keeps it browsable.
    if ( hits < maxHits ) {
      m_bCanBrowseBackward = false;
      selectedIndex = 0;
      selectedIndex = getCount() - m_nUpperBound + lowerBound - 1;
    } else {
      super.limitHitlist(hits, lowerBound, maxHits);
      this.selectedIndex = -1;
    }
  }

  /*
   * @see com.velsanix.hatwrapper.BrowseResultSet#readDataSpace(com.velsanix.platform.dataspace.DataSpace)
   */
  protected int readDataSpace(DataSpace space) {
    // cacheEmpty marks the first page. A missing list returns 0 with the flags unchanged. A single
    // entry turns off the current direction; more than one turns both back on. The first entry
    // gets the first and current terms attached and the last entry the last and current terms,
    // which is what the browse methods later read from the cache edges.
    boolean cacheEmpty = cache.size() == 0;
    int count = 0;
    ListData elements = space.findlist("LN");
    if (elements != null) {
      int hitsThisPass = elements.size();
      if ( hitsThisPass <= 0 ) {
        return 0;
      } else if ( hitsThisPass == 1 ) {
        if ( ! m_RequestPartB.isBrowseForward() ) {
          m_bCanBrowseBackward = false;
        } else {
          m_bCanBrowseForward = false;
        }
      } else {
        m_bCanBrowseForward = true;
        m_bCanBrowseBackward = true;
      }
      SimpleData currentData = space.finddata("cF");
      SimpleData firstData = space.finddata("cC");
      SimpleData lastData = space.finddata("cD");
      boolean browseForward = m_RequestPartB.isBrowseForward();
      for ( int q = 0; q < hitsThisPass; q++ ) {
        DataList element = (DataList) elements.get(q);
        if ( element != null ) {
          if ( q == 0 ) {
            element.add(firstData);
            element.add(currentData);
          }
          if ( q == hitsThisPass - 1 ) {
            element.add(lastData);
            element.add(currentData);
          }
          // On later forward pages, entry 0 is not stored and the rest go to positions from upper
          // bound + 1. On backward pages, the last entry is not stored and the rest end just below
          // the lower bound. For example, lower bound 0 with 5 entries stores q 0 to 3 at offsets
          // -4 to -1.
          if ( browseForward ) {
            if ( q > 0  ||  cacheEmpty) {
                cache.put(m_nAbsolutePosition + m_nUpperBound + count + 1, element);
                count++;
            }
          } else if ( q != hitsThisPass - 1) {
            cache.put(m_nAbsolutePosition + m_nLowerBound - hitsThisPass + q + 1, element);
            count++;
          }
        }
      }
      if ( cacheEmpty ) {
        // On the first page, forward browsing stays possible only if the page was full, for
        // example 20 stored of 20 requested; this replaces the flag set above.
        m_bCanBrowseForward = (count == m_RequestPartB.getNumberOfHitsToDisplay());
      }
    }
    return count;
  }

  /**
   * @see com.velsanix.hatwrapper.BrowseResultSet#browseForward()
   */
  protected int browseForward() throws HatWrapperException {
    // A non-negative index from findLast("cD") becomes the new upper bound. The request takes the
    // current and last terms from the entry there and clears the first term, and the method
    // returns the hit count from sendAndReceive. It returns 0 without a request when forward
    // browsing is off or no entry is cached at that position.
    if (canBrowseForward()) {
      int index = findLast("cD");
      if ( index >= 0 ) { 
        m_nUpperBound = index;
      }
      DataList element = (DataList) cache.get(m_nAbsolutePosition + m_nUpperBound);
      if (element != null) {
        CallNumberBrowsePartB request = (CallNumberBrowsePartB) m_RequestPartB;
        SimpleData e = element.finddata("cF");
        if (e != null) {
          request.setCurrentBrowseTerm(e.getData());
        }
        e = element.finddata("cD");
        if (e != null) {
          request.setLastBrowseTerm(e.getData());
        }
        request.setBrowseForward(true);
        request.setFirstBrowseTerm(null);
        return sendAndReceive();
      }
    }
    return 0;
  }

  /**
   * @see com.velsanix.hatwrapper.BrowseResultSet#browseBackward()
   */
  protected int browseBackward() throws HatWrapperException {
    // Mirrors browseForward using the lower bound, findFirst("cC") and the first term, and clears
    // the last term. It returns 0 without a request when backward browsing is off or no entry is
    // cached there.
    if (canBrowseBackward()) {
      int index = findFirst("cC");
      if ( index >= 0 ) {
        m_nLowerBound = index;
      }
      DataList element = (DataList) cache.get(m_nAbsolutePosition + m_nLowerBound);
      if (element != null) {
        CallNumberBrowsePartB request = (CallNumberBrowsePartB) m_RequestPartB;
        SimpleData e = element.finddata("cF");
        if (e != null) {
          request.setCurrentBrowseTerm(e.getData());
        }
        e = element.finddata("cC");
        if (e != null) {
          request.setFirstBrowseTerm(e.getData());
        }
        request.setBrowseForward(false);
        request.setLastBrowseTerm(null);
        return sendAndReceive();
      }
    }
    return 0;
  }
  
  /*
   * @see com.velsanix.hatwrapper.BrowseResultSet#toString()
   */
  public String toString() {
      StringBuffer sb = new StringBuffer(ItemLookupType.BROWSE.toString());
      sb.append(" "); //$NON-NLS-1$
      sb.append(SpecialItemSearchQualifier.CALL_NUMBER.toString());
      if(m_strTerm != null){
        sb.append(" ").append(m_strTerm);
      }
      // The library name is appended only when "_CFG_MULTI" is configured to one and a library is
      // set.
      if(ConfigLib.isConfiguredToOne("_CFG_MULTI")) { //$NON-NLS-1$
        String lib = ((CallNumberBrowsePartB)m_RequestPartB).getLibrary();
          if(lib != null){
            sb.append(", ").append(getLibraryName(lib)); //$NON-NLS-1$
          }
      }
      return sb.toString();
  }

  /**
   * Nonfunctional for this type of hitlist.
   */
  public void update(int index, int capacity) {
  }

  /**
   * Nonfunctional for this type of hitlist.
   */  
  public void removeAll() {
  }

  public IRecordSetElement getElement(int index) 
        throws InterruptedIOException, CommunicationException,
        IndexOutOfBoundsException, HatWrapperException {
    // In the trimmed state, indices are relative to the lower bound, so index 0 maps to
    // m_nLowerBound.
    if (!isBrowsableHitlist()) {
      return super.getElement(index + m_nLowerBound);
    } else {
      return super.getElement(index);
    }
  }
  
  /**
   * @return true unless the hitlist was limited with a selected entry
   */
  public boolean isBrowsableHitlist() {
    return selectedIndex == -1;
  }
  
  /**
   * In the trimmed state, this reports the selected entry's offset instead of the base lower
   * bound.
   */
  public int getLowerBound() {
    if ( !isBrowsableHitlist() ) {
      return selectedIndex;
    }
    return super.getLowerBound();
  }

  public int getCount() {
    // In the trimmed state, the count is the inclusive range between the bounds, so bounds -6 and
    // 3 give 10.
    if ( !isBrowsableHitlist() ) {
      return m_nUpperBound - m_nLowerBound + 1;
    }
    return super.getCount();
  }

  
}
