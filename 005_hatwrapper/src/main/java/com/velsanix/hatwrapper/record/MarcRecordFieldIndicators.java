/*
 * Keeps a field's indicators as a list of single-character indicator elements built from one
 * string. Reading them back joins those characters into a string, with a space in place of any
 * indicator that has no value.
 */
package com.velsanix.hatwrapper.record;

import com.velsanix.cat.shared.util.StringUtilities;

public class MarcRecordFieldIndicators extends AbstractRecordCompositeElement implements CatalogRecordFieldElement
{
  MarcRecordFieldIndicators(MarcRecordDataField field)
  {
    this(field, null);
  }

  MarcRecordFieldIndicators(MarcRecordField field, String value)
  {
    super(field);
    _setValue(value);
  }

  public String getValue()
  {
    StringBuffer value = new StringBuffer();
    for (int ix = 0, count = getElementCount(); ix < count; ix++)
    {
      String indicator = getElement(ix).getValue();
      value.append(indicator != null ? indicator : " ");
    }
    return (value.toString());
  }

  public CatalogRecordField getField()
  {
    return ((CatalogRecordField) getParent());
  }

  public CatalogRecord getRecord()
  {
    CatalogRecordField field = getField();
    return (field != null ? field.getRecord() : null);
  }

  @Override
  void _setValue(String value)
  {
    // The old indicators are dropped first, so a null or empty value leaves none and getValue
    // returns an empty string. For example, "1 " gives two indicators at positions 0 and 1.
    _clearElements();

    int count = StringUtilities.length(value);
    for (int ix = 0; ix < count; ix++)
      _addElement(new MarcRecordFieldIndicator(this, value.charAt(ix), ix), ix);
  }
}
