package Wizards.standalone;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.workflows.OfflineProgram;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.swing.JInternalFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An offline start on a base directory whose session settings were saved by an earlier run: the
 * session screen is skipped, and the saved user access and library still apply.
 */
class StandaloneRestartTest
{
    private static Path base;

    @BeforeAll
    static void restartOffline() throws Exception
    {
        // as the session screen's OK saved them at the end of the earlier run
        base = OfflineProgram.restart(Map.of("Property/property", "PROP_OFFLINE_WF_LIBR|MAIN||\nPROP_OFFLINE_WF_UACS|CIRCSTAFF||\n"));
    }

    @Test
    void checkOutAfterARestartLogsUnderTheSavedLibraryAndUserAccess() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.standalone.Circwfs.ChargeItemWizard");
        assertFalse(window.getTitle().contains("session"));
        OfflineProgram.type(window, "U9", "I9");
        OfflineProgram.press(window, "check out item to user");
        Path log = base.resolve("LOG/MAIN");
        assertTrue(Files.exists(log) && Files.readString(log).contains("FFCIRCSTAFF^FEMAIN^UOU9^NQI9^"));
    }
}
