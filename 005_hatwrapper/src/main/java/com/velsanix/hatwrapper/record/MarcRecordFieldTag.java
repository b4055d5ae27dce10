/*
 * A field tag element that keeps, in retainedValue, the tag value it held right after
 * construction.
 */
package com.velsanix.hatwrapper.record;

public class MarcRecordFieldTag extends DefaultRecordFieldElement implements CatalogRecordFieldTag
{

  String retainedValue = null;

  MarcRecordFieldTag(MarcRecordField field)
  {
    this(field, null);
  }

  MarcRecordFieldTag(MarcRecordField field, String value)
  {
    super(field, value);
    retainedValue = this.getValue();
  }
}
