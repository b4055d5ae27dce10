package com.velsanix.hatwrapper.record;

/**
 * An element belonging to a particular record field.
 * <p>
 * <b>NOTE:</b> Implementers are responsible for validating that
 * {@link #setValue values} are legal for instances <code>instanceof</code>
 * {@link CatalogRecordFieldTag} and/or {@link CatalogRecordFieldContents}.
 * </p><p>
 * <b>NOTE:</b> Implementers are responsible for normalizing values for
 * equality.
 * </p>
 *
 */
public interface CatalogRecordFieldElement
  extends CatalogRecordElement
{
  //
  //  PUBLIC METHODS.READ
  //
  
  /**
   * Returns the parent field for this element (<code>null</code> if none).
   *
   * @see AbstractRecordElement#getParent()
   **/
  public CatalogRecordField getField () ;
}
