package com.velsanix.hatwrapper.record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * An abstract composite element for any record store type.
 *
 */
public abstract class AbstractRecordCompositeElement
  extends AbstractRecordElement
  implements CatalogRecordCompositeElement
{
  //
  //  PROTECTED CONSTRUCTORS
  //
  
  /**
   * Constructs an <code>AbstractRecordCompositeElement</code> with no value
   * and no parent.
   *
   **/
  protected AbstractRecordCompositeElement ()
  {
    this (null, null) ;
  }

  /**
   * Constructs an <code>AbstractRecordCompositeElement</code> with no value.
   *
   * @param parent The parent <code>AbstractRecordCompositeElement</code>
   *               (<code>null</code> for none).
   * @see #_setParent
   **/
  protected AbstractRecordCompositeElement (
    AbstractRecordCompositeElement parent)
  {
    this (parent, null) ;
  }

  /**
   * Constructs an <code>AbstractRecordCompositeElement</code>.
   *
   * @param parent The parent <code>AbstractRecordCompositeElement</code>
   *               (<code>null</code> for none).
   * @param value  The <code>String</code> (<code>null</code> for an
   *               empty <code>String</code> value ("")).
   * @see #_setParent
   * @see #_setValue
   **/
  protected AbstractRecordCompositeElement (
    AbstractRecordCompositeElement parent, String value)
  {
    super (parent, value) ;
  }
  
  //
  //  PUBLIC METHODS.OVERRIDES
  //
  
  /**
   * Indicates whether some other <code>CatalogRecordElement</code> is
   * "equal to" this one.
   *
   * @see #getElementCount
   * @see #getElement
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
    
    // The cast holds because obj has the exact class of this, which implements
    // CatalogRecordCompositeElement. Only the child elements are compared, in order.
    CatalogRecordCompositeElement e = (CatalogRecordCompositeElement) obj ;
    int cnt = this.getElementCount () ;
    
    if (cnt != e.getElementCount ())
    {
      return false ;
    }
    
    for (int i = 0; i < cnt; i++)
    {
      if (!this.getElement (i).equals (e.getElement (i)))
      {
        return false ;
      }
    }
    
    return true ;
  }
  
  /**
   * Returns a hash code value for this element.
   *
   * @see #getElementCount
   * @see #getElement
   * @see CatalogRecordElement#hashCode
   **/
  public int
  hashCode ()
  {
    int code = 17 ;
    
    for (int i = 0, c = getElementCount (); i < c; i++)
    {
      // For two elements hashing to 1 and 2, the result is (17*37+1)*37+2 = 23312. Order matters,
      // matching equals.
      code = 37 * code + getElement (i).hashCode () ;
    }
    
    return code ;
  }
  
  //
  //  PUBLIC METHODS.READ
  //
  
  /**
   * Returns the number of composed <code>CatalogRecordElement</code> instances.
   **/
  public int
  getElementCount ()
  {
    // An empty composite holds m_elements as null. The list is created on first add and dropped on
    // last removal, so a null list means a count of 0.
    return ((m_elements != null) ? m_elements.size () : 0) ;
  }
  
  /**
   * Returns the index of the specified composed
   * <code>CatalogRecordElement</code> instance
   * (<code>-1</code> if not found).
   **/
  public int
  getElementIndex (CatalogRecordElement e)
  {
    if ((e == null) || (m_elements == null))
    {
      return -1 ;
    }
    
    for (int i = 0, c = m_elements.size (); i < c; i++)
    {
      // This compares references, not equals, so an equal but distinct element is not found.
      // addElement therefore accepts value-equal duplicates but rejects the same instance twice.
      if (m_elements.get (i) == e)
      {
        return i ;
      }
    }
    
    return -1 ;
  }
  
  /**
   * Returns the <code>CatalogRecordElement</code> at the specified index
   * (<code>null</code> if not found).
   **/
  public CatalogRecordElement
  getElement (int i)
  {
    return (((i < 0) || (i >= getElementCount ())) ?
            null : (CatalogRecordElement) m_elements.get (i)) ;
  }
  
  /**
   * Returns an <code>Enumeration</code> of composed
   * <code>CatalogRecordElement</code> instances in the order added.
   **/
  public Enumeration
  getElements ()
  {
    // The list is copied so later adds and removals do not change an enumeration already handed
    // out.
    List elements =
      (getElementCount () > 0) ? new ArrayList (m_elements) : Collections.EMPTY_LIST ;
    return Collections.enumeration (elements) ;
  }
  
  //
  //  PUBLIC METHODS.MODIFY
  //
  
  /**
   * Moves the specified composed <code>CatalogRecordElement</code> instance
   * by the specified offset.
   *
   * @param value  The <code>CatalogRecordElement</code>.
   * @param offset The offset to move.
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public void
  moveElement (CatalogRecordElement value, int offset)
  {
    if (value == null)
    {
      throw new IllegalArgumentException ("element is null") ;
    }
    
    int orig = getElementIndex (value) ;
    
    if (orig < 0)
    {
      throw new IllegalArgumentException ("element is not present") ;
    }
    
    else if (offset == 0)
    {
      return ;
    }
    
    // This is the target index. With orig 2 and offset -3 it is -1, which is rejected.
    int moved = orig + offset ;
    
    if ((moved < 0) ||
        (moved >= getElementCount ()))
    {
      throw new IndexOutOfBoundsException ("element move is out of bounds") ;
    }
    
    // The before event, the change and the after event run in this order. Both events get the
    // original index. Bounds are checked first, so a rejected move fires no events, and an offset
    // of 0 returns before any event.
    _onMoveElement (true, value, offset, orig) ;
    _moveElement (value, offset) ;
    _onMoveElement (false, value, offset, orig) ;
  }
  
  /**
   * Removes the specified composed <code>CatalogRecordElement</code> instance.
   *
   * @param value The <code>CatalogRecordElement</code>.
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public void
  removeElement (CatalogRecordElement value)
  {
    if (value == null)
    {
      throw new IllegalArgumentException ("element is null") ;
    }
    
    int index = getElementIndex (value) ;
    
    if (index < 0)
    {
      throw new IllegalArgumentException ("element is not present") ;
    }
    
    removeElement (index) ;
  }
  
  /**
   * Removes the composed <code>CatalogRecordElement</code> instance at the
   * specified index.
   *
   * @see #addElement(CatalogRecordElement)
   * @see #addElement(CatalogRecordElement, int)
   * @see #removeElement(CatalogRecordElement)
   * @see #clearElements
   **/
  public void
  removeElement (int index)
  {
    // Null elements can never be added, so a null here can only mean an out-of-range index.
    CatalogRecordElement value = getElement (index) ;
    if (value == null)
    {
      throw new IndexOutOfBoundsException ("element index is out of bounds") ;
    }
    
    _onRemoveElement (true, value, index) ;
    _removeElement (index) ;
    // The index given to the after event is where the element was, not where it is now.
    _onRemoveElement (false, value, index) ;
  }
  
  /**
   * Removes all composed <code>CatalogRecordElement</code> instances.
   *
   * @see #addElement(CatalogRecordElement)
   * @see #addElement(CatalogRecordElement, int)
   * @see #removeElement(CatalogRecordElement)
   * @see #removeElement(int)
   **/
  public void
  clearElements ()
  {
    // Each pass removes index 0 through removeElement, so every element gets its own before and
    // after events.
    while (getElementCount () > 0)
    {
      removeElement (0) ;
    }
  }
  
  /**
   * Adds the specified composed <code>CatalogRecordElement</code> instance.
   *
   * @param value The <code>CatalogRecordElement</code> to add.
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  protected void
  addElement (CatalogRecordElement value)
  {
    addElement (value, getElementCount ()) ;
  }
  
  /**
   * Adds the specified composed <code>CatalogRecordElement</code> instance
   * at the specified index.
   *
   * @param value The <code>CatalogRecordElement</code> to add.
   * @param index The index where the <code>CatalogRecordElement</code> will
   *              be added ({@link #getElementCount} if appended).
   * @see #getElementCount
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  protected void
  addElement (CatalogRecordElement value, int index)
  {
    if (value == null)
    {
      throw new IllegalArgumentException ("element is null") ;
    }
    
    else if (getElementIndex (value) >= 0)
    {
      throw new IllegalArgumentException ("element is already present") ;
    }
    
    else if ((index < 0) || (index > getElementCount ()))
    {
      throw new IndexOutOfBoundsException ("element index is out of bounds") ;
    }
    
    _onAddElement (true, value, index) ;
    _addElement (value, index) ;
    _onAddElement (false, value, index) ;
  }
  
  //
  //  PUBLIC METHODS.LIFECYCLE
  //
  
  /**
   * Cleans up any internal resources associated with this instance to allow
   * release to the heap and subsequent garbage collection.
   **/
  public void
  cleanup ()
  {
    // No removal events fire, and the children keep their parent references.
    if (m_elements == null)
    {
      return ;
    }
    
    m_elements.clear () ;
    m_elements = null ;
  }
  
  //
  //  PACKAGE METHODS
  //
  
  /**
   * Non-calling version of {@link #addElement(CatalogRecordElement)}.
   * Should be called within the context of
   * {@link #_onAddElement(boolean,CatalogRecordElement,int) _onAddElement}.
   **/
  void
  _addElement (CatalogRecordElement value)
  {
    _addElement (value, getElementCount ()) ;
  }
  
  /**
   * Non-calling version of {@link #addElement(CatalogRecordElement,int)
   * addElement()}.
   * Should be called within the context of
   * {@link #_onAddElement(boolean,CatalogRecordElement,int) _onAddElement}.
   *
   * @see #_onAddElement(boolean,CatalogRecordElement,int)
   **/
  void
  _addElement (CatalogRecordElement value, int index)
  {
    // No null, duplicate or bounds checks are made here, so callers must validate. The
    // event-firing addElement does.
    if (m_elements == null)
    {
      m_elements = new ArrayList () ;
    }
    
    m_elements.add (index, value) ;
  }
  
  /**
   * Non-calling version of {@link #moveElement(CatalogRecordElement,int)
   * moveElement()}.
   * Should be called within the context of
   * {@link #_onMoveElement(boolean,CatalogRecordElement,int,int) _onMoveElement}.
   **/
  void
  _moveElement (CatalogRecordElement value, int offset)
  {
    // Removing first shrinks the list by one, so o + offset is the element's final index. For
    // example, moving A by 2 in [A,B,C] gives [B,C] and then [B,C,A]. The element must be present,
    // because -1 makes remove throw.
    int o = getElementIndex (value) ;
    
    m_elements.remove (o) ;
    m_elements.add (o + offset, value) ;
  }
  
  /**
   * Non-calling version of {@link #removeElement(CatalogRecordElement value)
   * removeElement()}.
   * Should be called within the context of
   * {@link #_onRemoveElement(boolean,CatalogRecordElement,int) _onRemoveElement}.
   **/
  void
  _removeElement (CatalogRecordElement value)
  {
    // value must be present, because an absent one gives -1 to remove.
    _removeElement (getElementIndex (value)) ;
  }
  
  /**
   * Non-calling version of {@link #removeElement(int index)
   * removeElement()}.
   * Should be called within the context of
   * {@link #_onRemoveElement(boolean,CatalogRecordElement,int) _onRemoveElement}.
   **/
  void
  _removeElement (int index)
  {
    m_elements.remove (index) ;
    
    // Dropping the list when it becomes empty keeps the rule that empty means null.
    if (m_elements.size () == 0)
    {
      m_elements = null ;
    }
  }
  
  /**
   * Non-calling version of {@link #clearElements()}.
   **/
  void
  _clearElements ()
  {
    // Unlike clearElements, this fires no events.
    while (getElementCount () > 0)
    {
      _removeElement (0) ;
    }
  }
  
  /**
   * Ensures that the elements container can hold the specified ensure capacity
   * of composed <code>CatalogRecordElement</code> instances.
   * 
   * @param minimumCapacity The minimum desired capacity.
   * @see #_copyElements
   **/
  void
  _ensureElementCapacity (int minimumCapacity)
  {
    // A capacity of zero or less allocates nothing, so the composite stays empty as null.
    if (minimumCapacity <= 0)
    {
      return ;
    }
    
    else if (m_elements == null)
    {
      m_elements = new ArrayList () ;
    }
    
    m_elements.ensureCapacity (minimumCapacity) ;
  }
  
  /**
   * Trims the capacity of the elements container to the current size.
   * 
   * @see #_copyProperties
   **/
  void
  _trimCapacity ()
  {
    if (m_elements == null)
    {
      return ;
    }
    
    m_elements.trimToSize () ;
    
    // Trimming an empty list also drops it to null, keeping the empty-means-null rule.
    if (m_elements.size () == 0)
    {
      m_elements = null ;
    }
  }
  
  /**
   * Copies composed <code>CatalogRecordElement</code> instances from the
   * specified element to this one.
   * 
   * @param src The <code>AbstractRecordCompositeElement</code> to copy from.
   * @see #_ensureElementCapacity
   * @see #clone
   **/
  void
  _copyElements (AbstractRecordCompositeElement src)
  {
    // super.clone copies the m_elements reference, so the clone and the source share one list at
    // this point. Nulling it first means the cloned children go into a new list instead of being
    // appended to the source's list.
    m_elements = null ;
    
    int cnt = src.getElementCount () ;
    
    if (cnt == 0)
    {
      return ;
    }
    
    _ensureElementCapacity (cnt) ;
    
    for (int i = 0; i < cnt; i++)
    {
      // clone element and reset parent.
      AbstractRecordElement clone =
        (AbstractRecordElement) ((AbstractRecordElement) src.getElement (i)).clone () ;
      // Each clone is reparented to this copy, so its events and getRecord go through the copy,
      // not the source.
      clone._setParent (this) ;
      
      this._addElement (clone) ;
    }
  }
  
  //
  //  OVERRIDES
  //
  
  /* see {@link #_copyElements(AbstractRecordCompositeElement)} */
  protected Object
  clone ()
  {
    AbstractRecordCompositeElement clone =
      (AbstractRecordCompositeElement) super.clone () ;
    // super.clone has already deep-copied the properties, and this adds cloned children.
    clone._copyElements (this) ;
    return clone ;
  }
  
  //
  //  INSTANCE VARIABLES
  //
  
  // @associates CatalogRecordElement
  private ArrayList m_elements ;  
}
