package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.HitListScreen;
import Screens.workflows.Z3950wfs.HitListTableModel;
import Screens.workflows.Z3950wfs.SearchdataScreen;

import com.k_int.gen.Z39_50_APDU_1995.DefaultDiagFormat_type;
import com.k_int.gen.Z39_50_APDU_1995.NamePlusRecord_type;
import com.k_int.gen.Z39_50_APDU_1995.Records_type;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.property.CharacterSubs;
import com.velsanix.platform.property.CharacterTranslation;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.belmetra.BelmeTraUnicodeNormalizer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jzkit.a2j.gen.AsnUseful.EXTERNAL_type;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * This class is a StateObject and is the one that starts up the Z3950 wedge.
 * At the start, it clears the search data in the Dataspace. It creates the 
 * HitListScreen and displays it. The user defined information on
 * the SearchPane is sent to the remote server and on receiving the result, it
 * is displayed on the HitListTable. The functionality of the helpers : move to
 * previous set of results, move to next set of results, jump to a particular
 * result, move to first set of results and move to last set of results.	
 */
public class SearchState extends StateObject 
{	
	/**
	 * Retrieve the Spring configuration context
	 */
	ApplicationContext ctx = new ClassPathXmlApplicationContext( new String[] {
	          "/JZKitApplicationContext.xml"
	      });
    /**
     * Instantiates an instance of our Z39.50 gateway 'SearchInterface', using the
     * Spring configuration context created above…
     */ 
	private SearchInterface gateway = new SearchInterface(ctx);
	private Vector selected = new Vector();
	private Hashtable display = new Hashtable();
	private Hashtable name = new Hashtable();
    private Hashtable SNAMNumber = new Hashtable();
    private Hashtable authentication = new Hashtable();
    private HitListScreen screen;
    private ListData[] lists;
    private HitListTableModel[] models;
    private TableActionListener[] listeners;
    private int[] columnCounts;
    private int presentationType;
    private static final int HELPER_FIRST = 1;
    private static final int HELPER_PREVIOUS = 2;
    private static final int HELPER_NEXT = 3;
    private static final int HELPER_LAST = 4; 
    private static final int HELPER_JUMP = 5; 
    private static final int HELPER_TOGGLE_BOTTOM_PANE = 6;
    private static final int HELPER_TOGGLE_SEARCH_PANE = 7;
    private static final int HELPER_TOGGLE_SEARCH_PANE_VIEW = 8;         
    private static final int HELPER_ADD_DESTINATIONS = 9;       
    private static final int HELPER_SAVED_FILES = 10;              
    private static final int NEXT_STEP_ACTION_DISPLAY = 11;		
    private static final int NEXT_STEP_ACTION_CAPTURE = 12;
    private static final int SINGLE = 1;
    private static final int MULTI = 2;    
    public static final char ISO2709_RS = 0x1d;
    public static final char ISO2709_FS = 0x1e;
    public static final char ISO2709_IDFS = 0x1f;
    private static final int SHOWRESULT = 1;
    private static final int MAINTAINRESULT = 2;
    private static final String US_ASCII_ENCODING = "ISO-8859-1";
    private static final String UTF_8_ENCODING = "UTF-8";
    public static CharacterTranslation ccciiTable = null;
    public static CharacterTranslation big5Table = null;
    public static CharacterTranslation gbkTable = null;  
    private static final int LABELLED_SEARCH_FIELDS = 0;
    private static final int SINGLE_SEARCH_FIELD = 1;      
    boolean showsearchpane;
    boolean showsearchresults;
    private ItemIdentifier itemIdentifier;
    private String queryvalue;
    private int noofresults;
    private boolean firsttime;
    
    public SearchState(Vector selected, int presentationType, Hashtable authentication)
    {
        this.selected = selected;
        this.presentationType = presentationType;	
        this.authentication = authentication;
    }
    
    /**
     * The Search Screen is displayed on the screen. The Search Pane is set to be 
     * invisible initially
     */
    protected void startState()
    {
    	setScreenTitle("$<search:c>");   	
		resetDataValues(true);
        addHelpers();
        setHelperState(false);
		addButtons();
       
    	clearSimpleData("");
    	setSimpleData("", "0");
		int sendCommand = sendCommand("");
    	/**if the command fails, display the error message, don't open the Search Screen*/
		if (sendCommand != 0)
		{
			displayExceptionMessage(sendCommand);
		    return;
		}
        /** create a Hashtable of S-Names(key) and Bnumbers(entry)*/
        createSNAMHash();
        setSimpleData("","");
        firsttime = true;
        setSimpleData("",Ulib.itoa(presentationType));
        addPlatformOption(new SearchdataScreen(), true);            
        if ((selected.size() == 1))
        {
            screen = new HitListScreen(false,false);
        }
        else
        {
            screen = new HitListScreen();
        }
        drawScreen(screen, true);
        setDefaultScreenButton(HELPER_FIRST);
        /**focus is placed on the first editable field on the Search Screen*/
        focusSimpleDataField("");
        showsearchpane = false;
        toggleSearchPane();
        showsearchresults = true;
        toggleBottomPane();
    }

    /**
    * This method will return the item identifier for the item
    * @return ItemIdentifier
    * ItemIdentifier is a 'super object' containing all necessary fields required to identify an Item:
    * Item Catalog Number; Call Number; Copy Identifier and Library
    */
    public ItemIdentifier getItemIdentifier()
    {
        return itemIdentifier;
    }

    /**
    * This method keeps a list of (S-Name/Bnumber) pairs  
    * 
    * SNAMNumber is a Hashtable (S-Name/Bnumber pairs) having S-Name as key
    * and Bnumber as value
    */  
    private void createSNAMHash()
    {
        int listSize = getListSize("");
		if (!SNAMNumber.isEmpty())
			SNAMNumber.clear();
		
		for (int i=0; i<listSize; i++)
		{ 
			DataList dataList = getListEntry("", i);
            String str = getEntryData(dataList, "");
            /**Bnumber and  S-Name are obtained*/
            StringTokenizer stringTokenizer = new StringTokenizer(str,"|");
            String Bnumber = stringTokenizer.nextToken();
            String S_Name = stringTokenizer.nextToken();
			SNAMNumber.put(S_Name,new Integer(Bnumber));
		}		    	
    }


	private void resetDataValues(boolean reset){
		clearSimpleData("");
		setSimpleData("", "0");
        clearSimpleData("");
		clearSimpleData(""); 
		clearSimpleData("");
        removeList("");
		
		for (int i=0; i<selected.size(); i++)
		{
			removeList("" + i);
			/**If more than one base is selected, the numbers of records and time outs 
			 * cannot be set from the Search screen.*/
			if (selected.size() > 1 || (selected.size() == 1 && reset))
			{ 
				clearSimpleData("" + i);
				clearSimpleData("" + i);
				clearSimpleData("" + i);
			}		
		}			
	}
		
	
    /**
    * This method retrieves the images that correspond to the helpers added and
    * adds them to the Search Screen.
    */	
    protected void addHelpers()
    {	
		addActionHelper(HELPER_FIRST, "searchorg-movetofirst", "$<move_first:u>");
        addActionHelper(HELPER_PREVIOUS, "searchorg-backward", "$<move_backward:u>");
        addActionHelper(HELPER_NEXT, "searchorg-forward", "$<move_forward:u>");
        addActionHelper(HELPER_LAST, "searchorg-movetolast", "$<move_last:u>");
		addActionHelper(HELPER_JUMP, "searchorg-jumpto", "$<jump_hit:u>");
        addActionHelper(HELPER_TOGGLE_SEARCH_PANE, "show_lookup", "$<show_hide_search_pane>");
        addActionHelper(HELPER_TOGGLE_BOTTOM_PANE, "show_hitlist", "$<show_hide_search_results>");       
        addActionHelper(HELPER_TOGGLE_SEARCH_PANE_VIEW, "switchsearchpaneview", "$<toggle_search_pane_view>");       
        addActionHelper(HELPER_ADD_DESTINATIONS, "destinations", "$<add_remove_destinations>");      
        addActionHelper(HELPER_SAVED_FILES, "viewsaved", "$<saved_files>");                     
    }
    
   
    /**
     * This method enables/disables the helpers depending on the boolean value it
     * takes
     */
	private void setHelperState(boolean state)
	{
		setHelperEditable(HELPER_FIRST, state);
        setHelperEditable(HELPER_PREVIOUS, state);
        setHelperEditable(HELPER_NEXT, state);
        setHelperEditable(HELPER_LAST, state);
		setHelperEditable(HELPER_JUMP, state);
	}

