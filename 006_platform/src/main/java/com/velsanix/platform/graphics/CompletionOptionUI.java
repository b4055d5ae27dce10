/*
 * Builds the button area of an option dialog as a one-column grid with one row per option and a
 * 4-pixel gap between rows. addButtonComponents first creates the grid from the option count,
 * installs it on the container, then calls drawButtons to add the options in order. In
 * drawButtons, Component options are added as they are, Icon options become icon ButtonBox
 * buttons, and any other option becomes a text ButtonBox made from its toString. The option at
 * initialIndex becomes the initial focus component, and if it is a JButton it also becomes the
 * root pane's default button once it is placed in a window.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.font.FontPropertyFile;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Option UI that lays out its buttons in a single column.
 */
public class CompletionOptionUI extends VelsanixOptionUI {
  
  /**
   * Grid built by setButtonLayout and installed by addButtonComponents; it is replaced each time
   * buttons are added.
   */
  private GridLayout buttonLayout;
  
  protected void setButtonLayout(Object[] options) {
    // Rows follow the option count, so 3 options give a 3 x 1 grid; options must not be null
    // because its length is read here.
    buttonLayout = new GridLayout(options.length,1);
    buttonLayout.setVgap(4);
  }
  
  protected void addButtonComponents(Container container, Object[] options, int initialIndex) {
    setButtonLayout(options);
    container.setLayout(buttonLayout);
    drawButtons(container,options, initialIndex);
  }
  
  protected void drawButtons(Container container, Object[] options, int initialIndex) {
    if (options != null && options.length > 0) {
      // The returned value is discarded.
      getSizeButtonsToSameWidth();
      
      boolean isFirstButton = true;
      Component buttonComponent;
      for(int counter=0, maxCounter=options.length;counter<maxCounter;counter++) {
        if(options[counter] instanceof Component) { // add optional component directly to dialog
          buttonComponent = (Component)options[counter];
          container.add(buttonComponent);
          // Records that a caller-supplied component went into the button area instead of a
          // generated button.
          hasCustomComponents = true;
        } else { // default
          ButtonBox button;
          if(options[counter] instanceof Icon) { // add image button
            button = new ButtonBox((Icon) options[counter]);
          } else { // add text button
            button = new ButtonBox(options[counter].toString());
          }
          // Three pixels above and below the label and none at the sides, so the single-column
          // width comes from the grid rather than the margin.
          button.setMargin(new Insets(3,0,3,0));
          button.setFont(FontPropertyFile.getButtonFont());
          container.add(button);
          
          // add action listener, if there is one
          ActionListener actionListener = createButtonActionListener(counter);
          if(actionListener != null) {
            button.addActionListener(actionListener);
          }
          buttonComponent = button;
        }
        // If initialIndex is outside 0..options.length-1, no initial focus component is set here.
        if(counter==initialIndex) {
          initialFocusComponent = buttonComponent;
          
          if(initialFocusComponent instanceof JButton) {
            ((JButton) initialFocusComponent).addAncestorListener(
                    new AncestorListener()
            {
              // The default button is set when the button is added to a hierarchy, because only
              // then does it have a root pane; a button without a root pane is skipped.
              public void ancestorAdded(AncestorEvent event) {
                JButton component = (JButton) event.getComponent();
                JRootPane rootPane = SwingUtilities.getRootPane(component);
                if (rootPane != null) {
                  rootPane.setDefaultButton(component);
                }
              }

              public void ancestorRemoved(AncestorEvent event) {}
              
              public void ancestorMoved(AncestorEvent event) {}
            }
            );
          }
        }
      }
    }
  }
}
