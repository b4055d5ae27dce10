package com.velsanix.platform.builtin.gadgets.Wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * Starts the MinMax gadget in an internal frame the way the application starts a wizard
 * (init, then startState), types a number into its screen and presses OK.
 */
class MinMaxTest
{
    @Test
    void okReturnsTheNumberTypedOnTheScreen() throws Exception
    {
        MinMax gadget = new MinMax(1, 10, 1);
        gadget.setGadgetData("3");
        JInternalFrame[] window = new JInternalFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            // An offline station with the colors and translation tables the main frame loads.
            WorkstationSettings.setOffLine(true);
            ColorPropertyFile.load();
            Translation.loadTable();
            JFrame frame = new JFrame();
            JDesktopPane desktop = new JDesktopPane();
            frame.setContentPane(desktop);
            frame.setSize(600, 400);
            window[0] = new JInternalFrame("", true, true);
            desktop.add(window[0]);
            frame.setVisible(true);
            window[0].setVisible(true);
            StateObject start = gadget.init(window[0], new StackSpace(null));
            gadget.startState(start, true);
        });
        JTextComponent field = find(window[0], JTextComponent.class, null);
        NextStepButton ok = find(window[0], NextStepButton.class, 10003);
        assertNotNull(field);
        assertNotNull(ok);
        assertEquals("3", field.getText());

        SwingUtilities.invokeAndWait(() -> {
            field.setText("7");
            ok.doClick();
        });
        assertEquals("7", gadget.getGadgetReturnData());
        assertTrue(window[0].isClosed());
        assertNull(gadget.getCurrentState());
    }

    private static <T> T find(Component component, Class<T> type, Integer nextStepId)
    {
        if (type.isInstance(component) && (nextStepId == null || ((NextStepButton) component).getNextStepId() == nextStepId))
            return type.cast(component);
        if (component instanceof Container)
            for (Component child : ((Container) component).getComponents())
            {
                T found = find(child, type, nextStepId);
                if (found != null)
                    return found;
            }
        return null;
    }
}
