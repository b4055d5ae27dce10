/*
 * Launches a gadget when an enabled button is released under the mouse or gets Enter. It walks up
 * the button's container chain to the enclosing DiacriticsWindow, WizardWindow or VelsanixDialog,
 * flagging PropagateData containers and fetching a value from any FetchData container on the way.
 * startGadget then opens the gadget in a new wizard frame or a modal VelsanixDialog, with a new
 * StackSpace built from the listener's one. The listener holds the stack space, the gadget (an
 * instance or a class name) and the field passed to the gadget, and its hover handlers restyle
 * enabled buttons.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.Wizards.Diacritics;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.DiacriticsWindow;
import com.velsanix.platform.screen.ModalInternalFrame;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class GadgetListener implements MouseListener, KeyListener
{
   /**
    * Either a BasicGadget instance, which is reused on every launch, or a String class name that
    * executeGadget instantiates anew on each launch.
    */
   private Object gadgetAssociated;
   /**
    * Handed to the gadget through setGadgetField and, under a WizardWindow parent, recorded as the
    * window's last focused component.
    */
   private PropagateData field;
   /**
    * Parent stack space; every launch gets its own new StackSpace built from it.
    */
   private StackSpace stack;

   public GadgetListener(StackSpace n, Object g, PropagateData f)
   {
      gadgetAssociated = g;
      field = f;
      stack = n;
   }

   /**
    * Runs only for an enabled JButton source. Walks up the parents and stops at the first
    * DiacriticsWindow, WizardWindow or VelsanixDialog. If none is found, nothing is launched.
    */
   private static void executeGadget(Object source, StackSpace stack,
                                     Object javaGadget, PropagateData field)
   {
      String value = null;
      Object cacheObject = null, cacheRefreshListener = null;

      // The source must be a JButton; while it is disabled, both mouse release and Enter launch
      // nothing.
      if (((JButton) source).isEnabled())
      {
         if (((JButton) source).isEnabled())
         {
         }
         Container parent = ((JButton) source).getParent();
         while (parent != null)
         {
            // Each PropagateData container on the path is flagged, including the window where the
            // walk stops.
            if (parent instanceof PropagateData)
               ((PropagateData) parent).setNeedPropagate(true);

            // If several FetchData containers lie on the path, each fetch overwrites value, so the
            // outermost one below the stopping window wins.
            if (parent instanceof FetchData)
            {
               value = ((FetchData) parent).fetch();
            } else if (parent instanceof DiacriticsWindow)
            {
               Object gadgetWizard = ((DiacriticsWindow) parent).getWizard();
               if (gadgetWizard instanceof Diacritics)
               {
                  // The size is stored under the wizard's current state class name, but the
                  // location under the wizard's own class name.
                  StationPreference.setWizardWindowSize(
                        ((BasicWizard) gadgetWizard).getCurrentState()
                              .getClass().getName(), parent.getSize());
                  StationPreference.setWizardWindowLocation(
                        gadgetWizard.getClass().getName(),
                        parent.getLocation());
               }
               break;
            } else if (parent instanceof WizardWindow ||
                       parent instanceof VelsanixDialog)
               break;

            parent = parent.getParent();
         }
         // parent is non-null only when the walk broke at one of the three window types; reaching
         // the top of the hierarchy leaves it null and nothing starts.
         if (parent != null)
         {
            StackSpace n = new StackSpace(stack);

            // An instance gadget gets the latest fetched value, which is null when no FetchData
            // container was passed.
            if (javaGadget instanceof BasicGadget)
            {
               ((BasicGadget) javaGadget).setGadgetData(value);
               startGadget(parent, (BasicGadget) javaGadget, n, field);
               return ;
            }

            try
            {
               // Otherwise the value must be a fully qualified class name whose class has a
               // no-argument constructor.
               BasicGadget gadget = (BasicGadget) Class.forName(
                     (String) javaGadget).newInstance();
               if (gadget != null)
               {
                  gadget.setGadgetData(value);
                  startGadget(parent, gadget, n, field);
               }
            }
            catch (ClassNotFoundException e)
            {
               // An unknown class name only prints a message. Instantiation and access failures
               // start nothing and print the exception.
               System.out.println("The gadget " + javaGadget +
                                  " is not implemented yet");
            }
            catch (InstantiationException ie)
            {
               Subroutine.printException(ie);
            }
            catch (IllegalAccessException iae)
            {
               Subroutine.printException(iae);
            }
         }
      }
   }

   /**
    * Overload for table callers: it launches only when the table also implements PropagateData,
    * and otherwise does nothing.
    */
   public static void startGadget(Container parent, BasicGadget gadget,
                                  StackSpace n, VelsanixGadgetTable g)
   {
      if (g instanceof PropagateData)
         startGadget(parent, gadget, n, (PropagateData) g);
   }

   /**
    * A WizardWindow parent gets a new wizard frame. Any other parent gets a modal VelsanixDialog and
    * must be a JDialog. In offline mode the gadget runs only if it declares it can.
    */
   public static void startGadget(Container parent, BasicGadget gadget,
                                  StackSpace n, PropagateData field)
   {
      Object cacheObject = null, cacheRefreshListener = null;
      WizardWindow frame;
      boolean canRun = true;
      String refreshListener = null;

      // Online, the gadget always runs; offline, its own canRunOffLineMode decides.
      if (WorkstationSettings.getOffLine())
         canRun = gadget.canRunOffLineMode();
      if (canRun)
      {
         // The field is set before the frame is built and before init is called.
         gadget.setGadgetField(field);
         if (parent instanceof WizardWindow)
         {
            // The new frame opens at the parent's location and, when the parent is a
            // ModalInternalFrame, in the same desktop pane and layer.
            Point location = ((WizardWindow) parent).getLocation();
            JDesktopPane pane = null;
            int layer = 0;
            if (parent instanceof ModalInternalFrame)
            {
               pane = ((ModalInternalFrame) parent).getDesktopPane();
               layer = ((ModalInternalFrame) parent).getLayer();
            }
            frame = new WizardWindow((WizardWindow) parent, gadget, "", true,
                                     true, true, true);
            try
            {
               // A failure to un-maximize is ignored so the launch still goes on.
               frame.setMaximum(false);
            }
            catch (Exception e)
            {
            }
            frame.setLocation(location);
            // For a plain WizardWindow parent pane stays null, and the frame is not added to any
            // desktop pane here.
            if (pane != null)
               pane.add(frame, layer);
            // init returns the first state, which startState enters before the frame is shown.
            StateObject rval = gadget.init(frame, n);
            gadget.startState(rval, false);
            try
            {
               // An exception while showing or selecting is printed; if it occurs before
               // setLastFocused, that call is skipped.
               frame.setVisible(true);
               frame.setSelected(true);
               ((WizardWindow) parent).setLastFocused((Component) field);
            }
            catch (Exception e)
            {
               Subroutine.printException(e);
            }
         } else
         {
            // When reached from executeGadget, this branch handles DiacriticsWindow and
            // VelsanixDialog parents; the dialog is modal and gets the launch's stack space.
            new VelsanixDialog((JDialog) parent, true, n, gadget);
         }
      } else
         BasicWizard.displayUnableToRunMessage();
   }

   public Object getGadgetWizard()
   {
      return gadgetAssociated;
   }

   public void mouseClicked(MouseEvent e)
   {
   }

   public void mousePressed(MouseEvent e)
   {
      Container parent = ((JButton) e.getSource()).getParent();
      while (parent != null)
      {
         if (parent instanceof WizardWindow)
            break;
         parent = parent.getParent();
      }
   }

   /**
    * The launch happens on release, not on press or click.
    */
   public void mouseReleased(MouseEvent e)
   {
      executeGadget(e.getSource(), stack, gadgetAssociated, field);
   }

   public void mouseEntered(MouseEvent e)
   {
      JButton button = (JButton) e.getSource();
      // Disabled buttons get no hover styling and keep their current cursor and border.
      if (button.isEnabled())
      {
         button.setCursor(new Cursor(Cursor.HAND_CURSOR));
         // A ButtonBox keeps its border; its preferred size is only set again to its current
         // value.
         if (button instanceof ButtonBox)
            button.setPreferredSize(button.getPreferredSize());
         else
            button.setBorder(new EtchedBorder());
      }
   }

   public void mouseExited(MouseEvent e)
   {
      JButton button = (JButton) e.getSource();
      if (button.isEnabled())
      {
         // Exit restores the default cursor and a 2-pixel empty border on every side, which undoes
         // the etched hover border.
         button.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         if (button instanceof ButtonBox)
            button.setPreferredSize(button.getPreferredSize());
         else
            button.setBorder(new EmptyBorder(2, 2, 2, 2));
      }
   }

   public void keyPressed(KeyEvent ke)
   {
      // Enter launches exactly as a mouse release does; consuming the event stops the component's
      // default handling from also acting on it.
      if (ke.getKeyCode() == KeyEvent.VK_ENTER)
      {
         executeGadget(ke.getSource(), stack, gadgetAssociated, field);
         ke.consume();
      }
   }

   public void keyTyped(KeyEvent ke)
   {
   }

   public void keyReleased(KeyEvent ke)
   {
   }
}
