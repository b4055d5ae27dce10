package Wizards.workflows.Gadgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.builtin.gadgets.Wizards.AmountRangeWizard;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.graphics.RadioButton;
import com.velsanix.platform.graphics.ScreenButton;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Container;

import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The gadgets of Wizards.workflows.Gadgets in the program online, against the library server
 * stand-in: a field wired to the gadget as the screens that name it wire it (setGadget), its
 * button pressed, the gadget worked and its value back in the field. One gadget per layout of
 * Screens.workflows.Gadgets whose gadgets no job of the build reaches yet (the browse, policy
 * list, calendar, string list and holiday shapes are run through their callers in GadgetJobsTest
 * and PolicyConfigurationsDLTest).
 */
class GadgetScreensTest
{
    private WriteField field;

    @BeforeAll
    static void startOnline() throws Exception
    {
        OfflineProgram.startOnline();
    }

    @Test
    void controlKeyKeepsItsPartsInTheOrderPickedAndMoved() throws Exception
    {
        JInternalFrame gadget = pressGadget(new TitleControlKey(), "");
        JList<?> from = OfflineProgram.find(gadget, JList.class).get(0);
        String first = pick(gadget, from, 1);
        String second = pick(gadget, from, 0);
        press(gadget, 10003);
        assertEquals(first + "," + second, field.getText());

        gadget = pressGadget(new TitleControlKey(), field.getText());
        JList<?> picked = OfflineProgram.find(gadget, JList.class).get(1);
        SwingUtilities.invokeAndWait(() -> picked.setSelectedIndex(1));
        screenButton(gadget, 3);
        press(gadget, 10003);
        assertEquals(second + "," + first, field.getText());
    }

    @Test
    void timeRangesShowTheColonAndComeBackWithout() throws Exception
    {
        JInternalFrame gadget = pressGadget(new TimeRangeListWizard(), "0930-1200");
        JTable ranges = OfflineProgram.find(gadget, JTable.class).get(0);
        assertEquals("09:30", ranges.getValueAt(0, 0));
        OfflineProgram.type(gadget, "13:00", "14:30");
        press(gadget, 10004);
        press(gadget, 10003);
        assertEquals("0930-1200,1300-1430", field.getText());
    }

    @Test
    void dateRangeEndingBeforeItsStartIsRefusedAndTheOthersComeBack() throws Exception
    {
        JInternalFrame gadget = pressGadget(new TrackDateList(), "1/5/2026-1/9/2026");
        OfflineProgram.type(gadget, "2/10/2026", "2/1/2026");
        // The add answers with a modal message, so the press is queued.
        SwingUtilities.invokeLater(() -> OfflineProgram.find(gadget, NextStepButton.class).stream()
                .filter(button -> button.getNextStepId() == 10004).forEach(NextStepButton::doClick));
        assertTrue(OfflineProgram.answer("OK").contains("3613"));
        OfflineProgram.type(gadget, "2/1/2026", "2/10/2026");
        press(gadget, 10004);
        assertEquals(2, OfflineProgram.find(gadget, JTable.class).get(0).getRowCount());
        press(gadget, 10003);
        assertEquals("1/5/2026-1/9/2026,2/1/2026-2/10/2026", field.getText());
    }

    /** Current with no range picked does nothing; a range moved into this year over another is refused. */
    @Test
    void dateRangeRolledIntoTheCurrentYearOverAnotherIsRefused() throws Exception
    {
        int year = Subroutine.getCurrentYear();
        String ranges = "1/5/2020-1/9/2020,1/7/" + year + "-1/8/" + year;
        JInternalFrame gadget = pressGadget(new TrackDateList(), ranges);
        press(gadget, 1);
        JTable table = OfflineProgram.find(gadget, JTable.class).get(0);
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
        // the refusal answers with a modal message, so the press is queued
        SwingUtilities.invokeLater(() -> OfflineProgram.find(gadget, NextStepButton.class).stream()
                .filter(button -> button.getNextStepId() == 1).forEach(NextStepButton::doClick));
        assertTrue(OfflineProgram.answer("OK").contains("969"));
        press(gadget, 10003);
        assertEquals(ranges, field.getText());
    }

    @Test
    void amountWithOneCentsDigitComesBackAsTenths() throws Exception
    {
        press(pressGadget(new AmountRangeWizard(), "=12.5"), 10003);
        assertEquals("=12.50", field.getText());
    }

    @Test
    void itemIdsAreCheckedByTheStandInAndKeptInTheOrderAdded() throws Exception
    {
        JInternalFrame gadget = pressGadget(new ItemList(), "");
        for (String item : new String[] {"ITEM9", "ITEM1"})
        {
            OfflineProgram.type(gadget, item);
            press(gadget, 10003);
        }
        press(gadget, 10002);
        assertEquals("ITEM9,ITEM1", field.getText());
    }

    @Test
    void toolbarListIsAWordOrTheToolbarsPicked() throws Exception
    {
        JInternalFrame gadget = pressGadget(new ToolbarFileList(), "");
        press(gadget, 10003);
        assertEquals("ALL", field.getText());

        gadget = pressGadget(new ToolbarFileList(), "ALL");
        JInternalFrame window = gadget;
        SwingUtilities.invokeAndWait(() -> {
            for (RadioButton choice : OfflineProgram.find(window, RadioButton.class))
                if ("List".equals(choice.getText()))
                    choice.doClick();
        });
        String toolbar = pick(gadget, OfflineProgram.find(gadget, JList.class).get(0), 0);
        press(gadget, 10003);
        assertEquals(toolbar, field.getText());
    }

    @Test
    void monthlyCycleDaysTickedComeBackAsTheCycle() throws Exception
    {
        JInternalFrame gadget = pressGadget(new PublicationCycle(), "1:M!15:D");
        assertTrue(OfflineProgram.find(gadget, ScreenButton.class).stream()
                .anyMatch(button -> "[15]".equals(button.getText())));
        screenButton(gadget, 0);
        press(gadget, 10003);
        assertEquals("1:M!1:D;15:D", field.getText());
    }

    /** The entity list named for entity 23 alone asks for its policies as ":23:", no subset, as the 7 one does. */
    @Test
    void entityListWithNoSubsetAsksForTheEntityAlone() throws Exception
    {
        JInternalFrame gadget = pressGadget(new PolicyList_Alt_ENID_23(), "");
        assertTrue(OfflineProgram.sent("zZ").contains("Wb:23:^"), OfflineProgram.sent("zZ"));
        SwingUtilities.invokeAndWait(gadget::dispose);
    }

    /** Picks the item at this row of the list and adds it (screen button 1); returns its value. */
    private static String pick(Container gadget, JList<?> list, int row) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(row));
        String value = ((VerifyItem) list.getModel().getElementAt(row)).getValue();
        screenButton(gadget, 1);
        return value;
    }

    private static void screenButton(Container gadget, int id) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (ScreenButton button : OfflineProgram.find(gadget, ScreenButton.class))
                if (button.getButtonId() == id)
                    button.doClick();
        });
    }

    private JInternalFrame pressGadget(Object gadget, String value) throws Exception
    {
        field = new WriteField(20, 40);
        return OfflineProgram.pressGadget(field, gadget, value);
    }

    private static void press(Container gadget, int nextStep) throws Exception
    {
        OfflineProgram.pressNextStep(gadget, nextStep);
    }
}
