package com.velsanix.hatwrapper.record;

import com.velsanix.cat.shared.util.StringUtilities;
import com.velsanix.hatwrapper.record.standard.MarcStandard;
import com.velsanix.hatwrapper.record.util.MarcRecordUtilities;

/**
 * Contents of a fixed control field or leader, split into MarcRecordFieldPosition children in
 * ascending start order. Layout and length come from the MARC standard.
 */
public class MarcRecordFixedControlFieldContents extends AbstractRecordCompositeElement implements CatalogRecordFieldContents
{
  private String m_value;
  private int    m_standardLength = 0;

  MarcRecordFixedControlFieldContents(MarcRecordFixedControlField field)
  {
    this(field, null, null);
  }

  MarcRecordFixedControlFieldContents(MarcRecordFixedControlField field, String value)
  {
    this(field, value, null);
  }

  MarcRecordFixedControlFieldContents(MarcRecordFixedControlField field, String value, MarcStandard.Position[] positions)
  {
    super(field);
    _setValue(value, positions);
  }

  @Override
  public void setValue(String value)
  {
    this.setValue(value, null);
  }

  /**
   * Listeners see the whole resulting string before and after the change. When positions are
   * given, value covers only those positions and is merged into the old value for the
   * notification.
   */
  public void setValue(String value, MarcStandard.Position[] positions)
  {
    String oldValue = getValue();

    // Get the combined value that will be inserted into this field.
    String newValue;
    if (positions != null)
      newValue = MarcRecordUtilities.replacePositions(oldValue, positions, value);
    else
      newValue = value;

    // Pre-modify:
    _onModifyElement(true, this, newValue, oldValue);

    // Set new value:
    _setValue(newValue, null);

    // Post-modify:
    _onModifyElement(false, this, newValue, oldValue);

    return;
  }

  /**
   * Fills gaps with the missing-position character, both before each child and up to the standard
   * length. Overlapping children are appended without padding.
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
        MarcRecordFieldPosition pos = (MarcRecordFieldPosition) getElement(ix);
        if (pos != null)
        {
          // Append any missing position values before the start of this position:
          for (int missingIx = pos.getStart() - value.length(); missingIx > 0; missingIx--)
            value.append(missingPositionValue);

          value.append(pos.getValue());
        }
      }

      // Append any missing position values at the end of the field:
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
    return ((CatalogRecordField) getParent());
  }

  public CatalogRecord getRecord()
  {
    CatalogRecordField field = getField();
    return (field != null ? field.getRecord() : null);
  }

  /**
   * Positions come back in ascending start order, without sub-field codes.
   */
  public MarcStandard.Position[] getPositions()
  {
    int count = getElementCount();
    MarcStandard.Position[] positions = new MarcStandard.Position[count];

    for (int ix = 0; ix < count; ix++)
    {
      MarcRecordFieldPosition fp = (MarcRecordFieldPosition) getElement(ix);
      positions[ix] = new MarcStandard.Position(fp.getStart(), fp.getLength());
    }

    return (positions);
  }

