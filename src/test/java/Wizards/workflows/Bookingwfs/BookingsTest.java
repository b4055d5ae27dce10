package Wizards.workflows.Bookingwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.velsanix.workflows.OfflineProgram.enabled;

import com.velsanix.platform.graphics.HelperButton;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The booking jobs of the bookings toolbar, run against the library server stand-in, which sends
 * a request's own data codes back, holds no users, items or bookings, and tells the check out
 * of bookings that none are found.
 */
public class BookingsTest
{
    @BeforeAll
    public static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("booking");
    }

    @AfterEach
    public void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    static JInternalFrame open(String wizard) throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Bookingwfs." + wizard);
        Thread.sleep(500);
        return window;
    }

    /** Types into the window's editable fields, in order; null leaves a field as it is. */
    static void fill(JInternalFrame window, String... values) throws Exception
    {
        List<JTextField> fields = OfflineProgram.inputs(window);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i++)
                if (values[i] != null)
                    fields.get(i).setText(values[i]);
        });
    }

    /** Presses the button and answers the message it gives. */
    static String answer(JInternalFrame window, String button) throws Exception
    {
        OfflineProgram.click(window, button);
        return OfflineProgram.answer("OK");
    }

    @Test
    void createBookingChecksTheUserItemAndPeriodThenCreatesIt() throws Exception
    {
        JInternalFrame window = open("CreateBookingWizard");
        assertTrue(OfflineProgram.texts(window).containsAll(List.of("User id:", "Item ID:", "Start date:", "End date:")));
        assertTrue(answer(window, "create booking").contains("please enter a user id"));
        fill(window, "U100");
        assertTrue(answer(window, "create booking").contains("please enter an item id"));
        fill(window, null, "I200", "12/1/2026,12:00", "12/1/2026,10:00");
        assertTrue(answer(window, "create booking").contains("18193"));
        fill(window, null, null, "12/1/2026,10:00", "12/1/2026,12:00");
        assertTrue(answer(window, "create booking").contains("booking created"));
        // another booking for the same user: the item and period are cleared, the user kept
        OfflineProgram.press(window, "create another booking");
        assertTrue(OfflineProgram.texts(window).contains("U100"));
        assertFalse(OfflineProgram.texts(window).contains("I200"));
    }

    @Test
    void checkoutBookingAsksWhatToSearchAndFindsNoBookings() throws Exception
    {
        JInternalFrame window = open("CheckoutBookingWizard");
        assertTrue(answer(window, "get booking").contains("enter the search criteria"));
        fill(window, "U100");
        assertTrue(answer(window, "get booking").contains("no bookings found"));
        assertTrue(enabled(window, "get booking"));
        assertFalse(enabled(window, "check out booking"));
    }

    @Test
    void checkoutBookingLooksUpTheBookingsOfTheUserItsCreateHelperBookedFor() throws Exception
    {
        String name = "Wizards.workflows.Bookingwfs.CheckoutBookingWizard";
        WizardProperties.setProperty("PROP_BOOKINGCHECKOUT_CREATEBKG_H", "Y", name);
        JInternalFrame window = open("CheckoutBookingWizard");
        WizardProperties.setProperty("PROP_BOOKINGCHECKOUT_CREATEBKG_H", "N", name);
        SwingUtilities.invokeAndWait(() -> {
            for (HelperButton helper : OfflineProgram.find(window, HelperButton.class))
                if ("create a booking".equals(helper.getToolTipText()))
                    helper.doClick();
        });
        Thread.sleep(500);
        assertTrue(OfflineProgram.texts(window).contains("Item ID:"));
        fill(window, "U100", "I200", "12/1/2026,10:00", "12/1/2026,12:00");
        assertTrue(answer(window, "create booking").contains("booking created"));
        // back in the check out, the bookings of the user are looked up at once
        OfflineProgram.click(window, "Close");
        assertTrue(OfflineProgram.answer("OK").contains("no bookings found"));
        assertTrue(OfflineProgram.await(() -> OfflineProgram.texts(window).contains("U100")));
    }

    @Test
    void removeUserBookingsListsTheBookingsOfTheUserFound() throws Exception
    {
        JInternalFrame window = open("DeleteUserBookingWizard");
        assertTrue(OfflineProgram.texts(window).contains("Pickup library:"));
        fill(window, "U100");
        OfflineProgram.press(window, "Search");
        Thread.sleep(700);
        assertTrue(OfflineProgram.texts(window).get(0).startsWith("remove bookings for"));
        assertTrue(OfflineProgram.find(window, JCheckBox.class).stream().anyMatch(box -> "select all".equals(box.getText())));
        assertTrue(enabled(window, "return to lookup"));
    }

    @Test
    void userBookingChargesListsTheUsersChargesToModify() throws Exception
    {
        JInternalFrame window = open("UserBookingChargesWizard");
        assertFalse(enabled(window, "modify booking due dates"));
        fill(window, "U100");
        OfflineProgram.press(window, "get user information button");
        Thread.sleep(500);
        assertTrue(enabled(window, "modify booking due dates"));
        assertFalse(enabled(window, "get user information button"));
        // another user: the list and the user are cleared
        OfflineProgram.press(window, "modify another user's booking due dates");
        assertTrue(enabled(window, "get user information button"));
        assertFalse(OfflineProgram.texts(window).contains("U100"));
    }

    @Test
    void itemBookingJobsLookTheItemUpFirst() throws Exception
    {
        for (String wizard : new String[] {"DisplayItemBookingWizard", "ModifyItemBookingWizard", "DeleteItemBookingWizard"})
        {
            JInternalFrame window = open(wizard);
            assertTrue(window.getTitle().endsWith("item lookup"), wizard);
            JComboBox<?> index = OfflineProgram.find(window, JComboBox.class).get(1);
            SwingUtilities.invokeAndWait(() -> {
                index.setSelectedItem("Item ID");
                for (JRadioButton type : OfflineProgram.find(window, JRadioButton.class))
                    if ("Exact".equals(type.getText()))
                        type.doClick();
            });
            fill(window, "I200");
            assertTrue(answer(window, "Search").contains("no hits found"), wizard);
            closeWindows();
        }
    }

    @Test
    void dischargeBookingIdentifiesTheItem() throws Exception
    {
        JInternalFrame window = open("DischargeBookingWizard");
        assertTrue(OfflineProgram.texts(window).containsAll(List.of("Identify Item", "Item ID:")));
    }

    @Test
    void everyJobShowsItsPropertiesWhenAskedToAlways() throws Exception
    {
        String[] wizards = {"CheckoutBookingWizard", "CreateBookingWizard", "DisplayItemBookingWizard", "ModifyItemBookingWizard",
                            "ModifyUserBookingWizard", "DeleteItemBookingWizard", "DeleteUserBookingWizard",
                            "DischargeBookingWizard", "UserBookingChargesWizard"};
        for (String wizard : wizards)
        {
            String name = "Wizards.workflows.Bookingwfs." + wizard;
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "Y", name);
            JInternalFrame window = open(wizard);
            assertTrue(OfflineProgram.texts(window).contains("set properties"), wizard);
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "N", name);
            closeWindows();
        }
    }

    @Test
    void createBookingStartsAtTheHoursSetInItsProperties() throws Exception
    {
        String name = "Wizards.workflows.Bookingwfs.CreateBookingWizard";
        WizardProperties.setProperty(CreateBookingProperty.START_HOUR_D, "9", name);
        WizardProperties.setProperty(CreateBookingProperty.START_MINUTE_D, "30", name);
        WizardProperties.setProperty(CreateBookingProperty.END_HOUR_D, "17", name);
        WizardProperties.setProperty(CreateBookingProperty.END_MINUTE_D, "0", name);
        String today = Subroutine.getCurrentDateString();
        List<String> texts = OfflineProgram.texts(open("CreateBookingWizard"));
        WizardProperties.setProperty(CreateBookingProperty.START_HOUR_D, "", name);
        WizardProperties.setProperty(CreateBookingProperty.END_HOUR_D, "", name);
        assertTrue(texts.contains(today + ",09:30"), texts.toString());
        assertTrue(texts.contains(today + ",17:00"), texts.toString());
    }
}
