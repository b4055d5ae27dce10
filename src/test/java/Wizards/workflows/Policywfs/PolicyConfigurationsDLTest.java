package Wizards.workflows.Policywfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Wizards.workflows.Gadgets.Holiday;

import com.velsanix.platform.graphics.ScreenButton;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The policy configurations D to L on the policies D-H and I-L toolbars, run against the library
 * server stand-in, which answers a policy list (gq) from the lists the client keeps in
 * Configure/verifylist (the wizard modules from Configure/workflow.list) and every other policy
 * command with its own data sent back.
 */
class PolicyConfigurationsDLTest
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

    /** Switches the frame to this toolbar and presses the configuration's button. */
    static JInternalFrame open(String toolbar, String wizard) throws Exception
    {
        OfflineProgram.useToolbar(toolbar);
        return OfflineProgram.open("Wizards.workflows.Policywfs." + wizard);
    }

    private static JTable table(Container window)
    {
        return OfflineProgram.find(window, JTable.class).get(0);
    }

    static void select(Container window, int row) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> table(window).setRowSelectionInterval(row, row));
    }

    private static void tick(Container window, int row, int column) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> table(window).setValueAt(Boolean.TRUE, row, column));
    }

    /** The window's entry field at this place, counted from the top. */
    private static WriteField field(Container window, int index)
    {
        return OfflineProgram.find(window, WriteField.class).get(index);
    }


    static void folder(Container window, String title) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JTabbedPane folders : OfflineProgram.find(window, JTabbedPane.class))
            {
                folders.setSelectedIndex(folders.indexOfTab(title));
                folders.validate();
            }
        });
    }

    private static void screenButton(Container window, int id) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (ScreenButton button : OfflineProgram.find(window, ScreenButton.class))
                if (button.getButtonId() == id)
                    button.doClick();
        });
    }

    /**
     * A policy of one screen (the shape most D-L configurations share): created with a holiday
     * picked in the Holiday gadget its date field opens, saved, and the list fetched again.
     */
    @Test
    void aHolidayPickedInItsGadgetIsSaved() throws Exception
    {
        JInternalFrame window = open("policy_d", "HolidayConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "XMAS", "Christmas");
        WriteField date = field(window, 2);
        List<JInternalFrame> before = List.of(Subroutine.getApplicationFrame().getDesktopPane().getAllFrames());
        JButton button = OfflineProgram.find(date, JButton.class).get(0);
        SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED,
            System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        JInternalFrame gadget = null;
        for (JInternalFrame frame : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
            if (!before.contains(frame))
                gadget = frame;
        screenButton(gadget, Holiday.HOLIDAY_START_DAY + 25);
        screenButton(gadget, 12);
        OfflineProgram.pressNextStep(gadget, 10003);
        assertEquals("25:D.12:M.0:Y", date.getText());
        OfflineProgram.press(window, "Save");
        // the list is drawn again once the save's reply is in
        for (int i = 0; i < 20 && OfflineProgram.texts(window).size() > 2; i++)
            Thread.sleep(100);
        assertEquals(List.of("List policies", " "), OfflineProgram.texts(window));
    }

    /**
     * A policy on folders: the library's circulation folder shows its closed days; its key is
     * checked against the library groups and source libraries (none kept holds it), then saved.
     */
    @Test
    void aLibraryIsSavedWithTheKeyNoLibraryGroupHolds() throws Exception
    {
        JInternalFrame window = open("policy_i", "LibraryConfiguration");
        assertEquals("MAIN", table(window).getValueAt(0, 0));
        select(window, 0);
        OfflineProgram.press(window, "Modify");
        folder(window, "Circulation");
        assertTrue(OfflineProgram.texts(window).contains("Closed dates:"));
        assertTrue(OfflineProgram.find(window, JCheckBox.class).stream().anyMatch(box -> "Sunday:".equals(box.getText())));
        OfflineProgram.click(window, "Save");
        assertTrue(OfflineProgram.await(() -> OfflineProgram.find(window, JTable.class).size() == 1
                                               && "MAIN".equals(table(window).getValueAt(0, 0))));
    }

    /** The hours given to the libraries listed are saved for each, then the form is cleared. */
    @Test
    void globalLibraryHoursAreSavedAndTheFormCleared() throws Exception
    {
        JInternalFrame window = open("policy_d", "GlobalLibraryHoursWizard");
        SwingUtilities.invokeAndWait(() -> {
            for (JCheckBox day : OfflineProgram.find(window, JCheckBox.class))
                if ("Sunday:".equals(day.getText()))
                    day.doClick();
        });
        SwingUtilities.invokeAndWait(() -> {
            for (JComboBox<?> libraries : OfflineProgram.find(window, JComboBox.class))
                libraries.setSelectedIndex(libraries.getItemCount() - 1);
        });
        OfflineProgram.type(window, "12/24/2026-12/26/2026");
        OfflineProgram.press(window, "Save");
        assertEquals("", field(window, 0).getText());
        assertTrue(OfflineProgram.find(window, JCheckBox.class).stream().noneMatch(JCheckBox::isSelected));
    }

    /**
     * A language's articles: one typed is added (N), an empty one is refused, and one added since
     * the last save is dropped when removed.
     */
    @Test
    void articlesAreAddedAndRemoved() throws Exception
    {
        JInternalFrame window = open("policy_i", "LanguageConfiguration");
        OfflineProgram.press(window, "Create");
        field(window, 7).setText("the");
        screenButton(window, 1);
        field(window, 7).setText("an");
        screenButton(window, 1);
        assertEquals(2, table(window).getRowCount());
        assertEquals("N", table(window).getValueAt(1, 1));
        select(window, 0);
        screenButton(window, 2);
        assertEquals(1, table(window).getRowCount());
        assertEquals("an", table(window).getValueAt(0, 0));
        SwingUtilities.invokeLater(() -> {
            for (ScreenButton button : OfflineProgram.find(window, ScreenButton.class))
                if (button.getButtonId() == 1)
                    button.doClick();
        });
        assertTrue(OfflineProgram.answer("OK").length() > 0);
        assertEquals(1, table(window).getRowCount());
    }

    /** Opens the list's menu on the row chosen and clicks the item. */
    private static void menu(Container window, int row, String item) throws Exception
    {
        select(window, row);
        SwingUtilities.invokeAndWait(() -> table(window).dispatchEvent(new MouseEvent(table(window),
            MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
        SwingUtilities.invokeLater(() -> {
            for (JPopupMenu popup : OfflineProgram.find(Subroutine.getApplicationFrame().getApplicationFrame(),
                                                        JPopupMenu.class))
                for (JMenuItem choice : OfflineProgram.find(popup, JMenuItem.class))
                    if (item.equals(choice.getText()) && popup.isVisible())
                        choice.doClick();
        });
        Thread.sleep(500);
    }

    /**
     * An ordered list keeps the server's order and is searched from its end, then from the policy
     * chosen; a policy copied and put before another is named in the dialog that opens, then the
     * list is fetched again.
     */
    @Test
    void orderedPoliciesAreSearchedAndCopied() throws Exception
    {
        JInternalFrame window = open("policy_d", "DefaultPriceConfiguration");
        assertEquals("BOOKS", table(window).getValueAt(0, 0));
        assertEquals("BRANCH", table(window).getValueAt(1, 2));
        screenButton(window, 1);
        assertEquals(1, table(window).getSelectedRow());
        screenButton(window, 2);
        assertEquals(0, table(window).getSelectedRow());

        menu(window, 1, "Copy");
        menu(window, 0, "Insert Before");
        JInternalFrame names = null;
        for (JInternalFrame frame : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
            if (frame != window)
                names = frame;
        JInternalFrame dialog = names;
        assertEquals("Media", table(dialog).getValueAt(0, 1));
        SwingUtilities.invokeAndWait(() -> table(dialog).setValueAt("MEDIA2", 0, 0));
        OfflineProgram.click(dialog, "Save");
        Thread.sleep(500);
        assertTrue(dialog.isClosed());
        assertEquals(2, table(window).getRowCount());
    }

    /**
     * The wizards ticked are added to the user accesses ticked next, each access's wizard list
     * fetched, added to and saved.
     */
    @Test
    void wizardsTickedAreAddedToTheAccessesTicked() throws Exception
    {
        // the stand-in answers the wizard modules from the client's wizard list, once each
        long modules = Files.readAllLines(Path.of(System.getProperty("workflows.directory"), "Configure/workflow.list"))
                            .stream().map(line -> line.split("\\|")[1]).distinct().count();
        JInternalFrame window = open("policy_d", "GlobalWizardAccessConfiguration");
        assertEquals(modules, table(window).getRowCount());
        tick(window, 0, 0);
        OfflineProgram.press(window, "add wizards to user accesses");
        assertEquals("CIRCSTAFF", table(window).getValueAt(0, 1));
        tick(window, 0, 0);
        OfflineProgram.click(window, "OK");
        assertTrue(OfflineProgram.answer("OK").length() > 0);
        assertEquals(modules, table(window).getRowCount());
    }

    /** A keyword index that is not a synonym list needs its internal name, picked from the list its flow builds (gM). */
    @Test
    void aKeywordIndexNeedsItsInternalName() throws Exception
    {
        JInternalFrame window = open("policy_i", "KeywordIndexConfiguration");
        OfflineProgram.press(window, "Create");
        assertTrue(VerifyListCache.find("FLOW:Wizards.workflows.Verifywfs.ShortNames") != null, "the internal names are listed");
        OfflineProgram.type(window, "TITLE", "Title");
        OfflineProgram.click(window, "Save");
        assertTrue(OfflineProgram.answer("OK").contains("internal name"));
        assertTrue(OfflineProgram.texts(window).contains("Internal name:"));
    }

    /** The archive settings are written in place and sent together. */
    @Test
    void archiveSettingsAreSentTogether() throws Exception
    {
        JInternalFrame window = open("policy_d", "HyperionConfiguration");
        assertEquals("DAYS", table(window).getValueAt(0, 0));
        SwingUtilities.invokeAndWait(() -> table(window).setValueAt("60", 0, 1));
        OfflineProgram.press(window, "Save");
        assertTrue(window.isClosed() || !window.isVisible());
    }
}