    /**
     * This method adds the buttons on the bottom left corner of the Status Screen
     */
    private void addButtons()
    {
    	addNextStep(NEXT_STEP_ACTION_DISPLAY, "$<nsbutton_display:u>");
    	addNextStep(NEXT_STEP_ACTION_CAPTURE, "");      
    	addNextStep(10008, "$<close:u>");
    	setDismissButton(10008);
    }

    /**
     * This method will handle all the user actions depending on the user actions
     * type and the the action Id for that particulat operation. Depending on
     * the actions Id, which functionality to be performed is determined. 
     * There is a check set on the close button so that the close method 
     * is called only if there is no smartport 
     * lock on the workstation.
     */
    protected void handleUserAction(ActionObject actionObject)
    {
        int actionType = getActionType(actionObject);
        switch (actionType)
        {
            case ActionObject.ACTION_ACTION_HELPER:	// helper button
                int helperActionId = getHelperActionId(actionObject);
                switch (helperActionId)
                {
					case HELPER_FIRST:
						moveToFirst();
						break;
                    case HELPER_PREVIOUS:
                    	moveBackward();
                      	break;
                    case HELPER_NEXT:
                    	moveForward();
                      	break;
    				case HELPER_LAST:		
    					moveToLast();
    					break;
					case HELPER_JUMP:
						jumpToHit();
    					break;
                    case HELPER_TOGGLE_SEARCH_PANE:
                        toggleSearchPane();
                        break;
                    case HELPER_TOGGLE_BOTTOM_PANE:
                        toggleBottomPane();
                        break;                       
                    case HELPER_TOGGLE_SEARCH_PANE_VIEW:
                        toggleSearchPaneView();
                        break;            
                    case HELPER_ADD_DESTINATIONS:
                        if (checkSmartportLicense()!=0)
	                    break;  
	                    if (gateway != null)
	                        gateway.disconnect();
	                    close();
                        break; 
                    case HELPER_SAVED_FILES:
                        startActionHelper(new SavedFiles()); 
                        break;                                                                                                
                }
                break;
            case ActionObject.ACTION_MENU_ITEM:	// menu choice
                int menuActionId = getMenuActionId(actionObject);
                switch (menuActionId)
                {
                    case HELPER_FIRST:
                        moveToFirst();
                        break;
                    case HELPER_PREVIOUS:
                        moveBackward();
                        break;
                    case HELPER_NEXT:
                        moveForward();
                        break;
                    case HELPER_LAST:		
                        moveToLast();
                        break;
                    case HELPER_JUMP:
                        jumpToHit();
                        break;
                    case HELPER_TOGGLE_SEARCH_PANE:
                        toggleSearchPane();
                        break;
                    case HELPER_TOGGLE_BOTTOM_PANE:
                        toggleBottomPane();
                        break;                       
                    case HELPER_TOGGLE_SEARCH_PANE_VIEW:
                        toggleSearchPaneView();
                        break;               
                    case HELPER_ADD_DESTINATIONS:
                        if (checkSmartportLicense()!=0)
                            break;  
                            if (gateway != null)
                                gateway.disconnect();
                            close();
                        break;  
                    case HELPER_SAVED_FILES:
                        startActionHelper(new SavedFiles()); 
                        break;                                              
                }                
                break;               
			case ActionObject.ACTION_NEXT_STEP_BUTTON:	// next step button
				switch (getNextStepActionId(actionObject))
				{
					case NEXT_STEP_ACTION_DISPLAY:
						displayFullRecord(false);
						break;
					case NEXT_STEP_ACTION_CAPTURE:
						displayFullRecord(true);
						break;
                    case 10003:
                        doSearch();
                        break;                                        
		            case 10008:
                        if (checkSmartportLicense()!=0)
	                        break;
	                    if (gateway != null)
	                        gateway.disconnect();
	                    setSimpleData("","");
	                    close();
                        break;
                } 
                break;
            case ActionObject.ACTION_SCREEN_BUTTON:	// screen button
                switch (getScreenButtonActionId(actionObject))
	            	{
		                case 1:
		                    doSearch();
		                    break;
                        case 2:
		                    doBrowse();
                            break;		                    
		                case 3:
		                    doResetData(); 
		                    break;				                    
		            }
                break;                   
        }
    }

	/**
	 * This method begins the Search Action and enables/disables the Helpers.
	 * The search is run for every selected base and the HITLISTSCREEN 
	 * is refreshed by the displaySearchResults method. The number of columns on the HITLISTTABLE is determined by the 
	 * findNumberOfColumns method.
	 */
    private void doSearch()
    {
	    resetDataValues(false);
	    fetchScreenData();
	
	    setSimpleData("","5");
	    setSimpleData("",Ulib.itoa(selected.size()));   
   		int startHit =1;    	
		int count = getCountValue();
                
        screen.defineStructures();

   		models = new HitListTableModel[Ulib.atoi(getSimpleData(""))];       
        columnCounts = new int[Ulib.atoi(getSimpleData(""))];
        listeners = new TableActionListener[Ulib.atoi(getSimpleData(""))];
        lists = new ListData[Ulib.atoi(getSimpleData(""))];	// one list per base       				
        int size = selected.size();
        for (int i=0; i<size; i++) {
            setSimpleData("" + i,"0");
            searchAndDisplayResults(i, startHit, count, MULTI, SHOWRESULT);
        }
        firsttime = false;
        enableDisableHelpers();   
        refreshScreen();

    }
    
    private void doBrowse()
    {
    	resetDataValues(false);
    	fetchScreenData();    
		if(checkEnteredData()) {
			clearOtherfbValues(); 
			displayMessage("$<warning:u>","$<browse_first_term:u>");    
		}
        if (selected.size() == 1) {
            setSimpleData("",(String)selected.get(0));
    		int rc = sendCommand("");
            if (rc != 0)
			{
				displayExceptionMessage(rc);
				return;
			}
			else
			{
				if (!Clib.strEqual(getSimpleData(""),""))
				{
					displayErrorMessage(getSimpleData("") + " $<does_not_support_browse>");
					return;
				}
				startActionHelper(new BrowseState(getSimpleData(""),authentication));
			}
        }
        else if (selected.size() > 1)
        {
            startActionHelper(new SelectBrowseServer(selected));
        }
   }


    /**
     * This method refreshes the entire screen.
     */
    private void doResetData() 
    {     
        for (int i=0;i<getListSize("");i++)
        {
            clearSimpleData("" + i);
            clearSimpleData("" + i);
            clearSimpleData("" + i);
            removeList("" + i);
        }
        clearSimpleData("");
        clearSimpleData("");
        clearSimpleData("");
        clearSimpleData("");
        removeList("");
        refreshScreen();           
		focusSimpleDataField("");
	}
	
	private boolean checkEnteredData() 
	{
		int count = 0;
		for (int i = 0; i < 8; i++) 
		{
			if (!isSimpleDataEmpty("" + i)) 
			{
				if (Clib.strEqual(getSimpleData("" + i), "")) 
				{
					deleteSimpleData("" + i);
				} 
				else 
				{
					count++;
					if (count > 1) 
						return true;
				}
			}
		}
		return false;
	}

	private void clearOtherfbValues() {
		boolean clearAllButlast = false;
		
		for (int i = 0; i < 8; i++) {
			if (clearAllButlast &&
				!isSimpleDataEmpty("" + i)) {
				deleteSimpleData("" + i);			
			}
						
			if (Clib.strEqual(getSimpleData("" + i), "")) 
				deleteSimpleData("" + i);			
			else 
				if (!isSimpleDataEmpty("" + i)) 
					clearAllButlast = true;
		}
	}
    
	/**
	 * This method verifies if SmartPort is unlocked.
	 * @return 0 if smartport is unlocked or successfully unlocked, -1 if it didn't
	 * get unlocked
	 */
    private int checkSmartportLicense()
    {
        if (WorkstationSettings.isSmartportLocked()) 
        {
            setSimpleData("","0");
            int rc = sendCommand("");
            if (rc != 0)
            {
                displayExceptionMessage(rc);
                return -1;
            }
            WorkstationSettings.unlockSmartport();
        }
        return 0;
    }

