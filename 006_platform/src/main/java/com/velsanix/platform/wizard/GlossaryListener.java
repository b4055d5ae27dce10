package com.velsanix.platform.wizard;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.Glossary;
import com.velsanix.platform.graphics.LabelField;
import com.velsanix.platform.graphics.ReadField;
import com.velsanix.platform.graphics.ReadVarlenField;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.screen.GlossaryWindow;
import com.velsanix.platform.screen.ModalInternalFrame;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Listens on components that offer a glossary. A click opens a glossary beside the component, and
 * hovering a read or label field shows a hand cursor.
 */
public class GlossaryListener
    implements MouseListener, ActionListener, MouseMotionListener {

  /**
   * Holds the cursor a field had before mouseEntered replaced it, so mouseExited can put it back.
   * It is shared by every component this listener is attached to.
   */
  private Cursor cursor = null;
  private StackSpace stack;
  /**
   * Either a fully qualified class name, which is instantiated on every display, or a
   * GlossaryObject instance that is reused on every display.
   */
  protected Object glossary = null;

  /**
   * Constructor.
   */
  public GlossaryListener(StackSpace stack, Object glossary) {
    this.stack = stack;
    this.glossary = glossary;
  }

  /**
   * Returns the GlossaryObject or the name of the class of the
   * GlossaryObject to use.
   * @return Object
   */
  public Object getGlossary() {
    return glossary;
  }

  /**
   * Go upward and find the ModalInternalFrame that contains the source.
   */
  protected ModalInternalFrame getWizardWindow(Component source) {

    // Walks up the parent chain, starting with source itself. Returns null when no ancestor
    // matches or when source is null.
    while (source != null) {
      if (source instanceof ModalInternalFrame) {
        return (ModalInternalFrame) source;
      }
      else {
        source = source.getParent();
      }
    }
    return null;
  }

  /**
   * Go upward and find the JDialog that contains the source.
   */
  protected JDialog getDialogWindow(Component source) {
    while (source != null) {
      if (source instanceof JDialog) {
        return (JDialog) source;
      }
      else {
        source = source.getParent();
      }
    }
    return null;
  }

  /**
   * Go upward and find the JPanel that contains the source.
   */
  private JPanel getPanelWindow(Component source) {

    while (source != null) {
      if (source instanceof JPanel) {
        return (JPanel) source;
      }
      else {
        source = source.getParent();
      }
    }
    return null;
  }

  /**
   * display the constructed from currentKeys: Point-- accurate mouse
   * clicked point in the source.
   * @param mousePoint Point--
   * @param pane Object-- window containing the Table, either
   * ModalInternalFrame or JDialog.
   * @param source Object-- the component that need glossary support.
   * the object is either a Glossary or a Table.
   */
  protected void displayGlossary(Point mousePoint, Object pane,
                                 Object source) {
    displayGlossary(null, mousePoint, pane, source);
  }

  /**
   * display the constructed from currentKeys: Point-- wizard window
   * location on screen;<br>
   * Point-- accurate mouse clicked point in the source;<br>
   * mouseClicked(): mousePoint = e.getPoint();<br>
   * actionPerformed(): mousePoint = new Point();
   * @param windowPosition Point-- the location of the wizard on
   * screen.
   * @param mousePoint Point--
   * @param pane Object-- window containing the Table, either
   * ModalInternalFrame or JDialog.
   * @param source Object-- the component that need glossary support.
   * the object is either a Glossary or a Table.
   */
  protected void displayGlossary(Point windowPosition, Point mousePoint,
                                 Object pane, Object source) {
    // With no window position given, a Glossary source uses its own screen location and any other
    // source uses (0, 0).
    if (windowPosition == null) {
      if (source instanceof Glossary) {
        windowPosition = ( (Glossary) source).getLocationOnScreen();
      }
      else {
        windowPosition = new Point(0, 0);
      }
    }
    try {
      // The glossary is either a class name to instantiate or a ready object.
      GlossaryObject glossaryObject = null;
      if (glossary instanceof String) {
        Class glossaryClass = Class.forName( (String) glossary);
        // When the source is a Table, the named class must extend TableGlossaryObject. A
        // ClassCastException from these casts is not caught here.
        if (source instanceof Table) {
          glossaryObject = (TableGlossaryObject) glossaryClass.newInstance();
        }
        else {
          glossaryObject = (GlossaryObject) glossaryClass.newInstance();
        }
      }
      else if (glossary instanceof GlossaryObject) {
        glossaryObject = (GlossaryObject) glossary;
      }
      if (glossaryObject != null) {
        // Only a VelsanixTable gets the table-aware init, so the glossary object must then be a
        // TableGlossaryObject. Each init receives a new StackSpace built from the listener's
        // stack.
        if (source instanceof VelsanixTable) {
          ( (TableGlossaryObject) glossaryObject).init( (Container) pane,
              (VelsanixTable) source,
              new StackSpace(stack),
              windowPosition, mousePoint);
        }
        else {
          glossaryObject.init( (Container) pane,
                             new StackSpace(stack),
                             windowPosition, mousePoint);
        }
      }
      else {
        System.out.println("glossaryObject is null");
      }
    }
    catch (ClassNotFoundException e) {
      Subroutine.printException(e);
    }
    catch (InstantiationException e) {
      Subroutine.printException(e);
    }
    catch (IllegalAccessException e) {
      Subroutine.printException(e);
    }
  }

  /**
   * Implements ActionListener
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {

    Object o;
    Point pt;

    o = e.getSource();
    // An action event has no click position, so the mouse point is (0, 0) and the window position
    // comes from the component's screen location.
    if (o instanceof Glossary) {
      pt = new Point();
      displayGlossary(pt, getWizardWindow( (Component) o), o);
    }
  }

  /**
   * Implements MouseListener
   * @param e MouseEvent
   */
  public void mouseEntered(MouseEvent e) {
    Object glossComp = e.getSource();
    // Only read, variable-length read and label fields get the hand cursor. Other sources keep
    // their cursor.
    if (glossComp instanceof ReadField ||
        glossComp instanceof ReadVarlenField ||
        glossComp instanceof LabelField) {
      JComponent component = (JComponent) e.getSource();
      cursor = component.getCursor();
      component.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
  }

  /**
   * Implements MouseListener
   * @param e MouseEvent
   */
  public void mouseExited(MouseEvent e) {
    Object glossComp = e.getSource();
    if (glossComp instanceof ReadField ||
        glossComp instanceof ReadVarlenField ||
        glossComp instanceof LabelField) {
      JComponent component = (JComponent) e.getSource();
      // If no cursor was saved, the default cursor is set instead.
      if (cursor != null) {
        component.setCursor(cursor);
      }
      else {
        component.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }
  }

  /**
   * Implements MouseListener
   * @param e MouseEvent
   */
  public void mouseReleased(MouseEvent e) {}

  /**
   * Implements MouseListener
   * @param e MouseEvent
   */
  public void mousePressed(MouseEvent e) {}

  /**
   * Implements MouseListener
   * @param e MouseEvent
   */
  public void mouseClicked(MouseEvent e) {

    Object o;
    ModalInternalFrame window;
    JDialog dialog;
    JPanel panel;

    // Clicks are ignored while a glossary window is the top-most frame, so a click does not open
    // another glossary over one already in front.
    if (Subroutine.getApplicationFrame().getTopMostInternalFrame() instanceof GlossaryWindow) {
      return;
    }
    o = e.getSource();
    // The parent is looked up in order: wizard frame, then dialog, then panel. The first match
    // becomes the glossary's parent.
    window = getWizardWindow( (Component) o);
    if (window != null) {
      displayGlossary(e.getPoint(), window, o); // o is glossComp
    }
    else {
      dialog = getDialogWindow( (Component) o);
      if (dialog != null) {
        displayGlossary(e.getPoint(), dialog, o);
      }
      else {
        panel = getPanelWindow( (Component) o);
        if (panel != null) {
          displayGlossary(e.getPoint(), panel, o);
        }
        else {
          System.out.println("mouseClicked: Glossary else");
        }
      }
    }
  }

  /**
   * Implements MouseMotionListener
   * @param e MouseEvent
   */
  public void mouseDragged(MouseEvent e) {}

  /**
   * Implements MouseMotionListener
   * @param e MouseEvent
   */
  public void mouseMoved(MouseEvent e) {}
}
