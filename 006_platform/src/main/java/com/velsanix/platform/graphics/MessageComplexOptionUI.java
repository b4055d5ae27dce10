/*
 * Option-pane UI that shows the current screen of a BasicScreen message and draws its buttons
 * through drawButtons.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.screen.BasicScreen;

import java.awt.Container;
import java.awt.FlowLayout;

/**
 * MessageComplexOptionUI is the basic L&F for a message
 * complex option pane.
 *
 */
public class MessageComplexOptionUI extends CompletionOptionUI
{

   /**
    * Clears inputComponent first. It returns null when there is no pane or when the message is not
    * a BasicScreen.
    */
   protected Object getMessage()
   {
   		inputComponent = null;
      if ( optionPane != null )
      {
        Object msg = optionPane.getMessage();
        if ( msg instanceof BasicScreen )
        {
          return ((BasicScreen)msg).getCurrentScreen();
        }
      }
      return null;
   }


   private FlowLayout buttonLayout;
   /**
    * Button drawing is delegated to drawButtons with the same arguments.
    */
   protected void addButtonComponents(Container container,
                                      Object[] buttons, int initialValueIndex)
   {
     drawButtons(container, buttons, initialValueIndex);
   }

}
