package Wizards.workflows.Reservewfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.velsanix.workflows.OfflineProgram.inputs;
import static com.velsanix.workflows.OfflineProgram.enabled;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.HelperButton;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The course reserve and course jobs of the reserves toolbar, run against the library server
 * stand-in, which sends a request's data codes back: the item asked for is the reserve found, with
 * no individual reserves or copies; a reserve created is made (message 215), but the server's other
 * confirmations (messages 214, 776, 777) never come.
 */
class ReservesTest extends Jobs
{
    private static final String P = "Wizards.workflows.Reservewfs.";

    /**
     * Opens the reserve job; the first one asks for the station's reserve desk (16917) in the
     * reserve session, and the desk picked is kept for the others.
     */
    private static JInternalFrame reserve(String wizard) throws Exception
    {
        JInternalFrame w = open(P + wizard);
        if (message("OK").contains("16917"))
        {
            Thread.sleep(500);
            assertTrue(OfflineProgram.texts(w).contains("All reserve desks:"));
            pick(w);
            enter(w, "OK");
        }
        return w;
    }

    /** Looks the item up (get reserve information). */
    private static JInternalFrame lookup(String wizard) throws Exception
    {
        JInternalFrame w = reserve(wizard);
        enter(w, "get reserve information", "I1");
        return w;
    }

