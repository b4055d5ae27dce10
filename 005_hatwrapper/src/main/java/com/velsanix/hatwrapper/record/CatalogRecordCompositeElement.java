package com.velsanix.hatwrapper.record;

import java.util.Enumeration;

/**
 * A composite element with ordered elements for any record store type.
 * <p>
 * <b>NOTE:</b> Two <code>CatalogRecordCompositeElement</code> instances are
 * equal if:
 * </p>
 * <ul>
 * <li>They are (reference) equal</li>
 * <li>They are of the exact same concrete classes</li>
 * <li>They both have the same number of elements and the elements are equal to
 *     one another</li>
 * </ul>
 *
 */
public interface CatalogRecordCompositeElement
  extends CatalogRecordElement
{
  //
  //  PUBLIC METHODS.READ
  //
  
  /**
   * Returns the number of ordered elements.
   **/
  public int
  getElementCount () ;
  
  /**
   * Returns the index of the specified element (<code>-1</code> if not found).
   **/
  public int
  getElementIndex (CatalogRecordElement v) ;
  
  /**
   * Returns the element at the specified index (<code>null</code> if not found).
   *
   * @see #getElementCount
   **/
  public CatalogRecordElement
  getElement (int index) ;
  
  /**
   * Returns an <code>Enumeration</code> of all ordered elements in the order
   * in which they were added.
   *
   * @see #getElement
   * @see #getElementCount
   **/
  public Enumeration
  getElements () ;
  
  //
  //  PUBLIC METHODS.MODIFY
  //
  
  /**
   * Moves the specified element by the specified offset.
   *
   * @param v      The <code>CatalogRecordElement</code>.
   * @param offset The offset to move.
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public void
  moveElement (CatalogRecordElement v, int offset) ;
  
  /**
   * Removes the specified element.
   *
   * @param v The <code>CatalogRecordElement</code>.
   * @see #removeElement(int)
   * @see #clearElements
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordEventListener
   **/
  public void
  removeElement (CatalogRecordElement v) ;
  
  /**
   * Removes the element at the specified index.
   *
   * @param index The index of the <code>CatalogRecordElement</code> to remove.
   * @see #removeElement(CatalogRecordElement)
   * @see #clearElements
   **/
  public void
  removeElement (int index) ;
  
  /**
   * Removes all ordered elements.
   *
   * @see #removeElement(CatalogRecordElement)
   * @see #removeElement(int)
   **/
  public void
  clearElements () ;
  
  //
  //  PUBLIC METHODS.LIFECYCLE
  //
  
  /**
   * Cleans up any internal resources associated with this instance to allow
   * release to the heap and subsequent garbage collection if any.
   **/
  public void
  cleanup () ;
}
