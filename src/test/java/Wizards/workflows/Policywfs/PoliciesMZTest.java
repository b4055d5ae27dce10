package Wizards.workflows.Policywfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The policy configurations M to Z on their toolbars (policiesmr, policiessz, policiestz), run
 * against the library server stand-in, which lists no policies of these types but those of its
 * verify list, finds no other (gp) and sends each other command's data back.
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
        OfflineProgram.type(window, "OCLC1", "Main OCLC link", "connexion.oclc.example.org", "210", "lib", "KEY", "pw");
        // a field takes more than it shows
        assertEquals("connexion.oclc.example.org", OfflineProgram.inputs(window).get(2).getText());
        OfflineProgram.press(window, "Save");
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
    }

    /** A user profile is created (Za) with the fields typed, its overdue recall threshold among them. */
    @Test
    void aUserProfileIsCreatedWithItsFields() throws Exception
    {
        JInternalFrame window = open("policiestz", "UserProfileConfiguration");
        OfflineProgram.press(window, "Create");
        // name, description, then the rows from the daily privilege on; hold rank 150 (100 to 199)
        OfflineProgram.type(window, "STAFF", "Staff", "2", "3", "4", "5", "6", "7", "8", "150", "10", "11", "12",
                            "13", "14", "15", "16", "17", "18", "19", "20");
        OfflineProgram.press(window, "Save");
        String sent = OfflineProgram.sent("Za");
        assertTrue(sent.contains("ucSTAFF^") && sent.contains("uI17^"), sent);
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
                                            {"policiestz", "TaxPolicyConfiguration"}})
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
        JInternalFrame window = open("policiestz", "TaxStructureConfiguration");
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

    /**
     * A policy created is keyed by the name typed: a serial label's must end in a period (18180)
     * before it is saved.
     */
    @Test
    void aCreatedPolicyIsKeyedByTheNameTyped() throws Exception
    {
        JInternalFrame window = open("policiessz", "SerialLabelConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "Vol", "Volume");
        OfflineProgram.click(window, "Save");
        assertTrue(OfflineProgram.answer("OK").contains("18180"));
        OfflineProgram.type(window, "Vol.", "Volume");
        OfflineProgram.press(window, "Save");
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
    }

    /** A tax policy is created with no percentage yet. */
    @Test
    void aTaxPolicyIsCreated() throws Exception
    {
        JInternalFrame window = open("policiestz", "TaxPolicyConfiguration");
        OfflineProgram.press(window, "Create");
        assertTrue(OfflineProgram.texts(window).contains("Percentage:"));
        OfflineProgram.type(window, "SALES", "Sales tax", "STATE", "", "7.5");
        OfflineProgram.press(window, "Save");
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
    }

    /** A kept tax policy (STATE, ug 50000) shows its percentage as typed (5), and Save sends it back unchanged. */
    @Test
    void aTaxPolicyIsModifiedInTheUnitItIsKept() throws Exception
    {
        JInternalFrame window = open("policiestz", "TaxPolicyConfiguration");
        JTable list = OfflineProgram.find(window, JTable.class).get(0);
        SwingUtilities.invokeAndWait(() -> list.setRowSelectionInterval(0, 0));
        OfflineProgram.press(window, "Modify");
        assertEquals("5", OfflineProgram.inputs(window).get(4).getText());
        OfflineProgram.press(window, "Save");
        assertTrue(OfflineProgram.sent("gs").contains("^WPSTATE^") && OfflineProgram.sent("gs").contains("^ug50000^"), OfflineProgram.sent("gs"));
    }

    /**
     * The policy fields pick from the lists of their kind: an X12 library tax's library from the
     * libraries, a station's location from the locations, a fee map's user profile from the user
     * profiles.
     */
    @Test
    void policyFieldsPickFromTheListsOfTheirKind() throws Exception
    {
        String[][] jobs = {{"policiestz", "X12LibraryTaxConfiguration", "MAIN", "0"}, {"policiessz", "StationsConfiguration", "STACKS", "2"},
                           {"policy_d", "FeeMapConfiguration", "PUBLIC", "1"}};
        for (String[] job : jobs)
        {
            JInternalFrame window = open(job[0], job[1]);
            OfflineProgram.press(window, "Create");
            JComboBox<?> list = OfflineProgram.find(window, JComboBox.class).get(Integer.parseInt(job[3]));
            assertEquals(job[2], String.valueOf(list.getItemAt(list.getItemCount() - 1)), job[1]);
            OfflineProgram.press(window, "Cancel");
        }
    }

    /** A request list's request types are picked with the request type gadget of its field. */
    @Test
    void aRequestListPicksItsRequestTypes() throws Exception
    {
        JInternalFrame window = open("policiesmr", "RequestListConfiguration");
        OfflineProgram.press(window, "Create");
        WriteField requests = OfflineProgram.find(window, WriteField.class).stream()
                .filter(field -> !OfflineProgram.find(field, JButton.class).isEmpty()).findFirst().get();
        Container gadget = OfflineProgram.gadget(requests);
        assertTrue(OfflineProgram.texts(gadget).contains("Request Type"), OfflineProgram.texts(gadget).toString());
        OfflineProgram.press(gadget, "Cancel");
        OfflineProgram.type(window, "RL1", "Holds", "HOLD,RECALL");
        OfflineProgram.press(window, "Save");
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
    }

    /** A helper's list (the search category map's categories) comes back to the fields as typed. */
    @Test
    void aSearchCategoryMapKeepsWhatWasTypedOverItsHelper() throws Exception
    {
        JInternalFrame window = open("policiessz", "SearchCategoryMapConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "MAP1", "My map");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JButton.class).stream()
            .filter(button -> "1library".equals(button.getName())).findFirst().get().doClick());
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
        OfflineProgram.press(window, "Close");
        assertEquals("MAP1", OfflineProgram.inputs(window).get(0).getText());
        assertEquals("My map", OfflineProgram.inputs(window).get(1).getText());
    }

    /**
     * Back from a field helper's list (the holding code's locations), the policy's first field has
     * the focus and Return presses Save; the message answered gives the focus back to that field.
     */
    @Test
    void returnPressesSaveAfterAHelpersList() throws Exception
    {
        JInternalFrame window = open("policy_d", "HoldingCodeConfiguration");
        OfflineProgram.press(window, "Create");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JButton.class).stream()
            .filter(button -> "0locationpolicy".equals(button.getName())).findFirst().get().doClick());
        OfflineProgram.press(window, "Close");
        JTextField name = OfflineProgram.inputs(window).get(0);
        assertTrue(OfflineProgram.await(name::isFocusOwner));
        SwingUtilities.invokeLater(() -> {
            for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED})
                name.dispatchEvent(new KeyEvent(name, id, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        assertTrue(OfflineProgram.answer("OK").contains("Library"));
        assertTrue(OfflineProgram.await(name::isFocusOwner));
    }

    /** A new name mapping keeps the mappings added before its second Add, none saved yet. */
    @Test
    void aNewNameMappingKeepsEachMappingAdded() throws Exception
    {
        JInternalFrame window = open("policiesmr", "NameMappingConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "ZMAP2", "Z39.50 names");
        for (String use : new String[] {"1=4", "1=21"})
        {
            OfflineProgram.press(window, "Add");
            OfflineProgram.type(window, use, use, use);
            OfflineProgram.press(window, "Save");
        }
        assertEquals(2, OfflineProgram.find(window, JTable.class).get(0).getRowCount());
    }

    /** The user standing policies list their delinquency type beside the name and description. */
    @Test
    void userStandingsListTheirDelinquencyType() throws Exception
    {
        JInternalFrame window = open("policiestz", "UserstandingConfiguration");
        JTable list = OfflineProgram.find(window, JTable.class).get(0);
        assertEquals(3, list.getColumnCount());
        assertEquals("Delinquency type", list.getColumnName(2));
        OfflineProgram.press(window, "Create");
        assertTrue(OfflineProgram.texts(window).contains("Delinquency type:"));
    }
}
