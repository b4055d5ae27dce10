package com.velsanix.platform.wizard;

import com.velsanix.platform.graphics.HelperButton;

/**
 * This class extends the Actionobject adding helper button-specific
 * functionality.
 */
public class HelperActionObject
    extends ActionObject {

  /**
   * Constructor.
   */
  public HelperActionObject(Object object){
    // The wrapped object must be a HelperButton or null. Any other type throws ClassCastException
    // in the getters.
    super(ACTION_NONE, object);
  }

  /**
   * Returns the button actionid.
   */
  @Override
  public int getActionId() {
    HelperButton helper = (HelperButton) object;
    if (helper != null) {
      return (helper.getHelperId());
    }
    else {
      return (0);
    }
  }

  /**
   * Returns the button actiontype.
   */
  @Override
  public int getActionType() {
    HelperButton helper = (HelperButton) object;
    if (helper != null) {
      // Maps the helper type onto an action type.
      switch (helper.getHelperType()) {
        // Any other type uses the base class's action type.
        case HelperButton.HELPER_TYPE_ACTION:
          return ACTION_ACTION_HELPER;
        case HelperButton.HELPER_TYPE_GLOSSARY:
          return ACTION_GLOSSARY_HELPER;
        default:
          return super.getActionType();
      }
    }
    else {
      return (ACTION_NONE);
    }
  }
}
