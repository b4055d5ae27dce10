package com.velsanix.platform.wizard;

/**
 * This class extends the Actionobject adding menuaction-specific
 * functionality.
 */
public class MenuAction
    extends ActionObject {

  private int id;

  /**
   * Constructor.
   */
  public MenuAction(int action, Object obj) {
    // The action id is taken from the menu, not from the wrapped object.
    super(ACTION_MENU_ITEM, obj);
    id = action;
  }

  /**
   * Returns the menu actionid.
   */
  @Override
  public int getActionId() {
    return id;
  }
}
