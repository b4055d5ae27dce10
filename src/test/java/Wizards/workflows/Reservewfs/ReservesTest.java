package Wizards.workflows.Reservewfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.graphics.HelperButton;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The course reserve and course jobs of the reserves toolbar, run against the library server
 * stand-in, which sends a request's data codes back: the item asked for is the reserve found, with
 * no individual reserves or copies, and the server's confirmations (messages 214, 215, 776, 777)
 * never come.
 */
class ReservesTest
{
    private static final String P = "Wizards.workflows.Reservewfs.";

    @BeforeAll
    static void startOnline() throws Exception
    {
        Jobs.start();
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        Jobs.closeAll();
    }

    /**
     * Opens the reserve job; the first one asks for the station's reserve desk (16917) in the
     * reserve session, and the desk picked is kept for the others.
     */
    private static JInternalFrame reserve(String wizard) throws Exception
    {
        JInternalFrame w = Jobs.open(P + wizard);
        if (Jobs.message("OK").contains("16917"))
        {
            Thread.sleep(500);
            assertTrue(OfflineProgram.texts(w).contains("All reserve desks:"));
            Jobs.pick(w);
            Jobs.enter(w, "OK");
        }
        return w;
    }

    /** Looks the item up (get reserve information). */
    private static JInternalFrame lookup(String wizard) throws Exception
    {
        JInternalFrame w = reserve(wizard);
        Jobs.enter(w, "get reserve information", "I1");
        return w;
    }

