/*
 * A fixed control field built from two children, a tag element and then a contents element, and
 * the contents split the value into positions. The position lookups here read those positions from
 * the contents, which keeps them ordered by start offset.
 */
package com.velsanix.hatwrapper.record;

import com.velsanix.hatwrapper.record.standard.MarcStandard;

public class MarcRecordFixedControlField extends MarcRecordControlField
{
  MarcRecordFixedControlField(MarcRecord record, String tag)
  {
    this(record, tag, null, null);
  }

  MarcRecordFixedControlField(MarcRecord record, String tag, String value)
  {
    this(record, tag, value, null);
  }

  MarcRecordFixedControlField(MarcRecord record, String tag, String value, MarcStandard.Position[] positions)
  {
    super(record);
    // The tag is added first and the contents second, so getTag and getContents find them in that
    // order.
    _ensureElementCapacity(2);
    this._addElement(new MarcRecordFieldTag(this, tag));
    this._addElement(new MarcRecordFixedControlFieldContents(this, value, positions));
  }

  public int getPositionCount()
  {
    return getFixedControlFieldContents().getElementCount();
  }

  /**
   * Maps a character offset to the index of the position covering it, testing start <= pos < start
   * + length. For example, a position with start 7 and length 3 covers offsets 7 to 9. A negative
   * offset, or one no position covers, gives -1.
   */
  public int getPositionIndex(int pos)
  {
    if (pos < 0)
      return (-1);

    MarcRecordFixedControlFieldContents fc = getFixedControlFieldContents();
    for (int ix = 0, count = getPositionCount(); ix < count; ix++)
    {
      MarcRecordFieldPosition fp = (MarcRecordFieldPosition) fc.getElement(ix);
      int start = fp.getStart();
      int length = fp.getLength();

      if ((pos >= start) && (pos < start + length))
        return (ix);
    }

    return (-1);
  }

  public int getPositionIndex(MarcRecordFieldPosition pos)
  {
    return (getFixedControlFieldContents().getElementIndex(pos));
  }

  /**
   * Returns null instead of throwing when no position covers the offset.
   */
  public MarcRecordFieldPosition getPosition(int pos)
  {
    int index = getPositionIndex(pos);
    return (index < 0 ? null : (MarcRecordFieldPosition) getFixedControlFieldContents().getElement(index));
  }

  public MarcRecordFixedControlFieldContents getFixedControlFieldContents()
  {
    return ((MarcRecordFixedControlFieldContents) getContents());
  }
}
