package Wizards.workflows.Fundwfs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The fund jobs of the acquisitions toolbar, run against the library server stand-in, which answers
 * a request with its own data codes.
 */
class FundsTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        SwingUtilities.invokeAndWait(() -> {
            StationPreference.setToolbarFile("acquisitions");
            frame.resetToolbar();
        });
    }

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

    /** Opens the job from its button; the first job of the session asks for the acquisition session's settings. */
    private static JInternalFrame open(String wizard) throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Fundwfs." + wizard);
        if (OfflineProgram.texts(window).contains("set session settings"))
        {
            OfflineProgram.type(window, "2026");
            OfflineProgram.press(window, "OK");
        }
        return window;
    }

    private static boolean enabled(JInternalFrame window, String text)
    {
        for (JButton button : OfflineProgram.find(window, JButton.class))
            if (text.equals(button.getText()) && button.isShowing())
                return button.isEnabled();
        throw new AssertionError("no button " + text);
    }

    @Test
    void createSavesTheNewFundAndThenModifiesIt() throws Exception
    {
        JInternalFrame window = open("FundCreateWizard");
        assertTrue(OfflineProgram.texts(window).contains(" entering new fund identification"));
        OfflineProgram.type(window, "", "Books fund", "AC-100");
        OfflineProgram.click(window, "save new fund");
        OfflineProgram.answer("OK");
        // the stand-in gives back the fund the add request named: AUTO, its code taken as the id
        assertTrue(OfflineProgram.texts(window).contains(" modifying identification of AUTO"));
        assertTrue(OfflineProgram.texts(window).contains("Books fund"));
        assertFalse(enabled(window, "save new fund"));
        assertTrue(enabled(window, "modify fund"));
        SwingUtilities.invokeAndWait(window::dispose);
    }

    @Test
    void lookupChecksTheCycleAndTheLibraryFirst() throws Exception
    {
        JInternalFrame window = open("FundModifyWizard");
        assertTrue(OfflineProgram.texts(window).contains("fund lookup"));
        OfflineProgram.type(window, "BOOKS", "2026-27");
        OfflineProgram.click(window, "Lookup");
        assertTrue(OfflineProgram.answer("OK").contains("16613"));
        OfflineProgram.type(window, "BOOKS", "2026");
        OfflineProgram.click(window, "Lookup");
        assertTrue(OfflineProgram.answer("OK").contains("16503"));
        assertFalse(enabled(window, "modify this fund"));
        SwingUtilities.invokeAndWait(window::dispose);
    }
}
