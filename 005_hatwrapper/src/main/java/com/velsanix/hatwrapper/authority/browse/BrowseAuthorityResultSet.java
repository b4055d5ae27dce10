package com.velsanix.hatwrapper.authority.browse;

import com.velsanix.hatwrapper.BrowseResultSet;
import com.velsanix.hatwrapper.CompositeDisplayPolicyElement;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordSetElement;
import com.velsanix.hatwrapper.policies.authority.AuthorityIndex;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

import java.io.InterruptedIOException;
import java.util.ArrayList;

/**
 * Result set for an authority browse. It pages beyond the cached window by sending
 * BrowseAuthorityPartB requests. Each request is keyed by the "ak" term key and "al" entry key of
 * the first or last cached entry.
 */
public final class BrowseAuthorityResultSet extends BrowseResultSet 
{
  
  private String m_strBrowseTerm = null;
  private AuthorityIndex m_browseIndex = null;

  /**
   * Constructs an authority browse result set object with an underlying 
   * request object of type <code>BrowseAuthorityPartB</code>.
   * 
   * @param strBrowseTerm   the search term defining the starting position of the search
   * @param dataSpace       the data space that will become the underlying data 
   *                        space of this browse authority result set.
   * @param nPageSize       the page size of this browse authority result set
   * @exception HatWrapperException if this result set cannot be properly initialized
   */
  public BrowseAuthorityResultSet(String strBrowseTerm, DataSpace dataSpace, 
                           short nPageSize) throws HatWrapperException
  {
    super(new BrowseAuthorityPartB(), dataSpace, nPageSize);
  
    CompositeDisplayPolicyElement item = 
      new CompositeDisplayPolicyElement(Translation.translate("$<datacode_ag:u>"), "NE");
                                                   
    // This single display element maps the "XX" field. A value of "*" shows AuthRecord.gif and "?"
    // shows AuthCrossReference.gif. removeAt() relies on the same "*" value.
    item.initialize(new String[] { "*", "?" },
                    new String[] { "AuthRecord.gif", "AuthCrossReference.gif" },
                    "XX");

    ArrayList lst = new ArrayList(1);  
    lst.add(item);
    setDisplayPolicy(lst);

    //----get the index
    SimpleData index = dataSpace.finddata("am");
    // With no "am" node, the browse index stays null and toString() leaves it out.
    if (index != null)
    {
      m_browseIndex = (AuthorityIndex) HatWrapper.getPolicies(null).getAuthorityIndexList()
                                       .find(index.getData());
    }

    //----initialize search term
    m_strBrowseTerm = strBrowseTerm;
  }
    
  /**
   * Starts the next request from the last cached entry, at m_nAbsolutePosition + m_nUpperBound.
   * The first-key pair is cleared to -1 so that only the last-key pair describes the start.
   * Returns 0 without sending when forward browsing is not allowed, the entry is not cached, or
   * either key is missing.
   */
  protected int browseForward() throws HatWrapperException
  {
    if (canBrowseForward())
    {
      DataList data = (DataList) cache.get(m_nAbsolutePosition + m_nUpperBound);
      if (data != null)
      {
        SimpleData forwardKey = data.finddata("ak");
        SimpleData forwardEntryKey = data.finddata("al");
        if (forwardKey != null && forwardEntryKey != null)
        {
          BrowseAuthorityPartB browseB = (BrowseAuthorityPartB) m_RequestPartB;
          browseB.setBrowseForward(true);
          browseB.setLastBrowseKey(forwardKey.getLong());
          browseB.setLastBrowseAbsoluteEntryKey(forwardEntryKey.getLong());
          browseB.setFirstBrowseKey(-1L);
          browseB.setFirstBrowseAbsoluteEntryKey(-1L);
          return sendAndReceive();
        }
      }
    }
    return 0;
  }

  /**
   * Mirror of browseForward(). It starts from the lowest cached entry and clears the last-key pair
   * instead.
   */
  protected int browseBackward() throws HatWrapperException
  {
    if (canBrowseBackward())  
    {
      DataList data =  (DataList)cache.get(m_nAbsolutePosition + m_nLowerBound);  
      if (data != null)
      {
         SimpleData backwardKey = data.finddata("ak");
         SimpleData backwardEntryKey = data.finddata("al");
         if (backwardKey != null && backwardEntryKey != null)
         {
           BrowseAuthorityPartB browseB = (BrowseAuthorityPartB) m_RequestPartB;
           browseB.setBrowseForward(false);                           //------set backward
           browseB.setFirstBrowseKey(backwardKey.getLong());          //------first browse key
           browseB.setFirstBrowseAbsoluteEntryKey(backwardEntryKey.getLong());
           browseB.setLastBrowseKey(-1L);                             //------last browse key
           browseB.setLastBrowseAbsoluteEntryKey(-1L);
           return sendAndReceive();
         }
       }
     }
   return 0;
 }


