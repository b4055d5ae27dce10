package com.velsanix.workflows;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.graphics.BarcodeReaderListener;
import com.velsanix.platform.graphics.CheckBox;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import libraryserver.HelpWebServerStub;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The platform's built-in device and print jobs and the help viewer, each opened from the main
 * frame's menus of the offline program (the help pages from the help web server stand-in).
 */
class BuiltinJobsDevicesTest
{
    private static Path base;
    private static HelpWebServerStub webserver;

    /** The base directory names the help web server stand-in, started here on a free port. */
    @BeforeAll
    static void startOffline() throws Exception
    {
        webserver = new HelpWebServerStub(0, new File("009_workflows/home"));
        webserver.start();
        base = OfflineProgram.restart(Map.of("webserver", "127.0.0.1:" + webserver.getPort() + "\n"));
    }

    @AfterAll
    static void stopWebserver()
    {
        webserver.stop();
    }

    /** Clicks the button with this text in the window and lets the events it queues run. */
    private static void press(Container window, String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JButton button : OfflineProgram.find(window, JButton.class))
                if (text.equals(button.getText()))
                    button.doClick();
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static String preference() throws Exception
    {
        return Files.readString(base.resolve("Property/preference"));
    }

    @Test
    void loadedCharacterSetsRefusesToRunOffline() throws Exception
    {
        Container dialog = OfflineProgram.openFromMenu("Loaded character sets");
        assertTrue(OfflineProgram.texts(dialog).contains("cannot run wizard in offline mode"));
        press(dialog, "OK");
    }

    @Test
    void receiptPrinterTickedIsSaved() throws Exception
    {
        Container window = OfflineProgram.openFromMenu("Receipt printer");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, CheckBox.class).get(0).doClick());
        press(window, "OK");
        assertTrue(StationPreference.getReceiptPrinter());
        assertTrue(preference().contains("peripherals.receipt.enabled=Y"));
    }

    @Test
    void barcodeReaderTickedIsSaved() throws Exception
    {
        Container window = OfflineProgram.openFromMenu("Barcode reader");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, CheckBox.class).get(0).doClick());
        press(window, "OK");
        assertTrue(StationPreference.getBarcodeReader());
        assertTrue(preference().contains("peripherals.barcode.enabled=Y"));
    }

    /** A scan whose postamble has no end code is delivered on the postamble key itself. */
    @Test
    void barcodeScanIsDeliveredOnThePostambleKey()
    {
        BarcodeReaderListener.instance(); // the shared listener keeps its markers from before
        String[] preamble = StationPreference.getBarcodePreamble(), postamble = StationPreference.getBarcodePostamble();
        StationPreference.setBarcodePreamble(new String[] {"" + KeyEvent.VK_F11, "0"});
        StationPreference.setBarcodePostamble(new String[] {"" + KeyEvent.VK_F12, "0"});
        StringBuilder scanned = new StringBuilder();
        BarcodeReaderListener reader = new BarcodeReaderListener() {
            protected void populateTextField(String value) { scanned.append(value); }
        };
        StationPreference.setBarcodePreamble(preamble);
        StationPreference.setBarcodePostamble(postamble);
        for (int code : new int[] {KeyEvent.VK_F11, KeyEvent.VK_7, KeyEvent.VK_F12})
            reader.keyReleased(new KeyEvent(new JButton(), KeyEvent.KEY_RELEASED, 0, 0, code, (char) code));
        assertEquals("7", scanned.toString());
    }

    /** A preamble code typed with a space in it is saved as two codes, and the sequence reads back as its first two. */
    @Test
    void barcodePreambleTypedWithASpaceReadsBackAsItsFirstTwoCodes() throws Exception
    {
        String[] preamble = StationPreference.getBarcodePreamble();
        Container window = OfflineProgram.openFromMenu("Barcode reader");
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JTextField.class).get(0).setText("1 2"));
        press(window, "OK");
        try
        {
            assertArrayEquals(new String[] {"1", "2"}, StationPreference.getBarcodePreamble());
        }
        finally
        {
            StationPreference.setBarcodePreamble(preamble);
        }
    }

    @Test
    void functionKeyChosenIsMappedAndSavedLocally() throws Exception
    {
        Container window = OfflineProgram.openFromMenu("Function keys");
        SwingUtilities.invokeAndWait(() -> {
            VerifyField f2 = OfflineProgram.find(window, VerifyField.class).get(1);
            for (int i = 0; i < f2.getItemCount(); i++)
                if ("About".equals(String.valueOf(f2.getItemAt(i))))
                    f2.setSelectedIndex(i);
        });
        press(window, "OK");
        KeyStroke f2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        assertNotNull(Subroutine.getApplicationDesktop().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(f2));
        assertTrue(Files.readString(base.resolve("ToolLocal/standalone.tb")).startsWith("About|com.velsanix.workflows.Wizards.About|0|2|"));
    }

    @Test
    void printSetupWithoutPrinterOnlySaysSo() throws Exception
    {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failure.set(error));
        try
        {
            Container dialog = OfflineProgram.openFromMenu("Print setup");
            assertTrue(OfflineProgram.texts(dialog).contains("No print service found."));
            press(dialog, "OK");
            Thread.sleep(300);
            SwingUtilities.invokeAndWait(() -> { });
        }
        finally
        {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertNull(failure.get());
        assertEquals("", StationPreference.getScreenPrinter());
    }

    @Test
    void pageSetupOrientationIsSaved() throws Exception
    {
        Container window = OfflineProgram.openFromMenu("Page setup");
        SwingUtilities.invokeAndWait(() -> {
            for (JRadioButton button : OfflineProgram.find(window, JRadioButton.class))
                if ("Landscape".equals(button.getText()))
                    button.doClick();
        });
        press(window, "OK");
        assertEquals("LANDSCAPE", StationPreference.getPaperOrientation());
        assertTrue(preference().contains("peripherals.page.orientation=LANDSCAPE"));
    }

    @Test
    void contentsShowsTheHelpDirectorysPageFromTheHelpWebServer() throws Exception
    {
        Window viewer = (Window) OfflineProgram.openFromMenu("Contents");
        JEditorPane page = OfflineProgram.find(viewer, JEditorPane.class).get(0);
        for (int wait = 0; wait < 50 && !page.getText().contains("Placeholder"); wait++)
            Thread.sleep(100);
        assertEquals("http://127.0.0.1:" + webserver.getPort() + "/Helps/English/", String.valueOf(page.getPage()));
        assertTrue(page.getText().contains("Placeholder"));
        SwingUtilities.invokeAndWait(viewer::dispose);
    }
}
