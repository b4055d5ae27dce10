package com.velsanix.hatwrapper.record;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An abstract element for any record store type.
 *
 */
public abstract class AbstractRecordElement
  implements CatalogRecordElement, Cloneable
{
  //
  //  CONSTANTS
  //
  
  /**
   * Index for unassigned instances.
   *
   * @see #getInstance
   **/
  public static final int NULL_ELEMENT_INSTANCE = 0 ;
  
  //
  //  PROTECTED CONSTRUCTORS
  //
  
  /**
   * Constructs an <code>AbstractRecordElement</code> with no value and no parent.
   *
   * @see #_setValue
   **/
  protected AbstractRecordElement ()
  {
    this (null, null) ;
  }
  
  /**
   * Constructs an <code>AbstractRecordElement</code> with no value.
   *
   * @param parent The parent <code>AbstractRecordCompositeElement</code>
   *               (<code>null</code> for none).
   * @see #_setParent
   * @see #_setValue
   **/
  protected AbstractRecordElement (AbstractRecordCompositeElement parent)
  {
    this (parent, null) ;
  }
  
  /**
   * Constructs an <code>AbstractRecordElement</code>.
   *
   * @param parent The parent <code>AbstractRecordCompositeElement</code>
   *               (<code>null</code> for none).
   * @param value  The <code>String</code> (<code>null</code> for an empty
   *               <code>String</code> value ("")).
   * @see #_setParent
   * @see #_setValue
   **/
  protected AbstractRecordElement (AbstractRecordCompositeElement parent,
                                   String value)
  {
    // _setValue runs inside the constructor, before a subclass's own field initializers. An
    // initializer on a field it writes would overwrite the value just set.
    _setParent (parent) ;
    _setValue (value) ;
  }
  
  //
  //  PUBLIC METHODS.OVERRIDES
  //
  
  /* see {@link #getValue} */
  public String
  toString ()
  {
    return getValue () ;
  }
  
  /**
   * Indicates whether some other <code>CatalogRecordElement</code> is
   * "equal to" this one.
   *
   * @see CatalogRecordElement#getValue
   **/
  public boolean
  equals (Object obj)
  {
    if (obj == this)
    {
      return true ;
    }
    
    else if ((obj == null) ||
             (getClass () != obj.getClass ()))
    {
      return false ;
    }
    
    CatalogRecordElement e = (CatalogRecordElement) obj ;
    
    String val1 = this.getValue () ;
    String val2 = e.getValue () ;
    
    // The == test also covers both values being null. Properties, parent and instance take no part
    // in equality.
    return ((val1 == val2) ||
            ((val1 != null) &&
             (val1.equals (val2)))) ;
  }
  
  /**
   * Returns a hash code value for this element.
   *
   * @see CatalogRecordElement#getValue
   **/
  public int
  hashCode ()
  {
    String value = getValue () ;
    // A null value hashes to 0, staying consistent with equals.
    return (value == null) ? 0 : value.hashCode () ;
  }
  
  //
  //  PUBLIC METHODS.MODIFY
  //
  
  /**
   * Sets the value of this element.
   *
   * @param value The <code>String</code> (<code>null</code> for an empty
   *              <code>String</code> value ("")).
   * @see #setValue(String,boolean)
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public void
  setValue (String value)
  {
    // prev is captured before the change so both events carry the old and new values. Events fire
    // even when the value is unchanged.
    String prev = getValue () ;
    
    _onModifyElement (true, this, value, prev) ;
    _setValue (value) ;
    _onModifyElement (false, this, value, prev) ;
  }
  
  /**
   * Sets the value of this element, as above, with optional event notification.
   *
   * @param value  The <code>String</code> (<code>null</code> for an empty
   *               <code>String</code> value ("")).
   * @param notify <code>false</code> for no events.
   * @see #setValue(String)
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public void
  setValue (String value, boolean notify)
  {
    // With notify false, both the before and after events are skipped.
    if (!notify)
    {
      _setValue (value) ;
    }
    
    else
    {
      setValue (value) ;
    }
  }
  
  //
  //  PUBLIC METHODS.READ
  //
  
  /**
   * Returns the instance (index) of this element within its parent element.
   *
   * @see #NULL_ELEMENT_INSTANCE
   * @see CatalogRecordCompositeElement#getElementCount
   * @see CatalogRecordCompositeElement#getElementIndex
   * @see CatalogRecordCompositeElement#getElement
   **/
  public int
  getInstance ()
  {
    return m_instance ;
  }
  
  /**
   * Returns the parent <code>CatalogRecordCompositeElement</code> for this
   * element (<code>null</code> if none).
   *
   * @see CatalogRecord#getFields
   **/
  public CatalogRecordCompositeElement
  getParent ()
  {
    return m_parent ;
  }
  
  /**
   * Returns the property named by the specified string.
   *
   * @param name The <code>String</code>.
   * @see #setProperty
   * @see #removeProperty
   * @see #getProperties
   * @see #clearProperties
   * @see #getProperties
   **/
  public Object
  getProperty (String name)
  {
    return (m_properties == null) ? null : m_properties.getProperty (name) ;
  }
  
  /**
   * Sets the property specified by the specified name and value.
   *
   * @param name  The <code>String</code>.
   * @param value The property <code>Object</code>.
   * @see #getProperty
   * @see #removeProperty
   * @see #clearProperties
   * @see #getProperties
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public Object
  setProperty (String name, Object value)
  {
    // prev may come from the defaults, so the value returned is the previously visible one, not
    // only what was held locally.
    Object prev = getProperty (name) ;
    
    _onPropertyChange (true, this, name, value, prev) ;
    _setProperty (name, value) ;
    _onPropertyChange (false, this, name, value, prev) ;
    
    return prev ;
  }
  
  /**
   * Removes the property specified by the specified name.
   *
   * @param name The <code>String</code>.
   * @see #getProperty
   * @see #setProperty
   * @see #clearProperties
   * @see #getProperties
   **/
  public void
  removeProperty (String name)
  {
    Object prev = getProperty (name) ;
    // A property whose visible value is null, including one set to null, fires no events and is
    // left in place.
    if (prev == null)
    {
      return ;
    }
    
    _onPropertyChange (true, this, name, null, prev) ;
    _removeProperty (name) ;
    _onPropertyChange (false, this, name, null, prev) ;
  }
  
  /**
   * Returns an <code>Enumeration</code> of <code>Map.Entry</code> instances
   * (includes defaults if any).
   *
   * @see #setProperties
   * @see #clearProperties
   **/
  public Enumeration
  getProperties ()
  {
    return (m_properties == null) ?
             Collections.enumeration (Collections.EMPTY_LIST) : m_properties.getEntries () ;
  }
  
  /**
   * Sets the contents of the properties container using the specified map
   * of key-value pairs.
   *
   * @param props The <code>Map</code> (<code>null</code> for none).
   * @see #clearProperties
   * @see #getProperties
   **/
  public void
  setProperties (Map props)
  {
    // The local properties are cleared first, each removal firing its own events, so the map
    // replaces them rather than merging.
    clearProperties () ;
    
    if ((props == null) ||
        (props.size () == 0))
    {
      return ;
    }
    
    for (Iterator it = props.entrySet ().iterator (); it.hasNext ();)
    {
      Map.Entry entry = (Map.Entry) it.next () ;
      // Keys are converted with toString, so a null key throws. A null value is stored as
      // NULL_VALUE.
      setProperty (entry.getKey ().toString (), entry.getValue ()) ;
    }
  }
  
  /**
   * Clears all properties (excludes all defaults).
   *
   * @see #setProperties
   * @see #getProperties
   **/
  public void
  clearProperties ()
  {
    if ((m_properties == null) ||
        (m_properties.size () == 0))
    {
      return ;
    }
    
    // getKeys(false) lists only local keys, so defaults survive. The keys are collected into a new
    // set, so removing during this loop does not disturb it.
    for (Enumeration e = m_properties.getKeys (false); e.hasMoreElements ();)
    {
      String key = e.nextElement ().toString () ;
      Object prev = getProperty (key) ;
      
      _onPropertyChange (true, this, key, null, prev) ;
      _removeProperty (key) ;
      _onPropertyChange (false, this, key, null, prev) ;
    }
  }
  
  //
  //  PACKAGE METHODS
  //
  
  /**
   * Value accessor.
   *
   * @param value The <code>String</code> (<code>null</code> for an empty
   *              <code>String</code> value ("")).
   * @see #setValue
   **/
  abstract void _setValue (String value) ;
  
  /**
   * Instance accessor.
   * 
   * @param instance The new instance.
   * @see #getInstance
   **/
  void _setInstance (int instance)
  {
    m_instance = instance ;
  }
  
  /**
   * Parent accessor.
   * 
   * @param parent The new parent.
   * @see #getParent
   **/
  void _setParent (AbstractRecordCompositeElement parent)
  {
    m_parent = parent ;
  }
  
  /**
   * Property accessor.
   *
   * @param name  The property name.
   * @param value The property value.
   * @see #setProperty
   * @see #_removeProperty
   **/
  Object _setProperty (String name, Object value)
  {
    if (m_properties == null)
    {
      m_properties = new _Properties () ;
    }
    
    return m_properties.setProperty (name, value) ;
  }
  
  /**
   * Property remover.
   *
   * @param name The property name.
   * @see #removeProperty
   * @see #_setProperty
   * @see #_setProperties
   **/
  void _removeProperty (String name)
  {
    if (m_properties == null)
    {
      return ;
    }
    
    m_properties.removeProperty (name) ;
    
    // The container is kept while it has defaults, so the defaults chain is not lost when the last
    // local property goes.
    if ((m_properties.size () == 0) &&
        (m_properties.getDefaults () == null))
    {
      m_properties = null ;
    }
  }
  
  /**
   * Property set accessor.
   *
   * @param props The properties container (<code>null</code> for none).
   * @see #_removeProperty
   * @see #_setProperty
   * @see #_setPropertyDefaults
   * @see #_copyProperties
   **/
  void _setProperties (_Properties props)
  {
    // The whole container is replaced with no events, and null is allowed.
    m_properties = props ;
  }
  
  /**
   * Property defaults accessor.
   *
   * @param props The property defaults, chained ahead of any existing
   *              defaults (<code>null</code> for none).
   * @see #_setProperty
   * @see #_setProperties
   * @see #_copyProperties
   **/
  void _setPropertyDefaults (_Properties props)
  {
    if (m_properties == null)
    {
      m_properties = new _Properties () ;
    }
    
    if (props != null)
    {
      // The new defaults are chained ahead of the existing ones, and props' own defaults are
      // overwritten. With chain D1, passing D2 gives local, then D2, then D1 for lookups.
      props.setDefaults (m_properties.getDefaults ()) ;
    }
    
    m_properties.setDefaults (props) ;
  }
  
  //
  //  PACKAGE METHODS.EVENTS
  //
  
  /**
   * Event notification for the addition of a <code>CatalogRecordElement</code>
   * to an element composite.
   *
   * @param before   <code>true</code> indicates that this is the first call
   *                 for a notification that will be sent to event listeners.
   * @param element  The added <code>CatalogRecordElement</code>.
   * @param index    The index where the element was added.
   * @see AbstractRecordCompositeElement#addElement(CatalogRecordElement)
   * @see AbstractRecordCompositeElement#addElement(CatalogRecordElement,int)
   * @see AbstractRecordCompositeElement#_addElement(CatalogRecordElement)
   * @see AbstractRecordCompositeElement#_addElement(CatalogRecordElement,int)
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  void _onAddElement (boolean before, CatalogRecordElement element, int index)
  {
    // Events are routed to the owning record. A detached element, with no record, fires none. A
    // record that is not an AbstractRecord fails this cast.
    AbstractRecord record = (AbstractRecord) getRecord () ;
    if (record == null)
    {
      return ;
    }
    
    record._onAddElement (before, element, index) ;
  }
  
  /**
   * Event notification for the move of a <code>CatalogRecordElement</code> in
   * an element composite.
   *
   * @param before   <code>true</code> indicates that this is the first call
   *                 for a notification that will be sent to event listeners.
   * @param element  The <code>CatalogRecordElement</code>.
   * @param distance The number of elements the element is being moved.
   * @param origin   The original index of the element.
   * @see AbstractRecordCompositeElement#moveElement
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  void _onMoveElement (
    boolean before, CatalogRecordElement element, int distance, int origin)
  {
    AbstractRecord record = (AbstractRecord) getRecord () ;
    if (record == null)
    {
      return ;
    }
    
    record._onMoveElement (before, element, distance, origin) ;
  }
  
  /**
   * Event notification for the removal of a <code>CatalogRecordElement</code>
   * from an element composite.
   *
   * @param before   <code>true</code> indicates that this is the first call for
   *                 a notification that will be sent to event listeners.
   * @param element  The removed <code>CatalogRecordElement</code>.
   * @param index    The index where the element was removed.
   * @see AbstractRecordCompositeElement#removeElement(CatalogRecordElement)
   * @see AbstractRecordCompositeElement#removeElement(int)
   * @see AbstractRecordCompositeElement#_removeElement(CatalogRecordElement)
   * @see AbstractRecordCompositeElement#_removeElement(int)
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  void
  _onRemoveElement (boolean before, CatalogRecordElement element, int index)
  {
    AbstractRecord record = (AbstractRecord) getRecord () ;
    if (record == null)
    {
      return ;
    }
    
    record._onRemoveElement (before, element, index) ;
  }
  
  /**
   * Event notification for the modification of a
   * <code>CatalogRecordElement</code>.
   *
   * @param before   <code>true</code> indicates that this is the first call
   *                 for a notification that will be sent to event listeners.
   * @param element  The <code>CatalogRecordElement</code>.
   * @param newValue The new <code>String</code>, as above.
   * @param oldValue The old <code>String</code>, as above.
   * @see #setValue(String)
   * @see #setValue(String,boolean)
   * @see #_setValue
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  void _onModifyElement
  (
    boolean before, CatalogRecordElement element,
    String newValue, String oldValue
  )
  {
    AbstractRecord record = (AbstractRecord) getRecord () ;
    if (record == null)
    {
      return ;
    }
    
    record._onModifyElement (before, element, newValue, oldValue) ;
  }
  
  /**
   * Event notification for a property change.
   *
   * @param before   <code>true</code> indicates that this is the first call
   *                 for a notification that will be sent to event listeners.
   * @param element  The <code>CatalogRecordElement</code>.
   * @param property The property name.
   * @param newValue The new property <code>Object</code>.
   * @param oldValue The old property <code>Object</code>.
   * @see #setProperty
   * @see #removeProperty
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  void _onPropertyChange
  (
    boolean before, CatalogRecordElement element,
    String property, Object newValue, Object oldValue
  )
  {
    AbstractRecord record = (AbstractRecord) getRecord () ;
    if (record == null)
    {
      return ;
    }
    
    record._onPropertyChange (before, element, property, newValue, oldValue) ;
  }
  
  //
  //  PACKAGE METHODS.LIFECYCLE
  //
  
  /**
   * Sets the properties container using the specified source properties.
   * 
   * @param src The <code>AbstractRecordElement</code> to copy from.
   * @see #clone
   **/
  void
  _copyProperties (AbstractRecordElement src)
  {
    _setProperties (/* deep copy */
                    (src.m_properties == null) ? null : (_Properties) src.m_properties.clone ()) ;
  }

  //
  //  OVERRIDES
  //
  
  /**
   * Returns a copy of this element.
   *
   * @see AbstractRecordElement#_copyProperties
   * @see #clone
   **/
  protected Object
  clone ()
  {
    try
    {
      // Object.clone copies the parent, instance and properties references. Properties are then
      // replaced by a copy, but parent is shared with the source.
      AbstractRecordElement clone = (AbstractRecordElement) super.clone () ;
      clone._copyProperties (this) ;
      return clone ;
    }
    
    catch (CloneNotSupportedException ex)
    {
      // This cannot happen, since the class implements Cloneable.
      throw new InternalError (ex.toString ()) ;
    }
  }
  
  //
  //  NESTED CLASSES
  //
  
  /**
   * A container for property key-value pairs, optionally chained to a
   * container of defaults.
   */
  static class _Properties
    implements Cloneable
  {
    //
    //  CONSTRUCTORS
    //
    
    /**
     * Constructs a <code>_Properties</code> instance.
     **/
    public _Properties ()
    {
      this (null) ;
    }
    
    /**
     * Constructs a <code>_Properties</code> instance at the specified root.
     *
     * @param defaults The initial defaults (use to chain
     *                 <code>_Properties</code> instances)
     *                 (<code>null</code> for no defaults).
     **/
    public _Properties (_Properties defaults)
    {
      setDefaults (defaults) ;
    }
    
    //
    //  PUBLIC METHODS.READ
    //
    
    /**
     * Returns the defaults property container (<code>null</code> if none).
     **/
    public _Properties
    getDefaults ()
    {
      return m_defaults ;
    }
    
    //
    //  PUBLIC METHODS.MODIFY
    //
    
    /**
     * Sets the defaults property container.
     *
     * @param defaults The new defaults (<code>null</code> for none).
     **/
    public void
    setDefaults (_Properties defaults)
    {
      m_defaults = defaults ;
    }
    
    //
    //  PUBLIC METHODS.READ
    //
    
    /**
     * Returns the property named by the specified string.
     * <p>
     * <b>NOTE:</b> If this container has no value for the key, then the
     * defaults are used (if any).
     * </p>
     */
    public Object
    getProperty (String key)
    {
      /* internal null values indicate that the defaults (if any) should provide
         values */
      Object value = get (key) ;
      
      // get returns null only when the key is absent here. A property set to null is stored as
      // NULL_VALUE, which is not null, so it hides any default. For example, with default a=x,
      // setProperty("a", null) makes getProperty("a") return null, not x.
      if ((value == null) &&
          (m_defaults != null))
      {
        value = m_defaults.getProperty (key) ;
      }
      
      return (value != NULL_VALUE) ? value : null ;
    }
    
    /**
     * Sets the property specified by the specified name and value.
     */
    public Object
    setProperty (String key, Object value)
    {
      // put rejects null, so an explicit null is stored as the NULL_VALUE marker.
      return put (key, (value != null) ? value : NULL_VALUE) ;
    }
    
    /**
     * Removes the property specified by the specified name.
     */
    public Object
    removeProperty (String key)
    {
      Object value = remove (key) ;
      // The NULL_VALUE marker is reported to callers as null.
      return (value != NULL_VALUE) ? value : null ;
    }
    
    /**
     * Returns the number of properties in the container.
     */
    public int
    size ()
    {
      // Only local entries are counted, including ones set to null, and defaults are not.
      return (m_map != null) ? m_map.size () : 0 ;
    }
    
    /**
     * Returns an <code>Enumeration</code> of property keys
     * (includes defaults if any).
     */
    public Enumeration
    getKeys ()
    {
      return getKeys (true) ;
    }
    
    /**
     * Returns an <code>Enumeration</code> of property keys
     * (includes defaults if requested).
     */
    public Enumeration
    getKeys (boolean defaults)
    {
      HashSet keys = new HashSet () ;
      getKeys (keys) ;
      
      if ((defaults) &&
          (m_defaults != null))
      {
        m_defaults.getKeys (keys) ;
      }
      
      return Collections.enumeration (Collections.unmodifiableSet (keys)) ;
    }
    
    /**
     * Returns an <code>Enumeration</code> of <code>Map.Entry</code> instances
     * (includes defaults if any).
     */
    public Enumeration
    getEntries ()
    {
      return getEntries (true) ;
    }
    
    /**
     * Returns an <code>Enumeration</code> of <code>Map.Entry</code> instances
     * (includes defaults if requested).
     */
    public Enumeration
    getEntries (boolean defaults)
    {
      HashMap entries = new HashMap () ;
      
      if ((defaults) &&
          (m_defaults != null))
      {
        m_defaults.getEntries (entries) ;
      }
      
      getEntries (entries) ;
      
      return Collections.enumeration (Collections.unmodifiableMap (entries).entrySet ()) ;
    }
    
    //
    //  OVERRIDES
    //
    
    /**
     * Returns a clone of this property container.
     */
    public Object
    clone ()
    {
      _Properties clone = null ;
      
      try
      {
        clone = (_Properties) super.clone () ;
      }
      
      catch (CloneNotSupportedException ex)
      {
        throw new InternalError (ex.toString ()) ;
      }
      
      /* clone the inner structures */
      if (m_map != null)
      {
        // HashMap.clone copies entries, not values, so property values are shared. The defaults
        // chain is cloned level by level, so the copy has its own chain.
        clone.m_map = (HashMap) m_map.clone () ;
      }
      if (m_defaults != null)
      {
        clone.m_defaults = (_Properties) m_defaults.clone () ;
      }
      
      return clone ;
    }
    
    //
    //  PROTECTED METHODS.READ
    //
    
    protected Object
    get (String key)
    {
      // A null key reads as absent instead of throwing.
      return (key == null || m_map == null) ? null : m_map.get (key) ;
    }
    
    //
    //  PROTECTED METHODS.MODIFY
    //
    
    protected Object
    put (String key, Object value)
    {
      // Nulls are rejected here. setProperty maps a null value to NULL_VALUE before calling this.
      if (key == null)
      {
        throw new IllegalArgumentException ("key is null") ;
      }
      
      else if (value == null)
      {
        throw new IllegalArgumentException ("value is null") ;
      }
      
      if (m_map == null)
      {
        m_map = new HashMap () ;
      }
      
      return m_map.put (key, value) ;
    }
    
    protected Object
    remove (String key)
    {
      return ((key == null) || (m_map == null)) ? null : m_map.remove (key) ;
    }
    
    //
    //  PROTECTED METHODS.LIFECYCLE
    //
    
    protected void
    getKeys (Set keys)
    {
      if (keys == null || m_map == null || m_map.size () == 0)
      {
        return ;
      }
      
      keys.addAll (m_map.keySet ()) ;
    }
    
    protected void
    getEntries (Map entries)
    {
      if (entries == null || m_map == null || m_map.size () == 0)
      {
        return ;
      }
      
      for (Iterator it = m_map.entrySet ().iterator (); it.hasNext ();)
      {
        Map.Entry entry = (Map.Entry) it.next () ;
        Object value = entry.getValue () ;
        entries.put (entry.getKey (), (value != NULL_VALUE) ? value : null) ;
      }
    }
    
    //
    //  INSTANCE VARIABLES
    //
    
    // @associates String
    private HashMap m_map ;
    
    // @associates _Properties
    private _Properties m_defaults ;
    
    //
    //  STATIC VARIABLES
    //
    
    // @associates Object
    private static final Object NULL_VALUE = new Object () ;
  }
  
  //
  //  INSTANCE VARIABLES
  //
  
  private int m_instance = NULL_ELEMENT_INSTANCE ;
  
  private AbstractRecordCompositeElement m_parent ;
  
  // @associates _Properties
  private _Properties m_properties ;
}
