package com.velsanix.hatwrapper.record;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.hatwrapper.record.standard.MarcStandard;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

class MarcRecordTest
{
  private static final String TEXT = "245\t10\t|aCats /|cA. Author.\n650\t 0\t|aCats|xFiction.\n\n";

  @Test
  void readsChangesAndWritesBackFieldsSubFieldsAndFixedPositions() throws ParseException
  {
    MarcRecord record = new MarcRecord();
    record.parse(TEXT.toCharArray());

    assertEquals(2, record.getFieldCount());
    MarcRecordDataField title = (MarcRecordDataField) record.getField("245");
    assertEquals("10", title.getIndicators().getValue());
    assertEquals(2, title.getSubFieldCount());
    assertEquals("Cats /", title.getSubField("a").getData());

    title.getSubField("c").setData("B. Author.");
    title.addSubField("b", "a tale ", 1);
    assertEquals(1, ((MarcRecordDataField) record.getField("650")).getSubFieldCount("x"));

    // a fixed field laid out by positions; "*" is the missing-position value and gets no child
    record.addField("008", "861203s****", new MarcStandard.Position[] {
        new MarcStandard.Position(0, 6), new MarcStandard.Position(6, 1), new MarcStandard.Position(7, 4) });
    MarcRecordFixedControlField fixed = (MarcRecordFixedControlField) record.getField("008");
    assertEquals(2, fixed.getPositionCount());
    assertNull(fixed.getPosition(8));
    fixed.getPosition(6).setValue("m");

    assertEquals("245\t10\t|aCats /|ba tale |cB. Author.\n650\t 0\t|aCats|xFiction.\n008\t\t861203m****\n\n",
        new String(record.print()));
  }

  @Test
  void rejectsAFieldWithoutIndicatorsAndContentsAndLeavesTheRecordEmpty()
  {
    MarcRecord record = new MarcRecord();
    assertThrows(ParseException.class, () -> record.parse("245\t10\t|aCats\n650\n".toCharArray()));
    assertEquals(0, record.getFieldCount());
  }

  @Test
  void linksAFieldToTheFollowingNonLatinFieldWithTheNextFreeOccurrence()
  {
    MarcRecord record = new MarcRecord();
    record.setPairedFieldsAllowed(true);
    record.addField("245", "10", "|aTokyo");
    record.addField("245", "10", "|a\u6771\u4eac");
    record.addOccurrence(1);

    MarcRecordDataField latin = (MarcRecordDataField) record.getField(0);
    latin.link();

    assertEquals(1, latin.getLinkType());
    assertEquals("|6880-02|aTokyo", latin.getContentsWith$6());
    assertEquals(3, record.getAvailableOccurrence());
    latin.unlink();
    assertEquals("880", record.getField(1).getTag().getValue());
    assertEquals(2, record.getAvailableOccurrence());
  }
}
