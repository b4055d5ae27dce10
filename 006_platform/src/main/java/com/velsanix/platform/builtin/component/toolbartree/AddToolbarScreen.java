package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.screen.BasicScreen;

/**
  * The <code>AddToolbarScreen</code> class is a screen that draws no components.
  *
  */

public class AddToolbarScreen extends BasicScreen
  {
  /**
   * Constructor for AddToolbarScreen.
   */
  public AddToolbarScreen()
    {
    // drawScreen adds no components, so this screen always stays empty.
    super();
    }

  /**
   * Method drawScreen.
   */
  protected void drawScreen()
    {
    }
  }
