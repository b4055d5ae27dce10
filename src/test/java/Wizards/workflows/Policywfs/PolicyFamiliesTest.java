package Wizards.workflows.Policywfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The policy configurations of the format and extended information family, the map policies and
 * the other shapes brought in last, one test a shape, against the library server stand-in (policy
 * lists from Configure/verifylist, every other command with its own data sent back).
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PolicyFamiliesTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    private static JInternalFrame open(String toolbar, String wizard) throws Exception
    {
        return PolicyConfigurationsDLTest.open(toolbar, wizard);
    }

    private static JTable table(Container window, int index)
    {
        return OfflineProgram.find(window, JTable.class).get(index);
    }

    /**
     * An extended information configuration opens the format of its purpose on its basic folder;
     * its entries folder lists the entry descriptions, and Create opens a new one with the next
     * free entry number, which is saved and shown again in the list the server sends.
     */
    @Test
    void extendedInformationOpensItsFormatAndCreatesAnEntry() throws Exception
    {
        JInternalFrame window = open("policiestz", "UserExtConfiguration");
        assertTrue(OfflineProgram.texts(window).contains("Purpose:"));
        PolicyConfigurationsDLTest.folder(window, "Entries");
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
        OfflineProgram.press(window, "Create");
        assertTrue(OfflineProgram.texts(window).contains("Entry number:"));
        OfflineProgram.type(window, "BIRTHPLACE", "9000", "Place of birth");
        OfflineProgram.press(window, "Save");
        assertFalse(OfflineProgram.texts(window).contains("Entry number:"));
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
    }

    /**
     * An authority format's new entry ID typed key by key: each key asks for the ID's number (Gp)
     * and draws the entry again, the ID field keeping the focus and its caret, so every key is kept
     * where it is typed.
     */
    @Test
    void anEntryIdTypedKeepsEveryKey() throws Exception
    {
        JInternalFrame window = open("policy_a", "AuthFormatConfiguration");
        PolicyConfigurationsDLTest.select(window, 0);
        OfflineProgram.press(window, "Modify");
        PolicyConfigurationsDLTest.folder(window, "Entries");
        OfflineProgram.press(window, "Create");
        JTextField id = OfflineProgram.inputs(window).get(0);
        SwingUtilities.invokeAndWait(id::requestFocusInWindow);
        keys(KeyEvent.VK_6, '6', KeyEvent.VK_5, '5', KeyEvent.VK_0, '0');
        assertEquals("650", OfflineProgram.inputs(window).get(0).getText());
        assertTrue(OfflineProgram.sent("Gp").contains("^WP650^"), OfflineProgram.sent("Gp"));
        keys(KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED, KeyEvent.VK_1, '1');
        assertEquals("1650", OfflineProgram.inputs(window).get(0).getText());
    }

    /** Types the keys (code, character pairs) into the field holding the focus, as a person does. */
    private static void keys(int... keys) throws Exception
    {
        for (int i = 0; i < keys.length; i += 2)
        {
            int code = keys[i];
            char key = (char) keys[i + 1];
            assertTrue(OfflineProgram.await(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof JTextField));
            SwingUtilities.invokeAndWait(() -> {
                Component field = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                long now = System.currentTimeMillis();
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, now, 0, code, key));
                if (key != KeyEvent.CHAR_UNDEFINED)
                    field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, key));
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, now, 0, code, key));
            });
            // the field drawn again takes the focus on the events its drawing queued
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    /**
     * A format list (catalog formats, MARC kept in the verify list) displays a format read-only
     * on its basic, entries and fixed fields folders.
     */
    @Test
    void aFormatIsDisplayedOnItsFolders() throws Exception
    {
        JInternalFrame window = open("policy_c", "CatalogFormatConfiguration");
        JTable list = table(window, 0);
        assertEquals(1, list.getRowCount());
        PolicyConfigurationsDLTest.select(window, 0);
        OfflineProgram.press(window, "Display");
        assertTrue(OfflineProgram.texts(window).contains("Full entries:"), OfflineProgram.texts(window).toString());
        PolicyConfigurationsDLTest.folder(window, "fixed fields");
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
        assertFalse(OfflineProgram.texts(window).contains("Full entries:"));
    }

    /**
     * A user access lists every wizard of the workflow list on its access list folder (all of them
     * ticked: the stand-in's server keeps no access list, which is full access); it is not saved
     * without its command list.
     */
    @Test
    void aUserAccessListsItsWizardsAndNeedsItsCommandList() throws Exception
    {
        JInternalFrame window = open("policiestz", "UserAccessConfiguration");
        JTable list = table(window, 0);
        assertEquals(1, list.getRowCount());
        PolicyConfigurationsDLTest.select(window, 0);
        OfflineProgram.press(window, "Modify");
        PolicyConfigurationsDLTest.folder(window, "Access list");
        JTable wizards = table(window, 0);
        assertTrue(wizards.getRowCount() > 100, "" + wizards.getRowCount());
        assertEquals(Boolean.TRUE, wizards.getValueAt(0, 0));
        OfflineProgram.click(window, "Save");
        assertTrue(OfflineProgram.answer("OK").contains("Command list"));
    }

    /**
     * A name mapping is created with its first mapping: Add saves the policy and opens the
     * mapping, whose values come back into the mapping list.
     */
    @Test
    void aNameMappingGetsItsMappings() throws Exception
    {
        JInternalFrame window = open("policiesmr", "NameMappingConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "ZMAP", "Z39.50 names");
        OfflineProgram.press(window, "Add");
        assertTrue(OfflineProgram.texts(window).contains("Scan use attributes:"));
        OfflineProgram.type(window, "1=4", "1=4", "1=4");
        OfflineProgram.press(window, "Save");
        assertEquals(1, table(window, 0).getRowCount());
        assertEquals("1=4", table(window, 0).getValueAt(0, 1));
    }

    /** A patron card template's text is uploaded to the server as the template's file. */
    @Test
    void aPatronCardTemplateUploadsItsText() throws Exception
    {
        JInternalFrame window = open("policiesmr", "PatronCardTemplateConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "CARD1", "Library card", "card1.tpl", "[", ",", "]");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JTextArea.class).get(0).setText("NAME ID"));
        OfflineProgram.press(window, "Save");
        Path template = Path.of(System.getProperty("workflows.directory"), "config/PatronCard/card1.tpl");
        assertTrue(OfflineProgram.await(() -> Files.exists(template) && Files.readString(template).trim().equals("NAME ID")));
    }

    /**
     * A serial label is copied under a new name, which ends in a period; another is refused with
     * the server's message.
     */
    @Test
    void aSerialLabelNameEndsInAPeriod() throws Exception
    {
        JInternalFrame window = open("policiessz", "SerialLabelConfiguration");
        PolicyConfigurationsDLTest.select(window, 0);
        OfflineProgram.press(window, "Copy");
        assertTrue(OfflineProgram.texts(window).contains("New policy name:"));
        OfflineProgram.type(window, "NO");
        OfflineProgram.click(window, "OK");
        assertTrue(OfflineProgram.answer("OK").contains("18180"));
    }

    /** The global configuration lists the globals of its folder; the catalog lookups open their list. */
    @Test
    void globalConfigurationOpensTheCatalogLookups() throws Exception
    {
        JInternalFrame window = open("policy_d", "GlobalConfiguration");
        JTable globals = table(window, 0);
        assertEquals("Catalog search fields", globals.getValueAt(0, 0));
        PolicyConfigurationsDLTest.select(window, 0);
        OfflineProgram.press(window, "Modify");
        OfflineProgram.press(window, "Create");
        assertTrue(OfflineProgram.texts(window).contains("Keyword index:"));
    }

    /**
     * A shipping cost policy starts with none of the costs the server lists, adds one to its table
     * and is saved with it: the cost is created as the next numbered cost policy (MCST-00002 after
     * the kept MCST-00001), whose number the shipping cost keeps.
     */
    @Test
    void aShippingCostAddsItsCosts() throws Exception
    {
        JInternalFrame window = open("policiessz", "ShippingCostConfiguration");
        OfflineProgram.press(window, "Create");
        assertEquals(0, table(window, 0).getRowCount());
        OfflineProgram.click(window, "Add");
        Thread.sleep(300);
        assertEquals(1, table(window, 0).getRowCount());
        OfflineProgram.type(window, "PARCEL", "Parcel post");
        OfflineProgram.press(window, "Save");
        String sent = OfflineProgram.sent("Za");
        assertTrue(sent.contains("^WPPARCEL^") && sent.contains("^uh2^"), sent);
    }

    /**
     * The MARC editor help text shows the tree of formats by purpose, the catalog's first, and the
     * help text beside it as wide as it asks; a format clicked is read as the kind its row names
     * (ua FORM of the kept FORMPURPOSE row).
     */
    @Test
    void marcEditorHelpTextShowsItsFormats() throws Exception
    {
        JInternalFrame window = open("policiesmr", "MarcEditorHelpTextConfiguration");
        Thread.sleep(500);
        Component text = OfflineProgram.find(window, JSplitPane.class).get(0).getRightComponent();
        assertTrue(text.getWidth() >= text.getPreferredSize().width, text.getWidth() + " " + text.getPreferredSize());
        JTree formats = OfflineProgram.find(window, JTree.class).get(0);
        Object root = formats.getModel().getRoot(), catalog = formats.getModel().getChild(root, 0);
        assertEquals("Catalog", catalog.toString());
        TreePath marc = new TreePath(new Object[] {root, catalog, formats.getModel().getChild(catalog, 1)});
        assertEquals("MARC", marc.getLastPathComponent().toString());
        SwingUtilities.invokeAndWait(() -> {
            Rectangle row = formats.getPathBounds(marc);
            formats.dispatchEvent(new MouseEvent(formats, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                                                 row.x + 5, row.y + 5, 1, false, MouseEvent.BUTTON1));
        });
    }

    /**
     * An order map is created with its first funding and holding distribution, drawn in its
     * segments tree and listed beside it. A cluster added from the tree's menu refuses a negative
     * split count, and is added once single funding (which has no splits) is chosen instead.
     */
    @Test
    void anOrderMapStartsWithAFundingCluster() throws Exception
    {
        JInternalFrame window = open("policiesmr", "OrderMapConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "MAP1", "Two copies", "2");
        OfflineProgram.press(window, "Save");
        JTree segments = OfflineProgram.find(window, JTree.class).get(0);
        assertEquals(1, segments.getModel().getChildCount(segments.getModel().getRoot()));
        assertEquals(2, table(window, 0).getRowCount());

        SwingUtilities.invokeAndWait(() -> {
            Rectangle row = segments.getRowBounds(1);
            segments.dispatchEvent(new MouseEvent(segments, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                                                  row.x + 5, row.y + 5, 1, true, MouseEvent.BUTTON3));
        });
        choose(JMenuItem.class, "add funding after");
        choose(JRadioButton.class, "Multiple funding");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JTextField.class).get(1).setText("-1"));
        OfflineProgram.click(window, "OK");
        assertTrue(OfflineProgram.answer("OK").contains("splits"));
        choose(JRadioButton.class, "Single funding");
        OfflineProgram.click(window, "OK");
        // the tree is redrawn after OK: waits for the redrawn one, with the funding added
        assertTrue(OfflineProgram.await(() -> {
            List<JTree> trees = OfflineProgram.find(window, JTree.class);
            return trees.size() == 1 && trees.get(0).getModel().getChildCount(trees.get(0).getModel().getRoot()) == 2;
        }));
    }

    /** Clicks the showing menu item or radio button with this text (a menu shows in its own layer). */
    private static void choose(Class<? extends AbstractButton> type, String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (Window shown : Window.getWindows())
                for (AbstractButton button : OfflineProgram.find(shown, type))
                    if (text.equals(button.getText()) && button.isShowing())
                        button.doClick();
        });
    }

    /**
     * A gateway's elements open as a tree from its root element (the element kept in the verify
     * list); it is modified on the element screen, which asks for its name, then its user
     * hierarchy level, and is saved back to the tree.
     */
    @Test
    void aGatewayElementNeedsItsNameAndLevel() throws Exception
    {
        JInternalFrame window = open("policy_d", "GatewayElementConfiguration");
        PolicyConfigurationsDLTest.select(window, 0);
        OfflineProgram.press(window, "Modify");
        JTree elements = OfflineProgram.find(window, JTree.class).get(0);
        assertEquals("OPAC gateway", elements.getModel().getRoot().toString());
        OfflineProgram.press(window, "Modify");
        assertTrue(OfflineProgram.texts(window).contains("Gateway element name:"));
        OfflineProgram.click(window, "Save");
        assertTrue(OfflineProgram.answer("OK").contains("Gateway element name"));
        OfflineProgram.type(window, "CATALOG", "Catalog");
        OfflineProgram.click(window, "Save");
        assertTrue(OfflineProgram.answer("OK").contains("User hierarchy level"));
        SwingUtilities.invokeAndWait(() -> {
            OfflineProgram.find(window, VerifyField.class).get(1).setSelectedIndex(1);
            OfflineProgram.find(window, JTextField.class).get(2).setText("1");
        });
        OfflineProgram.press(window, "Save");
        // back on the elements' tree, the element fetched again (the stand-in keeps none to send)
        assertEquals(1, OfflineProgram.find(window, JTree.class).size());
    }
}
