/*
 * Edits one holiday rule held in the first "lt" entry: either a day of a month, or a weekday in a
 * numbered week of a month. The start state parses gadget data or builds a default entry, adds two
 * helpers that switch the rule kind, and draws DisplayHoliday, which reads the getters on the
 * outer object. Screen buttons then write into the same entry: ids of 100 and up set the day and
 * lower ids set the month. The w0/w1 pair sets the sign of the week number.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayHoliday;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

public class Holiday 	extends BasicGadget
{
	/**
	 * Field codes that parsed entries fill in order: q0 holds the day or week number, q1 holds "D"
	 * or a two-letter weekday, and q2 holds the month.
	 */
	private String[] entryCodes = new String[] {"q0","q1","q2","q3","q4","q5"};	
	public static final String TEMP_LISTCODE 	= "lt";
	public static final int HOLIDAY_DAY_OF_MONTH	= 1;
	public static final int HOLIDAY_WEEKDAY_OF_MONTH	= 2;
	/**
	 * Helper ids 1 and 2 equal the two type constants, so a helper action id is stored here
	 * directly.
	 */
	private int type = HOLIDAY_DAY_OF_MONTH;
	private DataList dataEntry = null;
	/**
	 * Screen button ids at or above this value pick a day; lower ids pick a month.
	 */
	public static final int HOLIDAY_START_DAY  = 100;
	

  protected GadgetStateObject gadgetStart()
	{
		return new HolidayStartState();
	}
	
	public int getHolidayType()
	{
		return type;
	}
	
	/**
	 * For weekday rules the result is the button offset from HOLIDAY_START_DAY. Week 2 on TU gives
	 * (2-1)*7+2 = 9, and week -1 first becomes 6, so -1 on SU gives 35.
	 */
	public int getHolidayDay()
	{
		int day = 1;
		if(dataEntry != null)
		{
			String val = StackSpaceAPI.getEntryData(dataEntry, "q0");
			day = Ulib.atoi(val);
			if(type == HOLIDAY_WEEKDAY_OF_MONTH)
			{
				if(day < 0)
					day += 7;
				day = ((day-1) * 7) + getHolidayWeekday();
			}
		}
	  return day;
	}
	
	public int getHolidayWeekday()
	{
		int wkday = 1;
		if(dataEntry != null)
		{
			String  val = StackSpaceAPI.getEntryData(dataEntry, "q1");
			// SU to FR map to 0 through 5; any other value, including SA, gives 6.
			if(Clib.strEqual(val, "SU"))
				wkday = 0;
			else if(Clib.strEqual(val, "MO"))
				wkday = 1;		
			else if(Clib.strEqual(val, "TU"))
				wkday = 2;
			else if(Clib.strEqual(val, "WE"))
				wkday = 3;
			else if(Clib.strEqual(val, "TH"))
				wkday = 4;
			else if(Clib.strEqual(val, "FR"))
				wkday = 5;
			else
				wkday = 6;
		}
	  return wkday;
	}
	
	public int getHolidayMonth()
	{
		int month = 1;
		if(dataEntry != null)
		{
			String val = StackSpaceAPI.getEntryData(dataEntry, "q2");
			month = Ulib.atoi(val);
		}
	  return month;
	}
	
	protected class HolidayStartState extends GadgetStateObject
	{
	  public HolidayStartState()
		{
		}
		
		protected void gadgetStartState()
		{
			setScreenTitle("$<holiday:u>");
		  // Parsing comes first because addHelpers reads type and DisplayHoliday reads the
		  // getters, which need dataEntry.
		  parseGadgetData();
		  getMonthNameList();
		  addHelpers();
			drawScreen(new DisplayHoliday(Holiday.this), true);
		}
		
		private void addHelpers()
		{
			addActionHelper(1, "1date", "$<day_of_month>" );
			addActionHelper(2, "1weekday", "$<weekday_of_month>" );
			disableHelpers();
		}
		
		private void disableHelpers()
		{
  		// The helper for the current kind is locked and the other stays editable, so only a switch
  		// can be picked.
  		if (type == HOLIDAY_DAY_OF_MONTH)
  		{
  			setHelperEditable(1, false);
  			setHelperEditable(2, true);
  		}
    	else
    	{
  			setHelperEditable(1, true);
  			setHelperEditable(2, false);
  		}
		}
		
		
		private void getMonthNameList()
		{
  		setSimpleData("WQ", "MONTH_NAME");
  		setSimpleData("Wu", "N");
  		sendCommand("gq");
  	}
		
		protected void parseGadgetData()
  	{
			setSimpleData("w0", "Y");
  		setSimpleData("w1", "N");	
  		
  		if (isGadgetDataPresent())
  		{
  			// Each "|"-separated item needs an optional minus, then number:LETTERS, any character,
  			// number:LETTERS, any character, number:LETTERS. Splitting on ':' or '.' gives six
  			// values for q0 to q5, so "2:TU.5:M.0:Y" yields 2, TU, 5, M, 0, Y.
  			parseEntryByPattern(getGadgetData(), TEMP_LISTCODE, "|",
  			   								"[-]?[\\d]+:[A-Z]+.[\\d]+:[A-Z]+.[\\d]+:[A-Z]+", "[:.]+", entryCodes);
  			setHolidayType();
  			
  			
  		}
  		else
  		{
  			// Without incoming data, a single day-of-month entry is built for day 1 of month 1.
  			createList(TEMP_LISTCODE);
  			dataEntry = createListEntry(TEMP_LISTCODE, FIRST);
  			setEntryData(dataEntry, "q0", "1");
  			setEntryData(dataEntry, "q1", "D");
  			setEntryData(dataEntry, "q2", "1");
  			setEntryData(dataEntry, "q3", "M");
  			setEntryData(dataEntry, "q4", "0");
  			setEntryData(dataEntry, "q5", "Y");
  		}
  		
  		if (type == HOLIDAY_WEEKDAY_OF_MONTH)
  		{
  			if (Ulib.atoi(getEntryData(dataEntry, "q0")) < 0)
  			{
	  			setSimpleData("w0", "N");
	  			setSimpleData("w1", "Y");
  			}
  			else
  			{
	  			setSimpleData("w0", "Y");
	  			setSimpleData("w1", "N");
  			}
  		}
  	}
  	
  	private void setHolidayType()
  	{
  		// Only the first entry is edited; any q1 other than "D" means a weekday rule.
  		if (getListSize(TEMP_LISTCODE) > 0)
  		{
  			dataEntry = getListEntry(TEMP_LISTCODE, 0);
  			if (!Clib.strEqual(getEntryData(dataEntry, "q1"), "D"))
  				type = HOLIDAY_WEEKDAY_OF_MONTH;
  		}
  	}
	
  	protected void gadgetHandleUserAction(ActionObject actionObject)
		{
			int helperActionId;
			int screenButtonActionId;
			
			switch(getActionType(actionObject))
	    {
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch(getNextStepActionId(actionObject))
					{
						case 10003:
	  		  		setGadgetData();
	  		  		break;
					}
					break;
				
				case ActionObject.ACTION_ACTION_HELPER:
					helperActionId = getHelperActionId(actionObject);
					type = helperActionId;
					disableHelpers();
					refreshScreen();
					break;
					
				case ActionObject.ACTION_SCREEN_BUTTON:
					if (dataEntry != null)
					{
						screenButtonActionId = getScreenButtonActionId(actionObject);
						if (screenButtonActionId >= HOLIDAY_START_DAY)
						{
							if (type == HOLIDAY_WEEKDAY_OF_MONTH)
							{
								
								// The offset encodes both weekday and week. For 135 the offset is
								// 35; 35%7 = 0 gives SU, and 35/7+1 = 6 exceeds 5, so w0 turns N
								// and the stored week is 6-7 = -1.
								screenButtonActionId -= 100;
								switch(screenButtonActionId%7)
								{
									case 0:
										setEntryData(dataEntry, "q1", "SU");
										break;
									case 1:
										setEntryData(dataEntry, "q1", "MO");
										break;
									case 2:
										setEntryData(dataEntry, "q1", "TU");
										break;
									case 3:
										setEntryData(dataEntry, "q1", "WE");
										break;
									case 4:
										setEntryData(dataEntry, "q1", "TH");
										break;
									case 5:
										setEntryData(dataEntry, "q1", "FR");
										break;
									case 6:
										setEntryData(dataEntry, "q1", "SA");
										break;
								}
								int monthWeek = (screenButtonActionId/7) + 1;
								if (monthWeek > 5)
								{
									setSimpleData("w0", "N");
			  					setSimpleData("w1", "Y");
								}
								
								if(Clib.strEqual(getSimpleData("w0"), "N"))
									monthWeek = monthWeek - 7;
								
								setEntryData(dataEntry, "q0", Ulib.itoa(monthWeek));
							}
							else
							{
								// Day of month is the plain offset, so button 115 stores "15".
								setEntryData(dataEntry, "q0", Ulib.itoa(screenButtonActionId - 100));
							}
						}
						else
						{
							setEntryData(dataEntry, "q2", Ulib.itoa(screenButtonActionId));
						}
						refreshScreen();
					}
					break;
					
				case ActionObject.ACTION_TRANSPARENT:
					TransparencyActionObject  transparencyActionObject = (TransparencyActionObject) actionObject;
					int monthWeek = Ulib.atoi(getEntryData(dataEntry, "q0"));
					// w0 and w1 are kept opposite; whichever box changed sets the other.
					if(Clib.strEqual(transparencyActionObject.getActionDatacode(),"w0"))
				  {
				  	if(Clib.strEqual(getSimpleData("w0"),"Y"))
				  	   setSimpleData("w1", "N");
				  	else 
				  	   setSimpleData("w1", "Y");	 		  	   
				  }
				  else if(Clib.strEqual(transparencyActionObject.getActionDatacode(),"w1"))
				  {
				  	if(Clib.strEqual(getSimpleData("w1"),"Y"))
				  	   setSimpleData("w0", "N");	
				  	else
				  	   setSimpleData("w0", "Y");	  		  	               
				  }
				  // The week number's sign then follows w0. With w0 Y a negative week gets +7,
				  // otherwise a positive week gets -7, so 2 becomes -5 and goes back to 2.
				  if(Clib.strEqual(getSimpleData("w0"),"Y"))
							{
								if(monthWeek < 0)
								  monthWeek += 7;
							}
							else
							{
							  if(monthWeek > 0)
							     monthWeek -= 7;
							}
				  
				  setEntryData(dataEntry, "q0", Ulib.itoa(monthWeek));
					refreshScreen();
					break;
				}
		}
	}
}
