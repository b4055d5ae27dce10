package Wizards.workflows.Policywfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.workflows.OfflineProgram;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The policy configurations M to Z on their toolbars (policiesmr, policiessz), run against the
 * library server stand-in, which lists no policies of these types but those of its verify list, finds
 * no other (gp) and sends each other command's data back.
 */
class PoliciesMZTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
    }

    private static JInternalFrame open(String toolbar, String wizard) throws Exception
    {
        return PolicyConfigurationsDLTest.open(toolbar, wizard);
    }

    /**
     * A policy of its own field rows (the shape of most M-Z screens): created with its fields and
     * saved, after which the list is fetched again.
     */
    @Test
    void aPolicyWithFieldRowsIsCreated() throws Exception
    {
        JInternalFrame window = open("policiesmr", "OclcConnectionConfiguration");
        assertEquals(0, OfflineProgram.find(window, JTable.class).get(0).getRowCount());
        OfflineProgram.press(window, "Create");
        assertTrue(OfflineProgram.texts(window).contains("Port number:"));
        OfflineProgram.type(window, "OCLC1", "Main OCLC link", "oclc.example", "210", "lib", "KEY", "pw");
        OfflineProgram.press(window, "Save");
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
    }

    /** An order hold fill policy is not saved without its library, which is named. */
    @Test
    void anOrderHoldFillPolicyNeedsItsLibrary() throws Exception
    {
        JInternalFrame window = open("policiesmr", "OrderHoldFillConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "MAIN", "Main fill");
        OfflineProgram.click(window, "Save");
        String message = OfflineProgram.answer("OK");
        assertTrue(message.length() > 0, message);
        assertEquals(0, OfflineProgram.find(window, JTable.class).size());
        // with them it is saved: its library lookup (gp) finds no other fill policy of the library
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, VerifyField.class).get(0).setSelectedIndex(1));
        OfflineProgram.type(window, null, null, "1");
        OfflineProgram.press(window, "Save");
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
    }

    /**
     * A new operator, command list or tax policy starts from its type's default (gr), whose codes
     * its screen reads (overrides, commands, percentage).
     */
    @Test
    void aNewPolicyStartsFromItsTypesDefault() throws Exception
    {
        for (String[] job : new String[][] {{"policiesmr", "OperatorConfiguration"}, {"policy_c", "CommandListConfiguration"},
                                            {"policiessz", "TaxPolicyConfiguration"}})
        {
            JInternalFrame window = open(job[0], job[1]);
            OfflineProgram.press(window, "Create");
            assertEquals(0, OfflineProgram.find(window, JTable.class).size(), job[1]);
            assertTrue(OfflineProgram.texts(window).contains("Name:"), job[1] + OfflineProgram.texts(window));
            OfflineProgram.closeAll();
        }
    }

    /** A search library is saved once its lookup among the libraries (gp LIBR) finds none of its name (else 908). */
    @Test
    void aSearchLibraryIsSavedUnderANameNoLibraryHas() throws Exception
    {
        JInternalFrame window = open("policiessz", "SearchLibraryConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "SL1", "Branch search");
        OfflineProgram.press(window, "Save");
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
    }

    /**
     * A tax structure needs its tax type; its helper opens the tax policy list as a child state,
     * and closing that list comes back to the structure.
     */
    @Test
    void aTaxStructureNeedsItsTypeAndOpensItsTaxPolicies() throws Exception
    {
        JInternalFrame window = open("policiessz", "TaxStructureConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "TS1", "State tax");
        OfflineProgram.click(window, "Save");
        assertTrue(OfflineProgram.answer("OK").toLowerCase().contains("tax type"));
        SwingUtilities.invokeAndWait(() -> {
            for (JButton button : OfflineProgram.find(window, JButton.class))
                if ("0taxpolicy".equals(button.getName()))
                    button.doClick();
        });
        Thread.sleep(300);
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
        OfflineProgram.press(window, "Close");
        assertEquals(0, OfflineProgram.find(window, JTable.class).size());
    }

    /** The user standing policies list their delinquency type beside the name and description. */
    @Test
    void userStandingsListTheirDelinquencyType() throws Exception
    {
        JInternalFrame window = open("policiessz", "UserstandingConfiguration");
        JTable list = OfflineProgram.find(window, JTable.class).get(0);
        assertEquals(3, list.getColumnCount());
        assertEquals("Delinquency type", list.getColumnName(2));
        OfflineProgram.press(window, "Create");
        assertTrue(OfflineProgram.texts(window).contains("Delinquency type:"));
    }
}
