/*
 * Holds one indicator of a field as a one-character string value, together with its zero-based
 * place among the field's indicators. A '\0' character stands for no value and is stored as null.
 */
package com.velsanix.hatwrapper.record;

public class MarcRecordFieldIndicator extends DefaultRecordElement implements CatalogRecordFieldElement
{
  private int m_position;

  MarcRecordFieldIndicator(MarcRecordFieldIndicators indicators, int position)
  {
    this(indicators, '\0', position);
  }

  MarcRecordFieldIndicator(MarcRecordFieldIndicators indicators, char value, int position)
  {
    super(indicators);
    _setValue(value);
    _setPosition(position);
  }

  /**
   * A '\0' argument clears the value instead of storing a NUL character. _setValue below applies
   * the same mapping when the indicator is built.
   */
  public void setValue(char ch)
  {
    setValue(ch != '\0' ? String.valueOf(ch) : null);
  }

  public int getPosition()
  {
    return (m_position);
  }

  public CatalogRecordField getField()
  {
    CatalogRecordFieldElement parent = (CatalogRecordFieldElement) getParent();
    return (parent != null ? parent.getField() : null);
  }

  void _setPosition(int pos)
  {
    m_position = pos;
  }

  void _setValue(char ch)
  {
    _setValue(ch != '\0' ? String.valueOf(ch) : null);
  }
}
