package com.velsanix.hatwrapper.record;

import java.util.Enumeration;
import java.util.Map;

/**
 * An abstract element for any record store type.
 * <p>
 * <b>NOTE:</b> Two <code>CatalogRecordElement</code> instances are equal if:
 * </p>
 * <ul>
 * <li>They are (reference) equal</li>
 * <li>They are of the exact same concrete classes</li>
 * <li>They both have exactly the same values</li>
 * </ul>
 *
 */
public interface CatalogRecordElement
{
  //
  //  PUBLIC METHODS.OVERRIDES
  //
  
  /**
   * Returns a <code>String</code> representation of this element
   * (equivalent to calling {@link #getValue}).
   **/
  public String toString () ;
  
  /**
   * Indicates whether some other <code>CatalogRecordElement</code> is
   * "equal to" this one.
   *
   * @see #getValue
   **/
  public boolean equals (Object obj) ;
  
  /**
   * Returns a hash code value for this element.
   *
   * @see #getValue
   **/
  public int hashCode () ;
  
  //
  //  PUBLIC METHODS.READ
  //
  
  /**
   * Returns the element value.
   *
   * @see #getInstance
   **/
  public String getValue () ;
  
  //
  //  PUBLIC METHODS.MODIFY
  //
  
  /**
   * Sets the value of this element.
   *
   * @param s The <code>String</code> (<code>null</code> for an empty
   *          <code>String</code> value ("")).
   * @see #setValue(String,boolean)
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public void setValue (String s) ;
  
  /**
   * Sets the value of this element (possibly without events).
   *
   * @param s      The <code>String</code> (<code>null</code> for an empty
   *               <code>String</code> value ("")).
   * @param events <code>false</code> for no events.
   * @see #setValue(String)
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public void setValue (String s, boolean events) ;
  
  //
  //  PUBLIC METHODS.READ
  //
  
  /**
   * Returns the instance (index) of this element within its parent element.
   *
   * @see CatalogRecordCompositeElement#getElementCount
   * @see CatalogRecordCompositeElement#getElementIndex
   * @see CatalogRecordCompositeElement#getElement
   * @see AbstractRecordElement#NULL_ELEMENT_INSTANCE
   **/
  public int getInstance() ;
  
  /**
   * Returns the record containing this element, if applicable.
   *
   * @see #getParent
   **/
  public CatalogRecord getRecord() ;
  
  /**
   * Returns the parent for this element (<code>null</code> if none).
   *
   * @see CatalogRecord#getFields
   **/
  public CatalogRecordCompositeElement getParent() ;
  
  /**
   * Returns the property named by the specified string.
   *
   * @see #setProperty
   * @see #removeProperty
   * @see #getProperties
   * @see #clearProperties
   * @see #getProperties
   **/
  public Object getProperty (String name) ;
  
  //
  //  PUBLIC METHODS.MODIFY
  //
  
  /**
   * Sets the property specified by the specified name and value.
   *
   * @see #getProperty
   * @see #removeProperty
   * @see #clearProperties
   * @see #getProperties
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public Object setProperty (String name, Object value) ;
  
  /**
   * Removes the property specified by the specified name.
   *
   * @see #getProperty
   * @see #setProperty
   * @see #clearProperties
   * @see #getProperties
   **/
  public void removeProperty (String name) ;
  
  /**
   * Returns an <code>Enumeration</code> of <code>Map.Entry</code> instances
   * (includes defaults if any).
   *
   * @see #setProperties
   * @see #clearProperties
   **/
  public Enumeration getProperties () ;
  
  /**
   * Sets the contents of the properties container using the specified map
   * of key-value pairs.
   *
   * @param props The <code>Map</code>
   *             (<code>null</code> or an empty <code>Map</code> for none).
   * @see #clearProperties
   * @see #getProperties
   **/
  public void setProperties (Map props) ;
  
  /**
   * Clears all properties (excludes all defaults).
   *
   * @see #setProperties
   * @see #getProperties
   **/
  public void clearProperties () ;
}
