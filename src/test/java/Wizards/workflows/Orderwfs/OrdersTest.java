package Wizards.workflows.Orderwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.BasicGlossaryScreen;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Point;
import java.awt.Window;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The order jobs of the acquisitions toolbar, run against the library server stand-in: it sends a
 * request's own data codes back, so an order looked up by its id is found with that id, and an
 * order check (eZ) accepts a new order's header and finds the order a line is added to.
 */
public class OrdersTest
{
    static final String CREATE = "Wizards.workflows.Orderwfs.OrderCreateBasicWizard";

    @BeforeAll
    static void startOnline() throws Exception
    {
        startAcquisitions();
        // a new order is entered without a title lookup, of the firm type
        WizardProperties.setProperty("PROP_ORDERCREATE_FIRM_ALLOW_ITEM_LOOKUP_RBD", "O", CREATE);
        WizardProperties.setProperty("PROP_ORDERCREATE_FIRM_ALLOW_SKIP_ITEM_LOOKUP_S", "Y", CREATE);
        WizardProperties.setProperty("PROP_ORDERCREATE_FIRM_TYPE_D", "FIRM", CREATE);
    }

    /** Starts the program online on the acquisitions toolbar (the invoice jobs' test too). */
    public static void startAcquisitions() throws Exception
    {
        OfflineProgram.startOnline();
        SwingUtilities.invokeAndWait(() -> {
            StationPreference.setToolbarFile("acquisitions");
            Subroutine.getApplicationFrame().resetToolbar();
        });
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    /** Opens the job from its button; the first job asks for the acquisition session's cycle. */
    public static JInternalFrame open(String wizard) throws Exception
    {
        JInternalFrame window = OfflineProgram.open(wizard.contains(".") ? wizard : "Wizards.workflows.Orderwfs." + wizard);
        Thread.sleep(500);
        if (OfflineProgram.texts(window).contains("set session settings"))
        {
            OfflineProgram.type(window, "2026");
            OfflineProgram.press(window, "OK");
        }
        return window;
    }

    /** The window on top of the desktop: a job's child dialog opens in one of its own. */
    public static JInternalFrame front()
    {
        return Subroutine.getApplicationFrame().getDesktopPane().getAllFrames()[0];
    }

    public static String text(JInternalFrame window)
    {
        return String.join("|", OfflineProgram.texts(window));
    }

    /** Answers the job's message when it gives one, and returns it (empty without one). */
    static String message() throws Exception
    {
        for (int wait = 0; wait < 10; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    return OfflineProgram.answer("OK");
        }
        return "";
    }

    /** Picks the item of this name in the window's lists. */
    public static void select(JInternalFrame window, String item) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JComboBox<?> combo : OfflineProgram.find(window, JComboBox.class))
                for (int i = 0; i < combo.getItemCount(); i++)
                    if (item.equals(String.valueOf(combo.getItemAt(i))))
                        combo.setSelectedIndex(i);
        });
    }

    /** Looks up, in the job's lookup, exactly what the index of this name finds for the term. */
    public static void lookup(JInternalFrame window, String index, String term) throws Exception
    {
        select(window, index);
        SwingUtilities.invokeAndWait(() -> {
            for (JRadioButton type : OfflineProgram.find(window, JRadioButton.class))
                if ("Exact".equals(type.getText()))
                    type.doClick();
        });
        OfflineProgram.type(window, term);
        OfflineProgram.click(window, "Search");
        Thread.sleep(1500);
    }

    /** Opens the order ORD1 found by its id with the job's button: its title and folders. */
    static void showsTheOrderFound(String wizard, String button, String title) throws Exception
    {
        JInternalFrame window = open(wizard);
        lookup(window, "orderID cs", "ORD1");
        // a job may say the stand-in's order carries no type
        message();
        OfflineProgram.click(window, button);
        Thread.sleep(1500);
        assertTrue(text(window).contains(title + "  ORD1; ALL; MAIN"), text(window));
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        assertEquals(List.of("Order", "Orderlines"), List.of(folders.getTitleAt(0), folders.getTitleAt(1)));
    }

    /** The order id glossary whose lookup (fk) the server refuses, with a positive or a negative code, closes undrawn. */
    @Test
    void orderIdGlossaryClosesWhenItsLookupFails() throws Exception
    {
        for (int code : new int[] {5, -1})
        {
            boolean[] closed = {false};
            boolean[] drawn = {false};
            OrderIDTableGlossary glossary = new OrderIDTableGlossary() {
                protected synchronized int sendCommand(String command)
                {
                    return code;
                }

                protected void drawScreen(BasicGlossaryScreen screen)
                {
                    drawn[0] = true;
                }

                public void close()
                {
                    closed[0] = true;
                }
            };
            SwingUtilities.invokeAndWait(() -> {
                glossary.init(null, new StackSpace(Subroutine.getBaseStackSpace()), new Point(), new Point());
                glossary.startGlossary(new DataList(null));
            });
            assertTrue(closed[0], "closed on " + code);
            assertFalse(drawn[0], "drawn on " + code);
        }
    }

    @Test
    void createSavesTheOrderAndAddsItsFirstOrderline() throws Exception
    {
        JInternalFrame window = open("OrderCreateBasicWizard");
        assertTrue(text(window).contains("Expression:"));
        OfflineProgram.click(window, "skip item lookup");
        Thread.sleep(800);
        assertTrue(OfflineProgram.texts(window).contains("enter order information"));
        // no order id: the server gives one (AUTO)
        OfflineProgram.type(window, "", "VEND1", "2026");
        OfflineProgram.click(window, "add order");
        Thread.sleep(1500);
        assertEquals("", message());
        assertTrue(text(window).contains("enter orderline information for   AUTO; 2026; MAIN"), text(window));
        // the orderline's folders, the title's first
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        assertEquals("Title info", folders.getTitleAt(folders.getSelectedIndex()));
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(folders.indexOfTab("Ordlin")));
        Thread.sleep(300);
        OfflineProgram.type(window, "1", "Java programming", "2", "25.00", "", "1", "", "ADMIN", "BOOKS", "MAIN");
        OfflineProgram.click(window, "continue");
        Thread.sleep(1000);
        OfflineProgram.click(window, "add orderline");
        Thread.sleep(1500);
        assertEquals("", message());
        // saved, the order is shown again
        assertTrue(text(window).contains("Order  AUTO"), text(window));
        // the orderline as typed: its quantity, unit price and fund
        String sent = OfflineProgram.sent("iT");
        assertTrue(sent.contains("SW2^") && sent.contains("SY25.00^") && sent.contains("ACBOOKS^"), sent);
    }

    @Test
    void anOrderNeedsItsVendor() throws Exception
    {
        JInternalFrame window = open("OrderCreateBasicWizard");
        OfflineProgram.click(window, "skip item lookup");
        Thread.sleep(800);
        OfflineProgram.type(window, "", "", "2026");
        OfflineProgram.click(window, "add order");
        assertTrue(OfflineProgram.answer("OK").contains("16609"));
        assertTrue(OfflineProgram.texts(window).contains("enter order information"));
    }

    @Test
    void modifyShowsTheOrderFoundByItsId() throws Exception
    {
        showsTheOrderFound("OrderModifyWizard", "modify order", "modify order");
    }

    @Test
    void modifySavesTheFinishDatesTyped() throws Exception
    {
        JInternalFrame window = open("OrderModifyWizard");
        lookup(window, "orderID cs", "ORD1");
        message();
        OfflineProgram.click(window, "modify order");
        Thread.sleep(1500);
        // finish asks the dates to claim and to check (Date Ready may not be entered), then saves
        OfflineProgram.pressNextStep(window, 7);
        Thread.sleep(1000);
        JInternalFrame dates = front();
        assertTrue(text(dates).contains("mark order finished"), text(dates));
        OfflineProgram.type(dates, "NEVER", "2/5/2027", "3/5/2027");
        OfflineProgram.pressNextStep(dates, 10003);
        Thread.sleep(1500);
        assertEquals("", message());
        assertTrue(window.isClosed());
        String sent = OfflineProgram.sent("iR");
        assertTrue(sent.contains("QAORD1^") && sent.contains("QX2/5/2027^") && sent.contains("Qd3/5/2027^"), sent);
    }

    @Test
    void deleteAsksFirstThenStartsOver() throws Exception
    {
        JInternalFrame window = open("OrderDeleteWizard");
        lookup(window, "orderID cs", "ORD1");
        message();
        OfflineProgram.click(window, "delete order");
        Thread.sleep(1500);
        OfflineProgram.click(window, "delete order");
        Thread.sleep(1000);
        JInternalFrame confirm = front();
        assertTrue(OfflineProgram.texts(confirm).contains("delete the order and its orderlines?"));
        OfflineProgram.click(confirm, "OK");
        Thread.sleep(1500);
        message();
        assertTrue(text(window).contains("Expression:"), text(window));
    }

    @Test
    void displayByCycleShowsTheOrderFolders() throws Exception
    {
        showsTheOrderFound("OrderDisplayCycleSpecificWizard", "display order", "display order");
    }

    @Test
    void theOtherOrderJobsOpenTheirLookups() throws Exception
    {
        String[] lookups = {"OrderDuplicateWizard", "AddOrderlinesWizard", "AddOrderedItemsWizard",
                            "OrderCreateDatedWizard", "OrderCreateRecurringWizard"};
        for (String wizard : lookups)
        {
            JInternalFrame window = open(wizard);
            assertTrue(text(window).contains("Expression:"), wizard);
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }

    /** Receive asks its pack list in a window of its own, its own window hidden until one is given. */
    @Test
    void receiveAsksItsPackListFirst() throws Exception
    {
        open("OrderReceiveWizard");
        JInternalFrame prompt = front();
        JInternalFrame window = Subroutine.getApplicationFrame().getDesktopPane().getAllFrames()[1];
        assertTrue(OfflineProgram.texts(prompt).contains("New pack list"));
        assertFalse(window.isVisible());
        OfflineProgram.type(prompt, "PL1");
        OfflineProgram.press(prompt, "recv orders button");
        assertTrue(window.isVisible());
        assertTrue(OfflineProgram.texts(window).contains("item lookup"));
    }

    @Test
    void createPropertiesShowEachRowInItsFolder() throws Exception
    {
        WizardProperties.setProperty("PROP_DISP_PROPERTY", "Y", CREATE);
        try
        {
            JInternalFrame window = open("OrderCreateBasicWizard");
            JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
            assertEquals("Behavior", folders.getTitleAt(0));
            assertTrue(OfflineProgram.texts(window).contains("Lookup:"));
            assertFalse(OfflineProgram.texts(window).contains("Vendor id:"));
            SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(1));
            Thread.sleep(300);
            assertTrue(OfflineProgram.texts(window).contains("Vendor id:"));
            assertFalse(OfflineProgram.texts(window).contains("Lookup:"));
        }
        finally
        {
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "N", CREATE);
        }
    }

    /** By requisition number the stand-in's reply lists no order: the lookup says it found none. */
    @Test
    void requisitionLookupWithoutOrdersFindsNone() throws Exception
    {
        lookup(open("OrderModifyWizard"), "P987 cs", "REQ1");
        assertEquals("no hits found null", message());
    }
}
