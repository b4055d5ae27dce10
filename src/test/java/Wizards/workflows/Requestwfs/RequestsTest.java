package Wizards.workflows.Requestwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.velsanix.workflows.OfflineProgram.enabled;

import Wizards.workflows.Circwfs.CirculationUsersTest;
import Wizards.workflows.Reservewfs.Jobs;

import com.velsanix.platform.property.WizardProperties;
import com.velsanix.workflows.OfflineProgram;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The request jobs of the reserves toolbar, run against the library server stand-in, which keeps
 * no requests: a lookup (Zg) finds none, and a new request is accepted (messages 564, 648).
 */
class RequestsTest extends Jobs
{
    private static final String P = "Wizards.workflows.Requestwfs.";

    /** The lookup of every request job sends the user searched for and finds no request. */
    @Test
    void lookupsFindNoRequest() throws Exception
    {
        for (String wizard : new String[] {"DisplayRequestWizard", "ModifyRequestWizard", "DuplicateRequestWizard",
                "DeleteRequestWizard", "ReviewILLRequestWizard"})
        {
            JInternalFrame w = open(P + wizard);
            assertTrue(OfflineProgram.texts(w).contains("lookup request"), wizard);
            enter(w, "Lookup", "U1");
            assertTrue(message("OK").contains("No record found"), wizard);
            assertTrue(enabled(w, "Lookup"), wizard);
            closeAll();
        }
    }

    /** The lookup (Zg) sends the responded choice: "with replies" as Y, "all" as none. */
    @Test
    void lookupSendsTheRespondedChoice() throws Exception
    {
        JInternalFrame w = open(P + "DisplayRequestWizard");
        for (String choice : new String[] {"with replies", "all"})
        {
            SwingUtilities.invokeAndWait(() -> {
                for (JRadioButton button : OfflineProgram.find(w, JRadioButton.class))
                    if (choice.equals(button.getText()))
                        button.doClick();
            });
            enter(w, "Lookup", "U1");
            assertTrue(message("OK").contains("No record found"), choice);
            String sent = OfflineProgram.sent("Zg");
            assertEquals(!choice.equals("all"), sent.contains("^KIY^"), sent);
            assertEquals(choice.equals("all"), !sent.contains("^KI"), sent);
        }
    }

    /**
     * A new request of the type in the properties is checked (Zj) and opens; created without an id
     * it is refused (16270), with one and a status (RQST kept) it is created (Zk) and may be modified.
     */
    @Test
    void createRequestNeedsItsId() throws Exception
    {
        WizardProperties.setProperty("PROP_REQUEST_CREATE_RTYP", "ILL", P + "CreateRequestWizard");
        JInternalFrame w = open(P + "CreateRequestWizard");
        pick(w);
        enter(w, "Create");
        assertTrue(message("OK").contains("16270"), OfflineProgram.texts(w).toString());
        enter(w, "Create", "R1");
        assertTrue(OfflineProgram.sent("Zk").contains("^KAR1^"), OfflineProgram.sent("Zk"));
        assertTrue(enabled(w, "Modify"));
    }

    /** Each property wizard opens on the folders its state has, its defaults first. */
    @Test
    void propertyWizardsOpenWithTheirFolders() throws Exception
    {
        String[] wizards = {P + "CreateRequestWizard", P + "DisplayRequestWizard", P + "DuplicateRequestWizard",
            P + "ModifyRequestWizard", P + "DeleteRequestWizard", P + "ReviewILLRequestWizard"};
        assertEquals(List.of("Create request - set properties Behavior Defaults true",
            "Display request - set properties Behavior Defaults Helpers true",
            "Duplicate request - set properties Behavior Defaults Helpers true",
            "Modify request - set properties Behavior Defaults Helpers true",
            "Remove request - set properties Defaults Helpers true",
            "Review ILL requests - set properties Behavior Defaults Helpers true"), propertyFolders(wizards, "Request type:"));
    }

    /** "Responded: all", the empty value, comes back as all, not as the first choice. */
    @Test
    void respondedAllIsKept() throws Exception
    {
        WizardProperties.setProperty("PROP_REQUEST_DISPLAY_RESPONDED", "", P + "DisplayRequestWizard");
        JDialog dialog = OfflineProgram.properties(P + "DisplayRequestWizard");
        CirculationUsersTest.folder(dialog, "Defaults");
        assertTrue(CirculationUsersTest.tick(dialog, "all", false));
        assertFalse(CirculationUsersTest.tick(dialog, "with replies", false));
    }
}
