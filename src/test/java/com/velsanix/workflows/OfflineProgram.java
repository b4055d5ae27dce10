package com.velsanix.workflows;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.LoginDialog;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import libraryserver.LibraryServerStub;

/**
 * The program started once per test run, offline as the README's standalone command does or
 * online against the stand-in, on a copy of 009_workflows/home; and the ways a user reaches its
 * jobs.
 */
public class OfflineProgram
{
    private static Path base;
    private static LibraryServerStub server;

    /** Starts the program the first time; returns its base directory. */
    public static synchronized Path start() throws Exception
    {
        return restart(Map.of());
    }

    /**
     * Starts the program the first time offline as after an earlier run that left these files
     * (path under the base directory, text) in its base directory; returns its base directory.
     */
    public static synchronized Path restart(Map<String, String> kept) throws Exception
    {
        if (base == null)
        {
            Path installed = copy(Path.of("009_workflows/home"), Files.createTempDirectory("wf-installed"));
            base = copy(installed.resolve("standalone"), Files.createTempDirectory("wf-base"));
            for (Map.Entry<String, String> file : kept.entrySet())
                Files.writeString(base.resolve(file.getKey()), file.getValue());
            System.setProperty("workflows.directory", installed.toString());
            Workflows.main(new String[] {"-w", base.toString()});
        }
        return base;
    }

    /**
     * Starts the program the first time online, as the README's online command does, against a
     * library server stand-in on this machine, and logs in; returns its base directory.
     */
    public static synchronized Path startOnline() throws Exception
    {
        if (base == null)
        {
            Path installed = copy(Path.of("009_workflows/home"), Files.createTempDirectory("wf-installed"));
            base = copy(installed.resolve("online"), Files.createTempDirectory("wf-base"));
            server = new LibraryServerStub(0, installed.toFile());
            Thread serving = new Thread(server::serve);
            serving.setDaemon(true);
            serving.start();
            Path preference = base.resolve("Property/preference");
            Files.writeString(preference, Files.readString(preference).replace("5100", String.valueOf(server.getPort())));
            System.setProperty("workflows.directory", installed.toString());
            Thread program = new Thread(() -> {
                try
                {
                    Workflows.main(new String[] {"-w", base.toString()});
                }
                catch (Exception e)
                {
                    throw new AssertionError(e);
                }
            });
            program.setDaemon(true);
            program.start();
            Window login = null;
            for (int wait = 0; wait < 100 && login == null; wait++)
            {
                Thread.sleep(100);
                for (Window window : Window.getWindows())
                    if (window instanceof LoginDialog && window.isVisible())
                        login = window;
            }
            Window dialog = login;
            SwingUtilities.invokeAndWait(() -> {
                find(dialog, JTextField.class).get(0).setText("ADMIN");
                for (JButton button : find(dialog, JButton.class))
                    if ("OK".equals(button.getText()))
                        button.doClick();
            });
            program.join(30000);
        }
        return base;
    }

    /** The last request of this command the stand-in received, as sent. */
    public static String sent(String command)
    {
        return server.request(command);
    }

    private static Path copy(Path from, Path to) throws Exception
    {
        try (Stream<Path> files = Files.walk(from))
        {
            for (Path file : (Iterable<Path>) files::iterator)
                if (!Files.isDirectory(file))
                {
                    Path target = to.resolve(from.relativize(file).toString());
                    Files.createDirectories(target.getParent());
                    Files.copy(file, target);
                }
        }
        return to;
    }

