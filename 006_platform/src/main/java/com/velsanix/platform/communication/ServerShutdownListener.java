/*
 * Polls the server connection every minute. Each construction replaces the shared 60-second Swing
 * Timer and starts a thread that starts it; on each tick actionPerformed sends a bare newline
 * request through Session.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class ServerShutdownListener implements ActionListener, Runnable
{
    private final static int ONE_SECOND = 1000;
    private static Timer timer = null;
    private static Thread timeThread;

    public ServerShutdownListener()
    {
        if (timer == null)
        {
        }
        timer = new Timer(ONE_SECOND * 60, this);
        timeThread = new Thread(this);
        timeThread.start();
    }

    public void run()
    {
        if (timer != null)
            timer.start();
    }

    public void actionPerformed(ActionEvent event)
    {
        // Only a failed send acts: the timer stops whatever the answer, and a yes halts the
        // application frame.
        if (!Session.send(new Request("\n", false)))
        {
            String answer = BuiltinDialog.displayYesNoMessage(null, "$<confirmation:u>", "$<restart_workstation>");
            timer.stop();
            try
            {
                timeThread.interrupt();
            } catch (Exception e)
            {
            }
            if (Clib.strEqual(answer, "$<yes:u>"))
                Subroutine.getApplicationFrame().halt();
        }
    }
}
