/*
 * Wraps a word-wrapping text area, and optionally a gadget button, in a GridBagLayout panel that
 * binds its text to a SimpleData data code. fetch trims the text and writes it to the data code;
 * propagate, remap and refreshData copy data back into the area. The display type controls colors
 * and editability, either set directly, through setEnabled, or through a registered
 * DisableComparator. The same panel also serves as a table cell editor and renderer, remembering
 * the value shown when editing starts so that a cancel can restore it.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.api.GraphicsAPI;
import com.velsanix.platform.api.SelectOnFocusGained;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixFocusTraversalPolicy;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.Document;

public class VarlenField extends JPanel implements TableCellEditor, TableCellRenderer, FetchData, PropagateData, Transparency, DisableIf, FocusField, RemapWindow, FlushVerifyCache, FocusListener, ComponentListener, RefreshComponent, PrintableObject, SelectOnFocusGained
{
 /**
  * The inner text area holds the text, the document limits and the listeners; most panel calls are
  * forwarded to it.
  */
 private VelsanixTextArea field;
 private JButton button;
 private Object gadgetAssociated;
 private SimpleData datacode;
 private GridBagLayout layout;
 private boolean needPropagate = false;
 private DisableComparator comparator = null;
 private boolean transparentComponent = false;
 private GraphicsAPI transparentScreen = null;
 private JPanel transparentPanel = null;
 protected transient Vector listeners;
 protected String originalValue;
 /**
  * 1 is editable, 2 is disabled and grayed, 3 is read-only on a lighter background; other values
  * leave colors unchanged.
  */
 private int displayType = 1;
 private int length;
 private Object state = null;
 /**
  * Cleared through selectOnFocusGained(false) for just the next focus gain; focusGained sets it
  * back to true.
  */
 private boolean selectOnFocusGained = true;

 private void addGadgetButton( StackSpace in_SpaceLink, Object in_Object )
 {
  // The button is placed in grid column 1 beside the text area. With weightx 0, all extra width
  // goes to the area. GadgetListener receives both mouse and key events.
  gadgetAssociated = in_Object;

  GridBagConstraints c = new GridBagConstraints();

  button = new JButton(Subroutine.loadImage(this,"Images","gadget.gif"));
  button.setBackground(SystemColor.control);
  button.setMargin( new Insets(0,0,0,0) );
  button.setBorder( new EmptyBorder(2,2,2,2) );

  GadgetListener gl = new GadgetListener( in_SpaceLink, in_Object, this );
  button.addMouseListener(gl);
  button.addKeyListener(gl);
  c.weightx = 0.0;
  c.weighty = 1.0;
  c.gridx = 1;
  c.gridy = 0;
  c.anchor = GridBagConstraints.SOUTHWEST;
  layout.setConstraints( button, c );
  add( button );
 }


 /**
  * Uses the layout field, so the constructor must create and install the layout before calling
  * this.
  */
 private void init(int columns, int height)
 {
  setBackground(ColorPropertyFile.get("wizardscreen.background"));

  this.length=columns;

  GridBagConstraints c = null;

  // The height argument is the constructor's maximum length. It is passed to the text area and
  // also used as the document's character limit.
  field=new VelsanixTextArea(1,columns,height);

  // The custom transfer handler is installed on every platform except macOS.
  if(!VelsanixProperties.isMacOS())
   field.setTransferHandler(new VelsanixTransferHandler());

  field.setDocument( new MaxLengthDocument(height) );
  field.addCaretListener(new TextSelectionListener() );
  field.addComponentListener(this);
  field.setLineWrap(true);
  field.setWrapStyleWord(true);
  // Registers this panel for focus and resize events from the area, which drive the select-all in
  // focusGained and the scroll in componentResized.
  field.addFocusListener(this);
  field.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.lightGray,Color.darkGray));
  c = new GridBagConstraints();
  c.weightx = 1.0;
  //special case for text areas. have them have a 0.8 weight factor
  //to allow additional textfields below it to resize properly.
  c.weighty = 0.8;
  c.fill=GridBagConstraints.BOTH;
  c.gridx = 0;
  c.gridy = 0;
  c.anchor = GridBagConstraints.CENTER;
  layout.setConstraints( field, c );

  add( field );
 }

 public VarlenField(int in_Column, int in_MaxLength)
 {
  layout = new GridBagLayout();
  setLayout( layout );

  if(!StationPreference.getLeftToRight())
   setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

  // Must run before installKeyboardMapping, because field is created inside init.
  init(in_Column, in_MaxLength);

  listeners = new Vector();

  VelsanixFocusTraversalPolicy.installKeyboardMapping(field);

 }


 public void setData()
 {
  if ( datacode != null )
  {
   String str = fetch();
   datacode.setData(str);
  }
 }

 /**
  * The listener captures the data code present at call time, so setDataCode must be called first.
  */
 public void setTransparent(Object in_State)
 {
  state=in_State;
  transparentComponent=true;
  field.addKeyListener( new TransparencyListener( in_State, datacode ) );
 }

 /**
  * Only types 2 and 3 disable the area and the button. Type 3 keeps the normal text color, so
  * content stays readable.
  */
 private void setColor()
 {
  switch (displayType)
  {
   case 2: field.setBackground( new Color(222,218,210) );
           field.setForeground(Color.gray);
           field.setEditable(false);
           field.setEnabled(false);
           if (button != null)
            button.setEnabled(false);
           break;
   case 1: field.setBackground(SystemColor.text);
           field.setForeground( SystemColor.textText );
           field.setEnabled(true);
           field.setEditable(true);
           if (button != null)
            button.setEnabled(true);
           break;
   case 3: field.setBackground( new Color(242,242,242) );
           field.setForeground( SystemColor.textText );
           field.setEditable(false);
           field.setEnabled(false);
           if (button != null)
            button.setEnabled(false);
           break;
   default : break;
  }
 }

 public void setDisplayType( int in_DisplayType )
 {
  displayType = in_DisplayType;
  setColor();
 }

 /**
  * Maps to display types instead of calling super, so the panel's own enabled flag never changes.
  */
 @Override
 public void setEnabled( boolean in_Enable )
 {
  if (in_Enable)
   this.setDisplayType(1);
  else
   this.setDisplayType(2);
 }

 /**
  * Does nothing until a comparator is registered. Each call re-evaluates it and switches between
  * types 2 and 1.
  */
 public void disableIf()
 {
  if (comparator != null)
  {
   if ( comparator.disable() )
    setDisplayType( 2 );
   else
    setDisplayType( 1 );
  }
 }

 public void disableIf( DisableComparator in_Comparator )
 {
  comparator = in_Comparator;
 }


 /**
  * The trimmed text is also stored in the data code, so reading the field updates the bound data.
  * For example, " ab " is stored and returned as "ab".
  */
 public String fetch()
 {
  String value = getText();
  if (value!=null)
   value=value.trim();
  if ( datacode != null )
   datacode.setData(value);
  return value;
 }

 /**
  * Only String values reach the data code; other objects are displayed but not stored. A null
  * value is turned into an empty string, because setText ignores null and would otherwise leave
  * the old text.
  */
 public void propagate(Object in_Object)
 {
  if ( datacode != null && in_Object instanceof String )
   datacode.setData((String)in_Object);

  if ( in_Object != null )
   setText( in_Object );
  else
   setText( "" );

  setNeedPropagate(false);
  if (transparentComponent && transparentPanel != null)
   refresh(this);
 }

 public void setNeedPropagate(boolean in_Flag)
 {
  needPropagate = in_Flag;
 }

 public int getColumnSize()
 {
  return field.getColumns();
 }

 /**
  * Reads the limit from the installed document and falls back to the column count only when there
  * is no document.
  */
 public int getMaxSize()
 {
  Document doc = field.getDocument();
  if ( doc != null )
   return ((MaxLengthDocument)doc).getMaximumSize();
  else
   return field.getColumns();
 }

 /**
  * A null argument is ignored, so the current text remains; callers clear the field by passing an
  * empty string.
  */
 public void setText( Object in_Object )
 {
  if (in_Object!=null)
  {
   field.setText(in_Object);
  }
 }

 public String getText()
 {
  return field.getText();
 }

 public void setGadget(StackSpace in_SpaceLink, Object in_Object)
 {
  addGadgetButton(in_SpaceLink, in_Object);
 }

 public Object getGadget()
 {
  return gadgetAssociated;
 }

 public void setBalloonHelp(String in_Help)
 {
  field.setToolTipText(Translation.translate(in_Help));
  if (button != null)
   button.setToolTipText(Translation.translate(in_Help));
 }

 public void setDataCode( SimpleData in_Datacode )
 {
  datacode=in_Datacode;
 }

 public SimpleData getDataCode()
 {
  return datacode;
 }


