package Wizards.workflows.Selectionwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.velsanix.workflows.OfflineProgram.enabled;
import static Wizards.workflows.Vendorswfs.VendorsTest.found;
import static Wizards.workflows.Vendorswfs.VendorsTest.library;
import static Wizards.workflows.Vendorswfs.VendorsTest.lookup;
import static Wizards.workflows.Vendorswfs.VendorsTest.message;
import static Wizards.workflows.Vendorswfs.VendorsTest.title;

import com.velsanix.platform.property.WizardProperties;
import com.velsanix.workflows.OfflineProgram;

import Wizards.workflows.Vendorswfs.VendorsTest;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The selection list jobs of the acquisitions toolbar against the library server stand-in: a
 * lookup by list id finds the one list it names (a search for SPRING finds SPRING$), with no lines.
 */
class SelectionListsTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        VendorsTest.startOnline();
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        new VendorsTest().closeWindows();
    }

    private static JInternalFrame open(String wizard) throws Exception
    {
        return VendorsTest.open("Selectionwfs." + wizard);
    }

    @Test
    void createSavesTheListAndLooksUpItsFirstLine() throws Exception
    {
        JInternalFrame window = open("SelectionlistCreateWizard");
        assertEquals("enter list information", title(window));
        OfflineProgram.type(window, "SPRING", "Spring titles");
        library(window);
        OfflineProgram.click(window, "create selection list");
        assertNull(message());
        // an active list goes on to its first line: the item lookup
        assertTrue(OfflineProgram.await(() -> window.getTitle().endsWith("item lookup")), window.getTitle());
        assertTrue(OfflineProgram.texts(window).contains("Expression:"));
    }

    @Test
    void createChecksTheListsIdAndOwner() throws Exception
    {
        JInternalFrame window = open("SelectionlistCreateWizard");
        // the library is the station's, from the workstation reply
        OfflineProgram.type(window, "", "Spring titles");
        OfflineProgram.click(window, "create selection list");
        assertTrue(OfflineProgram.answer("OK").contains("16626"));
        OfflineProgram.type(window, "SPRING", "Spring titles", "2026", "");
        OfflineProgram.click(window, "create selection list");
        assertTrue(OfflineProgram.answer("OK").contains("16625"));
        assertTrue(enabled(window, "create selection list"));
    }

    @Test
    void displayShowsTheListAndItsLines() throws Exception
    {
        JInternalFrame window = open("SelectionlistDisplayWizard");
        assertEquals("select search", title(window));
        assertEquals("displaying information for SPRING$; 2026; MAIN", found(window, "SPRING"));
        assertEquals("List line", OfflineProgram.find(window, JTable.class).get(0).getColumnName(0));
        // the lines are the Lines folder's, the folder on top; the selection list folder has the list's fields
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        assertEquals("Lines", folders.getTitleAt(folders.getSelectedIndex()));
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(0));
        assertTrue(OfflineProgram.await(() -> OfflineProgram.texts(window).contains("selection list name:")));
    }

    @Test
    void modifyAddLinesAndMyDecisionsOpenTheListToEdit() throws Exception
    {
        for (String wizard : new String[] {"SelectionlistModifyWizard", "AddListlinesWizard", "MyDecisionsWizard"})
        {
            JInternalFrame window = open(wizard);
            assertEquals("modifying information for SPRING$; 2026; MAIN", found(window, "SPRING"), wizard);
            if (wizard.startsWith("SelectionlistModify"))
            {
                // the list's own fields are written, beside the lookup's two
                JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
                SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(0));
                assertTrue(OfflineProgram.await(() -> OfflineProgram.inputs(window).size() > 2));
            }
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }

    /** A lookup by list name sends the names beginning with the term, or, searched exact, the name itself. */
    @Test
    void lookupByNameSendsAWildcardUnlessExact() throws Exception
    {
        JInternalFrame window = open("SelectionlistDisplayWizard");
        SwingUtilities.invokeAndWait(() -> {
            for (JComboBox<?> indexes : OfflineProgram.find(window, JComboBox.class))
                for (int i = 0; i < indexes.getItemCount(); i++)
                    if ("selection list name".equalsIgnoreCase(String.valueOf(indexes.getItemAt(i))))
                        indexes.setSelectedIndex(i);
        });
        for (String type : new String[] {"Search", "Exact"})
        {
            SwingUtilities.invokeAndWait(() -> {
                for (JRadioButton button : OfflineProgram.find(window, JRadioButton.class))
                    if (type.equalsIgnoreCase(button.getText()))
                        button.doClick();
            });
            lookup(window, "Spring");
            message();
            String sent = OfflineProgram.sent("yi");
            assertTrue(sent.contains(type.equals("Exact") ? "^A4Spring^" : "^A4Spring%^"), sent);
        }
    }

    @Test
    void duplicateMarksTheLinesToCopy() throws Exception
    {
        JInternalFrame window = open("SelectionlistDuplicateWizard");
        assertEquals("displaying information for SPRING$; 2026; MAIN", found(window, "SPRING"));
        assertEquals("Select", OfflineProgram.find(window, JTable.class).get(0).getColumnName(0));
        assertFalse(enabled(window, "duplicate selection list"));
    }

    @Test
    void removeTakesAListWithNoLinesWhole() throws Exception
    {
        JInternalFrame window = open("SelectionlistDeleteWizard");
        found(window, "SPRING");
        assertTrue(enabled(window, "delete selected lines"));
        OfflineProgram.click(window, "delete selected lines");
        assertNull(message());
        assertTrue(window.isClosed());
    }

    @Test
    void orderNeedsLinesToOrder() throws Exception
    {
        JInternalFrame window = open("SelectionlistOrderWizard");
        assertEquals("order selection list SPRING$; 2026; MAIN", found(window, "SPRING"));
        OfflineProgram.click(window, "order selection list");
        assertTrue(OfflineProgram.answer("OK").contains("17645"));
    }

    @Test
    void everyJobShowsItsPropertiesWhenAskedToAlways() throws Exception
    {
        open("SelectionlistDisplayWizard").dispose();
        String[] wizards = {"SelectionlistCreateWizard", "SelectionlistDuplicateWizard",
                            "SelectionlistModifyWizard", "SelectionlistDeleteWizard",
                            "SelectionlistDisplayWizard", "AddListlinesWizard", "MyDecisionsWizard",
                            "SelectionlistOrderWizard"};
        for (String wizard : wizards)
        {
            String name = "Wizards.workflows.Selectionwfs." + wizard;
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "Y", name);
            JInternalFrame window = open(wizard);
            assertEquals("set properties", title(window).trim(), wizard);
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "N", name);
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }
}
