/*
 * Reloads a VerifyField's item list whenever the field fires an action or gains focus; mouse
 * events and focus loss do nothing.
 */
package com.velsanix.platform.graphics;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class VerifyListener implements
  ActionListener, 
  MouseListener,
  FocusListener {
  
  private VerifyField field;
  
  public VerifyListener(VerifyField field) {
    this.field=field;
  }
  
  private void internalAction() {
    // Skips the reload only when the list is cached and already populated.
    if (!field.isVerifyListCached() || !field.isPopulated()) {
      // Saves the current text so it can be put back after addItems.
      String fetch=field.fetch();

      field.addItems();
      field.setText(fetch);
      
      // An uncached list is flushed right after use, so the next event reloads it.
      if (!field.isVerifyListCached()) {
        field.flushCache();
      }
    }    
  }
  
  public void actionPerformed(ActionEvent event) {
    internalAction();
  }
  
  public void mouseClicked(MouseEvent event) { }
  
  public void mousePressed(MouseEvent event) { }
  
  public void mouseReleased(MouseEvent event) { }
  
  public void mouseEntered(MouseEvent event) { }
  
  public void mouseExited(MouseEvent event) { }
  
  public void focusGained(FocusEvent event) {  
    internalAction();  
  }
  
  public void focusLost(FocusEvent event) {

  }
  
}