	/**
	 * This method is called when the user clicks twice on one of the records
	 * on the Search Result Screen or chooses the Display helper from the 
	 * Search Screen. It displays the record using the DisplayHit State or the
	 * user can capture the record, the record is displayed on the Import MARC
	 * Record Screen.
     * @param captureData The parameter which determines whether to just display the data or also capture it
	 */	
    private void displayFullRecord(boolean captureData)
    {
		/**If there are no entries in the base, the full details of the records cannot be displayed*/
		DataList currentList = getSelected("" + getSimpleData("")); 
		if (currentList == null)
		{
			displayExceptionMessage(16096);
			return;
		}
		int currentPosition = Ulib.atoi(getEntryData(currentList, ""));
		int numberOfRecords = 1;
		removeList("");
        if (searchGatewayElement(Ulib.atoi(getSimpleData("")), currentPosition,numberOfRecords,SINGLE,captureData,MAINTAINRESULT)  == 0)
        {
            if(!captureData) 
            {
                String sourceId = (String)selected.get(Ulib.atoi(getSimpleData("")));    
                startActionHelper(new DisplayHit(gateway, sourceId, authentication, queryvalue, name, currentPosition, noofresults)); 
            }
            else
            {
				if (Clib.strEqual(getSimpleData(""),"") && 
						Clib.strEqual(getSimpleData(""),""))
				{					
					if(gateway.setElements("", "") != 0) 
					{
						displayErrorMessage("$<error_setting_elements:u>");
						return;
					}
					
					int setsize = gateway.search(queryvalue);
					if (setsize < 0)
					{
						displayErrorMessage("$<error_searching:u>" + getSimpleData(""));
						return;
					}
					Records_type recordsType = gateway.presentResultSet(getEntryData(currentList, ""), captureData);
					if (recordsType != null)           
			        {
			        	switch (recordsType.which)
			            {
			            	case 0:	// response records
								List list =(List)recordsType.o;
								for (Iterator it=list.iterator(); it.hasNext();){
									NamePlusRecord_type r = (NamePlusRecord_type)it.next();	
									if(r!=null) 
									{
										switch (r.record.which) 
										{
											case 0:	// retrieval record
												EXTERNAL_type ext = (EXTERNAL_type)r.record.o;
												if (ext.direct_reference.length == 6) 
												{
													//we should check if this is marc21.
													try
													{
													if(Clib.strEqual(getSimpleData(""), "UNICODE"))
														setSimpleData("res", new String((byte[])ext.encoding.o, UTF_8_ENCODING)); 
													else
														setSimpleData("res", new String((byte[])ext.encoding.o, US_ASCII_ENCODING));
													}
													catch (IOException ioe)
													{
														ioe.printStackTrace();
													}
												} 
											
											break;		
											
											default:
												break;
									
										}
									}
								}
								break;	        		
			           	}
					}					
				}	
				startActionHelper(new ImportMarcRecord());
            }
        }               
    }

	
	private int setElements()
	{
		String recorddetails = getSimpleData("");
		
		if (Clib.strEqual(recorddetails, "")) 
			recorddetails = "";
		
		String elements = getSimpleData("");
		
		if (Clib.strEqual(elements, "")) 
			elements = "";
		
		int sendCommand=gateway.setElements(elements==null?"":elements, recorddetails==null?"":recorddetails);
		if (sendCommand != 0)
		{
			displayErrorMessage("$<error_setting_elements:u>");
			return(sendCommand);
		}
		return(sendCommand);	
	}
	
	
    /**
     * This method will return the count value that is specific to the number of bases selected
     * @return count value, 0 if no base is selected
     */
	private int getCountValue()
	{
		int count;
		if (selected.size() == 1)
            count = Ulib.atoi(getSimpleData(""));
        else
        if (selected.size() > 1)
            count = Ulib.atoi(getSimpleData(""));
        else
        	count = 0;
		return(count);
	}

	
	/**
	 * This method is called by displaySearchResults() to calculate the number of columns for
	 * the table on the HitListScreen.
     * @return the number of distinct column numbers in the display HashTable, which indicates 
     * the number of columns the HitListTable should have
	 */
    private int findNumberOfColumns()
    {
    	Vector vector = new Vector();
        Enumeration elements = display.elements();
        while(elements.hasMoreElements())
        { 
            String keyValue = (String)elements.nextElement();
            /**The number of columns to be displayed on the HITLISTTABLE is equal to the number 
             * of unique column numbers (from 1 to 4) in the HashTable*/
            keyValue = keyValue.substring(0,1);
           	if(!vector.contains(keyValue)) {
            	vector.add(keyValue);	
           	}
        }     
        return vector.size();
    }
    
    
    /**
     * 	This method moves Forward through the list of records retrieved from the remote
     * 	server. After clicking the ">" button on the Search Screen, the next set of
     *  the records are displayed using the displaySearchResults method called by 
     *  the searchAndDisplayResults method
     */
	private void moveForward() 
    {		
		int entry = Ulib.atoi(getSimpleData("")); 
		int count = getCountValue();
		int startHit = Ulib.atoi(getSimpleData("" + entry)) + count;
		int size = Ulib.atoi(getSimpleData("" + entry));
		
		if (startHit > size) 
		{
			displayErrorMessage("$<cannot_go_this_direction:u>");	
			return;
		}
		
		int hitCount = size - startHit + 1;

		if (startHit + count > size) 
			count = hitCount;
		searchAndDisplayResults(entry, startHit, count, MULTI, MAINTAINRESULT);
		enableDisableHelpers();  
		refreshScreen();
	}

    /**
     * 	This method moves Backward through the list of records retrieved from the remote
     * 	server. After clicking the "<" button on the Search Screen, the previous set of
     *  the records are displayed using the displaySearchResults method called by 
     *  the searchAndDisplayResults method
     */
    private void moveBackward() 
    {    	
		int entry = Ulib.atoi(getSimpleData(""));					
		int count = getCountValue();
		int startHit = Ulib.atoi(getSimpleData("" + entry)) - count;
		if (startHit <= 0)
		{
			if (Ulib.atoi(getSimpleData("" + entry)) == 1)
			{
				displayErrorMessage("$<cannot_go_this_direction:u>");	
				return;
			}
			startHit = 1;
		}
		searchAndDisplayResults(entry, startHit, count, MULTI, MAINTAINRESULT);
		enableDisableHelpers();  
		refreshScreen();
	}


    /**
     * 	This method moves to the first set of results retrieved from the remote
     * 	server. After clicking the "|<" button on the Search Screen, the first set of
     *  the records are displayed on this screen using the displaySearchResults method
     *   is called by the searchAndDisplayResults method
     */
    private void moveToFirst() 
    {
	    int entry = Ulib.atoi(getSimpleData(""));
    	int startHit = 1;
    	int count = getCountValue();
    	int size = Ulib.atoi(getSimpleData("" + entry));

		if(count>size)
			count=size;
    	searchAndDisplayResults(entry, startHit, count, MULTI, MAINTAINRESULT);
		enableDisableHelpers();   
		refreshScreen();
	}
	
	
    /**
     * 	This method moves to the last set of results retrieved from the remote
     * 	server. After clicking the ">|" button on the Search Screen, the last set of
     *  the records are displayed on this screen using the displaySearchResults method
     *   is called by the searchAndDisplayResults method
     */
    private void moveToLast() 
    {
    	int entry = Ulib.atoi(getSimpleData(""));
		int count = getCountValue();
    	int startHit = Ulib.atoi(getSimpleData("" + entry)) - count + 1;
    	int size = Ulib.atoi(getSimpleData("" + entry));
    	if (startHit <= 0)
    		startHit = 1;
		
		if(count>size)
			count=size;
    	searchAndDisplayResults(entry, startHit, count, MULTI, MAINTAINRESULT);
		enableDisableHelpers();   
		refreshScreen();
	}    


    /**
     * This method opens the JumpToHit helper, which lets the user jump to a specific hit.
     */
    private void jumpToHit()
    {		
        clearSimpleData("");
        startActionHelper(new JumpToHit()); 
    }
    
    private void enableDisableHelpers()
    {
    	int entry = Ulib.atoi(getSimpleData(""));
    	int count = getCountValue();

		int size = Ulib.atoi(getSimpleData("" + entry));

    	if (Ulib.atoi(getSimpleData("" + entry))
			 + count > size)
        {
            setHelperEditable(HELPER_NEXT, false);
        }
        else
        {
			setHelperEditable(HELPER_NEXT, true);
        }
    
    
    	if (Ulib.atoi(getSimpleData("" + entry)) <= 1)
    	{
            setHelperEditable(HELPER_PREVIOUS, false);
    	}
    	else
    	{
			setHelperEditable(HELPER_PREVIOUS, true);
    	}  
        
        int startHit = Ulib.atoi(getSimpleData("" + entry));
      
        if (startHit <= 1)
        {
            setHelperEditable(HELPER_FIRST, false);
        }
        else
        {
            setHelperEditable(HELPER_FIRST, true);
        }
        
        if (startHit
			 + count - 1 >= size)
        {
            setHelperEditable(HELPER_LAST, false);
        }
        else
        {
			setHelperEditable(HELPER_LAST, true);
        }

	 	if(size <= 1)
	 	{
            setHelperEditable(HELPER_JUMP , false);
	 	}
	 	else
		{
			setHelperEditable(HELPER_JUMP , true);
		}

    }
	
