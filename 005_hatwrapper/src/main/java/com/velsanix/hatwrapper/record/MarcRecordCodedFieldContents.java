package com.velsanix.hatwrapper.record;

import com.velsanix.hatwrapper.record.standard.MarcStandard;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;
import com.velsanix.hatwrapper.record.util.MarcRecordUtilities;

import java.util.ArrayList;

/**
 * Contents of a coded field, split into one MarcRecordFieldCodedSubField child per sub-field.
 */
public class MarcRecordCodedFieldContents extends AbstractRecordCompositeElement implements CatalogRecordFieldContents
{
  MarcRecordCodedFieldContents(MarcRecordCodedField field, String value, MarcStandard.Position[] positions)
  {
    super(field);
    _setValue(value, positions);
  }

  /**
   * Each sub-field is written as the delimiter, its code and its positions' value.
   */
  public String getValue()
  {
    StringBuffer value = new StringBuffer();
    char subFieldDelimiter = MarcRecordUtilities.getSubFieldDelimiter((MarcRecord) getRecord());

    for (int ix = 0, count = getElementCount(); ix < count; ix++)
    {
      MarcRecordFieldCodedSubField subField = (MarcRecordFieldCodedSubField) getElement(ix);
      value.append(subFieldDelimiter);
      value.append(subField.getSubFieldCode());
      value.append(subField.getValue());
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
    this._setValue(value, null);
  }

  /**
   * Replaces every sub-field. Each sub-field gets the given positions that carry its code; with no
   * positions it looks its own up in the MARC standard.
   */
  void _setValue(String value, MarcStandard.Position[] positions)
  {
    _clearElements();

    char subFieldDelimiter = MarcRecordUtilities.getSubFieldDelimiter((MarcRecord) getRecord());
    String[] tokens = CatalogRecordUtilities.parseTokens(value, subFieldDelimiter, true);

    for (int ix = 0; ix < tokens.length; ix++)
    {
      MarcStandard.Position[] subFieldPositions = null;
      if (positions != null)
      {
        String code = tokens[ix].substring(1, Math.min(2, tokens[ix].length()));
        ArrayList list = new ArrayList();
        for (int posIndex = 0; posIndex < positions.length; posIndex++)
        {
          if (positions[posIndex] != null && code.equals(positions[posIndex].getSubfieldCode()))
            list.add(positions[posIndex]);
        }
        subFieldPositions = MarcRecordUtilities.asPositionsArray(list);
      }

      _addElement(new MarcRecordFieldCodedSubField(this, tokens[ix], subFieldPositions));
    }
  }
}
