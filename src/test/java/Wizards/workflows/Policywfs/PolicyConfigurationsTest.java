package Wizards.workflows.Policywfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Wizards.workflows.Reservewfs.Jobs;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Window;
import java.awt.Container;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The policy configurations on the policies toolbars, run against the library server stand-in,
 * which answers a policy list (gq) from the lists the client keeps in Configure/verifylist and
 * every other policy command with its own data sent back.
 */
class PolicyConfigurationsTest
{

    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
    }

    /** A job's message left open is not answered by the next job. */
    @AfterEach
    void closeMessages() throws Exception
    {
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    dialog.dispose();
        });
    }

    private static JTable list(JInternalFrame window)
    {
        return OfflineProgram.find(window, JTable.class).get(0);
    }

    private static void select(JInternalFrame window, int row) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> list(window).setRowSelectionInterval(row, row));
    }

    /**
     * A description policy list (the shape most configurations share): the server's policies
     * listed, the list having the focus (the arrow keys move its selection) on opening and back
     * from a policy displayed, one displayed, a new one created and saved, after which the list is
     * fetched again.
     */
    @Test
    void descriptionPoliciesAreListedDisplayedAndCreated() throws Exception
    {
        OfflineProgram.useToolbar("policy_c");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.CitizenshipConfiguration");
        assertTrue(OfflineProgram.await(() -> list(window).isFocusOwner()));
        assertEquals(2, list(window).getRowCount());
        assertEquals("Canada", list(window).getValueAt(0, 1));

        // the policy displayed shows the values of its kept row (gp)
        select(window, 1);
        OfflineProgram.press(window, "Display");
        assertEquals(0, OfflineProgram.find(window, JTable.class).size());
        assertTrue(OfflineProgram.await(() -> OfflineProgram.texts(window).stream().anyMatch(List.of("Canada", "United States")::contains)));
        OfflineProgram.press(window, "OK");
        assertEquals(2, list(window).getRowCount());
        assertTrue(OfflineProgram.await(() -> list(window).isFocusOwner()));

        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "MX", "Mexico");
        OfflineProgram.press(window, "Save");
        assertEquals(2, list(window).getRowCount());
        // display shows the policy picked, not the one created last nor the row the list reselected
        select(window, 1);
        OfflineProgram.press(window, "Display");
        assertFalse(OfflineProgram.texts(window).contains("MX"));
        assertTrue(OfflineProgram.texts(window).contains("United States"));
        OfflineProgram.press(window, "OK");
        select(window, 0);
        assertEquals(0, list(window).getSelectedRow());
        OfflineProgram.press(window, "Display");
        assertTrue(OfflineProgram.texts(window).contains("Canada"));
    }

    /**
     * The configuration session (its own button beside customize verify lists) sets the library
     * for every wizard, the one a policy list asks the customisation of.
     */
    @Test
    void theConfigurationSessionsLibraryIsThePolicyListsLibrary() throws Exception
    {
        OfflineProgram.useToolbar("policy_c");
        JInternalFrame session = OfflineProgram.open("Wizards.workflows.Policywfs.ConfigSessionWizard");
        // the libraries kept: none picked, then MAIN
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(session, JComboBox.class).get(0).setSelectedIndex(1));
        OfflineProgram.press(session, "OK");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.CitizenshipConfiguration");
        assertEquals("MAIN", ((BasicWizard) ((WizardWindow) window).getWizard()).getCurrentState().getProperty("PROP_CONFIG_LIBR"));
        // citizenship is verified per library (its POLICY_TYPE kept): its customisation is asked for that library
        assertTrue(OfflineProgram.sent("gp").contains("WQVERIFY_CITZ^") && OfflineProgram.sent("gp").contains("^ueMAIN^"), OfflineProgram.sent("gp"));
    }

    /**
     * Display, modify, copy and remove act on the selected policy; with none they say so, and
     * the policy type modify, copy and remove locked (gv) is unlocked (gw).
     */
    @Test
    void aPolicyMustBeSelected() throws Exception
    {
        OfflineProgram.useToolbar("policy_a");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.BindingConfiguration");
        assertEquals(0, list(window).getRowCount());
        OfflineProgram.click(window, "Display");
        assertTrue(OfflineProgram.answer("OK").length() > 0);
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
        for (String button : List.of("Modify", "Copy", "Remove"))
        {
            String unlock = OfflineProgram.sent("gw");
            OfflineProgram.click(window, button);
            assertTrue(OfflineProgram.answer("OK").length() > 0);
            assertTrue(OfflineProgram.await(() -> OfflineProgram.sent("gw") != unlock), button);
        }
        // nor is a policy removed: no confirmation follows
        assertTrue(List.of(Window.getWindows()).stream().noneMatch(dialog -> dialog instanceof JDialog && dialog.isVisible()));
    }

    /**
     * A policy whose fields pick from the lists the client keeps (Configure/verifylist) is not
     * saved with one left empty, which is named, and is saved with one picked from each list.
     */
    @Test
    void aPolicyIsSavedWithItsFieldsPickedFromTheirLists() throws Exception
    {
        String[][] jobs = {{"policy_d", "HoldReasonConfiguration", "Hold reason type"}, {"policy_d", "HoldMapConfiguration", "Item type"},
            {"policy_c", "ClaimReasonConfiguration", "code"}, {"policiesmr", "OrderTypeConfiguration", "Type"},
            {"policiessz", "ShippingConfiguration", "Type"}, {"policiestz", "UserstandingConfiguration", "Delinquency type"},
            {"policy_d", "FundLibraryAuthorizationConfiguration", "libraries"},
            {"policy_c", "CirculationRuleConfiguration", "recall loan period"}};
        for (String[] job : jobs)
        {
            OfflineProgram.useToolbar(job[0]);
            JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs." + job[1]);
            OfflineProgram.press(window, "Create");
            List<JTextField> fields = OfflineProgram.inputs(window);
            SwingUtilities.invokeAndWait(() -> {
                for (int i = 0; i < fields.size(); i++)
                    fields.get(i).setText(i == 0 ? "P1" : i == 1 ? "Policy one" : "1");
            });
            OfflineProgram.click(window, "Save");
            assertTrue(OfflineProgram.answer("OK").contains(job[2]), job[1]);
            Jobs.pick(window);
            OfflineProgram.press(window, "Save");
            assertEquals(1, OfflineProgram.find(window, JTable.class).size(), job[1]);
            OfflineProgram.closeAll();
        }
    }

    /** A command list's commands are typed by their descriptions, the command codes kept (CMD_CODE), and saved as their codes. */
    @Test
    void aCommandListIsSavedWithTheCodesOfTheCommandsTyped() throws Exception
    {
        OfflineProgram.useToolbar("policy_c");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.CommandListConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "FRONT", "Front desk", "Check out,Discharge");
        OfflineProgram.press(window, "Save");
        assertTrue(OfflineProgram.sent("Za").contains("^ueCvFa^"), OfflineProgram.sent("Za"));
    }

    /** The currency's fields are required in order; the first one missing is named. */
    @Test
    void aCurrencyIsNotSavedWithoutItsAcronym() throws Exception
    {
        OfflineProgram.useToolbar("policy_c");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.CurrencyConfiguration");
        OfflineProgram.press(window, "Create");
        OfflineProgram.type(window, "EUR", "Euro", "", "€", ".", ",");
        OfflineProgram.click(window, "Save");
        assertTrue(OfflineProgram.answer("OK").contains("acronym"));
        List<JTable> tables = OfflineProgram.find(window, JTable.class);
        assertEquals(0, tables.size());
    }

    /** Copy asks the new name, copies the selected policy and opens the copy to modify; saved, it is done. */
    @Test
    void aPolicyIsCopiedUnderANewName() throws Exception
    {
        OfflineProgram.useToolbar("policy_c");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.CitizenshipConfiguration");
        select(window, 0);
        OfflineProgram.press(window, "Copy");
        OfflineProgram.click(window, "OK");
        assertTrue(OfflineProgram.answer("OK").length() > 0);
        OfflineProgram.type(window, "CA2");
        OfflineProgram.press(window, "OK");
        // the copy opens with the copied policy's values
        assertEquals(List.of("", "Name:", "Description:", " ", "CA", "Canada"), OfflineProgram.texts(window));
        OfflineProgram.press(window, "Save");
        assertEquals(2, list(window).getRowCount());
    }

    /**
     * Remove first asks the server's removal control (DONOTREMOVE) whether the policy may go;
     * the stand-in keeps no such control, so none stops it: the removal is confirmed and sent, and
     * the list fetched again has the focus, in the job's window.
     */
    @Test
    void aPolicyNoRemovalControlKeepsIsRemoved() throws Exception
    {
        OfflineProgram.useToolbar("policy_c");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.CitizenshipConfiguration");
        select(window, 1);
        OfflineProgram.click(window, "Remove");
        String message = OfflineProgram.answer("Yes");
        assertTrue(message.contains("remove the policy"), message);
        assertTrue(OfflineProgram.await(() -> list(window).getRowCount() == 2));
        assertTrue(OfflineProgram.await(() -> list(window).isFocusOwner()));
    }

    /**
     * A removal declined and a copy cancelled at its new name leave the list with the row picked
     * and the focus: Remove again asks for that row.
     */
    @Test
    void aPolicyDeclinedOrCancelledKeepsItsRow() throws Exception
    {
        OfflineProgram.useToolbar("policy_c");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.CitizenshipConfiguration");
        assertTrue(OfflineProgram.await(() -> list(window).isFocusOwner()));
        select(window, 1);
        OfflineProgram.click(window, "Remove");
        OfflineProgram.answer("No");
        assertTrue(OfflineProgram.await(() -> list(window).isRowSelected(1) && list(window).isFocusOwner()));
        OfflineProgram.press(window, "Copy");
        OfflineProgram.press(window, "Cancel");
        assertTrue(OfflineProgram.await(() -> list(window).isRowSelected(1) && list(window).isFocusOwner()));
        OfflineProgram.click(window, "Remove");
        String message = OfflineProgram.answer("No");
        assertTrue(message.contains("policy US"), message);
    }

    private static long count(JInternalFrame window, String text)
    {
        return OfflineProgram.texts(window).stream().filter(text::equals).count();
    }

    /**
     * A graduated billing structure has at least two fines, which its buttons insert and remove;
     * its hold fulfilment fee is required.
     */
    @Test
    void aGraduatedBillingStructureHasFinesToInsertAndRemove() throws Exception
    {
        OfflineProgram.useToolbar("policy_a");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.BillStructureConfiguration");
        OfflineProgram.press(window, "Create");
        assertEquals(2, count(window, "Accrue:"));
        SwingUtilities.invokeAndWait(() -> {
            for (JRadioButton button : OfflineProgram.find(window, JRadioButton.class))
                if (button.getText().startsWith("Graduated"))
                    button.doClick();
        });
        Thread.sleep(300);
        assertEquals(3, count(window, "Accrue:"));
        OfflineProgram.press(window, "Insert after");
        assertEquals(4, count(window, "Accrue:"));
        OfflineProgram.press(window, "Remove");
        assertEquals(3, count(window, "Accrue:"));
        OfflineProgram.click(window, "Save");
        String error = OfflineProgram.answer("OK");
        assertTrue(error.contains("hold fulfill fee"), error);
    }

    /** The module lists of policy removal control and verify list customizing, empty against the stand-in. */
    @Test
    void policyTypeListsOpenByModule() throws Exception
    {
        OfflineProgram.useToolbar("policy_c");
        for (String wizard : List.of("ControlPolicyRemoval", "CustomizeVerifyString"))
        {
            JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs." + wizard);
            assertEquals(0, list(window).getRowCount());
            OfflineProgram.press(window, "Close");
            assertTrue(window.isClosed());
        }
    }

    /** A row inserted into the empty module list of policy removal control is blank in each column. */
    @Test
    void anEmptyPolicyTypeListTakesAnInsertedRow() throws Exception
    {
        OfflineProgram.useToolbar("policy_c");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.ControlPolicyRemoval");
        JTable table = list(window);
        assertEquals(0, table.getRowCount());
        SwingUtilities.invokeAndWait(() -> ((Table) table).insertRow(true));
        assertEquals(1, table.getRowCount());
        assertEquals(2, table.getColumnCount());
        assertEquals("", table.getValueAt(0, 0));
        assertEquals("", table.getValueAt(0, 1));
        OfflineProgram.press(window, "Close");
    }

    /**
     * Barcode validation policies are only modified: each names the barcodes policies it
     * validates by, looked up one by one.
     */
    @Test
    void aBarcodeValidationPolicyListsItsBarcodesPolicies() throws Exception
    {
        OfflineProgram.useToolbar("policy_a");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.BarcodeValConfiguration");
        assertTrue(OfflineProgram.find(window, JButton.class).stream().noneMatch(b -> "Create".equals(b.getText())));
        select(window, 0);
        OfflineProgram.press(window, "Modify");
        assertTrue(OfflineProgram.texts(window).contains("Barcodes:"));
        // the barcodes policies are picked with the field's gadget (BarcodeValidList)
        WriteField barcodes = OfflineProgram.find(window, WriteField.class).stream()
                .filter(field -> !OfflineProgram.find(field, JButton.class).isEmpty()).findFirst().get();
        Container gadget = OfflineProgram.gadget(barcodes);
        assertTrue(OfflineProgram.texts(gadget).contains("barcode policy"), OfflineProgram.texts(gadget).toString());
        OfflineProgram.press(gadget, "Cancel");
        // the description typed is saved as the policy's description (ud)
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JTextField.class).stream()
                .filter(field -> "Item barcodes".equals(field.getText())).findFirst().get().setText("Typed description"));
        OfflineProgram.press(window, "Save");
        assertTrue(OfflineProgram.sent("gs").contains("^udTyped description^"), OfflineProgram.sent("gs"));
        assertEquals(1, list(window).getRowCount());
    }

    /**
     * A new barcode format's required characters are picked in their gadget (with no maximum
     * length set, the position is typed) and land in the field as position:characters.
     */
    @Test
    void aBarcodeFormatsRequiredCharactersArePickedInTheirGadget() throws Exception
    {
        OfflineProgram.useToolbar("policy_a");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.BarcodeFormatConfiguration");
        OfflineProgram.press(window, "Create");
        WriteField required = OfflineProgram.find(window, WriteField.class).stream()
                .filter(field -> !OfflineProgram.find(field, JButton.class).isEmpty()).findFirst().get();
        Container gadget = OfflineProgram.gadget(required);
        assertTrue(OfflineProgram.texts(gadget).contains("Required characters:"), OfflineProgram.texts(gadget).toString());
        OfflineProgram.type(gadget, "5", "X");
        OfflineProgram.pressNextStep(gadget, 10004);
        OfflineProgram.pressNextStep(gadget, 10003);
        assertEquals("5:X", required.getText());
        OfflineProgram.press(window, "Cancel");
    }

    /** A holding code X12 table is created with its list of entries (from the utilities toolbar). */
    @Test
    void aHoldingCodeX12TableIsCreatedWithItsEntries() throws Exception
    {
        OfflineProgram.useToolbar("circ");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Sysutilwfs.HoldingCodeX12Table");
        OfflineProgram.press(window, "Create");
        assertEquals(7, list(window).getColumnCount());
        OfflineProgram.type(window, "X12A", "Holding codes");
        OfflineProgram.press(window, "Save");
        assertEquals(0, list(window).getRowCount());
    }
}