	/**
	 * This method is called by the doSearch and the moveFunctions and by calling the searchGatewayElement
	 * method determines the action to be performed on the HitListTable. On an error the gateway is
	 * disconnected.
     * @param entry the index of the ListData
	 */
    private void searchAndDisplayResults(int entry, int startHit, int count, int presentationType, int searchType)
    {		
		if (searchGatewayElement(entry, startHit, count, presentationType, false, searchType) != 0)
		{
			gateway.disconnect();
			gateway = new SearchInterface(ctx);
		}
		displaySearchResults(entry, searchType);      
    }


    /**
     * This method queries the remote server, parses the result and then saves it, building either the display
     * or the name HashTable depending on whether a range of hits or a single record is requested.
     * The connection is set up again only if the number of selected bases is more than one,
     * the gateway is not ready, or only one base is selected and the search is initiated for the first time.
     * @param entry index of one of the records displayed on the HitListTable
     * @param startHit decides from which record the records would be displayed on the HitListTable
     * @param count specifies the number of records to be searched from the remote server
     * @param presentationType MULTI for a range of hits, SINGLE for one record
     * @param captureData if need to save the files in Plato
     * @param saveresult  SHOWRESULT to run the query again, MAINTAINRESULT to keep the current result set
     * @return 0 on success, otherwise an error code
     */
    private int searchGatewayElement(int entry, int startHit, int count, int presentationType, boolean captureData, int saveresult)
    {
		int sendCommand = 0;		
        Records_type recordsType = null;
        String proxyserverAddress = "";
        String portNumber = "";
        int connectionStatus =gateway.getConnectionStatus();
        
        if (connectionStatus != 2 || (selected.size() > 1) || 
                (selected.size() == 1 && firsttime))
        {
			gateway.setTimeOut(Ulib.atoi(getSimpleData("")) * 1000);	// seconds to milliseconds

			if(!Clib.strEqual(getSimpleData(""),""))
				setSimpleData("", (String)selected.get(entry));
	
			sendCommand = sendCommand("");
			if (sendCommand != 0)
			{
				displayExceptionMessage(sendCommand);	
				return(-1);
			}
			if(setElements() != 0)
				return -1;	
		    
            String resultSetFormatCode = findResultSetFormat(Ulib.atoi(getSimpleData("")));
			int retCode = gateway.setResultSetFormat(resultSetFormatCode);
			if(retCode != 0) 
			{
				displayErrorMessage("$<error_setting_resultset_format:u>");
				return(-1);
			}		
	 		setSimpleData("" + entry,getSimpleData("")); 
	
	         int retval = 0;
	         if(Ulib.atoi(getSimpleData("")) == 1) {
	         	if (Clib.strLength(getSimpleData("")) == 0) 
	         	 	setSimpleData("",(String)authentication.get(getSimpleData("")));
		         retval = gateway.setAuth("open", getSimpleData(""), "","");
	         }
	         else {
	             retval = gateway.setAuth("reset", null,null,null);
	         }
			
			if (retval != 0)
			{
				displayErrorMessage("$<problem_setting_authentication:u>" + getSimpleData(""));
				return(-1);
			}
						
			String encoding = findCharacterEncoding();
			/**
			 * Check if the socks proxy connection is specified, the settings are obtained from the 
			 * configuration file using the ConfigLib class.
			 * Socks proxy server address and the port number are provided.
			 */
			if (ConfigLib.isConfiguredToOne("_CFG_VIA_SOCKS_PROXY"))
			{
			    proxyserverAddress = getProperty("PROP_Z3950_SOCKS_PROXY_ADDRESS");
			    portNumber = getProperty("PROP_Z3950_SOCKS_PROXY_PORT");
			}	
		    if ((gateway.openConnection(getSimpleData(""),getSimpleData(""),encoding,
				proxyserverAddress,portNumber,getSimpleData("")))!=0)
			{
				displayErrorMessage("$<failed_establish_connection:u>" + getSimpleData(""));
				return(-1);
			}
			if (gateway.addBase(getSimpleData("")) != 0) 
			{  
				displayErrorMessage("$<error_adding_base:u>" + getSimpleData(""));
				return(-1);
			}		 
		}
        if (gateway.getConnectionStatus() != 2 || (selected.size() > 1) || 
                (selected.size() == 1 && saveresult == SHOWRESULT))
        {
            queryvalue = resolveQuery();   
            if(Clib.strEqual(queryvalue, "notsupported"))
                return 0;
			/**This query will return how many records match the given criteria.*/
			noofresults = gateway.search(queryvalue);
			setSimpleData("" + entry, Ulib.itoa(noofresults));
			if(noofresults == 0)
				return 0;
			if (noofresults < 0)
			{
				/**If the result is less than zero, an error has occured while searching*/
                noofresults = 0;
				setSimpleData("" + entry, Ulib.itoa(noofresults));
				displayErrorMessage("$<error_searching:u>" + getSimpleData(""));
				return(-1);
			}
			else
			/**If the number of results is lesser than count then the records displayed on the HitListTable is lesser than 
			 * or equal to the count specified*/
			if (noofresults < count)
					count = noofresults;
        }
		/**A range of records is fetched for the HitListTable, or a single record*/
		if (presentationType == MULTI)
		{
			setSimpleData("" + entry, Ulib.itoa(startHit));
			String rangeOfResults = startHit + "+" + count;
			recordsType = gateway.presentResultSet(rangeOfResults, captureData);
		}
		else if (presentationType == SINGLE)
		{
			recordsType = gateway.presentResultSet(Ulib.itoa(startHit), captureData);
		}
		/**if nothing is fetched from remote server*/
		if(recordsType == null) {
			displayErrorMessage("$<error_getting_search_results:u>" + getSimpleData(""));
			return(-1);
		}
		setSimpleData("", getSimpleData(""));
		setSimpleData("", "1");
        sendCommand = sendCommand("");
		if (sendCommand != 0)
		{
			displayExceptionMessage(sendCommand);
		    return(-1);
		}
        if (presentationType == MULTI)
		{

    	    if (!display.isEmpty())
	    	    display.clear();
			buildDisplayHashTable();
            sendCommand = saveResultSet(entry, recordsType, startHit,presentationType);
		}
        else if (presentationType == SINGLE)
		{ 
			if (!name.isEmpty())
	  		    name.clear();
            buildNameHashTable();

 	  		sendCommand = saveResultSet(entry, recordsType, startHit,presentationType);
 	  	}
		return(sendCommand); 
    }
    

