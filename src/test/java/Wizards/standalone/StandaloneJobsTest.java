package Wizards.standalone;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The offline circulation jobs, each started from the standalone toolbar: what the user enters is
 * written to the station's transaction log for the upload at the next online start.
 */
class StandaloneJobsTest
{
    private static Path base;

    @BeforeAll
    static void startOffline() throws Exception
    {
        base = OfflineProgram.start();
    }

    /** Presses the job's tool; the first job of the run asks for the session's user access and library. */
    private static JInternalFrame open(String wizard) throws Exception
    {
        JInternalFrame window = OfflineProgram.open(wizard);
        if (window.getTitle().contains("session"))
        {
            choose(window);
            press(window, "OK");
        }
        return window;
    }

    /** Picks the first entry of every drop-down that has one (the offline verify lists). */
    private static void choose(Container window) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (VerifyField field : OfflineProgram.find(window, VerifyField.class))
                if (field.getItemCount() > 1)
                    field.setSelectedIndex(1);
        });
    }

    private static void type(Container window, String... values) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            List<JTextField> fields = OfflineProgram.find(window, JTextField.class);
            for (int i = 0; i < values.length; i++)
                fields.get(i).setText(values[i]);
        });
    }

    private static void click(Container window, String text)
    {
        for (JButton button : OfflineProgram.find(window, JButton.class))
            if (text.equals(button.getText()) && button.isShowing())
            {
                button.doClick();
                break;
            }
    }

    private static void press(Container window, String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> click(window, text));
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Presses the button of a job that then confirms in a message; returns its text after OK. */
    private static String pressAndConfirm(Container window, String text) throws Exception
    {
        List<Window> before = List.of(Window.getWindows());
        SwingUtilities.invokeLater(() -> click(window, text));
        for (int wait = 0; wait < 50; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (!before.contains(dialog) && dialog.isVisible())
                {
                    String message = String.join(" ", OfflineProgram.texts(dialog));
                    press(dialog, "OK");
                    return message;
                }
        }
        throw new AssertionError(text + " gave no message");
    }

    /** Whether the transaction log holds a request of this command with these nodes. */
    private static boolean logged(String command, String nodes) throws Exception
    {
        try (Stream<Path> files = Files.list(base.resolve("LOG")))
        {
            for (Path file : (Iterable<Path>) files::iterator)
                for (String request : Files.readAllLines(file))
                    if (request.matches(".*\\^S\\d\\d" + command + ".*") && request.contains(nodes))
                        return true;
        }
        return false;
    }

    @Test
    void checkOutLogsTheItemChargedToTheUser() throws Exception
    {
        JInternalFrame window = open("Wizards.standalone.Circwfs.ChargeItemWizard");
        type(window, "U1", "I1");
        press(window, "check out item to user");
        assertTrue(logged("Cv", "^UOU1^NQI1^"));
    }

    @Test
    void dischargeLogsTheItemReturned() throws Exception
    {
        JInternalFrame window = open("Wizards.standalone.Circwfs.DischargeItemWizard");
        type(window, "I2");
        press(window, "OK");
        assertTrue(logged("Fa", "^NQI2^CO"));
    }

    @Test
    void renewLogsTheItemRenewed() throws Exception
    {
        JInternalFrame window = open("Wizards.standalone.Circwfs.RenewWizard");
        type(window, "I3");
        press(window, "OK");
        assertTrue(logged("Rv", "^NQI3^"));
    }

    /** Cancel on the item screen brings the user screen back, for the next user's items. */
    @Test
    void reserveCheckOutTakesTheUserThenTheItems() throws Exception
    {
        JInternalFrame window = open("Wizards.standalone.Reservewfs.ChargeReserveWizard");
        type(window, "U4");
        press(window, "OK");
        type(window, "I4");
        press(window, "OK");
        assertTrue(logged("Cx", "^UOU4^NQI4^"));
        press(window, "Cancel");
        type(window, "U7");
        press(window, "OK");
        type(window, "I7");
        press(window, "OK");
        assertTrue(logged("Cx", "^UOU7^NQI7^"));
    }

    @Test
    void reserveRenewLogsTheItemWithItsDesk() throws Exception
    {
        JInternalFrame window = open("Wizards.standalone.Reservewfs.RenewReserveWizard");
        type(window, "I5");
        choose(window);
        press(window, "OK");
        assertTrue(logged("Rv", "^NQI5^RJDESK^"));
    }

    /** With offline barcode validation on, the language is still asked for before the user is logged. */
    @Test
    void createUserWithBarcodeValidationAsksForTheLanguage() throws Exception
    {
        String wizard = "Wizards.standalone.Userwfs.CreateUserWizard";
        JInternalFrame window = open(wizard);
        String validation = WizardProperties.getProperty("PROP_OFFLINE_WF_BARCODE_VALIDATION", wizard);
        WizardProperties.setProperty("PROP_OFFLINE_WF_BARCODE_VALIDATION", "Y", wizard);
        try
        {
            type(window, "U8");
            assertTrue(pressAndConfirm(window, "OK").toLowerCase().contains("language"));
            assertFalse(logged("Jy", "^UOU8^"));
            press(window, "Cancel");
        }
        finally
        {
            WizardProperties.setProperty("PROP_OFFLINE_WF_BARCODE_VALIDATION", validation == null ? "" : validation, wizard);
        }
    }

    @Test
    void createUserLogsTheNewUser() throws Exception
    {
        JInternalFrame window = open("Wizards.standalone.Userwfs.CreateUserWizard");
        type(window, "U6");
        choose(window);
        assertTrue(pressAndConfirm(window, "OK").contains("U6"));
        assertTrue(logged("Jy", "^UOU6^") && logged("Jy", "^IbENGLISH^"));
    }
}
