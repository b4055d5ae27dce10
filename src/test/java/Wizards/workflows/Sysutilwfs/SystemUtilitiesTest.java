package Wizards.workflows.Sysutilwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.communication.LoginInformation;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Window;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The system utilities and the offline connection on the online toolbar, run against the library server stand-in, which
 * serves and keeps the files they transfer in its folder (the installed directory here).
 */
class SystemUtilitiesTest
{
    private static Path served;

    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        served = Path.of(System.getProperty("workflows.directory"));
    }

    /** A job's later messages (after its transfer) are not left open for the next job. */
    @AfterEach
    void closeMessages() throws Exception
    {
        Thread.sleep(300);
        SwingUtilities.invokeLater(() -> {
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    dialog.dispose();
        });
    }

    /** Waits for the transfer a job started to end; returns the file found, or null. */
    private static Path await(Path directory, String name) throws Exception
    {
        for (int wait = 0; wait < 50; wait++)
        {
            if (Files.isDirectory(directory))
                try (Stream<Path> files = Files.walk(directory))
                {
                    Path found = files.filter(f -> f.getFileName().toString().equals(name)).findFirst().orElse(null);
                    if (found != null)
                        return found;
                }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    void loadPropertyDownloadsTheNamedSitePropertyFile() throws Exception
    {
        Files.createDirectories(served.resolve("config/Properties"));
        Files.writeString(served.resolve("config/Properties/branch"), "PROP_SITE_NOTE=branch\n");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Sysutilwfs.LoadProperty");
        OfflineProgram.type(window, "branch");
        OfflineProgram.click(window, "Load");
        OfflineProgram.answer("OK");
        Path site = await(Path.of(StationPreference.getTempFullPath()), "site");
        assertEquals("PROP_SITE_NOTE=branch\n", Files.readString(site));
    }

    /** A load whose download cannot connect to the server reports no loaded properties. */
    @Test
    void loadPropertyThatCannotConnectLoadsNothing() throws Exception
    {
        String address = LoginInformation.getAddress();
        int port = LoginInformation.getPort();
        int closed;
        try (ServerSocket free = new ServerSocket(0))
        {
            closed = free.getLocalPort();
        }
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Sysutilwfs.LoadProperty");
        LoginInformation.setServerInformation(address, closed);
        try
        {
            OfflineProgram.type(window, "branch");
            OfflineProgram.press(window, "Load");
        }
        finally
        {
            LoginInformation.setServerInformation(address, port);
        }
        // past the transfer timer's first tick
        Thread.sleep(1000);
        assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isVisible()));
    }

    @Test
    void scannerUtilityUploadsTheScannerFileWithoutBlankLines() throws Exception
    {
        Path scans = Files.createTempFile("scans", ".dat");
        Files.writeString(scans, "0001\n\n0002\n");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Sysutilwfs.ScannerUtilityWizard");
        OfflineProgram.type(window, scans.toString());
        OfflineProgram.click(window, "Upload");
        Path uploaded = await(served.resolve("scanner"), "scanner.dat");
        assertTrue(Files.readString(uploaded).matches("0001\\R0002\\R?"));
    }

    @Test
    void marcImportUploadsTheFileToImport() throws Exception
    {
        Path records = Files.createTempFile("records", ".mrc");
        Files.writeString(records, "00026nam  2200025   4500\u001e\u001d");
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Sysutilwfs.MarcImport");
        // the first start shows the wizard's properties before the import screen
        OfflineProgram.press(window, "OK");
        OfflineProgram.type(window, records.toString(), "batch1.mrc");
        OfflineProgram.click(window, "Import");
        // asked whether the diskette the file is on is ready
        OfflineProgram.answer("Yes");
        Path uploaded = await(served, "batch1.mrc");
        assertEquals(Files.readString(records), Files.readString(uploaded));
    }

    /** Barcode verify opens on the active barcode formats, those of the barcode validation policy ACT_BARC kept. */
    @Test
    void barcodeVerifyOpensOnTheActiveBarcodeFormats() throws Exception
    {
        OfflineProgram.useToolbar("circ");
        JInternalFrame window = OfflineProgram.start("Wizards.workflows.Sysutilwfs.BarcodeVerify");
        assertTrue(window != null, "opened without a message");
        assertTrue(OfflineProgram.sent("gp").contains("^WQBARL^WPACT_BARC^"), OfflineProgram.sent("gp"));
        assertTrue(OfflineProgram.await(() -> OfflineProgram.texts(window).contains("BOOKS,MEDIA")), OfflineProgram.texts(window).toString());
        OfflineProgram.press(window, "Close");
    }

    /** The stand-in tells its host name and id; Disconnect blanks them; synchronization runs, is stopped, and its Close ends the job. */
    @Test
    void offlineConnectionConnectsSynchronizesAndDisconnects() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Anywherewfs.OfflineConnectWizard");
        OfflineProgram.press(window, "Connect");
        assertTrue(OfflineProgram.texts(window).contains("localhost"));
        OfflineProgram.press(window, "Disconnect");
        assertFalse(OfflineProgram.texts(window).contains("localhost"));
        OfflineProgram.press(window, "Connect");
        OfflineProgram.press(window, "Synchronize");
        assertEquals(1, OfflineProgram.find(window, JTree.class).size());
        OfflineProgram.press(window, "Run Processes");
        assertTrue(button(window, "Stop Update").isEnabled() && !button(window, "Run Processes").isEnabled());
        OfflineProgram.press(window, "Stop Update");
        OfflineProgram.press(window, "Close");
        assertTrue(window.isClosed());
    }

    private static JButton button(JInternalFrame window, String text)
    {
        return OfflineProgram.find(window, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }
}
