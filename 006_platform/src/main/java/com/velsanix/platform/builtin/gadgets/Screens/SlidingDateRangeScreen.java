/*
 * Builds a dialog for a sliding date range: a summary sentence, then a start group and an end
 * group. Each group has a type radio set, a count field with up and down buttons, and a
 * day/week/month unit selector. The values are stored in gadget data under q1–q3 for the start and
 * q4–q6 for the end, and are read with getSimpleData. The inner DisableComparator classes turn off
 * the count controls for types N and O. The end choices and the summary depend on values read at
 * draw time, and getGadgetReturnData packs everything into a "start:end" code.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ReadVarlenFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

/**
 * Screen for choosing a sliding date range.
 *
 */
public class SlidingDateRangeScreen extends BasicGadgetScreen
{

	/**
	 * Creates a new instance of SlidingDateRangeScreen
	 */
	public SlidingDateRangeScreen() {
		super();
	}

	// THE FRAMEWORK BEGINS HERE

	protected void drawScreen() {
		drawMessage();
		newline();

		// START DATE
		
		GroupBoxUnit sgroupPanel = createGroupBox("$<P1083>", GROUPBOX_STYLE_FLAT);
		setExpandableGroupBox(sgroupPanel);
		addGroupBox(sgroupPanel);
				
		drawStartDatePanel(sgroupPanel);
		newline();
		
		// END DATE
		
		
		GroupBoxUnit egroupPanel = createGroupBox("$<P385>", GROUPBOX_STYLE_FLAT);
		setExpandableGroupBox(egroupPanel);
		addGroupBox(egroupPanel);
		
		drawEndDatePanel(egroupPanel);
		newline();
		
	}
	
	// The Start Date
	
	protected void drawStartDateType(GroupBoxUnit sgroupPanel) {
		RadioButtonUnit sradio_panel;
		// The choices are label;code pairs separated by "|", giving the codes N, O, B and A. "O"
		// is passed as the default, and the picked code is stored under q1.
		sradio_panel = createRadioButtonInGroupBox(sgroupPanel, "$<since_beginning_of_system:u>;N|$<P1117:u>;O|$<before:u>;B|$<after:u>;A", "O", false);
		setDatacodeRadioButton(sradio_panel, "q1");
		setTransparentRadioButton(sradio_panel);
		setGridSizeRadioButton(sradio_panel, 2, 1);
		addRadioButton(sradio_panel);			
		newlineToGroupBox(sgroupPanel);
	}
	
	protected void drawStartDatePanel(GroupBoxUnit sgroupPanel) {
		WriteFieldUnit wfield;
		// One comparator is shared by the count field, both buttons and the unit selector, so all
		// four turn on or off together based on q1.
		NoBeginDisable nobegin = new NoBeginDisable();
		
		drawStartDateType(sgroupPanel);
		
		GroupBoxUnit groupPanel = createGroupBoxInGroupBox(sgroupPanel, null, GROUPBOX_STYLE_NONE);
		addGroupBox(groupPanel);
		
		wfield = createWriteFieldInGroupBox(groupPanel, 5, 5);
		setDatacodeWriteField(wfield, "q2");
		setDisableIfWriteField(wfield, nobegin);
		wfield.setFocusLost(state);
		setAnchorWriteField(wfield, RIGHT);
		addWriteField(wfield);

		ImageButtonUnit im_up = createImageButtonInGroupBox(groupPanel, 7, "Images/up.gif");
		setAnchorImageButton(im_up, LEFT);
		setDisableIfImageButton(im_up, nobegin);
		addImageButton(im_up);
		
		ImageButtonUnit im_down = createImageButtonInGroupBox(groupPanel, 8, "Images/down.gif");
		setAnchorImageButton(im_down, RIGHT);
		setDisableIfImageButton(im_down, nobegin);
		addImageButton(im_down);
		
		// Unit codes are D, W and M, stored under q3. The summary and the return code treat any
		// value other than D or W the same as M.
		VerifyFieldUnit datePeriodSelector = createVerifyFieldInGroupBox(groupPanel, "+$<days:u>;D||+$<P1263:u>;W||+$<P642:u>;M", 10);
		setDatacodeVerifyField(datePeriodSelector, "q3");
		setTransparentVerifyField(datePeriodSelector);
		setDisableIfVerifyField(datePeriodSelector, nobegin);
		addVerifyField(datePeriodSelector);
	}

