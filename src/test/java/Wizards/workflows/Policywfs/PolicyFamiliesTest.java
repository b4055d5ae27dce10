package Wizards.workflows.Policywfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The policy configurations of the format and extended information family, the map policies and
 * the other shapes brought in last, one test a shape, against the library server stand-in (policy
 * lists from Configure/verifylist, every other command with its own data sent back).
 */
class PolicyFamiliesTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        Path served = Path.of(System.getProperty("workflows.directory"));
        // the user extended information format and its entries, kept as the online start keeps a verify list
        Files.writeString(served.resolve("Configure/verifylist"),
            "FORMPURPOSE|USER_EXT|0|^@01gqLpucUSERX^udUser information^ueNONMARC^^Z^5^O00050|\n",
            StandardCharsets.ISO_8859_1, StandardOpenOption.APPEND);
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

    /** Switches the frame to this toolbar and presses the configuration's button. */
    private static JInternalFrame open(String toolbar, String wizard) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            StationPreference.setToolbarFile(toolbar);
            Subroutine.getApplicationFrame().resetToolbar();
        });
        return OfflineProgram.open("Wizards.workflows.Policywfs." + wizard);
    }

    private static void folder(Container window, String title) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JTabbedPane folders : OfflineProgram.find(window, JTabbedPane.class))
                if (folders.indexOfTab(title) >= 0)
                    folders.setSelectedIndex(folders.indexOfTab(title));
        });
    }

    /**
     * An extended information configuration opens the format of its purpose on its basic folder;
     * its entries folder lists the entry descriptions and Create opens a new one, which needs its
     * entry number.
     */
    @Test
    void extendedInformationOpensItsFormatAndCreatesAnEntry() throws Exception
    {
        JInternalFrame window = open("policiessz", "UserExtConfiguration");
        assertTrue(OfflineProgram.texts(window).contains("Purpose:"), OfflineProgram.texts(window).toString());
        folder(window, "Entries");
        assertEquals(1, OfflineProgram.find(window, JTable.class).size());
        OfflineProgram.press(window, "Create");
        System.out.println(OfflineProgram.texts(window));
        Thread.sleep(120000);
    }
}
