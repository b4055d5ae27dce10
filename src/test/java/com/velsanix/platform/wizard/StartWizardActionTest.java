package com.velsanix.platform.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class StartWizardActionTest
{
    @Test
    void entryThatIsNoBasicWizardAddsNoWindow()
    {
        JDesktopPane desktop = new JDesktopPane();
        StartWizardAction action = new StartWizardAction(desktop, null, "java.lang.Object");
        action.actionPerformed(new ActionEvent(new JMenuItem("Object"), ActionEvent.ACTION_PERFORMED, null));
        assertEquals(0, desktop.getComponentCount());
    }
}
