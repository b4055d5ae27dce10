package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayDateTime;
import com.velsanix.platform.wizard.ActionObject;

/**
 * wrapper for the date/time screen
 * this screen is displayed to allow the user to choose a date and time.
 * if an initial date and/or time are given, when the screen is displayed these should be displayed on the screen.
 */
public class DateTime
extends BasicGadget
{
  /**
   * Assigned by the start state. Kept on the gadget so a subclass state can draw a different
   * screen.
   */
  protected DisplayDateTime screen;
  /**
   * A null value means no initial value. Both values are passed to the screen as given.
   */
  protected String initialDate = null;
  protected String initialTime = null;
  
  public final static int NEXT_MONTH = 1;
  public final static int PREVIOUS_MONTH = 2;
  
  /**
   * no initial date or time
   */
  public DateTime()
    {
    this(null, null);
    }
    
  /**
   * 
   * @param initDate initial date to show on the screen
   * @param initTime initial time to show on the screen
   */
  public DateTime(String initDate, String initTime)
    {
    super();
    this.runOffLineMode(true);
    this.initialDate = initDate;
    this.initialTime = initTime;
    }
    
  protected GadgetStateObject gadgetStart()
    {
    return new DateTimeStartState();
    }
  
  /**
   * Package-private so subclasses in this package can extend it and reuse its OK handling.
   */
  class DateTimeStartState
  extends GadgetStateObject
    {
    protected void gadgetStartState()
      {
      setScreenTitle("$<day_and_time:u>");
      screen = new DisplayDateTime(initialDate, initialTime);
      drawScreen(screen, true);
      }
    
    protected void gadgetHandleUserAction(ActionObject action)
      {
      switch (getActionType(action))
        {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
          switch (getNextStepActionId(action))
            {
            case 10003: // ok
              // Fetched first so the chosen date and time are in the data space when the gadget
              // data is set.
              fetchScreenData();
              setGadgetData();
              break;
            }
          break;
        }
      }
    }
}
