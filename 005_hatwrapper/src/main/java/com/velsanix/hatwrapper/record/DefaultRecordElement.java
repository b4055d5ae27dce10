package com.velsanix.hatwrapper.record;

/**
 * The default implementation of <code>CatalogRecordElement</code>
 * (to parallel {@link DefaultRecordField}).
 *
 */
public class DefaultRecordElement
  extends AbstractRecordElement
  implements CatalogRecordElement
{
  //
  //  PROTECTED CONSTRUCTORS
  //
  
  /**
   * Constructs a <code>DefaultRecordElement</code> with no value
   * and the specified parent.
   *
   * @param parent The parent <code>AbstractRecordCompositeElement</code>
   *               (<code>null</code> for none).
   * @see #DefaultRecordElement(AbstractRecordCompositeElement,String)
   * @see #_setParent
   **/
  protected DefaultRecordElement (AbstractRecordCompositeElement parent)
  {
    this (parent, null) ;
  }
  
  /**
   * Constructs a <code>DefaultRecordElement</code> with the specified value and parent.
   *
   * @param parent The parent <code>AbstractRecordCompositeElement</code>
   *               (<code>null</code> for none).
   * @param value  The <code>String</code> value (<code>null</code>
   *               for an empty <code>String</code> value ("")).
   * @see #DefaultRecordElement(AbstractRecordCompositeElement)
   * @see #_setParent
   **/
  protected DefaultRecordElement (AbstractRecordCompositeElement parent,
                                String value)
  {
    super (parent, value) ;
  }
  
  //
  //  PUBLIC METHODS.RESOURCE ACCESS
  //
  
  /**
   * Returns the element value.
   *
   * @see #getInstance
   **/
  public String
  getValue ()
  {
    // A stored null reads as "", so null and "" compare and hash alike.
    return (m_value != null) ? m_value : "" ;
  }
  
  /**
   * Returns the record containing this element, if applicable.
   *
   * @see #getParent
   **/
  public CatalogRecord
  getRecord ()
  {
    CatalogRecordCompositeElement parent = getParent () ;
    // The record is found by walking up the parents, giving null when any ancestor is detached.
    return (parent != null) ? parent.getRecord () : null ;
  }
  
  //
  //  PACKAGE METHODS
  //
  
  /* see {@link AbstractRecordElement#_setValue} */
  void
  _setValue (String value)
  {
    // The value is stored without events or validation. This also runs from the superclass
    // constructor.
    m_value = value ;
  }
  
  //
  //  INSTANCE VARIABLES
  //
  
  private String m_value ;
}
