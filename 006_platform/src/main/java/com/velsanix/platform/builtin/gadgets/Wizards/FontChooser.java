/*
 * Lets the user pick a font offline. The chosen Font starts as the one passed in and is given,
 * together with this gadget, to FontChooserScreen. updateFont replaces it, and getSelectedFont
 * returns the last value set. Button 10003 stores gadget data and then closes, while 10008 only
 * closes.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.FontChooserScreen;
import com.velsanix.platform.wizard.ActionObject;

import java.awt.Font;

/**
 * Gadget for choosing a font.
 */

public class FontChooser extends BasicGadget {

  private FontChooserScreen screen;

  /**
   * Null until a font is passed to the constructor or to updateFont, so getSelectedFont can return
   * null.
   */
  private Font currentFont = null;

  public FontChooser() {
    runOffLineMode(true);
  }

  public FontChooser(Font font) {
    this();
    currentFont = font;
  }



  public void updateFont(Font newFont) {
    currentFont = newFont;
  }

  public Font getSelectedFont() {
    return currentFont;
  }


  protected GadgetStateObject gadgetStart() {
    setWizardTitle("$<font_chooser:c>");
    return new Start();
  }

  class Start extends GadgetStateObject {
    public Start() {}


    protected void gadgetStartState() {
      // The screen receives the gadget itself along with the current font as its starting choice.
      FontChooser.this.screen = new FontChooserScreen(FontChooser.this.currentFont, FontChooser.this);
      drawScreen(FontChooser.this.screen, true);
    }


    public void gadgetHandleUserAction(ActionObject action) {


      switch (getActionType(action)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON: // next-step button
        switch (getNextStepActionId(action)) {
        case 10003:
          setGadgetData();
          // falls through: close after submitting
        case 10008:
          close();
        }
        break;
      }
    }
  }
}
