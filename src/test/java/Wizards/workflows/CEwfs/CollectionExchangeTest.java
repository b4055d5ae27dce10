package Wizards.workflows.CEwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.velsanix.workflows.OfflineProgram.enabled;

import com.velsanix.platform.graphics.HelperButton;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The collection exchange jobs of the exchange toolbar, run against the library server stand-in,
 * which holds no exchange libraries, workforms, sets or profiles: their lists come back empty, and
 * a request is answered with its own data codes. The exchange library statuses (the server's
 * XLOCATIONSTATUS policies) are kept in the verify list, as the online start keeps a policy list.
 */
class CollectionExchangeTest
{
    /** What a job threw on the event thread (or its own threads) during a test. */
    private static final List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();

    @BeforeAll
    static void startOnline() throws Exception
    {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            thrown.add(error);
            error.printStackTrace();
        });
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("exchange");
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    @AfterEach
    void nothingThrown()
    {
        List<Throwable> errors = List.copyOf(thrown);
        thrown.clear();
        assertEquals(List.of(), errors);
    }

    private static JInternalFrame open(String wizard) throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.CEwfs." + wizard);
        Thread.sleep(500);
        return window;
    }

    /** The job's message, closed; "" when none shows. */
    private static String message() throws Exception
    {
        for (int wait = 0; wait < 15; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                {
                    String text = String.join(" ", OfflineProgram.texts(dialog));
                    SwingUtilities.invokeAndWait(dialog::dispose);
                    return text;
                }
        }
        return "";
    }

    private static void folder(JInternalFrame window, String title) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JTabbedPane tabs : OfflineProgram.find(window, JTabbedPane.class))
                for (int i = 0; i < tabs.getTabCount(); i++)
                    if (title.equals(tabs.getTitleAt(i)))
                        tabs.setSelectedIndex(i);
        });
        Thread.sleep(500);
    }

    /** Shows the property folder at this index. */
    private static void folder(JDialog properties, int index) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(properties, JTabbedPane.class).get(0).setSelectedIndex(index));
        Thread.sleep(300);
    }

    /** Clicks the check box or radio button with this text. */
    private static void choose(Component window, String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (AbstractButton button : OfflineProgram.find(window, AbstractButton.class))
                if ((button instanceof JCheckBox || button instanceof JRadioButton) && text.equals(button.getText()))
                    button.doClick();
        });
    }

    private static boolean selected(Component window, String text)
    {
        for (AbstractButton button : OfflineProgram.find(window, AbstractButton.class))
            if (text.equals(button.getText()))
                return button.isSelected();
        throw new AssertionError("no choice " + text);
    }

    private static List<String> helpers(JInternalFrame window)
    {
        List<String> tips = new ArrayList<>();
        for (HelperButton helper : OfflineProgram.find(window, HelperButton.class))
            tips.add(helper.getToolTipText());
        return tips;
    }

    private static List<String> rows(JInternalFrame window) throws Exception
    {
        List<String> rows = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (JTable table : OfflineProgram.find(window, JTable.class))
                for (int r = 0; r < table.getRowCount(); r++)
                {
                    StringBuilder row = new StringBuilder();
                    for (int c = 0; c < table.getColumnCount(); c++)
                        row.append(table.getValueAt(r, c)).append('|');
                    rows.add(row.toString());
                }
        });
        return rows;
    }

    private static JDialog properties(String wizard) throws Exception
    {
        return OfflineProgram.properties("Wizards.workflows.CEwfs." + wizard);
    }

    /** Opens the job on its list, saves it as it stands: no message. */
    private static void saveUnchanged(String wizard, String text, String button) throws Exception
    {
        JInternalFrame window = open(wizard);
        assertTrue(OfflineProgram.texts(window).contains(text));
        // the window has room for its whole title beside the frame's icon and buttons
        int title = window.getFontMetrics(UIManager.getFont("InternalFrame.titleFont")).stringWidth(window.getTitle());
        assertTrue(window.getWidth() > title + 60, window.getTitle() + " " + window.getWidth());
        OfflineProgram.click(window, button);
        assertEquals("", message());
        new CollectionExchangeTest().closeWindows();
    }

    @Test
    void exchangeNotesAnItemTheServerDoesNotSendOn() throws Exception
    {
        JInternalFrame window = open("PerformExchangeWizard");
        assertEquals(List.of(), rows(window));
        // the item id has the focus: the first item goes in without a click
        JTextField item = OfflineProgram.find(window, JTextField.class).get(0);
        assertTrue(OfflineProgram.await(item::isFocusOwner));
        OfflineProgram.type(window, "31234");
        SwingUtilities.invokeLater(item::postActionEvent);
        // the stand-in's answer to the validation (xV) carries no exchange: a warning, and a notice
        message();
        assertEquals(List.of("31234|not available|$(0)||"), rows(window));
        assertTrue(OfflineProgram.texts(window).contains("31234"));
        // the warning answered, the item id has the focus again for the next item
        assertTrue(OfflineProgram.await(item::isFocusOwner));
        folder(window, "exchange box set");
        // a set searched by its id: the stand-in finds it as a box set (BC), with no items
        OfflineProgram.type(window, "SET1");
        OfflineProgram.click(window, "Search");
        assertEquals("", message());
        assertTrue(OfflineProgram.texts(window).containsAll(List.of("SET1", "0")));
        choose(window, "Item id");
        OfflineProgram.type(window, "31234");
        OfflineProgram.click(window, "Search");
        assertEquals("", message());
        assertTrue(OfflineProgram.texts(window).contains("0"));
    }

    @Test
    void confirmShippingKeepsTheExchangeOpenAsItsPropertiesSay() throws Exception
    {
        JDialog properties = properties("ConfirmShippingWizard");
        folder(properties, 1);
        choose(properties, "keep exchange open");
        folder(properties, 2);
        choose(properties, "exchange state");
        OfflineProgram.press(properties, "OK");
        JInternalFrame window = open("ConfirmShippingWizard");
        assertTrue(selected(window, "keep exchange open"));
        assertEquals(List.of("exchange state"), helpers(window));
        // no library is listed to ship to: the one read (DQ) is not found, and nothing is confirmed
        OfflineProgram.click(window, "confirm shipping");
        assertEquals("", message());
        assertTrue(enabled(window, "confirm shipping"));
        // the helper shows this station's exchange state (DP)
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, HelperButton.class).get(0).doClick());
        Thread.sleep(800);
        assertEquals(1, OfflineProgram.find(window, com.velsanix.uiextensions.treetable.JTreeTable.class).size());
    }

    @Test
    void exchangeStateShowsTheLocationPicked() throws Exception
    {
        JInternalFrame window = open("ExchangeStateWizard");
        OfflineProgram.press(window, "OK");
        Thread.sleep(500);
        // the stand-in lists no exchange library, so none is picked: the state (DP) of no location
        assertEquals("", message());
        assertEquals(1, OfflineProgram.find(window, com.velsanix.uiextensions.treetable.JTreeTable.class).size());
    }

    @Test
    void activateAndPriorityListSaveTheActiveLibraries() throws Exception
    {
        saveUnchanged("ActivateExchangeLibraryWizard", "activate exchange libraries", "Save");
        saveUnchanged("ManagePriorityListWizard", "manage priority list", "Save");
    }

    @Test
    void suggestionReportStartsFromTheSortingOfItsProperties() throws Exception
    {
        JDialog properties = properties("ActivateExchangeLibraryWizard");
        choose(properties, "Schedule Suggestion Report");
        OfflineProgram.click(properties, "helper properties");
        Thread.sleep(800);
        folder(properties, 1);
        choose(properties, "Title");
        OfflineProgram.press(properties, "OK");
        Thread.sleep(500);
        OfflineProgram.press(properties, "OK");
        JInternalFrame window = open("ActivateExchangeLibraryWizard");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, HelperButton.class).get(0).doClick());
        Thread.sleep(800);
        folder(window, "sorting");
        assertTrue(selected(window, "Title"));
    }

    @Test
    void removePendingItemAsksForTheItemOrTheSet() throws Exception
    {
        JInternalFrame window = open("RemovePendingItemWizard");
        OfflineProgram.click(window, "Remove");
        assertEquals("$(19473) null", message());
        OfflineProgram.type(window, "31234");
        OfflineProgram.click(window, "Remove");
        assertEquals("", message());
        folder(window, "remove box set");
        OfflineProgram.click(window, "Remove");
        assertEquals("$(19294) null", message());
        OfflineProgram.type(window, "SET1");
        OfflineProgram.click(window, "Remove");
        assertEquals("", message());
    }

    @Test
    void specialHoldClearsTheItem() throws Exception
    {
        JInternalFrame window = open("PlaceSpecialHoldWizard");
        OfflineProgram.type(window, "31234");
        OfflineProgram.click(window, "Nsbutton clear");
        Thread.sleep(500);
        assertFalse(OfflineProgram.texts(window).contains("31234"));
    }

    /** Return with the item id typed places the hold (zl, xA, jz), as place hold does. */
    @Test
    void specialHoldIsPlacedOnReturn() throws Exception
    {
        JInternalFrame window = open("PlaceSpecialHoldWizard");
        OfflineProgram.type(window, "31234");
        JTextField item = OfflineProgram.inputs(window).get(0);
        SwingUtilities.invokeLater(() -> {
            for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED})
                item.dispatchEvent(new KeyEvent(item, id, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        assertTrue(OfflineProgram.answer("Close").contains("hold placed on"));
        assertTrue(OfflineProgram.sent("jz").contains("^NQ31234^"), OfflineProgram.sent("jz"));
    }

    /** With the item cleared after each hold (its property), Return still places the hold first. */
    @Test
    void specialHoldIsPlacedWhenTheItemIsClearedAfterIt() throws Exception
    {
        String wizard = "Wizards.workflows.CEwfs.PlaceSpecialHoldWizard";
        WizardProperties.setProperty("PROP_HOLDPLACE_CLEAR_ITEM_S", "Y", wizard);
        try
        {
            JInternalFrame window = open("PlaceSpecialHoldWizard");
            OfflineProgram.type(window, "31235");
            JTextField item = OfflineProgram.inputs(window).get(0);
            SwingUtilities.invokeLater(() -> {
                for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED})
                    item.dispatchEvent(new KeyEvent(item, id, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
            });
            assertTrue(OfflineProgram.answer("Close").contains("hold placed on"));
            assertTrue(OfflineProgram.sent("jz").contains("^NQ31235^"), OfflineProgram.sent("jz"));
        }
        finally
        {
            WizardProperties.setProperty("PROP_HOLDPLACE_CLEAR_ITEM_S", "N", wizard);
        }
    }

    @Test
    void maintainSetsOffersANewSetForAnItemInNoSet() throws Exception
    {
        JInternalFrame window = open("MaintainSetsWizard");
        assertTrue(OfflineProgram.texts(window).contains("AUTO"));
        OfflineProgram.type(window, "", "31234");
        OfflineProgram.click(window, "get item information button");
        // the stand-in finds no set of that name (ds), and the item (XI) is in none: a new set?
        assertTrue(OfflineProgram.answer("Yes").contains("19600"));
        assertEquals(List.of("Y|31234||||"), rows(window));
        assertTrue(OfflineProgram.texts(window).containsAll(List.of("1", "$(19286)")));
    }

    @Test
    void addExchangeLibraryNeedsItsName() throws Exception
    {
        JInternalFrame window = open("AddExchangeLibraryWizard");
        assertTrue(OfflineProgram.texts(window).contains("Select template"));
        OfflineProgram.click(window, "OK");
        Thread.sleep(1500);
        assertTrue(OfflineProgram.texts(window).contains("Inactive"));
        OfflineProgram.click(window, "add exchange library");
        assertTrue(message().contains("18076"));
    }

    /** A number field holding no number is named, and the library is not saved without it. */
    @Test
    void addExchangeLibraryNeedsANumberForItsPopulation() throws Exception
    {
        JInternalFrame window = open("AddExchangeLibraryWizard");
        OfflineProgram.click(window, "OK");
        Thread.sleep(1500);
        SwingUtilities.invokeAndWait(() -> {
            for (JLabel label : OfflineProgram.find(window, JLabel.class))
            {
                String text = String.valueOf(label.getText()).toLowerCase();
                Component[] row = label.getParent().getComponents();
                int at = Arrays.asList(row).indexOf(label);
                if ((text.startsWith("name") || text.startsWith("population")) && at + 1 < row.length
                        && row[at + 1] instanceof JTextField)
                    ((JTextField) row[at + 1]).setText(text.startsWith("name") ? "LIB1" : "12a");
            }
        });
        OfflineProgram.click(window, "add exchange library");
        assertTrue(message().toLowerCase().contains("population"));
    }

    @Test
    void modifyProfileOpensTheProfilesWithTheHelpersOfItsProperties() throws Exception
    {
        JDialog properties = properties("ModifyProfileWizard");
        folder(properties, 1);
        choose(properties, "add new profile");
        OfflineProgram.press(properties, "OK");
        JInternalFrame window = open("ModifyProfileWizard");
        OfflineProgram.press(window, "OK");
        Thread.sleep(800);
        assertTrue(OfflineProgram.texts(window).contains("Profiles:"));
        assertEquals(List.of("add new profile"), helpers(window));
    }

    @Test
    void workformsNeedTheirNameAndAreSavedUnderTheKeyGiven() throws Exception
    {
        JInternalFrame window = open("AddWorkformWizard");
        OfflineProgram.click(window, "add exchange library workform");
        assertEquals("$(18076) null", message());
        OfflineProgram.type(window, "FORM1");
        OfflineProgram.click(window, "add exchange library workform");
        // added (Cf, its key wk given by the stand-in), then saved under a new name (Ff)
        assertEquals("", message());
        assertFalse(enabled(window, "add exchange library workform"));
        OfflineProgram.type(window, "FORM2");
        OfflineProgram.click(window, "Save");
        assertEquals("", message());
        assertTrue(enabled(window, "Save"));
        closeWindows();
        window = open("ModifyWorkformWizard");
        OfflineProgram.press(window, "OK");
        Thread.sleep(500);
        // the stand-in lists no workform: none is picked and a new one is started
        assertTrue(OfflineProgram.texts(window).contains("Name:"));
        // the window grown from the template list's size to show this screen, its Save too
        assertTrue(window.getHeight() >= window.getPreferredSize().height, window.getSize() + " " + window.getPreferredSize());
    }

    @Test
    void exchangeGroupIsCreatedFromItsList() throws Exception
    {
        JInternalFrame window = open("ManageExchangeGroupWizard");
        OfflineProgram.click(window, "Create");
        Thread.sleep(800);
        assertTrue(OfflineProgram.texts(window).containsAll(List.of("Name:", "Exchange library groups:")));
        OfflineProgram.type(window, "NORTH", "Northern branches");
        OfflineProgram.click(window, "Save");
        Thread.sleep(1000);
        // saved, the list of groups again
        assertEquals("", message());
        assertTrue(OfflineProgram.texts(window).contains("List policies"));
    }

    @Test
    void exchangeGroupCopyOpensTheGroupPickedUnderItsNewName() throws Exception
    {
        JInternalFrame window = open("ManageExchangeGroupWizard");
        // the second of the two groups the verify list ships
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JTable.class).get(0).setRowSelectionInterval(1, 1));
        OfflineProgram.press(window, "Copy");
        OfflineProgram.type(window, "WESTCOPY");
        OfflineProgram.press(window, "OK");
        Thread.sleep(800);
        assertTrue(OfflineProgram.sent("Gt").contains("^WPSOUTHGRP^WoWESTCOPY^"), OfflineProgram.sent("Gt"));
        assertTrue(OfflineProgram.texts(window).containsAll(List.of("WESTCOPY", "Southern branches")));
        OfflineProgram.click(window, "Save");
        Thread.sleep(1000);
        assertTrue(OfflineProgram.sent("gs").contains("^udSouthern branches^ub2^ucWESTCOPY^ueY^"), OfflineProgram.sent("gs"));
    }

    @Test
    void rulesTypesAndSeriesOpenOnTheirLists() throws Exception
    {
        saveUnchanged("ManageExchangeRulesWizard", "Exchange library:", "Save");
        saveUnchanged("TypeAndCategoryConfigWizard", "Material type:", "OK");
        JInternalFrame window = open("ManageIncompleteSeriesWizard");
        assertEquals(List.of(), rows(window));
        OfflineProgram.click(window, "Exchange");
        assertEquals("", message());
    }

    @Test
    void exchangeLibraryJobsOpenTheLibraryPicked() throws Exception
    {
        JInternalFrame window = open("ModifyExchangeLibraryWizard");
        // the stand-in lists no exchange library: none is picked, and the panel starts a new one
        OfflineProgram.click(window, "OK");
        Thread.sleep(1500);
        assertTrue(OfflineProgram.texts(window).contains("Inactive"));
        assertTrue(enabled(window, "add exchange library"));
        closeWindows();
        window = open("CopyExchangeLibraryWizard");
        OfflineProgram.click(window, "Duplicate");
        Thread.sleep(1500);
        assertTrue(OfflineProgram.texts(window).contains("Inactive"));
        closeWindows();
        window = open("RemoveExchangeLibraryWizard");
        // none is picked: the library read (DQ) is not found, so its removal (RQ) is not asked for
        OfflineProgram.click(window, "Delete");
        assertFalse(OfflineProgram.answer("OK").contains("18003"));
        assertTrue(window.isClosed());
    }

    @Test
    void performExchangeHelpersFollowItsProperties() throws Exception
    {
        JDialog properties = properties("PerformExchangeWizard");
        folder(properties, 2);
        choose(properties, "lookup item");
        OfflineProgram.press(properties, "OK");
        JInternalFrame window = open("PerformExchangeWizard");
        List<String> helpers = helpers(window);
        assertEquals(5, helpers.size());
        assertFalse(helpers.contains("lookup item"));
    }
}
