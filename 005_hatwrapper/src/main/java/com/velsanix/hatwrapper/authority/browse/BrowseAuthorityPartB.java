/*
 * Holds the state for the follow-up request of an authority browse: the direction, the first and
 * last browse keys with their absolute entry keys, and a process index. initialize fills these
 * from a DataSpace, and addToRequest writes them after the shared index, flag and hit-count nodes
 * from BrowseAuthority. reset uses -1 as the "no key" marker. addToRequest sends only the key pair
 * for the current direction and skips negative keys, so a reset object sends no keys at all.
 */
package com.velsanix.hatwrapper.authority.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * A Part B transaction for an authority browse operation.<p>
 *
 * @see BrowseAuthority
 * @see BrowseAuthorityPartA
 * @see BrowseResultSet
 */
public final class BrowseAuthorityPartB extends BrowseAuthority implements BrowsePartB
{

  /**
   * Read by addToRequest to choose which key pair to send; reset sets it to true (forward).
   */
  private boolean m_bBrowseForward;    
  /**
   * All four keys use -1 after reset to mean unset, and any negative value keeps its node out of
   * the request.
   */
  private long m_lFirstBrowseKey;
  private long m_lFirstBrowseAbsoluteEntryKey;
  private long m_lLastBrowseKey;
  private long m_lLastBrowseAbsoluteEntryKey;
  private String m_strProcessIndex;

  public BrowseAuthorityPartB()
  {
    // Defaults to request name "Ym" with no buffered StackSpace.
    this(null, "Ym");
  }

  /**
   * Constructs a BrowseAuthorityPartB transaction.
   */
  public BrowseAuthorityPartB(StackSpace bufferedStack, String strRequestName)
  {
    super(bufferedStack, strRequestName);
  }

  /**
   * Initializes this object's data members from the given DataSpace object.
   */
  public void initialize(DataSpace ds)
  {
    // Base fields (index, flags, hit counts) load first; the keys below only overwrite what the
    // DataSpace actually contains.
    super.initialize(ds);

    SimpleData data = ds.finddata("DA");
    if (data != null)
    {
      setBrowseForward(data.getBoolean());
    }

    data = ds.finddata("ck");
    // An empty value is skipped rather than parsed, so the key keeps its current value (for
    // example -1 after reset) and stays out of the request.
    if ((data != null) && (data.getData().length() > 0))
    {
      setLastBrowseKey(data.getLong());
    }

    data = ds.finddata("cm");
    if ((data != null) && (data.getData().length() > 0))
    {
      setLastBrowseAbsoluteEntryKey(data.getLong());;
    }

    data = ds.finddata("cj");
    if ((data != null) && (data.getData().length() > 0))
    {
      setFirstBrowseKey(data.getLong());
    }

    data = ds.finddata("cl");
    if ((data != null) && (data.getData().length() > 0))
    {
      setFirstBrowseAbsoluteEntryKey(data.getLong());;
    }

    data = ds.finddata("fG");
    // Unlike the keys, an empty process index is stored as given, and addToRequest sends it
    // because it is not null.
    if (data != null)
    {
      setProcessIndex(data.getData());
    }
    
  }

  /**
   * Sets the browse direction (forward or backward) for this request.
   * If "true", browsing is set to forward, else it is set to backward.
   * 
   * @param bBrowseForward  the browse direction for this request.
   */
  public void setBrowseForward(boolean bBrowseForward)
  {
    m_bBrowseForward = bBrowseForward;
  }

  /**
   * Returns <code>true</code> if the browse direction is forward, <code>false</code> otherwise 
   * 
   * @return <code>true</code> if the browse direction is forward, <code>false</code> otherwise 
   */
  public boolean isBrowseForward()
  {
    return m_bBrowseForward;
  }

  public void setLastBrowseKey(long lLastBrowseKey)
  {
    m_lLastBrowseKey = lLastBrowseKey;
  }

  public long getLastBrowseKey()
  {
    return m_lLastBrowseKey;
  }

  public void setLastBrowseAbsoluteEntryKey(long lLastBrowseAbsoluteEntryKey)
  {
    m_lLastBrowseAbsoluteEntryKey = lLastBrowseAbsoluteEntryKey;
  }

  public long getLastBrowseAbsoluteEntryKey()
  {
    return m_lLastBrowseAbsoluteEntryKey;
  }

