package Wizards.workflows.Catwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The item and authority jobs of the cataloguing toolbar open from their buttons, online against the stand-in. */
class ItemJobsTest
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

    /** Each opens its item lookup (the search expression), which the stand-in answers with no titles. */
    @Test
    void itemJobsOpenTheirLookupFromTheirButtons() throws Exception
    {
        Map<String, String> jobs = Map.of("Wizards.workflows.Catwfs.ItemRemove", "Remove item",
                                          "Wizards.workflows.Catwfs.ItemTransfer", "Transfer items",
                                          "Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard", "Display item");
        for (Map.Entry<String, String> job : jobs.entrySet())
        {
            JInternalFrame window = OfflineProgram.open(job.getKey());
            Thread.sleep(1000);
            assertEquals(job.getValue(), window.getTitle());
            assertTrue(OfflineProgram.texts(window).contains("Expression:"), job.getKey());
        }
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Catwfs.CopyMaintenance.GlobalCopyEditWizard");
        Thread.sleep(1000);
        assertEquals("Global copy edit", window.getTitle());
        assertTrue(OfflineProgram.texts(window).contains("Item ID:"));
    }

    /**
     * Create authority opens its properties first (the authority format to create in); the others
     * open their authority lookup (the search expression).
     */
    @Test
    void authorityJobsOpenFromTheirButtons() throws Exception
    {
        Map<String, String> jobs = Map.of("Create", "Create authority -  set properties",
                                          "Display", "Display authority", "Duplicate", "Duplicate authority",
                                          "Edit", "Modify authority", "Remove", "Remove authority");
        for (Map.Entry<String, String> job : jobs.entrySet())
        {
            JInternalFrame window = OfflineProgram.open("Wizards.workflows.Catwfs.Authority.Authority" + job.getKey() + "Wizard");
            Thread.sleep(1000);
            assertEquals(job.getValue(), window.getTitle());
            assertTrue(OfflineProgram.texts(window).contains(job.getKey().equals("Create") ? "Authority format:" : "Expression:"),
                       job.getKey());
        }
    }
}
