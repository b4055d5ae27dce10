/*
 * Tracks edits to an item's call number and library against the values loaded from a DataSpace,
 * and sends only what changed. The old CallNumber is a snapshot, the new one is the editable clone
 * handed out by getCallNumber, and the library lives in a BasicDataModel. Callers must call
 * updateModified after editing, because save acts on the cached flag. save then sends changed call
 * number fields through EditItemPartB and a changed library through EditItemLibrary, taking a new
 * snapshot after each.
 */
package com.velsanix.hatwrapper.adapters;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.item.CallNumber;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.edit.EditItemLibrary;
import com.velsanix.hatwrapper.item.edit.EditItemPartB;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.util.Utils;

public final class CallNumberDataModel{

  private CallNumber m_CallNumberOld;
  private CallNumber m_CallNumberNew;
  private BasicDataModel m_Library;
  private boolean m_bModified;
  private boolean m_isEditable;

  public CallNumberDataModel(DataSpace originalDataSpace) {
    initialize(originalDataSpace);
  }
  
  private void initialize(DataSpace originalDataSpace) {
    m_CallNumberOld = new CallNumber(originalDataSpace);
    // The two CallNumber objects start equal, so nothing counts as modified until the clone is
    // edited.
    m_CallNumberNew = (CallNumber) m_CallNumberOld.clone();
    
    SimpleData simpleData = originalDataSpace.finddata("ne");
    String val = "";
    if (simpleData != null)
      val = simpleData.getData();
    m_Library = new BasicDataModel(val);
    
    // Editability is the inverse of the Jk boolean and defaults to true when the field is absent.
    simpleData = originalDataSpace.finddata("Jk");
    if (simpleData != null)
      m_isEditable = (!simpleData.getBoolean());
    else
      m_isEditable = true;
      
    m_bModified = false;
  }

  public void addToRequest(Request request) {
    m_CallNumberNew.addToRequest(request);
  }

  public CallNumber getCallNumber() {
    return m_CallNumberNew;
  }

  public void setLibrary(String newLibrary) {
    m_Library.setValue(newLibrary);
  }

  public BasicDataModel getLibrary() {
    return m_Library;
  }
  
  public boolean getIsEditable(){
    return m_isEditable;
  }
  
  public void updateModified() {
    // Set when the call number objects differ or the library changed; the flag clears only when
    // both are unchanged.
    m_bModified = !(Utils.equals(m_CallNumberOld, m_CallNumberNew) && (!m_Library.isModified()));
  }

  /**
  * Get a CallNumber holding only the fields that changed.
  */
  public CallNumber getCallNumberToUpdate() {
    // Fields that match the snapshot keep the values a fresh CallNumber has, so the request
    // carries only changed values.
    CallNumber callNumberToUpdate = new CallNumber();
    if (!Utils.equals(m_CallNumberOld.getNewCallNumber(), m_CallNumberNew.getNewCallNumber())) {
      callNumberToUpdate.setNewCallNumber(m_CallNumberNew.getNewCallNumber());
    }
    if (!Utils.equals(m_CallNumberOld.getCallNumberClassification(), m_CallNumberNew.getCallNumberClassification())) {
      callNumberToUpdate.setCallNumberClassification(m_CallNumberNew.getCallNumberClassification());
    }
    if (!Utils.equals(m_CallNumberOld.getCallNumberShelvingKey(), m_CallNumberNew.getCallNumberShelvingKey())) {
      callNumberToUpdate.setCallNumberShelvingKey(m_CallNumberNew.getCallNumberShelvingKey());
    }
    if (!Utils.equals(m_CallNumberOld.getCallNumberShadow(), m_CallNumberNew.getCallNumberShadow())) {
      callNumberToUpdate.setCallNumberShadow(m_CallNumberNew.getCallNumberShadow());
    }
    return callNumberToUpdate;
  }

  public boolean isLibraryModified() {
    return m_Library.isModified();
  }
  
  public boolean isCallNumberModified() {
    return !Utils.equals(m_CallNumberOld.getNewCallNumber(), m_CallNumberNew.getNewCallNumber());
  }
  public boolean isShadowModified() {
    return (m_CallNumberOld.getCallNumberShadow() != m_CallNumberNew.getCallNumberShadow());
  }
  
  public boolean isModified() {
    return m_bModified;
  }

  public void updateDataToNew() {
    m_CallNumberOld = (CallNumber) m_CallNumberNew.clone();
  }
  
  public boolean save(ItemIdentifier itemIdentifier) throws HatWrapperException {
    boolean bShelfBrowseResetRequired = false; // will be set to true if the shelf browse list needs to be reloaded
    if (isModified()) {
      // Only a call number or shadow change forces a reload of the shelf browse list; a change
      // limited to classification or shelving key does not.
      bShelfBrowseResetRequired = isCallNumberModified() || isShadowModified();

      EditItemPartB editItemPartB = new EditItemPartB();
      editItemPartB.setItemIdentifier(itemIdentifier);
      editItemPartB.setCallNumber(getCallNumberToUpdate());
  
      DataSpace dSpace = editItemPartB.sendAndReceive();
      // The response may carry a new item ID or call number. Copying them into the caller's
      // identifier first means the library request below addresses the item as it now stands.
      updateItemIdentifier(itemIdentifier, dSpace);
      
      m_CallNumberOld = (CallNumber) m_CallNumberNew.clone();
      updateModified();
    }

    // Runs even when the call number part was unmodified, so a library-only edit is saved and also
    // forces the reload.
    if (this.modifyLibrary(itemIdentifier)) {
      if (!bShelfBrowseResetRequired)
        bShelfBrowseResetRequired = true;
    }
    return bShelfBrowseResetRequired;
  }

  public boolean modifyLibrary(ItemIdentifier itemIdentifier) throws HatWrapperException {
    boolean bLibraryModified = false;
    // --------Library -----------
    if (isLibraryModified()) {
      CallNumber callNumber = getCallNumber();
      EditItemLibrary eil = new EditItemLibrary();
      eil.setItemIdentifier(itemIdentifier);
      eil.setCallNumberLibrary(getLibrary().getValue());
      DataSpace dSpace = eil.sendAndReceive();
      updateItemIdentifier(itemIdentifier, dSpace);
      
      m_Library.updateToNewData();
      updateModified();
      bLibraryModified = true;
    }
    return bLibraryModified;
  }

  /**
   * Changes the caller's identifier in place and copies only non-empty values, so a response that
   * lacks a field keeps the old value.
   */
  private void updateItemIdentifier(ItemIdentifier itemID, DataSpace dataSpace) {
    ItemIdentifier tempItemID = new ItemIdentifier(dataSpace);
 
    String rx = tempItemID.getItemID();
    if ((rx != null) && (rx.length() > 0)) {
      itemID.setItemID(rx);
    }
    rx = tempItemID.getCallNumber();
    if ((rx != null) && (rx.length() > 0)) {
      itemID.setCallNumber(rx);
    }
  }
  

  /**
   * Drops unsaved edits by cloning the snapshot again. Any reference obtained from an earlier
   * getCallNumber call still points at the discarded object.
   */
  public void reset() {
    m_CallNumberNew = (CallNumber)m_CallNumberOld.clone();
    m_Library.reset();
    m_bModified = false;
  }

}
