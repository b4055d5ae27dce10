package com.velsanix.workflows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.graphics.IdleListener;
import com.velsanix.platform.graphics.RadioButton;
import com.velsanix.platform.graphics.StationLockDialog;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The online start, as the README's online command runs it: login to the library server stand-in,
 * workstation initialization, then the main frame; and the language list, with the server's
 * descriptions.
 */
class WorkflowsOnlineStartTest
{
    @Test
    void loginBringsUpTheOnlineFrame() throws Exception
    {
        OfflineProgram.startOnline();
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        assertFalse(WorkstationSettings.getOffLine());
        assertTrue(frame.getApplicationFrame().isVisible());
        assertFalse(frame.getApplicationTitle().contains("offline"));
        assertTrue(frame.getToolBar().getComponentCount() > 0);
    }

    /** Wizards > All Wizards lists each job once however often the toolbar is changed. */
    @Test
    void aToolbarChangeListsEachJobOnceInTheWizardsMenu() throws Exception
    {
        OfflineProgram.startOnline();
        OfflineProgram.useToolbar("circulation");
        int jobs = utilityJobs();
        OfflineProgram.useToolbar("acquisitions");
        assertEquals(jobs, utilityJobs());
    }

    private static int utilityJobs()
    {
        return OfflineProgram.find(Subroutine.getApplicationFrame().getApplicationFrame().getJMenuBar(), JMenu.class)
            .stream().filter(menu -> menu.getText().startsWith("UTIL")).findFirst().get().getItemCount();
    }

    @Test
    void languageListShowsTheServersDescriptionOfTheConfiguredLanguage() throws Exception
    {
        OfflineProgram.startOnline();
        Container window = OfflineProgram.openFromMenu("Language");
        // the list is filled from the server's reply after the window opens
        for (int wait = 0; wait < 50 && OfflineProgram.find(window, RadioButton.class).isEmpty(); wait++)
            Thread.sleep(100);
        assertEquals("English", OfflineProgram.find(window, RadioButton.class).get(0).getText());
    }

    /**
     * A message the server has no text for, first looked up before login (offline), is asked for
     * once online, and not again.
     */
    @Test
    void aMessageTheServerLacksIsAskedForOnceOnline() throws Exception
    {
        OfflineProgram.startOnline();
        String[] sent = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            WorkstationSettings.setOffLine(true);
            Translation.translate("$(16745)");
            WorkstationSettings.setOffLine(false);
            Translation.translate("$(16745)");
            sent[0] = OfflineProgram.sent("Zo");
            Translation.translate("$(16745)");
            sent[1] = OfflineProgram.sent("Zo");
        });
        assertTrue(sent[0] != null && sent[0].contains("^ML16745^"));
        assertEquals(sent[0], sent[1]);
    }

    /**
     * With a two-second idle timeout, listened for as the main frame does, typing into a field
     * without touching the mouse keeps the station from being locked.
     */
    @Test
    void typingKeepsTheStationFromLocking() throws Exception
    {
        OfflineProgram.startOnline();
        JTextField field = new JTextField(20);
        JFrame window = new JFrame();
        IdleListener[] idle = new IdleListener[1];
        SwingUtilities.invokeAndWait(() -> {
            window.add(field);
            window.pack();
            window.setVisible(true);
            idle[0] = new IdleListener(Workflows.WF_ONLINE_LOGO, 2);
            Toolkit.getDefaultToolkit().addAWTEventListener(idle[0], AWTEvent.FOCUS_EVENT_MASK
                                                            | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        });
        try
        {
            for (int key = 0; key < 20; key++)
            {
                Thread.sleep(250);
                SwingUtilities.invokeAndWait(() -> field.dispatchEvent(
                    new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'a')));
            }
            assertEquals(20, field.getText().length());
            assertFalse(locked());
        }
        finally
        {
            // a clock too long to run out, and any lock dialog closed, for the other tests
            SwingUtilities.invokeAndWait(() -> {
                Toolkit.getDefaultToolkit().removeAWTEventListener(idle[0]);
                window.dispose();
                new IdleListener(Workflows.WF_ONLINE_LOGO, Integer.MAX_VALUE);
                for (Window lock : Window.getWindows())
                    if (lock instanceof StationLockDialog)
                        lock.dispose();
            });
        }
    }

    private static boolean locked()
    {
        for (Window window : Window.getWindows())
            if (window instanceof StationLockDialog && window.isShowing())
                return true;
        return false;
    }
}
