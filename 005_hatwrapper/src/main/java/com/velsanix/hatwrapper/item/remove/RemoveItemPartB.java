/*
 * Builds the FV request that removes an item copy. addToRequest writes the item identifier's own
 * nodes first, then the copy count as IS and the remove-title flag as NO, then the master override
 * as OM and the remove info's nodes, each only when set. reset restores the defaults: a fresh
 * identifier, one copy, no title removal and no override or remove info. equals and clone cover
 * the superclass state plus these five fields.
 */
package com.velsanix.hatwrapper.item.remove;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemRemoveInfo;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Its access key is FV and its class name is RemoveItemPartB.
 *
 */
public final class RemoveItemPartB extends Transaction
{
  private ItemIdentifier m_ItemIdentifier;
  private short          m_nCopyCount;
  private boolean        m_bRemoveTitle;
  private String          m_masterOverride;
  private ItemRemoveInfo m_RemoveInfo;

  public RemoveItemPartB()
  {
    this(null, "FV");
  }

  public RemoveItemPartB(StackSpace space, String ks)
  {
    super(space, ks, "FV", 3);
  }
  
  public void setItemIdentifier(ItemIdentifier inIdentifer)
  {
    // A null identifier is ignored and the current one is kept, so this setter cannot clear the
    // field.
    if (inIdentifer != null)
      m_ItemIdentifier = inIdentifer;
  }

  public ItemIdentifier getItemIdentifier()
  {
    return m_ItemIdentifier;
  }

  public void setCopyCount(short nCopyCount)
  {
    // Negative counts are ignored and the previous value is kept; for example, after reset,
    // setCopyCount((short) -1) leaves the count at 1.
    if (nCopyCount >= 0)
      m_nCopyCount = nCopyCount;
  }

  public short getCopyCount()
  {
    return m_nCopyCount;
  }

  public void setRemoveTitle(boolean bRemoveTitle)
  {
    m_bRemoveTitle = bRemoveTitle;
  }

  public boolean getRemoveTitle()
  {
    return m_bRemoveTitle;
  }

  public void setMasterOverride(String nMasterOverride)
  {
    m_masterOverride = nMasterOverride;
  }

  public String getMasterOverride()
  {
    return m_masterOverride;
  }

  public void setRemoveInfo(ItemRemoveInfo removeInfo)
  {
    m_RemoveInfo = removeInfo;
  }

  protected void addToRequest(Request request)
  {
    // The identifier must be non-null here, since it is dereferenced without a check.
    m_ItemIdentifier.addToRequest(request);

    request.addNode("IS", m_nCopyCount);
    request.addNode("NO", m_bRemoveTitle);
    
    if (m_masterOverride != null)
      request.addNode("OM", m_masterOverride);

    if (m_RemoveInfo != null)
      m_RemoveInfo.addToRequest(request);
      
  }

  public void reset()
  {
    m_ItemIdentifier = new ItemIdentifier();
    m_nCopyCount = 1;
    m_bRemoveTitle = false;
    m_masterOverride = null;
    m_RemoveInfo = null;
  }

  public boolean equals(Object otherObj)
  {
    boolean retval = false;

    // Because the class is final, this check accepts only RemoveItemPartB instances; null returns
    // false.
    if (otherObj != null && otherObj.getClass() == getClass())
    {
      RemoveItemPartB other = (RemoveItemPartB) otherObj;
      retval = super.equals(otherObj) && 
               m_ItemIdentifier.equals(other.m_ItemIdentifier) && 
               m_nCopyCount == other.m_nCopyCount && 
               m_bRemoveTitle == other.m_bRemoveTitle &&
               (m_masterOverride == null ? other.m_masterOverride == null
                                         : m_masterOverride.equals(other.m_masterOverride)) &&
               (m_RemoveInfo == null ? other.m_RemoveInfo == null
                                     : m_RemoveInfo.equals(other.m_RemoveInfo));
    }

    return retval;
  }

  public Object clone()
  {
    RemoveItemPartB cloned = (RemoveItemPartB)super.clone();
    
    // The identifier is cloned so the copy can change it independently, but the same
    // ItemRemoveInfo reference is passed on, so both objects share it.
    cloned.setItemIdentifier((ItemIdentifier)m_ItemIdentifier.clone());
    cloned.setCopyCount(m_nCopyCount);
    cloned.setRemoveTitle(m_bRemoveTitle);
    cloned.setMasterOverride(m_masterOverride);
    cloned.setRemoveInfo(m_RemoveInfo);

    return cloned;
  }
}
