package com.velsanix.hatwrapper.authority.browse;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * 
 * Abstract base class supporting a multi-transaction package for browsing authority terms.<p>
 * 
 * This class provides support for the parts of the authority browse transaction
 * package which are common to both parts A and B of the HAT authority browse
 * operation.<p>
 * 
 * @see BrowseResultSet
 * @see BrowseAuthorityPartA
 * @see BrowseAuthorityPartB
 */
public abstract class BrowseAuthority extends Transaction
{

  /**
   * Settings shared by parts A and B. Each is sent to the server only when it holds a usable
   * value, as decided in addToRequest().
   */
  private String m_strIndex;
  private Flag m_DislpayOnlyAuthorizedTermFlags;
  private short m_nNumberOfHitsToDisplay;
  private short m_nNumberOfHitsToOverlap;

  /**
   * Constructs a browse authority transaction.<p>
   * 
   * @param strRequestName request name of this transaction.
   */
  public BrowseAuthority(String strRequestName)
  {
    this(null, strRequestName);
  }

  /**
   * Constructs a browse authority transaction.<p>
   * 
   * @param bufferedStack an optional StackSpace for this transaction.
   * @param strRequestName request name of this transaction.
   */
  public BrowseAuthority(StackSpace bufferedStack, String strRequestName)
  {
    super(bufferedStack, strRequestName, null, 1);
  }


  /**
   * Initializes this object's data members from the given DataSpace object.
   */
  public void initialize(DataSpace ds)
  {
    // The base class is initialized first. Each setting below is replaced only when its node is
    // present, so an absent node keeps the current value.
    super.initialize(ds);

    SimpleData data = ds.finddata("am");
    if (data != null)
    {
      setIndex(data.getData());
    }

    data = ds.finddata("at");
    if (data != null)
    {
      setDislpayOnlyAuthorizedTermFlags(Flag.get(data.getData()));
    }

    data = ds.finddata("av");
    if (data != null)
    {
      setNumberOfHitsToDisplay(data.getShort());
    }

    data = ds.finddata("aw");
    if (data != null)
    {
      setNumberOfHitsToOverlap(data.getShort());;
    }

  }

  /**
   * Sets the authority search index for this request.
   * 
   * @param strIndex     the authority search index for this request.
   * @see Policies.AuthorityIndexList
   */
  public void setIndex(String strIndex)
  {
    m_strIndex = strIndex;
  }

  /**
   * Returns the authority search index for this request.
   * 
   * @return the authority search index for this request.
   * @see Policies.AuthorityIndexList
   */
  public String getIndex()
  {
    return m_strIndex;
  }

  /**
   * Sets the "Dislpay Only Authorized Terms" flags for this request.
   * 
   * @param DislpayOnlyAuthorizedTermFlags the "Dislpay Only Authorized Terms" flags for this request.
   * @see Flag
   */
  public void setDislpayOnlyAuthorizedTermFlags(Flag DislpayOnlyAuthorizedTermFlags)
  {
    m_DislpayOnlyAuthorizedTermFlags = DislpayOnlyAuthorizedTermFlags;
  }

  /**
   * Returns the "Dislpay Only Authorized Terms" flags for this request.
   * 
   * @return the "Dislpay Only Authorized Terms" flags for this request.
   * @see Flag
   */
  public Flag getDislpayOnlyAuthorizedTermFlags()
  {
    return m_DislpayOnlyAuthorizedTermFlags;
  }

  /**
   * Sets the number of search results to display for this request.
   * 
   * @param nNumberOfHitsToDisplay  the number of search results to display for this request. 
   */
  public void setNumberOfHitsToDisplay(short nNumberOfHitsToDisplay)
  {
    m_nNumberOfHitsToDisplay = nNumberOfHitsToDisplay;
  }

  /**
   * Returns the number of search results to display for this request.
   * 
   * @return the number of search results to display for this request.
   */
  public short getNumberOfHitsToDisplay()
  {
    return m_nNumberOfHitsToDisplay;
  }

  /**
   * Sets the number of display results to overlap for this request.
   * 
   * @param nNumberOfHitsToOverlap  the number of display results to overlap for this request. 
   */
  public void setNumberOfHitsToOverlap(short nNumberOfHitsToOverlap)
  {
    m_nNumberOfHitsToOverlap = nNumberOfHitsToOverlap;
  }

  /**
   * Returns the number of display results to overlap for this request.
   * 
   * @return the number of display results to overlap for this request.
   */
  public short getNumberOfHitsToOverlap()
  {
    return m_nNumberOfHitsToOverlap;
  }

  /**
   * Adds the shared nodes to the outgoing request. Subclasses call this first and then append
   * their own nodes after these.
   */
  protected void addToRequest(Request request)
  {
    if (m_strIndex != null)
    {
      request.addNode("am", m_strIndex);
    }

    // Unlike the other settings, the flags node is always added, even when no flags have been set.
    request.addNode("at", m_DislpayOnlyAuthorizedTermFlags);

    // A display count of zero or less is left out of the request. The default set by reset() is
    // 20.
    if (m_nNumberOfHitsToDisplay > 0)
    {
      request.addNode("av", m_nNumberOfHitsToDisplay);
    }

    // Unlike the display count, an overlap of zero is still sent. Only a negative overlap is left
    // out.
    if (m_nNumberOfHitsToOverlap >= 0)
    {
      request.addNode("aw", m_nNumberOfHitsToOverlap);
    }

    // This node is always sent with the value "N". No setting controls it.
    request.addNode("ay", "N");
  }

  /**
   * Resets the above data members to their default values.
   */
  public void reset()
  {
    m_strIndex = null;
    m_DislpayOnlyAuthorizedTermFlags = null;
    m_nNumberOfHitsToDisplay = 20;
    m_nNumberOfHitsToOverlap = 0;
  }

  public boolean equals(Object o)
  {
    // The classes must match exactly, so a part A never equals a part B, even when all the shared
    // settings agree.
    if ((o == null) || (o.getClass() != this.getClass())) return false;
    
    BrowseAuthority second = (BrowseAuthority) o;
    return  (super.equals(o)                                 &&
             Utils.equals(m_strIndex, second.m_strIndex)     &&
             m_DislpayOnlyAuthorizedTermFlags == second.m_DislpayOnlyAuthorizedTermFlags &&
             m_nNumberOfHitsToDisplay == second.m_nNumberOfHitsToDisplay &&
             m_nNumberOfHitsToOverlap == second.m_nNumberOfHitsToOverlap
    );
  }

  public Object clone()
  {
    // super.clone() must run first. The setters then copy each setting onto the new object. The
    // index string and the Flag object are shared with the original, not duplicated.
    BrowseAuthority obj = (BrowseAuthority) super.clone();
    obj.setIndex(m_strIndex);;
    obj.setDislpayOnlyAuthorizedTermFlags(m_DislpayOnlyAuthorizedTermFlags);
    obj.setNumberOfHitsToDisplay(m_nNumberOfHitsToDisplay);
    obj.setNumberOfHitsToOverlap(m_nNumberOfHitsToOverlap);
    return obj;
  }
  
}
