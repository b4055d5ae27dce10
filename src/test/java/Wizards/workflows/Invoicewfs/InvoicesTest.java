package Wizards.workflows.Invoicewfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Wizards.workflows.Orderwfs.OrdersTest;

import com.velsanix.platform.property.WizardProperties;
import com.velsanix.workflows.OfflineProgram;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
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
 * The invoice jobs of the acquisitions toolbar, run against the library server stand-in: it sends
 * a request's own data codes back, so an invoice looked up by its id is found with that id, and
 * a new invoice is not locked.
 */
class InvoicesTest
{
    static final String ADD = "Wizards.workflows.Invoicewfs.AddInvoiceWizard";

    @BeforeAll
    static void startOnline() throws Exception
    {
        OrdersTest.startAcquisitions();
        // the invoice's lines are added from its folder, not at once
        WizardProperties.setProperty("PROP_INVOICEADD_ADDFIRSTLINE_D", "N", ADD);
        WizardProperties.setProperty("PROP_INVOICEADD_CREATE_INVOICELINES_FORORDER_HELPER_S", "Y", ADD);
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    static JInternalFrame open(String wizard) throws Exception
    {
        return OrdersTest.open("Wizards.workflows.Invoicewfs." + wizard);
    }

    /** Clicks the enabled tool or helper of the window with this tooltip. */
    static void tool(JInternalFrame window, String tooltip) throws Exception
    {
        SwingUtilities.invokeLater(() -> {
            for (AbstractButton button : OfflineProgram.find(window, AbstractButton.class))
                if (tooltip.equals(button.getToolTipText()) && button.isEnabled())
                {
                    button.doClick();
                    break;
                }
        });
        Thread.sleep(1500);
    }

    static boolean enabled(JInternalFrame window, String tooltip)
    {
        for (AbstractButton button : OfflineProgram.find(window, AbstractButton.class))
            if (tooltip.equals(button.getToolTipText()) && button.isShowing())
                return button.isEnabled();
        throw new AssertionError("no tool " + tooltip);
    }

    static JInternalFrame addInvoice(String id) throws Exception
    {
        JInternalFrame window = open("AddInvoiceWizard");
        OfflineProgram.type(window, id, "VEND1", "MAIN", "2026", "12/17/2026", "100.00");
        OfflineProgram.click(window, "Add Invoice");
        Thread.sleep(1500);
        return window;
    }

    @Test
    void addSavesTheInvoiceAndTakesItsLines() throws Exception
    {
        JInternalFrame window = addInvoice("INV2");
        assertTrue(OrdersTest.text(window).contains("Invoice Summary  INV2; VEND1; MAIN"), OrdersTest.text(window));
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        assertEquals("Invlines", folders.getTitleAt(folders.getSelectedIndex()));
        // a new invoice is not locked: lines may be added
        assertTrue(enabled(window, "add invoice line"));
        tool(window, "add invoice line");
        assertTrue(OrdersTest.text(window).contains("add invoice line  INV2; VEND1; MAIN"), OrdersTest.text(window));
        // the line's entries: the line itself, then its order link
        assertEquals("ORDER", OfflineProgram.find(window, javax.swing.JTextField.class).get(7).getText());
        OfflineProgram.click(window, "add invoice line");
        assertTrue(OfflineProgram.answer("OK").contains("21478"));
        OfflineProgram.type(window, "1", "ORD1", "1", "2026", "BOOKS", "1", "25.00");
        OfflineProgram.click(window, "add invoice line");
        Thread.sleep(1500);
        assertTrue(OrdersTest.text(window).contains("Invoice Summary  INV2; VEND1; MAIN"), OrdersTest.text(window));
    }

    @Test
    void invoiceLinesForAnOrderTakeAnOrderOfTheInvoiceVendor() throws Exception
    {
        JInternalFrame window = addInvoice("INV3");
        tool(window, "create invoice lines for order helper");
        JInternalFrame options = OrdersTest.front();
        assertTrue(String.join("|", OfflineProgram.texts(options)).toLowerCase().contains("orderlines to invoice"));
        SwingUtilities.invokeAndWait(() -> {
            for (JRadioButton option : OfflineProgram.find(options, JRadioButton.class))
                if ("select the orderlines to invoice".equals(option.getText()))
                    option.doClick();
        });
        OfflineProgram.click(options, "OK");
        Thread.sleep(1500);
        JInternalFrame orders = OrdersTest.front();
        OrdersTest.lookup(orders, "orderID cs", "ORD1");
        // the stand-in's order names no vendor, so it is not one of VEND1's orders
        assertTrue(OfflineProgram.answer("OK").contains("594"));
    }

    @Test
    void theLookupJobsShowTheInvoiceFound() throws Exception
    {
        String[][] jobs = {{"DisplayInvoiceWizard", "display invoice"}, {"ModifyInvoiceWizard", "modify invoice"},
                           {"DeleteInvoiceWizard", "delete invoice"}, {"UnlockInvoiceWizard", "unlock invoice helper"}};
        for (String[] job : jobs)
        {
            JInternalFrame window = open(job[0]);
            OrdersTest.lookup(window, "P518 cs", "INV1");
            assertTrue(OrdersTest.text(window).contains("INV1; MAIN"), job[0] + " " + OrdersTest.text(window));
            if (job[0].startsWith("Modify"))
            {
                // the invoice folder: the invoice's own amount, not the lines' setting
                JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
                SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(folders.indexOfTab("Invoice")));
                assertTrue(OfflineProgram.await(() -> OfflineProgram.texts(window).contains("Amount:")));
                assertFalse(OfflineProgram.texts(window).contains("ALL"));
            }
            SwingUtilities.invokeAndWait(window::dispose);
        }
        // paying or reversing a payment needs lines, which the stand-in's invoice has none of
        for (String job : new String[] {"PayInvoiceWizard", "ReversePaymentInvoiceWizard"})
        {
            JInternalFrame window = open(job);
            OrdersTest.lookup(window, "P518 cs", "INV1");
            assertEquals("there are no invoice lines to process null", OfflineProgram.answer("OK"), job);
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }

    @Test
    void reversePaymentPropertiesKeepTheLineExtendedInfoHelper() throws Exception
    {
        String reverse = "Wizards.workflows.Invoicewfs.ReversePaymentInvoiceWizard";
        WizardProperties.setProperty("PROP_DISP_PROPERTY", "Y", reverse);
        WizardProperties.setProperty("PROP_INVOICEREVERSEPAY_MODIFY_INVLINEEXTINFO_HELPER_S", "N", reverse);
        JInternalFrame window = open("ReversePaymentInvoiceWizard");
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(folders.indexOfTab("Helpers")));
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            for (JCheckBox helper : OfflineProgram.find(window, JCheckBox.class))
                if ("modify invoice line extended information helper".equals(helper.getText()))
                    helper.doClick();
        });
        OfflineProgram.press(window, "OK");
        WizardProperties.setProperty("PROP_DISP_PROPERTY", "N", reverse);
        assertEquals("Y", WizardProperties.getProperty("PROP_INVOICEREVERSEPAY_MODIFY_INVLINEEXTINFO_HELPER_S", reverse));
    }

    @Test
    void modifySavesTheDateAndAmountTyped() throws Exception
    {
        JInternalFrame window = open("ModifyInvoiceWizard");
        OrdersTest.lookup(window, "P518 cs", "INV1");
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(folders.indexOfTab("Invoice")));
        Thread.sleep(500);
        OfflineProgram.type(window, "INV1", "VEND1", "MAIN", "2026", "1/5/2027", "150.00");
        OfflineProgram.pressNextStep(window, 10005);
        Thread.sleep(1500);
        // saved (iF) with the date invoiced and the amount typed, and shown again as saved
        String sent = OfflineProgram.sent("iF");
        assertTrue(sent.contains("ifINV1^") && sent.contains("ig1/5/2027^") && sent.contains("ii150.00^"), sent);
        assertTrue(OrdersTest.text(window).contains("1/5/2027|150.00"), OrdersTest.text(window));
    }

    @Test
    void unlockAsksFirst() throws Exception
    {
        JInternalFrame window = open("UnlockInvoiceWizard");
        OrdersTest.lookup(window, "P518 cs", "INV1");
        OfflineProgram.click(window, "unlock invoice");
        assertTrue(OfflineProgram.answer("Yes").contains("unlock this invoice?"));
        Thread.sleep(500);
        assertFalse(OfflineProgram.find(window, javax.swing.JButton.class).stream()
                .filter(button -> "unlock invoice".equals(button.getText())).findFirst().get().isEnabled());
    }

    @Test
    void reviewShowsTheInvoicesOfTheVendorLookedUp() throws Exception
    {
        JInternalFrame window = open("InvoiceReviewWizard");
        assertTrue(OfflineProgram.texts(window).contains("vendor lookup"));
        OrdersTest.select(window, "Exact");
        OfflineProgram.type(window, "VEND1");
        OfflineProgram.click(window, "Lookup");
        Thread.sleep(1500);
        assertTrue(OrdersTest.text(window).contains("displaying invoices for VEND1"), OrdersTest.text(window));
        JTable invoices = OfflineProgram.find(window, JTable.class).get(0);
        assertEquals("VEND1", invoices.getValueAt(0, 1));
    }

    /**
     * Display invoice looked up by vendor: the one invoice found is shown; back at the search, the
     * list of the vendor's invoices has the invoice columns, the vendor under its own.
     */
    @Test
    void vendorLookupListsTheInvoicesUnderInvoiceColumns() throws Exception
    {
        JInternalFrame window = open("DisplayInvoiceWizard");
        OrdersTest.lookup(window, "vendor:", "VEND1");
        OfflineProgram.pressNextStep(window, 4);
        assertTrue(OfflineProgram.await(() -> OfflineProgram.texts(window).contains("list of invoices found on lookup")));
        JTable invoices = OfflineProgram.find(window, JTable.class).get(0);
        assertEquals("Invoice", invoices.getColumnName(0).replace(" \u00bb", ""));
        assertEquals("VEND1", invoices.getValueAt(0, 1));
    }

    /** Add invoice's properties ask for a field no folder draws: they open at the size of the folder on top. */
    @Test
    void addPropertiesOpenAtTheSizeOfTheFolderOnTop() throws Exception
    {
        JDialog dialog = OfflineProgram.properties(ADD);
        assertTrue(OfflineProgram.await(() -> dialog.getSize().equals(dialog.getPreferredSize())), dialog.getSize() + " " + dialog.getPreferredSize());
        OfflineProgram.click(dialog, "Cancel");
    }

    @Test
    void modifyPropertiesKeepTheSaveFundsSummaryHelper() throws Exception
    {
        String modify = "Wizards.workflows.Invoicewfs.ModifyInvoiceWizard";
        WizardProperties.setProperty("PROP_DISP_PROPERTY", "Y", modify);
        WizardProperties.setProperty("PROP_INVOICEMODIFY_SAVE_FUNDS_SUMMARY_HELPER_S", "N", modify);
        JInternalFrame window = open("ModifyInvoiceWizard");
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(folders.indexOfTab("Helpers")));
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            for (JCheckBox helper : OfflineProgram.find(window, JCheckBox.class))
                if ("save funds summary helper".equals(helper.getText()))
                    helper.doClick();
        });
        OfflineProgram.press(window, "OK");
        WizardProperties.setProperty("PROP_DISP_PROPERTY", "N", modify);
        assertEquals("Y", WizardProperties.getProperty("PROP_INVOICEMODIFY_SAVE_FUNDS_SUMMARY_HELPER_S", modify));
    }
}
