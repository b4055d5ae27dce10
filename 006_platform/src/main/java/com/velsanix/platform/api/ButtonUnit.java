package com.velsanix.platform.api;

import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.ScreenButton;

import java.awt.Color;
import java.awt.event.ActionListener;

/**
 A button is a graphical unit that can be selected to perform an action.
 <p><strong>Example</strong>: To create a button for &quot;Help&quot;:
 <pre>
 ButtonUnit btnHelp = new ButtonUnit(1, "Help");
 btnHelp.setBalloonHelp("Press for instructions.");
 btnHelp.setDisableIf(.. parameters object based on conditions..);
 btnHelp.addActionListener(this);
 btnHelp.setActionCommand("HELP");
 </pre>
 */
public class ButtonUnit extends GraphicsUnit {

  /**
   A button is a GUI presented to the user that triggers some action when the user
   "presses" it with the mouse.
   <p>Origin: new() <strong>Reentrance</strong>: may be reentrant
   @param displayType the display type passed to the underlying ScreenButton.
   @param txtLabel the value to appear on the button.
   */
  public ButtonUnit (int displayType, String txtLabel) {
    // The ScreenButton created here is the component every other method casts back to, so anything
    // later passed to setComponent must also be a ScreenButton or those casts throw
    // ClassCastException.
    ScreenButton b = new ScreenButton(displayType, txtLabel);
    setComponent(b);
  }

  /**
   Set the display type of the underlying ScreenButton.
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param displayType the display type passed to the underlying ScreenButton.
   */
  @Override
  public void setDisplayType (int displayType) {
    // The display type given here stays in force only until the next setEnabled call, which
    // overwrites it.
    ScreenButton b = (ScreenButton)this.getComponent();
    b.setDisplayType(displayType);
  }

  /**
   Specify an action command associated with calls to ActionListeners registered for this button.
   <p><strong>Reentrance</strong>: may be invoked any time.
   <p><strong>Side effects</strong>: calls setActionCommand()
   @param actionCmd Arbitrary string describing this button action, such as "PRINT".
   */
  public void setActionCommand (String actionCmd) {
    // The command is stored on the ScreenButton, not on this unit, so it travels with the
    // component.
    ScreenButton b = (ScreenButton)this.getComponent();
    b.setActionCommand(actionCmd);
  }

  /**
   Register an ActionListener object to receive action events from this button when the user
   presses it.
   <p><strong>Reentrance</strong>: may be invoked any time.
   <p><strong>Side effects</strong>: calls addActionListener()
   @param actionListener an object implementing the ActionListener interface.
   */
  public void addActionListener (ActionListener actionListener) {
    ScreenButton b = (ScreenButton)this.getComponent();
    b.addActionListener(actionListener);
  }

  /**
   Specify the circumstances in which this button is disabled.
   <p><strong>Reentrance</strong>: may be invoked any time.
   <p><strong>Side effects</strong>: calls disableIf()
   @param disableIf describes the conditions for disabling this button.
   */
  public void setDisableIf (DisableComparator disableIf) {
    ScreenButton b = (ScreenButton)this.getComponent();
    b.disableIf(disableIf);
  }

  /**
   Use balloonHelp to set the content of a description that pops up when the user holds
   the mouse pointer over the button.
   <p><strong>Reentrance</strong>: may be invoked any time.
   <p><strong>Side effects</strong>: calls setBalloonHelp()
   @param balloonHelp A brief explanation of the button's behavior.
   */
  public void setBalloonHelp (String balloonHelp)  {
    ScreenButton b = (ScreenButton)this.getComponent();
    b.setBalloonHelp(balloonHelp);
  }

  /**
   Invoke setEnabled to make the button active or inactive (not clickable).
   <p><strong>Reentrance</strong>: may be invoked any time.
   <p><strong>Side effects</strong>: sets the display type to 1 when enabled and 2 when disabled.
   @param enabled For true, enables this button; false, disables it.
   */
  public void setEnabled (boolean enabled) {
    // Enabling also resets the display type to 1, and disabling sets it to 2. To use a different
    // type, call setDisplayType after setEnabled, not before.
    ScreenButton b = (ScreenButton)this.getComponent();
    b.setEnabled(enabled);
    if (enabled)
      b.setDisplayType(1);
    else
      b.setDisplayType(2);

  }

  /**
   hideBorder removes the border of a button.
   <p><strong>Reentrance</strong>: may be invoked any time.
   <p><strong>Side effects</strong>: calls hideBorder()
   */
  public void hideBorder() {
    ScreenButton b = (ScreenButton)getComponent();
    b.hideBorder();
  }

  /**
   Sets the background color of the button.
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param color the desired background color.
   */
  public void setBackground (Color color) {
    ScreenButton b = (ScreenButton)this.getComponent();
    b.setBackground(color);
  }

  /**
   Make this ButtonUnit the same size as one you've already created.
   <p><strong>Reentrance</strong>: may be invoked any time.
   <p><strong>Side effects</strong>: modifies the size of this button.
   @param buttonUnitA the ButtonUnit whose size we want to match.
   */
  public void setSizeSameAs (ButtonUnit buttonUnitA) {
    // The other unit's component is cast to ScreenButton and passed on as it is. Only this unit's
    // own component is checked for null.
    ScreenButton b = (ScreenButton)buttonUnitA.getComponent();
    ScreenButton bThis = (ScreenButton)this.getComponent();
    // With no component installed, the call does nothing.
    if (bThis != null)
      bThis.setSizeSameAs(b);
  }

  /**
   Makes this ButtonUnit the same size as a specified ImageButtonUnit.
   <p><strong>Reentrance</strong>: may be invoked any time.
   <p><strong>Side effects</strong>: modifies the size of this button.
   @param imageButtonUnitA the ImageButtonUnit's whose size we want to match.
   */
  public void setSizeSameAs (ImageButtonUnit imageButtonUnitA) {
    // An ImageButtonUnit can be matched only if its component is a ScreenButton; any other
    // component type fails the cast here.
    ScreenButton b = (ScreenButton)imageButtonUnitA.getComponent();
    ScreenButton bThis = (ScreenButton)this.getComponent();
    if (bThis != null)
      bThis.setSizeSameAs(b);
  }


  /**
   Instead of the user clicking with the mouse to press this button, you can make the button
   execute designated operations with this method.
   <p><strong>Reentrance</strong>: may be invoked any time.
   <p><strong>Side effects</strong>: calls doClick() on the underlying ScreenButton.
   */
  public void doClick() {
    // This goes through the same ScreenButton that holds the listeners and action command set
    // above.
    ScreenButton b = (ScreenButton)this.getComponent();
    b.doClick();
  }

} /* end button unit */