  public void setFirstBrowseKey(long lFirstBrowseKey)
  {
    m_lFirstBrowseKey = lFirstBrowseKey;
  }

  public long getFirstBrowseKey()
  {
    return m_lFirstBrowseKey;
  }

  public void setFirstBrowseAbsoluteEntryKey(long lFirstBrowseAbsoluteEntryKey)
  {
    m_lFirstBrowseAbsoluteEntryKey = lFirstBrowseAbsoluteEntryKey;
  }

  public long getFirstBrowseAbsoluteEntryKey()
  {
    return m_lFirstBrowseAbsoluteEntryKey;
  }

  public void setProcessIndex(String strProcessIndex)
  {
    m_strProcessIndex = strProcessIndex;
  }

  public String getProcessIndex()
  {
    return m_strProcessIndex;
  }

  protected void addToRequest(Request request)
  {
    super.addToRequest(request);

    // The direction node is always sent, as "F" when forward and "B" when backward.
    request.addNode("DA", (m_bBrowseForward ? "F" : "B")); // Browse Forward/Backward

    // Forward paging continues from the last entry, using ck and cm. Backward paging continues
    // from the first entry, using cj and cl. For example, going forward with last key 42 and last
    // entry key -1 sends ck=42 and no cm.
    if (m_bBrowseForward)
    {
      if (m_lLastBrowseKey >= 0L)
      {
        request.addNode("ck", m_lLastBrowseKey);
      }

      if (m_lLastBrowseAbsoluteEntryKey >= 0L)
      {
        request.addNode("cm", m_lLastBrowseAbsoluteEntryKey);
      }
    }
    else
    {
      if (m_lFirstBrowseKey >= 0L)
      {
        request.addNode("cj", m_lFirstBrowseKey);
      }

      if (m_lFirstBrowseAbsoluteEntryKey >= 0L)
      {
        request.addNode("cl", m_lFirstBrowseAbsoluteEntryKey);
      }
    }

    if (m_strProcessIndex != null)
    {
      request.addNode("fG", m_strProcessIndex);
    }
  }

  /**
   * Resets the above data members to their default values.<p> 
   * Calls <code>BrowseAuthority.reset()</code>.
   */
  public void reset()
  {
    // super.reset runs first so the base defaults (20 hits to display, overlap 0) are set before
    // the fields below.
    super.reset();

    m_bBrowseForward = true;    
    m_lFirstBrowseKey = -1L;
    m_lFirstBrowseAbsoluteEntryKey = -1L;
    m_lLastBrowseKey = -1L;
    m_lLastBrowseAbsoluteEntryKey = -1L;
    m_strProcessIndex = null;
  }

  public boolean equals(Object o)
  {
    // The exact class check keeps the cast below from failing and stops a BrowseAuthorityPartA
    // from ever equalling this object.
    if ((o == null) || (o.getClass() != this.getClass())) return false;
    
    BrowseAuthorityPartB second = (BrowseAuthorityPartB) o;
    // super.equals covers the shared BrowseAuthority fields; the key fields are compared as
    // primitives and the process index through Utils.equals.
    return  (super.equals(o)                                     &&
             m_bBrowseForward == second.m_bBrowseForward         &&
             m_lFirstBrowseKey == second.m_lFirstBrowseKey       &&
             m_lFirstBrowseAbsoluteEntryKey == 
             second.m_lFirstBrowseAbsoluteEntryKey               &&
             m_lLastBrowseKey == second.m_lLastBrowseKey         &&
             m_lLastBrowseAbsoluteEntryKey == 
             second.m_lLastBrowseAbsoluteEntryKey                &&
             Utils.equals(m_strProcessIndex, second.m_strProcessIndex)
    );
  }
  
  public Object clone()
  {
    // Fields are copied onto the clone through the setters; the process index String reference is
    // shared, not duplicated.
    BrowseAuthorityPartB obj = (BrowseAuthorityPartB) super.clone();
    obj.setBrowseForward(m_bBrowseForward);
    obj.setFirstBrowseKey(m_lFirstBrowseKey);
    obj.setFirstBrowseAbsoluteEntryKey(m_lFirstBrowseAbsoluteEntryKey);
    obj.setLastBrowseKey(m_lLastBrowseKey);
    obj.setLastBrowseAbsoluteEntryKey(m_lLastBrowseAbsoluteEntryKey);
    obj.setProcessIndex(m_strProcessIndex);
    return obj;
  }
  
}
