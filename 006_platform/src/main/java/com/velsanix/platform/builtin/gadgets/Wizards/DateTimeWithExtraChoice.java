package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayDateTimeWithExtraChoice;

/**
 * used to get a date and time, with an extra choice button offered.
 */
public class DateTimeWithExtraChoice
extends DateTime
{
  private String choiceString; //string describing the choicebutton, which is provided at construction time
  
  public DateTimeWithExtraChoice(String choiceString)
    {
    // No initial date or time.
    this(null, null, choiceString);
    }
    
  public DateTimeWithExtraChoice(String initialDate, String initialTime, String choiceString)
    {
    super(initialDate, initialTime);
    this.choiceString = choiceString;
    this.runOffLineMode(true);
    }
    
  protected GadgetStateObject gadgetStart()
    {
    return new StartState();
    }
  
  /**
   * Inherits the OK handling and only replaces the screen that is drawn.
   */
  class StartState
  extends DateTime.DateTimeStartState
    {
    /**
     * Does not call the parent start, so the title has to be kept in step with DateTimeStartState
     * by hand.
     */
    protected void gadgetStartState()
      {
      setScreenTitle("$<day_and_time:u>");
      screen = new DisplayDateTimeWithExtraChoice(initialDate, initialTime, choiceString);
      drawScreen(screen, true);
      }
   
    }
}