	/**
	 * This method resolves the Prefix-Query stream. Multiple words of a term are joined with @AND.
     * @return queryString
	 */    
	private String resolveQuery()
	{
		String prefixQuery = "";
		String prefixQualPrev = "";
		String termQuery = "";
		String prefixQuery1 = "";
		String oldprefixQuery = "";
		
		setSimpleData("",getSimpleData(""));
		setSimpleData("","0");
        int sendCommand = sendCommand("");			
        if (sendCommand != 0)
        {
            displayExceptionMessage(sendCommand);
        }
        int itemCount =0;
        if(presentationType == LABELLED_SEARCH_FIELDS)
		    itemCount = getListSize("");
        else 
            itemCount =1;
    	for (int j=0;j<itemCount;j++)
		{
			if (!(isSimpleDataEmpty("" + j)))
			{
				boolean flagForDisplayName = false; 
				DataList rec = getListEntry("", j);
				String AttribSearchQualifier = getAttributes(((Integer)SNAMNumber.get(getEntryData(rec,""))).toString());	
				if (Clib.strEqual(AttribSearchQualifier, "notfound") || Clib.strEqual(AttribSearchQualifier, ""))
				{
					displayErrorMessage(getEntryData(rec,"") + " $<search>" + " $<not_supported>" +  getSimpleData(""));
					return "notsupported" ;
				}
				
				/**Only if the field on the SearchDataScreen is non empty, AttributeSearchQualifier will be concatenated to result*/ 	
				if (!Clib.strEqual(getSimpleData("" + j), ""))
		        {
					/**Split the term into words if the attributes contain "4=2" and the term has more than one word*/
					if (!Clib.strEqual(getSimpleData(""), "")) {
						StringTokenizer stringTokenizer = new StringTokenizer(AttribSearchQualifier, " ");
						while (stringTokenizer.hasMoreTokens()) {
							String attributeDetail = stringTokenizer.nextToken();
							if (Clib.strEqual("4=2", attributeDetail)) {
								int countTokens = new StringTokenizer(getSimpleData("" + j), " ").countTokens();
								if (countTokens > 1) {
									flagForDisplayName = true;
								}
								break;
							}
						}		
					}	
					if( flagForDisplayName) {
						StringTokenizer stringTokenizer = new StringTokenizer(getSimpleData("" + j), " ");
						/**For each word in the SearchTerm, 
						* this queryValue have one word*/
						while (stringTokenizer.hasMoreTokens()) {
							String queryValue = stringTokenizer.nextToken();			
							if(Clib.strEqual(getSimpleData(""), "")) {
								queryValue = stripDiacriticMarks(queryValue);
							}
							
							if(Clib.strEqual(getSimpleData(""), "")) {
								
								if(null == ccciiTable) {
									ccciiTable = new CharacterTranslation("");
								}
								
                                termQuery = termQuery + AttribSearchQualifier + " \"" + ccciiTable.convertFromUnicode(queryValue, false) + "\" ";
                                
							} 
							else if(Clib.strEqual(getSimpleData(""), "")) {
								if(null == big5Table) {
									big5Table = new CharacterTranslation("");
								}
									
	                                termQuery = termQuery + AttribSearchQualifier + " \"" + big5Table.convertFromUnicode(queryValue, false) + "\" ";                                   
							}
							else if(Clib.strEqual(getSimpleData(""), "")) {
									if(null == gbkTable) {
										gbkTable = new CharacterTranslation("");												
									}
									
	                                termQuery = termQuery + AttribSearchQualifier + " \"" + gbkTable.convertFromUnicode(queryValue, false) + "\" ";
							}
							else
							{
								if(Clib.strEqual(getSimpleData(""), "UNICODE")) 
								{
									if(Clib.strEqual(getSimpleData(""), "UNICODE")) 
										termQuery = termQuery + AttribSearchQualifier + " \"" + queryValue  + "\" ";
									else
									{
										try
										{
											byte [] utf8 = queryValue.getBytes("UTF8");
											String utf8String = new String (utf8,"ISO-8859-1");
											termQuery = termQuery + AttribSearchQualifier + " \"" + utf8String  + "\" ";
										}
										catch (IOException ioe)
										{
											
										}
									}
								}
								else
								{
									if(Clib.strEqual(getSimpleData(""), "ANSI")) 
									{
										try
										{
											byte [] utf8 = queryValue.getBytes("UTF8");
											String ansiString = new String (utf8,US_ASCII_ENCODING);
											termQuery = termQuery + AttribSearchQualifier + " \"" + ansiString  + "\" ";
										}
										catch (IOException ioe)
										{
											
										}
									}
									else
                                    {
                                        CharacterTranslation marc8Translation = Subroutine.getMarc8TranslationTable();
                                        termQuery = termQuery + AttribSearchQualifier + " \"" + marc8Translation.convertFromUnicode(queryValue, false) + "\" ";
                                    }
								}
							}
		            		if(stringTokenizer.countTokens() > 0)
								oldprefixQuery = " @AND " + oldprefixQuery;

						}
                        prefixQuery1 = prefixQuery1 + " " + oldprefixQuery + " " + termQuery;
                        termQuery = "";
                        oldprefixQuery = "";
					} 				
		            else {

						String  queryValue = getSimpleData("" + j);

                        
						if(Clib.strEqual(getSimpleData(""), "")) {
							queryValue = stripDiacriticMarks(queryValue);			    	
						}

						if(Clib.strEqual(getSimpleData(""), "")) {
							if(null == ccciiTable) {
								ccciiTable = new CharacterTranslation("");
							}
							
                            prefixQuery1 = prefixQuery1 + AttribSearchQualifier + " \"" + ccciiTable.convertFromUnicode(getSimpleData("" + j), false) + "\" ";    
                          
						} 
						else if(Clib.strEqual(getSimpleData(""), "")) {
							if(null == big5Table) {
								big5Table = new CharacterTranslation("");
							}
							
                            prefixQuery1 = prefixQuery1 + AttribSearchQualifier + " \"" + big5Table.convertFromUnicode(getSimpleData("" + j), false) + "\" ";                                   
						}
						else if(Clib.strEqual(getSimpleData(""), "")) {
							if(null == gbkTable) {
								gbkTable = new CharacterTranslation("");												
							}
							
                            prefixQuery1 = prefixQuery1 + AttribSearchQualifier + " \"" + gbkTable.convertFromUnicode(getSimpleData("" + j), false) + "\" ";
						}
						else
						{
							if(Clib.strEqual(getSimpleData(""), "UNICODE")) 
							{
								if(Clib.strEqual(getSimpleData(""), "UNICODE")) 
									prefixQuery1 = prefixQuery1 + AttribSearchQualifier + " \"" + queryValue  + "\" ";
								else
								{
									try
									{
										byte [] utf8 = queryValue.getBytes("UTF8");
										String utf8String = new String (utf8,"ISO-8859-1");
										prefixQuery1 = prefixQuery1 + AttribSearchQualifier + " \"" + utf8String  + "\" ";
									}
									catch (IOException ioe)
									{
										
									}
								}
							}
							else
							{
								if(Clib.strEqual(getSimpleData(""), "ANSI")) 
								{
									try
									{
										byte [] utf8 = queryValue.getBytes("UTF8");
										String ansiString = new String (utf8,US_ASCII_ENCODING);
										prefixQuery1 = prefixQuery1 + AttribSearchQualifier + " \"" + ansiString  + "\" ";
									}
									catch (IOException ioe)
									{
										
									}
								}
								else
                                {
                                    CharacterTranslation marc8Translation = Subroutine.getMarc8TranslationTable();
                                    prefixQuery1 = prefixQuery1 + AttribSearchQualifier + " \"" + marc8Translation.convertFromUnicode(queryValue, false) + "\" ";         
                                }
							}
						}
                    }

			        /**To nest, the operators of the distinct queries are collected in front*/
					prefixQuery = prefixQualPrev + " " + prefixQuery;	
					prefixQualPrev= " @" + getEntryData(rec, "");				   
				}
			}		      	
		}    

		return "@attrset bib-1" + prefixQuery + prefixQuery1;
	}   