    private static void folder(JInternalFrame w, int index) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(w, JTabbedPane.class).get(0).setSelectedIndex(index));
        Thread.sleep(500);
    }

    /**
     * A reserve needs its circulation rule (16901), expiry, user (16904) and course (16902) before it
     * is sent (cg) as typed; the course id asked for is shown on its folder with the caret. Made
     * (215), the reserve stays shown to modify.
     */
    @Test
    void createReserveNeedsItsRuleUserAndCourse() throws Exception
    {
        JInternalFrame w = lookup("ReserveCreateWizard");
        assertTrue(enabled(w, "Create"));
        enter(w, "Create");
        assertTrue(message("OK").contains("16901"));
        pick(w);
        enter(w, "Create", null, "NEVER");
        assertTrue(message("OK").contains("16904"));
        folder(w, 1);
        enter(w, "Create", null, "U1");
        assertTrue(message("OK").contains("16902"));
        assertEquals(1, OfflineProgram.find(w, JTabbedPane.class).get(0).getSelectedIndex());
        assertTrue(OfflineProgram.await(() -> OfflineProgram.inputs(w).get(2).isFocusOwner()));
        enter(w, "Create", null, null, "C1");
        assertEquals("", message("OK"));
        String sent = OfflineProgram.sent("cg");
        assertTrue(sent.contains("^RERESERVE^") && sent.contains("^RHNEVER^") && sent.contains("^UOU1^") && sent.contains("^kAC1^"), sent);
        assertTrue(enabled(w, "Modify"));
        assertFalse(enabled(w, "Create"));
        assertTrue(OfflineProgram.texts(w).contains("NEVER"));
    }

    /**
     * Modify and renew take the fields of the reserve found as typed (its rule and expiry, and the
     * whole booking profile, wider than its field) and send them (ci, es); both keep the reserve shown.
     */
    @Test
    void modifyAndRenewKeepTheReserveFound() throws Exception
    {
        for (String[] job : new String[][] {{"ReserveModifyWizard", "Modify", "ci", "COURSEBOOKINGPROFILE1"}, {"ReserveRenewWizard", "Renew", "es", null}})
        {
            JInternalFrame w = lookup(job[0]);
            assertFalse(enabled(w, "get reserve information"));
            pick(w);
            enter(w, job[1], null, "12/31/2026", job[3]);
            assertEquals("", message("OK"));
            assertTrue(OfflineProgram.texts(w).contains("12/31/2026"));
            assertTrue(enabled(w, job[1]));
            // modify sends the fields edited with the individual reserves the lookup listed (ci)
            String sent = OfflineProgram.sent(job[2]);
            assertTrue(sent.contains("^RERESERVE^") && sent.contains("^RH12/31/2026^"), sent);
            assertTrue(job[3] == null || sent.contains("^bW" + job[3] + "^"), sent);
            closeAll();
        }
    }

    /**
     * A user and course whose one reserve comes back with its item (NQ) already given: modify looks
     * that reserve up, as for one whose item it takes from the list.
     */
    @Test
    void modifyLooksUpTheOneReserveOfAUserAndCourse() throws Exception
    {
        List<String> looked = new ArrayList<>();
        ReserveModifyState state = new ReserveModifyState() {
            @Override
            protected boolean sendEditReservePartA()
            {
                setSimpleData("NQ", "I1");
                createList("LG");
                setEntryData(createListEntry("LG", 0), "NQ", "I1");
                return true;
            }

            @Override
            protected void addFolders()
            {
            }

            @Override
            protected void onLookup()
            {
                looked.add(getSimpleData("NQ"));
            }
        };
        state.init(new StackSpace(null), null);
        state.reserveLookupHelper = new ReserveLookupHelper() {
            @Override
            protected String getUserID()
            {
                return "U1";
            }

            @Override
            protected String getCourseID()
            {
                return "C1";
            }
        };
        state.returnFromReserveLookup();
        assertEquals(List.of("I1"), looked);
    }

    /** Remove sends the reserve's removal (FX); the stand-in does not confirm it (216), so it stays. */
    @Test
    void removeReserveKeepsTheReserveNotConfirmed() throws Exception
    {
        JInternalFrame w = lookup("ReserveRemoveWizard");
        enter(w, "remove reserve");
        assertTrue(OfflineProgram.sent("FX") != null);
        assertTrue(OfflineProgram.texts(w).contains("I1"));
    }

    /** Only a copy waiting for pickup is received. */
    @Test
    void receiveReserveRefusesACopyNotPickedUp() throws Exception
    {
        JInternalFrame w = lookup("ReserveReceiveWizard");
        enter(w, "receive reserve");
        assertTrue(message("OK").contains("reserve not receivable"));
    }

    /**
     * An instructor and course are added to the individual reserves the reserve already has. The
     * job's buttons, added after its screen is drawn, are all shown: its window grows for them.
     */
    @Test
    void individualReservesNeedTheReserveToHaveSome() throws Exception
    {
        JInternalFrame w = reserve("ReserveIndividualWizard");
        Thread.sleep(500);
        for (NextStepButton button : OfflineProgram.find(w, NextStepButton.class))
            assertTrue(new Rectangle(w.getSize()).contains(SwingUtilities.convertRectangle(button.getParent(), button.getBounds(), w)), button.getText());
        enter(w, "get reserve information", "I1");
        assertTrue(OfflineProgram.texts(w).contains("Course id:"));
        assertFalse(enabled(w, "add instructor course record"));
        assertTrue(enabled(w, "get reserve information"));
    }

    /** The reserve lookup helper chosen in the display properties finds reserves by course. */
    @Test
    void displayReserveOffersTheReserveLookupHelper() throws Exception
    {
        WizardProperties.setProperty("PROP_RESVDISPLAY1_LOOKUPRESERVE_H", "Y", P + "ReserveDisplayWizard");
        JInternalFrame w = lookup("ReserveDisplayWizard");
        assertTrue(OfflineProgram.texts(w).contains("I1"));
        HelperButton helper = OfflineProgram.find(w, HelperButton.class).get(0);
        assertEquals("lookup reserve", helper.getToolTipText());
        SwingUtilities.invokeAndWait(helper::doClick);
        Thread.sleep(1000);
        assertTrue(OfflineProgram.texts(w).contains("lookup reserve helper"));
        assertFalse(enabled(w, "Continue"));
        enter(w, "Lookup", "C1");
        assertTrue(enabled(w, "Continue"));
    }

    @Test
    void reserveSessionKeepsTheDeskPicked() throws Exception
    {
        JInternalFrame w = open(P + "ReserveSessionWizard");
        assertTrue(OfflineProgram.texts(w).contains("All reserve desks:"));
        pick(w);
        enter(w, "OK");
        assertEquals("", message("OK"));
        assertTrue(w.isClosed() || !w.isVisible());
    }

    @Test
    void createCourseNeedsItsId() throws Exception
    {
        JInternalFrame w = open(P + "CreateCourseWizard");
        enter(w, "Create");
        assertTrue(message("OK").contains("16916"));
        enter(w, "Create", "C1", "Reserve course");
        assertTrue(OfflineProgram.texts(w).contains("create new course record C1"));
        assertFalse(enabled(w, "Save"));
    }

    /** Looks a course up by its exact ID; the stand-in finds the one course asked for (Dw). */
    private static JInternalFrame course(String wizard) throws Exception
    {
        JInternalFrame w = open(P + wizard);
        SwingUtilities.invokeAndWait(() -> {
            for (JRadioButton type : OfflineProgram.find(w, JRadioButton.class))
                if ("Exact".equals(type.getText()))
                    type.doClick();
        });
        enter(w, "Lookup", "C1");
        return w;
    }

    @Test
    void displayCourseShowsTheCourseFound() throws Exception
    {
        JInternalFrame w = course("DisplayCourseWizard");
        assertTrue(OfflineProgram.texts(w).contains("displaying info for C1$"));
        assertTrue(OfflineProgram.texts(w).contains("DESK"));
        assertTrue(inputs(w).isEmpty());
    }

    /**
     * A course is modified (Ix) or copied (ek, Kx) only under the new ID typed: modify says so
     * (16902), duplicate sends nothing; the copy is then open to modify.
     */
    @Test
    void modifyAndDuplicateCourseNeedTheNewId() throws Exception
    {
        for (String[] job : new String[][] {{"ModifyCourseWizard", "Modify", "16902", "record updated"},
                {"DuplicateCourseWizard", "duplicate course", "", ""}})
        {
            JInternalFrame w = course(job[0]);
            enter(w, job[1]);
            assertTrue(message("OK").contains(job[2]), job[0]);
            enter(w, job[1], "C2");
            assertTrue(message("OK").contains(job[3]), job[0]);
            // modify sends the new id typed
            if (job[2].length() > 0)
                assertTrue(OfflineProgram.sent("Ix").contains("kDC2^"), OfflineProgram.sent("Ix"));
            assertTrue(OfflineProgram.texts(w).contains("modifying info for C1$"), job[0]);
            assertTrue(enabled(w, "Modify"), job[0]);
            closeAll();
        }
    }

    /** A course is removed (Fw, Fx) when the server says so (777); the stand-in does not, so it stays. */
    @Test
    void removeCourseKeepsTheCourseNotConfirmed() throws Exception
    {
        JInternalFrame w = course("DeleteCourseWizard");
        assertTrue(OfflineProgram.texts(w).contains("remove course record"));
        enter(w, "Remove");
        assertEquals("", message("OK"));
        assertTrue(OfflineProgram.texts(w).contains("C1$"));
        assertTrue(enabled(w, "Remove"));
    }

    /** Each property wizard of the toolbar opens on the folders its state has. */
    @Test
    void propertyWizardsOpenWithTheirFolders() throws Exception
    {
        List<String> wizards = new ArrayList<>();
        for (String wizard : new String[] {"ReserveCreateWizard", "ReserveDisplayWizard", "ReserveModifyWizard",
                "ReserveRemoveWizard", "ReserveIndividualWizard", "ReserveReceiveWizard", "ReserveRenewWizard",
                "CreateCourseWizard", "DisplayCourseWizard", "DuplicateCourseWizard", "ModifyCourseWizard",
                "DeleteCourseWizard"})
            wizards.add(P + wizard);
        assertEquals(List.of("Create reserve - set properties Behavior Defaults Helpers false",
            "Display reserve - set properties Defaults Helpers true", "Modify reserve - set properties Defaults Helpers true",
            "Remove reserve - set properties Defaults Helpers true",
            "Individual reserves - set properties Behavior Defaults Helpers false",
            "Receive reserve - set properties Helpers false", "Renew reserve - set properties Defaults Helpers false",
            "Create course - set properties Defaults false", "Display course - set properties Defaults false",
            "Duplicate course - set properties Defaults false", "Modify course - set properties Defaults false",
            "Remove course - set properties Defaults false"), propertyFolders(wizards.toArray(new String[0]), "Display level:"));
    }
}
