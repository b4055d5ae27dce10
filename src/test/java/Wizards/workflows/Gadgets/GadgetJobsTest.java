package Wizards.workflows.Gadgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.graphics.ScreenButton;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The gadgets of Wizards.workflows.Gadgets as a user reaches them, online against the library
 * server stand-in: the job or property dialog whose field names the gadget opened from its
 * toolbar button, the field's gadget button pressed, a value picked and read back in the field.
 * One shape each: a policy list, a browse, a calendar, a string list and lines typed; then what
 * the gadgets do with a value typed wrong.
 */
class GadgetJobsTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        OfflineProgram.closeAll();
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    /** Update client with a library field: the system setting schedules it library by library. */
    private static JInternalFrame updateClientByLibrary() throws Exception
    {
        ConfigLib.setSystem("update_wf_by_libr", "Y");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Sysutilwfs.UpdateClient");
        ConfigLib.setSystem("update_wf_by_libr", null);
        return window;
    }

    /** Update client's library field: SelectPolicies_LIBR lists the library policies (zZ). */
    @Test
    void aLibraryPickedFromThePolicyListLandsInTheFieldAndRemovedLeavesItEmpty() throws Exception
    {
        OfflineProgram.useToolbar("circ");
        JInternalFrame window = updateClientByLibrary();
        WriteField field = OfflineProgram.find(window, WriteField.class).get(0);
        Container gadget = OfflineProgram.gadget(field);
        assertEquals("MAIN", pick(gadget, 0, 0, 1));
        OfflineProgram.press(gadget, "OK");
        assertEquals("MAIN", field.getText());

        // opened again, the library stands picked; taken out, nothing is given back
        gadget = OfflineProgram.gadget(field);
        assertEquals("MAIN", pick(gadget, 1, 0, 2));
        assertEquals(0, OfflineProgram.find(gadget, JList.class).get(1).getModel().getSize());
        OfflineProgram.press(gadget, "OK");
        assertEquals("", field.getText());
    }

    /**
     * A Z39.50 attribute policy's entries (policies T-Z toolbar, create): SelectPoliciesUseAttributes
     * lists the use attributes of its verify flow; the one picked lands in the field.
     */
    @Test
    void aUseAttributePickedLandsInTheAttributeEntries() throws Exception
    {
        OfflineProgram.useToolbar("policiestz");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.Z3950AttributeConfiguration");
        OfflineProgram.press(window, "Create");
        WriteField entries = OfflineProgram.find(window, WriteField.class).stream()
                .filter(field -> !OfflineProgram.find(field, JButton.class).isEmpty()).findFirst().get();
        Container gadget = OfflineProgram.gadget(entries);
        assertEquals("TITLE", pick(gadget, 0, 0, 1));
        OfflineProgram.press(gadget, "OK");
        assertEquals("TITLE", entries.getText());
    }

    /** A reserve desk's hours (policies M-R toolbar, create): the DeskHours gadget's days are the weekdays. */
    @Test
    void deskHoursAreGivenOnWeekdays() throws Exception
    {
        OfflineProgram.useToolbar("policiesmr");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.ReserveDeskConfiguration");
        OfflineProgram.press(window, "Create");
        WriteField hours = OfflineProgram.find(window, WriteField.class).stream()
                .filter(field -> !OfflineProgram.find(field, JButton.class).isEmpty()).findFirst().get();
        Container gadget = OfflineProgram.gadget(hours);
        List<Object> days = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            JComboBox<?> start = OfflineProgram.find(gadget, JComboBox.class).get(0);
            for (int i = 0; i < start.getItemCount(); i++)
                days.add(String.valueOf(start.getItemAt(i)));
        });
        assertTrue(days.containsAll(List.of("Sunday", "Monday", "Saturday")) && !days.contains("Reserve desk"), days.toString());
    }

    /**
     * The vendor default of add invoice: SelectVendorWizard searches with the field's text (YG)
     * and, with no vendor found on the stand-in, OK gives back nothing picked.
     */
    @Test
    void vendorBrowseSearchesWithTheFieldsTextAndGivesBackNothingWhenNothingIsFound() throws Exception
    {
        Container properties = invoiceDefaults();
        WriteField vendor = OfflineProgram.find(properties, WriteField.class).get(0);
        SwingUtilities.invokeAndWait(() -> vendor.setText("VEND9"));
        Container gadget = OfflineProgram.gadget(vendor);
        assertTrue(OfflineProgram.texts(gadget).contains("VEND9"));
        OfflineProgram.press(gadget, "Search...");
        assertEquals(0, OfflineProgram.find(gadget, JTable.class).get(0).getRowCount());
        OfflineProgram.press(gadget, "OK");
        assertFalse(gadget.isShowing());
        assertEquals("", vendor.getText());
        OfflineProgram.click(properties, "Cancel");
    }

    /**
     * The invoice date default: FixedDateWithTodayForAcq gives back its choice (TODAY, NEVER) or,
     * with the specific date chosen, the day of the calendar.
     */
    @Test
    void invoiceDateIsTheChoiceOrTheDayOfTheCalendar() throws Exception
    {
        Container properties = invoiceDefaults();
        WriteField date = OfflineProgram.find(properties, WriteField.class).get(1);
        Container gadget = OfflineProgram.gadget(date);
        radio(gadget, "Today");
        OfflineProgram.press(gadget, "OK");
        assertEquals("TODAY", date.getText());

        // opened on TODAY, the choice stands; the specific date gives the calendar's day
        gadget = OfflineProgram.gadget(date);
        assertTrue(OfflineProgram.find(gadget, JRadioButton.class).stream()
                .anyMatch(choice -> "Today".equals(choice.getText()) && choice.isSelected()));
        radio(gadget, "specific date");
        OfflineProgram.press(gadget, "OK");
        assertTrue(date.getText().matches("\\d{1,2}/\\d{1,2}/\\d{4}"), date.getText());

        gadget = OfflineProgram.gadget(date);
        radio(gadget, "Never");
        OfflineProgram.press(gadget, "OK");
        assertEquals("NEVER", date.getText());
        OfflineProgram.click(properties, "Cancel");
    }

    /**
     * The transit slip of library status (its helper properties): the receipt fields picked in
     * SelectStringList_TransitSlip come back in the order picked, a field picked twice once; the
     * header lines typed in MultiLineStringList_30 come back as lines, and its Cancel leaves them.
     */
    @Test
    void transitSlipFieldsPickedAndHeaderLinesTypedComeBackInTheSlip() throws Exception
    {
        OfflineProgram.useToolbar("circulation");
        JDialog slip = OfflineProgram.properties("Wizards.workflows.Circwfs.LibraryStatusWizard");
        tab(slip, "Helpers");
        SwingUtilities.invokeLater(() -> OfflineProgram.find(slip, ScreenButton.class).stream()
                .filter(button -> button.getButtonId() == 201).forEach(ScreenButton::doClick));
        Thread.sleep(1000);
        List<JButton> gadgets = new ArrayList<>();
        for (JButton button : OfflineProgram.find(slip, JButton.class))
            if (button.getClass() == JButton.class)
                gadgets.add(button);
        assertEquals(3, gadgets.size());

        Container gadget = OfflineProgram.gadget(gadgets.get(1));
        String first = pick(gadget, 0, 3, 1);
        String second = pick(gadget, 0, 0, 1);
        pick(gadget, 0, 3, 1);
        OfflineProgram.press(gadget, "OK");
        assertEquals(List.of(first, second), values(OfflineProgram.find(slip, JList.class).get(1)));

        gadget = OfflineProgram.gadget(gadgets.get(0));
        for (String line : new String[] {"WELCOME", "MAIN LIBRARY"})
        {
            OfflineProgram.type(gadget, line);
            OfflineProgram.pressNextStep(gadget, 10003);
        }
        OfflineProgram.pressNextStep(gadget, 10002);
        assertEquals(List.of("WELCOME", "MAIN LIBRARY"), values(OfflineProgram.find(slip, JList.class).get(0)));

        // Cancel closes the gadget and leaves the lines
        gadget = OfflineProgram.gadget(gadgets.get(0));
        OfflineProgram.press(gadget, "Cancel");
        assertFalse(gadget.isShowing());
        assertEquals(List.of("WELCOME", "MAIN LIBRARY"), values(OfflineProgram.find(slip, JList.class).get(0)));
        OfflineProgram.click(slip, "Cancel");
    }

    /**
     * What is typed wrong in the field: a library that is no library policy is dropped by the
     * policy list; a date that is no date opens the calendar on today, which OK gives back.
     */
    @Test
    void aValueTypedWrongIsDroppedByThePolicyListAndTakenAsTodayByTheCalendar() throws Exception
    {
        OfflineProgram.useToolbar("circ");
        JInternalFrame window = updateClientByLibrary();
        WriteField field = OfflineProgram.find(window, WriteField.class).get(0);
        SwingUtilities.invokeAndWait(() -> field.setText("NOSUCH,MAIN"));
        Container gadget = OfflineProgram.gadget(field);
        assertEquals(List.of("MAIN"), values(OfflineProgram.find(gadget, JList.class).get(1)));
        OfflineProgram.press(gadget, "OK");
        assertEquals("MAIN", field.getText());
        OfflineProgram.closeAll();

        Container properties = invoiceDefaults();
        WriteField date = OfflineProgram.find(properties, WriteField.class).get(1);
        SwingUtilities.invokeAndWait(() -> date.setText("SOON"));
        gadget = OfflineProgram.gadget(date);
        OfflineProgram.press(gadget, "OK");
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), date.getText());
        OfflineProgram.click(properties, "Cancel");
    }

    /**
     * A media desk's hours (policies M-R toolbar, create): DeskHours takes a time as hh:mm; 0900 is
     * no time, refused as a bad start (17992) on one day, and 5pm as a bad end (17994) across two;
     * typed with the colon, a Saturday range comes back as day.hh:mm-day.hh:mm, its end day the
     * start day when none is picked, and is listed again when the gadget is reopened.
     */
    @Test
    void deskHoursTypedWithoutTheColonAreRefusedAndWithItComeBack() throws Exception
    {
        OfflineProgram.useToolbar("policiesmr");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.MediaDeskConfiguration");
        OfflineProgram.press(window, "Create");
        WriteField hours = OfflineProgram.find(window, WriteField.class).stream()
                .filter(field -> !OfflineProgram.find(field, JButton.class).isEmpty()).findFirst().get();
        Container gadget = OfflineProgram.gadget(hours);
        List<JComboBox> days = OfflineProgram.find(gadget, JComboBox.class);
        day(days.get(0), "Monday");
        day(days.get(1), "Tuesday");
        times(gadget, "09:00", "5pm");
        assertTrue(add(gadget).contains("17994"));
        // the start day picked, the end day left to default to it
        day(days.get(0), "Saturday");
        day(days.get(1), "");
        times(gadget, "0900", "1700");
        assertTrue(add(gadget).contains("17992"));
        times(gadget, "09:00", "17:00");
        OfflineProgram.pressNextStep(gadget, 10004);
        OfflineProgram.pressNextStep(gadget, 10003);
        assertEquals("6.09:00-6.17:00", hours.getText());
        JTable rows = OfflineProgram.find(OfflineProgram.gadget(hours), JTable.class).get(0);
        assertEquals(List.of("Saturday", "09:00", "Saturday", "17:00"), List.of(rows.getValueAt(0, 0), rows.getValueAt(0, 1), rows.getValueAt(0, 2), rows.getValueAt(0, 3)));
    }

    /**
     * A media desk's hours row edited with a bad end time (5pm, 17994) is refused and stays listed
     * as it was: OK gives it back unchanged.
     */
    @Test
    void deskHoursRowEditedWithABadTimeStaysListed() throws Exception
    {
        OfflineProgram.useToolbar("policiesmr");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Policywfs.MediaDeskConfiguration");
        OfflineProgram.press(window, "Create");
        WriteField hours = OfflineProgram.find(window, WriteField.class).stream()
                .filter(field -> !OfflineProgram.find(field, JButton.class).isEmpty()).findFirst().get();
        Container gadget = OfflineProgram.gadget(hours);
        List<JComboBox> days = OfflineProgram.find(gadget, JComboBox.class);
        day(days.get(0), "Saturday");
        times(gadget, "09:00", "17:00");
        OfflineProgram.pressNextStep(gadget, 10004);
        JTable rows = OfflineProgram.find(gadget, JTable.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            Rectangle cell = rows.getCellRect(0, 0, true);
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
                rows.dispatchEvent(new MouseEvent(rows, id, System.currentTimeMillis(), 0,
                        cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
        });
        times(gadget, "09:00", "5pm");
        SwingUtilities.invokeLater(() -> OfflineProgram.find(gadget, NextStepButton.class).stream()
                .filter(button -> button.getNextStepId() == 0).forEach(NextStepButton::doClick));
        assertTrue(OfflineProgram.answer("OK").contains("17994"));
        OfflineProgram.pressNextStep(gadget, 10003);
        assertEquals("6.09:00-6.17:00", hours.getText());
    }

    /** Picks the day shown by this name. */
    private static void day(JComboBox<?> days, String name) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < days.getItemCount(); i++)
                if (name.equals(String.valueOf(days.getItemAt(i)).trim()))
                    days.setSelectedIndex(i);
        });
    }

    /** Presses the desk hours gadget's Add, which refuses the row with a message; returns its text. */
    private static String add(Container gadget) throws Exception
    {
        SwingUtilities.invokeLater(() -> OfflineProgram.find(gadget, NextStepButton.class).stream()
                .filter(button -> button.getNextStepId() == 10004).forEach(NextStepButton::doClick));
        return OfflineProgram.answer("OK");
    }

    /** Types the start and end times of the desk hours gadget. */
    private static void times(Container gadget, String start, String end) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            List<WriteField> times = OfflineProgram.find(gadget, WriteField.class);
            times.get(0).setText(start);
            times.get(1).setText(end);
        });
    }

    /** Add invoice's property dialog (acquisitions toolbar) on its Defaults folder. */
    private static JDialog invoiceDefaults() throws Exception
    {
        OfflineProgram.useToolbar("acquisitions");
        JDialog properties = OfflineProgram.properties("Wizards.workflows.Invoicewfs.AddInvoiceWizard");
        tab(properties, "Defaults");
        return properties;
    }

    /** Selects this row of the gadget's list and presses the screen button; returns the row's value. */
    private static String pick(Container gadget, int list, int row, int button) throws Exception
    {
        JList<?> from = OfflineProgram.find(gadget, JList.class).get(list);
        SwingUtilities.invokeAndWait(() -> from.setSelectedIndex(row));
        String value = ((VerifyItem) from.getModel().getElementAt(row)).getValue();
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(gadget, ScreenButton.class).stream()
                .filter(screenButton -> screenButton.getButtonId() == button).forEach(ScreenButton::doClick));
        return value;
    }

    private static List<String> values(JList<?> list)
    {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++)
            values.add(((VerifyItem) list.getModel().getElementAt(i)).getValue());
        return values;
    }

    private static void radio(Container gadget, String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(gadget, JRadioButton.class).stream()
                .filter(choice -> text.equals(choice.getText())).forEach(JRadioButton::doClick));
    }

    private static void tab(Container dialog, String title) throws Exception
    {
        JTabbedPane folders = OfflineProgram.find(dialog, JTabbedPane.class).get(0);
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(folders.indexOfTab(title)));
    }
}
