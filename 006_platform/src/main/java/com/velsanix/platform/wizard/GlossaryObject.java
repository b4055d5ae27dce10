package com.velsanix.platform.wizard;

import com.velsanix.platform.api.WizardAPI;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.MenuBar;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintable;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.BasicGlossaryScreen;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.screen.GlossaryWindow;
import com.velsanix.platform.screen.ModalInternalFrame;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.screen.VelsanixFocusTraversalPolicy;
import com.velsanix.platform.screen.VelsanixPanel;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.VelsanixShortCutKey;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * GlossaryObject Class implements the glossary operation using
 * JInternalFrame.
 *
 */
public abstract class GlossaryObject
    extends WizardAPI
    implements ActionListener, MouseListener {

  /**
   * container is the glossary's own window, created in addToContainer. parent is the window the
   * glossary was opened from.
   */
  protected Container container = null;
  protected Container parent = null;
  protected Object wizard = null;
  protected java.awt.Point mousePoint = null;
  protected Point location = null;
  protected JPanel mainPanel = null;
  protected JPanel centerPanel = null;
  protected JPanel nextStepPanel = null;
  protected BasicGlossaryScreen currentScreen;
  private VelsanixShortCutKey shortcutKey = new VelsanixShortCutKey();
  /**
   * Screens in this class are always drawn with DISPLAY_READONLY.
   */
  public final static int DISPLAY_NORMAL = 1;
  public final static int DISPLAY_DISABLED = 2;
  public final static int DISPLAY_READONLY = 3;

  private NextStepButton closeButton = null;
  /**
   * A translation key. It is translated when the window is created and when the screen is printed.
   */
  private String title = "$<glossary:u>";

  /**
   * Constructor.
   */
  public GlossaryObject() {

    // mainPanel is created once. Each drawScreen empties it and refills it.
    BorderLayout layout;

    layout = new BorderLayout();
    mainPanel = new JPanel();
    mainPanel.setLayout(layout);
  }

  /**
   * Initializes the GlossaryObject window.<br>
   * This is used by GlossaryListener or TableGlossaryListener class.
   * @param parent Container-- either ModalInternalFrame or Container.
   * @param stack StackSpace-- the stack object from the wizard.
   * @param parentWindowPosition Point-- position of the wizard on
   * screen..
   * @param glossComp Point-- the place clicked at.
   * @see GlossaryListener#displayGlossary(Point, Point, Object, Object)
   */
  public void init(Container parent, StackSpace stack,
                   Point parentWindowPosition, Point glossComp) {

    // These fields are set first because startGlossary and its screens read stack, parent and
    // wizard.
    this.stack = stack;
    this.parent = parent;
    this.mousePoint = glossComp;
    this.location = parentWindowPosition;

    // For any other parent, wizard stays null. The title then has no wizard prefix, and
    // getProperty returns null.
    if (parent instanceof WizardWindow) {
      this.wizard = ( (WizardWindow) parent).getWizard();
    }
    else if (parent instanceof VelsanixDialog) {
      this.wizard = ( (VelsanixDialog) parent).getWizard();
    }


    // The close button must exist before startGlossary, because drawScreen places nextStepPanel
    // and gives focus to closeButton.
    nextStepPanel = new JPanel();

    closeButton = new NextStepButton(10009,
                                     "$<nsbutton_close:u>");
    String close = shortcutKey.assignShortcutKey(10009,
        "$<nsbutton_close:u>");
    // The mnemonic is the first character of the assigned key. A null result leaves the button
    // without a mnemonic.
    if (close != null) {
      closeButton.setMnemonic(close.charAt(0));
    }
    closeButton.addActionListener(this);
    closeButton.addMouseListener(this);
    nextStepPanel.add(closeButton);

    startGlossary();

    // Runs after startGlossary because container exists only once addToContainer has run. A dialog
    // leaves the print menu and toolbar untouched.
    if (container instanceof JInternalFrame) {
      if (container instanceof VelsanixScreenPrintable) {
        ( (VelsanixScreenPrintable) container).setPrintable(this);
      }
      enablePrintMenu(isSupported());
      enablePrintToolbarButton(isSupported());
    }
  }

  /**
   * Builds the glossary; called by the init() method.
   */
  protected abstract void startGlossary();

  public String getAssociatedWizard() {
    String className = null;

    // For a PropertyWizard, the class name reported is that of its associated wizard. Returns null
    // when there is no wizard.
    if (wizard instanceof PropertyWizard) {
      className = ((PropertyWizard) wizard).getAssociatedWizard().getClass().getName();
    }
    else if (wizard != null) {
      className = wizard.getClass().getName();
    }
    return className;
  }

  public String getProperty(String key) {
    String prop = null;

    // Properties are looked up under the associated wizard's class for a PropertyWizard. A wizard
    // that is neither kind yields null.
    if (wizard instanceof PropertyWizard) {
      prop = WizardProperties.getProperty(key, getAssociatedWizard());
    }
    else if (wizard instanceof BasicWizard) {
      prop = WizardProperties.getProperty(key, wizard.getClass().getName());
    }

    return prop;
  }

  /**
   * Displays the next screen.
   * @param  screen BasicGlossaryScreen
   * for internal use only.
   */
  protected void drawScreen(BasicGlossaryScreen screen) {
    // The screen must become current before drawing, because drawScreen() reads currentScreen
    // without a null check.
    currentScreen = screen;
    drawScreen();
  }

  /**
   * Displays the next screen.
   * @ssg_private
   */
  private void drawScreen() {

    BorderLayout layout;

    currentScreen.setDisplayType(GlossaryObject.DISPLAY_READONLY);
    currentScreen.init(stack, this);

    layout = new BorderLayout();
    centerPanel = new VelsanixPanel();
    centerPanel.setLayout(layout);
    centerPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    centerPanel.add(BorderLayout.CENTER,
        currentScreen.getCurrentScreen());

    // Clearing the panel lets a redraw replace the previous screen instead of adding beside it.
    if (mainPanel != null) {
      mainPanel.removeAll();
    }
    mainPanel.add(BorderLayout.CENTER, centerPanel);
    mainPanel.add(BorderLayout.SOUTH, nextStepPanel);

    // Each call creates a new window around mainPanel; the previous window is disposed first.
    if (container instanceof JInternalFrame) {
      ( (JInternalFrame) container).dispose();
    }
    else if (container instanceof JDialog) {
      ( (JDialog) container).dispose();
    }
    container = null;
    addToContainer();

    if (closeButton != null) {
      BasicScreen.requestFocus(closeButton);
    }
  }

  /**
   * Sets the orientation on the mainPanel.
   */
  private void setOrientation() {
    if (StationPreference.getLeftToRight()) {
      StateObject.setOrientation(mainPanel, ComponentOrientation.LEFT_TO_RIGHT);
    }
    else {
      StateObject.setOrientation(mainPanel, ComponentOrientation.RIGHT_TO_LEFT);
    }
    mainPanel.validate();
  }

  /**
   * Returns the title portion of the GlossaryWindow.
   */
  protected String getTitle() {
    String title=null;
    String wizardTitle = null;

    if (wizard instanceof BasicWizard) {
      wizardTitle = ( (BasicWizard) wizard).getWizardTitle();
    }

    // Example: wizard title "Users" with the default title gives "Users : $<glossary:u>" before
    // translation.
    if (wizardTitle == null) {
      title = this.title;
    }
    else {
      title = wizardTitle + " : " + this.title;
    }

    return title;
  }

  /**
   * Sets the title portion of the GlossaryWindow.
   */
  protected void setTitle(String title) {
    this.title = title;
  }

  /**
   * Part of init().
   */
  protected void addToContainer() {

    setOrientation();
    // A ModalInternalFrame parent gets an internal frame on the next layer of the desktop, and a
    // JDialog parent gets a VelsanixDialog. Any other parent creates no new window.
    if (parent instanceof ModalInternalFrame) {
      JDesktopPane desktop = Subroutine.getApplicationDesktop();

      container = (Container) new GlossaryWindow( (ModalInternalFrame) parent,
                                                 Translation.translate(getTitle()),
                                                 false, true, this);
      if (desktop != null) {
        desktop.add( (JInternalFrame) container,
                    ( (ModalInternalFrame) container).getNextLayerIndex());
      }
    }
    else if (parent instanceof JDialog) {
      container = (Container) new VelsanixDialog( (JDialog) parent, true);
    }
    if (container != null) {
      container.setFocusTraversalPolicy(new VelsanixFocusTraversalPolicy());
    }

    if (container instanceof JInternalFrame) {
      ( (JInternalFrame) container).setResizable(true);
      ( (JInternalFrame) container).setFrameIcon(Subroutine.loadImage(this, "Images",
          Subroutine.getApplicationFrame().getFrameIconFilename()));
      ( (JInternalFrame) container).setContentPane(mainPanel);
      // The size must be set before relocation, because centering uses the container's current
      // size.
      setDisplayFrameSize();
      relocateGlossaryWindow();
      try {
        ( (JInternalFrame) container).setVisible(true);
        ( (JInternalFrame) container).setSelected(true);
      }
      catch (Exception e) {
        Subroutine.printDebug("exception");
        Subroutine.printException(e);
      }
    }
    else if (container instanceof JDialog) {
      ( (JDialog) container).setContentPane(mainPanel);
      ( (JDialog) container).pack();
      ( (VelsanixDialog) container).setPosition();
    }
  }

  /**
   * Sizes the GlossaryObject frame.
   * @ssg_private
   */
  private void setDisplayFrameSize() {
    new Point();
    new Dimension();
    int width = 0, height = 0;

    Dimension size = Subroutine.getApplicationDesktop().getSize();
    Point point = container.getLocation();
    Dimension dim = mainPanel.getLayout().preferredLayoutSize(container);

    // Pads the preferred size by 8 wide and 50 high. For example, 400x300 becomes 408x350.
    width = dim.width + 8;
    height = dim.height + 50;

    // A frame that is too tall is clipped to the desktop, and it widens by the vertical scroll
    // bar. Example: desktop height 600, y 100 and height 700 clip to 500.
    if (point.y + height > size.height) {
      height = size.height - point.y;
      if (currentScreen.getCenterScreen() instanceof JScrollPane) {
        width += ( (JScrollPane) currentScreen.getCenterScreen()).
            getVerticalScrollBar().getPreferredSize().width;
      }
    }
    if (point.x + width > size.width) {
      width = size.width - point.x;
      if (currentScreen.getCenterScreen() instanceof JScrollPane) {
        height += ( (JScrollPane) currentScreen.getCenterScreen()).
            getHorizontalScrollBar().getPreferredSize().height;
      }
    }

    // Adding a scroll bar can push the frame past an edge again. In that case it is moved to 0 on
    // that axis.
    if (point.x + width > size.width) {
      point.x = 0;
    }
    if (point.y + height > size.height) {
      point.y = 0;
    }
    ( (JInternalFrame) container).setLocation(point.x, point.y);
    ( (JInternalFrame) container).setSize(width, height);
  }

  /**
   * Positions the glossary window; an internal frame is centered on
   * the desktop.
   */
  protected void relocateGlossaryWindow() {

    Point position = new Point(0, 0);
    Dimension dim = container.getSize();
    Dimension sizeDim = Subroutine.getApplicationDesktop().getSize();

    if (container instanceof JInternalFrame) {
      // Centers the frame. Example: desktop 1000x800 and frame 408x350 give (296, 225). A frame
      // larger than the desktop gets negative coordinates.
      position.x = (sizeDim.width - dim.width) / 2;
      position.y = (sizeDim.height - dim.height) / 2;
    }
    else if (container instanceof JDialog) {
      // A dialog starts at the origin and is shifted left or up by any amount it overflows the
      // desktop.
      if (position.x + dim.width > sizeDim.width) {
        int offset = (position.x + dim.width) - sizeDim.width;
        position.x = position.x - offset;
      }
      if (position.y + dim.height > sizeDim.height) {
        int offset = (position.y + dim.height) - sizeDim.height;
        position.y = position.y - offset;
      }
    }
    if (container != null) {
      container.setLocation(position);
    }
  }

  /**
   * This method closes the window.
   */
  public void close() {
    // Shortcut key assignments are reset before the window is disposed.
    if (shortcutKey != null) {
      shortcutKey.init();
    }
    if (container instanceof JInternalFrame) {
      ( (JInternalFrame) container).dispose();
    }
    else if (container instanceof JDialog) {
      ( (JDialog) container).dispose();
    }
  }

  /**
   * Returns the component at a specific point on the screen; always
   * null here.
   * @param p Point
   */
  public Component getComponentAt(Point p) {
    return null;
  }

  /**
   * Implements ActionListener
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    close();
  }

  /**
   * Implements MouseListener
   * @param e MouseEvent
   */
  public void mouseEntered(MouseEvent e) {}

  /**
   * Implements MouseListener
   * @param e MouseEvent
   */
  public void mouseExited(MouseEvent e) {}

  /**
   * Implements MouseListener
   * @param e MouseEvent
   */
  public void mousePressed(MouseEvent e) {}

  /**
   * Implements MouseListener
   * @param e MouseEvent
   */
  public void mouseReleased(MouseEvent e) {}


  /**
   * Implements MouseListener
   * @param e MouseEvent
   */
  public void mouseClicked(MouseEvent e) {
    close();
  }

  /**
   * Enables or disables the print menu.
   * For internal use only.
   */
  @Override
  public void enablePrintMenu(boolean enabled) {
    // Menu entries are found by name. Without a menu bar, nothing changes.
    MenuBar menuBar = Subroutine.findApplicationFrameMenuBar();
    if (menuBar != null) {
      menuBar.enableMenu(
          "com.velsanix.platform.builtin.common.Wizards.PrintWizard", enabled);
      menuBar.enableMenu("$<print:u>", enabled);
      menuBar.enableMenu("$<print_preview:c>", enabled);
      menuBar.validate();
    }
  }

  /**
   * Enables or disables the print toolbar button.
   * For internal use only.
   */
  @Override
  public void enablePrintToolbarButton(boolean enabled) {
    Subroutine.getApplicationFrame().enablePrintToolbarButton(enabled);
  }

  /**
   * Returns the stack object of this glossary.
   * @return StackSpace
   */
  @Override
  public StackSpace getStackSpace() {
    return stack;
  }

  /**
   * Returns the current print title.
   */
  @Override
  public String getPrintTitle() {
    return (Translation.translate(getTitle()));
  }

  /**
   * Prints the text objects of the current screen.
   * @param bw BufferedWriter
   * @exception Exception generated
   */
  @Override
  public void printScreen(BufferedWriter bw)
      throws Exception {
    currentScreen.printScreen(bw);
  }
}
