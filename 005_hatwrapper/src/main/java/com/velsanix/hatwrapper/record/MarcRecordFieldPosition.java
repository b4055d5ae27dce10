/*
 * Represents one slice of a control field, given by a start offset and a length. The constructors
 * reject bad bounds before storing them. Both construction and the public setter pass the value
 * through StringUtilities.adjust, with the slice length and the record's default position
 * character.
 */
package com.velsanix.hatwrapper.record;

import com.velsanix.cat.shared.util.StringUtilities;
import com.velsanix.hatwrapper.record.util.MarcRecordUtilities;

public class MarcRecordFieldPosition extends DefaultRecordElement implements CatalogRecordFieldElement
{
  private int m_start;
  private int m_length;

  MarcRecordFieldPosition(AbstractRecordCompositeElement parent, int start)
  {
    this(parent, start, 1, null);
  }

  MarcRecordFieldPosition(AbstractRecordCompositeElement parent, int start, char value)
  {
    this(parent, start, 1, String.valueOf(value));
  }

  MarcRecordFieldPosition(AbstractRecordCompositeElement parent, int start, int length)
  {
    this(parent, start, length, null);
  }

  MarcRecordFieldPosition(AbstractRecordCompositeElement parent, int start, int length, String value)
  {
    super(parent);

    // A negative start, or a zero or negative length, throws before anything is stored.
    if (start < 0)
      throw new IllegalArgumentException("position start is invalid");

    if (length <= 0)
      throw new IllegalArgumentException("position length is invalid");

    // Start and length must be stored before the value, because adjustValue reads getLength.
    _setStart(start);
    _setLength(length);
    _setValue(adjustValue(value));
  }

  @Override
  public void setValue(String value)
  {
    super.setValue(adjustValue(value));
  }

  public int getStart()
  {
    return (m_start);
  }

  public int getLength()
  {
    return (m_length);
  }

  public CatalogRecordField getField()
  {
    CatalogRecordFieldElement parent = (CatalogRecordFieldElement) getParent();
    return (parent != null ? parent.getField() : null);
  }

  void _setStart(int start)
  {
    m_start = start;
  }

  void _setLength(int length)
  {
    m_length = length;
  }

  private String adjustValue(String value)
  {
    // The fill character comes from the record reached through this element's parent chain.
    char ch = MarcRecordUtilities.getDefaultPositionValue((MarcRecord) getRecord());
    return (StringUtilities.adjust(value, getLength(), ch));
  }
}