  /**
   * Inserts after every child with the same or a smaller start, so equal starts keep arrival
   * order. getValue relies on this because it only pads forward.
   */
  void _addPosition(MarcRecordFieldPosition pos)
  {
    int index = 0;
    int posStart = pos.getStart();

    // Find the insertion point for this position based on start:
    for (int count = getElementCount(); index < count; index++)
    {
      if (((MarcRecordFieldPosition) getElement(index)).getStart() > posStart)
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
   * Replaces the whole value. A zero-length value leaves the contents empty with a standard length
   * of 0.
   */
  void _setValue(String value, MarcStandard.Position[] positions) throws IllegalArgumentException
  {
    _clearValue();

    if (StringUtilities.length(value) != 0)
    {
      MarcRecord record = (MarcRecord) getRecord();
      String tag = ((MarcRecordFixedControlField) getField()).getTag().getValue();
      MarcStandard marcStandard = record.getMarcStandard();
      char missingPositionValue = MarcRecordUtilities.getMissingPositionValue(record);
      int fieldLength;

      // The leader is laid out by the standard alone. Every other fixed field takes its format
      // from the leader's value.
      if (marcStandard.isLeaderTag(record.getRecordFormat(), tag))
      {
        // Leaders have a fixed set of character positions:
        if (positions == null)
          positions = marcStandard.getLeaderPositions();

        fieldLength = marcStandard.getLeaderLength();
      }
      else
      {
        // This is not the leader field, so use it to get the full information we need:
        MarcRecordLeader leader = record.getLeader();
        // Without a leader, the format is looked up from an empty string. So the leader's value
        // affects how every other fixed field is parsed.
        String leaderValue = (leader != null ? leader.getContents().getValue() : "");
        int marcFormat = marcStandard.getMarcFormat(leaderValue);
        if (marcFormat != 0)
        {
          // Get our contents value for this fixed control field based on the value contained with this
          // field (if any).  This might be needed to get a lookup:
          String contents = null;

          // We're now in business--check to see if this format controlled by the material type in this
          // or another parent MARC field.  If so, get it:
          String mtField = marcStandard.getFixedFieldMaterialTypeDependencyTag(marcFormat, record.getRecordFormat(), tag);
          if (StringUtilities.length(mtField) != 0)
          {
            String mtValue = null;
            // When this field holds its own material type, it is read from the incoming value,
            // laid out by positions if given, and not from the contents being replaced.
            if (mtField.equals(tag))
            {
              if (positions == null)
                mtValue = value;
              else
                mtValue = MarcRecordUtilities.expandPositions(value, positions, 0, missingPositionValue);
            }
            else if (marcStandard.isLeaderTag(record.getRecordFormat(), mtField))
            {
              mtValue = leaderValue;
            }
            else
            {
              MarcRecordField mtMarcField = record.getMarcField(mtField);
              // A missing dependency field gives an empty material type source.
              mtValue = (mtMarcField != null ? mtMarcField.getContents().getValue() : "");
            }

            // Now extract the material type positions from the material type field:
            MarcStandard.Position[] mtPositions = marcStandard.getFixedFieldMaterialTypePositions(marcFormat, record
                .getRecordFormat(), mtField);
            // The extracted material type chooses which position layout and field length apply.
            contents = MarcRecordUtilities.extractPositions(mtValue, mtPositions);
          }

          // Now that we know the material type, we can extract the fixed control field positions we need
          // for this contents value and fixed field tag:
          if (positions == null)
            positions = marcStandard.getFixedFieldPositions(marcFormat, record.getRecordFormat(), tag, contents);

          // Get field length:
          fieldLength = marcStandard.getFixedFieldLength(marcFormat, record.getRecordFormat(), tag, contents);
        }
        else
        {
          // We don't know what the format is, so assume the positions given are the field length:
          fieldLength = MarcRecordUtilities.getPositionsLength(positions);
        }
      }

      // With no positions from the caller or the standard, the value is kept whole in m_value.
      if (positions != null)
      {
        int valueStart = 0;
        int valueLen = value.length();

        try
        {
          // Value is read consecutively by each length, whatever marc_start is. Lengths 2 and 3 on
          // "abcde" give "ab" and "cde".
          for (int posIndex = 0; posIndex < positions.length; posIndex++)
          {
            MarcStandard.Position position = positions[posIndex];
            if (position == null)
              continue;

            int pos_length = position.getLength();
            int marc_start = position.getStart();

            if ((marc_start < 0) || (pos_length < 1))
              throw new IllegalArgumentException("field position info is invalid");

            int q = valueStart + pos_length;
            // A slice that runs past the end of value becomes null, not a partial string.
            String posValue = (q <= valueLen ? value.substring(valueStart, q) : null);
            // A slice equal to the missing-position value gets no child, and getValue fills that
            // gap back in.
            if (!StringUtilities.equals(posValue, missingPositionValue))
            {
              // Add element without magic expansion logic:
              _addPosition(new MarcRecordFieldPosition(this, marc_start, pos_length, posValue));
            }

            valueStart += pos_length;
          }
        }
        catch (RuntimeException e)
        {
          // Drops children added before the failure so that no partial value remains. The standard
          // length stays 0.
          _clearValue();
          throw (e);
        }
      }
      else
      {
        m_value = value;
      }

      m_standardLength = fieldLength;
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
