package Wizards.workflows.Accountabilitywfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Wizards.workflows.Bookingwfs.BookingsTest;

import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.workflows.OfflineProgram;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The accountability jobs of the bookings toolbar, run against the library server stand-in. They
 * run only where the configuration has accountability (_CFG_ACCOUNTABILITY 1, in the shipped
 * Configure/config the stand-in sends); the stand-in finds no titles.
 */
class AccountabilityTest
{
    private static final String[] WIZARDS = {"CreateAccountabilityWizard", "DisplayAccountabilityWizard",
                                             "ModifyAccountabilityWizard", "DeleteAccountabilityWizard"};

    @BeforeAll
    static void startOnline() throws Exception
    {
        BookingsTest.startOnline();
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        new BookingsTest().closeWindows();
        ConfigLib.buildConfigVariableByFile("_CFG_ACCOUNTABILITY", "1");
    }

    static JInternalFrame open(String wizard) throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Accountabilitywfs." + wizard);
        Thread.sleep(500);
        return window;
    }

    @Test
    void jobsLookTheItemUpOnlyWhereAccountabilityIsConfigured() throws Exception
    {
        ConfigLib.buildConfigVariableByFile("_CFG_ACCOUNTABILITY", "0");
        assertFalse(OfflineProgram.texts(open("DisplayAccountabilityWizard")).contains("Expression:"));
        closeWindows();
        String[] buttons = {"create", "display", "modify", "remove"};
        for (int i = 0; i < WIZARDS.length; i++)
        {
            JInternalFrame window = open(WIZARDS[i]);
            assertTrue(OfflineProgram.texts(window).contains("Expression:"), WIZARDS[i]);
            assertFalse(button(window, buttons[i]).isEnabled(), WIZARDS[i]);
            JComboBox<?> index = OfflineProgram.find(window, JComboBox.class).get(1);
            SwingUtilities.invokeAndWait(() -> {
                index.setSelectedIndex(0);
                for (JRadioButton type : OfflineProgram.find(window, JRadioButton.class))
                    if ("Exact".equals(type.getText()))
                        type.doClick();
            });
            OfflineProgram.type(window, "QA76");
            OfflineProgram.click(window, "Search");
            assertTrue(OfflineProgram.answer("OK").contains("no hits found"), WIZARDS[i]);
            assertFalse(button(window, buttons[i]).isEnabled(), WIZARDS[i]);
            SwingUtilities.invokeAndWait(window::dispose);
        }
    }

    private static JButton button(JInternalFrame window, String text)
    {
        for (JButton button : OfflineProgram.find(window, JButton.class))
            if (text.equalsIgnoreCase(button.getText()))
                return button;
        throw new AssertionError("no button " + text + " in " + OfflineProgram.texts(window));
    }

    @Test
    void everyJobShowsItsPropertiesWhenAskedToAlways() throws Exception
    {
        for (String wizard : WIZARDS)
        {
            String name = "Wizards.workflows.Accountabilitywfs." + wizard;
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "Y", name);
            List<String> texts = OfflineProgram.texts(open(wizard));
            WizardProperties.setProperty("PROP_DISP_PROPERTY", "N", name);
            assertTrue(texts.contains("set properties"), wizard);
            // only a new record's defaults give its classification
            assertEquals(wizard.startsWith("Create"), texts.contains("Classification:"), wizard);
            closeWindows();
        }
    }
}
