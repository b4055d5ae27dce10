/*
 * Collects a list of strings typed by the user: a write field stored under q0 feeds a list box,
 * and the list's merged contents are returned. The constructor sets the field size and the title.
 * The other setters only set flags that drawListSelected reads when it builds the field and the
 * list, so they take effect only if called before drawScreen. Existing gadget data is split on the
 * delimiter to prefill the list, and up and down buttons appear only when the list is unsorted.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ListBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

public class DisplayStringSelection extends BasicGadgetScreen
{
  // Move directions
  public static final int MOVE_UP = 1;
  /**
   * These values match ids 1 and 2, which drawListSelected gives to the up and down buttons.
   */
  public static final int MOVE_DOWN = 2;

  // Default delimiter between items selected 
  protected String DELIMITER = ",";

  protected ListBoxUnit listSelected;
  protected RadioButtonUnit operator = null;
  protected WriteFieldUnit field;
  protected int size;
  protected String title;
  protected boolean duplicatesAllowed = false;
  protected boolean sort = true;
  protected boolean bUppercaseRequested = false;
  
  public DisplayStringSelection(int size)
  {
    this(size,"$<enter_string:c3>");
  }  

  public DisplayStringSelection(int size, String title)
  {
    this.size = size;
	this.title = title;
  }

  public void setDefaultDelimiter(String delimiter) {
  	DELIMITER = delimiter;
  }
  
  public void allowDuplicates(boolean onOff) {
  	duplicatesAllowed = onOff;
  }

  public void requestUppercase(boolean onOff) {
    bUppercaseRequested = onOff;
  }

  
  public void sortList(boolean onOff) {
  	sort = onOff;
  }
  
  protected void drawScreen()
  {
	drawListSelected();
	initializeList();
  }

  protected void drawText(GroupBoxUnit box) {
    addLabelField(createLabelFieldInGroupBox(box,title));
  }
  
  protected void drawListSelected()
  {
    GroupBoxUnit infoBox = createGroupBox(null,GROUPBOX_STYLE_NONE);
	setExpandableGroupBox(infoBox);
	addGroupBox(infoBox);

	drawText(infoBox);

	// The first argument is capped at 20 while the second stays at size. For example, size 40
	// creates the field with 20 and 40, and size 8 creates it with 8 and 8.
	if (size > 20) {
	  field = createWriteFieldInGroupBox(infoBox,20,size);
	}
	else {
	  field = createWriteFieldInGroupBox(infoBox,size,size);
	}
	setDatacodeWriteField(field,"q0");

	if (bUppercaseRequested) {
      upperCaseWriteField(field);
	}
	addWriteField(field);
	newline();

    GroupBoxUnit groupBox = createGroupBox("$<list_selected>",GROUPBOX_STYLE_FLAT);
    setExpandableGroupBox(groupBox);
    addGroupBox(groupBox);
      
    listSelected = createListBoxInGroupBox(groupBox,null,15);
    listSelected.allowDuplicates(duplicatesAllowed);
    listSelected.setDefaultDelimiter(DELIMITER);	  
    listSelected.sortList(sort);
    addListBox(listSelected);

	// The move buttons are added only when sort is false.
	if (!sort) {
	    GroupBoxUnit buttonBox = createGroupBoxInGroupBox(groupBox,null,GROUPBOX_STYLE_NONE);
	    setAnchorGroupBox(buttonBox,CENTER);
	    addGroupBox(buttonBox);

	    ButtonUnit buttonUp = createButtonInGroupBox(buttonBox,1,"$<up:u>");
	    setExpandableButton(buttonUp);
	    addButton(buttonUp);

		newlineToGroupBox(buttonBox);

	    ButtonUnit buttonDown = createButtonInGroupBox(buttonBox,2,"$<down:u>");
	    setExpandableButton(buttonDown);
	    addButton(buttonDown);
	}
	
  }

  public void addItem()
  {
    if (listSelected != null) {
      String itemString = getSimpleData("q0");
      // Null or empty input is not added, but the field is cleared either way, both the stored q0
      // data and the visible text.
      if (itemString != null && Clib.strLength(itemString) > 0) {
        listSelected.addValue(itemString);
      }
      clearSimpleData("q0");
      setValueWriteField(field,"");
    }
  }

  protected void initializeList()
  {
    if (isGadgetDataPresent()) {
      String gadgetData = getGadgetData();
      // For example, with delimiter , the data a,b,c adds a, b and c in that order. listSelected
      // must already exist, so drawScreen calls this after drawListSelected.
      ScanToken st = new ScanToken(gadgetData,DELIMITER);
      String data;
      while (st.more()) {
        data = st.getString();
        listSelected.addValue(data);
      }
    }
  }

  public void removeItems()
  {
    if (listSelected != null) {
      listSelected.removeSelected();
    }
  }

  public void moveUp()
  {
    if (listSelected != null) {
      listSelected.moveUp();
    }
  }

  public void moveDown()
  {
    if (listSelected != null) {
      listSelected.moveDown();
    }
  }

  protected Object getGadgetReturnData()
  {
    String returnData = null;
    if (listSelected != null) {
      // If DELIMITER is empty, charAt(0) throws; a multi-character delimiter contributes only its
      // first character here.
      returnData = listSelected.mergeSelectedData(DELIMITER.charAt(0));
    }
    return returnData;
  }

}
