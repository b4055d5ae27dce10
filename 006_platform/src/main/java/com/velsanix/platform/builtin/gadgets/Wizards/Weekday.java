package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayWeekday;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

/**
*Let the user select which weekdays.<br>
* User Actions:<BR>
*		1. Save (10003) - Saves all of the information and returns it as the gadget data<BR>
* 		2. Cancel (10008) - Returns to parent screen without making any data changes<BR>
*Gadget data:<br>
*A comma separated list of weekday names, for example MONDAY,TUESDAY,WEDNESDAY<br>
 */
public class	Weekday	extends BasicGadget{
	/**
	* String SUNDAY
	*/
	public	static	String	SUNDAY = "SUNDAY";
	/**
	* String MONDAY
	*/
	public	static	String	MONDAY = "MONDAY";
	/**
	* String TUESDAY
	*/
	public	static	String	TUESDAY = "TUESDAY";
	/**
	* String WEDNESDAY
	*/
	public	static	String	WEDNESDAY = "WEDNESDAY";
	/**
	* String THURSDAY
	*/
	public	static	String	THURSDAY = "THURSDAY";
	/**
	* String FRIDAY
	*/
	public	static	String	FRIDAY = "FRIDAY";
	/**
	* String SATURDAY
	*/
	public	static	String	SATURDAY = "SATURDAY";
	public	Weekday(){
		// Runs offline; the weekdays are returned only as gadget data.
		runOffLineMode(true);
	}
	
	protected	GadgetStateObject	gadgetStart(){
		return (new StartState());
	}
	
	class	StartState	extends GadgetStateObject{
		public	StartState(){}
		protected	void	gadgetStartState(){
			DisplayWeekday	screen;
			// One flag per weekday, with index 0 for SUNDAY through index 6 for SATURDAY.
			boolean[] ret=new boolean[7];
			setScreenTitle("$<days_in_week:c>");
			init(ret);
			screen = new DisplayWeekday(ret);
			drawScreen(screen, true);
		}
		// Mark the weekdays listed in the gadget data, index 0 being SUNDAY
		private void init(boolean[] result){
			String	s;
			ScanToken	t;
			s=getGadgetData();
			// Null data leaves all days unchecked. Unknown names are ignored, and a repeated name
			// just sets the same flag again. For example, "MONDAY,FRIDAY" sets index 1 and index
			// 5.
			if(s != null){
				t= new ScanToken(s, ",");
				while(t.more()){
					s=t.getString();
					if(Clib.strEqual(SUNDAY, s))
						result[0]=true;
					else if (Clib.strEqual(MONDAY, s))
						result[1]=true;
					else if (Clib.strEqual(TUESDAY, s))
						result[2]=true;
					else if (Clib.strEqual(WEDNESDAY, s))
						result[3]=true;
					else if (Clib.strEqual(THURSDAY, s))
						result[4]=true;
					else if (Clib.strEqual(FRIDAY, s))
						result[5]=true;
					else if (Clib.strEqual(SATURDAY, s))
						result[6]=true;
				}
			}
		}
		protected void gadgetHandleUserAction(ActionObject uai){
			switch(getActionType(uai)){
				case	ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch(getNextStepActionId(uai)){
						case	10003:
							setGadgetData();
							break;
						case	10008:
							close();
							break;
						default:
							break;
					}
					break;
				default:
					break;
			}
		}
	}
}
