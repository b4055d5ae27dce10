package Wizards.workflows.Reservewfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.workflows.OfflineProgram;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Runs the jobs of the reserves toolbar (Toolbar/reserves.tb) in the program started online: a
 * job's button, the fields it shows, its buttons and the messages it answers with.
 */
public final class Jobs
{
    private Jobs()
    {
    }

    /** Starts the program online once and puts the reserves toolbar up. */
    public static void start() throws Exception
    {
        OfflineProgram.startOnline();
        // a circulation rule, kept as the online start keeps a verify list
        Files.writeString(Path.of(System.getProperty("workflows.directory"), "Configure/verifylist"),
            "CIRC|0|^@01gqLpucRESERVE^udReserve loan^^Z^5^O00036|\n", StandardCharsets.ISO_8859_1, StandardOpenOption.APPEND);
        SwingUtilities.invokeAndWait(() -> {
            StationPreference.setToolbarFile("reserves");
            Subroutine.getApplicationFrame().resetToolbar();
        });
    }

    /** Closes every message and window the last job left. */
    public static void closeAll() throws Exception
    {
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    dialog.dispose();
            for (JInternalFrame frame : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                frame.dispose();
        });
    }

    /**
     * Presses the toolbar button of the wizard (its full class name), with the right mouse button
     * for its menu, and does not wait: a job may begin with a message.
     */
    public static void press(String wizard, boolean menu)
    {
        SwingUtilities.invokeLater(() -> {
            for (Component button : Subroutine.getApplicationFrame().getToolBar().getComponents())
                if (wizard.equals(button.getName()))
                    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                                        0, 5, 5, 1, menu, menu ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
        });
    }

    /** Presses the wizard's button and waits for the window it opens in the desktop. */
    public static JInternalFrame open(String wizard) throws Exception
    {
        List<JInternalFrame> before = List.of(Subroutine.getApplicationFrame().getDesktopPane().getAllFrames());
        press(wizard, false);
        for (int wait = 0; wait < 40; wait++)
        {
            Thread.sleep(100);
            for (JInternalFrame frame : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                if (!before.contains(frame) && frame.isVisible())
                    return frame;
        }
        throw new AssertionError(wizard + " opened no window");
    }

    /** The fields of the window that take input, in its order. */
    public static List<JTextField> inputs(Component window) throws Exception
    {
        List<JTextField> inputs = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (JTextField field : OfflineProgram.find(window, JTextField.class))
                if (field.isEditable() && field.isShowing())
                    inputs.add(field);
        });
        return inputs;
    }

    /** Types the values into the window's input fields from the first on (null skips one), then clicks the button. */
    public static void enter(Component window, String button, String... values) throws Exception
    {
        List<JTextField> inputs = inputs(window);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i++)
                if (values[i] != null)
                    inputs.get(i).setText(values[i]);
        });
        OfflineProgram.click((java.awt.Container) window, button);
        Thread.sleep(800);
    }

    /** The text of the message shown now, answered with the button; "" when none comes. */
    public static String message(String button) throws Exception
    {
        for (int wait = 0; wait < 20; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible() && !OfflineProgram.find(dialog, JButton.class).isEmpty())
                {
                    String text = String.join(" ", OfflineProgram.texts(dialog));
                    OfflineProgram.click(dialog, button);
                    Thread.sleep(400);
                    return text;
                }
        }
        return "";
    }

    /** Chooses Properties in the menu of the wizard's toolbar button and waits for the property window. */
    public static Window properties(String wizard) throws Exception
    {
        press(wizard, true);
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
            for (JPopupMenu menu : OfflineProgram.find(Subroutine.getApplicationFrame().getApplicationFrame().getLayeredPane(),
                                                      JPopupMenu.class))
                for (JMenuItem item : OfflineProgram.find(menu, JMenuItem.class))
                    if (menu.isVisible() && item.getText().startsWith("Properties"))
                        SwingUtilities.invokeLater(() -> {
                            menu.setVisible(false);
                            item.doClick();
                        });
        });
        for (int wait = 0; wait < 30; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    return dialog;
        }
        throw new AssertionError(wizard + " opened no properties");
    }

    /** Picks the last entry of each list field of the window that has entries (the stand-in's one policy). */
    public static void pick(Component window) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JComboBox<?> list : OfflineProgram.find(window, JComboBox.class))
                if (list.isShowing() && list.getItemCount() > 0)
                    list.setSelectedIndex(list.getItemCount() - 1);
        });
    }

    /** Whether the window's button with this text can be pressed. */
    public static boolean enabled(Component window, String button)
    {
        for (JButton b : OfflineProgram.find(window, JButton.class))
            if (button.equals(b.getText()))
                return b.isEnabled();
        throw new AssertionError("no button " + button);
    }
}