    /**Take the original String, a unicode string without composed characters, and 
     * remove all the diacritic marks
     */
    public static String stripDiacriticMarks(String original)
    {
        StringBuffer newStr = new StringBuffer();
        String str = BelmeTraUnicodeNormalizer.decompose(original);
        for( int i=0; i < str.length(); i++ )
        {
            if(Character.UnicodeBlock.of(str.charAt(i)) != Character.UnicodeBlock.COMBINING_DIACRITICAL_MARKS &&
                Character.UnicodeBlock.of(str.charAt(i)) != Character.UnicodeBlock.COMBINING_HALF_MARKS) {
                newStr.append(str.charAt(i));
            }
        }
        return newStr.toString();
    }
    
    
    /**
     * This method takes in the Attribute and from the ACCESS POINT LIST makes a StringTokenizer 
     * and concatenates the field types received from the ACCESS POINT LIST to result. The result contains
     * the queryString
     * @param attr attributes
     * @return queryString
     */
    private String getAttributes(String attr)
	{
		//Get fieldtype values of the searching field from the access point list
		int size = getListSize("");
		String result = "";
		StringTokenizer stringTokenizer = null;
		String temp = "";
		boolean break1 = false;
    		
			for (int i=0; i<size; i++){
			DataList list = getListEntry("", i);
			String  item1 = getEntryData(list, "");
			stringTokenizer = new StringTokenizer(item1, "|");
			if (Clib.strEqual(stringTokenizer.nextToken(),attr))
			{
					break1 = true;
					i = size;
			}
		}
			
		if(!break1) {
			return "notfound";
		}
		
		int i = 1;
		result="";
		
		/**Enumerator reads the fieldtype values from the access point list and AttribSearchQualifier is 
		 * created.
		 */
		while (stringTokenizer.hasMoreTokens())
		{ 
			String str = stringTokenizer.nextToken();	
			
			if(!Clib.strEqual(str, "0"))
			{
                if (i == 1) {
                    result = " @attr 1=" + str;    //use attribute
                    temp = result;
                }

				if (i == 4)
					result = result + " @attr 2=" + str;	//relation
				
				if (i == 5)
					result = result + " @attr 3=" + str;	//position
				
				if (i == 6) 
				{
					if (Clib.strEqual(getSimpleData(""), ""))
					{
						if(Clib.strEqual(str, "2"))
						{
                        	return temp + " @attr 2=3 @attr 3=1 @attr 4=1 @attr 5=100 @attr 6=3 ";
						}
						else
						{
							result = result + " @attr 4=1";			//structure
						}
					}
					else
						result = result + " @attr 4=" + str;	//structure
				}

				if (i == 7)
					result = result + " @attr 5=" + str;		//truncation

				if (i == 8)
				{
					result = result + " @attr 6=" + str;	//completeness
					break;
				}
			} 
			else
			{
				if(Clib.strEqual(str, "0") && i == 1)
					return "";
			}
			i++;				
		}
        return(result);   
	}	

	
	/**
	 * 	This method is called by the searchAndDisplayResults method and takes as parameter the results
	 * 	fetched from the remote server. It creates the table on the HITLISTTABLE
	 *  and displays it in a manner it understands. The Records included in the
	 *  table will depend on the information in the SearchPane. This method
	 *  creates the HitListTableModel and TableActionListener.
	 */
    private void displaySearchResults(int entry, int searchType)	
    {
    	columnCounts[entry] = findNumberOfColumns();	
		lists[entry] = getList("" + entry);
		models[entry] = new HitListTableModel(lists[entry]);
		listeners[entry] = new TableActionListener(models[entry], lists[entry]);

		screen.setListModelListenerColumns(entry, lists[entry], models[entry], listeners[entry], columnCounts[entry]);
        showsearchpane = !showsearchpane;
        toggleSearchPane();
        if (searchType == SHOWRESULT) {
            showsearchresults = false;
        toggleBottomPane();                        
        }
	} 
	
		
	private int saveResultSet(int entry, Records_type result, int offset, int mode) 
    {
		int rc = 0;
                
	    if (mode == SINGLE)
	        createList("");
		else if (mode == MULTI)
	        createList("" + entry);
	
		if(result != null) 
		{
            switch (result.which) {
        		case 0:	// response records
					
					List list =(List)result.o;
					int i = 0;
					for (Iterator it=list.iterator(); it.hasNext(); i++){
						NamePlusRecord_type r = (NamePlusRecord_type)it.next();	
						if(r!=null) 
						{
							switch (r.record.which) {
								case 0:	// retrieval record
									EXTERNAL_type ext = (EXTERNAL_type)r.record.o;
									if (ext.direct_reference.length == 6) 
									{
										switch(ext.direct_reference[ext.direct_reference.length-1]) 
										{
											case 1:
												saveRecords(entry, (byte[])ext.encoding.o, offset, i,mode);
												break;
											case 10:
												saveRecords(entry, (byte[])ext.encoding.o, offset, i,mode);
												break;
											case 11:
												saveRecords(entry, (byte[])ext.encoding.o, offset, i,mode) ;
												break;
											case 12:
												saveRecords(entry, (byte[])ext.encoding.o, offset, i,mode);
												break;
											case 13:
												saveRecords(entry, (byte[])ext.encoding.o, offset, i,mode);
												break;
											case 14:
												saveRecords(entry, (byte[])ext.encoding.o, offset, i,mode);
												break;
											case 15:
												saveRecords(entry, (byte[])ext.encoding.o, offset, i,mode);
												break;
											case 17:
												saveRecords(entry, (byte[])ext.encoding.o, offset, i,mode);
												break;
											case 20:
												saveRecords(entry, (byte[])ext.encoding.o, offset, i,mode);
												break;
											case 21:
												saveRecords(entry, (byte[])ext.encoding.o, offset, i,mode);
												break;
											case 22:
												saveRecords(entry, (byte[])ext.encoding.o, offset, i,mode);
												break;
											case 101:
												System.out.println(new String((byte[])ext.encoding.o));
												break;
								}
							}
							if (ext.direct_reference.length == 7 && ext.direct_reference[5] == 109) 
							{
									switch(ext.direct_reference[6]) 
									{
										default:
											break;
									}
							}
							break;
							default:
								break;
						}
						}
			       	}	
					break;
				case 1:	// non-surrogate diagnostic
					DefaultDiagFormat_type diagFormat = (DefaultDiagFormat_type)result.o;
					rc =18200 + diagFormat.condition.intValue();
					displayExceptionMessage(rc);     
					if(diagFormat.addinfo !=null) {}

					break;
            }
	    }
		return(rc);
    }

	
	private void saveRecords(int entry, byte[] records, int offset, int i,int mode) 
	{
	    if (Clib.strEqual(getSimpleData(""), "UNICODE"))
	    	saveUTF8RecordsInList(entry, records, offset, i, mode);
	    else
	    	saveRecordsInList(entry, records, offset, i, mode);	    
	}
	
