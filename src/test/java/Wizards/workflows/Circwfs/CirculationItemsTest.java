package Wizards.workflows.Circwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static Wizards.workflows.Circwfs.CirculationUsersTest.folder;
import static Wizards.workflows.Circwfs.CirculationUsersTest.tick;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.screen.BasicGlossaryScreen;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The item and hold jobs of the circulation toolbar, run against the library server stand-in,
 * which answers a request with its own data codes: the item sent comes back as the item handled.
 */
class CirculationItemsTest
{
    private JInternalFrame window;

    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("circulation");
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    private static String name(String wizard)
    {
        return "Wizards.workflows.Circwfs." + wizard;
    }

    private JInternalFrame open(String wizard) throws Exception
    {
        window = OfflineProgram.start(name(wizard));
        assertNotNull(window, wizard + " opened no window");
        return window;
    }

    /** Types the values into the window's fields and presses the button. */
    private static void enter(JInternalFrame w, String button, String... values) throws Exception
    {
        OfflineProgram.type(w, values);
        OfflineProgram.click(w, button);
        Thread.sleep(1000);
    }

    /** The rows of the window's tables, each row's cells joined by "|". */
    private static List<String> rows(JInternalFrame w) throws Exception
    {
        List<String> rows = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (JTable table : OfflineProgram.find(w, JTable.class))
                for (int r = 0; r < table.getRowCount(); r++)
                {
                    StringBuilder row = new StringBuilder();
                    for (int c = 0; c < table.getColumnCount(); c++)
                        if (table.getValueAt(r, c) != null && !"".equals(table.getValueAt(r, c)))
                            row.append(table.getValueAt(r, c)).append('|');
                    rows.add(row.toString());
                }
        });
        return rows;
    }

    /** Waits for the job's message and answers it with its first button; returns the message's text. */
    private static String message() throws Exception
    {
        for (int wait = 0; wait < 30; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                {
                    String text = String.join(" ", OfflineProgram.texts(dialog));
                    for (javax.swing.JButton button : OfflineProgram.find(dialog, javax.swing.JButton.class))
                        if (button.getText() != null && !button.getText().isEmpty())
                        {
                            OfflineProgram.click(dialog, button.getText());
                            break;
                        }
                    Thread.sleep(300);
                    return text;
                }
        }
        return "";
    }

    @Test
    void checkOutChargesTheItemToTheUserFound() throws Exception
    {
        JInternalFrame w = open("CheckOutWizard");
        enter(w, "get user information button", "21000");
        enter(w, "check out item to user", "21000", "", "31000");
        assertTrue(rows(w).get(0).startsWith("31000|"), rows(w).toString());
    }

    /** Return with no item id (16220): the message answered, the item id has the caret again, not the user id. */
    @Test
    void checkOutAsksForTheItem() throws Exception
    {
        JInternalFrame w = open("CheckOutWizard");
        enter(w, "get user information button", "21000");
        JTextField item = OfflineProgram.inputs(w).get(1);
        assertTrue(OfflineProgram.await(item::isFocusOwner));
        SwingUtilities.invokeLater(() -> {
            for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED})
                item.dispatchEvent(new KeyEvent(item, id, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        assertTrue(message().contains("16220"));
        assertEquals(List.of(), rows(w));
        assertTrue(OfflineProgram.await(() -> OfflineProgram.inputs(w).get(1).isFocusOwner()));
    }

    @Test
    void dischargesListTheItemDischarged() throws Exception
    {
        for (String wizard : new String[] {"DischargeWizard", "DischargeFineFreeWizard"})
        {
            JInternalFrame w = open(wizard);
            enter(w, "discharge item button", "31000");
            assertEquals(List.of("31000|"), rows(w), wizard);
            closeWindows();
        }
        JInternalFrame w = open("DischargeBookdropWizard");
        enter(w, "discharge item button", "12/17/2026", "31000");
        assertEquals(List.of("31000|"), rows(w));
        // the bookdrop's date typed goes with the discharge
        assertTrue(OfflineProgram.sent("Ez").contains("CO12/17/2026"), OfflineProgram.sent("Ez"));
    }

    /** Item after item: once an item is discharged, the item id field has the focus again, not the list. */
    @Test
    void dischargeAsksForTheNextItem() throws Exception
    {
        JInternalFrame w = open("DischargeWizard");
        enter(w, "discharge item button", "31000");
        assertTrue(OfflineProgram.await(() -> OfflineProgram.inputs(w).get(0).isFocusOwner()));
    }

    @Test
    void itemJobsListTheItemsDone() throws Exception
    {
        String[][] jobs = {{"RenewItemWizard", "renew item"}, {"UntransitWizard", "receive"},
            {"TrapHoldsWizard", "trap holds"}, {"ItemUseWizard", "mark item used"},
            {"ItemInventoryWizard", "inventory item"}};
        for (String[] job : jobs)
        {
            JInternalFrame w = open(job[0]);
            enter(w, job[1], "31000");
            assertTrue(rows(w).get(0).startsWith("31000|"), job[0] + " " + rows(w));
            closeWindows();
        }
    }

    @Test
    void itemStatusShowsTheStatusFound() throws Exception
    {
        JInternalFrame w = open("ItemStatusWizard");
        enter(w, "check status button", "31000");
        List<String> texts = OfflineProgram.texts(w);
        assertTrue(texts.contains("31000") && texts.contains("NONE"), texts.toString());
    }

    @Test
    void placeHoldPlacesTheHoldForTheUser() throws Exception
    {
        JInternalFrame w = open("PlaceHoldWizard");
        enter(w, "get user information button", "21000", "", "31000");
        OfflineProgram.click(w, "place hold button");
        assertTrue(message().contains("hold placed on"));
    }

    /** Place another hold for this user (the hold placed with a click): the item id has the caret, for the next item. */
    @Test
    void placeAnotherHoldAsksForTheItem() throws Exception
    {
        JInternalFrame w = open("PlaceHoldWizard");
        enter(w, "get user information button", "21000", "", "31000");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(w, NextStepButton.class).stream()
            .filter(button -> "place hold button".equals(button.getText())).findFirst().get().requestFocusInWindow());
        OfflineProgram.click(w, "place hold button");
        assertTrue(OfflineProgram.answer("place another hold for this user").contains("hold placed on"));
        assertTrue(OfflineProgram.await(() -> OfflineProgram.inputs(w).get(1).isFocusOwner()));
    }

    /** Place hold's buttons, a row wider than the desktop, wrap in its window, which shows every one. */
    @Test
    void placeHoldShowsEveryButton() throws Exception
    {
        JInternalFrame w = open("PlaceHoldWizard");
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(new Rectangle(Subroutine.getApplicationDesktop().getSize()).contains(w.getBounds()), w.getBounds().toString());
            for (NextStepButton button : OfflineProgram.find(w, NextStepButton.class))
                assertTrue(new Rectangle(w.getSize()).contains(SwingUtilities.convertRectangle(button.getParent(), button.getBounds(), w)), button.getText());
        });
    }

    /**
     * Place hold's defaults are in its Defaults folder, and its switches choose the rows the job
     * draws: with the level switch on and copy its default, the level shows copy; the range is off.
     */
    @Test
    void placeHoldDrawsTheRowsAndDefaultsOfItsProperties() throws Exception
    {
        JDialog dialog = OfflineProgram.properties(name("PlaceHoldWizard"));
        tick(dialog, "level", true);
        folder(dialog, "Defaults");
        tick(dialog, "Copy", true);
        OfflineProgram.press(dialog, "OK");
        JInternalFrame w = open("PlaceHoldWizard");
        assertTrue(tick(w, "Copy", false));
        assertFalse(OfflineProgram.texts(w).contains("Range:"));
    }

    @Test
    void itemHoldJobsFindNoHoldsOnTheItem() throws Exception
    {
        String[][] jobs = {{"DisplayItemHoldWizard", "display this item holds button"},
            {"ModifyItemHoldWizard", "get item information button"},
            {"RemoveItemHoldWizard", "get item information button"}};
        for (String[] job : jobs)
        {
            JInternalFrame w = open(job[0]);
            OfflineProgram.type(w, "31000");
            OfflineProgram.click(w, job[1]);
            assertTrue(message().contains("16206"), job[0]);
            assertEquals(List.of(), rows(w));
            closeWindows();
        }
    }

    @Test
    void markItemMissingListsTheItemMarked() throws Exception
    {
        JInternalFrame w = open("MarkItemMissingWizard");
        enter(w, "get item information button", "31000");
        // the completion message depends on the wizard end properties
        enter(w, "mark item missing button");
        message();
        assertTrue(OfflineProgram.sent("cn").contains("^NQ31000^"), OfflineProgram.sent("cn"));
        assertEquals(List.of("31000|"), rows(w));
    }

    @Test
    void ephemeralCheckOutListsTheCopiesCharged() throws Exception
    {
        JInternalFrame w = open("EphemeralWizard");
        enter(w, "get user information button", "21000");
        enter(w, "check out item to user", "21000", "", "31000", "2");
        assertEquals(List.of("2|31000|"), rows(w));
    }

    @Test
    void renewAllDueDateTakesAValidDateOnly() throws Exception
    {
        JInternalFrame w = open("RenewAllDueDateWizard");
        OfflineProgram.type(w, "13/45/2026");
        OfflineProgram.click(w, "renew all items button");
        assertTrue(message().contains("17992"));
        enter(w, "renew all items button", "12/31/2026");
        assertTrue(w.isClosed());
    }

    @Test
    void alternateCirculationRuleClosesOnOk() throws Exception
    {
        JInternalFrame w = open("AltCircRuleWizard");
        enter(w, "OK");
        assertTrue(w.isClosed());
    }

    @Test
    void bookMailConfirmsTheShipmentOfThePackage() throws Exception
    {
        JInternalFrame w = open("BookMailWizard");
        OfflineProgram.type(w, "AUTO", "21000", "", "31000");
        OfflineProgram.click(w, "get item information");
        assertTrue(message().contains("21189"));
        OfflineProgram.click(w, "confirm shipment");
        Thread.sleep(500);
        List<String> shown = new ArrayList<>();
        for (Window dialog : Window.getWindows())
            if (dialog instanceof JDialog && dialog.isVisible())
            {
                shown.addAll(OfflineProgram.texts(dialog));
                for (javax.swing.JButton button : OfflineProgram.find(dialog, javax.swing.JButton.class))
                    if ("Cancel".equals(button.getText().trim()))
                        SwingUtilities.invokeLater(button::doClick);
            }
        assertTrue(shown.contains("AUTO") && shown.contains("21000"), shown.toString());
    }

    /** A shipment confirmed asks its package for the packing list; cancelled, the job goes back to book mail. */
    @Test
    void bookMailGoesBackWhenThePackageLookupIsCancelled() throws Exception
    {
        JInternalFrame w = open("BookMailWizard");
        OfflineProgram.type(w, "AUTO", "21000", "", "31000");
        OfflineProgram.click(w, "get item information");
        message();
        OfflineProgram.click(w, "confirm shipment");
        OfflineProgram.answer("OK");
        assertTrue(OfflineProgram.sent("WW").contains("^J24"), OfflineProgram.sent("WW"));
        JInternalFrame[] lookup = new JInternalFrame[1];
        assertTrue(OfflineProgram.await(() -> {
            for (JInternalFrame frame : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                if (frame != w && frame.getTitle().endsWith("Lookup Shipping Package"))
                    lookup[0] = frame;
            return lookup[0] != null;
        }));
        OfflineProgram.click(lookup[0], "Cancel");
        assertTrue(OfflineProgram.await(() -> lookup[0].isClosed()));
        // the confirm goes on once the packing list has gone back
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(w.isClosed());
        assertTrue(OfflineProgram.texts(w).contains("Shipping package:"));
        assertTrue(OfflineProgram.enabled(w, "get item information"));
    }

    @Test
    void titleHoldsAndLostItemsLookTheItemUp() throws Exception
    {
        JInternalFrame w = open("DisplayTitleHoldWizard");
        Thread.sleep(1000);
        assertTrue(OfflineProgram.find(w, javax.swing.JButton.class).stream().anyMatch(b -> "Search".equals(b.getText())));
        closeWindows();
        w = open("MarkItemLostWizard");
        OfflineProgram.type(w, "31000", "21000");
        OfflineProgram.click(w, "get item information button");
        assertTrue(message().contains("$(11)"));
        assertEquals(List.of(), rows(w));
    }

    /** A job with no window of its own shows its message on the screen, centred on the frame. */
    @Test
    void aJobWithoutAWindowShowsItsMessageOnTheScreen() throws Exception
    {
        OfflineProgram.start(name("LibraryStatusWizard"));
        Window[] shown = new Window[1];
        assertTrue(OfflineProgram.await(() -> {
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    shown[0] = dialog;
            return shown[0] != null;
        }));
        assertTrue(shown[0].getX() >= 0, shown[0].getBounds().toString());
        message();
    }

    /** Library status with nothing in transit draws no screen: no window is seen, behind its message or after it. */
    @Test
    void libraryStatusWithNothingInTransitShowsNoWindow() throws Exception
    {
        JInternalFrame w = OfflineProgram.start(name("LibraryStatusWizard"));
        assertTrue(OfflineProgram.await(() -> Arrays.stream(Window.getWindows()).anyMatch(d -> d instanceof JDialog && d.isVisible())));
        assertTrue(w.getWidth() == 0 && w.getHeight() == 0, w.getBounds().toString());
        assertTrue(message().contains("16208"));
        assertTrue(w.getWidth() == 0 && w.getHeight() == 0, w.getBounds().toString());
    }

    @Test
    void jobsThatNeedLibraryDataSaySo() throws Exception
    {
        // no items are routed to the station's library; blanket holds are off in this configuration
        String[][] jobs = {{"LibraryStatusWizard", "16208"}, {"BlanketHoldWizard", "18335"},
            {"AddBriefTitleWizard", "16066"}};
        for (String[] job : jobs)
        {
            OfflineProgram.start(name(job[0]));
            assertTrue(message().contains(job[1]), job[0]);
            closeWindows();
        }
    }

    /** The special due date a renewal asks for (844): clear date renews without the date, cancel cancels it. */
    @Test
    void specialDueDateOfARenewalIsClearedOrCancelled() throws Exception
    {
        ItemOverrideState[] overrides = new ItemOverrideState[2];
        String[] dates = new String[2];
        RenewItemWizard wizard = new RenewItemWizard() {
            protected StateObject wizardStart()
            {
                return new StateObject() {
                    protected void startState()
                    {
                        for (int i = 0; i < 2; i++)
                        {
                            setSimpleData("CF", "12/31/2030");
                            setSimpleData("wf", "Y");
                            overrides[i] = new ItemOverrideState(844, 28);
                            startChildDialog(overrides[i], false);
                            dates[i] = getSimpleData("CF");
                        }
                    }

                    protected void handleUserAction(ActionObject action)
                    {
                    }
                };
            }
        };
        SwingUtilities.invokeLater(() -> {
            WizardWindow w = new WizardWindow(null, wizard, "", true, true, true, true);
            StateObject state = wizard.init(w, new StackSpace(Subroutine.getBaseStackSpace()));
            Subroutine.getApplicationFrame().getDesktopPane().add(w);
            wizard.startState(state, true);
        });
        OfflineProgram.answer("clear date");
        OfflineProgram.answer("cancel");
        assertTrue(OfflineProgram.await(() -> overrides[1] != null && dates[1] != null));
        assertNull(dates[0]);
        assertFalse(overrides[0].isOverrideCancelled());
        assertTrue(overrides[1].isOverrideCancelled());
    }

    /** The glossary of a shipment row: the title row shows the row's title (IB), the item id row its item (NQ). */
    @Test
    void shippingGlossaryShowsTheTitleAndTheItemUnderTheirOwnLabels() throws Exception
    {
        DataList row = new DataList(null);
        StackSpaceAPI.setEntryData(row, "NQ", "ITEM1");
        StackSpaceAPI.setEntryData(row, "IB", "Java programming");
        Component[] shown = {null};
        ShippingTableGlossaryInfo glossary = new ShippingTableGlossaryInfo(51) {
            protected void drawScreen(BasicGlossaryScreen screen)
            {
                super.drawScreen(screen);
                shown[0] = screen.getCurrentScreen();
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            glossary.init(null, new StackSpace(Subroutine.getBaseStackSpace()), new Point(), new Point());
            glossary.startGlossary(row);
        });
        assertEquals(List.of("Title:", "Item id:"), OfflineProgram.texts(shown[0]).subList(0, 2));
        List<String> values = new ArrayList<>();
        for (JTextComponent value : OfflineProgram.find(shown[0], JTextComponent.class))
            values.add(value.getText());
        assertEquals(List.of("Java programming", "ITEM1"), values.subList(0, 2));
    }

    @Test
    void propertyWizardsOpenFromTheirButtonsMenu() throws Exception
    {
        String[] wizards = {"CheckOutWizard", "DischargeWizard", "DischargeFineFreeWizard",
            "DischargeBookdropWizard", "RenewItemWizard", "ItemStatusWizard", "LibraryStatusWizard",
            "UntransitWizard", "PlaceHoldWizard", "BlanketHoldWizard", "DisplayItemHoldWizard",
            "DisplayTitleHoldWizard", "ModifyItemHoldWizard", "RemoveItemHoldWizard", "TrapHoldsWizard",
            "MarkItemLostWizard", "MarkItemMissingWizard", "ChangeItemBarcodeWizard",
            "AddBriefTitleWizard", "BookMailWizard", "EphemeralWizard", "ItemUseWizard",
            "ItemInventoryWizard"};
        for (String wizard : wizards)
        {
            JDialog dialog = OfflineProgram.properties(name(wizard));
            assertTrue(dialog.getTitle().endsWith("set properties"), dialog.getTitle());
            OfflineProgram.click(dialog, "OK");
            Thread.sleep(300);
            assertTrue(!dialog.isVisible(), wizard);
        }
    }
}
