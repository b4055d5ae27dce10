package Wizards.workflows.Serctlwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.velsanix.workflows.OfflineProgram.enabled;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The serial control jobs of the serials toolbar, run against the library server stand-in: it
 * holds no titles or controls, so a lookup by title or control finds nothing, and a check-in by
 * barcode finds the item (the reply sends the barcode back) but no control for it.
 */
class SerialsTest
{
    private static final String PACKAGE = "Wizards.workflows.Serctlwfs.";

    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("serials");
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        OfflineProgram.closeAll();
    }

    /** Opens the job from its button and looks up the expression in the index named. */
    private static JInternalFrame lookup(String wizard, String index, String expression) throws Exception
    {
        JInternalFrame window = OfflineProgram.open(PACKAGE + wizard);
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
            for (JComboBox<?> indexes : OfflineProgram.find(window, JComboBox.class))
                for (int i = 0; i < indexes.getItemCount(); i++)
                    if (index.equals(String.valueOf(indexes.getItemAt(i))))
                        indexes.setSelectedIndex(i);
        });
        OfflineProgram.type(window, expression);
        OfflineProgram.click(window, "Search");
        return window;
    }

    /** Waits for a dialog other than the one given. */
    private static JDialog dialog(Window over) throws Exception
    {
        for (int wait = 0; wait < 50; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible() && dialog != over)
                    return (JDialog) dialog;
        }
        throw new AssertionError("no dialog");
    }

    /** The message the job shows over the window (a dialog or none), its buttons added to buttons, answered with the one named. */
    private static String answer(Window over, String button, StringBuilder buttons) throws Exception
    {
        JDialog message = dialog(over);
        for (JButton choice : OfflineProgram.find(message, JButton.class))
            buttons.append('[').append(choice.getText()).append(']');
        String text = String.join(" ", OfflineProgram.texts(message));
        OfflineProgram.click(message, button);
        Thread.sleep(200);
        return text;
    }

    /** The property dialog of the wizard, from Properties in its toolbar button's menu. */
    private static JDialog properties(String wizard) throws Exception
    {
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        for (Component button : frame.getToolBar().getComponents())
            if ((PACKAGE + wizard).equals(button.getName()))
                SwingUtilities.invokeLater(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
        Thread.sleep(500);
        for (JMenuItem item : OfflineProgram.find(frame.getApplicationFrame().getLayeredPane(), JMenuItem.class))
            if (item.isShowing() && item.getText().startsWith("Properties"))
                SwingUtilities.invokeLater(() -> {
                    MenuSelectionManager.defaultManager().clearSelectedPath();
                    item.doClick();
                });
        return dialog(null);
    }

    /** Ticks or unticks the property's check box in the wizard's property dialog and saves it. */
    private static void toggleProperty(String wizard, String label) throws Exception
    {
        JDialog dialog = properties(wizard);
        assertNotNull(dialog, wizard);
        assertTrue(dialog.getTitle().endsWith("set properties"), dialog.getTitle());
        SwingUtilities.invokeAndWait(() -> {
            for (JCheckBox check : OfflineProgram.find(dialog, JCheckBox.class))
                if (label.equals(check.getText()))
                    check.doClick();
        });
        OfflineProgram.click(dialog, "OK");
        Thread.sleep(300);
        assertFalse(dialog.isVisible(), wizard);
    }

    @Test
    void checkInFindsTheItemByBarcodeAndNoControlForIt() throws Exception
    {
        JInternalFrame window = lookup("SerialCheckinWizard", "Bar SICI", "0028-0836");
        StringBuilder buttons = new StringBuilder();
        // the item is found and taken at once; its controls (zA) are none
        assertEquals("$(17088)", answer(null, "new lookup", buttons));
        assertEquals("[new lookup][cancel]", buttons.toString());
        // a new lookup, its next step waiting for a title
        assertTrue(OfflineProgram.await(() -> !enabled(window, "check in issues")));
    }

    @Test
    void checkInOffersANewControlOnceItsPropertySaysSo() throws Exception
    {
        String checkin = PACKAGE + "SerialCheckinWizard";
        toggleProperty("SerialCheckinWizard", "create control when none found");
        assertEquals("Y", WizardProperties.getProperty("PROP_CHKINRECV_CREACTL_NS", checkin));
        lookup("SerialCheckinWizard", "Bar SICI", "0028-0836");
        StringBuilder buttons = new StringBuilder();
        OfflineProgram.answer("create control");
        // a new control takes the holding code of its distribution from a property, not set here
        assertTrue(answer(null, "OK", buttons).contains("17030"));
        toggleProperty("SerialCheckinWizard", "create control when none found");
        assertEquals("N", WizardProperties.getProperty("PROP_CHKINRECV_CREACTL_NS", checkin));
    }

    @Test
    void controlLookupsFindNoTitleInTheStandIn() throws Exception
    {
        String[][] jobs = {{"SerctlCreateWizard", "create control"}, {"SerctlDisplayWizard", "display control"},
            {"SerctlModifyWizard", "modify control"}, {"SerctlRemoveWizard", "remove control"}};
        for (String[] job : jobs)
        {
            JInternalFrame window = lookup(job[0], "controlID", "C100");
            assertTrue(OfflineProgram.answer("OK").contains("no hits found"), job[0]);
            assertFalse(enabled(window, job[1]), job[0]);
            closeWindows();
        }
    }

    /** Display serial control opens at a size that shows its lookup panel, the result list's room too. */
    @Test
    void displayOpensAtTheSizeOfItsLookup() throws Exception
    {
        JInternalFrame window = OfflineProgram.open(PACKAGE + "SerctlDisplayWizard");
        Dimension needed = window.getPreferredSize();
        assertTrue(window.getWidth() >= needed.width && window.getHeight() >= needed.height, window.getSize() + " " + needed);
    }

    @Test
    void createPropertiesNeedTheHoldingCodeAndCopiesOfANewControl() throws Exception
    {
        JDialog dialog = properties("SerctlCreateWizard");
        OfflineProgram.click(dialog, "OK");
        assertTrue(answer(dialog, "OK", new StringBuilder()).contains("17134"));
        assertTrue(dialog.isVisible());
        closeWindows();
        String create = PACKAGE + "SerctlCreateWizard";
        WizardProperties.setProperty("PROP_CONTROLNEW_HLDC_D", "PERIODICAL", create);
        JDialog second = properties("SerctlCreateWizard");
        OfflineProgram.click(second, "OK");
        assertTrue(answer(second, "OK", new StringBuilder()).contains("17079"));
        closeWindows();
        WizardProperties.setProperty("PROP_CONTROLNEW_CPYTREC_D", "2", create);
        toggleProperty("SerctlCreateWizard", "prompt for library");
        assertEquals("Y", WizardProperties.getProperty("PROP_CONTROLNEW_LIB_PROMPT_NS", create));
    }

    @Test
    void propertyWizardsSaveTheFoldersAndBehaviorsShown() throws Exception
    {
        String[][] properties = {{"SerctlDisplayWizard", "Basic", "PROP_CONTROLDISP_BASIC_D"},
            {"SerctlRemoveWizard", "Basic", "PROP_CONTROLREMV_BASIC_D"},
            {"SerctlModifyWizard", "create control when none found", "PROP_CONTROLEDIT_CREACTL_NS"}};
        for (String[] property : properties)
        {
            String before = WizardProperties.getProperty(property[2], PACKAGE + property[0]);
            toggleProperty(property[0], property[1]);
            assertEquals("Y".equals(before) ? "N" : "Y", WizardProperties.getProperty(property[2], PACKAGE + property[0]),
                         property[0]);
        }
    }

    @Test
    void controlOfAListShowsItsFoldersFromTheFirstOneShown() throws Exception
    {
        // The display helper of the controls found (SelectSerctlState) starts the display state
        // with the control's row; the stand-in gives back the control asked for (eh).
        DataList control = control();
        SerctlDisplayWizard wizard = new SerctlDisplayWizard() {
            protected StateObject wizardStart()
            {
                return new SerctlDisplayState(control);
            }
        };
        for (String folder : new String[] {"BASIC_D", "PATTERNS_D", "RTNGS_D"})
            WizardProperties.setProperty("PROP_CONTROLDISP_" + folder, "Y", wizard.getClass().getName());
        JInternalFrame window = start(wizard);
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        assertEquals(3, folders.getTabCount());
        assertEquals("Basic", folders.getTitleAt(folders.getSelectedIndex()));
        assertTrue(OfflineProgram.texts(window).contains("Control id:"));
        assertTrue(OfflineProgram.texts(window).contains("MAIN"));
    }

    /** The control modified from a check-in (the modify state as its helper) goes back to a lookup of its own. */
    @Test
    void controlModifiedFromACheckInReturnsToALookup() throws Exception
    {
        DataList control = control();
        SerctlModifyWizard wizard = new SerctlModifyWizard() {
            protected StateObject wizardStart()
            {
                return new SerctlModifyState(control);
            }
        };
        JInternalFrame window = start(wizard);
        OfflineProgram.press(window, "return to lookup");
        assertTrue(OfflineProgram.await(() -> enabled(window, "Search")));
    }

    /** The control C100 of library MAIN, as a helper state is handed it. */
    private static DataList control()
    {
        DataList control = new DataList(null);
        control.add(new SimpleData("TT", "C100"));
        control.add(new SimpleData("tz", "MAIN"));
        return control;
    }

    /** Starts the wizard's first state in a window of its own, as a helper is started; returns the window. */
    private static JInternalFrame start(BasicWizard wizard) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            WizardWindow window = new WizardWindow(null, wizard, "", true, true, true, true);
            StateObject state = wizard.init(window, new StackSpace(Subroutine.getBaseStackSpace()));
            Subroutine.getApplicationFrame().getDesktopPane().add(window);
            wizard.startState(state, true);
        });
        Thread.sleep(1000);
        return Subroutine.getApplicationFrame().getDesktopPane().getAllFrames()[0];
    }
}
