/*
 * Holds one subfield of a data field as a single string: the subfield identifier followed by the
 * data. The identifier is the record's delimiter, plus the code when the standard's identifier
 * length is over one. getCode and getData split that string with MarcRecordUtilities. setCode and
 * setData rebuild the whole string from a new identifier plus the part they keep.
 */
package com.velsanix.hatwrapper.record;

import com.velsanix.hatwrapper.record.util.MarcRecordUtilities;

public class MarcRecordFieldSubField extends DefaultRecordElement implements CatalogRecordFieldElement
{
  MarcRecordFieldSubField(MarcRecordDataFieldContents contents)
  {
    this(contents, null);
  }

  MarcRecordFieldSubField(MarcRecordDataFieldContents contents, String value)
  {
    super(contents);
    _setValue(value);
  }

  /**
   * reqTag is used as the subfield code. A null value gives an identifier with no data.
   */
  MarcRecordFieldSubField(MarcRecordDataFieldContents contents, String reqTag, String value)
  {
    super(contents);

    String fullValue = makeIdentifier(reqTag) + (value != null ? value : "");
    _setValue(fullValue);
  }

  @Override
  public void setValue(String value)
  {
    super.setValue(value);
  }

  public String getCode()
  {
    return (MarcRecordUtilities.getSubFieldCode(getValue(), (MarcRecord) getRecord()));
  }

  /**
   * The current data is kept. When the identifier length is one, the code is dropped, because
   * makeIdentifier then returns only the delimiter.
   */
  public void setCode(String code)
  {
    String newValue = makeIdentifier(code) + getData();
    super.setValue(newValue);
  }

  public String getData()
  {
    return (MarcRecordUtilities.getSubFieldData(getValue(), (MarcRecord) getRecord()));
  }

  /**
   * A null data argument leaves just the identifier built from the current code.
   */
  public void setData(String data)
  {
    String newValue = makeIdentifier(getCode()) + (data != null ? data : "");
    super.setValue(newValue);
  }

  public CatalogRecordField getField()
  {
    CatalogRecordFieldElement parent = (CatalogRecordFieldElement) getParent();
    return (parent != null ? parent.getField() : null);
  }

  /**
   * True only for code "u" in a data field whose own hasURL reports true.
   */
  public boolean hasURL()
  {
    boolean result = false;

    if (getField() instanceof MarcRecordDataField)
      result = ((MarcRecordDataField) getField()).hasURL() && getCode().equals("u");

    return result;
  }

  /**
   * The identifier length picks the form: zero or less gives no identifier, one gives just the
   * delimiter, and more gives the delimiter plus the code. The record's default code is used when
   * code is null or empty. For example, with length 2, delimiter d and code "a", the result is d
   * followed by "a".
   */
  private String makeIdentifier(String code)
  {
    MarcRecord record = (MarcRecord) getRecord();
    int subFieldIdentifierLength = MarcRecordUtilities.getMarcStandard(record).getSubFieldIdentifierLength();

    if (subFieldIdentifierLength <= 0)
    {
      return "";
    }

    char subFieldDelimiter = MarcRecordUtilities.getSubFieldDelimiter(record);
    if (subFieldIdentifierLength == 1)
    {
      return String.valueOf(subFieldDelimiter);
    }
    else
    {
      if (code == null || code.length() == 0)
      {
        code = MarcRecordUtilities.getDefaultSubFieldCode(record);
      }

      return subFieldDelimiter + (code != null ? code : "");
    }
  }

  private String prependIdentifier(String value)
  {
    if (value == null || value.length() == 0)
    {
      return value;
    }
    MarcRecord record = (MarcRecord) getRecord();
    int subFieldIdentifierLength = MarcRecordUtilities.getMarcStandard(record).getSubFieldIdentifierLength();
    char subFieldDelimiter = MarcRecordUtilities.getSubFieldDelimiter(record);
    if (subFieldIdentifierLength > 0 && (value == null || value.length() == 0 || value.charAt(0) != subFieldDelimiter))
    {
      value = makeIdentifier(null) + (value != null ? value : "");
    }

    return value;
  }
}
