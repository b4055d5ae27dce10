package com.k_int.IR.QueryModels;

/**
 * Stand-in for JZKit's CCLString (com.k_int.IR.QueryModels): a query in CCL, sent to the target as it
 * is written (Z39.50 query type 2).
 */
public class CCLString
{
  public final String query;

  public CCLString(String query)
  {
    this.query = query;
  }
}
