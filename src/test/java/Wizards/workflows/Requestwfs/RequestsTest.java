package Wizards.workflows.Requestwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Wizards.workflows.Reservewfs.Jobs;

import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The request jobs of the reserves toolbar, run against the library server stand-in, which keeps
 * no requests: a lookup (Zg) finds none, and a new request is not confirmed (message 564).
 */
class RequestsTest
{
    private static final String P = "Wizards.workflows.Requestwfs.";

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

    /** The lookup of every request job sends the user searched for and finds no request. */
    @Test
    void lookupsFindNoRequest() throws Exception
    {
        for (String wizard : new String[] {"DisplayRequestWizard", "ModifyRequestWizard", "DuplicateRequestWizard",
                "DeleteRequestWizard", "ReviewILLRequestWizard"})
        {
            JInternalFrame w = Jobs.open(P + wizard);
            assertTrue(OfflineProgram.texts(w).contains("lookup request"), wizard);
            Jobs.enter(w, "Lookup", "U1");
            assertTrue(Jobs.message("OK").contains("No record found"), wizard);
            assertTrue(Jobs.enabled(w, "Lookup"), wizard);
            Jobs.closeAll();
        }
    }

    /** A new request of the type in the properties is checked (Zj); unconfirmed, the job closes. */
    @Test
    void createRequestClosesUnconfirmed() throws Exception
    {
        WizardProperties.setProperty("PROP_REQUEST_CREATE_RTYP", "ILL", P + "CreateRequestWizard");
        int before = Subroutine.getApplicationFrame().getDesktopPane().getAllFrames().length;
        Jobs.press(P + "CreateRequestWizard", false);
        Thread.sleep(2000);
        assertEquals("", Jobs.message("OK"));
        assertEquals(before, Subroutine.getApplicationFrame().getDesktopPane().getAllFrames().length);
    }

    @Test
    void propertyWizardsOpenWithTheirFolders() throws Exception
    {
        List<String> found = new ArrayList<>();
        for (String wizard : new String[] {"CreateRequestWizard", "DisplayRequestWizard", "DuplicateRequestWizard",
                "ModifyRequestWizard", "DeleteRequestWizard", "ReviewILLRequestWizard"})
        {
            Window dialog = Jobs.properties(P + wizard);
            StringBuilder folders = new StringBuilder(((JDialog) dialog).getTitle());
            JTabbedPane tabs = OfflineProgram.find(dialog, JTabbedPane.class).get(0);
            for (int i = 0; i < tabs.getTabCount(); i++)
                folders.append(" ").append(tabs.getTitleAt(i));
            found.add(folders.toString() + " " + OfflineProgram.texts(dialog).contains("Request type:"));
            Jobs.closeAll();
        }
        assertEquals(List.of("Create request - set properties Behavior Defaults true",
            "Display request - set properties Behavior Defaults Helpers true",
            "Duplicate request - set properties Behavior Defaults Helpers true",
            "Modify request - set properties Behavior Defaults Helpers true",
            "Remove request - set properties Defaults Helpers true",
            "Review ILL requests - set properties Behavior Defaults Helpers true"), found);
    }
}