    /** Puts the toolbar (its file name in Toolbar/) on the main frame. */
    public static void useToolbar(String toolbar) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            StationPreference.setToolbarFile(toolbar);
            Subroutine.getApplicationFrame().resetToolbar();
        });
    }

    /** Presses the wizard's toolbar button and returns the window it opens in the desktop. */
    public static JInternalFrame open(String wizard) throws Exception
    {
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        List<JInternalFrame> before = List.of(frame.getDesktopPane().getAllFrames());
        SwingUtilities.invokeAndWait(() -> {
            for (Component button : frame.getToolBar().getComponents())
                if (wizard.equals(button.getName()))
                    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED,
                                                        System.currentTimeMillis(), 0, 5, 5, 1, false,
                                                        MouseEvent.BUTTON1));
        });
        for (JInternalFrame window : frame.getDesktopPane().getAllFrames())
            if (!before.contains(window))
                return window;
        throw new AssertionError(wizard + " opened no window");
    }

    /**
     * Presses the wizard's toolbar button without waiting, as a job may start with a message;
     * returns the window it opens, or null.
     */
    public static JInternalFrame start(String wizard) throws Exception
    {
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        List<JInternalFrame> before = List.of(frame.getDesktopPane().getAllFrames());
        SwingUtilities.invokeLater(() -> {
            for (Component button : frame.getToolBar().getComponents())
                if (wizard.equals(button.getName()))
                    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                                                        5, 5, 1, false, MouseEvent.BUTTON1));
        });
        for (int wait = 0; wait < 30; wait++)
        {
            Thread.sleep(100);
            for (JInternalFrame opened : frame.getDesktopPane().getAllFrames())
                if (!before.contains(opened))
                    return opened;
        }
        return null;
    }

    /**
     * Chooses Properties in the menu of the wizard's toolbar button (its popup trigger); returns
     * the property dialog it opens.
     */
    public static JDialog properties(String wizard) throws Exception
    {
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        SwingUtilities.invokeLater(() -> {
            for (Component button : frame.getToolBar().getComponents())
                if (wizard.equals(button.getName()))
                    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                                                        5, 5, 1, true, MouseEvent.BUTTON3));
        });
        Thread.sleep(500);
        JPopupMenu[] menus = new JPopupMenu[1];
        SwingUtilities.invokeAndWait(() -> {
            for (JPopupMenu menu : find(frame.getApplicationFrame().getLayeredPane(), JPopupMenu.class))
                if (menu.isVisible())
                    menus[0] = menu;
        });
        // the item's label is the translation of $<properties:u9>
        for (JMenuItem item : find(menus[0], JMenuItem.class))
            if (item.getText().startsWith("Properties"))
                SwingUtilities.invokeLater(() -> {
                    menus[0].setVisible(false);
                    item.doClick();
                });
        for (int wait = 0; wait < 30; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    return (JDialog) dialog;
        }
        throw new AssertionError(wizard + " has no properties");
    }

    /**
     * Clicks the main frame's menu item with this text and returns the window it opens: a window in
     * the desktop, or a dialog (a modal one keeps the click waiting, so the click is queued).
     */
    public static Container openFromMenu(String text) throws Exception
    {
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        List<JInternalFrame> before = List.of(frame.getDesktopPane().getAllFrames());
        List<Window> windows = List.of(Window.getWindows());
        SwingUtilities.invokeLater(() -> {
            for (JMenuItem item : find(frame.getApplicationFrame().getJMenuBar(), JMenuItem.class))
                if (text.equals(item.getText()))
                    item.doClick();
        });
        for (int wait = 0; wait < 50; wait++)
        {
            Thread.sleep(100);
            for (JInternalFrame window : frame.getDesktopPane().getAllFrames())
                if (!before.contains(window))
                    return drawn(window);
            for (Window window : Window.getWindows())
                if (!windows.contains(window) && window.isVisible())
                    return drawn(window);
        }
        throw new AssertionError(text + " opened no window");
    }

    /** The window, once the event that showed it has filled it too. */
    private static Container drawn(Container window) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> { });
        return window;
    }

    /**
     * Puts the field, wired to the gadget as the screens wire it (setGadget, so its button carries a
     * GadgetListener) and holding value, into a wizard window of the program's desktop, presses the
     * field's gadget button and returns the window the gadget opens.
     */
    public static JInternalFrame pressGadget(WriteField field, Object gadget, String value) throws Exception
    {
        JDesktopPane desktop = Subroutine.getApplicationFrame().getDesktopPane();
        SwingUtilities.invokeAndWait(() -> {
            field.setGadget(new StackSpace(Subroutine.getBaseStackSpace()), gadget);
            field.setText(value);
            WizardWindow window = new WizardWindow(null, null, "", true, true, true, true);
            window.getContentPane().add(field);
            desktop.add(window);
            window.pack();
        });
        List<JInternalFrame> before = List.of(desktop.getAllFrames());
        JButton button = find(field, JButton.class).get(0);
        SwingUtilities.invokeAndWait(() -> button.dispatchEvent(
                new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1,
                               false, MouseEvent.BUTTON1)));
        for (JInternalFrame window : desktop.getAllFrames())
            if (!before.contains(window))
                return window;
        throw new AssertionError(gadget + " opened no window");
    }

    /**
     * Presses the gadget button of the field (or the button itself) and returns the window the
     * gadget opens: in the desktop, or a dialog over a dialog (modal, so the press is queued).
     */
    public static Container gadget(Component field) throws Exception
    {
        List<Window> windows = List.of(Window.getWindows());
        List<JInternalFrame> frames = List.of(Subroutine.getApplicationFrame().getDesktopPane().getAllFrames());
        JButton button = find(field, JButton.class).get(0);
        SwingUtilities.invokeLater(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED,
            System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        for (int wait = 0; wait < 50; wait++)
        {
            Thread.sleep(100);
            List<Container> opened = new ArrayList<>();
            for (JInternalFrame frame : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                if (!frames.contains(frame))
                    opened.add(frame);
            for (Window window : Window.getWindows())
                if (!windows.contains(window) && window.isVisible())
                    opened.add(window);
            if (!opened.isEmpty())
            {
                // the window is there before the gadget's screen is drawn in it
                SwingUtilities.invokeAndWait(() -> { });
                return opened.get(0);
            }
        }
        throw new AssertionError("the field opened no gadget");
    }

    /** Presses the window's next-step button with this id. */
    public static void pressNextStep(Container window, int nextStep) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (NextStepButton button : find(window, NextStepButton.class))
                if (button.getNextStepId() == nextStep)
                    button.doClick();
        });
        // the screen drawn by the step is laid out (a folder shown) by events the step queued
        SwingUtilities.invokeAndWait(() -> { });
    }

    public static void type(Container window, String... values) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            List<JTextField> fields = find(window, JTextField.class);
            for (int i = 0; i < values.length; i++)
                fields.get(i).setText(values[i]);
        });
    }

    /** The window's fields that take input (editable and showing), in its order. */
    public static List<JTextField> inputs(Component window) throws Exception
    {
        List<JTextField> inputs = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (JTextField field : find(window, JTextField.class))
                if (field.isEditable() && field.isShowing())
                    inputs.add(field);
        });
        return inputs;
    }

    public static void press(Container window, String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            for (JButton button : find(window, JButton.class))
                if (text.equals(button.getText()) && button.isShowing())
                {
                    button.doClick();
                    break;
                }
        });
    }

    /** Clicks the button without waiting: the job may answer with a modal message. */
    public static void click(Container window, String text)
    {
        SwingUtilities.invokeLater(() -> {
            for (JButton button : find(window, JButton.class))
                if (text.equals(button.getText()) && button.isShowing())
                {
                    button.doClick();
                    break;
                }
        });
    }

    /** Whether the window's showing button with this text can be pressed. */
    public static boolean enabled(Container window, String text)
    {
        for (JButton button : find(window, JButton.class))
            if (text.equals(button.getText()) && button.isShowing())
                return button.isEnabled();
        throw new AssertionError("no button " + text);
    }

    /**
     * Waits up to five seconds for the condition, as a job draws its reply on its own time (a
     * condition that fails on what is not drawn yet is asked again); returns whether it holds.
     */
    public static boolean await(Callable<Boolean> condition) throws Exception
    {
        for (int wait = 0; wait < 50; wait++)
        {
            try
            {
                if (condition.call())
                    return true;
            }
            catch (AssertionError notDrawn)
            {
            }
            Thread.sleep(100);
        }
        return condition.call();
    }

    /** Waits for the job's message (a dialog) and answers it with this button; returns the message's text. */
    public static String answer(String button) throws Exception
    {
        for (int wait = 0; wait < 50; wait++)
        {
            Thread.sleep(100);
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                {
                    String message = String.join(" ", texts(dialog));
                    click(dialog, button);
                    Thread.sleep(200);
                    // the job goes on from the message once it is answered: waits for it to end (or for its next message)
                    SwingUtilities.invokeAndWait(() -> { });
                    return message;
                }
        }
        throw new AssertionError("no message to answer " + button);
    }

    public static <T> List<T> find(Component component, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        if (type.isInstance(component))
            found.add(type.cast(component));
        if (component instanceof Container)
            for (Component child : ((Container) component).getComponents())
                found.addAll(find(child, type));
        if (component instanceof JMenu)
            for (Component child : ((JMenu) component).getMenuComponents())
                found.addAll(find(child, type));
        return found;
    }

    public static List<String> texts(Component window)
    {
        List<String> texts = new ArrayList<>();
        for (JLabel label : find(window, JLabel.class))
            texts.add(label.getText());
        for (JTextComponent field : find(window, JTextComponent.class))
            texts.add(field.getText());
        return texts;
    }

    /** One way of a relay: what it reads from in it passes on to out, or answers on back. */
    public interface Pump
    {
        void run(InputStream in, OutputStream out, OutputStream back) throws IOException;
    }

    /**
     * A relay on a free port to the server on port: the client's requests go through up, the
     * server's replies through down, and the connection drops when down ends.
     */
    public static ServerSocket relay(int port, Pump up, Pump down) throws IOException
    {
        ServerSocket proxy = new ServerSocket(0);
        Thread relay = new Thread(() -> {
            try (Socket client = proxy.accept(); Socket upstream = new Socket("127.0.0.1", port))
            {
                Thread replies = new Thread(() -> {
                    try { down.run(upstream.getInputStream(), client.getOutputStream(), upstream.getOutputStream()); }
                    catch (IOException e) { }
                    try { client.close(); }
                    catch (IOException e) { }
                });
                replies.setDaemon(true);
                replies.start();
                up.run(client.getInputStream(), upstream.getOutputStream(), client.getOutputStream());
            }
            catch (IOException e) { }
        });
        relay.setDaemon(true);
        relay.start();
        return proxy;
    }

    /** Closes an open menu, every message and every window of the desktop, as a test leaves the program for the next. */
    public static void closeAll() throws Exception
    {
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            MenuSelectionManager.defaultManager().clearSelectedPath();
            for (Window dialog : Window.getWindows())
                if (dialog instanceof JDialog && dialog.isVisible())
                    dialog.dispose();
            for (JInternalFrame window : Subroutine.getApplicationFrame().getDesktopPane().getAllFrames())
                window.dispose();
        });
    }
}
