package com.velsanix.hatwrapper.record;

import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;

/**
 * The default field of a {@link DefaultRecord}: a tag element followed by a contents element.
 */
public class DefaultRecordField
  extends AbstractRecordField
{
  /**
   * Index of the tag element within the field.
   **/
  public static final int TAG_ELEMENT_INDEX = 0 ;
  
  /**
   * Index of the contents element within the field.
   **/
  public static final int CONTENTS_ELEMENT_INDEX = 1 ;
  
  /**
   * Constructs a <code>DefaultRecordField</code> owned by the specified record.
   *
   * @param parent   The owning <code>DefaultRecord</code>.
   * @param tag      The tag (<code>null</code> for an empty tag).
   * @param contents The contents (<code>null</code> for empty contents).
   **/
  protected DefaultRecordField (DefaultRecord parent, String tag, String contents)
  {
    super (parent) ;
    _ensureElementCapacity (2) ;
    _addElement (new DefaultRecordFieldElement (this, tag)) ;
    _addElement (new DefaultRecordFieldElement (this, contents)) ;
  }
  
  /**
   * Returns the tag and the contents joined by the record's element separator.
   **/
  public String
  getValue ()
  {
    char separator = CatalogRecordUtilities.getPrintedElementSeparator (getRecord ()) ;
    return getTag ().getValue () + separator + getContents ().getValue () ;
  }
  
  /**
   * Returns the record that owns this field.
   **/
  public CatalogRecord
  getRecord ()
  {
    return (CatalogRecord) getParent () ;
  }
  
  public CatalogRecordFieldTag
  getTag ()
  {
    return (CatalogRecordFieldTag) getElement (TAG_ELEMENT_INDEX) ;
  }
  
  public CatalogRecordFieldContents
  getContents ()
  {
    return (CatalogRecordFieldContents) getElement (CONTENTS_ELEMENT_INDEX) ;
  }
  
  /* the value lives in the tag and contents elements */
  void
  _setValue (String value)
  {
  }
}
