/*
 * Builds a list of whole numbers between min and max. The user types a number in the q0 field or
 * steps it with the up and down buttons, adds it to a list box, and can remove entries or, when
 * the list is unsorted, move them up and down. drawScreen draws the prompt, entry row and list,
 * then loads any earlier gadget data into the list. The delimiter, duplicate and sort settings are
 * read while the list is drawn, so their setters take effect only if called before drawScreen. The
 * return value is the list merged into one string by mergeSelectedData.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ListBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Ulib;

public class DisplayNumberSelection extends BasicGadgetScreen {
  public static final String NUMBER_DATACODE = "q0";
  /**
   * MOVE_UP and MOVE_DOWN are the action numbers of the reorder buttons; BUTTON_ACTION_UP and
   * BUTTON_ACTION_DOWN are those of the image buttons that step the entry field.
   */
  public static final int MOVE_UP = 1;
  public static final int MOVE_DOWN = 2;
  public static final int BUTTON_ACTION_UP = 3;
  public static final int BUTTON_ACTION_DOWN = 4;
  /**
   * Also splits stored gadget data in initializeList and, through its first character only, merges
   * the list back.
   */
  protected String DELIMITER = ",";
  protected ListBoxUnit listSelected;
  protected WriteFieldUnit field;
  protected int min;
  protected int max;
  protected boolean duplicatesAllowed = false;
  protected boolean sort = true;
  protected ImageButtonUnit up;
  protected ImageButtonUnit down;

  public DisplayNumberSelection(int min, int max) {
    this.min = min;
    this.max = max;
  }

  public void setDefaultDelimiter(String delimit) {
    DELIMITER = delimit;
  }

  public void allowDuplicates(boolean canHaveDuplicates) {
    duplicatesAllowed = canHaveDuplicates;
  }

  public void sortList(boolean sorted) {
    sort = sorted;
  }

  protected void drawScreen() {
    drawListSelected();
    initializeList();
  }

  protected void drawText(GroupBoxUnit group) {
    LabelFieldUnit label;
    label = createLabelFieldInGroupBox(group, "$<enter_number_between> "
        + min + " $<and> " + max);
    setAnchorLabelField(label, CENTER);
    addLabelField(label);
  }

  protected void drawButtonPanel(GroupBoxUnit group) {
    GroupBoxUnit buttonGroup;
    int size;

    // Field width is the number of characters in max, so a max of 1000 gives 4.
    size = new Integer(max).toString().length();
    buttonGroup = createGroupBoxInGroupBox(group, null, GROUPBOX_STYLE_NONE);
    setExpandableGroupBox(buttonGroup);
    addGroupBox(buttonGroup);
    field = createWriteFieldInGroupBox(buttonGroup, size, size);
    setDatacodeWriteField(field, "q0");
    setAnchorWriteField(field, RIGHT);
    addWriteField(field);

    up = createImageButtonInGroupBox(buttonGroup, BUTTON_ACTION_UP,
        "Images/up.gif");
    setAnchorImageButton(up, LEFT);
    addImageButton(up);
    down = createImageButtonInGroupBox(buttonGroup, BUTTON_ACTION_DOWN,
        "Images/down.gif");
    setAnchorImageButton(down, RIGHT);
    addImageButton(down);
  }

  protected void drawListSelected() {
    GroupBoxUnit group, box;
    ButtonUnit button;

    group = createGroupBox(null, GROUPBOX_STYLE_NONE);
    setExpandableGroupBox(group);
    addGroupBox(group);

    drawText(group);
    newlineToGroupBox(group);
    drawButtonPanel(group);

    newline();
    box = createGroupBox("$<list_selected>", GROUPBOX_STYLE_FLAT);
    setExpandableGroupBox(box);
    addGroupBox(box);
    listSelected = createListBoxInGroupBox(box, null, 15);
    listSelected.allowDuplicates(duplicatesAllowed);
    listSelected.setDefaultDelimiter(DELIMITER);
    listSelected.sortList(sort);
    addListBox(listSelected);
    // Reorder buttons only matter when the list keeps the user's order, so they are left out for a
    // sorted list.
    if (!sort) {
      group = createGroupBoxInGroupBox(box, null, GROUPBOX_STYLE_NONE);
      setAnchorGroupBox(group, CENTER);
      addGroupBox(group);
      button = createButtonInGroupBox(group, MOVE_UP, "$<up:u>");
      setExpandableButton(button);
      addButton(button);
      newlineToGroupBox(group);
      button = createButtonInGroupBox(group, MOVE_DOWN, "$<down:u>");
      setExpandableButton(button);
      addButton(button);
    }
  }

  // Adds the entered number to the list if it lies within range,
  // then clears the entry field
  public void addItem() {
    String val;
    int number;

    if (listSelected != null) {
      try {
        val = getSimpleData(NUMBER_DATACODE);
        // The typed text, not the parsed number, is added, so "042" passes the range check as 42
        // but is listed as "042"; text with spaces or letters throws and is dropped.
        number = Integer.parseInt(val);
        // Example with min 1 and max 99: 42 is added, while 150 is dropped without any message.
        if ((number >= min) && (number <= max)) {
          listSelected.addValue(val);
        }
      } catch (Exception e) {
        // non-numeric input is ignored
      }
      // Runs whether or not the number was added, so every attempt leaves the entry empty.
      clearSimpleData(NUMBER_DATACODE);
      setValueWriteField(field, "");
    }
  }

  protected void initializeList() {
    ScanToken token;
    String val;

    if (isGadgetDataPresent()) {
      val = getGadgetData();
      token = new ScanToken(val, DELIMITER);
      while (token.more()) {
        val = token.getString();
        // Stored entries are added without the range check that addItem applies.
        listSelected.addValue(val);
      }
    }
  }

  public void removeItems() {
    if (listSelected != null) {
      listSelected.removeSelected();
    }
  }

  public void moveUp() {
    if (listSelected != null) {
      listSelected.moveUp();
    }
  }

  public void moveDown() {
    if (listSelected != null) {
      listSelected.moveDown();
    }
  }

  protected Object getGadgetReturnData() {
    String cover = null;
    if (listSelected != null) {
      // Only the first character of DELIMITER is passed, so a delimiter of ", " merges with ','.
      cover = listSelected.mergeSelectedData(DELIMITER
          .charAt(0));
    }
    return cover;
  }

  public void change(int action) {
    String old;
    int current;

    old = getValueWriteField(field);
    if (Clib.strLength(old) > 0) {
      current = Ulib.atoi(old);
    } else {
      // As with an empty field in DisplayNumber, stepping starts from min, so the first up gives
      // min plus 1.
      current = min;
    }
    switch (action) {
    case BUTTON_ACTION_UP:
      // Steps by one: with max 5, a field at 4 goes to 5 and disables up; at 5 up is disabled and
      // the value stays 5.
      if (current + 1 <= max) {
        enableImageButton(down);
        current++;
        if (current == max) {
          disableImageButton(up);
        }
      } else {
        disableImageButton(up);
      }
      break;
    case BUTTON_ACTION_DOWN:
      // Down mirrors up, enabling up again after any step and disabling down once min is reached.
      if (current - 1 >= min) {
        current--;
        if (current == min) {
          disableImageButton(down);
        }
        enableImageButton(up);
      } else {
        disableImageButton(down);
      }
      break;
    }
    // The result is written back on every call, replacing the typed text with its integer form.
    setValueWriteField(field, Integer.toString(current));
  }
}
