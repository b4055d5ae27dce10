/*
 * Records the input component that last gained focus: a VerifyField itself, or the WriteField or
 * VarlenField that contains the focused JTextField or JTextArea. Other sources are printed to
 * standard output. focusLost clears nothing, so getComponent returns the last match until a new
 * one gains focus.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.wizard.StateObject;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;
import javax.swing.JTextField;

public class VedEntryListener implements FocusListener
{
 private Component component=null;
 private StateObject state;

 public VedEntryListener(StateObject in_State)
 {
  state=in_State;
 }


 public void focusGained(FocusEvent in_Event)
 {
  Component tobj = (Component)in_Event.getSource();
  if(tobj instanceof VerifyField)
   component = (Component)in_Event.getSource();
  else if(tobj instanceof JTextField)
  {
   // Inner fields are resolved to their parent so that callers receive the wrapping component
   // rather than the bare text widget.
   if(tobj.getParent() instanceof WriteField)
    component = (Component)tobj.getParent();
  }
  else if(tobj instanceof JTextArea)
  {
   if(tobj.getParent() instanceof VarlenField)
    component = (Component)tobj.getParent();
  }
  else
  System.out.println("Do I need to support "+tobj.getClass());
 }


 public void focusLost(FocusEvent in_Event)
 {
 }


 public Component getComponent()
 {
  return component;
 }

}
