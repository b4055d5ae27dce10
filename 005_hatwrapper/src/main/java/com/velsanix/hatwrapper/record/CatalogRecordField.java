package com.velsanix.hatwrapper.record;

/**
 * A composite field for any record store type.
 * <p>
 * <b>NOTE:</b> Instances are typically composites of
 * {@link #getTag tag} and {@link #getContents contents} elements.
 * </p><p>
 * <b>NOTE:</b> Two <code>CatalogRecordField</code> instances are equal if:
 * </p>
 * <ul>
 * <li>They are (reference) equal</li>
 * <li>They are of the exact same concrete classes</li>
 * <li>They both have the same number of elements and the elements are equal to
 *     one another</li>
 * </ul>
 *
 */
public interface CatalogRecordField
  extends CatalogRecordCompositeElement
{
  //
  //  PUBLIC METHODS.READ
  //
  
  /**
   * Returns the <code>CatalogRecordFieldTag</code> for this field.
   *
   * @see #getContents
   **/
  public CatalogRecordFieldTag getTag () ;
  
  /**
   * Returns the (not <code>null</code>) <code>CatalogRecordFieldContents</code>
   * for this field.
   *
   * @see #getTag
   **/
  public CatalogRecordFieldContents getContents () ;
  
  /**
   * Returns whether this field has an invalid ISSN.
   *
   * @see #setInvalidISSN
   **/
  public boolean getInvalidISSN() ;
  
  /**
   * Returns whether this field has an invalid ISBN.
   *
   * @see #setInvalidISBN
   **/
  public boolean getInvalidISBN() ;
 
  /**
   * Returns the link type.
   **/
  public int getLinkType () ;
  
  //
  //  PUBLIC METHODS.MODIFY
  //
  
  /**
   * Sets whether this field has an invalid ISSN.
   *
   * @see #getInvalidISSN
   **/
  public void setInvalidISSN(boolean invalid) ;
  
  /**
   * Sets whether this field has an invalid ISBN.
   *
   * @see #getInvalidISBN
   **/
  public void setInvalidISBN(boolean invalid) ;
  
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
  public boolean isLinked () ;
  
  /**
   * Returns the instance linked by this one (<code>null</code> if none).
   *
   * @see #canLink
   * @see #link
   * @see #isLinked
   * @see #unlink
   **/
  public CatalogRecordField getLinked () ;
  
  /**
   * Returns whether this instance can be linked to another one.
   *
   * @see #isLinked
   * @see #link
   * @see #unlink
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeEvent
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeListener
   **/
  public boolean canLink () ;
  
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
  public void link () ;
  
  /**
   * Unlinks this instance from the one it is linked to.
   *
   * @see #canLink
   * @see #isLinked
   * @see #link
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeEvent
   * @see com.velsanix.hatwrapper.record.event.CatalogRecordNormalizeListener
   **/
  public void unlink () ;
  
  /**
   * Calculates and sets the link-type for this instance.
   *
   * @see #getLinkType
   **/
  public void setLinkType () ;
}
