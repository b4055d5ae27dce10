package com.velsanix.hatwrapper.record;

/**
 * An abstract field for any record store type.
 *
 */
public abstract class AbstractRecordField
  extends AbstractRecordCompositeElement
  implements CatalogRecordField
{
  //
  //  PROTECTED CONSTRUCTORS
  //
  
  /**
   * Constructs an <code>AbstractRecordField</code> with the specified parent.
   *
   * @param parent The parent <code>AbstractRecord</code>
   *               (<code>null</code> for none).
   * @see #_setParent
   **/
  protected AbstractRecordField (AbstractRecord parent)
  {
    // The record is stored as this field's parent composite.
    super (parent) ;
  }
  
  //
  //  PUBLIC METHODS.READ.ABSTRACTION
  //
  
  /**
   * Returns the <code>CatalogRecordFieldTag</code> for this field.
   *
   * @see #getContents
   **/
  public abstract CatalogRecordFieldTag getTag () ;
  
  /**
   * Returns the (not <code>null</code>) <code>CatalogRecordFieldContents</code>
   * for this field.
   *
   * @see #getTag
   **/
  public abstract CatalogRecordFieldContents getContents () ;
  
  //
  //  PUBLIC METHODS.READ
  //
  
  /**
   * Returns whether this field has an invalid ISSN.
   *
   * @see #setInvalidISSN
   **/
  public boolean
  getInvalidISSN ()
  {
    // Base fields never report an invalid ISSN, and setInvalidISSN does nothing here. Only a
    // subclass overriding both can change this.
    return false ;
  }
  
  /**
   * Returns whether this field has an invalid ISBN.
   *
   * @see #setInvalidISBN
   **/
  public boolean
  getInvalidISBN ()
  {
    // Base fields never report an invalid ISBN, and setInvalidISBN does nothing here. A subclass
    // must override both.
    return false ;
  }
  
  /**
   * Returns whether another field in the parent record has a <code>$u</code>
   * subfield.
   **/
  public boolean
  hasURL ()
  {
    // This always returns false here, whatever the parent record holds.
    return false ;
  }
  
  /**
   * Returns the link type.
   **/
  public int
  getLinkType ()
  {
    // The link type is always 0 here, since setLinkType does nothing.
    return 0x0 ;
  }
  
  //
  //  PUBLIC METHODS.MODIFY
  //
  
  /**
   * Sets whether this field has an invalid ISSN.
   *
   * @see #getInvalidISSN
   **/
  public void
  setInvalidISSN (boolean invalid)
  {
  }
  
  /**
   * Sets whether this field has an invalid ISBN.
   *
   * @see #getInvalidISBN
   **/
  public void
  setInvalidISBN (boolean invalid)
  {
  }
  
  //
  //  PUBLIC METHODS.RESOURCE LINKAGE
  //
  
  /**
   * Returns whether this instance is linked to another one.
   *
   * @see #link
   * @see #unlink
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeEvent
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeListener
   **/
  public boolean
  isLinked ()
  {
    // Base fields are never linked, because link and unlink do nothing here.
    return false ;
  }
  
  /**
   * Returns the instance linked by this one (<code>null</code> for none).
   *
   * @see #canLink
   * @see #link
   * @see #isLinked
   * @see #unlink
   **/
  public CatalogRecordField
  getLinked ()
  {
    return null ;
  }
  
  /**
   * Returns whether this instance can be linked to another one.
   *
   * @see #isLinked
   * @see #link
   * @see #unlink
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeEvent
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeListener
   **/
  public boolean
  canLink ()
  {
    // A field whose canLink is false here can never become linked without an override.
    return false ;
  }
  
  /**
   * Links this instance to another one, if suitable.
   *
   * @see #canLink
   * @see #isLinked
   * @see #link
   * @see #unlink
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeEvent
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeListener
   **/
  public void
  link ()
  {
  }
  
  /**
   * Unlinks this instance from the one it is linked to.
   *
   * @see #canLink
   * @see #isLinked
   * @see #link
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeEvent
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeListener
   **/
  public void
  unlink ()
  {
  }
  
  /**
   * Calculates and sets the link-type code for this instance.
   *
   * @see #getLinkType
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeEvent
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeListener
   **/
  public void
  setLinkType ()
  {
  }
}
