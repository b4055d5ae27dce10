/*
 * Lets the user edit a date filter as either a fixed range or a sliding range, and returns it as
 * gadget data. gadgetStart inspects the first character of existing data to pick the starting
 * state. SlidingDateRange keeps a start and an end side in the simple-data triples q1–q3 and
 * q4–q6. FixedDateRange keeps a type name in qA and dates in qB and qC. Each state has an action
 * helper that calls the other state with skipParseData true, so the fields already on screen carry
 * over instead of being re-read from gadget data. OK fetches the screen and sets gadget data; in
 * the fixed state this happens only after checkError passes.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.FixedDateRangeScreen;
import com.velsanix.platform.builtin.gadgets.Screens.SlidingDateRangeScreen;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeDate;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * wrapper for the date range screen
 * basically there are 2 different data range screens which can be initially displayed.
 * depending on the data range string, different screens will come up
 * results are returned as GadgetData
 */
public class DateRangeWizard
extends BasicGadget
  {
  /**
   * These values select which of the two start states gadgetStart returns.
   */
  public final static int DATE_TYPE_FIXED = 1;
  public final static int DATE_TYPE_SLIDING = 2;
  /**
   * Screen-button ids for the fixed screen; FixedDateRange sets qA to the matching NAME_ value.
   */
  public final static int ON = 1;
  public final static int BEFORE = 2;
  public final static int AFTER = 3;
  public final static int RANGE = 4;
  public final static int NO_DATE = 5;
  public final static int ANY = 6;
  /**
   * Screen-button ids for the sliding screen's count up and down buttons: q2 for the start side,
   * q5 for the end side.
   */
  public final static int START_UP = 7;
  public final static int START_DOWN = 8;
  public final static int END_UP = 9;
  public final static int END_DOWN = 10;
  /**
   * Type names stored in qA and compared by checkError and parseGadgetData.
   */
  public final static String NAME_ON = "$<on:u>";
  public final static String NAME_BEFORE = "$<P88:u>";
  public final static String NAME_AFTER = "$<P37:u>";
  public final static String NAME_RANGE = "$<P946>";
  public final static String NAME_NO_DATE = "$<P672>";
  public final static String NAME_ANY = "$<any:u>";
  
  /**
   * This stays fixed when there is no gadget data, because determineDateType changes it only when
   * data is present.
   */
  protected int dateRangeType = DATE_TYPE_FIXED;
  
  public DateRangeWizard()
    {
    super();
    runOffLineMode(true);
    }
    
  protected GadgetStateObject gadgetStart()
    {
    determineDateType();
    if (dateRangeType == DATE_TYPE_FIXED)
      {
      // false makes the new state parse the existing gadget data.
      return new FixedDateRange(false);
      }
    else
      {
      return new SlidingDateRange(false);  
      }
    }
  
  //
  // USER METHODS //
  //
  /**
   * analyze the daterange data to determine the type of date range screen
   * to display on initial screen display
   * by default display a fixed data range screen
   */
  protected void determineDateType()
    {
    if (isGadgetDataPresent())
      {
      String data = getGadgetData();
      // For example, data "D-3:" or ":W2" opens the sliding screen, while "=X" or "ANY" opens the
      // fixed screen.
      if (Clib.charAt(data,0) == ':' || Clib.charAt(data,0) == 'D' || 
          Clib.charAt(data,0) == 'W' || Clib.charAt(data,0) == 'M')
        {
        dateRangeType = DATE_TYPE_SLIDING;
        }
      else
        {
        dateRangeType = DATE_TYPE_FIXED;
        }
      }
    }
    
  /**
   * controls a sliding date range screen
   * data coming in looks like start:end, where either side may be empty
   */
  protected class SlidingDateRange
  extends GadgetStateObject
    {
    private boolean skipParseData = false;
    
    public SlidingDateRange(boolean skipParseData)
      {
      this.skipParseData = skipParseData;
      }
    
    protected void addButtons()
      {
      addNextStep(10003,"$<nsbutton_ok:u>");
      addNextStep(10008,"$<nsbutton_cancel:u>");
      }
      
    protected void gadgetStartState()
      {
      // The defaults go in first, so a side that the gadget data leaves unset keeps type O, count
      // 1 and unit D.
      initializeDatacodes();
      if (skipParseData == false)
        {
        parseGadgetData();
        }
      addActionHelper(1,"1fixdat","$<specific_date>");  // - can alternate between fixed & sliding ranges
      setScreenTitle("$<P266>");
      drawDateRangeScreen();
      }
    
    /**
     * draw the daterange screen.  Override this method to draw the appropriate
     * DateRangesScreen here
     */
    protected void drawDateRangeScreen()
      {
      drawScreen(new SlidingDateRangeScreen(),true);
      }
    
    /**
     * parse one side of a sliding range: a unit letter, an optional E,
     * an optional sign and a count
     */
     protected void parseSlidingDate(String typecode, String valuecode, String unitcode, String data)
      {
      // The first character of the side becomes its unit.
      setSimpleData(unitcode,Clib.substring(data,0,1));
      int startPos;
      // For example, "WE+2" has E at index 1, so the sign is read from index 2.
      if (Clib.charAt(data,1) == 'E')
        {
        startPos = 2;
        }
      else
        {
        startPos = 1;
        }
      // A '+' sign or no sign gives type A, and a '-' sign gives type B. For example, "D-3" sets
      // type B and count "3".
      if (Clib.charAt(data,startPos) == '+' || Clib.charAt(data,startPos) == '-')
        {
        if (Clib.charAt(data,startPos) == '+')
          {
          setSimpleData(typecode,"A");
          }
        else
          {
          setSimpleData(typecode,"B");
          }
        setSimpleData(valuecode,Clib.substring(data,startPos+1,-1));
        }
      else
        {
        setSimpleData(typecode,"A");
        setSimpleData(valuecode,Clib.substring(data,startPos,-1));
        }
      // A count that reads as zero becomes type O with count 1. For example, "D0" yields type O,
      // count 1, unit D.
      if (Ulib.atoi(getSimpleData(valuecode)) == 0)
        {
        setSimpleData(typecode,"O");
        setSimpleData(valuecode,"1");
        }
      }

    protected void initializeDatacodes()
      {
      // q1, q2 and q3 are the start side's type, count and unit; q4, q5 and q6 are the same for
      // the end side.
      setSimpleData("q1","O");
      setSimpleData("q2","1");
      setSimpleData("q3","D");
      setSimpleData("q4","O");
      setSimpleData("q5","1");
      setSimpleData("q6","D");
      }
      
    protected void parseGadgetData()
      {
      if (isGadgetDataPresent())
        {
        String data = getGadgetData();
        int colonPos = Clib.strIndex(data,":");
        // A leading colon means no start date. ":" alone also marks the end as N, while ":W+2"
        // sets q4 to A, q5 to 2 and q6 to W.
        if (colonPos == 0)
          {
          setSimpleData("q1","N"); // start has no date
          if (Clib.strLength(data) == 1)
            {
            setSimpleData("q4","N");
            }
          else
            {
            parseSlidingDate("q4","q5","q6",Clib.substring(data,colonPos+1,-1));
            }
          }
        else if (colonPos == Clib.strLength(data)-1)
          {
          setSimpleData("q4","N"); // end has no date
          parseSlidingDate("q1","q2","q3",Clib.substring(data,0,colonPos));
          }
        else if (colonPos > 0)
          {
          parseSlidingDate("q1","q2","q3",Clib.substring(data,0,colonPos));
          parseSlidingDate("q4","q5","q6",Clib.substring(data,colonPos+1,-1));
          }
        }
      }
      
    protected void gadgetHandleUserAction(com.velsanix.platform.wizard.ActionObject action)
      {
      switch (getActionType(action))
        {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
          switch (getNextStepActionId(action))
            {
            case 10003: // ok
              fetchScreenData();
              setGadgetData();
              break;
            }
            break;
            
        case ActionObject.ACTION_ACTION_HELPER:
          switch (getHelperActionId(action))
            {
            case 1:
              switchToFixedDateRange();
              break;
            }
          break;
         
        case ActionObject.ACTION_SCREEN_BUTTON:
          // Fetching first means the count buttons adjust what the user typed, not a stale value.
          fetchScreenData();
          switch (getScreenButtonActionId(action))
            {
            case START_UP:
              // For example, a q2 of "4" becomes "5".
              setSimpleData("q2", Ulib.itoa(Ulib.atoi(getSimpleData("q2"))+1));
              break;
            case START_DOWN:
              int amount = Ulib.atoi(getSimpleData("q2"));
              // Counts never go below 1 here, so a "1" stays "1" and a "3" becomes "2".
              if (amount > 1)
                {
                amount--;
                }
              setSimpleData("q2",Ulib.itoa(amount));
              break;
            case END_UP:
              setSimpleData("q5", Ulib.itoa(Ulib.atoi(getSimpleData("q5"))+1));
              break;
            case END_DOWN:
              amount = Ulib.atoi(getSimpleData("q5"));
              if (amount > 1)
                {
                amount--;
                }
              setSimpleData("q5",Ulib.itoa(amount));
              break;
            }
          refreshScreen();
          break;
        
        case ActionObject.ACTION_TRANSPARENT:
          // The platform delivers transparent actions as TransparencyActionObject, so the cast
          // matches ACTION_TRANSPARENT.
          handleTransparentAction((TransparencyActionObject)action);
          break;
        
        case ActionObject.ACTION_FOCUS:
          handleFocusAction(action);
          break;  
        }
      }
      
    protected void handleFocusAction(ActionObject action)
      {
      Object o = action.getActionObject();
      if (o instanceof SimpleData)
        {
        SimpleData sd = (SimpleData)o;
        // The count is recorded before fetchScreenData overwrites it, so a real edit can be told
        // apart from a plain focus change.
        String oldValue = null;
        boolean valueChanged = false;
        if (Clib.strEqual(sd.getCode(),"q2"))
          {
          oldValue = getSimpleData("q2");
          }
        else if (Clib.strEqual(sd.getCode(),"q5"))
          {
          oldValue = getSimpleData("q5");
          }
        fetchScreenData();
        if (Clib.strEqual(sd.getCode(),"q2"))
          {
          valueChanged = Clib.strEqual(oldValue,getSimpleData("q2")) == false;
          }
        else if (Clib.strEqual(sd.getCode(),"q5"))
          {
          valueChanged = Clib.strEqual(oldValue,getSimpleData("q5")) == false;
          }
        // The screen is redrawn and focus moves to the unit field (q3 or q6) only when the count
        // field's value actually changed.
        if (valueChanged)
          {
          refreshScreen();
          if (Clib.strEqual(sd.getCode(),"q2"))
            {
            focusSimpleDataField("q3");
            }
          else if (Clib.strEqual(sd.getCode(),"q5"))
            {
            focusSimpleDataField("q6");
            }
          }
        }
      }
      
    protected void handleTransparentAction(TransparencyActionObject action)
      {
      String datacode = action.getActionDatacode();
      fetchScreenData();
      // This keeps the start unit q3 and the end unit q6 equal by copying whichever one triggered
      // the action onto the other.
      if (Clib.strEqual(datacode,"q3"))
        {
        setSimpleData("q6",getSimpleData("q3"));
        }
      else if (Clib.strEqual(datacode,"q6"))
        {
        setSimpleData("q3",getSimpleData("q6"));
        }
      refreshScreen();
      }
    
    /**
     * switch to the fixed date range screen, keeping the current data
     */
    protected void switchToFixedDateRange()
      {
      // skipParseData true keeps the current simple data instead of re-reading gadget data.
      call(new FixedDateRange(true));
      }
      
    }
    
  /**
   * controls a fixed date range screen -- after date, before date, from date1 to date2
   */
  protected class FixedDateRange
  extends GadgetStateObject
    {
    protected boolean skipParseData = false;
    
    public FixedDateRange(boolean skipParseData)
      {
      this.skipParseData = skipParseData;
      }
    
    protected void gadgetStartState()
      {
      // This is skipped when the state is entered from the sliding screen, so the fields already
      // on screen are kept.
      if (skipParseData == false)
        {
        parseGadgetData();
        }
      addActionHelper(2,"1slddat","$<gdgt_subs_wfsl2_balloon>"); // - can alternate between fixed & sliding ranges
      setScreenTitle("$<P266>");
      focusSimpleDataField("qB"); // - default focus into from date
      drawDateRangeScreen();
      }
      
    protected void drawDateRangeScreen()
      {
      drawScreen(new FixedDateRangeScreen(),true);
      }
      
    protected void parseGadgetData()
      {
      // qB and qC are cleared so that data with one date, or none, leaves no value from an earlier
      // state.
      clearSimpleData("qB");
      clearSimpleData("qC");
      if (isGadgetDataPresent())
        {
        String data = getGadgetData();
        if (Clib.strEqual(data,"ANY"))
          {
          setSimpleData("qA",NAME_ANY);
          }
        else if (Clib.strEqual(data,"NEVER"))
          {
          setSimpleData("qA",NAME_NO_DATE);
          }
        else
          {
          // For example, "=X" sets qA to ON, ">X" to AFTER and "<X" to BEFORE, with X going to qB
          // in each case.
          char c = Clib.charAt(data,0);
          if (c == '=')
            {
            setSimpleData("qA",NAME_ON);
            setSimpleData("qB",Clib.substring(data,1,-1));
            }
          else if (c == '>')
            {
            setSimpleData("qA",NAME_AFTER);
            setSimpleData("qB",Clib.substring(data,1,-1));
            }
          else if (c == '<')
            {
            setSimpleData("qA",NAME_BEFORE);
            setSimpleData("qB",Clib.substring(data,1,-1));
            }
          else
            {
            int dashPosition = Clib.strIndex(data,"-");
            // Data of the form first-second splits at the first dash into qB and qC. A dash at
            // index 0 fails the > 0 test and takes the error path.
            if (dashPosition > 0)
              {
              setSimpleData("qA",NAME_RANGE);
              setSimpleData("qB",Clib.substring(data,0,dashPosition));
              setSimpleData("qC",Clib.substring(data,dashPosition+1,-1));
              }
            else
              {
              // After the error message the type falls back to ON, so the screen still opens.
              displayErrorMessage("$<invalid_number_range_data>");
              setSimpleData("qA",NAME_ON);
              }
            }
          }
        }
      else
        {
        // With no gadget data the type defaults to ON and both dates stay empty.
        setSimpleData("qA",NAME_ON);
        }
      }
      
    /**
     * Returns false after showing a message when the fields for the type in qA are incomplete. For
     * RANGE it also checks that both dates parse and that the from date is not after the until
     * date. ANY and NO_DATE need no date, and every other type needs qB.
     */
    protected boolean checkError()
      {
      boolean result = true;
      if (Clib.strEqual(getSimpleData("qA"),NAME_RANGE))
        {
        if (missingRequiredSimpleData("qB") || missingRequiredSimpleData("qC"))
          {
          displayExceptionMessage(22); // missing required entry field
          result = false;
          }
        }
      else if (Clib.strEqual(getSimpleData("qA"),NAME_ANY) == false && Clib.strEqual(getSimpleData("qA"),NAME_NO_DATE) == false)
        {
        if (missingRequiredSimpleData("qB"))
          {
          displayExceptionMessage(22); // missing required entry field
          result = false;
          }
        }
      // Dates are parsed only for RANGE and only once the required fields are present.
      if (result && Clib.strEqual(getSimpleData("qA"),NAME_RANGE))
        {
        DataTypeDate d1 = new DataTypeDate();
        DataTypeDate d2 = new DataTypeDate();
        if (d1.validateData(getSimpleData("qB")) && d2.validateData(getSimpleData("qC")))
          {
          d1.parseData(getSimpleData("qB"));
          d2.parseData(getSimpleData("qC"));
          // compareTo above 0 means d1 is later than d2.
          if (d1.compareTo(d2) > 0)
            {
            // from date later than until date
            displayExceptionMessage(3613);
            result = false;
            }
          }
        else
          {
          // invalid date
          displayExceptionMessage(1049);
          result = false;
          }
        }
      return result;
      }
      
    protected void gadgetHandleUserAction(com.velsanix.platform.wizard.ActionObject action)
      {
      switch (getActionType(action))
        {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
          switch (getNextStepActionId(action))
            {
            case 10003: // ok
              fetchScreenData();
              // On failure, gadget data is left unset and the state stays on screen so the user
              // can correct the entry.
              if (checkError())
                {
                setGadgetData();
                }
              break;
              
            }
          break;
          
        case ActionObject.ACTION_ACTION_HELPER:
          switch (getHelperActionId(action))
            {
            case 2:
              switchToSlidingDateRange();
              break;
            }
          break;  
          
        case ActionObject.ACTION_SCREEN_BUTTON:
          fetchScreenData();
          switch (getScreenButtonActionId(action))
            {
            case ON:
              setSimpleData("qA",NAME_ON);
              break;
            case BEFORE:
              setSimpleData("qA",NAME_BEFORE);
              break;
            // The literal cases 3 to 6 equal AFTER, RANGE, NO_DATE and ANY.
            case 3:
              setSimpleData("qA",NAME_AFTER);
              break;
            case 4:
              setSimpleData("qA",NAME_RANGE);
              break;  
            case 5:
              setSimpleData("qA",NAME_NO_DATE);
              break;
            case 6:
              setSimpleData("qA",NAME_ANY);
              break;
            }
          refreshScreen();
          break;
        }
      }
    
    protected void switchToSlidingDateRange()
      {
      // skipParseData true makes the sliding state keep the current simple data, though its
      // initializeDatacodes still runs on start.
      call(new SlidingDateRange(true));
      }
   
    }
  }
