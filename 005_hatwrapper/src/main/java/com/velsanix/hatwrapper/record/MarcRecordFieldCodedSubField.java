package com.velsanix.hatwrapper.record;

import com.velsanix.cat.shared.util.StringUtilities;
import com.velsanix.hatwrapper.record.standard.MarcStandard;
import com.velsanix.hatwrapper.record.util.MarcRecordUtilities;

/**
 * A coded sub-field whose value is split into character positions. Each position is a
 * MarcRecordCodedFieldPosition child, and the children are kept in ascending start order.
 */
public class MarcRecordFieldCodedSubField extends AbstractRecordCompositeElement implements CatalogRecordFieldContents
{
  private String      m_value;
  private int         m_standardLength = 0;

  MarcRecordFieldCodedSubField(MarcRecordCodedFieldContents contents)
  {
    this(contents, null, null);
  }

  MarcRecordFieldCodedSubField(MarcRecordCodedFieldContents contents, String value)
  {
    this(contents, value, null);
  }

  MarcRecordFieldCodedSubField(MarcRecordCodedFieldContents contents, String value, MarcStandard.Position[] positions)
  {
    super(contents);
    _setValue(value, positions);
  }

  @Override
  public void setValue(String value)
  {
    this.setValue(value, null);
  }

  /**
   * Listeners see the whole resulting string before and after the change. When positions are
   * given, value covers only those positions and is merged into the old value, and the merged
   * value is stored.
   */
  public void setValue(String value, MarcStandard.Position[] positions)
  {
    String oldValue = getValue();

    // Get the combined value that will be inserted into this sub-field.
    String newValue;
    if (positions != null)
      newValue = MarcRecordUtilities.replacePositions(oldValue, positions, value);
    else
      newValue = value;

    // Pre-modify:
    _onModifyElement(true, this, newValue, oldValue);

    // Set new value. A merged value is stored whole under this sub-field's code, so the positions
    // not given keep their values:
    if (positions != null && getElementCount() > 0)
      _setValue(MarcRecordUtilities.getSubFieldDelimiter((MarcRecord) getRecord()) + getSubFieldCode() + newValue, null);
    else
      _setValue(value, positions);

    // Post-modify:
    _onModifyElement(false, this, newValue, oldValue);

    return;
  }

  public String getSubFieldCode()
  {
    if (getElementCount() > 0)
    {
      MarcRecordCodedFieldPosition codedFieldPos = (MarcRecordCodedFieldPosition) getElement(0);
      return (codedFieldPos.getSubFieldCode());
    }

    return ("");
  }

  /**
   * Rebuilds the value from the position children and fills gaps with the missing-position
   * character. For example, "ab" at start 0 and "c" at start 5 give "ab---c", with - standing for
   * that character, and the result is then padded to the standard length.
   */
  public String getValue()
  {
    int count = getElementCount();
    if (count > 0)
    {
      StringBuffer value = new StringBuffer();
      char missingPositionValue = MarcRecordUtilities.getMissingPositionValue((MarcRecord) getRecord());

      for (int ix = 0; ix < count; ix++)
      {
        MarcRecordCodedFieldPosition pos = (MarcRecordCodedFieldPosition) getElement(ix);
        if (pos != null)
        {
          // Append any missing position values before the start of this position:
          for (int missingIx = pos.getStart() - value.length(); missingIx > 0; missingIx--)
            value.append(missingPositionValue);

          value.append(pos.getValue());
        }
      }

      // Append any missing position values at the end of the coded field:
      for (int missingIx = m_standardLength - value.length(); missingIx > 0; missingIx--)
        value.append(missingPositionValue);

      return (value.toString());
    }

    // With no position children, only the raw m_value is returned, or an empty string.
    return (m_value != null ? m_value : "");
  }

  public String getValue(MarcStandard.Position[] positions)
  {
    return (MarcRecordUtilities.extractPositions(getValue(), positions));
  }

  public CatalogRecordField getField()
  {
    // The sub-field sits under a contents element, which sits under the field.
    return ((CatalogRecordField) getParent().getParent());
  }

  public CatalogRecord getRecord()
  {
    CatalogRecordField field = getField();
    return (field != null ? field.getRecord() : null);
  }