	class NoBeginDisable implements DisableComparator {
		
		/**
		 * True when the start type is N or O, where a count and unit mean nothing. For B, A or an
		 * unset q1 the controls stay active.
		 */
		public boolean disable() {	
			return(Clib.strEqual(getSimpleData("q1"), "N")  ||
				   Clib.strEqual(getSimpleData("q1"), "O"));
		}		   
	}

	// The End Date
	
	protected void drawEndDateType(GroupBoxUnit egroupPanel) {
		RadioButtonUnit sradio_panel;
		
		// The end choices follow the start type read at draw time. N and B offer all four, O
		// leaves out B, and any other value (A or unset) offers only N and A.
		if (Clib.strEqual(getSimpleData("q1"), "N"))
			sradio_panel = createRadioButtonInGroupBox(egroupPanel, "$<no_ending_date:u>;N|$<P1117:u>;O|$<before:u>;B|$<after:u>;A", "O", false);
		else if (Clib.strEqual(getSimpleData("q1"), "O"))
			sradio_panel = createRadioButtonInGroupBox(egroupPanel, "$<no_ending_date:u>;N|$<P1117:u>;O|$<after:u>;A", "O", false);
		else if (Clib.strEqual(getSimpleData("q1"), "B"))
			sradio_panel = createRadioButtonInGroupBox(egroupPanel, "$<no_ending_date:u>;N|$<P1117:u>;O|$<before:u>;B|$<after:u>;A", "O", false);
		else
			sradio_panel = createRadioButtonInGroupBox(egroupPanel, "$<no_ending_date:u>;N|$<after:u>;A", "O", false);
		setDatacodeRadioButton(sradio_panel, "q4");
		setTransparentRadioButton(sradio_panel);
		setGridSizeRadioButton(sradio_panel, 3, 1);
		addRadioButton(sradio_panel);			
		newlineToGroupBox(egroupPanel);
	}

	protected void drawEndDatePanel(GroupBoxUnit egroupPanel) {
		WriteFieldUnit wfield;
		// Same idea as the start panel, but keyed on q4 and shared by the end field, its two
		// buttons and its unit selector.
		NoEndDisable noend = new NoEndDisable();
		
		drawEndDateType(egroupPanel);
		
		GroupBoxUnit groupPanel = createGroupBoxInGroupBox(egroupPanel, null, GROUPBOX_STYLE_NONE);
		addGroupBox(groupPanel);
		
		wfield = createWriteFieldInGroupBox(groupPanel, 5, 5);
		setDatacodeWriteField(wfield, "q5");
		setDisableIfWriteField(wfield, noend);
		wfield.setFocusLost(state);
		setAnchorWriteField(wfield, RIGHT);
		addWriteField(wfield);
		
		ImageButtonUnit im_up = createImageButtonInGroupBox(groupPanel, 9, "Images/up.gif");
		setAnchorImageButton(im_up, LEFT);
		setDisableIfImageButton(im_up, noend);
		addImageButton(im_up);
		
		ImageButtonUnit im_down = createImageButtonInGroupBox(groupPanel, 10, "Images/down.gif");
		setAnchorImageButton(im_down, RIGHT);
		setDisableIfImageButton(im_down, noend);
		addImageButton(im_down);
		
		VerifyFieldUnit cb = createVerifyFieldInGroupBox(groupPanel, "+$<days:u>;D||+$<P1263:u>;W||+$<P642:u>;M", 10);
		setDatacodeVerifyField(cb, "q6");
		setTransparentVerifyField(cb);
		setDisableIfVerifyField(cb, noend);
		addVerifyField(cb);

	}
	
	class NoEndDisable implements DisableComparator {
		public boolean disable() {
			return(Clib.strEqual(getSimpleData("q4"), "N") ||
				   Clib.strEqual(getSimpleData("q4"), "O"));
		}
	}

