package Wizards.workflows.Circwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.velsanix.workflows.OfflineProgram.inputs;
import static com.velsanix.workflows.OfflineProgram.enabled;

import Wizards.workflows.Reservewfs.Jobs;
import com.velsanix.platform.graphics.HelperButton;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The user, bill and set jobs of the circulation toolbar, run against the library server
 * stand-in, which sends a request's data codes back: the user asked for is the user found, with
 * no name, bills, charges or holds.
 */
public class CirculationUsersTest
{
    private JInternalFrame window;

    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("circusers");
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    /** Presses the job's toolbar button without waiting (a job may start with a message); returns its window. */
    private JInternalFrame open(String wizard) throws Exception
    {
        window = OfflineProgram.start("Wizards.workflows.Circwfs." + wizard);
        assertNotNull(window, wizard + " opened no window");
        return window;
    }

    /** Types each value into the input field of the same place (null leaves it) and presses the button. */
    static void enter(JInternalFrame w, String button, String... values) throws Exception
    {
        List<JTextField> inputs = inputs(w);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i++)
                if (values[i] != null)
                    inputs.get(i).setText(values[i]);
        });
        OfflineProgram.click(w, button);
        Thread.sleep(1000);
    }

    /** Waits for the job's message and answers it with the button; returns the message's text, or "" when none came. */
    static String message(String button) throws Exception
    {
        for (int wait = 0; wait < 20; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                {
                    String text = String.join(" ", OfflineProgram.texts(dialog));
                    OfflineProgram.click(dialog, button);
                    Thread.sleep(300);
                    return text;
                }
        }
        return "";
    }

    @Test
    void displayUserShowsTheUserTheServerReturns() throws Exception
    {
        JInternalFrame w = open("DisplayUserWizard");
        enter(w, "display this user button", "U1");
        assertEquals("", message("OK"));
        assertEquals("U1", inputs(w).get(0).getText());
        assertTrue(enabled(w, "display another user button"));
        assertFalse(enabled(w, "display this user button"));
    }

    @Test
    void modifyUserUpdatesTheUserFound() throws Exception
    {
        JInternalFrame w = open("ModifyUserWizard");
        enter(w, "get user information button", "U1");
        assertTrue(enabled(w, "modify user"));
        // the name and the department typed go with the save
        enter(w, "modify user", null, "Ann Reader", null, null, null, "HISTORY");
        assertTrue(message("Close").contains("Record updated"));
        String sent = OfflineProgram.sent("Eb");
        assertTrue(sent.contains("UAAnn Reader^") && sent.contains("UNHISTORY^"), sent);
    }

    /** The user is checked first (eQ), then removed (Gu); with no wizard end chosen the job closes. */
    @Test
    void removeUserRemovesTheUserChecked() throws Exception
    {
        JInternalFrame w = open("RemoveUserWizard");
        assertFalse(enabled(w, "remove user button"));
        enter(w, "get user information button", "U1");
        assertTrue(enabled(w, "remove user button"));
        enter(w, "remove user button");
        assertTrue(w.isClosed() || !w.isVisible());
    }

    /** The user asked for (fl, the id typed) has no bills to pay, so a total payment is all change. */
    @Test
    void payBillsGivesATotalPaymentBackWithNoBillsToPay() throws Exception
    {
        JInternalFrame w = open("PayingBillsWizard");
        enter(w, "get user information button", "U1");
        enter(w, "pay bills behavior", null, "5.00");
        assertTrue(OfflineProgram.sent("fl").contains("^UOU1^"), OfflineProgram.sent("fl"));
        assertTrue(OfflineProgram.texts(w).stream().filter("5.00"::equals).count() == 2);
        assertFalse(enabled(w, "pay bills behavior"));
    }

    /**
     * Each user job checks its own fields before it sends: a renewal needs the new expiry date
     * unless the profile's normal privilege is chosen (16009), a suspension its reason before its
     * length (16285), an unsuspension its reason (18448).
     */
    @Test
    void userJobsNeedTheirFieldsFirst() throws Exception
    {
        String[][] jobs = {{"RenewPrivilegeWizard", "D226", "16009", null},
            {"SuspendingUserWizard", "suspend user", "16285", "7"},
            {"UnsuspendingUserWizard", "unsuspend user", "18448", null}};
        for (String[] job : jobs)
        {
            window = null;
            JInternalFrame w = open(job[0]);
            enter(w, "get user information button", "U1");
            enter(w, job[1], null, job[3]);
            assertTrue(message("OK").contains(job[2]), job[0]);
            closeWindows();
        }
    }

    /**
     * With a reason picked from the suspension reasons kept (USUS), the suspension is made and
     * listed; suspend another user, the date typed last, puts the focus in the next user's id, as
     * the job asks; an unsuspension then asks for the new end (18450), and with it lifts the
     * suspension.
     */
    @Test
    void suspensionsGoOnWithTheReasonPicked() throws Exception
    {
        JInternalFrame w = open("SuspendingUserWizard");
        enter(w, "get user information button", "U1");
        Jobs.pick(w);
        enter(w, "suspend user", null, "7");
        assertEquals("", message("OK"));
        assertEquals(1, OfflineProgram.find(w, JTable.class).get(0).getRowCount());
        JTextField until = inputs(w).get(1);
        SwingUtilities.invokeAndWait(until::requestFocusInWindow);
        assertTrue(OfflineProgram.await(until::isFocusOwner));
        enter(w, "suspend another user");
        JInternalFrame suspend = w;
        assertTrue(OfflineProgram.await(() -> inputs(suspend).get(0).isFocusOwner()));
        closeWindows();
        w = open("UnsuspendingUserWizard");
        enter(w, "get user information button", "U1");
        Jobs.pick(w);
        enter(w, "unsuspend user");
        assertTrue(message("OK").contains("18450"));
        enter(w, "unsuspend user", null, "12/31/2027");
        assertEquals("", message("OK"));
    }

    /** The user found has no checkouts (charges, claims returned) and no holds (16212). */
    @Test
    void chargesAndHoldsJobsTellTheUserHasNone() throws Exception
    {
        String[][] jobs = {{"UserChargesWizard", "get user information button", "Close", "no checkouts"},
            {"UserClaimsReturnedWizard", "get user information button", "Close", "no checkouts"},
            {"RemoveUserHoldWizard", "get user information button", "OK", "16212"},
            {"DisplayUserHoldWizard", "display this users holds button", "OK", "16212"}};
        for (String[] job : jobs)
        {
            window = null;
            enter(open(job[0]), job[1], "U1");
            assertTrue(message(job[2]).contains(job[3]), job[0]);
            closeWindows();
        }
    }

    /** The user found has no checkouts, so renewing the items selected renews none (16209). */
    @Test
    void renewUserRenewsNoneOfNoCheckouts() throws Exception
    {
        JInternalFrame w = open("RenewUserWizard");
        enter(w, "get user information button", "U1");
        assertEquals("", message("OK"));
        assertTrue(enabled(w, "renew selected items button"));
        assertFalse(enabled(w, "renew for this user button"));
        enter(w, "renew selected items button");
        assertTrue(message("OK").contains("16209"));
    }

    /** A credit sent (ab) clears the amount for the next one. */
    @Test
    void createPatronCreditSendsTheAmount() throws Exception
    {
        JInternalFrame w = open("CreatePatronCredit");
        enter(w, "display user credit button", "U1");
        assertTrue(enabled(w, "create credit button"));
        enter(w, "create credit button", null, "5.00");
        assertFalse(OfflineProgram.texts(w).contains("5.00"));
    }

    /** The set found (ds) is removed (rs) only once the removal is confirmed. */
    @Test
    void removeSetsAsksBeforeRemovingTheSetFound() throws Exception
    {
        JInternalFrame w = open("RemoveSetsWizard");
        enter(w, "ce get set information", "S1");
        assertEquals("0", OfflineProgram.texts(w).get(OfflineProgram.texts(w).size() - 1));
        enter(w, "Remove");
        assertTrue(message("No").contains("21112"));
    }

    /** The helper chosen in the job's properties is the one the job offers. */
    @Test
    void removeSetsOffersTheItemLookupChosenInItsProperties() throws Exception
    {
        JDialog dialog = OfflineProgram.properties("Wizards.workflows.Circwfs.RemoveSetsWizard");
        assertTrue(dialog.getTitle().endsWith("set properties"), dialog.getTitle());
        SwingUtilities.invokeAndWait(() -> {
            for (JCheckBox box : OfflineProgram.find(dialog, JCheckBox.class))
                if (box.getText().equals("sets lookup item helper"))
                    box.setSelected(true);
        });
        OfflineProgram.click(dialog, "OK");
        Thread.sleep(500);
        JInternalFrame w = open("RemoveSetsWizard");
        List<HelperButton> helpers = OfflineProgram.find(w, HelperButton.class);
        assertEquals(1, helpers.size());
        assertEquals("lookup item", helpers.get(0).getToolTipText());
    }

    /** Clone copy to new user, from register new user's completion, takes the job over: the copy's Close ends it. */
    @Test
    void aCloneCopyClosedEndsTheRegisterJob() throws Exception
    {
        JInternalFrame w = open("RegisterNewUserWizard");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(w, VerifyField.class).get(0).setSelectedIndex(1));
        enter(w, "OK", "U1100");
        enter(w, "check duplicate user btn", null, "Brown, Dana");
        message("OK");
        message("clone copy to new user");
        enter(w, "Register user", null, "Green, Evan", null, null, null, "U1101");
        enter(w, "Register user");
        assertTrue(message("Close").contains("user registered"));
        assertTrue(w.isClosed());
    }

    /** A property dialog taller than the screen (register user's) opens within it, its OK and Cancel on it. */
    @Test
    void registerUserPropertiesOpenWithinTheScreen() throws Exception
    {
        JDialog dialog = OfflineProgram.properties("Wizards.workflows.Circwfs.RegisterNewUserWizard");
        Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
        assertTrue(screen.contains(dialog.getBounds()), dialog.getBounds().toString());
        for (JButton button : OfflineProgram.find(dialog, JButton.class))
            if (List.of("OK", "Cancel").contains(button.getText()))
                assertTrue(screen.contains(new Rectangle(button.getLocationOnScreen(), button.getSize())), button.getText());
        OfflineProgram.click(dialog, "Cancel");
    }

    /** Puts the folder with this title on top in the property dialog. */
    public static void folder(JDialog dialog, String title) throws Exception
    {
        JTabbedPane tabs = OfflineProgram.find(dialog, JTabbedPane.class).get(0);
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab(title)));
        Thread.sleep(300);
    }

    /** The showing check box or radio button with this text: clicked when click, then whether it is selected. */
    public static boolean tick(Container window, String text, boolean click) throws Exception
    {
        boolean[] selected = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            for (AbstractButton box : OfflineProgram.find(window, AbstractButton.class))
                if (text.equals(box.getText()) && box.isShowing())
                {
                    if (click)
                        box.doClick();
                    selected[0] = box.isSelected();
                }
        });
        return selected[0];
    }
}
