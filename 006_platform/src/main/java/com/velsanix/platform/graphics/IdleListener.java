package com.velsanix.platform.graphics;

import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/**
 *  A keyboard and mouse event listener that can detect when a working
 *  session has been idle for too long.  It prompts the user with a
 *  screensplash to indicate that the user needs to move the mouse or
 *  enter a key.
 */
public class IdleListener implements AWTEventListener, ActionListener, Runnable {
    
    /**
     * The timeout splash is a single large button. Clicking it hides and empties the glass pane
     * and restarts the idle clock.
     */
    class TimeoutPanel extends JButton implements ActionListener {
        private JFrame frame;
        
        public TimeoutPanel(JFrame f) {
            super("Click here to continue...");

            setIcon(Subroutine.loadImage(this,"Images",iconFilename));
            setFont(new Font("Lucida Sans Unicode",Font.PLAIN,24));
            setHorizontalTextPosition(AbstractButton.CENTER);
            addActionListener(this);
            setOpaque(false);
            setBorder(new CompoundBorder(new EmptyBorder(4,4,4,4),new SoftBevelBorder(SoftBevelBorder.RAISED)));
            frame = f;
        }

        public void actionPerformed(ActionEvent evt) {
            // The cast relies on the glass pane being a JPanel, as Swing's default one is.
            JPanel p = (JPanel)frame.getGlassPane();
            p.setVisible(false);
            p.removeAll();
            frame.repaint();

            // Restart the idle clock.
            initClock();
        }
    }

    private static final int DEFAULT_TIMEOUT = 30;
    private static final int ONE_SECOND = 1000;

    /**
     * These are static, so every instance shares one clock, timer and frame, and a newly
     * constructed listener reinitialises them.
     */
    private static int timeout;
    private static int currentClock;
    private static javax.swing.Timer tic = null;

    private static VelsanixFrame frame = null;

    private String iconFilename;
    private TimeoutPanel fullWindow = null;
    
    /**
     * Clearing frame marks the session as active again. reset() and eventDispatched treat a
     * non-null frame as the timed-out state.
     */
    private synchronized void initClock() {
        currentClock = timeout;
        // Make sure that we have a handle on the current application frame.
        frame = null;
        fullWindow = null;
    }
    
    private synchronized void initTimer(String icon, int idle) {
        if(tic != null) {
        }
        timeout = idle;
        iconFilename = icon;
        currentClock = timeout;

        // The timer ticks once a second and each tick takes one off the clock. With idle=30,
        // timedOut is first called on the 31st tick.
        tic = new Timer(ONE_SECOND, this);
        // Start the idle timer from a separate thread.
        new Thread(this).start();
        initClock();
    }
    
    private synchronized void setCurrentClock(int clock) {
        currentClock = clock;
    }
    
    private synchronized int getCurrentClock() {
        return currentClock;
    }

    public IdleListener(String icon, int idle) {
        initTimer(icon, idle);
    }

    public IdleListener() {
    }

    public void run() {
        if(tic != null) {
            tic.start();
        }
    }

    public void actionPerformed(ActionEvent evt) {
        int clock = getCurrentClock();
        if (clock > 0) {
            setCurrentClock(clock - 1);
        } else {
            // The frame is cached until initClock clears it. Setting it here is also what stops
            // mouse activity from resetting the clock.
            if (frame == null) {
                frame = Subroutine.getApplicationFrame();
            }
            timedOut(frame.getApplicationFrame());
        }
    }

    /**
     *  Look for mouse or key events.
     */
    public void eventDispatched(AWTEvent e) {
        if (e.getSource() instanceof Component) {
            if (e instanceof InputEvent) {
                if (e instanceof KeyEvent) {
                    // Key events are swallowed while the splash is showing, and otherwise count as
                    // activity.
                    if (frame != null && fullWindow != null) {
                        ((InputEvent)e).consume(); // Don't propagate keyboard event if we are idle.
                    } else {
                        reset();
                    }
                } else {
                    // Any non-key input event, such as mouse movement, counts as activity.
                    reset();
                }
            }
        }
    }

    /**
     *  Called when something on the panel has been pressed.  Reset the idle key.
     */
    public void reset() { 
        // Once timed out, activity is ignored here, so only the splash button or resetTimer
        // restarts the clock.
        if (frame == null) {
            initClock();
        }
    }

    /**
     * Unlike reset, this restarts the clock even after a timeout.
     */
    public void resetTimer() {
        initClock();
    }

    /**
     *  Called when the alloted idle time has been surpassed.  Unless a dialog
     *  is showing, lock the station if a user id or alt id is set, otherwise
     *  put up a splash screen that instructs the user on how to continue.
     */
    public void timedOut(JFrame frame) {
        boolean showLockScreen = true;
        Window[] windows = frame.getOwnedWindows();
        // Any showing dialog owned by the frame suppresses both the lock dialog and the splash.
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] instanceof JDialog) {
                if (((JDialog)windows[i]).isShowing()) {
                    showLockScreen = false;
                }
            }
        }

        if (showLockScreen) {
            String u = WorkstationSettings.getUserID();
            String a = WorkstationSettings.getAltID();
            // A non-empty user id or alt id selects the lock dialog. Constructing it is all that
            // happens, and the instance is not kept.
            if ((u != null && u.length() > 0) || (a != null && a.length() > 0)) {
                StationLockDialog message = new StationLockDialog(frame, iconFilename);
            } else if (fullWindow == null) {
                fullWindow = new TimeoutPanel(frame);
                JPanel panel = (JPanel)frame.getGlassPane();
                panel.setLayout(new BorderLayout());
                panel.setVisible(true);
                panel.add(fullWindow, BorderLayout.CENTER);
                // The empty listeners make the glass pane take keyboard and mouse input, so it
                // does not reach the components underneath.
                panel.addKeyListener(new KeyAdapter() {});
                panel.addMouseListener(new MouseAdapter() {});
                panel.addMouseMotionListener(new MouseMotionAdapter() {});
            }
        }
    }
}