 /**
 * Reads new information into the record cache from the specified data space.
 * 
 * @param dataSpace a data space
 * @return the number of new records actually read into the cache
 */
protected int readDataSpace(DataSpace dataSpace)
  {
    int nCount = 0;
    ListData listData;
    DataList dataList;

    // Each capability can only change from true to false here. Once a reply ends a direction,
    // later replies are not consulted. A missing "ch" or "ci" node counts as false.
    if (m_bCanBrowseForward)               // Update browse capabilities
    {
      SimpleData browsefwd = dataSpace.finddata("ch");
      m_bCanBrowseForward = (browsefwd != null) ? browsefwd.getBoolean() : false;
    }
    if (m_bCanBrowseBackward)
    {
      SimpleData browseback = dataSpace.finddata("ci");
      m_bCanBrowseBackward = (browseback != null) ? browseback.getBoolean() : false;
    }
    
    listData = dataSpace.findlist("LB");               // Find list "LB"
    
    if (listData != null)                               // If it was found,
    {
      nCount = listData.size();                     // Find number of records
      
      // A missing or empty "LB" list returns 0 and leaves the cache unchanged.
      if (nCount <= 0) return 0;                    // Exit now  if no new terms read
      
      // At the forward end, a reply of one term whose "ak" equals the last cached entry is a term
      // already held, so nothing new is read.
      if ( !m_bCanBrowseForward && nCount == 1 )  // Check for duplicate term/key
      {                                             
        DataList newgot = (DataList)listData.get(0);         
        DataList oldgot = (DataList)cache.get(m_nAbsolutePosition + m_nUpperBound);
        if ( newgot !=null && oldgot != null )
        {
          SimpleData newfield = newgot.finddata("ak");
          SimpleData oldfield = oldgot.finddata("ak");
          if (Utils.equals(newfield.getData(), oldfield.getData()))
          {
            return 0;       // Ok, No more terms 
          }
        }
      }

      // At the backward end, the reply can repeat entries that are already cached. The loop finds
      // the first entry whose term and entry key both match the lowest cached entry, and only the
      // entries before it are kept. Example: 5 entries with a match at index 3 give nCount 3. A
      // match at index 0 stores nothing and returns 0.
      int xlower = -1;                              // Algorithm for finding the first new term:
      boolean forward = m_RequestPartB.isBrowseForward();
      if ( !forward && !m_bCanBrowseBackward )                          //  Backwd, not Can-Back, so
      {
        dataList = (DataList)cache.get(m_nAbsolutePosition + m_nLowerBound);       // retrieve first (lowest) term, and key
        SimpleData lwfield   = dataList.finddata("ak");               // from the record cache, and compare
        SimpleData lowerkey  = dataList.finddata("al");               // with each key read as we loop on
        
        if ( lwfield != null && lowerkey != null)   // the records just read from dataspace.  
        {                                           // Need to compare both the major key (term)
              
          for (int x=0; x < nCount && xlower == -1; x++)    // and the minor (cumulative entry) key,
          {                                         // but stop at first duplicate.
            dataList = (DataList)listData.get(x);
            if (dataList != null)
            {
              SimpleData bfield      = dataList.finddata("ak");     // * only the records before x
              SimpleData bkey       = dataList.finddata("al");      //   are stored
              if (bfield != null   && Utils.equals(lwfield.getData(), bfield.getData())
                  && bkey != null  && Utils.equals(lowerkey.getData(), bkey.getData()) )
              {
                xlower = x;
              }
            }
          }
        }
      }

      if (xlower != -1) nCount = xlower;                 // Only read up to lowerkey, if found
      
      for (int n=0; n < nCount; n++)                    // Read from list, put into cache
      {
        dataList = (DataList)listData.get(n);
        if (dataList != null)
        { 
          if (forward)                                      // Append after the upper bound
          {
            // Forward entries are appended in order after the upper bound. With an upper bound of
            // 19 and 3 entries, they go to 20, 21 and 22, offset by m_nAbsolutePosition.
            cache.put(m_nAbsolutePosition + m_nUpperBound + (n+1), dataList);
          }
          else                                              // Insert before the lower bound
          {
            // Backward entries go just below the lower bound, keeping the reply order. With a
            // lower bound of 0 and 3 entries, they go to -3, -2 and -1. The bounds themselves are
            // not moved in this method.
            cache.put(m_nAbsolutePosition + m_nLowerBound + (n-nCount), dataList);
          }
        }
      }
    }
    
   return nCount;
 }

  
  /**
   * Removes the element at the specified position in this result set and shifts
   * any subsequent elements down by one. If the removed element is a controlled
   * term, all other elements with the same "ab" value are removed as well.
   * Returns the element that was removed from the result set, 
   * or <code>null</code> if the position is outside the result set. 
   * 
   * @param nIndex the index of the element to be removed.
   * @return       the element previously at the specified position.
   * @see IRecordSetElement 
   */
  public IRecordSetElement removeAt(int nIndex)
  {
    RecordSetElement el = null;
    int nCurrent;
    
    // A position outside the range from m_nLowerBound to m_nUpperBound returns null and changes
    // nothing.
    if ((nIndex >= m_nLowerBound) && (nIndex <= m_nUpperBound))
    {
      el = new RecordSetElement(this, 
                                (DataList)cache.get(m_nAbsolutePosition + nIndex));
      for (nCurrent = nIndex; nCurrent < m_nUpperBound; nCurrent++)
        cache.put(nCurrent + m_nAbsolutePosition, cache.get(m_nAbsolutePosition + nCurrent + 1));
      
      --m_nUpperBound;
    }
    // Removing an entry whose "XX" is "*" also removes every other entry with the same "ab" value.
    if (el != null && Utils.equals(el.getField("XX"), "*"))
      removeAll("ab", el.getField("ab"));
    
    return el;
 }

