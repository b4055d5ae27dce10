/*
 * Edits a duration held in three write fields: q0 created with 5,5 and q1 and q2 each created with
 * 2,2, with labels between them. Gadget data of the form a:b:c prefills the three fields in order,
 * and the return value joins them again with colons.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.subroutine.ScanToken;

public class DisplayTimeDuration extends BasicGadgetScreen
{

  protected void drawScreen()
  {
    init();
    GroupBoxUnit infoBox = createGroupBox(null,GROUPBOX_STYLE_NONE);
    addGroupBox(infoBox);
    addLabelField(createLabelFieldInGroupBox(infoBox,"$<P288:u>"));

    WriteFieldUnit field = createWriteFieldInGroupBox(infoBox,5,5);
    setDatacodeWriteField(field,"q0");
    addWriteField(field);

    addLabelField(createLabelFieldInGroupBox(infoBox,"$<hours:u>"));

    field = createWriteFieldInGroupBox(infoBox,2,2);
    setDatacodeWriteField(field,"q1");
    addWriteField(field);

    addLabelField(createLabelFieldInGroupBox(infoBox,"$<minutes:u>"));

    field = createWriteFieldInGroupBox(infoBox,2,2);
    setDatacodeWriteField(field,"q2");
    addWriteField(field);

  }

  protected void init()
  {
    // Clearing first means that any part missing from the gadget data leaves its field empty
    // rather than keeping an earlier value.
    clearSimpleData("q0");
    clearSimpleData("q1");
    clearSimpleData("q2");

    if (isGadgetDataPresent()) {
      parseDuration(getGadgetData());
    }
  }

  protected void parseDuration(String duration)
  {

    // Fills the fields in order. For example, 2:05 sets q0 to 2 and q1 to 05, and q2 stays
    // cleared.
    ScanToken tokens = new ScanToken(duration,":");

    if (tokens.more())
      setSimpleData("q0",tokens.getString());

    if (tokens.more())
      setSimpleData("q1",tokens.getString());

    if (tokens.more())
      setSimpleData("q2",tokens.getString());
  }

  protected Object getGadgetReturnData()
  {
    // For example, fields 3, 04 and 30 give 3:04:30.
    return getSimpleData("q0")+":"+getSimpleData("q1")+":"+getSimpleData("q2");
}
}
