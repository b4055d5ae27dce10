package com.velsanix.platform.wizard;

import com.velsanix.platform.graphics.NextStepButton;

/**
 * This class extends the Actionobject adding nextstep-specific
 * functionality.
 */
public class NextStepActionObject
    extends ActionObject {

  /**
   * Constructor.
   */
  public NextStepActionObject(Object obj){
    super(ACTION_NEXT_STEP_BUTTON, obj);
  }

  /**
   * Returns the nextstep actionid.
   */
  @Override
  public int getActionId() {
    // The object must be a NextStepButton or null. A null object yields action id 0.
    NextStepButton nsbutton = (NextStepButton) object;
    if (nsbutton != null) {
      return (nsbutton.getNextStepId());
    }
    else {
      return (0);
    }
  }
}
