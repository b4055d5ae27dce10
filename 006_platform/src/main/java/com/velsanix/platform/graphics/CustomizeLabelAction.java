/*
 * Action that lets the user replace a label's text. It acts only when its source implements
 * CustomizeLabel; any other source makes it do nothing. It derives the label id from the source's
 * current label and asks for a new text of up to 512 characters. It then sends the language, label
 * id and new text in a session command. Only on a non-error response does it add the new text to
 * the label cache and make the source reset its label.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.communication.Command;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.LabelCache;
import com.velsanix.platform.translation.Labels;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.InterruptedIOException;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class CustomizeLabelAction extends AbstractAction {
  
  /**
   * Maximum input length handed to the input dialog UI.
   */
  public static final int MAX_LABEL_VALUE_LENGTH = 512;
  private Component source;
  /**
   * The application frame is looked up once at class load and shared by every instance as the
   * dialog owner.
   */
  private static VelsanixFrame parent = Subroutine.getApplicationFrame();
  
  public CustomizeLabelAction( Component source ) {
    super();
    this.source = source;
  }
  
  public void actionPerformed( ActionEvent event ) {
    StackSpace stack;
    Command    command;
    if( source instanceof CustomizeLabel ) {
      // The label text is parsed to its id, and any modifier is stripped so the id names the base
      // label.
      String labelId = Translation.stripLabelModifier( Translation.parseLabelID(((CustomizeLabel)source).getCurrentLabel()) );
      JOptionPane customizeLabelDialog = BuiltinDialog.createOptionDialog("$<enter_new_label:u3>", 3, 2 );
      customizeLabelDialog.setUI(new VelsanixInputOptionUI(30,MAX_LABEL_VALUE_LENGTH) );      
      customizeLabelDialog.setWantsInput(true);
      BuiltinDialog.displayOptionDialog(parent.getApplicationFrame(),customizeLabelDialog,"$<customize_label_for:u> \"$<"+labelId+">\"",null);
      // If the dialog closes without input, JOptionPane leaves UNINITIALIZED_VALUE, whose string
      // form is "uninitializedValue"; the test below skips that case.
      String newValue = customizeLabelDialog.getInputValue().toString();
      if( newValue != null && !newValue.equals("uninitializedValue") ) {
        stack = new StackSpace(null);
        // The language, label id and new text are stacked as three data items; the command's third
        // argument lists those same codes.
        stack.addSimpleData( new SimpleData("MQ",StationPreference.getLanguage()));
        stack.addSimpleData( new SimpleData("MJ",labelId) );
        stack.addSimpleData( new SimpleData("MK",newValue) );  
        try{
          command = new Command(stack,"zE","MQMJMK");
          // The cache and the source's label change only after the server accepts; an error
          // response just prints "error" to standard output.
          if( !Session.sendAndReceive(stack,command).errorResponse() ) {
            Labels.add(new LabelCache(labelId,null,newValue));
            ((CustomizeLabel)source).resetLabel();
          } else {
            System.out.println("error");
          } /* end else */
        }
        catch(InterruptedIOException e){
          // An interrupted exchange is printed, and neither the cache nor the label is changed.
          e.printStackTrace();
        }
      } /* end if */
    } /* end if */
  }
}
