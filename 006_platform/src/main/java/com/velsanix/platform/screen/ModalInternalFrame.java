/*
 * Groups internal frames into piles on the application desktop. A frame made with a null parent
 * starts a pile by creating a FrameListener that keeps an ordered frame list. Each child joins its
 * root's list and listener, and the last entry is the top. The handlers keep selection on the top
 * frame, dispose children when a frame closes, pass activation and dismiss actions to the current
 * wizard state, and refresh the menu bar, print controls and status bar. One toolkit-wide
 * FrameEventListener serves all frames, and the Screen > Active sub-menu follows root frames.
 */
package com.velsanix.platform.screen;

import com.velsanix.platform.graphics.ResetMenu;
import com.velsanix.platform.graphics.StatusBarUpdateListener;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintInterface;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintable;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.sirsilaf.VelsanixActivateWizardAction;
import com.velsanix.platform.subroutine.FunctionKeyMapping;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.DismissAction;
import com.velsanix.platform.wizard.GlossaryObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.KeyStroke;

public class ModalInternalFrame extends javax.swing.JInternalFrame implements VelsanixScreenPrintable {
    private java.awt.Component lastFocused = null;
    protected ModalInternalFrame parent;
    private VelsanixScreenPrintInterface printable = null;

    /**
     * Applies to wizard windows only; getCurrentState returns null for any other frame, so the
     * call does nothing.
     */
    private void resetOptionDivider(Object object) {
        Object obj = getCurrentState(object);
        if (obj != null && obj instanceof StateObject) {
            ((StateObject) obj).resetOptionDivider();
        }
    }

    public void resetMenuBar(Object object) {
        Object obj = getCurrentState(object);
        if (obj != null && obj instanceof ResetMenu) {
            ((ResetMenu) obj).reset();
        }
    }

    /**
     * Enables or disables both the print menu and the toolbar button, depending on whether the
     * source's printable reports itself supported. A null printable fails the instanceof test and
     * is skipped.
     */
    private void checkScreenPrint(Object obj) {
        javax.swing.JMenuBar menuBar = null;
        int activeIndex = 0;

        if (obj instanceof VelsanixScreenPrintable) {
            VelsanixScreenPrintInterface printable = ((VelsanixScreenPrintable) obj).getPrintable();
            if (printable instanceof VelsanixScreenPrintInterface) {
                boolean support = printable.isSupported();

                printable.enablePrintMenu(support);
                printable.enablePrintToolbarButton(support);
            }
        }
    }

    /**
     * Used on deactivate and close. It turns the toolbar print button back on but leaves the print
     * menu as checkScreenPrint set it.
     */
    private void resetScreenPrint(Object obj) {
        javax.swing.JMenuBar menuBar = null;
        int activeIndex = 0;

        if (obj instanceof VelsanixScreenPrintable) {
            VelsanixScreenPrintInterface printable = ((VelsanixScreenPrintable) obj).getPrintable();
            if (printable instanceof VelsanixScreenPrintInterface) {
                printable.enablePrintToolbarButton(true);
            }
        }
    }

    /**
     * Tells the current wizard state that its window was activated, by sending it a
     * WINDOW_ACTION_ACTIVATED action.
     */
    private void sendEvent(Object obj) {
        Object co = getCurrentState(obj);
        if (co != null & co instanceof StateObject) {
            ActionObject ao = new WindowActionObject(WindowActionObject.WINDOW_ACTION_ACTIVATED);
            WizardActionEvent event = new WizardActionEvent(this, ao);
            ((StateObject) co).gotAction(event);
        }
    }

    /**
     * One instance is shared by every frame in a pile: the root creates it and children attach it
     * too, so these handlers run for events on any frame of the pile.
     */
    private class FrameListener implements javax.swing.event.InternalFrameListener {
        /**
         * Frames of the pile in creation order. Index 0 starts as the root, and the last element
         * is the top frame, which should hold selection.
         */
        private Vector frames = new Vector();

        public FrameListener() {
        }