	private void saveUTF8RecordsInList(int entry, byte[] records, int offset, int i, int mode)
	{
	    DataList dl = null;
	    int lentagLength=0, datafieldLength = 0, datafieldStartCharPos = 0;
	    int fieldListCounter = 0;
	    String temp="  ";

	    String data = null;
	    try
	    {
	    	data = new String(records, "UTF8");
	    }
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	    
	    char recordStatus = data.charAt(6); 
	    
	    datafieldStartCharPos = Integer.parseInt(data.substring(12,17));
	    lentagLength = Character.digit(data.charAt(20), 10);
	    datafieldLength = Character.digit(data.charAt(21), 10);
		int start = 24;

		if (mode == MULTI) {											
			dl = createListEntry("" + entry, i);
			createDefaultEntry(dl);				//create dummy values
			setEntryData(dl, "", Ulib.itoa(offset + i));
		}
		else if (mode == SINGLE) {
			setSimpleData("res",data);
			setSimpleData("",(recordStatus=='z'?"1":"0"));
			create000Tag(data, fieldListCounter);
			fieldListCounter++;
		}
		
		while(data.charAt(start)!=ISO2709_FS)
		{
			if (mode == SINGLE) {
				dl = createListEntry("", fieldListCounter);
				fieldListCounter++;
			}
			
			String tag = getUnicodeString(records,start,start+3);
			start = start + 3;
				
			String subfields = "";
			String lineLen = "";
			int location = 0;

			int ll = Integer.parseInt(data.substring(start,start+lentagLength));
			start = start + lentagLength;
			
			int sf =  Integer.parseInt(data.substring(start,start+datafieldLength));
			start = start + datafieldLength;

			location = datafieldStartCharPos+sf;

			String strg = getUnicodeString(records,location,location+ll);	
			StringTokenizer SingleRecordLength  = new StringTokenizer(strg, "",true);

			int count = 1;

			while(SingleRecordLength.hasMoreTokens()) {
				String singleRecord = SingleRecordLength.nextToken();
				
				if (Ulib.atoi(tag) >= 10 && count == 1) {
					temp = singleRecord;
				}
				
	  			if (singleRecord.charAt(0) != ISO2709_RS &&
	  					singleRecord.charAt(0) != ISO2709_FS) {
					
					if(singleRecord.charAt(0) == ISO2709_IDFS) {
						String subfield = SingleRecordLength.nextToken();
						String strg1 = CharacterSubs.fixUnicodeEncoding(subfield.substring(1,subfield.length()));
						subfields = subfields.concat("|" + subfield.charAt(0) + strg1);
						lineLen = lineLen.concat(strg1+" ");
					}
					else
					{
						if (Ulib.atoi(tag) >= 10 &&
								count > 1 ||
								(Ulib.atoi(tag) < 10)) {
							
							subfields = subfields.concat(singleRecord);
							lineLen = lineLen.concat(singleRecord+" ");
						}
					}
				}
	  			count++;
			}
			if (mode == SINGLE) {
				
				setEntryData(dl, "", tag);
				setEntryData(dl, "", temp);
				String recordLabel = tag.matches("[0-9]+") ? (String) name.get(Integer.valueOf(tag)) : null;  
				if (recordLabel != null) 
					setEntryData(dl, "", recordLabel);
				else
					setEntryData(dl, "", tag);	
				setEntryData(dl, "", subfields);
				setEntryData(dl, "", lineLen);
			}
			else if (mode == MULTI){
		    	if (tag.matches("[0-9]+") && display.get(Integer.valueOf(tag)) != null)
		        	setEntryValues(dl,tag,lineLen); //fill columns - each entry is 1 row
			}

		}
	}
	
	
	
	
	public static String getUnicodeString(byte[] recd, int start, int end) {
    	String temp = "";
    	try 
    	{
    		temp = new String(recd, start, end - start, UTF_8_ENCODING);
    	}
    	catch (IOException ioe) 
    	{
    		ioe.printStackTrace();
    	}    	
    	return temp;
    }
    
	
    private void saveRecordsInList(int entry, byte[] records, int offset, int i, int mode)
    {
        DataList dl = null;  
        int lentagLength, datafieldLength, datafieldStartCharPos = 0;
        int fieldListCounter = 0;
        String temp="  ";
        String data;
        try 
		{
			data = new String(records, US_ASCII_ENCODING);
		} catch (UnsupportedEncodingException e) 
		{
			data = new String(records);
		}
		char recordStatus = data.charAt(6); 
		
		datafieldStartCharPos = Integer.parseInt(data.substring(12,17));
		lentagLength = Character.digit(data.charAt(20), 10);
		datafieldLength = Character.digit(data.charAt(21), 10);
        int start = 24;

        if (mode == MULTI) {                                            
            dl = createListEntry("" + entry, i);
            createDefaultEntry(dl);                //create dummy values
            setEntryData(dl, "", Ulib.itoa(offset + i));
        }
        else if (mode == SINGLE) {
            setSimpleData("res",data);
            setSimpleData("",(recordStatus=='z'?"1":"0"));
            create000Tag(data, fieldListCounter);
            fieldListCounter++;
        }
		while(data.charAt(start)!=ISO2709_FS)
		{
            if (mode == SINGLE) {
                dl = createListEntry("", fieldListCounter);
                fieldListCounter++;
            }
            
			String tag = data.substring(start,start+3);
			start = start + 3;
				
			String subfields = "";
			String lineLen = "";
			int location = 0;
			
			int ll = Integer.parseInt(data.substring(start,start+lentagLength));
			start = start + lentagLength;
				
			int sf =  Integer.parseInt(data.substring(start,start+datafieldLength));
			start = start + datafieldLength;

			location = datafieldStartCharPos+sf;
			
			String strg = data.substring(location,location+ll);	
			StringTokenizer st  = new StringTokenizer(strg, "",true);
			
			int count = 1;
			while(st.hasMoreTokens()) {
	  			String strg2  = st.nextToken();

				if (Ulib.atoi(tag) >= 10 && count == 1) {
					temp = strg2;
				}

	  			if (strg2.charAt(0) != ISO2709_RS &&
	  					strg2.charAt(0) != ISO2709_FS) {
					
					if(strg2.charAt(0) == ISO2709_IDFS) {
						String subfield = st.nextToken();
						String strg1 = subfield.substring(1,subfield.length());
						// In 880 fields the script identification part of the linkage is removed
						if (   Clib.strEqual(tag, "880")
							&& (strg1.length() > 7)
							&& (strg1.charAt(6) == '/')
							&& (   (strg1.charAt(7) == '(')
								|| (strg1.charAt(7) == '$')) ) {
							String linkage = strg1.substring(0, 6);
							strg1 = (strg1.length() <= 9) ? linkage : linkage + strg1.substring(9, strg1.length());
						}
						
                        if (Clib.strEqual(getSimpleData(""), "")) {
	       	        		if(null == ccciiTable) {
	       	        			ccciiTable = new CharacterTranslation("");
	       	        		}

	       	        		strg1 = ccciiTable.convertToUnicode(strg1);
	       	        	}
                        else if(Clib.strEqual(getSimpleData(""), "")) {
	       	       			if(null == big5Table) {
	       	       				big5Table = new CharacterTranslation("");
	       	       			}
	       	       			strg1 = big5Table.convertToUnicode(strg1);
	       	        	}
		       	        else if(Clib.strEqual(getSimpleData(""), "")) {
		   					if(null == gbkTable) {
		   	       				gbkTable = new CharacterTranslation("");
		   	       			}
		   	       			strg1 = gbkTable.convertToUnicode(strg1);
		   	        	}
	       	        	else if(Clib.strEqual(getSimpleData(""), "ANSI")) {
	       	        	}
	       	        	else {
	       	        		CharacterTranslation marc8Table = Subroutine.getMarc8TranslationTable();
	       	        		strg1 = marc8Table.convertToUnicode(strg1);	       	        		
	       	        	}
						
						subfields = subfields.concat("|" + subfield.charAt(0) + strg1);
						lineLen = lineLen.concat(strg1+" ");
					}
					else
					{
						if (Ulib.atoi(tag) >= 10 &&
								count > 1 ||
								(Ulib.atoi(tag) < 10)) {
							
							subfields = subfields.concat(strg2);
							lineLen = lineLen.concat(strg2+" ");
						}
					}
				}
	  			count++;
			}
            if (mode == SINGLE) {
                
                setEntryData(dl, "", tag);
                setEntryData(dl, "", temp);
                String recordLabel = tag.matches("[0-9]+") ? (String) name.get(Integer.valueOf(tag)) : null;  
                if (recordLabel != null) 
                    setEntryData(dl, "", recordLabel);
                else
                    setEntryData(dl, "", tag);    
                setEntryData(dl, "", subfields);
                setEntryData(dl, "", lineLen);
            }
            else if (mode == MULTI){
		    	if (tag.matches("[0-9]+") && display.get(Integer.valueOf(tag)) != null)
					setEntryValues(dl,tag,lineLen);  //fill columns - each entry is 1 row
            }
        }
    }

    
	private void create000Tag(String record, int fieldsCounter) 
	{ 
		char[] ff = new char[8];
		if (Clib.strEqual(getSimpleData(""), "1"))
		{
			ff[0] = record.charAt(6);
			ff[1] = ' ';
			ff[2] = record.charAt(17);
			ff[3] = ' ';
			ff[4] = record.charAt(22);
			ff[5] = record.charAt(5);
			ff[6] = ' '; 
		}
		else if (Clib.strEqual(getSimpleData(""), "0"))
		{
			ff[0] = record.charAt(6); 
			ff[1] = record.charAt(7); 
			ff[2] = record.charAt(17);  
			ff[3] = record.charAt(18); 
			ff[4] = record.charAt(22);
			ff[5] = record.charAt(5);
			ff[6] = record.charAt(8);			
		}
		ff[7] = record.charAt(9);
		String ffstring = new String(ff);
		String key = "000";
		DataList dl = createListEntry("", fieldsCounter);
		setEntryData(dl, "", key);
		setEntryData(dl, "", "  ");
		setEntryData(dl, "", key);
		setEntryData(dl, "", ffstring);
		setEntryData(dl, "", ffstring);
 	}  

   	
	private void setEntryValues(DataList dl, String f, String columnvalues) 
	{
        String key = (String)display.get(Integer.valueOf(f));           
        StringTokenizer st = new StringTokenizer(key, ".");
        String string = st.nextToken();
        if (Ulib.atoi(string) == 1 && Clib.strLength(getEntryData(dl, "")) == 0
		) {
            setEntryData(dl, "", columnvalues);
        }
        else if (Ulib.atoi(string) == 2 && Clib.strLength(getEntryData(dl, "")) == 0
		) {
            setEntryData(dl, "", columnvalues);
        }
        else if (Ulib.atoi(string) == 3 && Clib.strLength(getEntryData(dl, "")) == 0
		) {
            setEntryData(dl, "", columnvalues);
        }
        else if (Ulib.atoi(string) == 4 && Clib.strLength(getEntryData(dl, "")) == 0
		) {
            setEntryData(dl, "", columnvalues);
        }			
	} 
	
 
	private void createDefaultEntry(DataList dl) 
	{
		setEntryData(dl, "", "");
 		setEntryData(dl, "", "");
 		setEntryData(dl, "", ""); 
 		setEntryData(dl, "", "");
 		setEntryData(dl, "", "");    	
	}

    /**Fill display hashTable - only fields with a column number - key is the tag and the entry is
       the column number and the column value*/
    