    private static void folder(JInternalFrame w, int index) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(w, JTabbedPane.class).get(0).setSelectedIndex(index));
        Thread.sleep(500);
    }

    /**
     * A reserve needs its circulation rule (16901), expiry and user (16904) before it is sent (cg);
     * without the server's confirmation the form starts again.
     */
    @Test
    void createReserveNeedsItsRuleUserAndCourse() throws Exception
    {
        JInternalFrame w = lookup("ReserveCreateWizard");
        assertTrue(Jobs.enabled(w, "Create"));
        Jobs.enter(w, "Create");
        assertTrue(Jobs.message("OK").contains("16901"));
        Jobs.pick(w);
        Jobs.enter(w, "Create", null, "NEVER");
        assertTrue(Jobs.message("OK").contains("16904"));
        folder(w, 1);
        Jobs.enter(w, "Create", null, "U1", "C1");
        assertEquals("", Jobs.message("OK"));
        assertTrue(Jobs.enabled(w, "get reserve information"));
        assertFalse(Jobs.enabled(w, "Create"));
    }

    @Test
    void modifyAndRenewKeepTheReserveFound() throws Exception
    {
        for (String[] job : new String[][] {{"ReserveModifyWizard", "Modify"}, {"ReserveRenewWizard", "Renew"}})
        {
            JInternalFrame w = lookup(job[0]);
            assertFalse(Jobs.enabled(w, "get reserve information"));
            Jobs.enter(w, job[1]);
            assertEquals("", Jobs.message("OK"));
            assertTrue(OfflineProgram.texts(w).contains("I1"));
            assertTrue(Jobs.enabled(w, job[1]));
            Jobs.closeAll();
        }
    }

    @Test
    void removeReserveClearsTheReserveRemoved() throws Exception
    {
        JInternalFrame w = lookup("ReserveRemoveWizard");
        Jobs.enter(w, "remove reserve");
        assertFalse(OfflineProgram.texts(w).contains("I1"));
        assertTrue(Jobs.enabled(w, "get reserve information"));
    }

    /** Only a copy waiting for pickup is received. */
    @Test
    void receiveReserveRefusesACopyNotPickedUp() throws Exception
    {
        JInternalFrame w = lookup("ReserveReceiveWizard");
        Jobs.enter(w, "receive reserve");
        assertTrue(Jobs.message("OK").contains("reserve not receivable"));
    }

    /** An instructor and course are added to the individual reserves the reserve already has. */
    @Test
    void individualReservesNeedTheReserveToHaveSome() throws Exception
    {
        JInternalFrame w = lookup("ReserveIndividualWizard");
        assertTrue(OfflineProgram.texts(w).contains("Course id:"));
        assertFalse(Jobs.enabled(w, "add instructor course record"));
        assertTrue(Jobs.enabled(w, "get reserve information"));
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
        assertFalse(Jobs.enabled(w, "Continue"));
        Jobs.enter(w, "Lookup", "C1");
        assertTrue(Jobs.enabled(w, "Continue"));
    }

    @Test
    void reserveSessionKeepsTheDeskPicked() throws Exception
    {
        JInternalFrame w = Jobs.open(P + "ReserveSessionWizard");
        assertTrue(OfflineProgram.texts(w).contains("All reserve desks:"));
        Jobs.pick(w);
        Jobs.enter(w, "OK");
        assertEquals("", Jobs.message("OK"));
        assertTrue(w.isClosed() || !w.isVisible());
    }

    @Test
    void createCourseNeedsItsId() throws Exception
    {
        JInternalFrame w = Jobs.open(P + "CreateCourseWizard");
        Jobs.enter(w, "Create");
        assertTrue(Jobs.message("OK").contains("16916"));
        Jobs.enter(w, "Create", "C1", "Reserve course");
        assertTrue(OfflineProgram.texts(w).contains("create new course record C1"));
        assertFalse(Jobs.enabled(w, "Save"));
    }

    /** Looks a course up by its exact ID; the stand-in finds the one course asked for (Dw). */
    private static JInternalFrame course(String wizard) throws Exception
    {
        JInternalFrame w = Jobs.open(P + wizard);
        SwingUtilities.invokeAndWait(() -> {
            for (JRadioButton type : OfflineProgram.find(w, JRadioButton.class))
                if ("Exact".equals(type.getText()))
                    type.doClick();
        });
        Jobs.enter(w, "Lookup", "C1");
        return w;
    }

    @Test
    void displayCourseShowsTheCourseFound() throws Exception
    {
        JInternalFrame w = course("DisplayCourseWizard");
        assertTrue(OfflineProgram.texts(w).contains("displaying info for C1$"));
        assertTrue(OfflineProgram.texts(w).contains("DESK"));
        assertTrue(Jobs.inputs(w).isEmpty());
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
            Jobs.enter(w, job[1]);
            assertTrue(Jobs.message("OK").contains(job[2]), job[0]);
            Jobs.enter(w, job[1], "C2");
            assertTrue(Jobs.message("OK").contains(job[3]), job[0]);
            assertTrue(OfflineProgram.texts(w).contains("modifying info for C1$"), job[0]);
            assertTrue(Jobs.enabled(w, "Modify"), job[0]);
            Jobs.closeAll();
        }
    }

    /** A course is removed (Fw, Fx) when the server says so (777); the stand-in does not, so it stays. */
    @Test
    void removeCourseKeepsTheCourseNotConfirmed() throws Exception
    {
        JInternalFrame w = course("DeleteCourseWizard");
        assertTrue(OfflineProgram.texts(w).contains("remove course record"));
        Jobs.enter(w, "Remove");
        assertEquals("", Jobs.message("OK"));
        assertTrue(OfflineProgram.texts(w).contains("C1$"));
        assertTrue(Jobs.enabled(w, "Remove"));
    }

    /** Each property wizard of the toolbar opens on the folders its state has. */
    @Test
    void propertyWizardsOpenWithTheirFolders() throws Exception
    {
        List<String> found = new ArrayList<>();
        for (String wizard : new String[] {"ReserveCreateWizard", "ReserveDisplayWizard", "ReserveModifyWizard",
                "ReserveRemoveWizard", "ReserveIndividualWizard", "ReserveReceiveWizard", "ReserveRenewWizard",
                "CreateCourseWizard", "DisplayCourseWizard", "DuplicateCourseWizard", "ModifyCourseWizard",
                "DeleteCourseWizard"})
        {
            Window dialog = Jobs.properties(P + wizard);
            StringBuilder folders = new StringBuilder(((JDialog) dialog).getTitle());
            JTabbedPane tabs = OfflineProgram.find(dialog, JTabbedPane.class).get(0);
            for (int i = 0; i < tabs.getTabCount(); i++)
                folders.append(" ").append(tabs.getTitleAt(i));
            found.add(folders.toString());
            Jobs.closeAll();
        }
        assertEquals(List.of("Create reserve - set properties Behavior Defaults Helpers",
            "Display reserve - set properties Defaults Helpers", "Modify reserve - set properties Defaults Helpers",
            "Remove reserve - set properties Defaults Helpers", "Individual reserves - set properties Behavior Defaults Helpers",
            "Receive reserve - set properties Helpers", "Renew reserve - set properties Defaults Helpers",
            "Create course - set properties Defaults", "Display course - set properties Defaults",
            "Duplicate course - set properties Defaults", "Modify course - set properties Defaults",
            "Remove course - set properties Defaults"), found);
    }
}
