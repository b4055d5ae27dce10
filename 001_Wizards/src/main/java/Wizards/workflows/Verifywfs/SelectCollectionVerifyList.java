/*
 * Lists collections by running the "selectcollect" search order in three steps, each run only if
 * the previous one returned 0: fetch it, send it back with options, then execute it. Each entry of
 * list "lf" becomes "+name|" from field "WN". Any failure returns an empty string.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.BuildVerifyList;

public class SelectCollectionVerifyList extends BuildVerifyList
{
  public Object buildVerifyList()
  {
    StringBuffer list = new StringBuffer();

    int status = getSearchOrder("selectcollect");

    if( status == 0 )
      status = setSearchOrder("selectcollect");

    if( status == 0 )
      status = runSearchOrder();

    if( status == 0 )
    {
      for( int i=0; i < getListSize("lf"); i++ )
      {
        DataList collectionList = getListEntry("lf", i);
        list.append( "+" );
        list.append( getEntryData(collectionList, "WN" ) );
        list.append( "|" );
      }
    }
    return list.toString();
  }


  protected int getSearchOrder( String searchOrderName )
  {
    clearSimpleData("om");
    setSimpleData("ox", "Y");
    setSimpleData("ob", searchOrderName);

    return sendCommand("gl");
  }


  protected int setSearchOrder( String searchOrderName )
  {
    clearSimpleData("oa");
    setSimpleData("o6", "Y");
    setSimpleData("ob", searchOrderName);
    // Get links for default branch 1
    setEntryData(getListEntry("lD",0), "p3", "=1");
    return sendListCommand("go", "lD", true);
  }


  protected int runSearchOrder()
  {
    // The script name is read back from "ob", so this call must follow one that set "ob", as
    // setSearchOrder does.
    setSimpleData("dS", getSimpleData("ob"));
    return sendCommand("ec");
  }
}
