package Wizards.workflows.Z3950wfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.k_int.gen.Z39_50_APDU_1995.Entry_type;
import com.k_int.gen.Z39_50_APDU_1995.NamePlusRecord_type;
import com.k_int.gen.Z39_50_APDU_1995.Records_type;
import com.k_int.gen.Z39_50_APDU_1995.TermInfo_type;
import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.HelperButton;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jzkit.a2j.gen.AsnUseful.EXTERNAL_type;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The Z39.50 search and its properties on the cataloguing toolbar, online against the library server
 * stand-in, and the gateway they search through against a Z39.50 test target (yaz-ztest) on this machine.
 */
class Z3950SearchTest
{
    private static final String WIZARD = "Wizards.workflows.Z3950wfs.Z3950Wizard";
    private static Process target;
    private static String port;
    private static Path base;
    private static String toolbar;

    @BeforeAll
    static void start() throws Exception
    {
        try (ServerSocket free = new ServerSocket(0))
        {
            port = String.valueOf(free.getLocalPort());
        }
        target = new ProcessBuilder("yaz-ztest", "-l", "/dev/null", "tcp:127.0.0.1:" + port)
            .directory(new File("stubs/z3950-target")).start();
        for (int wait = 0; wait < 50; wait++)
            try (Socket probe = new Socket("127.0.0.1", Integer.parseInt(port)))
            {
                break;
            }
            catch (java.io.IOException notYet)
            {
                Thread.sleep(100);
            }
        base = OfflineProgram.startOnline();
        toolbar = StationPreference.getToolbarFile();
        StationPreference.setToolbarFile("cataloguing");
        SwingUtilities.invokeAndWait(() -> Subroutine.getApplicationFrame().resetToolbar());
    }

    @AfterAll
    static void stop() throws Exception
    {
        target.destroy();
        StationPreference.setToolbarFile(toolbar);
        SwingUtilities.invokeAndWait(() -> Subroutine.getApplicationFrame().resetToolbar());
    }

    private static SearchInterface connect(String database)
    {
        SearchInterface gateway = new SearchInterface(
            new ClassPathXmlApplicationContext(new String[] {"/JZKitApplicationContext.xml"}));
        gateway.setTimeOut(10000);
        assertEquals(SearchInterface.NO_ERROR,
                     gateway.openConnection("127.0.0.1", port, "ISO-8859-1", "", "", ""));
        gateway.addBase(database);
        return gateway;
    }

    /** The record of the target's hit as the gateway presents it: its syntax and its ISO 2709 bytes. */
    private static EXTERNAL_type record(Records_type records, int i)
    {
        return (EXTERNAL_type) ((NamePlusRecord_type) ((List<?>) records.o).get(i)).record.o;
    }

    @Test
    void gatewaySearchesPresentsAndScansTheTarget() throws Exception
    {
        SearchInterface gateway = connect("Default");
        assertEquals(SearchInterface.CONNECTED, gateway.getConnectionStatus());
        assertEquals(SearchInterface.NO_ERROR, gateway.setResultSetFormat("usmarc"));
        assertEquals(SearchInterface.NO_ERROR, gateway.setElements("F", "B"));
        assertEquals(23, gateway.search("@attrset bib-1 @attr 1=4 \"computer\" "));
        Records_type records = gateway.presentResultSet("2+2", false);
        assertEquals(0, records.which);
        assertEquals(2, ((List<?>) records.o).size());
        assertEquals(10, record(records, 1).direct_reference[5]);
        // an ISO 2709 record, as long as its leader says
        byte[] marc = (byte[]) record(records, 1).encoding.o;
        assertEquals(marc.length, Integer.parseInt(new String(marc, 0, 5, "ISO-8859-1")));
        // the terms of the index from "comp" on, with the records holding each
        List<?> terms = gateway.browse("@attrset bib-1 @attr 1=4 \"comp\" ", 1, 3).entries.entries;
        assertEquals(3, terms.size());
        TermInfo_type first = (TermInfo_type) ((Entry_type) terms.get(0)).o;
        assertEquals("COMPUTER", new String((byte[]) first.term.o));
        assertEquals(23, first.globalOccurrences.intValue());
        gateway.disconnect();
        assertEquals(0, gateway.getConnectionStatus());
    }

    /** Settings the target or the register refuses keep the gateway's codes apart from hit counts. */
    @Test
    void gatewayRefusalsGiveTheirCodes() throws Exception
    {
        SearchInterface gateway = connect("Nosuch");
        assertEquals(SearchInterface.UNKNOWN_RECORD_SYNTAX, gateway.setResultSetFormat("nosuchmarc"));
        assertEquals(SearchInterface.UNKNOWN_ELEMENT_SET_NAME, gateway.setElements("F", "X"));
        assertEquals(SearchInterface.EXCEPTION, gateway.search("@attr 1=4 computer"));
        assertEquals(SearchInterface.EXCEPTION, gateway.search("@attr 1=4"));
        gateway.disconnect();
        assertEquals(SearchInterface.EXCEPTION, gateway.search("@attr 1=4 computer"));
        SearchInterface closed = new SearchInterface(
            new ClassPathXmlApplicationContext(new String[] {"/JZKitApplicationContext.xml"}));
        try (ServerSocket free = new ServerSocket(0))
        {
            free.close();
            assertEquals(SearchInterface.EXCEPTION,
                         closed.openConnection("127.0.0.1", String.valueOf(free.getLocalPort()), "", "", "", ""));
        }
    }

