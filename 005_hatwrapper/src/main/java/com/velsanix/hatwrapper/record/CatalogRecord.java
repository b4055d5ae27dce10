package com.velsanix.hatwrapper.record;

import com.velsanix.hatwrapper.record.event.CatalogRecordEventListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.text.ParseException;
import java.util.Enumeration;

/**
 * An <code>interface</code> for catalog records.
 *
 */
public interface CatalogRecord
  extends CatalogRecordCompositeElement, Cloneable
{
  //
  //  PUBLIC CONSTANTS.PRINTED
  //
  
  public static final String PRINTED_ELEMENT_SEPARATOR_PROPERTY_NAME = "printed.element.separator" ;
  
  public static final char PRINTED_ELEMENT_SEPARATOR_PROPERTY_DEFAULT = '\u0009' ;
  
  public static final String PRINTED_FIELD_TERMINATOR_PROPERTY_NAME = "printed.field.terminator" ;
  
  public static final char PRINTED_FIELD_TERMINATOR_PROPERTY_DEFAULT = '\n' ;
  
  public static final String PRINTED_RECORD_TERMINATOR_PROPERTY_NAME = "printed.record.terminator" ;
  
  public static final char PRINTED_RECORD_TERMINATOR_PROPERTY_DEFAULT = '\n' ;
  
  //
  //  PUBLIC METHODS.READ
  //
  
  /**
   * Renders this record into a <code>char</code> array.
   *
   * @see #parse(char[],int)
   * @see #print(Writer)
   * @see #print(File)
   * @see #read
   * @see #write
   * @see #getField
   **/
  public char[] print () ;
  
  /**
   * Renders and writes this record using the specified writer.
   *
   * @param writer The destination <code>Writer</code>.
   * @see #parse(Reader)
   * @see #print
   * @see #print(File)
   * @see #read
   * @see #write
   * @see #getField
   **/
  public void print (Writer writer)
    throws IOException ;
  
  /**
   * Writes this record using the specified file.
   *
   * @param file The destination <code>File</code>.
   * @see #parse(Reader)
   * @see #print
   * @see #print(Writer)
   * @see #read
   * @see #write
   * @see #getField
   **/
  public void print (File file)
    throws IOException ;
  
  /**
   * Parses this record from the specified <code>char</code> array.
   *
   * @see #print
   * @see #read
   * @see #write
   * @see #getField
   **/
  public void parse (char[] buff)
    throws ParseException ;
  
  /**
   * Parses this record from the specified <code>char</code> array and
   * length.
   *
   * @param len The length of the <code>char</code> array.
   * @see #print
   * @see #read
   * @see #write
   * @see #getField
   **/
  public void parse (char[] buff, int len)
    throws ParseException ;
  
  /**
   * Parses this record from the specified <code>File</code>.
   *
   * @param file The source <code>File</code>.
   * @see #print
   * @see #read
   * @see #write
   * @see #getField
   **/
  public void parse (File file)
    throws IOException, ParseException ;
  
  /**
   * Parses this record from the specified <code>Reader</code>.
   *
   * @param in The source <code>Reader</code>.
   * @see #print
   * @see #read
   * @see #write
   * @see #getField
   **/
  public void parse (Reader in)
    throws IOException, ParseException ;
  
  /**
   * Renders this record into a byte array.
   *
   * @see #read(byte[],int)
   * @see #parse
   * @see #write(OutputStream)
   * @see #getField
   **/
  public byte[] write () ;
  
  /**
   * Writes this record using the specified output stream.
   *
   * @param out The destination <code>OutputStream</code>.
   * @see #read(InputStream)
   * @see #parse
   * @see #write()
   * @see #write(File)
   * @see #getField
   **/
  public void
  write (OutputStream out) throws IOException ;
  
  /**
   * Writes this record using the specified file.
   *
   * @param file The destination <code>File</code>.
   * @see #read(File)
   * @see #parse
   * @see #write()
   * @see #write(OutputStream)
   * @see #getField
   **/
  public void
  write (File file) throws IOException ;
  
  /**
   * Reads this record from the specified byte array.
   *
   * @see #write
   * @see #parse
   * @see #getField
   **/
  public void
  read (byte[] buff) throws ParseException ;
  
  /**
   * Reads this record from the specified byte array and length.
   *
   * @param len The length of the byte array.
   * @see #write
   * @see #parse
   * @see #getField
   **/
  public void
  read (byte[] buff, int len) throws ParseException ;
  
  /**
   * Reads this record from the specified <code>File</code>.
   *
   * @param file The source <code>File</code>.
   * @see #write
   * @see #parse
   * @see #getField
   **/
  public void
  read (File file) throws IOException, ParseException ;
  
  /**
   * Reads this record from the specified <code>InputStream</code>.
   *
   * @param in The source <code>InputStream</code>.
   * @see #write
   * @see #parse
   * @see #getField
   **/
  public void
  read (InputStream in) throws IOException, ParseException ;
  
  /**
   * Returns the number of (composed) <code>CatalogRecordField</code> instances.
   **/
  public int
  getFieldCount () ;
  
  /**
   * Returns the number of <code>CatalogRecordField</code> instances with the
   * specified tag.
   *
   * @param tag The tag.
   **/
  public int
  getFieldCount (String tag) ;
  
  /**
   * Returns the index of the specified <code>CatalogRecordField</code>
   * (<code>-1</code> if not found).
   **/
  public int
  getFieldIndex (String tag) ;
  
  /**
   * Returns the instance index of the specified <code>CatalogRecordField</code>
   * (<code>-1</code> if not found).
   **/
  public int
  getFieldIndex (String fieldTag, int instance) ;
  
  /**
   * Returns the index of the specified <code>CatalogRecordField</code>
   * instance (<code>-1</code> if not found).
   **/
  public int
  getFieldIndex (CatalogRecordField field) ;
  
  /**
   * Returns the <code>CatalogRecordField</code> at the specified index
   * (<code>null</code> if not found).
   *
   * @see #getFieldCount
   **/
  public CatalogRecordField
  getField (int index) ;
  
  /**
   * Returns the <code>CatalogRecordField</code> with the specified tag
   * (<code>null</code> if not found).
   *
   * @see #getFieldCount
   **/
  public CatalogRecordField
  getField (String tag) ;
  
  /**
   * Returns the <code>CatalogRecordField</code> with the specified tag and
   * instance (<code>null</code> if not found).
   *
   * @param instance The instance.
   * @see #getFieldCount
   **/
  public CatalogRecordField
  getField (String tag, int instance) ;
  
  /**
   * Returns an <code>Enumeration</code> of all (composed)
   * <code>CatalogRecordField</code> instances in the order in which they were
   * added.
   **/
  public Enumeration
  getFields () ;
  
  /**
   * Returns an <code>Enumeration</code> of all <code>CatalogRecordField</code>
   * instances in the order in which they were added.
   *
   * @param tag The (three character) tag value of the
   *            <code>CatalogRecordField</code>.
   * @see #getField
   * @see #getFieldCount
   **/
  public Enumeration
  getFields (String tag) ;
  
  /**
   * Returns whether there are  <code>CatalogRecordField</code> instances with
   * the specified tag.
   *
   * @param tag The (three character) tag value of the
   *            <code>CatalogRecordField</code>.
   * @see #getField
   * @see #getFieldCount
   * @see #getFields(String)
   **/
  public boolean
  hasFields (String tag) ;
  
  //
  //  PUBLIC METHODS.MODIFY
  //
  
  /**
   * Moves the specified (composed) <code>CatalogRecordField</code> instance by
   * the specified offset.
   *
   * @param value  The <code>CatalogRecordField</code>.
   * @param offset The offset to move.
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public void
  moveField (CatalogRecordField value, int offset) ;
  
  /**
   * Removes the specified (composed) <code>CatalogRecordField</code> instance.
   *
   * @param v The <code>CatalogRecordField</code>.
   * @see #removeField(int)
   * @see #clearFields
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public void
  removeField (CatalogRecordField v) ;
  
  /**
   * Removes the <code>CatalogRecordField</code> instance at the specified index.
   *
   * @see #removeField(CatalogRecordField)
   * @see #clearFields
   **/
  public void
  removeField (int index) ;
  
  /**
   * Removes all <code>CatalogRecordField</code> instances.
   *
   * @see #removeField(CatalogRecordField)
   * @see #removeField(int)
   **/
  public void
  clearFields () ;
  
  //
  //  PUBLIC METHODS.EVENTS
  //
  
  /**
   * Returns whether event notification is enabled.
   *
   * @see #getEventListenerCount
   * @see #getEventListener
   * @see #addEventListener(CatalogRecordEventListener)
   * @see #removeEventListener(int)
   * @see #removeEventListener(CatalogRecordEventListener)
   * @see CatalogRecordEventListener
   **/
  public boolean isEventNotificationEnabled () ;
  
  /**
   * Sets event notification enabled.
   *
   * @see #getEventListener
   * @see #addEventListener(CatalogRecordEventListener)
   * @see #removeEventListener(int)
   * @see #removeEventListener(CatalogRecordEventListener)
   * @see CatalogRecordEventListener
   **/
  public boolean setEventNotificationEnabled (boolean enabled) ;
  
  /**
   * Returns number of <code>CatalogRecordEventListener</code> instances
   * associated with this record.
   *
   * @see #getEventListener
   * @see #addEventListener(CatalogRecordEventListener)
   * @see #removeEventListener(int)
   * @see #removeEventListener(CatalogRecordEventListener)
   * @see CatalogRecordEventListener
   **/
  public int getEventListenerCount () ;
  
  /**
   * Returns the <code>CatalogRecordEventListener</code> at the specified index.
   *
   * @see #getEventListenerCount
   * @see #addEventListener(CatalogRecordEventListener)
   * @see #removeEventListener(int)
   * @see #removeEventListener(CatalogRecordEventListener)
   * @see CatalogRecordEventListener
   **/
  public CatalogRecordEventListener getEventListener (int index) ;
  
  /**
   * Returns the index of the specified <code>CatalogRecordEventListener</code>
   * (<code>-1</code> if none).
   *
   * @see #getEventListenerCount
   * @see #getEventListener(int)
   * @see #addEventListener(CatalogRecordEventListener)
   * @see #removeEventListener(int)
   * @see #removeEventListener(CatalogRecordEventListener)
   * @see CatalogRecordEventListener
   **/
  public int getEventListenerIndex (CatalogRecordEventListener listener) ;
  
  /**
   * Returns whether the specified <code>CatalogRecordEventListener</code> is
   * already used as an event listener by this record.
   *
   * @see #getEventListenerCount
   * @see #getEventListener
   * @see #getEventListenerIndex
   * @see #addEventListener(CatalogRecordEventListener)
   * @see #removeEventListener(CatalogRecordEventListener)
   * @see #removeEventListener(int)
   * @see CatalogRecordEventListener
   **/
  public boolean isEventListener (CatalogRecordEventListener listener) ;
  
  /**
   * Adds the specified <code>CatalogRecordEventListener</code> instance to the
   * list.
   *
   * @see #getEventListenerCount
   * @see #getEventListener(int)
   * @see #addEventListener(CatalogRecordEventListener,int)
   * @see #removeEventListener(CatalogRecordEventListener)
   * @see #removeEventListener(int)
   * @see CatalogRecordEventListener
   **/
  public void addEventListener (CatalogRecordEventListener listener) ;
  
  /**
   * Adds the specified <code>CatalogRecordEventListener</code> instance to the
   * list at the specified index.
   *
   * @see #getEventListenerCount
   * @see #getEventListener(int)
   * @see #addEventListener(CatalogRecordEventListener)
   * @see #removeEventListener(CatalogRecordEventListener)
   * @see #removeEventListener(int)
   * @see CatalogRecordEventListener
   **/
  public void addEventListener (CatalogRecordEventListener listener, int index) ;
  
  /**
   * Removes the specified <code>CatalogRecordEventListener</code> instance
   * from the list.
   *
   * @see #getEventListenerCount
   * @see #getEventListener(int)
   * @see #addEventListener(CatalogRecordEventListener)
   * @see #addEventListener(CatalogRecordEventListener,int)
   * @see #removeEventListener(int)
   * @see CatalogRecordEventListener
   **/
  public void removeEventListener (CatalogRecordEventListener listener) ;
  
  /**
   * Removes the <code>CatalogRecordEventListener</code> instance at the
   * specified index.
   *
   * @see #getEventListenerCount
   * @see #getEventListener(int)
   * @see #addEventListener(CatalogRecordEventListener)
   * @see #addEventListener(CatalogRecordEventListener,int)
   * @see #removeEventListener(CatalogRecordEventListener)
   * @see CatalogRecordEventListener
   **/
  public void removeEventListener (int index) ;
  
  //
  //  PUBLIC METHODS.OTHER
  //
  
  /**
   * Returns a copy of this record.
   *
   * @see CatalogRecordElement#getRecord
   **/
  public Object
  clone () ;
  
  //
  //  PUBLIC METHODS.ACCESSORS
  //
  
  /**
   * Returns whether fields marked as paired are allowed.
   **/
  public boolean pairedFieldsAllowed () ;
  
  /**
   * Sets whether fields marked as paired are allowed.
   *
   * @param allowed Indicates whether fields marked as paired are allowed.
   **/
  public void setPairedFieldsAllowed (boolean allowed) ;
}
