package Wizards.workflows.Reportwfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import Screens.workflows.Reportwfs.custom.CustomOrderLoad;
import Screens.workflows.Reportwfs.edit.EditOrder;
import Screens.workflows.Reportwfs.misc.MiscMailerCirc;
import Screens.workflows.Reportwfs.ntc.NtcBill;
import Screens.workflows.Reportwfs.prt.PrtOrder;
import Screens.workflows.Reportwfs.sel.SelBill;

import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The report wizards on the reports toolbar, against the library server stand-in, which keeps no
 * reports but ships a few report templates: the scheduled and fixed format lists come back empty,
 * the finished list holds only the entry the stand-in echoes. Skipped while the wizards are out of
 * the build.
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
        OfflineProgram.closeAll();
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

    /** Schedule new reports: a folder for each report group (RGRP) with the group's templates. */
    @Test
    void scheduleNewReportsShowsTheTemplatesOfEachGroupFolder() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Reportwfs.ScheduleNewReports");
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        assertEquals(List.of("Acquisitions", "Cataloging", "Circulation"),
                     List.of(folders.getTitleAt(0), folders.getTitleAt(1), folders.getTitleAt(2)));
        assertEquals("Load orders", OfflineProgram.find(window, JTable.class).get(0).getValueAt(0, 0));
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(2));
        assertEquals("Bill notices", OfflineProgram.find(window, JTable.class).get(0).getValueAt(0, 0));
    }

    /**
     * A template picked opens a screen for each tool of its lists, one kind each (custom, edit,
     * print; selection, notice, misc), and Schedule sends it.
     */
    @Test
    void aTemplatePickedOpensAScreenPerToolAndIsScheduled() throws Exception
    {
        assertEquals(List.of(CustomOrderLoad.class, EditOrder.class, PrtOrder.class), screens(template(0)));
        OfflineProgram.closeAll();
        JInternalFrame window = template(2);
        assertEquals(List.of(SelBill.class, NtcBill.class, MiscMailerCirc.class), screens(window));
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        assertTrue(state(window) instanceof ScheduleConfirmation);
    }

    /** Order load's vendor opens the vendor browse in its library; load's copy processing its gadget. */
    @Test
    void theLoadToolsOpenTheirGadgetsFromTheirFields() throws Exception
    {
        Container browse = OfflineProgram.gadget(optionField(template(0)));
        assertTrue(OfflineProgram.texts(browse).contains("MAIN"));
        OfflineProgram.closeAll();
        Container copyProcessing = OfflineProgram.gadget(optionField(template(1)));
        assertTrue(OfflineProgram.texts(copyProcessing).contains("Copy Processing"));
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

    /** A report scheduled is listed; Modify opens its kept tools and Schedule changes it in place. */
    @Test
    void aScheduledReportIsListedAndModified() throws Exception
    {
        JInternalFrame window = scheduled("Bills to modify");
        OfflineProgram.pressNextStep(window, 10005);
        assertEquals(List.of(SelBill.class, NtcBill.class, MiscMailerCirc.class), screens(window));
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.inputs(window).get(0).setText("Bills modified");
        OfflineProgram.pressNextStep(window, 1);
        System.err.println("STATE " + state(window) + " " + OfflineProgram.texts(window));
        OfflineProgram.pressNextStep(window, ScheduleConfirmation.NEXT_STEP_GOTO_SCHED);
        Thread.sleep(500);
        System.err.println("TITLES " + titles(window, 0));
        assertTrue(titles(window, 0).contains("Bills modified"));
        assertFalse(titles(window, 0).contains("Bills to modify"));
    }

    /**
     * Schedules Bill notices under this title from schedule new reports; returns display scheduled
     * reports with its row selected.
     */
    private static JInternalFrame scheduled(String title) throws Exception
    {
        JInternalFrame window = template(2);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.inputs(window).get(0).setText(title);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.closeAll();
        window = OfflineProgram.open("Wizards.workflows.Reportwfs.DisplayScheduledReports");
        JTable table = OfflineProgram.find(window, JTable.class).get(0);
        int row = titles(window, 0).indexOf(title);
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
        return window;
    }

    /** The column of the window's report list. */
    private static List<Object> titles(JInternalFrame window, int column)
    {
        JTable table = OfflineProgram.find(window, JTable.class).get(0);
        List<Object> titles = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++)
            titles.add(table.getValueAt(row, column));
        return titles;
    }

    /** Schedule new reports on the template of this folder picked: its options. */
    private static JInternalFrame template(int folder) throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Reportwfs.ScheduleNewReports");
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(folder));
        OfflineProgram.pressNextStep(window, 1);
        return window;
    }

    private static StateObject state(JInternalFrame window)
    {
        return ((BasicWizard) ((WizardWindow) window).getWizard()).getCurrentState();
    }

    private static List<Class<?>> screens(JInternalFrame window)
    {
        List<Class<?>> screens = new ArrayList<>();
        for (Object screen : ((DisplaySingleReport) state(window)).screenList)
            screens.add(screen.getClass());
        return screens;
    }

    /** The first tool's folder shown: its first option field. */
    private static WriteField optionField(JInternalFrame window) throws Exception
    {
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        SwingUtilities.invokeAndWait(() -> folders.setSelectedIndex(1));
        for (WriteField field : OfflineProgram.find(window, WriteField.class))
            if (field.isShowing())
                return field;
        throw new AssertionError("the tool has no option field");
    }
}
