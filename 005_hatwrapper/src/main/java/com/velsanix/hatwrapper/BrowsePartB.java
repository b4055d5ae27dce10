package com.velsanix.hatwrapper;

import com.velsanix.platform.dataspace.DataSpace;

/**
 * Request side of a browse. BrowseResultSet drives paging through this interface and also casts
 * the same object to Transaction to send it.
 */
public interface
BrowsePartB
{
  /**
   * BrowseResultSet calls this first, before it sets the hit count and the direction.
   */
  public void
  initialize(DataSpace ds);

 /**
  * This method sets then maximum number of hits the client can hold within
  * the datalist.
  *
  * @param number_of_hits    - the number of hits to make it possible to
  *                                      display
  */
  public void
  setNumberOfHitsToDisplay(short number_of_hits);

 /**
  * This method gets then maximum number of hits the client can hold within
  * the datalist.
  *
  * @return     - the number of hits to make it possible to display
  */
  public short
  getNumberOfHitsToDisplay();

 /**
  * This method sets the b_forward field of this transaction to indicate whether
  * the record set should retrieve more hits from database (forward) or refresh
  * previous hits (backward).
  *
  * @param b_forward    - indicate if the result set should retrieve hits forward
  *
  *If set to true, indicate the result set should ask rdbrowse to brows forward.
  *
  *If set to false, indicate the result set should ask rdbrowse to refresh
  *previous hits.
  */
  public void
  setBrowseForward(boolean b_forward);

 /**
  * This method gets the b_forward field of this transaction to indicate whether
  * the record set should retrieve more hits from database (forward) or refresh
  * previous hits (backward).
  *
  */
  public boolean
  isBrowseForward();

}