        /**
         * Activating a frame refreshes menus, print controls and the wizard state, records the
         * frame as selected and updates the Active sub-menu. If the frame is not the top one,
         * selection is then moved back up the pile.
         */
        public void internalFrameActivated(javax.swing.event.InternalFrameEvent e) {
            resetMenuBar(e.getSource());
            checkScreenPrint(e.getSource());
            sendEvent(e.getSource());

            ModalInternalFrame frame = (ModalInternalFrame) e.getSource();
            FrameEventListener.setSelectedFrame(frame);

            setActiveWindowMenu(frame);

            // Selection is walked up the list. For frames [A, B, C] with A clicked, A is
            // deselected and B selected, then B is deselected and C selected, so C ends on top.
            // The listener is removed around each setSelected so these changes do not call back
            // into this handler.
            if (frame != (ModalInternalFrame) frames.lastElement()) {
                for (int i = 0; i < frames.size() - 1; i++) {
                    try {
                        ((javax.swing.JInternalFrame) frames.elementAt(i)).setSelected(false);
                        javax.swing.JInternalFrame jif = (javax.swing.JInternalFrame) frames.elementAt(i + 1);
                        jif.removeInternalFrameListener(this);
                        // Make the frame visible first so that setSelected takes effect.
                        jif.setVisible(true);
                        jif.setSelected(true);
                        jif.addInternalFrameListener(this);
                    } catch (java.beans.PropertyVetoException ex) {
                    }
                }

                // With a single listed frame the loop above does nothing, so that frame is
                // reselected directly.
                if (frames.size() == 1) {
                    try {
                        javax.swing.JInternalFrame jif = (javax.swing.JInternalFrame) frames.lastElement();
                        jif.removeInternalFrameListener(this);
                        // Make the frame visible first so that setSelected takes effect.
                        jif.setVisible(true);
                        jif.setSelected(true);
                        jif.addInternalFrameListener(this);
                    } catch (java.beans.PropertyVetoException ex) {
                    }
                }
            }
        }

        /**
         * Finds the closed frame in the list, disposes its direct child frames, removes it and
         * selects the new top frame.
         */
        public void internalFrameClosed(javax.swing.event.InternalFrameEvent e) {
            javax.swing.JInternalFrame jif = (javax.swing.JInternalFrame) e.getSource();
            for (int i = 0; i < frames.size(); i++) {
                if (jif == (javax.swing.JInternalFrame) frames.elementAt(i)) {
                    for (int j = 0; j < frames.size(); j++) {
                        javax.swing.JInternalFrame jifj = (javax.swing.JInternalFrame) frames.elementAt(j);
                        if (((ModalInternalFrame) jifj).parent == jif) {
                            // dispose() also removes the child from this same list. So j steps
                            // back to revisit the shifted slot, and i drops when the removed child
                            // sat below the closed frame. Example: [A, B, C], closing B (i=1)
                            // whose child is C at j=2: C is removed, leaving [A, B], j becomes 1
                            // and B is still at i=1.
                            jifj.dispose();
                            if (j < i) i--;
                            j--;
                        }
                    }
                    frames.removeElementAt(i);

                    if (frames.size() != 0) {
                        javax.swing.JInternalFrame last = (javax.swing.JInternalFrame) frames.lastElement();

                        // When the root itself closed, the root's listener is handed to the frame
                        // that is now first in the list.
                        if (jif == getRoot()) {
                            ((ModalInternalFrame) frames.firstElement()).setFrameListener(getRoot().getFrameListener());
                        }

                        try {
                            // Make the frame visible first so that setSelected takes effect.
                            last.setVisible(true);
                            last.setSelected(true);
                        } catch (java.beans.PropertyVetoException ex) {
                        }
                    }

                    break;
                }
            }
            // Clear the status bar message
            StatusBarUpdateListener.updateText("");
        }

        /**
         * Because init sets DO_NOTHING_ON_CLOSE, this handler does not close the frame itself.
         * Glossary windows close their current glossary state. Wizard windows get their print
         * button reset and a DismissAction sent to their current state.
         */
        public void internalFrameClosing(javax.swing.event.InternalFrameEvent event) {
            if (event.getSource() instanceof GlossaryWindow) {
                GlossaryObject currentState = (GlossaryObject) ((GlossaryWindow) event.getSource()).getCurrentState();

                if (currentState != null)
                    currentState.close();

            } else {
                Object obj = getCurrentState(event.getSource());
                resetScreenPrint(event.getSource());
                if (obj != null && obj instanceof StateObject) {
                    ActionObject aObj = new DismissAction();
                    WizardActionEvent wae = new WizardActionEvent(aObj);
                    ((StateObject) obj).gotAction(wae);
                }
            }

            // Clear the status bar message
            StatusBarUpdateListener.updateText("");
        }

