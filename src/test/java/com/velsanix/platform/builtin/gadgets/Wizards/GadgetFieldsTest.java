package com.velsanix.platform.builtin.gadgets.Wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.builtin.component.VelsanixCalendar;
import com.velsanix.platform.builtin.component.VelsanixTime;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * In the running program, a platform WriteField wired to a gadget as the screens wire it
 * (setGadget, so its button carries a GadgetListener) sits in a wizard window; pressing the button
 * opens the gadget, the user works it and presses its button, and the value comes back into the
 * field.
 */
class GadgetFieldsTest
{
    private WriteField field;

    @Test
    void calendarDayPickedComesBackAsTheDate() throws Exception
    {
        JInternalFrame gadget = pressGadget(new Calendar(), "12/1/2026");
        JTable days = OfflineProgram.find(OfflineProgram.find(gadget, VelsanixCalendar.class).get(0), JTable.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < days.getRowCount(); row++)
                for (int column = 0; column < days.getColumnCount(); column++)
                    if (Integer.valueOf(24).equals(days.getValueAt(row, column)))
                        days.changeSelection(row, column, false, false);
        });
        press(gadget, 10003);
        assertEquals("12/24/2026", field.getText());
        assertTrue(gadget.isClosed());
    }

    @Test
    void numberRangeTypedComesBackAsTheRange() throws Exception
    {
        JInternalFrame gadget = pressGadget(new NumberRangeWizard(), "10-20");
        List<JTextField> bounds = OfflineProgram.find(gadget, JTextField.class);
        SwingUtilities.invokeAndWait(() -> bounds.get(1).setText("30"));
        press(gadget, 10003);
        assertEquals("10-30", field.getText());
    }

    @Test
    void stringsAddedComeBackAsTheList() throws Exception
    {
        JInternalFrame gadget = pressGadget(new SelectStrings(10), "b");
        JTextField entry = OfflineProgram.find(gadget, JTextField.class).get(0);
        SwingUtilities.invokeAndWait(() -> entry.setText("a"));
        press(gadget, 10003);
        press(gadget, 10002);
        assertEquals("a,b", field.getText());
    }

    @Test
    void timeTypedComesBackAsHoursAndMinutes() throws Exception
    {
        JInternalFrame gadget = pressGadget(new TimeWizard(), "9:30");
        List<JTextField> time = OfflineProgram.find(OfflineProgram.find(gadget, VelsanixTime.class).get(0), JTextField.class);
        SwingUtilities.invokeAndWait(() -> time.get(1).setText("45"));
        press(gadget, 10003);
        assertEquals("09:45", field.getText());
    }

    @Test
    void timeWithTheHourDeletedComesBackAsHourZero() throws Exception
    {
        JInternalFrame gadget = pressGadget(new TimeWizard(), "9:30");
        List<JTextField> time = OfflineProgram.find(OfflineProgram.find(gadget, VelsanixTime.class).get(0), JTextField.class);
        SwingUtilities.invokeAndWait(() -> time.get(0).setText(""));
        press(gadget, 10003);
        assertEquals("00:30", field.getText());
    }

    @Test
    void minuteTypedBeforeADigitKeepsTheMinutesCap() throws Exception
    {
        JInternalFrame gadget = pressGadget(new TimeWizard(), "9:30");
        JTextField minutes = OfflineProgram.find(OfflineProgram.find(gadget, VelsanixTime.class).get(0), JTextField.class).get(1);
        SwingUtilities.invokeAndWait(() -> { minutes.setText("5"); minutes.setCaretPosition(0); minutes.replaceSelection("9"); });
        assertEquals("5", minutes.getText());
    }

    @Test
    void desktopSettingsNumberFieldTakesTheNumberFromItsGadgetDialog() throws Exception
    {
        OfflineProgram.start();
        Container settings = OfflineProgram.openFromMenu("Desktop settings");
        WriteField maxResponse = null;
        for (WriteField candidate : OfflineProgram.find(settings, WriteField.class))
            if (candidate.getGadget() instanceof MinMax)
                maxResponse = candidate;
        JButton button = OfflineProgram.find(maxResponse, JButton.class).get(0);
        List<Window> before = List.of(Window.getWindows());
        // The gadget opens as a modal dialog over the settings dialog, so the press is queued.
        SwingUtilities.invokeLater(() -> button.dispatchEvent(
                new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1,
                               false, MouseEvent.BUTTON1)));
        Window gadget = null;
        for (int wait = 0; wait < 50 && gadget == null; wait++)
        {
            Thread.sleep(100);
            for (Window window : Window.getWindows())
                if (!before.contains(window) && window.isVisible())
                    gadget = window;
        }
        JTextField number = OfflineProgram.find(gadget, JTextField.class).get(0);
        SwingUtilities.invokeAndWait(() -> number.setText("300000"));
        press(gadget, 10003);
        assertEquals("300000", maxResponse.getText());
        assertFalse(gadget.isShowing());
        SwingUtilities.invokeAndWait(() -> {
            for (NextStepButton cancel : OfflineProgram.find(settings, NextStepButton.class))
                if ("Cancel".equals(cancel.getText()))
                    cancel.doClick();
        });
    }

    private JInternalFrame pressGadget(Object gadget, String value) throws Exception
    {
        OfflineProgram.start();
        field = new WriteField(20, 40);
        return OfflineProgram.pressGadget(field, gadget, value);
    }

    private static void press(Container gadget, int nextStep) throws Exception
    {
        OfflineProgram.pressNextStep(gadget, nextStep);
    }
}
