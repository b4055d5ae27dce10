package Wizards.workflows.Bookingwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BookingsTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        SwingUtilities.invokeAndWait(() -> {
            StationPreference.setToolbarFile("booking");
            Subroutine.getApplicationFrame().resetToolbar();
        });
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    dialog.dispose();
            for (JInternalFrame window : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                window.dispose();
        });
    }

    static void shot(String name) throws Exception
    {
        Thread.sleep(400);
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Component frame = Subroutine.getApplicationFrame().getApplicationFrame();
            BufferedImage image = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
            frame.paintAll(image.getGraphics());
            try { ImageIO.write(image, "png", new File("/tmp/booking-shots/" + name + ".png")); }
            catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    /** Types into the window's editable fields, in order. */
    static void fill(JInternalFrame window, String... values) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            java.util.List<javax.swing.JTextField> fields = new java.util.ArrayList<>();
            for (javax.swing.JTextField field : OfflineProgram.find(window, javax.swing.JTextField.class))
                if (field.isEditable() && field.isShowing())
                    fields.add(field);
            for (int i = 0; i < values.length; i++)
                if (values[i] != null)
                    fields.get(i).setText(values[i]);
        });
    }

    static void next(JInternalFrame window, String label) throws Exception
    {
        OfflineProgram.click(window, label);
        Thread.sleep(700);
    }

    static String message() throws Exception
    {
        try { return OfflineProgram.answer("OK"); } catch (AssertionError e) { return "<none>"; }
    }

    @Test
    void explore2() throws Exception
    {
        new File("/tmp/booking-shots").mkdirs();
        JInternalFrame w = OfflineProgram.open("Wizards.workflows.Bookingwfs.CreateBookingWizard");
        Thread.sleep(500);
        next(w, "create booking");
        System.out.println("EX2 create empty: " + message());
        fill(w, "U100", "I200", "12/1/2026,10:00", "12/1/2026,12:00");
        next(w, "get user information");
        System.out.println("EX2 getuser: " + message() + " " + OfflineProgram.texts(w));
        fill(w, null, "I200", "12/1/2026,10:00", "12/1/2026,12:00");
        next(w, "create booking");
        System.out.println("EX2 create: " + message() + " " + OfflineProgram.texts(w));
        shot("create_done");
        closeWindows();
        w = OfflineProgram.open("Wizards.workflows.Bookingwfs.CheckoutBookingWizard");
        Thread.sleep(500);
        next(w, "get booking");
        System.out.println("EX2 checkout empty: " + message());
        fill(w, "U100");
        next(w, "get booking");
        System.out.println("EX2 checkout: " + message() + " " + OfflineProgram.texts(w));
        shot("checkout_done");
        closeWindows();
        w = OfflineProgram.open("Wizards.workflows.Bookingwfs.DeleteUserBookingWizard");
        Thread.sleep(500);
        fill(w, "U100");
        next(w, "Search");
        System.out.println("EX2 deleteuser: " + message() + " " + OfflineProgram.texts(w));
        shot("deleteuser_done");
        closeWindows();
        w = OfflineProgram.open("Wizards.workflows.Bookingwfs.ModifyUserBookingWizard");
        Thread.sleep(500);
        fill(w, "U100");
        next(w, "Search");
        System.out.println("EX2 modifyuser: " + message() + " " + OfflineProgram.texts(w));
        shot("modifyuser_done");
        closeWindows();
        w = OfflineProgram.open("Wizards.workflows.Bookingwfs.UserBookingChargesWizard");
        Thread.sleep(500);
        fill(w, "U100");
        next(w, "get user information");
        System.out.println("EX2 charges: " + message() + " " + OfflineProgram.texts(w));
        shot("charges_done");
        closeWindows();
        w = OfflineProgram.open("Wizards.workflows.Bookingwfs.DisplayItemBookingWizard");
        Thread.sleep(500);
        fill(w, "I200");
        next(w, "Search");
        Thread.sleep(1500);
        System.out.println("EX2 displayitem: " + message() + " " + OfflineProgram.texts(w));
        shot("displayitem_done");
        closeWindows();
        w = OfflineProgram.open("Wizards.workflows.Bookingwfs.DischargeBookingWizard");
        Thread.sleep(500);
        fill(w, "I200");
        OfflineProgram.pressNextStep(w, 10003);
        Thread.sleep(800);
        System.out.println("EX2 discharge: " + message() + " " + OfflineProgram.texts(w));
        shot("discharge_done");
        closeWindows();
    }

    @org.junit.jupiter.api.Disabled @Test
    void explore() throws Exception
    {
        new File("/tmp/booking-shots").mkdirs();
        String[] wizards = {"Bookingwfs.CheckoutBookingWizard", "Bookingwfs.CreateBookingWizard", "Bookingwfs.DisplayItemBookingWizard",
            "Bookingwfs.ModifyItemBookingWizard", "Bookingwfs.ModifyUserBookingWizard", "Bookingwfs.DeleteItemBookingWizard",
            "Bookingwfs.DeleteUserBookingWizard", "Bookingwfs.DischargeBookingWizard", "Bookingwfs.UserBookingChargesWizard",
            "Accountabilitywfs.CreateAccountabilityWizard", "Accountabilitywfs.DisplayAccountabilityWizard",
            "Accountabilitywfs.ModifyAccountabilityWizard", "Accountabilitywfs.DeleteAccountabilityWizard"};
        com.velsanix.platform.subroutine.ConfigLib.buildConfigVariableByFile("_CFG_ACCOUNTABILITY", "1");
        for (String w : wizards)
        {
            String name = "Wizards.workflows." + w;
            try {
                JInternalFrame window = OfflineProgram.open(name);
                Thread.sleep(800);
                System.out.println("EXPLORE " + w + " " + OfflineProgram.texts(window));
                shot(w.replace('.', '_'));
                SwingUtilities.invokeAndWait(window::dispose);
                WizardProperties.setProperty("PROP_DISP_PROPERTY", "Y", name);
                window = OfflineProgram.open(name);
                Thread.sleep(800);
                System.out.println("EXPLOREPROP " + w + " " + OfflineProgram.texts(window));
                shot(w.replace('.', '_') + "_prop");
                WizardProperties.setProperty("PROP_DISP_PROPERTY", "N", name);
                SwingUtilities.invokeAndWait(window::dispose);
            } catch (Throwable t) { System.out.println("EXPLOREFAIL " + w + " " + t); }
            closeWindows();
        }
    }
}