    private void buildDisplayHashTable() 
    {
    	int entryIndex= 0;
    	int totallist = getListSize("");
		String keys;
		while (entryIndex < totallist)  
        {                               	
			DataList dl = getListEntry("", entryIndex);
        	keys= getEntryData(dl, "");
            StringTokenizer stringTokenizer = new StringTokenizer(keys,"|");
            String f = stringTokenizer.nextToken();
    		int	fieldno=0;
    		while(fieldno <  2) 
            {
    			stringTokenizer.nextToken();
    			fieldno++;
    		}  
    		stringTokenizer.nextToken();
    		//column 1
    		String t1 = stringTokenizer.nextToken();            	
    		if(Ulib.atoi(t1) != 0)  
            {
    			display.put(Integer.valueOf(f),"1." + t1);
				entryIndex++;
				continue;
        	} 
    		//column 2
    		String t2 = stringTokenizer.nextToken();            	
    		if(Ulib.atoi(t2) != 0) 
            {
				display.put(Integer.valueOf(f),"2." + t2);
				entryIndex++;
				continue;
    		}
    		//column 3        	   
    		String t3 = stringTokenizer.nextToken();            	
    		if(Ulib.atoi(t3) != 0) 
            {
              	display.put(Integer.valueOf(f),"3." + t3);
    			entryIndex++;
				continue;
           	}
    		//column 4      
    		String t4 = stringTokenizer.nextToken();        		
    		if(Ulib.atoi(t4) != 0) 
            {
    			display.put(Integer.valueOf(f),"4." + t4);
			    entryIndex++;
				continue;
    		} 
        	entryIndex++;	                             
        }
    }    	

    private void buildNameHashTable() 
    {
    	int totallist = getListSize("");		    	
		String keys;
		for (int i = 0; i < totallist; i++) 
		{
	    	DataList dl = getListEntry("", i);
	    	keys= getEntryData(dl, "");
	        StringTokenizer stringTokenizer = new StringTokenizer(keys,"|");
	        String  f = stringTokenizer.nextToken();
            stringTokenizer.nextToken();	//not required
	        String  t = stringTokenizer.nextToken();          
	        name.put(Integer.valueOf(f),t);
	   	}		        
    }   
    
	private void toggleBottomPane()
	{
		showsearchresults = !showsearchresults;
		
		if(showsearchresults) {
            showCenterPanel();
		}
		else {
            hideCenterPanel();
		}
		
		enableDisableToggleHelpers();
	}
	
	private void toggleSearchPane()
	{
        
	    showsearchpane = !showsearchpane;
		
		if(showsearchpane) {
            showOptionPanel();
		}
		else {
            hideOptionPanel();
		}
		
		enableDisableToggleHelpers();
		focusSimpleDataField("");
	}
    
    private void toggleSearchPaneView()
    {
        if(presentationType == LABELLED_SEARCH_FIELDS) 
            presentationType = SINGLE_SEARCH_FIELD;
        else 
            presentationType = LABELLED_SEARCH_FIELDS;
        setSimpleData("",Ulib.itoa(presentationType));
        refreshScreen();
        focusSimpleDataField("");
    }
    
	private void enableDisableToggleHelpers()
	{
		if (showsearchpane && !showsearchresults) {
			setHelperEditable(HELPER_TOGGLE_SEARCH_PANE, false);
			setHelperEditable(HELPER_TOGGLE_BOTTOM_PANE, true);
		}
		else
			if (!showsearchpane && showsearchresults) {
				setHelperEditable(HELPER_TOGGLE_SEARCH_PANE, true);
				setHelperEditable(HELPER_TOGGLE_BOTTOM_PANE, false);
			}
			else {
				setHelperEditable(HELPER_TOGGLE_SEARCH_PANE, true);
				setHelperEditable(HELPER_TOGGLE_BOTTOM_PANE, true);				
		}
	}
	
    private String findCharacterEncoding()
    {
   		if(Clib.strEqual(getSimpleData(""),"UNICODE"))
   		{
			return (UTF_8_ENCODING);
		}
		else
		{
			return (US_ASCII_ENCODING);
		}   	
    }
    
    
	private String findResultSetFormat(int resultSetFormatCode){
		String resultSetFormat;
			
		switch (resultSetFormatCode){
			case 1: resultSetFormat = "unimarc";break;				//UNIMARC
			case 3: resultSetFormat = ""; break;					//INTERMARC
			case 10: resultSetFormat = "usmarc";break;				//USMARC
			case 11: resultSetFormat = ""; break;					//CCF0
			case 12: resultSetFormat = "normarc";break;			//NORMARC
			case 13: resultSetFormat = "librismarc";break;			//LIBRISMARC
			case 14: resultSetFormat = "danmarc";break;			//DANMARC
			case 15: resultSetFormat = "finmarc";break;			//FINMARC
			case 17: resultSetFormat = "canmarc";break;			//CANMARC
			case 20: resultSetFormat = "ausmarc";break;			//AUSMARC
			case 21: resultSetFormat = "ibermarc";break;			//IBERMARC
			case 22: resultSetFormat = "catmarc";break;			//CATMARC
			case 100: resultSetFormat = "explain"; break;			//EXPLAIN
			case 101: resultSetFormat = "sutrs"; break;			//SUTRS
			case 102: resultSetFormat = "opac"; break;				//OPAC
            case 105: resultSetFormat = "";break;       //Summary
			default: resultSetFormat = "error";
			break;
		}	
		return resultSetFormat; 	
	}	
	
	@Override
	public void remapWindow()
    {
		boolean shouldReopenBrowse = false;
		StateObject stateObject = getReturnedFromState();
	    if (stateObject instanceof ImportMarcRecord &&
	            !missingRequiredSimpleData(""))
        {	
            itemIdentifier = ((ImportMarcRecord)stateObject).getItemIdentifier();
            if (itemIdentifier != null)
            {
                setSimpleData("","");
                super.remapWindow();
                if (gateway != null)
                    gateway.disconnect();
                close();
                return;
            }
        }
		else if (stateObject instanceof BrowseState) {
			firsttime = false;
		}

        if (!isSimpleDataEmpty(""))
        {
			if (!Clib.strEqual(getSimpleData(""),""))
			{
				int entry = Ulib.atoi(getSimpleData(""));
				int startHit = Ulib.atoi(getSimpleData("" + entry));
				int hitnr = Ulib.atoi(getSimpleData(""));
				if (startHit != hitnr)
				{
					int count = getCountValue();
					int size = Ulib.atoi(getSimpleData("" + entry));
					if (hitnr + count > size)
					{
						int hitCount = size - hitnr + 1;
						count = hitCount;
					}
	            	searchAndDisplayResults(entry, hitnr, count, MULTI, MAINTAINRESULT);
					clearSimpleData("");
                }
            }
        }
		if(Clib.strEqual(getSimpleData(""),""))	{
			clearSimpleData("");
			shouldReopenBrowse = true;
		}
		
		if(Clib.strEqual(getSimpleData(""),"") && getListSize("") > 0) {
			setSimpleData("", "1");
			int startHit =1;      	            
	        int count = Ulib.atoi(getSimpleData(""));
    		screen.defineStructures();

    	    models = new HitListTableModel[Ulib.atoi(getSimpleData(""))];       
	        columnCounts = new int[Ulib.atoi(getSimpleData(""))];
	        listeners = new TableActionListener[Ulib.atoi(getSimpleData(""))];
	        lists = new ListData[Ulib.atoi(getSimpleData(""))];	// one list per base       				
			int entry = 0;
			setSimpleData("",Ulib.itoa(entry));

            searchAndDisplayResults(entry, startHit, count, MULTI, SHOWRESULT);
	    	setSimpleData("", "0");
		}
        enableDisableHelpers();
        super.remapWindow();
        if (shouldReopenBrowse) {
			startActionHelper(new BrowseState(getSimpleData(""),authentication));
        }         
    }
    
    @Override
    public void dispose()
    {
        super.dispose();
        gateway = null;
        lists = null;
        models = null;
        listeners = null;
        if (screen != null)
        {
            screen.release();
            screen = null;
        }
    }
    
	public class TableActionListener extends MouseAdapter implements ListSelectionListener
    {
        HitListTableModel tablemodel;
        ListData l1list;
        DataList dataList;
    	int error; 
    	public TableActionListener (HitListTableModel tablemodel, ListData l1list)
    	{
    		this.tablemodel = tablemodel;
            this.l1list = l1list;
    	}
    	
    @Override
    public void mouseClicked(MouseEvent evt) {
         if (evt.getClickCount() == 1)
            {                
                int entry = Ulib.atoi(l1list.getCode().substring(2));								
				setSimpleData("",Ulib.itoa(entry));
				enableDisableHelpers();  

            }
            else if (evt.getClickCount() == 2)
            {
                int entry = Ulib.atoi(l1list.getCode().substring(2));				
				setSimpleData("",Ulib.itoa(entry));
				enableDisableHelpers();  
            	setNextStepPressed(NEXT_STEP_ACTION_DISPLAY);
            }
         }
    @Override
    public void mouseReleased(MouseEvent e) {
        }
    public void valueChanged(ListSelectionEvent e) {
    }

     }    
}
