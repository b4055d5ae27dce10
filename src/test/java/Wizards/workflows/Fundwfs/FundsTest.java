package Wizards.workflows.Fundwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.velsanix.workflows.OfflineProgram.enabled;

import com.velsanix.platform.graphics.HelperButton;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.workflows.OfflineProgram;

import Wizards.workflows.Vendorswfs.VendorsTest;


import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The fund jobs of the acquisitions toolbar, run against the library server stand-in: it answers
 * a request with its own data codes, so a lookup finds the one fund it was asked for (but a new
 * fund's id is free), and the libraries come from the client's offline verify list.
 */
class FundsTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        VendorsTest.startOnline();
        OfflineProgram.useToolbar("acquisitions");
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    /** Opens the job from its button; a job asks first for the acquisition session's cycle when it has none. */
    private static JInternalFrame open(String wizard) throws Exception
    {
        return VendorsTest.open("Fundwfs." + wizard);
    }

    /** Fills the lookup: by fund id, in the cycle when the job asks for one, in the verify list's library. */
    private static void criteria(JInternalFrame window, String... fields) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JRadioButton type : OfflineProgram.find(window, JRadioButton.class))
                if ("Search".equals(type.getText()))
                    type.doClick();
        });
        OfflineProgram.type(window, fields);
        SwingUtilities.invokeAndWait(() -> {
            for (JComboBox<?> library : OfflineProgram.find(window, JComboBox.class))
                if ("Library:".equals(library.getName()))
                    library.setSelectedIndex(library.getItemCount() - 1);
        });
    }

    private static void lookup(JInternalFrame window, String... fields) throws Exception
    {
        criteria(window, fields);
        OfflineProgram.press(window, "Lookup");
    }

    private static void selectAll(JInternalFrame window) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JCheckBox all : OfflineProgram.find(window, JCheckBox.class))
                if ("Select all:".equals(all.getName()))
                    all.doClick();
        });
    }

    @Test
    void createSavesTheNewFundAndAddsItACycle() throws Exception
    {
        // the new fund's id is free (611), so the fund starts from its properties' defaults
        WizardProperties.setProperty("PROP_FUNDCREATE_ACCOUNT_NUMBER_D", "AC-100", "Wizards.workflows.Fundwfs.FundCreateWizard");
        JInternalFrame window = open("FundCreateWizard");
        assertTrue(OfflineProgram.texts(window).contains(" entering new fund identification"));
        assertTrue(OfflineProgram.texts(window).contains("AC-100"), OfflineProgram.texts(window).toString());
        OfflineProgram.type(window, "", "Books fund");
        OfflineProgram.click(window, "save new fund");
        OfflineProgram.answer("OK");
        // the stand-in gives back the fund the add request named: AUTO, its code taken as the id
        assertTrue(OfflineProgram.await(() -> OfflineProgram.texts(window).contains(" modifying identification of AUTO")));
        assertFalse(enabled(window, "save new fund"));
        assertTrue(enabled(window, "modify fund"));
        // the saved fund's cycle helper: the stand-in answers the cycle lookup, so the cycle is taken
        SwingUtilities.invokeAndWait(() -> {
            for (HelperButton helper : OfflineProgram.find(window, HelperButton.class))
                if ("add fund cycle".equals(helper.getToolTipText()))
                    helper.doClick();
        });
        assertTrue(OfflineProgram.texts(window).contains("Fiscal cycle:"));
        OfflineProgram.type(window, "2027", "5000");
        OfflineProgram.click(window, "add cycle to this fund");
        assertTrue(OfflineProgram.answer("OK").contains("16522"));
    }

    @Test
    void lookupChecksTheCycleFirst() throws Exception
    {
        JInternalFrame window = open("FundModifyWizard");
        assertTrue(OfflineProgram.texts(window).contains("fund lookup"));
        OfflineProgram.type(window, "BOOKS", "2026-27");
        OfflineProgram.click(window, "Lookup");
        assertTrue(OfflineProgram.answer("OK").contains("16613"));
        assertFalse(enabled(window, "modify this fund"));
    }

    @Test
    void modifySendsOnlyAnEditedFund() throws Exception
    {
        JInternalFrame window = open("FundModifyWizard");
        lookup(window, "BOOKS", "2026");
        // one fund found is taken at once: searched as BOOKS$
        assertTrue(OfflineProgram.texts(window).contains(" modifying information for fund BOOKS$"));
        OfflineProgram.click(window, "modify this fund");
        assertEquals("no changes to send null", OfflineProgram.answer("OK"));
        OfflineProgram.type(window, "BOOKS2", "Books and more");
        OfflineProgram.click(window, "modify this fund");
        assertTrue(OfflineProgram.answer("OK").contains("207"));
    }

    @Test
    void duplicateSavesTheCopyUnderItsNewId() throws Exception
    {
        JInternalFrame window = open("FundDuplicateWizard");
        lookup(window, "BOOKS", "2026");
        assertTrue(OfflineProgram.texts(window).contains(" entering fund information"));
        OfflineProgram.type(window, "NEWBOOKS", "Copy of books");
        OfflineProgram.click(window, "duplicate this fund");
        assertTrue(OfflineProgram.answer("OK").contains("839"));
        assertFalse(enabled(window, "duplicate this fund"));
        assertTrue(enabled(window, "modify fund"));
    }

    @Test
    void removeTakesTheFundAndStartsOver() throws Exception
    {
        JInternalFrame window = open("FundRemoveWizard");
        lookup(window, "BOOKS");
        assertTrue(OfflineProgram.texts(window).contains(" removing information for BOOKS$"));
        OfflineProgram.click(window, "remove fund cycles");
        assertTrue(OfflineProgram.answer("OK").contains("623"));
        assertTrue(OfflineProgram.texts(window).contains("fund lookup"));
    }

    @Test
    void displayShowsTheFundsFolders() throws Exception
    {
        JInternalFrame window = open("FundDisplayCycleAllWizard");
        lookup(window, "BOOKS");
        assertTrue(OfflineProgram.texts(window).contains(" displaying information for BOOKS$"));
        assertTrue(OfflineProgram.texts(window).contains("BOOKS$"));
        assertFalse(enabled(window, "display this fund"));
    }

    @Test
    void reviewAllTotalsTheFundsFoundAndAveragesTheirPerformance() throws Exception
    {
        String reviewAll = "Wizards.workflows.Fundwfs.FundReviewAllWizard";
        WizardProperties.setProperty("PROP_FUNDREVIEWALL_SHOW_FINANCIAL_TAB_S", "Y", reviewAll);
        WizardProperties.setProperty("PROP_FUNDREVIEWALL_SHOW_PERFORMANCE_TAB_S", "Y", reviewAll);
        JInternalFrame window = open("FundReviewAllWizard");
        lookup(window, "BOOKS", "2026");
        // the summary row heads the funds reviewed, a total on the financial folder
        JTable table = OfflineProgram.find(window, JTable.class).get(0);
        assertEquals("Total", table.getValueAt(0, 0));
        assertEquals("BOOKS$", table.getValueAt(1, 0));
        SwingUtilities.invokeAndWait(() -> {
            for (JTabbedPane folders : OfflineProgram.find(window, JTabbedPane.class))
                folders.setSelectedIndex(folders.indexOfTab("Performance"));
        });
        JTable performance = OfflineProgram.find(window, JTable.class).get(0);
        assertEquals("Average order price", performance.getColumnName(2));
        assertEquals("Average", performance.getValueAt(0, 0));
        assertEquals("BOOKS$", performance.getValueAt(1, 0));
    }

    @Test
    void reviewAvailableSaysNoFundHasAFreeBalance() throws Exception
    {
        JInternalFrame window = open("FundReviewAvailableWizard");
        criteria(window, "BOOKS", "2026");
        OfflineProgram.click(window, "Lookup");
        assertEquals("sorry no selected funds have available free balances null", OfflineProgram.answer("OK"));
        assertFalse(enabled(window, "review selected funds"));
    }

    @Test
    void createCycleTakesTheCurrentFund() throws Exception
    {
        JInternalFrame modify = open("FundModifyWizard");
        lookup(modify, "BOOKS", "2026");
        SwingUtilities.invokeAndWait(modify::dispose);
        WizardProperties.setProperty("PROP_DISP_PROPERTY", "N", "Wizards.workflows.Fundwfs.FundCreateCycleWizard");
        JInternalFrame window = open("FundCreateCycleWizard");
        assertFalse(enabled(window, "add cycle to this fund"));
        // the fund the last job looked up, without the server's selection tool
        OfflineProgram.press(window, "Current fund");
        assertTrue(OfflineProgram.texts(window).contains("Fiscal cycle:"));
        OfflineProgram.type(window, "2027");
        OfflineProgram.click(window, "add cycle to this fund");
        assertTrue(OfflineProgram.answer("OK").contains("16522"));
    }

    @Test
    void adjustReviewsEachFundsNewBudget() throws Exception
    {
        open("FundCreateWizard").dispose();
        WizardProperties.setProperty("PROP_DISP_PROPERTY", "Y", "Wizards.workflows.Fundwfs.FundAdjustWizard");
        JInternalFrame window = open("FundAdjustWizard");
        // its properties first: each fund is reviewed, always display turned off
        SwingUtilities.invokeAndWait(() -> {
            for (JCheckBox check : OfflineProgram.find(window, JCheckBox.class))
                if ("Review individual funds:".equals(check.getName()) || check.isSelected())
                    check.doClick();
        });
        OfflineProgram.press(window, "OK");
        lookup(window, "BOOKS", "2026");
        OfflineProgram.click(window, "adjust selected fund budgets");
        assertTrue(OfflineProgram.answer("OK").contains("16513"));
        selectAll(window);
        OfflineProgram.press(window, "adjust selected fund budgets");
        SwingUtilities.invokeAndWait(() -> {
            JTable table = OfflineProgram.find(window, JTable.class).get(0);
            table.setValueAt("100", 0, 2);
            table.setValueAt("R", 0, 3);
        });
        OfflineProgram.press(window, "adjust selected fund budgets");
        assertTrue(OfflineProgram.texts(window).contains("adjusting budget for BOOKS$"));
        assertTrue(OfflineProgram.texts(window).contains("$100.00"));
        OfflineProgram.click(window, "OK");
        assertEquals("1 $(16512) null", OfflineProgram.answer("OK"));
    }

    /**
     * A row inserted into the adjusted funds, whose adjust option column is made a pull-down as
     * the screen asks, has a pull-down of its own there, drawn and edited.
     */
    @Test
    void anAdjustRowInsertedHasItsOptionPullDown() throws Exception
    {
        WizardProperties.setProperty("PROP_DISP_PROPERTY", "N", "Wizards.workflows.Fundwfs.FundAdjustWizard");
        JInternalFrame window = open("FundAdjustWizard");
        lookup(window, "BOOKS", "2026");
        selectAll(window);
        OfflineProgram.press(window, "adjust selected fund budgets");
        SwingUtilities.invokeAndWait(() -> {
            Table table = (Table) OfflineProgram.find(window, JTable.class).get(0);
            table.setColumnVerifyField(3, "+$<add:u>;A|+$<replace:u>;R|+$<subtract:u>;S", 0, null);
            table.setRowSelectionInterval(0);
            table.insertRow(true);
            assertEquals(2, table.getRowCount());
            for (int row = 0; row < 2; row++)
                assertTrue(table.prepareRenderer(table.getCellRenderer(row, 3), row, 3) instanceof JComboBox);
            assertTrue(table.getCellRenderer(0, 3) != table.getCellRenderer(1, 3));
            assertTrue(table.editCellAt(1, 3));
            assertTrue(table.getEditorComponent() instanceof JComboBox);
            table.getCellEditor().cancelCellEditing();
        });
    }

    @Test
    void rolloverFindsNoFundsWithoutTheServersSelection() throws Exception
    {
        JInternalFrame window = open("FundRolloverWizard");
        criteria(window, "2026", "2027", "BOOKS");
        OfflineProgram.click(window, "Lookup");
        assertTrue(OfflineProgram.answer("OK").contains("16000"));
        assertFalse(enabled(window, "rollover selected funds"));
    }
    @Test
    void displaySpecificShowsTheFundOfTheCycle() throws Exception
    {
        JInternalFrame window = open("FundDisplayCycleSpecificWizard");
        lookup(window, "BOOKS", "2026");
        assertEquals("displaying information for BOOKS$", OfflineProgram.texts(window).get(0).trim());
        assertTrue(OfflineProgram.texts(window).contains("BOOKS$"));
        assertFalse(enabled(window, "display this fund"));
    }

    @Test
    void transferNeedsItsDestinationCycleAndStaysWithinTheSourceBudget() throws Exception
    {
        String transfer = "Wizards.workflows.Fundwfs.FundTransferBudgetWizard";
        JInternalFrame window = open("FundTransferBudgetWizard");
        criteria(window, "BOOKS", "2026");
        OfflineProgram.click(window, "Lookup");
        assertTrue(OfflineProgram.answer("OK").contains("6933"));
        SwingUtilities.invokeAndWait(window::dispose);
        WizardProperties.setProperty("PROP_FUNDTRANSFER_BUDGET_DEST_CYCLE_S", "2027", transfer);
        window = open("FundTransferBudgetWizard");
        // one fund found goes on to the source fund's transfer: ten destination funds with their amounts
        lookup(window, "BOOKS", "2026");
        Thread.sleep(500);
        assertTrue(enabled(window, "preview"));
        OfflineProgram.type(window, "BOOKS$", "2026", "", "", "NEWBOOKS", "100");
        OfflineProgram.click(window, "preview");
        // the stand-in sends no budget with the fund: any amount is more than it has
        assertTrue(OfflineProgram.answer("OK").contains("21475"));
    }

    /** A property dialog grows to fit a larger later folder (fund modify's defaults). */
    @Test
    void aPropertyDialogFitsEachFolder() throws Exception
    {
        JDialog dialog = OfflineProgram.properties("Wizards.workflows.Fundwfs.FundModifyWizard");
        JTabbedPane folders = OfflineProgram.find(dialog, JTabbedPane.class).get(0);
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(folders.indexOfTab("Defaults")));
        // the window system may report the dialog's former size for a moment
        assertTrue(OfflineProgram.await(() -> dialog.getWidth() >= dialog.getPreferredSize().width && dialog.getHeight() >= dialog.getPreferredSize().height),
                   dialog.getSize() + " " + dialog.getPreferredSize());
        OfflineProgram.click(dialog, "Cancel");
    }

    @Test
    void everyJobShowsItsPropertiesWhenAskedToAlways() throws Exception
    {
        open("FundCreateWizard").dispose();
        String[] wizards = {"FundCreateWizard", "FundDuplicateWizard", "FundModifyWizard", "FundRemoveWizard",
                            "FundReviewAllWizard", "FundReviewAvailableWizard", "FundDisplayCycleAllWizard",
                            "FundCreateCycleWizard", "FundAdjustWizard", "FundRolloverWizard",
                            "FundDisplayCycleSpecificWizard", "FundTransferBudgetWizard"};
        for (String wizard : wizards)
        {
            String name = "Wizards.workflows.Fundwfs." + wizard;
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "Y", name);
            JInternalFrame window = open(wizard);
            assertTrue(OfflineProgram.texts(window).contains(" set properties"), wizard);
            assertFalse(OfflineProgram.find(window, JCheckBox.class).isEmpty(), wizard);
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "N", name);
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }
}