    /**
     * A term of two words on a word-list index (4=2) of an ANSI target is searched as both words: the
     * operator that joins them stands before them, as a prefix query has it.
     */
    @Test
    void ansiTermOfTwoWordsIsJoinedBeforeItsWords() throws Exception
    {
        SearchState state = new SearchState(new Vector(), 1, new Hashtable()) {
            @Override
            protected int sendCommand(String command)
            {
                // the target's character set, the term and its access point (title, word list)
                setSimpleData("", "ANSI");
                setSimpleData("0", "computer science");
                createList("");
                setEntryData(createListEntry("", 0), "", "1|4|0|0|0|0|2");
                return 0;
            }
        };
        state.init(new StackSpace(null), null);
        Field names = SearchState.class.getDeclaredField("SNAMNumber");
        names.setAccessible(true);
        ((Hashtable) names.get(state)).put("1|4|0|0|0|0|2", 1);
        Method resolve = SearchState.class.getDeclaredMethod("resolveQuery");
        resolve.setAccessible(true);
        String query = ((String) resolve.invoke(state)).replaceAll("\\s+", " ").trim();
        assertEquals("@attrset bib-1 @AND @attr 1=4 @attr 4=2 \"computer\" @attr 1=4 @attr 4=2 \"science\"", query);
    }

