/*
 * Prepares an EditItemPartB transaction for collection exchange title data. The constructor reads
 * the item identifier and bibliographic info from the given DataSpace, callers edit that info
 * through getBibInfo, and sendModificationsToServer submits it.
 */
package com.velsanix.hatwrapper.adapters;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.edit.EditItemPartB;
import com.velsanix.hatwrapper.item.edit.EditItemPartB.CollectionExchangeBibInfo;
import com.velsanix.platform.dataspace.DataSpace;

public final class CollectionExchangeTitleInfoAdapter extends DataSpaceAdapter {
  private EditItemPartB m_transactionEditItemPartB = null;
  private ItemIdentifier m_itemIdentifier = null;
  private String m_dateCreated;
  

  public CollectionExchangeTitleInfoAdapter(DataSpace originalDataSpace) {
    super(originalDataSpace);
    m_itemIdentifier = new ItemIdentifier(originalDataSpace);
    m_transactionEditItemPartB = new EditItemPartB();
    m_transactionEditItemPartB.setItemIdentifier(m_itemIdentifier);
    m_transactionEditItemPartB.setCEBibInfo(new CollectionExchangeBibInfo(originalDataSpace));
    
    // Read once here; empty when the Il field is absent.
    m_dateCreated = getStringSafe("Il");
  }
  

  /**
   * Keeps the transaction pointed at the same identifier as this adapter.
   */
  public void setItemIdentifier(ItemIdentifier itemIdentifier) {
    m_itemIdentifier = itemIdentifier;
    m_transactionEditItemPartB.setItemIdentifier(m_itemIdentifier);
  };

  public EditItemPartB getTransaction() {
    return m_transactionEditItemPartB;
  }
  
  public CollectionExchangeBibInfo getBibInfo() {
    return getTransaction().getCEBibInfo();
  }
  
  /**
   * Never throws HatWrapperException. A failure becomes its error code and message joined by a
   * space, and a success yields the server's MA message or an empty string.
   */
  public String sendModificationsToServer() {
    String message = "";
    DataSpace ds = null;
    try {
      ds = m_transactionEditItemPartB.sendAndReceive();
      message = getMessageFromDataSpace(ds);
    } catch (HatWrapperException e) {
       message = e.getErrorCode() + " " + e.getMessage();
    }
    return message;
  }
 
  public String getDateCreated(){
    return m_dateCreated;
  }
}