/**
* Overriden method for processing component key events.
* @param in_Event The generic event generated by a key listener.
*/
  public void processComponentKeyEvent( KeyEvent in_Event )
  {
  }


 public void cancelCellEditing()
 {
  fireEditingCanceled();
 }

 public Object getCellEditorValue()
 {
  return new String( field.getText() );
 }

 public boolean isCellEditable( EventObject anEvent )
 {
  return true;
 }

 public boolean shouldSelectCell( EventObject anEvent )
 {
  return true;
 }

 public boolean stopCellEditing()
 {
  fireEditingStopped();
  return true;
 }

 public void addCellEditorListener( CellEditorListener in_Listener )
 {
  listeners.addElement( in_Listener );
 }

 public void removeCellEditorListener( CellEditorListener in_Listener )
 {
  listeners.removeElement( in_Listener );
 }

 /**
  * A null value returns at once and leaves the previous text, table selection and originalValue
  * unchanged. Otherwise the edited cell is selected and its value saved for a cancel.
  */
 public Component getTableCellEditorComponent( JTable in_Table, Object value, boolean isSelected, int row, int column )
 {
  if ( value == null ) return this;
  setText((String)value);
  in_Table.setRowSelectionInterval( row, row );
  in_Table.setColumnSelectionInterval(column, column);
  originalValue = new String( (String)value );
  return this;
 }

 /**
  * The saved original text is restored before listeners are told of the cancel. Listeners are
  * called from the last added to the first.
  */
 protected void fireEditingCanceled()
 {
  setText(originalValue);
  ChangeEvent e = new ChangeEvent(this);
  for (int i=listeners.size()-1; i>=0; i-- )
   ((CellEditorListener)listeners.elementAt(i)).editingCanceled(e);
 }

 protected void fireEditingStopped()
 {
  ChangeEvent e = new ChangeEvent(this);
  for (int i=listeners.size()-1; i>=0; i-- )
   ((CellEditorListener)listeners.elementAt(i)).editingStopped(e);
 }

 /**
  * The same panel paints every cell, so the text is reset on each call, and null is shown as
  * empty.
  */
 public Component getTableCellRendererComponent( JTable in_Table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
 {
  if ( value == null )
   value = "";
  setText((String)value);
  return this;
 }

 private void refresh( Component in_comp )
 {
   TransparencyListener.refresh( in_comp, state );
 }

 /**
  * Key listeners go to the inner area, which is the part that receives keystrokes.
  */
 public void addKeyListener(KeyListener in_KeyListener)
 {
  field.addKeyListener( in_KeyListener );
 }

 /**
  * Turns on upper-casing in the document when it is a MaxLengthDocument, and also adds a key
  * listener for it.
  */
 public void upperCase()
 {
  Document doc = field.getDocument();
  if (doc instanceof MaxLengthDocument)
   ((MaxLengthDocument)doc).upperCase();
  field.addKeyListener( new UpperCaseListener() );
 }



 /**
  * Gives focus to the area and returns it only when the given data code equals the bound one;
  * otherwise returns null.
  */
 public Component isFocused(SimpleData in_Datacode)
 {
  if (datacode!=null && datacode.equals(in_Datacode))
  {
   this.requestFocus();
   return field;
  }
  return null;
 }

 public void addVedEntryListener(FocusListener in_Listener)
 {
  if (in_Listener!=null)
  {
   field.addFocusListener(in_Listener);
  }
 }

 /**
  * A null value in the data code leaves the text unchanged, since setText ignores null.
  */
 public void remap()
 {
  if ( datacode != null )
  {
   String value=datacode.getData();
   setText(value);
  }
 }

 public void paint( Graphics g )
 {
  super.paint(g);
 }

 /**
  * Sets the preferred width to the average test-character width times the column count, keeping
  * the preferred height. For example, a total width of 940 pixels gives 10 per character, and 40
  * columns give 400. The integer division truncates.
  */
 public void setSize( Graphics gr )
 {
  String test = "0123456789`-=~!@#$%^&*()_+qwertyuiop[]\\QWERTYUIOP{}|asdfghjkl;'ASDFGHJKL:\"zxcvbnm,./ZXCVBNM<>?" ;
  FontMetrics fm = gr.getFontMetrics();
  getInsets();
  int width=0;
  width = fm.charsWidth( test.toCharArray(), 0, test.length() );
  // average width of one of the 94 test characters
  width = width/94;
  Dimension size = getPreferredSize();
  size.width = width*length;
  setPreferredSize( size );
 }

 public void setValid(StackSpace in_SpaceLink, Object in_Object, String in_ValidationClassName)
 {
  setValid(in_SpaceLink, in_Object, in_ValidationClassName, in_ValidationClassName);
 }

 /**
  * After validation is attached, the text is reloaded from the data code when one is bound.
  */
 public void setValid( StackSpace in_SpaceLink, Object in_Object, String in_ValidationClassName, String in_ValidationProperty )
 {
  field.setValid(in_SpaceLink, in_Object, in_ValidationClassName, in_ValidationProperty);
  if ( datacode != null )
   setText(datacode.getData());
 }

 public void flushCache()
 {
  field.flushCache();
 }


/**
* Select the field upon receiving the focus event.
* @param in_FocusEvent Event
*/
 public void focusGained(FocusEvent in_FocusEvent)
 {
  // Select the text in the field that just gained focus
  if( selectOnFocusGained )
  {
   // Selects the whole text with the caret at the start; an empty document is skipped.
   Document doc = field.getDocument();
   if ( doc != null && doc.getLength() > 0)
   {
    field.setCaretPosition( 0 );
    field.setSelectionStart( 0 );
    field.setSelectionEnd( doc.getLength() );
   }
  }
  selectOnFocusGained = true;
 }

 public void focusLost(FocusEvent in_FocusEvent)
 {
 }

 public void requestFocus()
 {
  if ( field != null )
   field.requestFocus();
 }

 public void componentHidden(ComponentEvent e)
 {
 }

 public void componentMoved(ComponentEvent e)
 {
 }

 /**
  * Scrolls an enclosing viewport to a strip one font line high at the bottom of this panel's
  * bounds. For example, a height of 100 with a 16-pixel line gives y 84 and height 16.
  */
 public void componentResized(ComponentEvent e)
 {
  Rectangle bound = getBounds();
  bound.y = bound.height - getFontMetrics(field.getFont()).getHeight();
  bound.height = getFontMetrics(field.getFont()).getHeight();
  scrollRectToVisible(bound);
 }

 public void componentShown(ComponentEvent e)
 {
 }

 /**
  * The new document keeps the current maximum length but starts empty. Any setting held by the
  * previous document, such as one applied by upperCase, is left behind with it.
  */
 public void setExcludeChars(String in_ExcludeChars)
 {
  int maxlength = field.getMaxLength();
  field.setDocument( new ExcludeDocument( maxlength, in_ExcludeChars ) );
 }



/**
 * Adds the specified focus listener to receive focus events from
 * this component.
 * @param l the focus listener
 */
 public void addFocusListener(FocusListener l)
 {
  // field is null until init runs, so listeners added before that attach to the panel itself.
  if(field!=null)
   field.addFocusListener(l);
  else
   super.addFocusListener(l);
 }

/**
* Clear any data that might be placed on the screen.
*/
 public void clearData()
 {
  String value = "";
  if ( datacode != null )
   datacode.clearData();
  if ( field != null )
   field.setText((Object)value);
 }

/**
* Refresh the data that is on the screen from the data code.
*/
 public void refreshData()
 {
  if ( datacode != null && field != null )
  {
   field.setText((Object)datacode.getData());
  }
 }

/**
 * Set the name of this object
 * @param in_Name name of this object
 */
 public void setName( String in_Name )
 {
  // Only the inner area receives the name; the panel's own name is not set.
  if( field != null )
   field.setName( in_Name );
 }

 /**
  * Get printable object info
  */
 public PrintableObjectInfo getPrintableObjectInfo( LayoutManager in_LayoutManager )
 {
  // Uses the grid constraints this panel was added with in its parent's GridBagLayout. For any
  // other layout the result is null.
  PrintableObjectInfo poi = null;
  if ( in_LayoutManager instanceof GridBagLayout )
  {
   GridBagLayout gbl = (GridBagLayout)in_LayoutManager;
   GridBagConstraints cstrs = gbl.getConstraints( this );
   poi = new PrintableObjectInfo( cstrs.gridx, cstrs.gridy, cstrs.gridwidth, cstrs.gridheight, cstrs.anchor, getText() );
  }
  return poi;
 }

 public void selectOnFocusGained(boolean in_b)
 {
  selectOnFocusGained = in_b;
 }


}
