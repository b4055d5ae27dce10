/*
 * Lets the user assign toolbar tools to function keys F1 to F12 under four Shift/Alt combinations.
 * drawScreen loads each tool's current key map into the keys table. It then draws Shift and Alt
 * checkboxes and a grid of one verify field per key for the combination the checkboxes select. The
 * panel listens to its own checkboxes and fields. Each change copies the field values into keys,
 * writes key maps back onto the tools, and refills the fields with refreshVerify; readValue is the
 * call that commits the table to the toolbar.
 */
package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.graphics.CheckBox;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FunctionKeyMapping;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class FunctionKeyPanel extends BasicScreen implements ItemListener
{

	private ToolBarFile toolbar;
	private static final String XWS_SHIFT = "$<shift:u>";
	private static final String XWS_ALT = "$<alt:u>";
	private static final int MAX_COMBINATION = 4;
	private static final int MAX_FUNCTION_KEY = 12;
	/**
	 * Rows are function keys, with row 0 being F1, and columns are the combination index from
	 * getCombination; an empty string means no tool.
	 */
	private String[][] keys = new String[MAX_FUNCTION_KEY][MAX_COMBINATION];
	/**
	 * One field per key, reused for whichever combination is showing; refreshVerify rewrites their
	 * content rather than recreating them.
	 */
	private VerifyFieldUnit[] wizardList= new VerifyFieldUnit[MAX_FUNCTION_KEY];
	private CheckBox checkboxShift;
	private CheckBox checkboxAlt;
	/**
	 * Combination the fields currently show, kept apart from the checkboxes so a checkbox event
	 * can still save the fields under the combination they held before the click.
	 */
	private boolean shiftChecked = false;
	private boolean altChecked = false;
	/**
	 * Constructor for FunctionKeyPanel.
	 */
	public FunctionKeyPanel(ToolBarFile toolbar)
	{
		this.toolbar = toolbar;
		checkboxShift = new CheckBox("N");
		checkboxShift.setText(XWS_SHIFT);
		checkboxShift.addItemListener(this);
		checkboxAlt = new CheckBox("N");
		checkboxAlt.setText(XWS_ALT);
		checkboxAlt.addItemListener(this);
	}
	/**
	 * @see BasicScreen#drawScreen()
	 */
	protected void drawScreen()
	{
		importCurrentMapping();	
		drawHeader();
		drawFunctionKeyMap();
	}
	private void importCurrentMapping()
	{
		//clear
		for (int i=0; i < MAX_FUNCTION_KEY; i++)
		{
			for (int j=0; j < MAX_COMBINATION;j++)
			{
				// Reset first so keys no longer mapped in the toolbar do not keep aliases from an
				// earlier draw.
				keys[i][j] = "";
			}
		}
		//load from toolbar
		toolbar.initTool();
		ToolInfo tool = toolbar.getNextTool();
		while (tool != null)
		{
			// Groups, separators and removed tools never get a cell.
			if (!( (tool.isGroup()) || (tool.isSeparator()) || (tool.isRemoved())))
			{
				int keyCode = tool.getKeyMap();
				boolean shift = FunctionKeyMapping.isMaskShift(keyCode);
				boolean alt = FunctionKeyMapping.isMaskAlt(keyCode);
				int fkey = FunctionKeyMapping.getFunctionKeyCode(keyCode);
				int combination = getCombination(shift,alt);
				// Only positive function-key numbers are stored, F1 landing in row 0; if two tools
				// share a key and modifiers, the one met later wins.
				if (fkey > 0)
				{
					keys[fkey-1][combination] = tool.getAliasWizardName();	
				}
			}
			tool = toolbar.getNextTool();	
		}
	}
	private void drawHeader()
	{
		GroupBoxUnit box = this.createGroupBox(null, 3);
		this.setAnchorGroupBox(box, CENTER);
		this.addGroupBox(box);
		this.addComponent(createComponentInGroupBox(box,checkboxShift));
		this.addComponent(createComponentInGroupBox(box,checkboxAlt));
		drawLine(false);
	}
	/**
	 * Shift adds 1 and Alt adds 2, so none is 0, Shift 1, Alt 2 and Shift+Alt 3.
	 */
	private int getCombination(boolean shift, boolean alt)
	{
		int combination=0;
		if (shift) combination++;
		if (alt) combination = combination+2;
		return combination;
	}
	
	private void drawFunctionKeyMap()
	{
		int combination = getCombination(checkboxShift.isSelected(), checkboxAlt.isSelected());
		
		GroupBoxUnit box = this.createGroupBox(null, 3);
		this.setAnchorGroupBox(box, CENTER);
		this.addGroupBox(box);
		
		for (int i=0; i<MAX_FUNCTION_KEY;i++)
		{
			drawRowHeadings(box,i);
			drawKeyMap(box,i,combination);
			// After F3, F6, F9 and F12 the box starts a new line, otherwise a blank label spaces
			// the columns, giving four lines of three keys.
			if ( ((i+1)%3)==0)
			{
				this.newlineToGroupBox(box);
			}
			else{
				drawSpace(box);
			}
		}
	}
	private void drawSpace(GroupBoxUnit box)
	{
		addLabelField(createLabelFieldInGroupBox(box,"     "));
	}
	private void drawRowHeadings(GroupBoxUnit box,int i)
	{
		LabelFieldUnit l = createLabelFieldInGroupBox(box,"F" + (i+1 ));
		this.setAnchorLabelField(l, RIGHT);
		this.addLabelField(l);
	}
	
	
	private void drawKeyMap(GroupBoxUnit box,int row, int col)
	{
		// F1 with no modifiers is fixed to HELP and disabled.
		if ((row == 0) && (col==0))
		{
			wizardList[row] = createVerifyFieldInGroupBox(box, "+$<help:u>;HELP",15);
			this.setValueVerifyField(wizardList[row],"HELP");
			this.addVerifyField(wizardList[row]);
			this.disableVerifyField(wizardList[row]);
		}
		else if (
			((row==5 ) && (col==0)) || 
			((row==7 ) && (col==0)) || 
			((row==9 ) && (col==0)) ||
			((row==3 ) && (col==2))
		)
		{
			// F6, F8 and F10 without modifiers and F4 with Alt alone are shown blank and disabled.
			wizardList[row] = createVerifyFieldInGroupBox(box, "",15);
			this.setValueVerifyField(wizardList[row],"");
			this.addVerifyField(wizardList[row]);
			this.disableVerifyField(wizardList[row]);
		}
		else
		{
			// Offers the unassigned tools plus the one already on this key, so the current value
			// stays selectable.
			String list = getLatestWizardList(keys[row][col]);
			
			wizardList[row] = createVerifyFieldInGroupBox(box, list,15);
			this.setCacheVerifyField(wizardList[row], false);
			this.populateVerifyField(wizardList[row]);
			this.setValueVerifyField(wizardList[row],keys[row][col]);
			// The panel listens to each editable field so a new choice is applied at once.
			wizardList[row].addItemListener(this);
			this.addVerifyField(wizardList[row]);
		}
	}
	
	/**
	 * Saves the showing fields into keys under the last applied combination, then gives every tool
	 * named in keys the key code for its row and column, mapping columns back to Shift and Alt as
	 * getCombination encodes them; for example row 4, column 3 becomes F5 with Shift and Alt.
	 * Aliases with no matching tool are skipped.
	 */
	public void readValue()
	{
		readValue(getCombination(shiftChecked, altChecked));
		for (int row=0;row<MAX_FUNCTION_KEY;row++)
		{
			for (int col=0;col < MAX_COMBINATION;col++)
			{
				String wizardId = keys[row][col];
				if (Clib.strLength(wizardId) > 0)
				{
					ToolInfo tool = toolbar.findTool(wizardId);
					if (tool != null)
					{
						boolean shift=false;
						boolean alt=false;
						switch(col)
						{
							case(0) : {break;}
							case(1) : {shift=true;break;}
							case(2) : {alt=true;break;}
							case(3) : {alt=true;shift=true;break;}
						}
					
						int keyMap = FunctionKeyMapping.getKeyCode("F"+(row+1),alt,shift,false);
						tool.setKeyMap(keyMap);
					}
				}
			}
		}
	}	
	
	private void readValue(int combination)
	{
		
		for (int row = 0; row < MAX_FUNCTION_KEY;row++)
		{	
			String afname = this.getValueVerifyField(wizardList[row]);
			// A null field value leaves the stored alias unchanged.
			if (afname != null)
			{
				keys[row][combination]=afname;
			}
		}
	}
	public void  itemStateChanged(ItemEvent event) 
	{
	
		if (event.getSource() instanceof JCheckBox)
		{
			// readValue runs before the flags are updated, so the fields are saved under the
			// combination they were showing; refreshVerify then fills them for the new one.
			readValue();
			shiftChecked = checkboxShift.isSelected();
			altChecked = checkboxAlt.isSelected();
			refreshVerify();
		}
		else if (event.getSource() instanceof VerifyField)
		{
			boolean found = false;
			VerifyField field = (VerifyField)event.getSource();
			int currentRow = 0;
			// Finds the key row that owns the changed field by comparing components.
			while (!found && (currentRow < MAX_FUNCTION_KEY))
			{
				if (wizardList[currentRow].getComponent() == field)
				{
					found = true;
				}
				else{
					++currentRow;
				}
			}
			if (found)
			{
				int combination = getCombination(shiftChecked,altChecked);
				ToolInfo tool = toolbar.findTool(keys[currentRow][combination]);
				if (tool != null)
				{
					// Unmaps the tool previously on this key so it appears as unassigned again;
					// the readValue below then maps the newly chosen tool.
					tool.setKeyMap(0);
				}
			}
			readValue();
			refreshVerify();
		}
	}
	public void refreshVerify()
	{
		String list;
		String currentAlias;
		int combination = getCombination(shiftChecked, altChecked);
		for (int row = 0; row < MAX_FUNCTION_KEY;row++)
		{
			if ((row == 0) && (combination==0))
			{
				list = "+$<help:u>;HELP";
				if (wizardList[row].getComponent() instanceof VerifyField)
				{
					VerifyField verify = (VerifyField)wizardList[row].getComponent();
					// The listener is detached while the field is rewritten so setVerify and
					// setText do not re-enter itemStateChanged.
					verify.removeItemListener(this);
					verify.setVerify(list);
					verify.setText("HELP");
					verify.addItemListener(this);
					verify.setEnabled(false);
				}
			}
			else if (
				((row==5 ) && (combination==0)) || 
				((row==7 ) && (combination==0)) || 
				((row==9 ) && (combination==0)) ||
				((row==3 ) && (combination==2)) ||
				((row==9 ) && (combination==1))
			
			)
			{
				// F6, F8 and F10 plain, F4 with Alt, and F10 with Shift are cleared and disabled.
				if (wizardList[row].getComponent() instanceof VerifyField)
				{
					VerifyField verify = (VerifyField)wizardList[row].getComponent();
					verify.removeItemListener(this);
					verify.setText("");
					verify.addItemListener(this);
					verify.setEnabled(false);
				}
			}
			else
			{
				currentAlias = keys[row][combination];
				list = getLatestWizardList(keys[row][combination]);

				if (wizardList[row].getComponent() instanceof VerifyField)
				{
					VerifyField verify = (VerifyField)wizardList[row].getComponent();
					verify.removeItemListener(this);
					verify.setVerify(list);
					verify.setText(currentAlias);
					verify.addItemListener(this);
					// Re-enabled because a cell disabled for one combination can be editable in
					// another.
					verify.setEnabled(true);
				}
			}
		}
	}
	private String getLatestWizardList(String alias)
	{
		// Each entry is a plus sign, the tool's display name, a semicolon, its alias and a bar, so
		// the field lists display names against aliases.
		StringBuffer list = new StringBuffer();
		ToolInfo tool;
		toolbar.initTool();
		
		for (int i = 0; i < toolbar.size();i++)
		{
			tool = toolbar.getNextTool();
			if (!tool.isSeparator() && (!tool.isGroup()) && 
				((tool.getKeyMap() == 0) || (Clib.strEqual(alias,tool.getAliasWizardName()))) &&
				!Clib.strEqual(tool.getAliasWizardName(),"ContextHelp")
				)
			{
				// unmapped tools, plus the one currently assigned to this key
				list.append("+"); 
				list.append(tool.getDisplayName());
				list.append(";");
				list.append(tool.getAliasWizardName());
				list.append("|");
			}
		}
		return list.toString(); 
	}
}
