package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;

/**
 * This is the api to an answer given from a wizard page.
 */
public interface SelectComparator
{
  /**
   * Called with the DataList of a wizard page; the boolean is the page's answer.
   */
  public boolean select( DataList dlist );
}
