package com.velsanix.hatwrapper.record;

/**
 * A fixed-length slice of a coded sub-field, given by its start offset, length and the code of the
 * sub-field it belongs to.
 */
public class MarcRecordCodedFieldPosition extends MarcRecordFieldPosition
{
  private String m_subFieldCode;

  MarcRecordCodedFieldPosition(MarcRecordFieldCodedSubField parent, int start, int length, String subFieldCode, String value)
  {
    super(parent, start, length, value);
    m_subFieldCode = subFieldCode;
  }

  public String getSubFieldCode()
  {
    return (m_subFieldCode);
  }
}