        /**
         * Losing activation restores the application frame's menu bar and re-enables the print
         * toolbar button.
         */
        public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent event) {
            Subroutine.resetApplicationFrameMenuBar();
            resetScreenPrint(event.getSource());
            // Clear the status bar message
            StatusBarUpdateListener.updateText("");
        }

        /**
         * Deiconifying repeats the menu and print setup and resets the wizard state's option
         * divider.
         */
        public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent event) {
            resetMenuBar(event.getSource());
            checkScreenPrint(event.getSource());
            resetOptionDivider(event.getSource());
        }

        public void internalFrameIconified(javax.swing.event.InternalFrameEvent event) {
            // Moves focus to another open frame, or to the desktop, after this one is minimised.
            checkDesktop();
            // Clear the status bar message
            StatusBarUpdateListener.updateText("");
        }

        public void internalFrameOpened(javax.swing.event.InternalFrameEvent event) {
        }

        public void add(ModalInternalFrame frame) {
            frames.add(frame);
        }

        public void remove(ModalInternalFrame frame) {
            frames.remove(frame);
        }

        public int getNbrFrames() {
            return frames.size();
        }

        public Vector getFrames() {
            return frames;
        }

        /**
         * Expects a non-empty pile; on an empty list elementAt(-1) throws.
         */
        public javax.swing.JInternalFrame getTopMostInternalFrame() {
            int nbr = frames.size();
            return (javax.swing.JInternalFrame) frames.elementAt(nbr - 1);
        }

        /**
         * Called from dispose of a root frame. Afterwards getFrames returns null, which isMyPile
         * checks for.
         */
        public void cleanup() {
            if (frames != null) {
                frames.clear();
                frames = null;
            }
        }
    }

    /**
     * The pile listener this frame is attached to; null after dispose.
     */
    private FrameListener frameListener;

    /**
     * Created by the first frame's init and reused by every later frame, so the toolkit listener
     * is registered once.
     */
    private static FrameEventListener eventListener = null;

    /**
     * Each constructor sets parent before init, because init's getRoot follows parent links.
     */
    public ModalInternalFrame(ModalInternalFrame pframe) {
        super();
        parent = pframe;
        init(pframe);
    }

    public ModalInternalFrame(ModalInternalFrame pframe, java.lang.String title) {
        super(title);
        parent = pframe;
        init(pframe);
    }

    public ModalInternalFrame(ModalInternalFrame pframe, java.lang.String title, boolean resizable) {
        super(title, resizable);
        parent = pframe;
        init(pframe);
    }

    public ModalInternalFrame(ModalInternalFrame pframe, java.lang.String title, boolean resizable, boolean closable) {
        super(title, resizable, closable);
        parent = pframe;
        init(pframe);
    }

    public ModalInternalFrame(ModalInternalFrame pframe, java.lang.String title, boolean resizable, boolean closable, boolean maximizable) {
        super(title, resizable, closable, maximizable);
        parent = pframe;
        init(pframe);
    }

    public ModalInternalFrame(ModalInternalFrame pframe, java.lang.String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
        super(title, resizable, closable, maximizable, iconifiable);
        parent = pframe;
        init(pframe);
    }

    public ModalInternalFrame getPrevious() {
        return (parent);
    }

    /**
     * Follows parent links up to the frame that started the pile, which owns the shared
     * FrameListener.
     */
    protected ModalInternalFrame getRoot() {
        ModalInternalFrame frame = this;

        while (frame.getPrevious() != null)
            frame = frame.getPrevious();

        return frame;
    }

    private FrameListener getFrameListener() {
        return (frameListener);
    }

    private void setFrameListener(FrameListener fl) {
        frameListener = fl;
    }

    /**
     * A null parent starts a new pile with its own listener. Otherwise the frame joins the root's
     * list and listener and becomes the top entry.
     */
    private void init(ModalInternalFrame pframe) {
        // Disable the automatic close action; closing is handled by the listeners
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        if (pframe == null) {
            frameListener = new FrameListener();
            addInternalFrameListener(frameListener);
            frameListener.add(this);
        } else {
            frameListener = getRoot().getFrameListener();
            frameListener.add(this);
            addInternalFrameListener(frameListener);
        }

        if (eventListener == null) {
            eventListener = new FrameEventListener();
            getToolkit().addAWTEventListener(eventListener, java.awt.AWTEvent.FOCUS_EVENT_MASK |
                    java.awt.AWTEvent.KEY_EVENT_MASK |
                    java.awt.AWTEvent.MOUSE_EVENT_MASK);
        }

        // Alt+F4 runs CloseAction, whose doDefaultCloseAction fires the closing event handled by
        // internalFrameClosing.
        FunctionKeyMapping.mapFunctionKey(this, KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK), getTitle(), new CloseAction());
    }

    class CloseAction extends AbstractAction {
        public void actionPerformed(ActionEvent event) {
            ModalInternalFrame.this.doDefaultCloseAction();
        }
    }

    /**
     * Returns the number of frames in the root's pile; for example, a root with one child gives 2.
     */
    public final int getNextLayerIndex() {
        FrameListener flisten = getRoot().getFrameListener();
        return flisten.getNbrFrames();
    }

    public void setMaximum(boolean b) throws java.beans.PropertyVetoException {
        // only a selected frame may be maximized
        if (isSelected())
            super.setMaximum(b);
    }

    /**
     * Both accessors synchronize on the frame, so a reader sees the latest component that was set.
     */
    public synchronized java.awt.Component getLastFocused() {
        return lastFocused;
    }

    public synchronized void setLastFocused(java.awt.Component cpnt) {
        lastFocused = cpnt;
    }

    /**
     * Returns the wizard's current state only for a wizard window whose wizard is set. Every other
     * source gives null, which callers test before use.
     */
    protected Object getCurrentState(Object obj) {
        if (obj instanceof WizardWindow) {
            BasicWizard wizard = (BasicWizard) ((WizardWindow) obj).getWizard();
            if (wizard != null)
                return wizard.getCurrentState();
        }
        return null;
    }

    /**
     * True only when the frame is in this frame's pile and is its last, top entry.
     */
    public boolean isLastFrame(ModalInternalFrame frame) {
        FrameListener flisten = getFrameListener();
        if (flisten != null) {
            Vector v = flisten.getFrames();
            for (int i = 0; i < v.size(); i++) {
                if (frame == (ModalInternalFrame) v.get(i)) {
                    // determine whether the frame is at top of the pile
                    if (i == v.size() - 1) return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the frame is anywhere in this frame's pile. The null check covers a pile already
     * cleaned up by its root's dispose.
     */
    public boolean isMyPile(ModalInternalFrame frame) {
        FrameListener flisten = getFrameListener();
        if (flisten != null) {
            Vector v = flisten.getFrames();
            for (int i = 0; v != null && (i < v.size()); i++) {
                if (frame == (ModalInternalFrame) v.get(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Detaches from the pile after Swing disposal, and a root also clears the shared list.
     * frameListener is then set to null, so a second call skips this cleanup.
     */
    public void dispose() {
        super.dispose();

        if (frameListener != null) {
            frameListener.remove(this);
            removeInternalFrameListener(frameListener);
        }

        if (parent == null && frameListener != null) {
            frameListener.cleanup();
        }
        frameListener = null;

        // keep the Screen > Active sub-menu in sync
        removeFromActiveWindowMenu(this);
    }

    /**
     * Picks what gets focus once a frame is minimised: the desktop when there are no frames or all
     * are iconified, otherwise an open frame.
     */
    private void checkDesktop() {
        JDesktopPane desktop = Subroutine.getApplicationDesktop();
        if (desktop == null) return;

        javax.swing.JInternalFrame frames[] = desktop.getAllFrames();

        if (frames == null || frames.length == 0) {
            FrameEventListener.clearSelectedFrame();
            desktop.requestFocus();
            return;
        }

        boolean allopen = true;
        int i = 0;
        // Stops just past the first frame that is not iconified; allopen stays true only if every
        // frame is iconified.
        while (allopen && i < frames.length) {
            allopen = frames[i].isIcon();
            i++;
        }

        if (allopen) {
            desktop.requestFocus();
            return;
        }

        // Steps back to that first non-iconified frame. Example: [iconified, open, open] ends the
        // loop with i=2, so i becomes 1.
        i--;
        if (i < frames.length)
        {
            // If that frame is not selected, focus goes to the first frame that is not iconified;
            // otherwise the selected frame takes focus.
            if (!frames[i].isSelected()) {
                for (int j = 0; j < frames.length; j++) {
                    if (!frames[j].isIcon()) {
                        frames[j].requestFocus();
                        return;
                    }
                }
            } else
                frames[i].requestFocus();
        }
    }

    /**
     * @return the printable
     */
    public VelsanixScreenPrintInterface getPrintable() {
        return printable;
    }

    /**
     * @param printable the printable to set
     */
    public void setPrintable(VelsanixScreenPrintInterface printable) {
        this.printable = printable;
    }

    // Screen > Active sub-menu support
    public void setActiveWindowMenu(javax.swing.JInternalFrame frame) {
        // Does nothing unless multiple-window display is on in the station preferences.
        if (!StationPreference.getMultipleWindowsDisplay()) return;

        javax.swing.JMenuBar menuBar = Subroutine.getApplicationFrame().getApplicationFrame().getJMenuBar();
        if (menuBar instanceof com.velsanix.platform.graphics.MenuBar) {
            com.velsanix.platform.graphics.Menu menu = ((com.velsanix.platform.graphics.MenuBar) menuBar).getMenu("$<screen:u>");
            if (menu != null) {
                com.velsanix.platform.graphics.Menu submenu = (com.velsanix.platform.graphics.Menu) menu.getItem("$<active:u>");
                if (submenu != null) {
                    for (int i = 0; i < submenu.getItemCount(); i++) {
                        javax.swing.JMenuItem item = submenu.getItem(i);
                        if (item instanceof javax.swing.JCheckBoxMenuItem) {
                            javax.swing.Action action = ((javax.swing.JCheckBoxMenuItem) item).getAction();
                            if (action instanceof VelsanixActivateWizardAction && frame instanceof ModalInternalFrame) {
                                // Only root frames change the check marks: the item whose action
                                // refers to this frame is checked and every other activate item is
                                // cleared. Child frames leave the sub-menu as it is.
                                if (((ModalInternalFrame) frame).parent == null) {
                                    if (((VelsanixActivateWizardAction) action).getFrame() == frame) {
                                        ((javax.swing.JCheckBoxMenuItem) item).setState(true);
                                    } else
                                        ((javax.swing.JCheckBoxMenuItem) item).setState(false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Screen > Active sub-menu support
    public void removeFromActiveWindowMenu(javax.swing.JInternalFrame frame) {
        // Gated on the same multiple-window preference as setActiveWindowMenu.
        if (!StationPreference.getMultipleWindowsDisplay()) return;

        javax.swing.JMenuBar menuBar = Subroutine.getApplicationFrame().getApplicationFrame().getJMenuBar();
        if (menuBar instanceof com.velsanix.platform.graphics.MenuBar) {
            com.velsanix.platform.graphics.Menu menu = ((com.velsanix.platform.graphics.MenuBar) menuBar).getMenu("$<screen:u>");
            if (menu != null) {
                com.velsanix.platform.graphics.Menu submenu = (com.velsanix.platform.graphics.Menu) menu.getItem("$<active:u>");
                if (submenu != null) {
                    for (int i = 0; i < submenu.getItemCount(); i++) {
                        javax.swing.JMenuItem item = submenu.getItem(i);
                        if (item instanceof javax.swing.JCheckBoxMenuItem) {
                            javax.swing.Action action = ((javax.swing.JCheckBoxMenuItem) item).getAction();
                            if (action instanceof VelsanixActivateWizardAction) {
                                if (((VelsanixActivateWizardAction) action).getFrame() == frame)
                                    submenu.remove((javax.swing.JCheckBoxMenuItem) item);
                            }
                        }
                    }
                    // The Active sub-menu itself is removed from the Screen menu once it holds no
                    // items.
                    if (submenu.getItemCount() == 0) {
                        menu.remove(submenu);
                    }
                }
            }
        }
    }
}
