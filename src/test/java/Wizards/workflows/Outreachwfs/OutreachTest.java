package Wizards.workflows.Outreachwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.velsanix.workflows.OfflineProgram.enabled;

import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Subroutine;
import Wizards.workflows.Circwfs.CirculationUsersTest;

import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The outreach, interest, template and history jobs of the outreach toolbar, run against the
 * library server stand-in. It answers a request with its own data codes and holds no users: a
 * user search finds one user (no list), who has an outreach record (no MN), no interests and no
 * histories, and a create is sent without the server's confirmation (MN) coming back.
 */
public class OutreachTest
{
    private static final String PACKAGE = "Wizards.workflows.Outreachwfs.";

    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("outreach");
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    /** Presses the wizard's toolbar button (with popup, the trigger of its menu) without waiting. */
    private static void press(String wizard, boolean popup)
    {
        pressButton(PACKAGE + wizard, popup);
    }

    /** Presses the toolbar button of the wizard class named without waiting. */
    public static void pressButton(String wizard, boolean popup)
    {
        SwingUtilities.invokeLater(() -> {
            for (Component button : Subroutine.getApplicationFrame().getToolBar().getComponents())
                if (wizard.equals(button.getName()))
                    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                                                        5, 5, 1, popup, popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
        });
    }

    /** Opens the job from its button; a job may start with a message. Returns its window, or null. */
    private static JInternalFrame start(String wizard) throws Exception
    {
        return startButton(PACKAGE + wizard);
    }