    /** The title a record is loaded into, with call numbers that may be deleted, has its Delete button. */
    @Test
    void loadedTitleCanDeleteCallNumbers() throws Exception
    {
        ImportMarcRecord state = new ImportMarcRecord();
        state.init(new StackSpace(null), null);
        Field properties = ImportMarcRecord.class.getDeclaredField("m_titleProperties");
        properties.setAccessible(true);
        ((TitleProperties) properties.get(state)).setAllowDeleteCallNumbers(true);
        Method create = ImportMarcRecord.class.getDeclaredMethod("createTitleModifyPanel");
        create.setAccessible(true);
        Field panel = ImportMarcRecord.class.getDeclaredField("m_modifyTitleWizPanel");
        panel.setAccessible(true);
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                create.invoke(state);
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
        });
        BasicWizardPanel title = (BasicWizardPanel) panel.get(state);
        // the Delete button (13)
        assertTrue(title.getWizardButton(13) != null);
    }

    /**
     * The property wizard from the toolbar button's menu. The formats are a policy list of the server, which the
     * stand-in holds none of: without one the properties are not kept and the window stays.
     */
    @Test
    void propertiesNeedAFormat() throws Exception
    {
        assumeWizardBuilt();
        Component button = null;
        for (Component c : Subroutine.getApplicationFrame().getToolBar().getComponents())
            if (WIZARD.equals(c.getName()))
                button = c;
        Component pressed = button;
        List<Window> before = List.of(Window.getWindows());
        SwingUtilities.invokeAndWait(() -> pressed.dispatchEvent(new MouseEvent(pressed, MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
        SwingUtilities.invokeAndWait(() -> {
            for (JMenuItem item : OfflineProgram.find(Subroutine.getApplicationFrame().getApplicationFrame(), JMenuItem.class))
                if (item.getText().startsWith("Properties") && item.isShowing())
                    item.doClick();
        });
        Window window = null;
        for (int wait = 0; wait < 50 && window == null; wait++)
        {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (!before.contains(w) && w.isVisible())
                    window = w;
        }
        OfflineProgram.type(window, "25", "50", "10", "30");
        OfflineProgram.click(window, "OK");
        assertTrue(OfflineProgram.answer("OK").contains("Format"));
        assertTrue(window.isVisible());
        assertNotEquals("30", WizardProperties.getProperty("PROP_Z3950_GATEWAY_TIMEOUT", WIZARD));
        OfflineProgram.press(window, "Cancel");
        assertTrue(!window.isVisible());
    }

    /**
     * The search from its toolbar button: the server's destinations (none from the stand-in, so Connect asks
     * for one), then the saved files helper shows a record the gateway fetched from the target and saved.
     */
    @Test
    void searchListsDestinationsAndShowsASavedRecord() throws Exception
    {
        assumeWizardBuilt();
        SearchInterface gateway = connect("Default");
        gateway.setResultSetFormat("usmarc");
        gateway.setElements("F", "F");
        gateway.search("@attr 1=4 computer");
        byte[] marc = (byte[]) record(gateway.presentResultSet("1", false), 0).encoding.o;
        gateway.disconnect();
        Path saved = Files.createDirectories(base.resolve("Z3950/Save"));
        Files.write(saved.resolve("hit.mrc"), marc);
        Files.writeString(saved.resolve("hit.frm"), "M1");

        JInternalFrame window = OfflineProgram.open(WIZARD);
        assertEquals(0, OfflineProgram.find(window, JTable.class).get(0).getRowCount());
        OfflineProgram.click(window, "Connect");
        assertTrue(OfflineProgram.answer("OK").length() > 0);
        SwingUtilities.invokeAndWait(() -> helper(window, 10).doClick());
        Thread.sleep(500);
        JTable list = OfflineProgram.find(window, JTable.class).get(0);
        assertEquals("hit.mrc", list.getValueAt(0, 0));
        SwingUtilities.invokeAndWait(() -> {
            list.setRowSelectionInterval(0, 0);
            helper(window, 1).doClick();
        });
        Thread.sleep(500);
        String title = field(window, "245");
        assertTrue(title.length() > 0 && new String(marc, "ISO-8859-1").contains(title), title);

        // saved again, raw, under another name; then that file copied
        SwingUtilities.invokeAndWait(() -> helper(window, 1).doClick());
        OfflineProgram.type(window, saved.resolve("again.mrc").toString());
        OfflineProgram.click(window, "Raw MARC");
        OfflineProgram.answer("OK");
        assertTrue(new String(Files.readAllBytes(saved.resolve("again.mrc")), "ISO-8859-1").contains(title));
        OfflineProgram.press(window, "Close");
        Thread.sleep(500);
        JTable listed = OfflineProgram.find(window, JTable.class).get(0);
        String copied = (String) listed.getValueAt(0, 0);
        SwingUtilities.invokeAndWait(() -> {
            listed.setRowSelectionInterval(0, 0);
            helper(window, 2).doClick();
        });
        OfflineProgram.type(window, copied, "copy.mrc");
        OfflineProgram.click(window, "Copy file");
        OfflineProgram.answer("OK");
        assertEquals(Files.size(saved.resolve(copied)), Files.size(saved.resolve("copy.mrc")));
        OfflineProgram.press(window, "Close");
        OfflineProgram.press(window, "Close");
    }

    /**
     * A saved record with a local tag that is no number (LOC) shows that field under its tag, and the
     * next record of the file, with one too, is shown after it.
     */
    @Test
    void savedRecordsWithALocalTagAreShown() throws Exception
    {
        assumeWizardBuilt();
        Path saved = Files.createDirectories(base.resolve("Z3950/Save"));
        Files.write(saved.resolve("local.mrc"), (marc("Title one") + marc("Title two")).getBytes("ISO-8859-1"));
        Files.writeString(saved.resolve("local.frm"), "M1");

        JInternalFrame window = OfflineProgram.open(WIZARD);
        OfflineProgram.click(window, "Connect");
        OfflineProgram.answer("OK");
        SwingUtilities.invokeAndWait(() -> helper(window, 10).doClick());
        Thread.sleep(500);
        JTable list = OfflineProgram.find(window, JTable.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < list.getRowCount(); row++)
                if ("local.mrc".equals(list.getValueAt(row, 0)))
                    list.setRowSelectionInterval(row, row);
            helper(window, 1).doClick();
        });
        Thread.sleep(500);
        assertEquals("Shelf 9", field(window, "LOC"));
        SwingUtilities.invokeAndWait(() -> helper(window, 6).doClick());
        Thread.sleep(500);
        assertTrue(window.getTitle().contains(" 2 "), window.getTitle());
        OfflineProgram.press(window, "Close");
        OfflineProgram.press(window, "Close");
    }

    /** The data of the field with this tag in the record the window shows. */
    private static String field(JInternalFrame window, String tag)
    {
        JTable fields = OfflineProgram.find(window, JTable.class).get(0);
        String data = null;
        for (int row = 0; row < fields.getRowCount(); row++)
            if (tag.equals(fields.getValueAt(row, 0)))
                data = ((String) fields.getValueAt(row, 2)).trim();
        return data;
    }

    /** An ISO 2709 record: its title (245) and a local field (LOC). */
    private static String marc(String title)
    {
        String[][] fields = {{"245", "10\u001fa" + title + "\u001e"}, {"LOC", "  \u001faShelf 9\u001e"}};
        StringBuilder directory = new StringBuilder();
        StringBuilder data = new StringBuilder();
        for (String[] field : fields)
        {
            directory.append(String.format("%s%04d%05d", field[0], field[1].length(), data.length()));
            data.append(field[1]);
        }
        int base = 24 + directory.length() + 1;
        return String.format("%05dnam a22%05d   4500", base + data.length() + 1, base) + directory + "\u001e" + data + "\u001d";
    }

    /** The wizard (and the toolbar button's menu) needs the cataloguing editor for its record import. */
    private static void assumeWizardBuilt()
    {
        assumeTrue(SearchInterface.class.getResource("Z3950Wizard.class") != null);
    }

    private static HelperButton helper(Component window, int id)
    {
        return OfflineProgram.find(window, HelperButton.class).stream().filter(b -> b.getHelperId() == id).findFirst().get();
    }
}
