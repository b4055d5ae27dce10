package Wizards.workflows.Reportwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The report wizards on the reports toolbar, against the library server stand-in, which keeps no
 * reports: the template, scheduled and fixed format lists come back empty, the finished list holds
 * only the entry the stand-in echoes. Skipped while the wizards are out of the build.
 */
class ReportWizardsTest
{
    @BeforeAll
    static void startOnline() throws Exception
    {
        boolean built = true;
        try
        {
            Class.forName("Wizards.workflows.Reportwfs.DisplayFinishedReports");
        }
        catch (ClassNotFoundException e)
        {
            built = false;
        }
        assumeTrue(built, "the report wizards are out of the build");
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("reports");
    }

    /** Each test leaves no report window behind. */
    @AfterEach
    void closeWindows() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JInternalFrame window : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                window.dispose();
        });
    }

    private static AbstractButton button(JInternalFrame window, String name)
    {
        for (AbstractButton button : OfflineProgram.find(window, AbstractButton.class))
            if (name.equals(button.getName()))
                return button;
        throw new AssertionError("no button " + name);
    }

    /** Presses a helper button of the window: the helper draws in the same window. */
    private static void helper(JInternalFrame window, String name) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> button(window, name).doClick());
        Thread.sleep(300);
    }

    /** The stand-in runs no reports: the finished reports and the fixed format manager list none. */
    @Test
    void finishedReportsListsNoneAgainstTheStandIn() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Reportwfs.DisplayFinishedReports");
        assertTrue(OfflineProgram.texts(window).contains("finished reports"));
        assertEquals(0, OfflineProgram.find(window, JTable.class).get(0).getRowCount());
        helper(window, "0fixedformat1");
        assertTrue(OfflineProgram.texts(window).contains("Fixed format manager"));
        assertEquals(0, OfflineProgram.find(window, JTable.class).get(0).getRowCount());
    }

    /** The filter asks for the owner it is told to keep, then closes on OK. */
    @Test
    void filterNeedsTheOwnerItKeeps() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Reportwfs.DisplayFinishedReports");
        helper(window, "1filter");
        JInternalFrame filter = window;
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(filter, JRadioButton.class).get(1).doClick());
        OfflineProgram.click(filter, "OK");
        assertTrue(OfflineProgram.answer("OK").startsWith("error"));
        assertTrue(OfflineProgram.texts(window).contains("Filter"));
        OfflineProgram.type(filter, "ADMIN");
        OfflineProgram.click(filter, "OK");
        Thread.sleep(500);
        assertFalse(OfflineProgram.texts(window).contains("Filter"));
        assertTrue(OfflineProgram.texts(window).contains("finished reports"));
    }

    @Test
    void scheduleNewReportsShowsNoTemplateFolder() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Reportwfs.ScheduleNewReports");
        assertTrue(String.join(" ", OfflineProgram.texts(window)).contains("report templates"));
        assertEquals(0, OfflineProgram.find(window, JTable.class).get(0).getRowCount());
    }

    /** With no scheduled report to act on, the report steps are off. */
    @Test
    void scheduledReportsOffersNoStepWithoutAReport() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Reportwfs.DisplayScheduledReports");
        assertEquals(0, OfflineProgram.find(window, JTable.class).get(0).getRowCount());
        for (NextStepButton step : OfflineProgram.find(window, NextStepButton.class))
            if ("Modify".equals(step.getText()))
                assertFalse(step.isEnabled());
    }
}
