package com.velsanix.hatwrapper.record;

/**
 * The default tag or contents element of a record field: a plain value whose parent is the field.
 */
public class DefaultRecordFieldElement
  extends DefaultRecordElement
  implements CatalogRecordFieldTag, CatalogRecordFieldContents
{
  /**
   * Constructs a <code>DefaultRecordFieldElement</code> with the specified value and field.
   *
   * @param field The parent <code>AbstractRecordField</code>.
   * @param value The <code>String</code> value (<code>null</code>
   *              for an empty <code>String</code> value ("")).
   **/
  protected DefaultRecordFieldElement (AbstractRecordField field, String value)
  {
    super (field, value) ;
  }
  
  /**
   * Returns the parent field for this element (<code>null</code> if none).
   **/
  public CatalogRecordField
  getField ()
  {
    return (CatalogRecordField) getParent () ;
  }
}
