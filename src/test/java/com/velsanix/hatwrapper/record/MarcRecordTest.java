package com.velsanix.hatwrapper.record;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.adapters.ItemRecordAdapter;
import com.velsanix.hatwrapper.adapters.RecordAdapter;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.hatwrapper.policies.Coded;
import com.velsanix.hatwrapper.policies.CustomizeVerify;
import com.velsanix.hatwrapper.policies.Entry;
import com.velsanix.hatwrapper.policies.Fixed;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.PolicyElement;
import com.velsanix.hatwrapper.record.standard.MarcStandard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.workflows.OfflineProgram;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.ParseException;

import libraryserver.LibraryServerStub;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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

  @Test
  void readsADataSpaceThroughTheItemAdapterWithFixedPositionsFromPolicyAndWritesTheChangesBack() throws Exception
  {
    // the format policy lists of "BKS", filled from a server-shaped reply as Policies caches them
    cacheFormatList(new Entry(), "ul", "LV", entry("u4", "008", "u9", "8"));
    cacheFormatList(new Fixed(), "uk", "LS", entry("uf", "ENTERED", "uh", "008", "ui", "0", "uj", "6"),
        entry("uf", "DTST", "uh", "008", "ui", "6", "uj", "1"), entry("uf", "DATE1", "uh", "008", "ui", "7", "uj", "4"));

    DataSpace flat = new DataSpace(null);
    flat.addSimpleData(new SimpleData("IK", "BKS"));
    flat.addSimpleData(new SimpleData("Iz", "MARC"));
    flat.addListData(list("LT", entry("NH", "245", "NG", "1", "NE", "|aCats", "ND", "3")));
    flat.addListData(list("Lt", entry("Ni", "DATE1", "Nj", "1986"), entry("Ni", "DTST", "Nj", "s"),
        entry("Ni", "ENTERED", "Nj", "861203")));

    MarcRecord record = (MarcRecord) new ItemRecordAdapter(flat, null).getRecord();
    // the fixed field is built from its policy positions and sorted in before 245
    MarcRecordFixedControlField fixed = (MarcRecordFixedControlField) record.getField(0);
    assertEquals("DTST", fixed.getPosition(6).getProperty("fixed_position_id"));
    assertEquals((short) 3, record.getField(1).getProperty(RecordAdapter.ABSOLUTE_TAG_NUMBER_PROPERTY_NAME));

    fixed.getPosition(6).setValue("m");
    ((MarcRecordDataField) record.getField(1)).addSubField("c", "A. Author.", 1);
    assertEquals("008\t\t861203m1986\n245\t1 \t|aCats|cA. Author.\n\n", new String(record.print()));
  }

  @Test
  void keepsTheOtherPositionsOfACodedSubFieldWhenSomePositionsAreSet() throws Exception
  {
    // 125 |b of "BKS" laid out by its coded policy positions
    cacheFormatList(new Coded(), "ut", "Lf", entry("uh", "125", "ui", "b", "uj", "0", "uk", "1"),
        entry("uh", "125", "ui", "b", "uj", "1", "uk", "1"));
    MarcRecord record = new MarcRecord(true);
    record.setRecordFormat("BKS");
    record.addField("125", "  ", "|bxy", null);
    MarcRecordCodedFieldContents contents = ((MarcRecordCodedField) record.getField("125")).getCodedFieldContents();

    ((MarcRecordFieldCodedSubField) contents.getElement(0)).setValue("Q",
        new MarcStandard.Position[] { new MarcStandard.Position(1, 1, "b") });

    assertEquals("|bxQ", contents.getValue());
  }

  @Test
  void anItemResultOnANonUnicodeStationShowsThePlainValueWhenAlternatesAreShownToo() throws Exception
  {
    // regular-and-alternate display (REGULARAND880) on a station whose character set is not UTF8
    setStatic(ItemSearchResult.class, "use880", "REGULARAND880");
    setStatic(ItemSearchResult.class, "unicode", false);
    DataSpace reply = new DataSpace(null);
    reply.addListData(list("LB", entry("IB", "1", "IA", "Tokyo", "X1", "\u6771\u4eac")));

    ItemSearchResult result = new ItemSearchResult(new Display1Item(), reply);

    assertEquals("Tokyo", result.getDisplayableValue(0, 1));
  }

  @Test
  void aRecordWhoseFinalUnlockAndSaveOrResortTheServerRefusesIsNotSaved(@TempDir Path dir) throws Exception
  {
    String[] refused = {"Io"};
    LibraryServerStub server = new LibraryServerStub(0, dir.toFile());
    Thread serving = new Thread(server::serve);
    serving.setDaemon(true);
    serving.start();
    // passes every request on to the stand-in, but answers the refused command with an error
    try (ServerSocket proxy = OfflineProgram.relay(server.getPort(), (in, out, back) -> {
          ByteArrayOutputStream line = new ByteArrayOutputStream();
          for (int ch; (ch = in.read()) >= 0; )
          {
            line.write(ch);
            if (ch != '\n')
              continue;
            String request = line.toString(StandardCharsets.ISO_8859_1);
            line.reset();
            if (request.startsWith("^S") && request.startsWith(refused[0], 4))
            {
              String body = "^@" + request.substring(2, 4) + "ZAMN9323^MA$(9323)^^O";
              back.write((body + String.format("%05d", body.length()) + "\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            else
              out.write(request.getBytes(StandardCharsets.ISO_8859_1));
          }
        }, (in, out, back) -> in.transferTo(out)))
    {
      HatWrapper.login("127.0.0.1", proxy.getLocalPort(), "PCGUI-DISP", "TESTUSER", "CORP", "");
      DataSpace flat = new DataSpace(null);
      flat.addSimpleData(new SimpleData("IK", "BKS"));
      flat.addSimpleData(new SimpleData("Iz", "MARC"));
      flat.addListData(list("LT", entry("NH", "245", "NG", "1", "NE", "|aCats", "ND", "3")));

      assertFalse(new ItemRecordAdapter(flat, null).sendModificationsToServer().isEmpty(), "the refused save is reported");

      // with paired fields on, a refused resort (QA) after the save
      refused[0] = "QA";
      StationPreference.setCharacterSet("UTF8");
      ConfigLib.setSystem("paired_fields_global", "Y");
      ItemRecordAdapter paired = new ItemRecordAdapter(flat, null);
      assertTrue(paired.pairedFieldsAllowed());
      assertFalse(paired.sendModificationsToServer().isEmpty(), "the refused resort is reported");
    }
    finally
    {
      server.close();
    }
  }

  private static void setStatic(Class<?> type, String name, Object value) throws Exception
  {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }

  private static void cacheFormatList(PolicyElement type, String fieldType, String listCode, DataList... entries)
      throws Exception
  {
    DataSpace reply = new DataSpace(null);
    reply.addListData(list(listCode, entries));
    // the private step of Policies that turns the server's reply into the cached list
    Method buildList = Policies.class.getDeclaredMethod("buildList", PolicyElement.class, String.class, String.class,
        String.class, boolean.class, DataSpace.class, String.class, CustomizeVerify.class);
    buildList.setAccessible(true);
    buildList.invoke(HatWrapper.getPolicies(), type, "BKS", fieldType, null, true, reply, listCode, null);
  }

  private static ListData list(String code, DataList... entries)
  {
    ListData list = new ListData(code, null);
    for (DataList entry : entries)
      list.add(entry);
    return list;
  }

  private static DataList entry(String... codesAndValues)
  {
    DataList entry = new DataList(null);
    for (int i = 0; i < codesAndValues.length; i += 2)
      entry.add(new SimpleData(codesAndValues[i], codesAndValues[i + 1]));
    return entry;
  }
}