 private void removeAll(String sField, String sValue)
 {
   // nIndex advances only when nothing was removed, because the shift moves the next entry into
   // the current slot.
   for (int nIndex=m_nLowerBound; nIndex <= m_nUpperBound; )
   {
     DataList m = (DataList)cache.get(m_nAbsolutePosition + nIndex);
     SimpleData field = m.finddata(sField);
     if ( field != null && Utils.equals(field.getData(), sValue))
     {
       for (int nCurrent = nIndex; nCurrent < m_nUpperBound; nCurrent++)   // shift following entries down
       {
         cache.put(nCurrent + m_nAbsolutePosition, cache.get(m_nAbsolutePosition + nCurrent +1));
       }
       --m_nUpperBound;
     }
     else
     {
       nIndex++;
     }
   }
 }
  
  /**
   * Returns a string representation of this object.
   * 
   * @return a string representation of this object.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(Translation.translate("$<browse>"));
    
    if (m_browseIndex != null)
    {
      sb.append(" ");
      sb.append(m_browseIndex.toString());
    }
    
    if (m_strBrowseTerm != null)
    {
      sb.append(" ");
      sb.append(m_strBrowseTerm);
    }
    
    return sb.toString();
  }

  /**
   * Updates this browse authority result set from the element before nPosition
   * up to position nCount. The cache is cleared and refilled starting from that element.
   * 
   * @param nPosition the first position to update
   * @param nCount    the last position to update
   * @exception InterruptedIOException
   * @exception CommunicationException
   * @exception IndexOutOfBoundsException
   * @exception HatWrapperException
   */
  public void update(int nPosition, int nCount) 
    throws InterruptedIOException, CommunicationException, IndexOutOfBoundsException, HatWrapperException
    {
      // Steps back one position so the refill starts from an element already held. Position 0 is
      // used as it is. If refreshing that element yields nothing, the element at nPosition becomes
      // the anchor instead.
      int nNewPos = (nPosition > 0? nPosition -1 : nPosition);
      IRecordSetElement origElement = null;

      if (update(nNewPos, 1, false) > 0)                    // Refresh the preceding element
      {
        origElement = getElement(nNewPos);
      }
      else
      {
        origElement = getElement(nPosition);
      }
      
      // When no anchor element is found, the cache and bounds are left untouched.
      if (origElement != null)
      {
        // The anchor was fetched before this call because removeAll() empties the cache it came
        // from. The anchor is then stored alone at nNewPos and the refill continues from it.
        // Example: nPosition 5 and nCount 9 put the anchor at 4 and request 5 entries.
        removeAll();
        cache.put(m_nAbsolutePosition + nNewPos, origElement.getData());  
        m_nUpperBound = nNewPos;
        m_nLowerBound = nNewPos;
        update(m_nLowerBound, nCount - nPosition + 1, true);
      }
    }
  
  /**
   * Removes all elements in this result set cache
   */
  public void removeAll()
  {
    cache.clear();
    // Setting the upper bound one below the lower bound leaves the range between them with no
    // positions.
    m_nUpperBound = m_nLowerBound - 1;
    return;
  }
  
  
}//class browseauth
