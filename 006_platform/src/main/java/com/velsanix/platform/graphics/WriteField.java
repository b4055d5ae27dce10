package com.velsanix.platform.graphics;

import com.velsanix.platform.api.SelectOnFocusGained;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.FocusActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Document;

/**
 * 
 * <p>WriteField. Contains information that can be added or updated. 
 * The information in a WriteField is stored in a data object. 
 */
public class WriteField extends JPanel
                        implements FetchData, 
                                   PropagateData,
                                   Transparency,
                                   DisableIf,
                                   FocusField,
                                   RemapWindow,
                                   FlushVerifyCache,
                                   FocusListener,
                                   RefreshComponent,
                                   PrintableObject, 
                                   SelectOnFocusGained {
  /**
   * Panel that wraps one VelsanixTextField and an optional gadget button. Listeners, text and focus
   * are routed to the inner field.
   */
  protected VelsanixTextField field;
  private JButton button=null;                          
  private Object gadgetAssociated;
  private boolean numberField = false;
  protected SimpleData datacode;  
  private boolean needPropagate=false;
  private DisableComparator comparator = null;   
  protected boolean transparentComponent=false;
  private int displayType=1;
  private int fieldType=WRITE_FIELD_TYPE_REGULAR;
  private int length;
  /**
   * Whichever of setTransparent, setFocusLost or setFocusGained runs first sets state. Later calls
   * keep that first value.
   */
  private Object state=null;
  private GadgetListener listener=null;
  private boolean trailingSpace=false;               
  private TransparencyListener transparencyListener=null;
  private boolean focusLostProcessing=false;
  private boolean focusGainedProcessing=false;
  /**
   * Reset to true after every focus gain, so selectOnFocusGained(false) suppresses selection for
   * the next gain only.
   */
  private boolean selectOnFocusGained=true;
  
  /**
   * Default text field. Implements no domain specific behavior.
   */
  public static final int WRITE_FIELD_TYPE_REGULAR      = 0;
  /**
   * Date text field. Implements date behavor.
   */
  public static final int WRITE_FIELD_TYPE_DATE         = 1;
  /**
   * Time text field. Implements time behavior.
   */
  public static final int WRITE_FIELD_TYPE_TIME         = 2;
  /**
   * Currency text field. Implements currency behavior.
   */
  public static final int WRITE_FIELD_TYPE_CURRENCY     = 3;
  /**
   * Number text field. Implements number behavior.
   */
  public static final int WRITE_FIELD_TYPE_NUMBER       = 4;
  /**
   * Date and Time text field. Implements Date and time behavior.
   */
  public static final int WRITE_FIELD_TYPE_DATE_TIME    = 5;     
  
  /**                        
   * Add Gadget button to the JPanel and links it to the gadget listener. 
   * The Listener class is instantiated within this method. 
   */
  private void addGadgetButton(StackSpace space, Object gadgetAssociated) {
    this.gadgetAssociated = gadgetAssociated;
    button = new JButton(Subroutine.loadImage(this, "Images", "gadget.gif"));
    button.setMargin(new Insets(0, 0, 0, 0));
    button.setBorder(new EmptyBorder(2,2,2,2));
    listener = new GadgetListener(space, gadgetAssociated, this);
    button.addMouseListener(listener);
    button.addKeyListener(listener);
    
    // The button is added after the field, so it follows the field in flow order.
    add(button);
  }   
  
  /** 
   * Creates a writefield with given size and sets properties
   * for the field.
   * 
   * @param columns specifies the field width
   * @param maxLength sets the maximum number of characters allowable in field
   */                 
  private void init(int columns, int maxLength) {
  	this.length = columns;
  	
    field = new VelsanixTextField(columns, maxLength);
    
    if (!VelsanixProperties.isMacOS()) {
      // The custom transfer handler is installed on every platform except macOS.
      field.setTransferHandler(new VelsanixTransferHandler());
    } 
    
    field.addCaretListener(new TextSelectionListener());
    
    // The barcode listener is attached only when a reader is enabled and its port preference is
    // "KEYBOARD".
    if (StationPreference.getBarcodeReader() &&
        Clib.strEqual(StationPreference.getBarcodeAttachedPort(), "KEYBOARD")) {
      field.addKeyListener(BarcodeReaderListener.instance());
    }  	     

    field.setMargin(new Insets(0, 0, 0, 0));
    // setExcludeChars later replaces this document and carries over only the maximum length.
    // Upper-casing set on this document by upperCase does not survive that; only the key listener
    // does.
    field.setDocument(new MaxLengthDocument(maxLength));
    // The panel handles the inner field's focus events for selection and focus-lost actions.
    field.addFocusListener(this);

    if (StationPreference.getLeftToRight()) {
      field.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    }
    else {
      field.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }
  }
    
  /**
   * Constructor. Creates a textfield and
   * initializes it to the given length.
   * 
   * @param columns specifies the field width
   * @param maxLength sets the maximum number of characters allowable in field
   */
  public WriteField(int columns, int maxLength) {
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
     
    if (!StationPreference.getLeftToRight()) { 
      setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }
    
    init(columns, maxLength);
    
    add(field);
  }
    
  /**
   * Sets the value of WriteField to its data object.
   */  
  public void setData() {
    if (datacode != null) {
      // fetch trims the text (unless trailing space is kept) and stores it in the data object.
      String value = fetch();
      datacode.setData(value);
    }
  }
  
  /**
   * Sets the transparent property for the WriteField.
   * This property makes the field transparentComponent
   */
  public void setTransparent(Object state) {
    if (this.state == null) {
      this.state = state;
    }
    
    transparentComponent=true;
    
    // The listener receives the data object set at this moment, so setDataCode must be called
    // before setTransparent. Each call adds another key listener, and only the latest is kept for
    // refresh.
    transparencyListener=new TransparencyListener(state, datacode);
    field.addKeyListener(transparencyListener);
  }
  
  /**
   * Sets the field colors and enabled state for the current display type.
   */
  private void setColor() {
  	// 1 is normal and editable, 2 is greyed out, 3 is read-only with normal text color. Unknown
  	// types leave the field and button untouched.
  	switch (displayType) {
  	  case 1:	  		 
  		field.setBackground(SystemColor.text);
        field.setForeground(SystemColor.textText);
        field.setEnabled(true); 
  	  	field.setEditable(true);  
		if (button != null)	{
          button.setEnabled(true);
        }	
        break;
  	  case 2:		  		
  		field.setBackground(new Color(222,218,210));
        field.setForeground(Color.gray);
        field.setEditable(false);
 		field.setEnabled(false);
 		if (button != null)	{
 	      button.setEnabled(false);
 	    }
 	        		
  	  	break;
  	  case 3:	  		
  	  	field.setBackground(new Color(242,242,242));
        field.setForeground(SystemColor.textText);
 	 	field.setEditable(false);
 		field.setEnabled(false);
 		if (button != null)	{
          button.setEnabled(false);
        }
  	  	break;    
  	  default:
  		break;
  	}
    
  	// The panel background is reset for every type, including unknown ones.
  	this.setBackground(ColorPropertyFile.get("wizardscreen.background"));
  }
  
  /**
   * Sets the display type for the WriteField.
   * 1: enabled and editable
   * 2: disabled, greyed out
   * 3: disabled, light background
   */
  public void setDisplayType(int type) {
    this.displayType=type;
    setColor();
  }
  
  /**
   * Checks to see if the component is supposed to be
   * disabled or enabled. Enables or disables if appropriate.
   */
  public void disableIf() {
    // Without a comparator the display type is left unchanged.
    if (comparator != null) {
      if (comparator.disable()) {
        setDisplayType(2);
      }
      else {
        setDisplayType(1);
      }
    }   
  }
  
  /**
   * Sets the document text to Upper Case
   */
  public void upperCase() {
    Document doc=field.getDocument();
    if (doc instanceof MaxLengthDocument) {
      ((MaxLengthDocument) doc).upperCase();
    }
    field.addKeyListener(new UpperCaseListener());
  }
  
  /**
   * Sets the comparator for the disableIf property.
   */
  public void disableIf(DisableComparator comparator) {
    this.comparator = comparator;
  }
  
  /**
   * Gets the String value of the field.
   */
  public String fetch() {    
    String value = getText();
    
    // trim also removes leading spaces. keepTrailingSpace(true) keeps both leading and trailing
    // spaces.
    if (value != null && !trailingSpace) {
      value = value.trim();
    }
    
    if (datacode != null) {
      datacode.setData(value);
    }
   
    return value;    
  }
  
  public void keepTrailingSpace(boolean keep) {
    trailingSpace=keep;
  }
  
  /**
   * Puts the value in the data object(s)
   * into the writefield.
   */ 
  public void propagate(Object value) {
    // Only String values reach the data object. Other non-null values are still displayed.
    if ((datacode != null) && (value instanceof String)) {
      datacode.setData((String)value);
    }
    
    if (value != null) {
      setText(value);
    }
    else {
      // setText ignores null, so an empty string is passed to clear the field.
      setText("");
    }
    setNeedPropagate(false);
    
    // Transparent fields then re-run their refresh so dependent components update.
    if (this.transparentComponent) {
      refresh(this);
    }     
  }
   
  public void setNeedPropagate(boolean need) {
    needPropagate=need;
  } 
  
  /**
   * Sets tool tip text in foremost component
   */
  public void setBalloonHelp(String helpString) {
    field.setToolTipText(Translation.translate(helpString));
    if (button != null) {
      button.setToolTipText(Translation.translate(helpString));
    }
  }
  
  /**
   * Sets the Text property of the WriteField. 
   * Object returned as String.
   */
  public void setText(Object value) {
    // Null is ignored and the old text stays.
    if (value != null) {
      field.setText(value);
    }
  }
  
  /**
   * Sets the Gadget property of the WriteField.
   * Contains space and object gadget was from.
   */
  public void setGadget(StackSpace space, Object object) {
    addGadgetButton(space, object);
  }
  
  /**
   * Gets the Gadget property and returns the object 
   * that the gadget will interface with.
   */
  public Object getGadget() {
    return gadgetAssociated;
  }  
  
  /**
   * Sets the horizontal alignment of text.
   */
  public void setAlignment(int alignment) {
    field.setHorizontalAlignment(alignment);
  }

  /**
   * Sets the WriteField DataCode.
   */
  public void setDataCode(SimpleData datacode) {
    this.datacode=datacode;
  }
    
  /**
   * Gets the WriteField DataCode.
   */
  public SimpleData getDataCode() {
    return datacode;
  }
   
  /**
   * Makes the WriteField enabled true or false.
   * Enabled uses display type 1, disabled uses display type 2.
   */
  public void setEnabled(boolean enabled) {
    // Enabled state is expressed through display types. The panel's own enabled flag is not
    // changed.
    if (enabled) {
      setDisplayType(1);
    }
    else {
      setDisplayType(2);
    }
  }  
  
  /**
   * Makes the WriteField editable true or false.
   */
  public void setEditable(boolean editable) {
    field.setEditable(editable);
  } 
  
  /**
   * Gets the text property of the writefield.
   */
  public String getText() {
  	if (field != null) {
  	  return field.getText();
  	}
  	else {
  	  return null;
  	}  	
  }
  
  /**
   * Refreshes the state of the textfield. Displays new value,
   * enabled/disable, etc.
   */
  protected void refresh(Component component) {
    TransparencyListener.refresh(component, state);
    
    if (transparencyListener != null) {
      transparencyListener.issueAction();
    }
  }
  
  /**
   * Gets the WriteField data type.
   */
  public int getDataType() {
    return fieldType;
  }
  
  /**
   * Sets the WriteField data type.
   */    
  public void setDataType(int type) {
    fieldType=type;
  }
  
  /**
   * Adds a KeyListener for the WriteField. The KeyListener set
   * is linked to the field, not the JPanel.
   */
  public void addKeyListener(KeyListener listener) {
    field.addKeyListener(listener);
  }
  
  public void addFocusListener(FocusListener listener) {
    // Listeners go to the inner field once it exists. Before init they fall back to the panel
    // itself.
    if (field != null) {
      field.addFocusListener(listener);
    }
    else {
      super.addFocusListener(listener);
    }
  }

  /**
   *  Checks to see if this Component is focused.
   */
  public Component isFocused(SimpleData dataCode) {
    // A match by equals also moves focus to the field, and the inner field is returned.
    if (datacode != null && datacode.equals(dataCode)) {
      requestFocus();
      return field;
    }
    else {
      return null;
    }
  } 
  
  /**
   * Asks the WriteField to grab the focus.
   */
  public void requestFocus() {
    if (field != null) {
      field.requestFocus();
    }
  }
  
  /**
   * Places a FocusListener on the WriteField. VEDEntryListener
   * is a focus listener.
   */
  public void addVedEntryListener(FocusListener focusListener) {
    field.addFocusListener(focusListener);
  }
  
  /**
   * Resets dataspace value without keyboard action.
   */
  public void remap() {
    if (datacode != null) {
      setText(datacode.getData());
    }
  }
  
  
  public void setValid(StackSpace space, Object caller, String id) {
    // The id doubles as the message.
    setValid(space, caller, id, id);
  }
  
  /**
   * Sets up verify list validation on the field and redisplays
   * the value of the data object.
   */
  public void setValid(StackSpace space, Object caller, String id, 
                       String message) {
    // The field's text is then redisplayed from the data object, when there is one.
    field.setValid(space, caller, id, message);
        
    if (datacode != null) {
      setText(datacode.getData());
    }
  }

  /**
   * Flushes the VerifyList cache of the field.
   */
  public void flushCache() {
    field.flushCache();
  }
    
  /**
   * Enables capture of losing state with Transparency.
   */
  public void setFocusLost(Object state) {
    if (this.state == null) {
      this.state = state;
    }
    
    focusLostProcessing=true;
  }
  
  /**
   * Enables capture of getting state with Transparency.
   */
  public void setFocusGained(Object state) {
    if (this.state == null) {
      this.state = state;
    }
    
    focusGainedProcessing=true;
  }
 
   /**
   * Selects and highlights the text in the field
   */
  public void focusGained(FocusEvent event) {
    if (selectOnFocusGained) {
      Document doc=field.getDocument();
      if (doc != null && doc.getLength() > 0) {
        // Caret at 0 and the whole text selected, so typing replaces the old value.
        field.setCaretPosition(0);
        field.setSelectionStart(0);
        field.setSelectionEnd(doc.getLength());
      }
    }
    
    selectOnFocusGained=true;
  }
  
  /**
   * Triggers the WriteField to when focus is lost. Called when this
   * WriteField is no longer the focus and will set off action triggers to 
   * see if it needs to change any other components.
   */  
  public void focusLost(FocusEvent event) {
    // Runs only after setFocusLost and only with a data object. The state must be a StateObject,
    // or the cast throws.
    if (focusLostProcessing && state != null) {      
      if (datacode != null) {
        ((StateObject) state).
        gotAction(new WizardActionEvent(new FocusActionObject(datacode, event)));
      }
    }
  }
  
  /**
   * Builds an ExcludeDocument using the indicated chars.
   * 
   *  @param excludeChars set of chars to exclude
   */
  public void setExcludeChars(String excludeChars) {
    int maxLength=field.getMaxLength();
    field.setDocument(new ExcludeDocument(maxLength, excludeChars));  
  }

  /** 
   * Clears the text from the field.
   */
  public void clearData() {
    String blank="";
    
    if (datacode != null) {
      // The data object is cleared before the text, so both end up empty.
      datacode.clearData();
    }
    
    if (field != null) {
      field.setText((Object) blank);
    }
  } 
  
  /**
   * Redisplays the value of the data object in the field.
   */
  public void refreshData() {
    if (datacode != null && field != null) {
      field.setText((Object) datacode.getData());
    }
  }  
  
  public void setName(String name) {
    if (field != null) {
      field.setName(name);
    }
  }
  
  /**
   * Gets an object that contains the text string that will be
   * displayed on the printed screen as well as size and
   * positioning information.
   */
  public PrintableObjectInfo getPrintableObjectInfo(LayoutManager layout) {
    PrintableObjectInfo info=null;
    
    // Print info exists only under a GridBagLayout, taken from this panel's constraints. Any other
    // layout gives null.
    if (layout instanceof GridBagLayout) {
      GridBagConstraints gbc = ((GridBagLayout) layout).getConstraints(this);
            
      info = new PrintableObjectInfo(gbc.gridx, gbc.gridy, 
                                     gbc.gridwidth, gbc.gridheight, 
                                     gbc.anchor, getText());
      
    }
    
    return info;
  }  
  
  /**
   * Sets Select On Focus Gained
   * 
   * @param selectText 
   */
  public void selectOnFocusGained(boolean selectText) {
    selectOnFocusGained=selectText;
  }
}