    /** Opens the wizard class named from its toolbar button; returns its window, or null. */
    public static JInternalFrame startButton(String wizard) throws Exception
    {
        List<JInternalFrame> before = List.of(Subroutine.getApplicationFrame().getDesktopPane().getAllFrames());
        pressButton(wizard, false);
        for (int wait = 0; wait < 30; wait++)
        {
            Thread.sleep(100);
            for (JInternalFrame opened : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                if (!before.contains(opened))
                    return opened;
        }
        return null;
    }

    private static JInternalFrame open(String wizard) throws Exception
    {
        JInternalFrame window = start(wizard);
        assertNotNull(window, wizard + " opened no window");
        Thread.sleep(300);
        return window;
    }

    /** Searches for the user typed in the station's library (the search may answer with a message). */
    private static void search(JInternalFrame window, String user) throws Exception
    {
        OfflineProgram.type(window, user);
        SwingUtilities.invokeAndWait(() -> {
            for (JComboBox<?> library : OfflineProgram.find(window, JComboBox.class))
                if ("Library:".equals(library.getName()))
                    library.setSelectedIndex(library.getItemCount() - 1);
        });
        OfflineProgram.click(window, "Search");
        Thread.sleep(800);
    }

    /** Writes the value in the window's field labelled so. */
    public static void set(Container window, String field, String value) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JTextField text : OfflineProgram.find(window, JTextField.class))
                if (field.equals(text.getName()))
                    text.setText(value);
        });
    }

    /** Clicks the next step and returns the message it answers with. */
    private static String message(JInternalFrame window, String button) throws Exception
    {
        OfflineProgram.click(window, button);
        return OfflineProgram.answer("OK");
    }

    private static boolean noMessage() throws Exception
    {
        Thread.sleep(500);
        for (Window dialog : Window.getWindows())
            if (dialog instanceof JDialog && dialog.isVisible())
            {
                System.out.println("MESSAGE " + OfflineProgram.texts(dialog));
                return false;
            }
        return true;
    }

    private static JDialog properties(String wizard) throws Exception
    {
        return propertiesOf(PACKAGE + wizard);
    }

    /** Chooses Properties in the menu of the named wizard class's button; returns the property dialog it opens. */
    public static JDialog propertiesOf(String wizard) throws Exception
    {
        JDialog properties = OfflineProgram.properties(wizard);
        Thread.sleep(500);
        return properties;
    }

    @Test
    void createOutreachChecksTheLookupThenShowsTheUsersRecord() throws Exception
    {
        JInternalFrame window = open("CreateOutreachWizard");
        assertTrue(OfflineProgram.texts(window).contains("lookup user"));
        OfflineProgram.click(window, "Search");
        assertTrue(OfflineProgram.answer("OK").contains("3687"), "no library");
        search(window, "");
        assertTrue(OfflineProgram.answer("OK").contains("361"), "no search term");
        search(window, "U1");
        assertTrue(OfflineProgram.texts(window).contains("create outreach information"));
        assertTrue(OfflineProgram.texts(window).contains("Route:"));
        // the stand-in's user has an outreach record (no MN 855), so it is modified, not created
        assertFalse(enabled(window, "create outreach"));
        assertTrue(enabled(window, "modify outreach information"));
        set(window, "Total items requested:", "3");
        OfflineProgram.click(window, "modify outreach information");
        assertTrue(noMessage());
        OfflineProgram.press(window, "create another outreach user");
        assertTrue(OfflineProgram.texts(window).contains("lookup user"));
    }

    @Test
    void displayShowsTheRecordReadOnlyAndRemoveEndsTheUsersOutreach() throws Exception
    {
        JInternalFrame window = open("DisplayOutreachWizard");
        search(window, "U1");
        assertTrue(OfflineProgram.texts(window).contains("display outreach information"));
        for (JTextField field : OfflineProgram.find(window, JTextField.class))
            assertFalse(field.isEditable() && field.isShowing(), field.getName());
        SwingUtilities.invokeAndWait(window::dispose);

        window = open("ModifyOutreachWizard");
        search(window, "U1");
        assertTrue(OfflineProgram.texts(window).contains("modify outreach information"));
        SwingUtilities.invokeAndWait(window::dispose);

        window = open("DeleteOutreachWizard");
        search(window, "U1");
        assertTrue(enabled(window, "remove outreach information"));
        OfflineProgram.click(window, "remove outreach information");
        assertTrue(noMessage());
        // the record is removed (Eb, then eC): the user is no longer an outreach user
        assertFalse(enabled(window, "remove outreach information"));
    }

    @Test
    void createInterestNeedsItsNameAndSearchTerms() throws Exception
    {
        JInternalFrame window = open("CreateInterestWizard");
        search(window, "U1");
        assertTrue(OfflineProgram.texts(window).contains("create interest profile"));
        assertTrue(message(window, "create interest").contains("17271"));
        set(window, "Interest:", "Dogs");
        assertTrue(message(window, "create interest").contains("17277"));
        set(window, "Search terms:", "dogs and puppies");
        // the stand-in's user comes back without an id (UO, Uk): the interest has no one to go to
        assertTrue(message(window, "create interest").contains("13165"));
    }

    /** Opens the job from Wizards > Toolbar; returns its window. */
    private static JInternalFrame fromMenu(String text) throws Exception
    {
        JDesktopPane desktop = Subroutine.getApplicationFrame().getDesktopPane();
        List<JInternalFrame> before = List.of(desktop.getAllFrames());
        for (JMenu menu : OfflineProgram.find(Subroutine.getApplicationFrame().getApplicationFrame().getJMenuBar(), JMenu.class))
            if ("Toolbar".equals(menu.getText()))
                for (JMenuItem item : OfflineProgram.find(menu, JMenuItem.class))
                    if (text.equals(item.getText()))
                        SwingUtilities.invokeLater(item::doClick);
        for (int wait = 0; wait < 30; wait++)
        {
            Thread.sleep(100);
            for (JInternalFrame opened : desktop.getAllFrames())
                if (!before.contains(opened))
                    return opened;
        }
        throw new AssertionError(text + " opened no window");
    }

    /** A job opened from the menu while search interests is open comes up in front of it, with the focus. */
    @Test
    void aJobOpenedOverSearchInterestsComesUpInFrontWithTheFocus() throws Exception
    {
        JInternalFrame search = fromMenu("Search interests");
        JDesktopPane desktop = Subroutine.getApplicationFrame().getDesktopPane();
        for (String job : new String[] {"Display interest", "Remove history(K)"})
        {
            JInternalFrame window = fromMenu(job);
            assertTrue(OfflineProgram.await(() -> window.isSelected() && desktop.getPosition(window) < desktop.getPosition(search)
                && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != null
                && SwingUtilities.isDescendingFrom(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(), window)), job);
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }

    @Test
    void theOtherInterestJobsFindNoInterests() throws Exception
    {
        for (String wizard : new String[] {"DisplayInterestWizard", "ModifyInterestWizard", "DeleteInterestWizard",
                                            "SearchInterestWizard"})
        {
            JInternalFrame window = open(wizard);
            search(window, "U1");
            assertTrue(noMessage(), wizard);
            // the user found has no interest count (vn): the lookup stays
            assertTrue(OfflineProgram.texts(window).contains("lookup user"), wizard);
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }

    @Test
    void templatesAreTheInterestsOfTheTemplateUserSetInTheProperties() throws Exception
    {
        JDialog properties = properties("CreateTemplateWizard");
        // it opens on its defaults; the template user is a behavior
        assertTrue(OfflineProgram.texts(properties).contains("Rank:"), OfflineProgram.texts(properties).toString());
        CirculationUsersTest.folder(properties, "Behavior");
        assertTrue(OfflineProgram.texts(properties).contains("Template user id:"), OfflineProgram.texts(properties).toString());
        set(properties, "Template user id:", "TEMPLATES");
        OfflineProgram.press(properties, "OK");
        assertEquals("TEMPLATES", WizardProperties.getProperty("PROP_ORCH_USER_ID", PACKAGE + "CreateTemplateWizard"));

        JInternalFrame window = open("CreateTemplateWizard");
        assertTrue(OfflineProgram.texts(window).contains("create template profile"));
        assertTrue(message(window, "create template").contains("17271"));
        set(window, "Interest:", "Cats");
        set(window, "Search terms:", "cats");
        OfflineProgram.click(window, "create template");
        assertTrue(noMessage());
        SwingUtilities.invokeAndWait(window::dispose);

        // the template user has no interests: display says so and goes on to create one
        press("DisplayTemplateWizard", false);
        assertTrue(OfflineProgram.answer("OK").contains("no hits found"));
        Thread.sleep(500);
        JInternalFrame display = Subroutine.getApplicationFrame().getDesktopPane().getAllFrames()[0];
        assertTrue(OfflineProgram.texts(display).contains("create template profile"));
        // closing the create ends the display too, leaving no window
        OfflineProgram.press(display, "Close");
        assertEquals(0, Subroutine.getApplicationFrame().getDesktopPane().getAllFrames().length);
        // remove has nothing to remove and closes
        press("DeleteTemplateWizard", false);
        assertTrue(OfflineProgram.answer("OK").contains("no hits found"));
        Thread.sleep(500);
        assertEquals(0, Subroutine.getApplicationFrame().getDesktopPane().getAllFrames().length);
    }

    @Test
    void createHistoryLooksTheUserUpThenNeedsTheItemAndStatus() throws Exception
    {
        JInternalFrame window = open("CreateHistoryWizard");
        assertFalse(enabled(window, "create history"));
        set(window, "User id:", "U1");
        OfflineProgram.press(window, "get user information button");
        Thread.sleep(300);
        assertTrue(OfflineProgram.texts(window).contains("item lookup"));
        assertTrue(enabled(window, "create history"));
        assertTrue(message(window, "create history").contains("17273"));
        set(window, "Item id:", "I1");
        assertTrue(message(window, "create history").contains("17278"));
        SwingUtilities.invokeAndWait(window::dispose);

        for (String wizard : new String[] {"DisplayHistoryWizard", "ModifyHistoryWizard", "DeleteHistoryWizard"})
        {
            window = open(wizard);
            search(window, "U1");
            // the user found has no histories (vG): the lookup stays
            assertTrue(OfflineProgram.texts(window).contains("lookup user"), wizard);
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }

    @Test
    void eachPropertyWizardShowsAndKeepsItsStatesDefaults() throws Exception
    {
        JDialog properties = properties("CreateHistoryWizard");
        set(properties, "Interval days:", "7");
        OfflineProgram.press(properties, "OK");
        assertEquals("7", WizardProperties.getProperty("PROP_ORCHHISTCREATE_INT_DAYS_D", PACKAGE + "CreateHistoryWizard"));
        // the create job starts the history with it
        JInternalFrame window = open("CreateHistoryWizard");
        assertTrue(OfflineProgram.texts(window).contains("7"), OfflineProgram.texts(window).toString());
        SwingUtilities.invokeAndWait(window::dispose);

        String[][] shown = {{"CreateOutreachWizard", "Total items requested:"},
                            {"DisplayOutreachWizard", "User lookup by:"}, {"CreateInterestWizard", "Rank:"},
                            {"SearchInterestWizard", "Action:"}, {"DeleteInterestWizard", "Display:"},
                            {"ModifyHistoryWizard", "Display:"},
                            {"DisplayTemplateWizard", "Template user id:"}};
        for (String[] wizard : shown)
        {
            properties = properties(wizard[0]);
            assertTrue(OfflineProgram.texts(properties).contains(wizard[1]), wizard[0] + OfflineProgram.texts(properties));
            OfflineProgram.press(properties, "Cancel");
            Thread.sleep(300);
        }
    }
}
