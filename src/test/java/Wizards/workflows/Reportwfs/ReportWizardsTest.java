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

import com.velsanix.platform.graphics.CheckBox;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The report wizards on the reports toolbar, against the library server stand-in, which ships a
 * few report templates and keeps the reports scheduled and the templates saved, but runs none: the
 * finished and fixed format lists come back empty. Skipped while the wizards are out of the build.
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

    /**
     * The stand-in runs no reports: the finished reports and the fixed format manager list none, and
     * the manager's Remove with no file picked asks for one and removes none (no g2).
     */
    @Test
    void finishedReportsListsNoneAgainstTheStandIn() throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Reportwfs.DisplayFinishedReports");
        assertTrue(OfflineProgram.texts(window).contains("finished reports"));
        assertEquals(0, OfflineProgram.find(window, JTable.class).get(0).getRowCount());
        helper(window, "0fixedformat1");
        assertTrue(OfflineProgram.texts(window).contains("Fixed format manager"));
        assertEquals(0, OfflineProgram.find(window, JTable.class).get(0).getRowCount());
        later(window, 10007);
        OfflineProgram.answer("OK");
        assertEquals(null, OfflineProgram.sent("g2"));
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
        show(folders, 2);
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

    /**
     * The report session runs before each job of the toolbar: with its initial review set it shows
     * first, and the notify owner checked there goes out with the report scheduled (ge oR).
     */
    @Test
    void theReportSessionShowsFirstAndItsNotifyOwnerIsSent() throws Exception
    {
        WizardProperties.setProperty("PROP_REPORT_SESSION_INITIAL_REVIEW", "Y", null);
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Reportwfs.ScheduleNewReports");
        CheckBox notify = OfflineProgram.find(window, CheckBox.class).stream()
                .filter(box -> "oR".equals(box.getDataCode().getCode())).findFirst().get();
        SwingUtilities.invokeAndWait(notify::doClick);
        OfflineProgram.pressNextStep(window, 10003);
        show(OfflineProgram.find(window, JTabbedPane.class).get(0), 2);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        enter(window, "Bills owner notified");
        OfflineProgram.pressNextStep(window, 1);
        try (Stream<Path> kept = Files.list(Path.of(System.getProperty("workflows.directory"), "reports")))
        {
            assertTrue(kept.map(file -> codes(file)).anyMatch(codes -> codes.contains("Bills owner notified") && codes.contains("^oRY")));
        }
    }

    private static String codes(Path file)
    {
        try
        {
            return Files.readAllLines(file, java.nio.charset.StandardCharsets.ISO_8859_1).get(0);
        }
        catch (java.io.IOException e)
        {
            throw new AssertionError(e);
        }
    }

    /** Run weekly, a report is scheduled on the days of the week it lists (WEEKDAYS), Sunday first. */
    @Test
    void aWeeklyReportListsTheWeekdays() throws Exception
    {
        JInternalFrame window = template(2);
        OfflineProgram.pressNextStep(window, 1);
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JRadioButton.class).get(2).doClick());
        assertTrue(OfflineProgram.await(() -> OfflineProgram.find(window, JTable.class).stream().anyMatch(days ->
            days.getRowCount() == 7 && "Sunday".equals(days.getValueAt(0, 1)) && "Saturday".equals(days.getValueAt(6, 1)))));
    }

    /**
     * Order load's vendor opens the vendor browse in its library; load's copy processing its gadget,
     * which picks a processing from the template's preprocessing list (pU), asks for the entry ID
     * the processing needs, gives back both and opens on them again.
     */
    @Test
    void theLoadToolsOpenTheirGadgetsFromTheirFields() throws Exception
    {
        Container browse = OfflineProgram.gadget(optionField(template(0)));
        assertTrue(OfflineProgram.texts(browse).contains("MAIN"));
        OfflineProgram.closeAll();
        JInternalFrame window = template(1);
        WriteField field = optionField(window);
        assertTrue(OfflineProgram.texts(window).contains("Preprocessing:"));
        Container copyProcessing = OfflineProgram.gadget(field);
        assertTrue(OfflineProgram.texts(copyProcessing).contains("Copy Processing"));
        JComboBox<?> processing = OfflineProgram.find(copyProcessing, JComboBox.class).get(0);
        SwingUtilities.invokeAndWait(() -> processing.setSelectedIndex(1));
        assertEquals("c", String.valueOf(processing.getSelectedItem()));
        SwingUtilities.invokeLater(() -> OfflineProgram.find(copyProcessing, NextStepButton.class).stream()
            .filter(ok -> ok.getNextStepId() == 10003).findFirst().get().doClick());
        assertTrue(OfflineProgram.answer("OK").contains("Entry ID"));
        JTextField entry = OfflineProgram.inputs(copyProcessing).get(0);
        SwingUtilities.invokeAndWait(() -> entry.setText("949"));
        OfflineProgram.pressNextStep(copyProcessing, 10003);
        assertTrue(OfflineProgram.await(() -> "c949".equals(field.getText())), field.getText());
        Container again = OfflineProgram.gadget(field);
        assertEquals("c", String.valueOf(OfflineProgram.find(again, JComboBox.class).get(0).getSelectedItem()));
        assertEquals("949", OfflineProgram.inputs(again).get(0).getText());
    }

    /** Monthly lists the days of the month to mark, as the report is scheduled on the days marked. */
    @Test
    void aMonthlyReportListsItsDays() throws Exception
    {
        JInternalFrame window = template(2);
        OfflineProgram.pressNextStep(window, 1);
        SwingUtilities.invokeAndWait(() -> {
            for (JRadioButton monthly : OfflineProgram.find(window, JRadioButton.class))
                if ("monthly".equalsIgnoreCase(monthly.getText()))
                    monthly.doClick();
        });
        assertTrue(OfflineProgram.await(() -> OfflineProgram.find(window, JTable.class).get(1).getRowCount() >= 30));
    }

    /** A report scheduled is listed; Modify opens its kept tools and Schedule changes it in place. */
    @Test
    void aScheduledReportIsListedAndModified() throws Exception
    {
        JInternalFrame window = scheduled("Bills to modify");
        OfflineProgram.pressNextStep(window, 10005);
        assertEquals(List.of(SelBill.class, NtcBill.class, MiscMailerCirc.class), screens(window));
        OfflineProgram.pressNextStep(window, 1);
        enter(window, "Bills modified");
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, ScheduleConfirmation.NEXT_STEP_GOTO_SCHED);
        assertTrue(column(window, 0).contains("Bills modified"));
        assertFalse(column(window, 0).contains("Bills to modify"));
    }

    /** Close on the confirmation ends the job, a report scheduled anew or a scheduled report modified. */
    @Test
    void closeOnTheConfirmationEndsTheJob() throws Exception
    {
        JInternalFrame window = template(2);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 10009);
        assertTrue(window.isClosed());
        JInternalFrame modified = scheduled("Bills closed");
        OfflineProgram.pressNextStep(modified, 10005);
        OfflineProgram.pressNextStep(modified, 1);
        OfflineProgram.pressNextStep(modified, 1);
        OfflineProgram.pressNextStep(modified, 10009);
        assertTrue(modified.isClosed());
    }

    /** View fetches the report as the server keeps it into the station's view file. */
    @Test
    void aScheduledReportIsViewed() throws Exception
    {
        Path view = Path.of(StationPreference.getTempFullPath(), "view.txt");
        Files.deleteIfExists(view);
        OfflineProgram.pressNextStep(scheduled("Bills to view"), 3);
        assertTrue(OfflineProgram.await(() -> Files.exists(view) && Files.readString(view).contains("Bills to view")));
    }

    /** Copy schedules a second report of the same options. */
    @Test
    void aScheduledReportIsCopied() throws Exception
    {
        JInternalFrame window = scheduled("Bills to copy");
        OfflineProgram.pressNextStep(window, 10001);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, ScheduleConfirmation.NEXT_STEP_GOTO_SCHED);
        assertEquals(2, Collections.frequency(column(window, 0), "Bills to copy"));
    }

    /** Remove takes the marked reports off the list; with none left to act on, the report steps are off. */
    @Test
    void removedReportsLeaveTheListAndTheStepsOff() throws Exception
    {
        JInternalFrame window = scheduled("Bills to remove");
        OfflineProgram.pressNextStep(window, 10007);
        JTable table = table(window);
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < table.getRowCount(); row++)
                table.setValueAt(Boolean.TRUE, row, 0);
        });
        later(window, 10007);
        OfflineProgram.answer("yes to all");
        OfflineProgram.answer("OK");
        OfflineProgram.closeAll();
        JInternalFrame again = OfflineProgram.open("Wizards.workflows.Reportwfs.DisplayScheduledReports");
        assertEquals(List.of(), column(again, 0));
        assertFalse(steps(again).get(10005).isEnabled());
    }

    /** Remove, then Cancel: the list shown is the one fetched after the removal, and View fetches a report it lists. */
    @Test
    void aReportRemovedStaysOffTheListAfterCancel() throws Exception
    {
        scheduled("Bills kept");
        JInternalFrame window = scheduled("Bills taken off");
        OfflineProgram.pressNextStep(window, 10007);
        int row = column(window, 1).indexOf("Bills taken off");
        SwingUtilities.invokeAndWait(() -> table(window).setValueAt(Boolean.TRUE, row, 0));
        later(window, 10007);
        OfflineProgram.answer("Yes");
        OfflineProgram.answer("OK");
        OfflineProgram.pressNextStep(window, 10008);
        assertFalse(column(window, 0).contains("Bills taken off"));
        Path view = Path.of(StationPreference.getTempFullPath(), "view.txt");
        Files.deleteIfExists(view);
        select(window, "Bills kept");
        OfflineProgram.pressNextStep(window, 3);
        assertTrue(OfflineProgram.await(() -> Files.exists(view) && Files.readString(view).contains("Bills kept")));
    }

    /** Suspend marks a report suspended, so Advanced offers Unsuspend, which takes it back. */
    @Test
    void aSuspendedReportIsUnsuspended() throws Exception
    {
        JInternalFrame window = scheduled("Bills to suspend");
        OfflineProgram.pressNextStep(window, 8);
        int row = column(window, 1).indexOf("Bills to suspend");
        SwingUtilities.invokeAndWait(() -> table(window).setValueAt(Boolean.TRUE, row, 0));
        later(window, 8);
        OfflineProgram.answer("Yes");
        OfflineProgram.answer("OK");
        JInternalFrame summary = advanced("Bills to suspend");
        assertTrue(steps(summary).containsKey(9));
        OfflineProgram.pressNextStep(summary, 9);
        OfflineProgram.pressNextStep(summary, 10003);
        assertTrue(steps(advanced("Bills to suspend")).containsKey(8));
    }

    /** Reschedule, from Advanced, changes how often the report runs. */
    @Test
    void aReportIsRescheduled() throws Exception
    {
        scheduled("Bills to reschedule");
        JInternalFrame window = advanced("Bills to reschedule");
        OfflineProgram.pressNextStep(window, 1);
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JRadioButton.class).get(2).doClick());
        OfflineProgram.pressNextStep(window, 1);
        assertTrue(OfflineProgram.texts(advanced("Bills to reschedule")).contains("w"));
    }

    /** Ownership, from Advanced, gives the report to the user named. */
    @Test
    void aReportChangesOwner() throws Exception
    {
        scheduled("Bills to give");
        JInternalFrame window = advanced("Bills to give");
        giveOwner(window, "CLERK");
        assertTrue(OfflineProgram.texts(advanced("Bills to give")).contains("CLERK"));
    }

    /** Reschedule after Ownership, from the same summary, acts on the report: its id and date go out. */
    @Test
    void aReportRescheduledAfterItsOwnershipIsThatReport() throws Exception
    {
        JInternalFrame window = template(2);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.type(window, "Bills passed on", "01/02/2031,10:00");
        OfflineProgram.pressNextStep(window, 1);
        window = advanced("Bills passed on");
        OfflineProgram.pressNextStep(window, 7);
        OfflineProgram.pressNextStep(window, 10003);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        String sent = OfflineProgram.sent("gg");
        assertTrue(sent.contains("^oa0") && sent.contains("^oe01/02/2031,10:00"), sent);
    }

    /** A report created after a suspend, in the same job, goes out as typed, not suspended. */
    @Test
    void aReportCreatedAfterASuspendIsNotSuspended() throws Exception
    {
        scheduled("Bills paused");
        JInternalFrame window = advanced("Bills paused");
        later(window, 8);
        OfflineProgram.answer("Yes");
        OfflineProgram.pressNextStep(window, 10013);
        show(OfflineProgram.find(window, JTabbedPane.class).get(0), 2);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        String sent = OfflineProgram.sent("ge");
        assertTrue(sent.contains("^ocBill notices^") && !sent.contains("^ojY"), sent);
    }

    /** Suspend on the list after another report's Reschedule, in the same job, sends the report ticked, not the other's date. */
    @Test
    void aReportSuspendedAfterAnotherRescheduledIsOnlyItself() throws Exception
    {
        scheduled("Bills held");
        JInternalFrame window = scheduled("Bills moved");
        OfflineProgram.pressNextStep(window, 5);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.type(window, "Bills moved", "01/09/2031,10:00");
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, ScheduleConfirmation.NEXT_STEP_GOTO_SCHED);
        OfflineProgram.pressNextStep(window, 8);
        int row = column(window, 1).indexOf("Bills held");
        SwingUtilities.invokeAndWait(() -> table(window).setValueAt(Boolean.TRUE, row, 0));
        later(window, 8);
        OfflineProgram.answer("Yes");
        OfflineProgram.answer("OK");
        String sent = OfflineProgram.sent("gg");
        assertTrue(sent.contains("^ocBills held^") && sent.contains("^ojY") && !sent.contains("01/09/2031"), sent);
    }

    /**
     * A report created after a modified, suspended report was rescheduled, in the same job, goes
     * out as typed: neither suspended nor carrying that report's rename id.
     */
    @Test
    void aReportCreatedAfterASuspendedOneIsRescheduledIsNotSuspended() throws Exception
    {
        JInternalFrame window = scheduled("Bills on hold");
        OfflineProgram.pressNextStep(window, 10005);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        window = advanced("Bills on hold");
        later(window, 8);
        OfflineProgram.answer("Yes");
        select(window, "Bills on hold");
        OfflineProgram.pressNextStep(window, 5);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, ScheduleConfirmation.NEXT_STEP_GOTO_SCHED);
        OfflineProgram.pressNextStep(window, 10013);
        show(OfflineProgram.find(window, JTabbedPane.class).get(0), 2);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        enter(window, "Bills anew");
        OfflineProgram.pressNextStep(window, 1);
        String sent = OfflineProgram.sent("ge");
        assertTrue(sent.contains("^ocBills anew^") && !sent.contains("^ojY") && !sent.contains("^oS"), sent);
    }

    /** A Copy after another report's Ownership and Reschedule, in the same job, is not given that owner. */
    @Test
    void aReportCopiedAfterAnotherGivenAnOwnerIsNotGivenIt() throws Exception
    {
        scheduled("Bills unowned");
        scheduled("Bills given");
        JInternalFrame window = advanced("Bills given");
        giveOwner(window, "CLERK");
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, ScheduleConfirmation.NEXT_STEP_GOTO_SCHED);
        select(window, "Bills unowned");
        OfflineProgram.pressNextStep(window, 10001);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        String sent = OfflineProgram.sent("ge");
        assertTrue(sent.contains("^ocBills unowned^") && !sent.contains("CLERK"), sent);
    }

    /**
     * Ownership after an Unsuspend on a date, in the same job, shows the report's owner, which Keep
     * the owner keeps; a new owner given there stays the owner when the report is rescheduled.
     */
    @Test
    void ownershipAfterAnUnsuspendOnADateKeepsTheOwner() throws Exception
    {
        scheduled("Bills owned");
        giveOwner(advanced("Bills owned"), "CLERK");
        JInternalFrame window = advanced("Bills owned");
        later(window, 8);
        OfflineProgram.answer("Yes");
        select(window, "Bills owned");
        OfflineProgram.pressNextStep(window, 5);
        OfflineProgram.pressNextStep(window, 9);
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JRadioButton.class).get(1).doClick());
        enter(window, "07/13/2031");
        OfflineProgram.pressNextStep(window, 10003);
        select(window, "Bills owned");
        OfflineProgram.pressNextStep(window, 5);
        OfflineProgram.pressNextStep(window, 7);
        assertTrue(OfflineProgram.texts(window).contains("CLERK") && !OfflineProgram.texts(window).contains("07/13/2031"));
        OfflineProgram.pressNextStep(window, 10003);
        String sent = OfflineProgram.sent("gg");
        assertTrue(sent.contains("^ogCLERK^"), sent);
        giveOwner(window, "ADMIN");
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.pressNextStep(window, 1);
        sent = OfflineProgram.sent("gg");
        assertTrue(sent.contains("^ogADMIN^"), sent);
    }

    /**
     * Save as template keeps the options as the user's own template, listed in its folder, which
     * schedules it with its tools; Remove takes it off.
     */
    @Test
    void aTemplateSavedIsTheUsersOwn() throws Exception
    {
        JInternalFrame window = template(2);
        later(window, 2);
        OfflineProgram.answer("OK");
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        show(folders, 0);
        assertEquals("templates", folders.getTitleAt(0));
        assertEquals(List.of("Bill notices"), column(window, 0));
        select(window, "Bill notices");
        OfflineProgram.pressNextStep(window, 1);
        assertEquals(List.of(SelBill.class, NtcBill.class, MiscMailerCirc.class), screens(window));
        OfflineProgram.pressNextStep(window, 10008);
        select(window, "Bill notices");
        OfflineProgram.pressNextStep(window, 10007);
        SwingUtilities.invokeAndWait(() -> table(window).setValueAt(Boolean.TRUE, 0, 0));
        later(window, 10007);
        OfflineProgram.answer("Yes");
        OfflineProgram.answer("OK");
        assertEquals(List.of(), column(window, 0));
    }

    /**
     * Schedules Bill notices under this title from schedule new reports; returns display scheduled
     * reports with its row selected.
     */
    private static JInternalFrame scheduled(String title) throws Exception
    {
        JInternalFrame window = template(2);
        OfflineProgram.pressNextStep(window, 1);
        enter(window, title);
        OfflineProgram.pressNextStep(window, 1);
        OfflineProgram.closeAll();
        window = OfflineProgram.open("Wizards.workflows.Reportwfs.DisplayScheduledReports");
        select(window, title);
        return window;
    }

    /** Picks the report's row, as a user's pick is remembered. */
    private static void select(JInternalFrame window, String title) throws Exception
    {
        int row = column(window, 0).indexOf(title);
        SwingUtilities.invokeAndWait(() -> ((Table) table(window)).setRowSelectionInterval(row));
    }

    /** Display scheduled reports opened again, the report's row picked, Advanced: the report's summary. */
    private static JInternalFrame advanced(String title) throws Exception
    {
        OfflineProgram.closeAll();
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Reportwfs.DisplayScheduledReports");
        select(window, title);
        OfflineProgram.pressNextStep(window, 5);
        return window;
    }

    /** A column of the window's report list. */
    private static List<Object> column(JInternalFrame window, int column)
    {
        JTable table = table(window);
        List<Object> values = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++)
            values.add(table.getValueAt(row, column));
        return values;
    }

    /** The report list shown. */
    private static JTable table(JInternalFrame window)
    {
        for (JTable table : OfflineProgram.find(window, JTable.class))
            if (table.isShowing())
                return table;
        throw new AssertionError("no report list");
    }

    /** The window's next-step buttons by id. */
    private static Map<Integer, NextStepButton> steps(JInternalFrame window)
    {
        Map<Integer, NextStepButton> steps = new HashMap<>();
        for (NextStepButton step : OfflineProgram.find(window, NextStepButton.class))
            if (step.isShowing())
                steps.put(step.getNextStepId(), step);
        return steps;
    }

    /** Presses the next step without waiting: the job answers with a message. */
    private static void later(JInternalFrame window, int id)
    {
        SwingUtilities.invokeLater(() -> steps(window).get(id).doClick());
    }

    /** Ownership from the report's summary shown: the report given to this user. */
    private static void giveOwner(JInternalFrame window, String user) throws Exception
    {
        OfflineProgram.pressNextStep(window, 7);
        SwingUtilities.invokeAndWait(() -> OfflineProgram.find(window, JRadioButton.class).get(1).doClick());
        enter(window, user);
        OfflineProgram.pressNextStep(window, 10003);
    }

    /** Writes the text in the window's first input field, on the event thread as a user's typing is. */
    private static void enter(JInternalFrame window, String text) throws Exception
    {
        JTextField field = OfflineProgram.inputs(window).get(0);
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    /** Shows the folder of this index, laid out. */
    private static void show(JTabbedPane folders, int index) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            folders.setSelectedIndex(index);
            folders.validate();
        });
    }

    /** Schedule new reports on the template of this folder picked: its options. */
    private static JInternalFrame template(int folder) throws Exception
    {
        JInternalFrame window = OfflineProgram.open("Wizards.workflows.Reportwfs.ScheduleNewReports");
        JTabbedPane folders = OfflineProgram.find(window, JTabbedPane.class).get(0);
        show(folders, folder);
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
        show(folders, 1);
        for (WriteField field : OfflineProgram.find(window, WriteField.class))
            if (field.isShowing())
                return field;
        throw new AssertionError("the tool has no option field");
    }
}
