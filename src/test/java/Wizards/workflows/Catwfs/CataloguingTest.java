package Wizards.workflows.Catwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.components.lookup.DefaultPropertiesPanel;
import com.velsanix.hatwrapper.policies.item.BibliographicEntryTemplates;
import com.velsanix.hatwrapper.record.CatalogRecord;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordDataField;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Container;
import java.awt.Window;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The cataloguing toolbar's title jobs against the library server stand-in: add title, its properties, the editor. */
class CataloguingTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        SwingUtilities.invokeAndWait(() -> {
            StationPreference.setToolbarFile("cataloguing");
            Subroutine.getApplicationFrame().resetToolbar();
        });
    }

    private static void shot(String name) throws Exception
    {
        if (System.getProperty("cat.shot") != null)
            new ProcessBuilder("import", "-window", "root", System.getProperty("cat.shot") + name + ".png").start().waitFor();
    }

    /** Opens the job from its button, accepts its properties and returns the record editor it shows. */
    private static CatalogEditor openEditor(String wizard) throws Exception
    {
        Container properties = OfflineProgram.open("Wizards.workflows.Catwfs." + wizard);
        Thread.sleep(800);
        shot(wizard + "-properties");
        OfflineProgram.click(properties, "OK");
        for (int wait = 0; wait < 50; wait++)
        {
            Thread.sleep(100);
            List<CatalogEditor> editors = OfflineProgram.find(Subroutine.getApplicationFrame().getDesktopPane(), CatalogEditor.class);
            // the window's buttons come after the record
            if (!editors.isEmpty() && editors.get(0).getRecord() != null && buttons(editors.get(0)).contains("close"))
                return editors.get(0);
        }
        throw new AssertionError(wizard + " showed no record");
    }

    /** Add title: the create request's reply opens the record; a field typed in is sent by Save. */
    @Test
    void addTitleEditsAndSavesTheRecord() throws Exception
    {
        CatalogEditor editor = openEditor("TitleAdd");
        CatalogRecord record = editor.getRecord();
        SwingUtilities.invokeAndWait(() -> {
            editor.appendRow();
            editor.stopCellEditing();
            JTable table = OfflineProgram.find(editor, JTable.class).get(0);
            int row = record.getFieldCount() - 1;
            table.setValueAt("245", row, 0);
            table.setValueAt("10", row, 1);
            table.setValueAt("|aA title of two words", row, 2);
        });
        assertTrue(editor.isRecordModified());
        assertEquals("245", record.getField(record.getFieldCount() - 1).getTag().getValue());
        Thread.sleep(300);
        shot("TitleAdd-record");
        JInternalFrame window = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, editor);
        OfflineProgram.press(window, "save");
        assertFalse(editor.isRecordModified(), "saved");

        // add call number (AV) on the call numbers tab shows the call number the reply names (the stand-in's names no copy)
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane tabs = OfflineProgram.find(window, JTabbedPane.class).get(0);
            tabs.setSelectedIndex(tabs.getTabCount() - 1);
        });
        OfflineProgram.press(window, "cat vcn add call number");
        JTree tree = OfflineProgram.find(window, JTree.class).get(0);
        assertTrue(OfflineProgram.await(() -> tree.getRowCount() == 2), "title and call number");
        assertTrue(tree.getPathForRow(1).getLastPathComponent().toString().contains("AUTO"), tree.getPathForRow(1).toString());
        shot("TitleAdd-callnumber");
        // its close button ends the job: the window is closed, so the desktop repaints what was behind it
        OfflineProgram.click(window, "close");
        assertTrue(OfflineProgram.await(() -> window.isClosed() && Subroutine.getApplicationFrame().getDesktopPane().getComponentCount() == 0), "closed");
    }

    /** Cancel, or the close box, on Add title's start properties ends the job: its window closes, with no message. */
    @Test
    void addTitleStartPropertiesCancelEndsTheJob() throws Exception
    {
        JInternalFrame cancelled = OfflineProgram.open("Wizards.workflows.Catwfs.TitleAdd");
        assertTrue(OfflineProgram.await(() -> OfflineProgram.enabled(cancelled, "Cancel")), "properties shown");
        OfflineProgram.click(cancelled, "Cancel");
        assertTrue(OfflineProgram.await(cancelled::isClosed), "cancelled");
        JInternalFrame closed = OfflineProgram.open("Wizards.workflows.Catwfs.TitleAdd");
        assertTrue(OfflineProgram.await(() -> OfflineProgram.enabled(closed, "Cancel")), "properties shown");
        SwingUtilities.invokeLater(closed::doDefaultCloseAction);
        assertTrue(OfflineProgram.await(() -> closed.isClosed() && Subroutine.getApplicationFrame().getDesktopPane().getComponentCount() == 0), "closed");
        for (Window message : Window.getWindows())
            assertFalse(message instanceof JDialog && message.isVisible(), "no message");
    }

    /** A title job's default typed in its properties (the copy price) is kept and shown the next time they open. */
    @Test
    void titlePropertiesKeepDefaults() throws Exception
    {
        Container properties = OfflineProgram.properties("Wizards.workflows.Catwfs.TitleDuplicate");
        Thread.sleep(500);
        JTextField price = OfflineProgram.find(OfflineProgram.find(properties, DefaultPropertiesPanel.class).get(0), JTextField.class).get(0);
        assertTrue(price.isShowing() && price.getWidth() > 0, "the defaults are laid out");
        SwingUtilities.invokeAndWait(() -> {
            price.setCaretPosition(price.getText().length());
            price.replaceSelection("12.50");
        });
        OfflineProgram.click(properties, "OK");
        Thread.sleep(500);
        properties = OfflineProgram.properties("Wizards.workflows.Catwfs.TitleDuplicate");
        Thread.sleep(500);
        assertEquals("$12.50", OfflineProgram.find(OfflineProgram.find(properties, DefaultPropertiesPanel.class).get(0), JTextField.class).get(0).getText());
        OfflineProgram.click(properties, "Cancel");
    }

    /** With display options and their empty entries, the title's entries template is the one saved. */
    @Test
    void titleEntriesTemplateIsSavedWithEmptyEntries() throws Exception
    {
        BibliographicDefaultProperties[] panel = new BibliographicDefaultProperties[1];
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new BibliographicDefaultProperties(BibliographicDefaultProperties.INCLUDE_TITLE
                | BibliographicDefaultProperties.INCLUDE_DISPLAY_OPTIONS | BibliographicDefaultProperties.INCLUDE_EMPTY_ENTRIES);
            try
            {
                panel[0].initialize();
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
            for (JComboBox<?> combo : OfflineProgram.find(panel[0], JComboBox.class))
                combo.setSelectedItem(BibliographicEntryTemplates.SELECT_ENTRIES);
        });
        assertEquals(BibliographicEntryTemplates.SELECT_ENTRIES.getCode(),
            panel[0].getDefaults(true).getValue(BibliographicDefaultProperties.ENTRIES_TEMPLATE));
    }

    /** Ticks the entry named in the folder on or off (picked first, as the screen draws one folder at a time). */
    private static void tick(Container properties, String folder, String entry, boolean on) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane folders = OfflineProgram.find(properties, JTabbedPane.class).get(0);
            folders.setSelectedIndex(folders.indexOfTab(folder));
        });
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            for (JCheckBox box : OfflineProgram.find(properties, JCheckBox.class))
                if (box.getText().equals(entry) && box.isSelected() != on)
                    box.doClick();
        });
    }

    /**
     * Add title's properties (the button's menu, Properties) reach the job: the add call number
     * behaviour and the list-by-call-number helper, ticked off, leave their buttons out of its window.
     */
    @Test
    void titlePropertiesChooseTheButtons() throws Exception
    {
        List<String> shown = buttons(openEditor("TitleAdd"));
        assertTrue(shown.contains("cat vcn add call number") && shown.contains("cat vcn tt list catalog bcn"), shown.toString());
        OfflineProgram.closeAll();
        Container properties = OfflineProgram.properties("Wizards.workflows.Catwfs.TitleAdd");
        Thread.sleep(500);
        tick(properties, "Behavior", "cattb taprop add volume", false);
        tick(properties, "Helpers", "cattb tmprop list catalog by call number", false);
        shot("TitleAdd-helpers");
        OfflineProgram.click(properties, "OK");
        Thread.sleep(500);
        shown = buttons(openEditor("TitleAdd"));
        assertFalse(shown.contains("cat vcn add call number") || shown.contains("cat vcn tt list catalog bcn"), shown.toString());
        assertTrue(shown.contains("cat vcn add item"), shown.toString());
        OfflineProgram.closeAll();
        properties = OfflineProgram.properties("Wizards.workflows.Catwfs.TitleAdd");
        Thread.sleep(500);
        tick(properties, "Behavior", "cattb taprop add volume", true);
        tick(properties, "Helpers", "cattb tmprop list catalog by call number", true);
        OfflineProgram.click(properties, "OK");
        Thread.sleep(500);
    }

    /** The texts and tool tips of the buttons of the editor's window. */
    private static List<String> buttons(CatalogEditor editor)
    {
        List<String> texts = new java.util.ArrayList<>();
        for (AbstractButton button : OfflineProgram.find(SwingUtilities.getAncestorOfClass(JInternalFrame.class, editor), AbstractButton.class))
            if (button.isShowing())
                texts.add(button.getText().isEmpty() ? button.getToolTipText() : button.getText());
        return texts;
    }

    /** Barcode validation settings: the item barcode prefix, subformat and wildcard typed in are kept as properties. */
    @Test
    void barcodeValidationSettingsAreKept() throws Exception
    {
        Container window = OfflineProgram.open("Wizards.workflows.Catwfs.BarcodeValidationSettingsWizard");
        Thread.sleep(500);
        shot("BarcodeValidationSettings");
        OfflineProgram.type(window, "X", "12", "?");
        OfflineProgram.press(window, "OK");
        assertEquals("X", WizardProperties.getProperty("PROP_BARCODE_CAT_PREFIX_ITEM", null));
        assertEquals("12", WizardProperties.getProperty("PROP_BARCODE_CAT_SUBFORMAT_ITEM", null));
    }

    /**
     * Subfields typed after "|" reach the record as its subfields; a removed row leaves the record;
     * a tag is described from the MARC definitions.
     */
    @Test
    void editorWritesSubfieldsAndRemovesFields() throws Exception
    {
        CatalogEditor editor = new CatalogEditor();
        MarcRecord record = new MarcRecord();
        record.addField("245", "10", "");
        record.addField("100", "  ", "");
        SwingUtilities.invokeAndWait(() -> {
            editor.setRecord(record);
            JTable table = OfflineProgram.find(editor, JTable.class).get(0);
            table.setValueAt("|aGone with the wind|cMitchell", 0, 2);
            assertEquals("|aGone with the wind|cMitchell", table.getValueAt(0, 2));
            table.changeSelection(1, 0, false, false);
            editor.removeRow();
        });
        MarcRecordDataField title = (MarcRecordDataField) record.getField(0);
        assertEquals("Gone with the wind", title.getSubField("a").getData());
        assertEquals("Mitchell", title.getSubField("c").getData());
        assertEquals(1, record.getFieldCount());
        assertTrue(editor.isRecordModified());
        assertEquals("Main Entry - Personal Name", editor.getRecordPolicy().getFieldPolicyInfo("100").getLabel());
    }
}
