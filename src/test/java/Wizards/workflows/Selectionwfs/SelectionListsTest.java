package Wizards.workflows.Selectionwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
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
        OfflineProgram.startOnline();
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        SwingUtilities.invokeAndWait(() -> {
            StationPreference.setToolbarFile("acquisitions");
            frame.resetToolbar();
        });
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    dialog.dispose();
            for (JInternalFrame window : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                window.dispose();
        });
    }

    /** Opens the job from its button; the first job asks for the acquisition session's cycle. */
    private static JInternalFrame open(String wizard) throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Selectionwfs." + wizard);
        Thread.sleep(500);
        if (OfflineProgram.texts(window).contains("set session settings"))
        {
            OfflineProgram.type(window, "2026");
            OfflineProgram.press(window, "OK");
        }
        return window;
    }

    private static void library(JInternalFrame window) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JComboBox<?> library : OfflineProgram.find(window, JComboBox.class))
                if ("Library:".equals(library.getName()))
                    library.setSelectedIndex(library.getItemCount() - 1);
        });
    }

    /** Looks the list up by its id in the library of the verify list. */
    private static void lookup(JInternalFrame window, String id) throws Exception
    {
        OfflineProgram.type(window, id);
        library(window);
        OfflineProgram.click(window, "Search");
    }

    private static String title(JInternalFrame window)
    {
        return OfflineProgram.texts(window).get(0);
    }

    private static boolean enabled(JInternalFrame window, String text)
    {
        for (JButton button : OfflineProgram.find(window, JButton.class))
            if (text.equals(button.getText()) && button.isShowing())
                return button.isEnabled();
        throw new AssertionError("no button " + text);
    }

    /** The job's message, or null when it shows none within a second. */
    private static String message() throws Exception
    {
        for (int wait = 0; wait < 10; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    return OfflineProgram.answer("OK");
        }
        return null;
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
        assertTrue(window.getTitle().endsWith("item lookup"), window.getTitle());
        assertTrue(OfflineProgram.texts(window).contains("Expression:"));
    }

    @Test
    void createChecksTheListsIdAndOwner() throws Exception
    {
        JInternalFrame window = open("SelectionlistCreateWizard");
        OfflineProgram.type(window, "", "Spring titles");
        OfflineProgram.click(window, "create selection list");
        assertTrue(OfflineProgram.answer("OK").contains("16503"));
        library(window);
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
        lookup(window, "SPRING");
        assertNull(message());
        assertEquals("displaying information for SPRING$; 2026; MAIN", title(window));
        assertEquals("List line", OfflineProgram.find(window, JTable.class).get(0).getColumnName(0));
    }

    @Test
    void modifyAddLinesAndMyDecisionsOpenTheListToEdit() throws Exception
    {
        for (String wizard : new String[] {"SelectionlistModifyWizard", "AddListlinesWizard", "MyDecisionsWizard"})
        {
            JInternalFrame window = open(wizard);
            lookup(window, "SPRING");
            assertNull(message(), wizard);
            assertEquals("modifying information for SPRING$; 2026; MAIN", title(window), wizard);
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }

    @Test
    void duplicateMarksTheLinesToCopy() throws Exception
    {
        JInternalFrame window = open("SelectionlistDuplicateWizard");
        lookup(window, "SPRING");
        assertNull(message());
        assertEquals("displaying information for SPRING$; 2026; MAIN", title(window));
        assertEquals("Select", OfflineProgram.find(window, JTable.class).get(0).getColumnName(0));
        assertFalse(enabled(window, "duplicate selection list"));
    }

    @Test
    void removeTakesAListWithNoLinesWhole() throws Exception
    {
        JInternalFrame window = open("SelectionlistDeleteWizard");
        lookup(window, "SPRING");
        assertNull(message());
        assertTrue(enabled(window, "delete selected lines"));
        OfflineProgram.click(window, "delete selected lines");
        assertNull(message());
        assertTrue(window.isClosed());
    }

    @Test
    void orderNeedsLinesToOrder() throws Exception
    {
        JInternalFrame window = open("SelectionlistOrderWizard");
        lookup(window, "SPRING");
        assertNull(message());
        assertEquals("order selection list SPRING$; 2026; MAIN", title(window));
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
