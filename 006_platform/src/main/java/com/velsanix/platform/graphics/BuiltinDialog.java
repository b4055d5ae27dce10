/*
 * Builds JOptionPane dialogs with translated text, shows each one modally and turns the user's
 * choice into a return value: a 10003/10008 code, a "$<yes:u>"-style key or a button index. The
 * createOptionDialog overloads translate the message lines and install VelsanixOptionUI. Override
 * and completion dialogs install their own UI classes instead. Most display methods then call
 * displayOptionDialog, which adds any custom button labels, sets orientation and focus policy,
 * centres the dialog and blocks until it closes. After that, getOptionSelectedButton or
 * getSelectedButton reads the pane's value. Only displayWarningMessage skips displayOptionDialog
 * and leaves placement to createDialog.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixFocusTraversalPolicy;
import com.velsanix.platform.screen.VelsanixScreen;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class BuiltinDialog
{
    public BuiltinDialog()
    {
    }

    public static void displayErrorMessage(Container parent, String title, String strMessage)
    {
        int i = JOptionPane.ERROR_MESSAGE;
        // DEFAULT_OPTION gives a single acknowledgement button, so the pane's value is read by no
        // caller here.
        JOptionPane dialog = createOptionDialog(strMessage, i, JOptionPane.DEFAULT_OPTION);
        displayOptionDialog(parent, dialog, title, null);
    }

    public static void displayExceptionMessage(Container parent, String title, int exceptionCode)
    {
        // Despite its name, title1 is the message text: the code is wrapped as "$(code)" and
        // passed through Translation.translate in createOptionDialog. For example, code 42 becomes
        // "$(42)", while the title parameter stays the window title.
        String title1 = "$(" + exceptionCode + ")";
        int messageType = JOptionPane.ERROR_MESSAGE;
        JOptionPane dialog = createOptionDialog(title1, messageType, JOptionPane.DEFAULT_OPTION);
        displayOptionDialog(parent, dialog, title, null);
    }

    public static int displayOptionMessage(Container parent, String title, String strMessage)
    {
        int mtype = JOptionPane.INFORMATION_MESSAGE;
        int otype = JOptionPane.OK_CANCEL_OPTION;
        JOptionPane dialog = createOptionDialog(strMessage, mtype, otype);
        displayOptionDialog(parent, dialog, title, null);
        // Only an explicit cancel gives 10008. Any other result, including -1 when the pane holds
        // no Integer value, gives 10003.
        if (getOptionSelectedButton(dialog) == JOptionPane.CANCEL_OPTION)
            return 10008;
        return 10003;
    }

    public static String displayYesNoMessage(Container parent, String title, String strMessage)
    {
        return displayYesNoMessage(parent, title, strMessage, false);
    }

    public static String displayYesNoMessage(Container parent, String title, String strMessage, boolean allowCancel)
    {
        String[] messageParm = new String[1];
        messageParm[0] = strMessage;
        return displayYesNoMessage(parent, title, messageParm, allowCancel);
    }

    public static String displayYesNoMessage(Container parent, String title, String strMessages[])
    {
        return displayYesNoMessage(parent, title, strMessages, false);
    }

    public static String displayYesNoMessage(Container parent, String title, String strMessages[], boolean allowCancel)
    {
        // The allowCancel flag only widens the button set; the message type and return keys are
        // the same either way.
        int type = JOptionPane.YES_NO_OPTION;
        if (allowCancel)
            type = JOptionPane.YES_NO_CANCEL_OPTION;
        return displayYesNoMessage(parent, title, strMessages, type);
    }

    public static String displayYesNoMessage(Container parent, String title, String strMessages[], int type)
    {
        int mtype = JOptionPane.QUESTION_MESSAGE;
        // A null title is replaced by a key that displayOptionDialog translates like any other
        // title.
        if (title == null)
            title = "$<select_option>";
        JOptionPane dialog = createOptionDialog(strMessages, mtype, type);
        displayOptionDialog(parent, dialog, title, null);
        int selected = getOptionSelectedButton(dialog);
        // Any value other than YES_OPTION or NO_OPTION falls through to the cancel key. That
        // includes -1, which getOptionSelectedButton returns when the pane holds no Integer value.
        // The keys are returned untranslated.
        if (selected == JOptionPane.YES_OPTION)
            return "$<yes:u>";
        if (selected == JOptionPane.NO_OPTION)
            return "$<no:u>";
        return "$<cancel:u>";
    }

    public static void displayMessage(Container parent, String strMessage)
    {
        String title = "$<Message>";
        displayMessage(parent, title, strMessage);
    }

    public static void displayMessage(Container parent, String title, String strMessage)
    {
        int i = JOptionPane.INFORMATION_MESSAGE;
        JOptionPane dialog = createOptionDialog(strMessage, i, JOptionPane.DEFAULT_OPTION);
        displayOptionDialog(parent, dialog, title, null);
    }

    public static void displayWarningMessage(Container parent, String title, String strMessage)
    {
        // Unlike displayOptionDialog, this dialog is not recentred;
        // createDialog places it relative to parent.
        int i = JOptionPane.WARNING_MESSAGE;
        JOptionPane dialog = createOptionDialog(strMessage, i, JOptionPane.DEFAULT_OPTION);
        JDialog jdialog = dialog.createDialog(parent, Translation.translate(title));
        VelsanixFocusTraversalPolicy policy = new VelsanixFocusTraversalPolicy();
        jdialog.setFocusTraversalPolicy(policy);
        jdialog.setResizable(true);
        if (StationPreference.getLeftToRight())
            StateObject.setOrientation(jdialog, ComponentOrientation.LEFT_TO_RIGHT);
        else
            StateObject.setOrientation(jdialog, ComponentOrientation.RIGHT_TO_LEFT);
        dialog.selectInitialValue();
        jdialog.pack();
        // Captured before setVisible, which blocks until the modal dialog closes and moves focus
        // into it while open.
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        jdialog.setVisible(true);
        jdialog.dispose();
        // The field that had the focus when the message came has it again once it is answered.
        if (focused != null)
            focused.requestFocus();
    }

    public static int displayComplexMessageDialog(Container parent, StateObject stateObject, String title, VelsanixScreen sc, String butnParm[])
    {
        // The screen must be initialised before it is wrapped in the pane; without a state object
        // it gets null stack space, state and listener.
        if (stateObject != null)
            sc.init(stateObject.getCurrentStackSpace(), stateObject, stateObject.getWizardListener());
        else
            sc.init(null, null, null);
        int mtype = JOptionPane.INFORMATION_MESSAGE;
        JOptionPane optionDialog = createOverrideDialog(sc, mtype);
        MessageComplexOptionUI ui = new MessageComplexOptionUI();
        optionDialog.setUI(ui);
        displayOptionDialog(parent, optionDialog, title, butnParm);
        // Index 0 comes back for the first button and also for any non-null value matching no
        // label, so readValue runs in both cases. A closed window gives the last index and skips
        // it.
        int button = getSelectedButton(optionDialog, butnParm);
        if (button == 0)
            sc.readValue();
        return button;
    }

    public static int displayCompletionDialog(Container parent, String title, String strMessage, String buttons[])
    {
        String messageArray[] = new String[1];
        messageArray[0] = strMessage;
        return displayCompletionDialog(parent, title, messageArray, buttons);
    }

    public static int displayCompletionDialog(Container parent, String title, String messageArray[], String buttons[])
    {
        // Builds the pane directly instead of through createOptionDialog, so that
        // CompletionOptionUI replaces VelsanixOptionUI. The YES_NO_CANCEL buttons are replaced by
        // the given labels in displayOptionDialog, and getSelectedButton reads the buttons array,
        // so a non-null array is expected.
        String catalogMsg[] = new String[messageArray.length];
        for (int idx = 0; idx < messageArray.length; idx++)
        {
            catalogMsg[idx] = Translation.translate(messageArray[idx]);
        }
        int mtype = JOptionPane.PLAIN_MESSAGE;
        int otype = JOptionPane.YES_NO_CANCEL_OPTION;
        JOptionPane optionDialog = new JOptionPane(catalogMsg, mtype, otype);
        CompletionOptionUI ui = new CompletionOptionUI();
        optionDialog.setUI(ui);
        displayOptionDialog(parent, optionDialog, title, buttons);
        return getSelectedButton(optionDialog, buttons);
    }

    public static String displayInputDialog(Container parent, String title, String strMessage)
    {
        int option = JOptionPane.DEFAULT_OPTION;
        JOptionPane dialog = createOptionDialog(strMessage, JOptionPane.QUESTION_MESSAGE, option);
        dialog.setWantsInput(true);
        displayOptionDialog(parent, dialog, title, null);
        // UNINITIALIZED_VALUE means no input was committed, for example when the window was
        // closed, and null is returned then.
        Object input = dialog.getInputValue();
        if (input == JOptionPane.UNINITIALIZED_VALUE)
            return null;
        return input.toString();
    }

    /**
     * The message may be a String or a component such as a VelsanixScreen; every override pane has
     * its input flag set.
     */
    public static JOptionPane createOverrideDialog(Object strMessage, int mtype)
    {
        int option = JOptionPane.OK_CANCEL_OPTION;
        JOptionPane optionpane = new JOptionPane(strMessage, mtype, option);
        optionpane.setWantsInput(true);
        return optionpane;
    }

    public static void displayOptionDialog(Container parent, JOptionPane dialog, String title, String butnrParm[])
    {
        // The application frame is fetched only when there is no parent; it then serves as both
        // the dialog owner and the centring reference.
        JFrame frame = parent == null ? Subroutine.getApplicationFrame().getApplicationFrame() : null;
        if (butnrParm != null)
        {
            // Custom labels replace the buttons of the option type, and the first label becomes
            // the default, which selectInitialValue later focuses.
            dialog.setOptions(butnrParm);
            dialog.setInitialValue(butnrParm[0]);
        }
        JDialog jdialog = null;
        if (parent == null)
            jdialog = dialog.createDialog(frame, Translation.translate(title));
        else
            jdialog = dialog.createDialog(parent, Translation.translate(title));
        // Orientation is applied to the whole dialog tree before pack, so the layout is computed
        // in the station's reading direction.
        if (StationPreference.getLeftToRight())
            StateObject.setOrientation(jdialog, ComponentOrientation.LEFT_TO_RIGHT);
        else
            StateObject.setOrientation(jdialog, ComponentOrientation.RIGHT_TO_LEFT);
        VelsanixFocusTraversalPolicy policy = new VelsanixFocusTraversalPolicy();
        jdialog.setFocusTraversalPolicy(policy);
        jdialog.setResizable(true);
        // Packing first makes getSize return the preferred size used for centring.
        jdialog.pack();
        Dimension ssize = jdialog.getSize();
        Dimension pSize = null;
        Point pLoc = null;
        // center on the parent, the visible application frame, or else the screen
        if (parent == null)
        {
            // An iconified or hidden frame falls back to centring on the screen.
            if (frame.isShowing() && frame.getExtendedState() != JFrame.ICONIFIED)
            {
                pSize = frame.getSize();
                pLoc = frame.getLocationOnScreen();
            } else
            {
                pLoc = new Point(0, 0);
                pSize = Toolkit.getDefaultToolkit().getScreenSize();
            }
        } else
        if (parent.isShowing())
        {
            pSize = parent.getSize();
            pLoc = parent.getLocationOnScreen();
        } else
        {
            pLoc = new Point(0, 0);
            pSize = Toolkit.getDefaultToolkit().getScreenSize();
        }
        // For example, a parent at (100, 50) sized 800x600 and a dialog sized 300x200 give x = 100
        // + 250 = 350 and y = 50 + 200 = 250. A dialog larger than its reference gets a negative
        // offset and extends left of or above it.
        int x = pLoc.x + (pSize.width - ssize.width) / 2;
        int y = pLoc.y + (pSize.height - ssize.height) / 2;
        jdialog.setBounds(x, y, ssize.width, ssize.height);
        dialog.selectInitialValue();
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // createDialog returns a modal dialog, so this call returns only after the user answers or
        // closes it. The pane's value is read by the caller afterwards.
        jdialog.setVisible(true);
        jdialog.dispose();
        // The field that had the focus when the message came has it again once it is answered.
        if (focused != null)
            focused.requestFocus();
    }

    public static int getOptionSelectedButton(JOptionPane dialog)
    {
        // Stays -1 when the value is not an Integer. That happens when it is null after the window
        // is closed, or a label String when custom options were set.
        int option = -1;
        Object val = dialog.getValue();
        if (val instanceof Integer)
        {
            Integer i = (Integer) val;
            option = i.intValue();
        }
        return option;
    }

    public static int getSelectedButton(JOptionPane messageDialog, String buttons[])
    {
        // With custom options the value is the chosen label itself, matched here by equals. For
        // example, with buttons {"OK", "Retry", "Cancel"}, choosing "Retry" gives 1.
        Object val = messageDialog.getValue();
        if (val != null)
        {
            for (int idx = 0; idx < buttons.length; idx++)
            {
                if (val.equals(buttons[idx]))
                    return idx;
            }
            // A non-null value matching no label, such as an Integer from the default buttons,
            // maps to index 0.
            return 0;
        }
        // no value means the dialog was closed, treat as the last button
        return buttons.length - 1;
    }

    public static int displayComplexOverrideDialog(Container parent, StateObject stateObject, String title, VelsanixScreen screen, String butnParm[])
    {
        // With no state object no dialog is shown, and 0 is returned, the same index as the first
        // button.
        int button = 0;
        if (stateObject != null)
        {
            screen.init(stateObject.getCurrentStackSpace(), stateObject, stateObject.getWizardListener());
            int mtype = JOptionPane.WARNING_MESSAGE;
            JOptionPane optionDialog = createOverrideDialog(screen, mtype);
            OverrideComplexOptionUI ui = new OverrideComplexOptionUI();
            optionDialog.setUI(ui);
            displayOptionDialog(parent, optionDialog, title, butnParm);
            button = getSelectedButton(optionDialog, butnParm);
        }
        return button;
    }

    public static int displaySimpleOverrideDialog(Container parent, StackSpace stack, String title, String strMessage, String itemId)
    {
        // Ten seconds and no auto-accept are passed on to OverrideOptionUI unchanged.
        int defaultSeconds = 10;
        return displaySimpleOverrideDialog(parent, stack, title, strMessage, itemId, defaultSeconds);
    }

    public static int displaySimpleOverrideDialog(Container parent, StackSpace stack, String title, String strMessage, String itemId, int seconds)
    {
        boolean autoAccept = false;
        return displaySimpleOverrideDialog(parent, stack, title, strMessage, itemId, seconds, autoAccept);
    }

    public static int displaySimpleOverrideDialog(Container parent, StackSpace inputStack, String title, String strMessage, String itemId, int seconds, boolean autoAccept)
    {
        // The stack space is changed as a side effect: when itemId has no entry, a SimpleData with
        // a null value is added so the UI always has one to attach to.
        SimpleData attachData = inputStack.finddata(itemId);
        if (attachData == null)
        {
            attachData = new SimpleData(itemId, null);
            inputStack.addSimpleData(attachData);
        }
        int mtype = JOptionPane.WARNING_MESSAGE;
        JOptionPane dialog = createOverrideDialog(strMessage, mtype);
        OverrideOptionUI ui = new OverrideOptionUI(attachData, seconds, autoAccept);
        dialog.setUI(ui);
        displayOptionDialog(parent, dialog, title, null);
        Object val = dialog.getValue();
        // An Integer value gives 10008 only for CANCEL_OPTION. A String value, a chosen label,
        // gives 10003. A null value after closing gives 10008, unlike displayOptionMessage, where
        // closing gives 10003.
        if (val instanceof Integer)
        {
            Integer i = (Integer) val;
            if (i.intValue() == JOptionPane.CANCEL_OPTION)
                return 10008;
            return 10003;
        }
        if (val instanceof String)
            return 10003;
        else
            return 10008;
    }

    /**
     * Unlike the other overloads, the message object is passed through untranslated, so it may be
     * a component or any other object JOptionPane can render.
     */
    public static JOptionPane createOptionDialog(Object strMessage)
    {
        int mtype = JOptionPane.INFORMATION_MESSAGE;
        JOptionPane jOptionPane = new JOptionPane(strMessage, mtype, JOptionPane.DEFAULT_OPTION);
        VelsanixOptionUI sui = new VelsanixOptionUI();
        jOptionPane.setUI(sui);
        return jOptionPane;
    }

    public static JOptionPane createOptionDialog(String strMessage, int mtype, int otype)
    {
        // Wraps the single message so both overloads share one translation path.
        String messageParm[] = new String[1];
        messageParm[0] = strMessage;
        return createOptionDialog(messageParm, mtype, otype);
    }

    public static JOptionPane createOptionDialog(String strMessages[], int mtype, int otype)
    {
        // Each line is translated separately, and the array is given to JOptionPane, which stacks
        // the elements vertically, one per line.
        String catalogMsg[] = new String[strMessages.length];
        for (int idx = 0; idx < strMessages.length; idx++)
        {
            catalogMsg[idx] = Translation.translate(strMessages[idx]);
        }

        JOptionPane jOptionPane = new JOptionPane(catalogMsg, mtype, otype);
        VelsanixOptionUI sui = new VelsanixOptionUI();
        jOptionPane.setUI(sui);
        return jOptionPane;
    }
}