  /**
   * The result is a new array in child order, so starts are ascending.
   */
  public MarcStandard.Position[] getPositions()
  {
    int count = getElementCount();
    MarcStandard.Position[] positions = new MarcStandard.Position[count];

    for (int ix = 0; ix < count; ix++)
    {
      MarcRecordCodedFieldPosition cfp = (MarcRecordCodedFieldPosition) getElement(ix);
      positions[ix] = new MarcStandard.Position(cfp.getStart(), cfp.getLength(), cfp.getSubFieldCode());
    }

    return (positions);
  }

  /**
   * Inserts after every child with the same or a smaller start, so equal starts keep arrival
   * order. getValue depends on this order because it only pads forward.
   */
  void _addPosition(MarcRecordCodedFieldPosition pos)
  {
    int index = 0;
    int posStart = pos.getStart();

    // Find the insertion point for this position based on start:
    for (int count = getElementCount(); index < count; index++)
    {
      if (((MarcRecordCodedFieldPosition) getElement(index)).getStart() > posStart)
        break;
    }

    _addElement(pos, index);
  }

  @Override
  void _setValue(String value)
  {
    this._setValue(value, null);
  }

  /**
   * Replaces the whole value. A zero-length value leaves the sub-field empty with a standard
   * length of 0.
   */
  void _setValue(String value, MarcStandard.Position[] positions) throws IllegalArgumentException
  {
    _clearValue();

    if (StringUtilities.length(value) != 0)
    {
      MarcRecord record = (MarcRecord) getRecord();
      String tag = ((MarcRecordCodedField) getField()).getTag().getValue();
      MarcStandard marcStandard = record.getMarcStandard();
      char missingPositionValue = MarcRecordUtilities.getMissingPositionValue(record);
      String subFieldCode;
      int valueLength;

      // If positions aren't given, get them now:
      if (positions == null)
      {
        // If the value starts with a subfield identifier, extract the subfield code:
        if (value.charAt(0) == MarcRecordUtilities.getSubFieldDelimiter(record))
          subFieldCode = value.substring(1, 2);
        else
          subFieldCode = MarcRecordUtilities.getDefaultSubFieldCode(record);

        positions = marcStandard.getCodedFieldPositions(record.getRecordFormat(), tag, subFieldCode);
      }

      // The standard length is looked up by the code of the first position.
      valueLength = (positions != null ? marcStandard.getCodedFieldLength(tag, positions[0].getSubfieldCode()) : 0);

      // If the value starts with a subfield identifier, remove it now:
      if (value.charAt(0) == MarcRecordUtilities.getSubFieldDelimiter(record))
        value = value.substring(2);

      try
      {
        if (positions != null)
        {
          int valueStart = 0;
          int valueLen = value.length();

          // Value is read consecutively by each length, whatever marc_start is. Lengths 1, 3 and 2
          // on "abcdef" give "a", "bcd" and "ef".
          for (int posIndex = 0; posIndex < positions.length; posIndex++)
          {
            MarcStandard.Position position = positions[posIndex];
            if (position == null)
              continue;

            subFieldCode = position.getSubfieldCode();
            int pos_length = position.getLength();
            int marc_start = position.getStart();

            if ((subFieldCode == null) || (subFieldCode.length() < 1) || (subFieldCode.length() > 1) || (marc_start < 0)
                || (pos_length < 1))
            {
              throw new IllegalArgumentException("field position info is invalid");
            }

            int q = valueStart + pos_length;
            // A slice that runs past the end of value becomes null, not a partial string.
            String posValue = (q <= valueLen ? value.substring(valueStart, q) : null);
            // A slice equal to the missing-position value gets no child, and getValue fills that
            // gap back in.
            if (!StringUtilities.equals(posValue, missingPositionValue))
            {
              // Add element without magic expansion logic:
              _addPosition(new MarcRecordCodedFieldPosition(this, marc_start, pos_length, subFieldCode, posValue));
            }

            valueStart += pos_length;
          }
        }
        else
        {
          m_value = value;
        }
      }
      catch (RuntimeException e)
      {
        // Drops any children added before the failure so that no partial value remains. The
        // standard length stays 0.
        _clearValue();
        throw (e);
      }

      m_standardLength = valueLength;
    }

    return;
  }

  void _clearValue()
  {
    _clearElements();
    m_value = null;
    m_standardLength = 0;
  }
}
