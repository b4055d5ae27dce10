package com.velsanix.hatwrapper.item.misc;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * The GN HAT is the ValidateItemTag HAT.
 * Its access key is GN and its class name is ValidateItemTag.
 *
 */
public final class ValidateItemTag extends Transaction
{
  /**
   * format and tagNumber start null, and reset() sets them back to null; reset() sets
   * tagIndicators and tagData to empty strings, not null.
   */
  private String  format = null;
  private String  tagNumber = null;
  private String  tagIndicators;
  private String  tagData;

  public ValidateItemTag()
  {
    this(null, "gn");
  }

  public ValidateItemTag(StackSpace space, String ks)
  {
    super(space, ks, "gn", 3);
  }

  /**
   * Gets the format associated with the tag
   * @return the name of the format
   */
  public String getFormat()
  {
    return format;
  }

  /**
   * Sets the format associated with the tag
   * @param nFormat - the name of the format
   */
  public void setFormat(String nFormat)
  {
    format = nFormat;
  }

  /**
   * Gets the tag Number
   */
  public String getTagNumber()
  {
    return tagNumber;
  }

  /**
   * Sets the tag number
   * @param value the number of the tag
   */
  public void setTagNumber(String value)
  {
    tagNumber = value;
  }

  /**
   * Sets the tag number
   * @param value the number of the tag
   */
  public void setTagNumber(SimpleData value)
  {
    // The SimpleData overloads store only the wrapped string; a null argument throws
    // NullPointerException here.
    tagNumber = value.getData();
  }

  /**
   * Gets the indicators for the tag
   */
  public String  getTagIndicators()
  {
    return tagIndicators;
  }

  /**
   * sets the indicators for this tag
   * @param value the string indicators
   */
  public void setTagIndicators(String value)
  {
    tagIndicators = value;
  }

  /**
   * sets the indicators for this tag
   * @param value the string indicators
   */
  public void setTagIndicators(SimpleData value)
  {
    tagIndicators = value.getData();
  }

  /**
   * Gets the payload associated with the Tag
   */
  public String  getTagData()
  {
    return tagData;
  }

  /**
   * Sets the payload associated with the Tag
   */
  public void setTagData(String value)
  {
    tagData = value;
  }

  /**
   * Sets the payload associated with the Tag
   */
  public void setTagData(SimpleData value)
  {
    tagData = value.getData();
  }

  public void reset()
  {
    format = null;
    tagNumber = null;
    tagIndicators = "";
    tagData = "";
  }

  public void addToRequest(Request request)
  {
    if (format != null)
      request.addNode("IK", format);

    // Indicators and data are sent only together with a tag number; without NH, neither NG nor NE
    // is added. After reset() they go out as empty strings if never set.
    if (tagNumber != null) {
      request.addNode("NH", tagNumber);
      request.addNode("NG", tagIndicators);
      request.addNode("NE", tagData);
    }

  }

  /**
   * Implements the clone method
   */
  public Object clone()
  {
    ValidateItemTag cloned =(ValidateItemTag)super.clone();

    // Strings are immutable, so the copy can share these references with the original.
    cloned.setFormat(format);
    cloned.setTagNumber(tagNumber);
    cloned.setTagIndicators(tagIndicators);
    cloned.setTagData(tagData);

    return cloned;
  }

  /**
   * Implements the equals method
   */
  public boolean equals(Object otherObj)
  {
    if (otherObj == null || !(otherObj instanceof ValidateItemTag))
      return false;

    ValidateItemTag other =(ValidateItemTag)otherObj;
    // Two tags are equal only if the inherited transaction state matches and all four fields
    // match.
    return super.equals(otherObj) &&
      Utils.equals(format, other.format) &&
      Utils.equals(tagNumber, other.tagNumber) &&
      Utils.equals(tagIndicators, other.tagIndicators) &&
      Utils.equals(tagData, other.tagData);
  }

}
