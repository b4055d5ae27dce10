package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;

/**
 * Layout objects store the policy values of a collection exchange layout policy element.<br>
 * @see BasePolicyElement
 */
public final class Layout extends BasePolicyElement
{
	/**
	 * Set only by getValues; null or 0 until it runs.
	 */
	private String layoutId;
	private String layoutName;
	/**
	 * Start and length are read with getInteger, unlike the short positions in Fixed.
	 */
	private int start;
	private int length;
	private String desc;
	private String validValues;
	
    /**
     * These are the same codes that LayoutCommInfo reads; only the base policy type differs.
     */
    private static final String DATACODE_LAYOUT_ID = "ue";
    private static final String DATACODE_LAYOUT_NAME = "uf";
	private static final String DATACODE_START = "ug";
	private static final String DATACODE_LENGTH = "uh";
	private static final String DATACODE_LAYOUT_DESC = "ui";
	private static final String DATACODE_VALID_VALUES = "uj";

  /**
   * Obtain the policy type
   * @return LAYOUT
   */
  public String getBasePolicyType()
  {
    // Policy type string used for collection exchange layouts.
    return "LAYOUT";
  }

  /**
   * Accessor method<br>
   * Obtains values from the subroutine result.<br>
   * @param pPolicies An instance of the Policies class
   * @param pResult The AVP object containing subroutine results
   * @throws HatWrapperException if a data error occurs
   */
  public void getValues(Policies pPolicies, DataList pResult)
      throws HatWrapperException
  {
    // Base values are read first, then the layout values are read from the same result.
    super.getValues(pPolicies, pResult);
    this.layoutId = getString(pResult, DATACODE_LAYOUT_ID);
    this.layoutName = getString(pResult, DATACODE_LAYOUT_NAME);
    this.start = getInteger(pResult, DATACODE_START);
    this.length = getInteger(pResult, DATACODE_LENGTH);
    this.desc = getString(pResult, DATACODE_LAYOUT_DESC);
    this.validValues = getString(pResult, DATACODE_VALID_VALUES);
  }

  /**
   * Accessor method<br>
   * Obtain the layout ID
   * @return the layout ID
   */
  public String getLayoutId()
  {
    return this.layoutId;
  }

  /**
   * Accessor method<br>
   * Obtain the layout name
   * @return the value
   */
  public String getLayoutName()
  {
    return this.layoutName;
  }

  /**
   * Accessor method<br>
   * Obtain the start position
   * @return the value
   */
  public int getStart()
  {
    return this.start;
  }

  /**
   * Accessor method<br>
   * Obtain the length
   * @return The value 
   */
  public int getLength()
  {
    return length;
  }

  /**
   * Accessor method<br>
   * Obtain the description
   * @return The value 
   */
  public String getDescription()
  {
    // Returns the text read under "ui". It is null before getValues runs.
    return desc;
  }

  /**
   * Accessor method<br>
   * Obtain the valid values for this layout entry
   * @return The value
   */
  public String getValidValues()
  {
    return validValues;
  }

}
