package Wizards.workflows.Circwfs;

import static com.velsanix.workflows.OfflineProgram.enabled;
import static Wizards.workflows.Circwfs.CirculationUsersTest.enter;
import static com.velsanix.workflows.OfflineProgram.inputs;
import static Wizards.workflows.Circwfs.CirculationUsersTest.folder;
import static Wizards.workflows.Circwfs.CirculationUsersTest.message;
import static Wizards.workflows.Circwfs.CirculationUsersTest.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Wizards.workflows.Reservewfs.Jobs;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;
import com.velsanix.platform.graphics.HelperButton;
import com.velsanix.platform.graphics.ScreenButton;
import com.velsanix.platform.graphics.VerifyField;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The circulation jobs that the item and user tests leave: item barcode, new, copied and lost
 * card users, addresses, library cards, user messages, unsuspension, claims returned, user holds,
 * bills and sets, run against the library server stand-in, which sends a request's data codes
 * back with no records of its own.
 */
class CirculationMoreTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
    }

    /** The user, bill and set jobs are on the circulation users toolbar. */
    @BeforeEach
    void usersToolbar() throws Exception
    {
        OfflineProgram.useToolbar("circusers");
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    private static JInternalFrame open(String wizard) throws Exception
    {
        return OfflineProgram.open("Wizards.workflows.Circwfs." + wizard);
    }

    /** The window the job opened last, as a property screen first may give way to the job's own. */
    private static JInternalFrame last()
    {
        JInternalFrame[] frames = Subroutine.getApplicationFrame().getDesktopPane().getAllFrames();
        return frames[frames.length - 1];
    }

    @Test
    void changeItemBarcodeModifiesTheItemFound() throws Exception
    {
        OfflineProgram.useToolbar("circulation");
        JInternalFrame w = open("ChangeItemBarcodeWizard");
        assertFalse(enabled(w, "Modify"));
        enter(w, "get item information button", "31000");
        assertTrue(enabled(w, "Modify"));
        enter(w, "Modify", null, "31001");
        assertEquals("", message("OK"));
        assertTrue(OfflineProgram.texts(w).containsAll(List.of("31000", "31001")));
    }

    /**
     * The profile is required before the record is made (16274); with it the id typed is checked
     * (yS: no user has it) and the record made (JB, message 203) for its name, then registered;
     * register another user starts the job again on its first screen.
     */
    @Test
    void registerNewUserNeedsAProfile() throws Exception
    {
        JInternalFrame w = open("RegisterNewUserWizard");
        enter(w, "OK", "U9");
        assertTrue(message("OK").contains("16274"));
        assertEquals("U9", inputs(w).get(0).getText());
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(w, VerifyField.class).get(0).setSelectedIndex(1));
        enter(w, "OK");
        JInternalFrame record = last();
        assertTrue(OfflineProgram.texts(record).containsAll(List.of("U9", "name not yet supplied")), OfflineProgram.texts(record).toString());
        enter(record, "check duplicate user btn", null, "Smith, Ann");
        message("OK");
        assertTrue(message("register another user").contains("user registered"));
        assertTrue(OfflineProgram.texts(record).contains("identify new user"), OfflineProgram.texts(record).toString());
        assertEquals("", inputs(record).get(0).getText());
    }

    /**
     * Check out's register user helper set to go on at once (GO), with no completion dialog, keeps
     * the user it registered: its Cancel removes no record (no FY).
     */
    @Test
    void registerUserHelperGoingOnKeepsTheUser() throws Exception
    {
        OfflineProgram.useToolbar("circulation");
        String wizard = "Wizards.workflows.Circwfs.CheckOutWizard";
        String helper = WizardProperties.getProperty("PROP_CHECKOUT_USERREG_H", wizard);
        String end = WizardProperties.getProperty("PROP_SR_USERREG_HLPREND_RBD", wizard);
        WizardProperties.setProperty("PROP_CHECKOUT_USERREG_H", "Y", wizard);
        WizardProperties.setProperty("PROP_SR_USERREG_HLPREND_RBD", "GO", wizard);
        try
        {
            JInternalFrame w = open("CheckOutWizard");
            SwingUtilities.invokeAndWait(() -> OfflineProgram.find(w, HelperButton.class).stream()
                .filter(button -> "register new user".equals(button.getToolTipText())).findFirst().get().doClick());
            Thread.sleep(1000);
            JInternalFrame record = last();
            SwingUtilities.invokeAndWait(() -> OfflineProgram.find(record, VerifyField.class).get(0).setSelectedIndex(1));
            enter(record, "OK", "U1200");
            JInternalFrame registered = last();
            enter(registered, "check duplicate user btn", null, "Grey, Lee");
            message("OK");
            String removed = OfflineProgram.sent("FY");
            enter(registered, "Cancel");
            assertTrue(removed == OfflineProgram.sent("FY"), OfflineProgram.sent("FY"));
        }
        finally
        {
            WizardProperties.setProperty("PROP_CHECKOUT_USERREG_H", helper, wizard);
            WizardProperties.setProperty("PROP_SR_USERREG_HLPREND_RBD", end, wizard);
        }
    }

    /**
     * A property is kept under the code and in the value its state saves: modify user's outreach
     * interests folder (d6), suspend by days ("DAYS", kept as 2, which the job's screen asks for).
     */
    @Test
    void propertiesKeepWhatTheirStatesSave() throws Exception
    {
        JDialog dialog = OfflineProgram.properties("Wizards.workflows.Circwfs.ModifyUserWizard");
        assertTrue(tick(dialog, "outreach interests folder", true));
        OfflineProgram.press(dialog, "OK");
        assertEquals("Y", WizardProperties.getProperty("PROP_USERMOD_ORINT_FT", "Wizards.workflows.Circwfs.ModifyUserWizard"));

        dialog = OfflineProgram.properties("Wizards.workflows.Circwfs.SuspendingUserWizard");
        folder(dialog, "Defaults");
        tick(dialog, "By days", true);
        OfflineProgram.press(dialog, "OK");
        dialog = OfflineProgram.properties("Wizards.workflows.Circwfs.SuspendingUserWizard");
        folder(dialog, "Defaults");
        assertTrue(tick(dialog, "By days", false));
        OfflineProgram.press(dialog, "Cancel");
        assertTrue(OfflineProgram.texts(open("SuspendingUserWizard")).contains("Days suspended:"));
    }

    /** Unsuspend by days, kept when the properties are reopened (on Behavior) and OK'd, sends the days (cz Bv). */
    @Test
    void unsuspendByDaysIsKeptAndSendsTheDays() throws Exception
    {
        JDialog dialog = OfflineProgram.properties("Wizards.workflows.Circwfs.UnsuspendingUserWizard");
        folder(dialog, "Defaults");
        tick(dialog, "By days", true);
        OfflineProgram.press(dialog, "OK");
        OfflineProgram.press(OfflineProgram.properties("Wizards.workflows.Circwfs.UnsuspendingUserWizard"), "OK");
        JInternalFrame w = open("UnsuspendingUserWizard");
        enter(w, "get user information button", "U1");
        Jobs.pick(w);
        enter(w, "unsuspend user", null, "30");
        assertTrue(OfflineProgram.sent("cz").contains("^Bv30^"), OfflineProgram.sent("cz"));
    }

    /**
     * Check out's confirm address helper ends as its properties say: with the completion dialog
     * chosen, its buttons (checkout to user, make more changes) are offered once the address is
     * confirmed (Eb).
     */
    @Test
    void confirmAddressHelperEndsWithTheDialogChosen() throws Exception
    {
        OfflineProgram.useToolbar("circulation");
        JDialog dialog = OfflineProgram.properties("Wizards.workflows.Circwfs.CheckOutWizard");
        folder(dialog, "Helpers");
        tick(dialog, "confirm address helper", true);
        helperProperties(dialog, 8);
        tick(dialog, "display completion dialog", true);
        tick(dialog, "Return to task", true);
        tick(dialog, "Make more changes", true);
        OfflineProgram.press(dialog, "OK");
        OfflineProgram.press(dialog, "OK");
        JInternalFrame w = open("CheckOutWizard");
        enter(w, "get user information button", "21000");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(w, HelperButton.class).stream()
            .filter(helper -> "confirm address".equals(helper.getToolTipText())).findFirst().get().doClick());
        Thread.sleep(1000);
        enter(w, "confirm address", "1");
        List<String> buttons = new ArrayList<>();
        for (Window shown : Window.getWindows())
            if (shown instanceof JDialog && shown.isVisible())
                OfflineProgram.find(shown, JButton.class).forEach(button -> buttons.add(button.getText()));
        assertTrue(buttons.containsAll(List.of("checkout to user", "make more changes")), buttons.toString());
        message("checkout to user");
    }

    /** The renew privilege helper's payment type picked is kept, where the job reads it. */
    @Test
    void renewPrivilegeHelperKeepsThePaymentTypePicked() throws Exception
    {
        OfflineProgram.useToolbar("circulation");
        JDialog dialog = OfflineProgram.properties("Wizards.workflows.Circwfs.CheckOutWizard");
        folder(dialog, "Helpers");
        helperProperties(dialog, 12);
        folder(dialog, "Defaults");
        Jobs.pick(dialog);
        OfflineProgram.press(dialog, "OK");
        OfflineProgram.press(dialog, "OK");
        assertEquals("CASH", WizardProperties.getProperty("PROP_SR_USERPRIV_PAYMENT_TYPE", "Wizards.workflows.Circwfs.CheckOutWizard"));
        JDialog reopened = OfflineProgram.properties("Wizards.workflows.Circwfs.CheckOutWizard");
        folder(reopened, "Helpers");
        helperProperties(reopened, 12);
        folder(reopened, "Defaults");
        assertTrue(OfflineProgram.find(reopened, VerifyField.class).stream().anyMatch(list -> "CASH".equals(String.valueOf(list.getSelectedItem()))));
    }

    /** Opens the properties of the helper of this button in the property dialog. */
    private static void helperProperties(JDialog dialog, int button) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(dialog, ScreenButton.class).stream()
            .filter(helper -> helper.getButtonId() == button && helper.isShowing()).findFirst().get().doClick());
        Thread.sleep(500);
    }

    /** The duplicate search criteria are picked from the user lookup policies listed (l1), and kept. */
    @Test
    void registerUserPropertiesKeepTheDuplicateCriteriaPicked() throws Exception
    {
        JDialog dialog = OfflineProgram.properties("Wizards.workflows.Circwfs.RegisterNewUserWizard");
        JTable criteria = OfflineProgram.find(dialog, JTable.class).get(0);
        assertEquals("User name", criteria.getValueAt(0, 1));
        SwingUtilities.invokeAndWait(() -> criteria.setValueAt(Boolean.TRUE, 0, 0));
        OfflineProgram.press(dialog, "OK");
        Thread.sleep(300);
        assertFalse(dialog.isVisible());
        assertEquals("NAME", WizardProperties.getProperty("PROP_USERREG_SEARCH_DUPL_CRITERIA",
            "Wizards.workflows.Circwfs.RegisterNewUserWizard"));
    }

    /** The copy needs its new id (16270); with one the copied user comes back for its details. */
    @Test
    void copyUserCopiesToTheNewId() throws Exception
    {
        JInternalFrame w = open("CopyUserWizard");
        enter(w, "Register user", "U1");
        assertTrue(message("OK").contains("16270"));
        enter(w, "Register user", "U1", null, null, null, null, "U2");
        assertEquals("", message("OK"));
        List<String> texts = OfflineProgram.texts(w);
        assertTrue(texts.contains("U2") && texts.stream().anyMatch(t -> t.contains("name not yet supplied")), texts.toString());
    }

    /**
     * The user found, each job asks for its own field first: the address for the mailing address
     * chosen (16006), confirmed (Eb, the address chosen once) it ends; the lost card for the new
     * id (16270), with it the old card is deactivated.
     */
    @Test
    void userJobsGoOnWithTheFieldTheyAskFor() throws Exception
    {
        String[][] jobs = {{"UserAddressWizard", "confirm address", "16006", "1", ""},
            {"UserLostCardWizard", "Assign new card button", "16270", "U2", "assigned user ID:U2 Lost userID:U1"}};
        for (String[] job : jobs)
        {
            JInternalFrame w = open(job[0]);
            enter(w, "get user information button", "U1");
            enter(w, job[1]);
            assertTrue(message("OK").contains(job[2]), job[0]);
            enter(w, job[1], null, job[3]);
            String reply = message("OK");
            assertTrue(reply.contains(job[4]) && (w.isClosed() || !job[4].isEmpty()), reply);
            // the mailing address chosen goes once
            if (job[0].equals("UserAddressWizard"))
                assertEquals(1, OfflineProgram.sent("Eb").split("\\^UL1\\^", -1).length - 1, OfflineProgram.sent("Eb"));
            closeWindows();
        }
    }

    /** The card's template is a file the stand-in does not hold. */
    @Test
    void printLibraryCardPrintsWithTheTemplateChosen() throws Exception
    {
        enter(open("PrintLibraryCardWizard"), "OK");
        JInternalFrame w = last();
        assertFalse(enabled(w, "Print Card"));
        enter(w, "display this user button", "U1");
        assertTrue(enabled(w, "Print Card"));
        enter(w, "Print Card");
        assertTrue(message("OK").contains("Error retrieving template"));
    }

    /** The user's request is made and kept with the user found, so it is modified, not sent again. */
    @Test
    void sendUserMessageKeepsTheRequestForTheUser() throws Exception
    {
        JInternalFrame w = open("SendUserMessageWizard");
        enter(w, "get user information button", "U1");
        assertFalse(enabled(w, "send message button"));
        enter(w, "Modify");
        assertEquals("", message("OK"));
        assertTrue(enabled(w, "Modify") && enabled(w, "send message to another user button"));
    }

    /** The user asked for (iD, the id typed) has no holds, so modify user holds clears the user for another. */
    @Test
    void modifyUserHoldsFindsNoHoldsToModify() throws Exception
    {
        JInternalFrame w = open("ModifyUserHoldWizard");
        enter(w, "get user information button", "U1");
        assertTrue(OfflineProgram.sent("iD").contains("^UOU1^"), OfflineProgram.sent("iD"));
        assertEquals("", inputs(w).get(0).getText());
    }

    /** The bill user button comes with the pay later property; a bill needs its reason (16224), then is made. */
    @Test
    void billUserNeedsTheBillReason() throws Exception
    {
        JDialog dialog = OfflineProgram.properties("Wizards.workflows.Circwfs.BillingUserWizard");
        SwingUtilities.invokeAndWait(() -> {
            for (JCheckBox box : OfflineProgram.find(dialog, JCheckBox.class))
                if (box.getText().equals("pay later"))
                    box.setSelected(true);
        });
        OfflineProgram.click(dialog, "OK");
        Thread.sleep(500);
        JInternalFrame w = open("BillingUserWizard");
        enter(w, "get user information button", "U1");
        enter(w, "bill user", null, "31000", "5.00");
        assertTrue(message("OK").contains("16224"));
        // with a reason picked from the bill reasons kept (BRSN) the bill is made and the form cleared for the next
        Jobs.pick(w);
        enter(w, "bill user", null, "31000", "5.00");
        assertEquals("", message("OK"));
        // the bill as typed: its user, item, amount and payment type
        String sent = OfflineProgram.sent("zY");
        assertTrue(sent.contains("^UOU1^") && sent.contains("^NQ31000^") && sent.contains("^BI5.00^") && sent.contains("^BECASH^"), sent);
        assertFalse(OfflineProgram.texts(w).contains("5.00"));
    }

    /**
     * A set is made (as) or modified (ES) of two items at least (19601), and is found (ds) with the
     * items it holds.
     */
    @Test
    void setsTakeTwoItemsAtLeast() throws Exception
    {
        JInternalFrame w = open("AddSetsWizard");
        enter(w, "get item information", "AUTO", "31000");
        enter(w, "create set");
        assertTrue(message("OK").contains("19601"));
        enter(w, "get item information", null, "31001");
        enter(w, "create set");
        assertTrue(message("OK").startsWith("AUTO$(21091)"));
        closeWindows();
        w = open("ModifySetsWizard");
        enter(w, "ce get set information", "S1");
        enter(w, "save set");
        assertTrue(message("OK").contains("19601"));
        // with two items added the set is saved (ES), then each item with the set's id once
        enter(w, "Get item information", null, "BOX", null, null, "31000");
        enter(w, "Get item information", null, null, null, null, "31001");
        enter(w, "save set");
        assertTrue(message("OK").startsWith("S1$(21111)"));
        assertTrue(OfflineProgram.sent("ES").contains("^4yS1^NQ31001^ZAN^"), OfflineProgram.sent("ES"));
        closeWindows();
        w = open("DisplaySetsWizard");
        enter(w, "ce get set information", "S1");
        assertTrue(OfflineProgram.texts(w).containsAll(List.of("S1", "0")));
    }
}