	/**
	 * Builds the summary from message keys and the q1–q6 values present when the screen is drawn.
	 */
	private void drawMessage() {
		// setup the message
		StringBuffer message = new StringBuffer();
		
		message.append("$<P1187> ");
			
		// START DATE
		if (Clib.strEqual(getSimpleData("q1"), "N"))
			message.append("$<P1116> ");
		else if (Clib.strEqual(getSimpleData("q1"), "O"))
			message.append("$<P1117> ");
		else {
			// B, A or an unset type all reach this branch. It adds the count, then the unit word,
			// then a key picked by whether the type is B, then a closing key. For example, q1=B,
			// q2=1 and q3=W append "1 $<week> $<P88> $<P1120> ".
			message.append(getSimpleData("q2"));
			
			// The singular unit word is used only for a count of exactly 1. The end part below
			// uses "< 2" instead, so a count of 0 is plural here but singular there.
			if (Ulib.atoi(getSimpleData("q2")) == 1) {
				if (Clib.strEqual(getSimpleData("q3"), "D"))
					message.append(" $<day> ");
				else if (Clib.strEqual(getSimpleData("q3"), "W"))
					message.append(" $<week> ");
				else 
					message.append(" $<month> ");
			}
			else {
				if (Clib.strEqual(getSimpleData("q3"), "D"))
					message.append(" $<P288> ");
				else if (Clib.strEqual(getSimpleData("q3"), "W"))
					message.append(" $<P1263> ");
				else 
					message.append(" $<P642> ");
			}
				
			if (Clib.strEqual(getSimpleData("q1"), "B"))
				message.append("$<P88> ");
			else
				message.append("$<P37> ");
			
			message.append("$<P1120> ");
		}
		
		// END DATE
		if (Clib.strEqual(getSimpleData("q4"), "N"))
			message.append("$<P1265>.");
		else if (Clib.strEqual(getSimpleData("q4"), "O")) {
			message.append("$<P387> ");
			message.append("$<P1117>.");
		}
		else {
			message.append("$<P387> ");
			message.append(getSimpleData("q5"));
			
			if (Ulib.atoi(getSimpleData("q5")) < 2) {
				if (Clib.strEqual(getSimpleData("q6"), "D"))
					message.append(" $<day> ");
				else if (Clib.strEqual(getSimpleData("q6"), "W"))
					message.append(" $<week> ");
				else 
					message.append(" $<month> ");
			}
			else {
				if (Clib.strEqual(getSimpleData("q6"), "D"))
					message.append(" $<P288> ");
				else if (Clib.strEqual(getSimpleData("q6"), "W"))
					message.append(" $<P1263> ");
				else 
					message.append(" $<P642> ");
			}
				
			// Only B picks the first key; A and any other value fall through to the second.
			if (Clib.strEqual(getSimpleData("q4"), "B"))
				message.append("$<P88> ");
			else
				message.append("$<P37> ");
			
			message.append("$<P1120>.");
		}
		
		ReadVarlenFieldUnit  msg = createReadVarlenField(45, 150);
		setValueReadVarlenField(msg, message.toString());
		setAnchorReadVarlenField(msg, CENTER);  
		addReadVarlenField(msg);
	}

	/**
	 * For the start part, O writes the unit then "0", A writes unit+count, and B writes
	 * unit-count. N or an unset type writes nothing. For example, q1=A, q2=2 and q3=D give "D+2".
	 */
	protected Object getGadgetReturnData() {
		// Set the return data (datecode).
		StringBuffer code = new StringBuffer();

		// START
		
		if (Clib.strEqual(getSimpleData("q1"), "O")) {
			code.append(getSimpleData("q3"));
			code.append("0");
		}
		else if (Clib.strEqual(getSimpleData("q1"), "A"))
		{
			code.append(getSimpleData("q3"));
			code.append("+");
			code.append(getSimpleData("q2"));
		}
		else if (Clib.strEqual(getSimpleData("q1"), "B"))
		{
			code.append(getSimpleData("q3"));
			code.append("-");
			code.append(getSimpleData("q2"));
		}
		
		// The colon is always written, so N for both types returns just ":".
		code.append(":");
		
		// END
		if (Clib.strEqual(getSimpleData("q4"), "O")) {
			code.append(getSimpleData("q6"));
			code.append("0");
		}
		else if (Clib.strEqual(getSimpleData("q4"), "A"))
		{
			// The end part follows the start, except that A and B put "E" before the sign. For
			// example, q4=B, q5=5 and q6=M add "ME-5", which with the start example gives
			// "D+2:ME-5".
			code.append(getSimpleData("q6"));
			code.append("E+");
			code.append(getSimpleData("q5"));
		}
		else if (Clib.strEqual(getSimpleData("q4"), "B"))
		{
			code.append(getSimpleData("q6"));
			code.append("E-");
			code.append(getSimpleData("q5"));
		}
		return(code.toString());
	}
}
