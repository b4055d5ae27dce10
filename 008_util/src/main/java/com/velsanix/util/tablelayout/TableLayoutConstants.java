/*
 * Shared constants: integer alignment codes in which LEFT and TOP share 0, and RIGHT and BOTTOM
 * share 3, plus three distinct negative double markers.
 */
package com.velsanix.util.tablelayout;

public abstract interface TableLayoutConstants
{
  public static final int LEFT = 0;
  public static final int TOP = 0;
  public static final int CENTER = 1;
  public static final int FULL = 2;
  public static final int BOTTOM = 3;
  public static final int RIGHT = 3;
  public static final double FILL = -1.0D;
  public static final double PREFERRED = -2.0D;
  public static final double MINIMUM = -3.0D;
  /**
   * MIN_ALIGN and MAX_ALIGN span the alignment codes above, 0 through 3.
   */
  public static final int MIN_ALIGN = 0;
  public static final int MAX_ALIGN = 3;
}
