/*
 * Lets a user enter a whole number from min to max, with up and down image buttons that step it by
 * delta. drawScreen lays out a prompt naming the range, then the entry field and its two buttons.
 * change handles button actions 1 and 2 and enables or disables the buttons at the ends of the
 * range. The returned value is the field text.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

public class DisplayNumber extends BasicGadgetScreen {
  protected WriteFieldUnit field;
  protected ImageButtonUnit up;
  protected ImageButtonUnit down;
  protected LabelFieldUnit label;
  private int min;
  private int max;
  private int delta;

  public DisplayNumber(int mi, int ma, int de) {
    min = mi;
    max = ma;
    // A step below 1 is replaced by 1, so 0 or -3 both give a step of 1.
    if (de < 1) {
      delta = 1;
    } else {
      delta = de;
    }
  }

  protected void drawScreen() {
    drawLabelPanel();
    drawButtonPanel();
  }

  protected void drawLabelPanel() {
    GroupBoxUnit group;

    group = createGroupBox(null, GROUPBOX_STYLE_NONE);
    setAnchorGroupBox(group, CENTER);
    addGroupBox(group);
    label = createLabelFieldInGroupBox(group, "$<enter_number_between> "
        + min + " $<and> " + max);
    setAnchorLabelField(label, CENTER);
    addLabelField(label);
    newline();
  }

  protected int calculateFieldSize() {
    int length;
    // Width is the number of characters in max, so 250 gives 3 and -5 gives 2.
    length = (new Integer(max).toString()).length();
    return length;
  }

  protected void drawButtonPanel() {
    GroupBoxUnit group;
    int size;

    size = calculateFieldSize();
    group = createGroupBox(null, GROUPBOX_STYLE_NONE);
    setAnchorGroupBox(group, CENTER);
    addGroupBox(group);
    field = createWriteFieldInGroupBox(group, size, size);
    setDatacodeWriteField(field, "q0");
    setAnchorWriteField(field, RIGHT);
    addWriteField(field);

    up = createImageButtonInGroupBox(group, 1, "Images/up.gif");
    setAnchorImageButton(up, LEFT);
    addImageButton(up);
    down = createImageButtonInGroupBox(group, 2, "Images/down.gif");
    setAnchorImageButton(down, RIGHT);
    addImageButton(down);
  }

  public void change(int action) {
    String old;
    int current;

    old = getValueWriteField(field);
    if (Clib.strLength(old) > 0) {
      current = Ulib.atoi(old);
    } else {
      // An empty field is treated as min before stepping.
      current = min;
    }
    switch (action) {
    case 1:
      // Example with max 10 and delta 3: 6 steps to 9 and up stays enabled; from 9 the next value,
      // 12, would pass max, so up is disabled and the value stays 9.
      if (current + delta <= max) {
        enableImageButton(down);
        current += delta;
        if (current >= max) {
          disableImageButton(up);
        }
      } else {
        disableImageButton(up);
      }
      break;
    case 2:
      if (current - delta >= min) {
        enableImageButton(up);
        current -= delta;
        if (current <= min) {
          disableImageButton(down);
        }
      } else {
        disableImageButton(down);
      }
      break;
    }
    // The field is rewritten even when no step was taken, so the typed text is replaced by its
    // parsed integer.
    setValueWriteField(field, new Integer(current).toString());
  }

  protected Object getGadgetReturnData() {
    // Not checked against min and max here; the typed text is returned as it stands.
    return getValueWriteField(field);
  }

}
