package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SendUserMessageScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

/**
 * Workflow state for sending a message to a user. It finds the user, creates a MESSAGE request for
 * them, then saves the message entry held in list L3. The fields haveUser, requestCreated and
 * edited decide which buttons are enabled.
 */
public class SendUserMessageState
    extends
        StateObject
{
    private boolean haveUser      = false; // Is the user id present?
    private String  userName      = null;  // Name of user we asked to be retrieved
    private boolean sameUser      = false; // Are we on the same user being displayed
    /**
     * This is true only after both request commands succeed and KA no longer reads "AUTO".
     * ClearRequestData resets it.
     */
    private boolean requestCreated = false;
    private boolean edited         = true;
    protected INewUser  iGetUser        = null;

    public static final int RESTORE_HELPER_ID       = 1;
    public static final int ERASE_HELPER_ID         = 2;
    public static final int LOOKUPUSER_HELPER_ID    = 3;
    public static final int DISPLAY_USER_HELPER_ID  = 4;

    private final static String USERID_OPTIONAL = "O"; // USERID optional in addition to Card Key or PIN
    private final static String USERID_MANDATORY= "M"; // USERID mandatory in addition to Card Key or PIN

    /**
     * When PROP_USERMSG_LOOKUP_FIRST is "Y", the lookup helper opens right away. newMessage does
     * the same for each later message.
     */
    protected void startState() 
    {
        // Will We be the one pulling user data?
        iGetUser = new GetUserImpl( stack );
            
        addHelpers() ; 
        addButtons();
        drawScreen( new SendUserMessageScreen(), true);
        
        setUpCodes();
        
        SetFocus();

        if(Clib.strEqual(getProperty("PROP_USERMSG_LOOKUP_FIRST"), "Y") )
        {
            startActionHelper( new LookupUserHelperState( 32, iGetUser ) );
        }
    }
    
    
    /**
     * With a user, Get user information is off and Send to another user is on. Send and Modify are
     * exclusive on edited, and the enabled one becomes the default. Without a user, Modify is
     * always off. A filled UO then enables Send and makes it the default; otherwise only Get user
     * information is enabled.
     */
    protected void updateButtons()
    {
        boolean modifiable = true;
        
        if( haveUser == true )
        {
            setNextStepEditable(10014, false );
            setNextStepEditable(10015, true );
            setNextStepEditable(10003, !edited);
            setNextStepEditable(10005, edited);

            if(edited)
            {
                setDefaultButton(10005);
            }
            else
            {
                setDefaultButton(10003);
            }
            
            
        }
        else
        {
            setNextStepEditable(10005, false); 
            
            // Is a user ID present?
            modifiable = !missingRequiredSimpleData ("UO");
            setNextStepEditable(10014,! modifiable);
            setNextStepEditable(10003, modifiable);
            setNextStepEditable(10015, modifiable);
            
            if(modifiable)
            {
                setDefaultButton(10003);
            }
            else
            {
                setDefaultButton(10014);            
            }
        }
    }

    protected void addButtons() 
    {
        addNextStep(10014, "$<get_user_information_button>");
        addNextStep(10003, "$<send_message_button>");
        addNextStep(10005, "$<nsbutton_modify:u>");
        addNextStep(10015, "$<send_message_to_another_user_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
        
        setDismissButton( 10009 ); 
        
        updateButtons();
    }


    /**
     * The display-user helper exists only when PROP_USERMSG_USERDISP_H is "Y", so only then does
     * its editability follow haveUser.
     */
    protected void updateHelpers()
    {
        if( Clib.strEqual(getProperty("PROP_USERMSG_USERDISP_H"), "Y")){
            setHelperEditable(DISPLAY_USER_HELPER_ID, haveUser);
        }
    }
    
    private void addHelpers() 
    {
        if( Clib.strEqual(getProperty("PROP_USERMSG_USERLOOKUP_H"), "Y"))
        {
            addActionHelper( LOOKUPUSER_HELPER_ID, "1lookusr",  "$<circ_all_wfs3_balloon>");
        }
        
         if( Clib.strEqual(getProperty("PROP_USERMSG_USERDISP_H"), "Y"))
        {
            addActionHelper( DISPLAY_USER_HELPER_ID, "1usrdsp",  "$<circ_all_wfs1_balloon>");
        }

        updateHelpers();
    }
    
   /**
    * Action types handled: screen buttons, next-step buttons, action helpers, window events. All
    * others are ignored.
    */
   public void handleUserAction( ActionObject action) 
    {
        switch( getActionType( action ) )
        {
            case ActionObject.ACTION_SCREEN_BUTTON:
                HandleScreenButtons( action );
                break;

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                HandleButtons( action );
                break;
                
            case ActionObject.ACTION_ACTION_HELPER:
                HandleHelpers( action );
                break;    
                
            case ActionObject.ACTION_WINDOW:
                HandleWindows( action );
                break;

            default:
                break;                
        }
    }

    private void HandleButtons( ActionObject action )
    {
        switch (getNextStepActionId( action))
        {
            // Get user, Send and Modify all go through OnOK. It uses requestCreated and SameUser
            // to choose between creating a new request and editing the current one.
            case 10003:
            case 10005:
            case 10014:
                fetchScreenData();
                OnOK();
                break;  
                
            case 10009:
                close();
                break;  
                
            case 10015:
                newMessage();
                break;  
                
            default:
                break;
                
        }
    }
    
    private void HandleHelpers( ActionObject action )
    {
        switch (getHelperActionId( action ))
        {
            case LOOKUPUSER_HELPER_ID:
                // Screen data is fetched first so the lookup starts from what was typed.
                fetchScreenData();
                startActionHelper( new LookupUserHelperState( 32, iGetUser ) );
                break;
                     
            case DISPLAY_USER_HELPER_ID:
                startChildState( new DisplayUserState() );
                break;
              
            default:
                break;
            
        }
    }
    
    private void HandleScreenButtons( ActionObject action )
    {
        switch (getScreenButtonActionId( action ))
        {
            // Screen button 507 reloads the current API user and then acts like OK.
            case 507:
                iGetUser.getCurrentAPIUser(); 
                OnOK();
                break;
 
            default:
                break;
        }
    }
    
    private void HandleWindows( ActionObject action ) 
    {
        switch( getWindowActionId( action ) )
        {
            // Window activation restores the current API user and redraws the screen.
            case WindowActionObject.WINDOW_ACTION_ACTIVATED:
                    iGetUser.setCurrentAPIUser();    
                    refreshCurrent();
                break;
                
            default:
                break;
        }
    }

    /**
     * These defaults are set in startState and again by ClearUser after it clears the simple data.
     * ClearRequestData removes L3 but does not rewrite them.
     */
    private void setUpCodes() 
    {  
        // WarnID contexts
        setSimpleData( "da", "L3" ); 
        // message type
        setSimpleData( "ND", "1" );
        // code is text based
        setSimpleData( "NI", "0" );
        // code
        setSimpleData("NH", "MESSAGE");

        // set the message list sequence number correctly. 0 Tells center to append message.
        setSimpleData( "Nz", "0" );
    }

    
    @Override
    public void remapWindow() 
    {
        // A lookup result is used only if UO came back filled. From multiple-user selection, wa
        // "Y" means a user was chosen; otherwise UO is cleared so the partial ID is not reused.
        // super.remapWindow always runs last.
        StateObject child = getReturnedFromState();

        if( child instanceof LookupUserHelperState  && !missingRequiredSimpleData("UO"))
        {
            fromLookupUserHelperState();
        }
        else if( child instanceof MultipleUserSelectionState )
        {
           
            if(Clib.strEqual( getSimpleData("wa") , "Y" ) )
            {
                fromLookupUserHelperState();
            }
            else
            {
             clearSimpleData("UO");
             updateHelpers();
             updateButtons();
            }
        }
        else if( child instanceof DisplayUserState)
        {
            fromDisplayUserState();
        }
        
        super.remapWindow();
    } 
    
    
  
    private void fromDisplayUserState() 
    {
        refreshScreen(); 
        SetFocus();
    }
    
    private void fromLookupUserHelperState()
    {
        // The request is created only when the eR fetch succeeds, but buttons, helpers and the
        // screen refresh either way.
        if( iGetUser.getUserDetails() )
        {
            VerifyUserAndCreateRequest();
        }
        
        updateButtons();
        updateHelpers();
        refreshScreen(); 
        SetFocus();
    }
    

    
    
    /**
    Send a command to the server and handle errors.
    @param cmd The command to send
    @return The result of sending the command to the center
    */  
    public int sendCommandHandleError( String cmd)
    {   
        int error = sendCommand(cmd);
        // Only positive codes get a message. Zero means success, and negative values go back to
        // the caller unreported.
        if( error > 0 )
        {
            ProcessExceptions(error);
        }
        
        return error;
    }
    
    /** 
    ProcessException
    @param errorNumber  The error number for the exception.
    */
    private void ProcessExceptions(int errorNumber) 
    {
        if(errorNumber > 0)
        {
            // Code 2 keeps the user and request data. Every other positive code clears both.
            switch( errorNumber )
            {
                case 2:
                    // show the message but keep the user data
                    DefaultCase(errorNumber, false);
                    // since we are likely logged out, this will start the next message
                    newMessage();

                    break; 
                    
                default:
                    // anything else is an error
                    DefaultCase(errorNumber, true);
                    break;
            }
        }
    }

    private void DefaultCase(int msgNumber, boolean clearUserInfo)
    {
        // Server text in MA takes precedence over the numbered message.
        if(isSimpleDataPresent("MA"))
        {
            displayErrorMessage(getSimpleData("MA"));
        }
        else 
        {
            displayExceptionMessage( msgNumber );
        }

        if(clearUserInfo)
        {
            ClearUser();
            ClearRequestData();
        }
        refreshScreen();
        updateHelpers();
        updateButtons();
        
        SetFocus();
    }

    /**
    Verifies we have a user ID.
    @return Whether the user data was valid or not
    */
    private boolean VerifyUserData()
    {
        // default
        int error = 0;
        // This is reset first, so every failing path returns false. On success the ID is copied to
        // Ka, which createRequestPartB may overwrite.
        haveUser =  false;

        // In this mode the alt key Uk can identify the user. If both Uk and UO are empty, message
        // 11726 is shown and nothing is fetched.
        if( (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N")) &&
            (Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) )
        {
            if( missingRequiredSimpleData( "Uk" )
                && missingRequiredSimpleData( "UO" ))
            {
                displayExceptionMessage(11726);
                focusSimpleDataField( "Uk" );
            }
            else if( !missingRequiredSimpleData( "UO" )
                     && !missingRequiredSimpleData( "UO" ) )
            {
                if(iGetUser.getUserDetails())
                {
                    setSimpleData( "Ka", getSimpleData( "UO" ));
                    haveUser = true;
                }
            }
            else 
            {
                // we have a altUserId but no userId, so cross check is needed.
                if(iGetUser.getUserDetails())
                {
                    // at this point if we have the user we
                    // want the userId in UserExistID
                    if(!missingRequiredSimpleData( "UO" ))
                    {
                        setSimpleData( "Ka", getSimpleData( "UO" ));
                        haveUser = true;
                    }
                }
            }
        }
        else
        {
            // always need the userId if UseUserid_Global =Y
            if( missingRequiredSimpleData( "UO") )
            {
                // Outside alt-key mode UO is required, and nothing is fetched without it.
                displayExceptionMessage(16229);
                focusSimpleDataField( "UO" );
            }
            else
            {
                // clear these values out because we may have called eR
                // and been unable to fully verify, so we may have 
                // gotten some old extra values
                clearSimpleData("Uk");
                clearSimpleData("UC");
                clearSimpleData("UA");
                clearSimpleData("UM");
                clearSimpleData("PE");
        
                // haveUser becomes true only if eR succeeds.
                if(iGetUser.getUserDetails())
                {
                    setSimpleData( "Ka", getSimpleData( "UO" ));
                    haveUser = true;
                }
            }
        }
        
        return haveUser;
    }
        
    /**
    Create a new Warn Item Request.
    @param userId The cardKey
    @param altId The PIN
    @return Whether a request was created or not
    */ 
    protected boolean createRequest( String userId, String altId)
    {
        int error = 0;
        // Zk is never sent if Zj fails, because the && short-circuits. Part A sets KA to "AUTO",
        // so success needs the commands to have replaced it.
        requestCreated = false;

        if( createRequestPartA() && createRequestPartB(userId, altId) ) 
        {        
            if( isSimpleDataPresent( "KA" ) )
            {
                if(Clib.strEqual("AUTO", getSimpleData( "KA" )))
                {
                    requestCreated = false;
                }
                else
                {
                    requestCreated = true;
                }
            }
        }
        
        return requestCreated;
    }
    
    /**
    Create a new Warn Item Request part A. Passing in Mode to be auto.
    To be used by createRequest
    */ 
    private boolean  createRequestPartA()
    {
        int error = 0;
        boolean gotRequest = false;

        // Zj counts as successful only with code 0 and MA exactly "$(564)". Any other MA text
        // fails even with code 0.
        setSimpleData( "KA", "AUTO");
        setSimpleData( "KF", "MESSAGE");  // the request type
        
        error = sendCommandHandleError("Zj");

        if(error == 0)
        {
            if( isSimpleDataPresent("MA") &&
                Clib.strEqual("$(564)", getSimpleData("MA")) )
            {
                gotRequest = true;
            }
        }
        
        return gotRequest;
        
    }  
    
    /**
    Create a new Warn Item Request part B. Passing in the required key.
    To be used by createRequest
    @param userId The cardKey
    @param altId The PIN
    */ 
    private boolean createRequestPartB(String userId, String altId)
    {
        int error = 0;
        boolean gotZk = false;

        // In PIN mode, KL "M" sets both Ka and Uk, while "O" prefers Uk and falls back to Ka. In
        // card key mode, either KL value sets only Ka. Any other KL value sets neither, and Zk is
        // still sent. Null arguments are skipped.
        String useAltId = ConfigLib.getSystem("usealtid_global");
        String mandatoryKey = getSimpleData( "KL" );

        if( Clib.strEqual(useAltId, "Y" ) ) // USEALTID_GLOBAL = Y ... we are in PIN mode.
        {
            if( Clib.strEqual(mandatoryKey, USERID_MANDATORY) )
            {
                if(userId != null)
                {
                    setSimpleData( "Ka", userId );
                }
                if(altId != null)
                {
                    setSimpleData( "Uk", altId ); 
                }
            }
            else if( Clib.strEqual(mandatoryKey, USERID_OPTIONAL ) )
            {
                if(altId != null)
                { 
                    setSimpleData( "Uk", altId );
                }
                else if(userId != null)
                {
                    setSimpleData( "Ka", userId );
                }
            }
        }  
        else // USEALTID_GLOBAL = N ... we are in Card Key mode.
        {                 
            if( (Clib.strEqual( mandatoryKey, USERID_OPTIONAL ) )   ||
                (Clib.strEqual( mandatoryKey, USERID_MANDATORY) )  )
            {
                if(userId != null)
                {
                    setSimpleData( "Ka", userId );
                }
            }
        }

        // Zk counts as successful only with code 0 and MA exactly "$(648)".
        error = sendCommandHandleError( "Zk" );

        if( error == 0 )
        {
            if( isSimpleDataPresent("MA") &&
                Clib.strEqual("$(648)", getSimpleData("MA")) )
                             
            {
                gotZk = true;
            }
        }
        
        return gotZk;
    }

    /** 
    OnOK
    When user clicks on OK or Modify after we have a request
    */
    private void OnOK() 
    {
        // Once a request exists, the same user means editing it. A different user means restoring
        // the API user and creating a new request. The UI is refreshed afterwards in every case.
        if( requestCreated == true)
        {
            if( SameUser() == true )
            {
                EditRequest();
            }
            else
            {
                iGetUser.setCurrentAPIUser();
                VerifyUserAndCreateRequest();
            }
        }
        else
        {
            VerifyUserAndCreateRequest();
        }
        updateButtons();
        
        updateHelpers();

        refreshScreen();

        SetFocus();
    }

    /** 
    newMessage
    When user clicks on  the "Send Message To Another User" button
    */
    private void newMessage() 
    {
        // Data is cleared before buttons and helpers update, so they see haveUser false and no
        // request.
        ClearUser();
        ClearRequestData();
        updateButtons();
        
        updateHelpers();
        
        refreshScreen();

        SetFocus();
        
        // perform user lookup first if configured
        if(Clib.strEqual(getProperty("PROP_USERMSG_LOOKUP_FIRST"), "Y") )
        {
            startActionHelper( new LookupUserHelperState( 32, iGetUser ) );
        }
    }
    
  
    /** 
    SameUser
    Is the user the server returned, the same as the last request we issued?
    @return Whether the user is the same or not
    */
    private boolean SameUser() 
    {
        // A userName matching null counts as the same user. Otherwise the ID the request was made
        // for (Ka) is compared with the current UO.
        sameUser = false;
        
        if( Clib.strEqual(this.userName , null) )
        {
            sameUser = true;
        }
        else if(Clib.strEqual(getSimpleData( "Ka" ),
                              getSimpleData( "UO" ) ) )
            
        {
                sameUser = true;
        }
        
        return this.sameUser;
    }
    

    /** 
    VerifyUserAndCreateRequest
    */
    private void VerifyUserAndCreateRequest()
    {
        // The request is created only after verification passes. edited then records whether the
        // L3 entry was saved.
        if( VerifyUserData() && createRequest( getSimpleData( "UO" ), getSimpleData( "Uk" ) ) )
        {
            if( EditRequestPartB() )
            {
               edited = true;
            }
            else
            {
               edited = false;
            }
        }
    }    
   
    /** 
    EditRequest
    */
    private void EditRequest( ) 
    {
        boolean editRequestA = true; 
        
        // Without a request number in KH, nothing is saved. Message 635 appears only when MA is
        // present. edited is set to true here but never reset on failure.
        if( missingRequiredSimpleData( "KH" ) )
        {
            editRequestA = false;
            
            if( isSimpleDataPresent("MA") )
            {
                // Request number not initialized
                displayExceptionMessage(635);
            }
        }
        
        if( editRequestA == true )
        {
            if( EditRequestPartB() )
            {
                edited = true;
            }
        }
    }

    
    
    /** 
    ClearRequestData
    */
    private void ClearRequestData()
    {
        // L3 is removed, so getListDataIndex returns -1 until a new request is built.
        if( isListPresent( "L3" ) )
        {
            removeList( "L3" );
        }
        
        requestCreated = false;
        edited = false;
    }
    
    
    /** 
    ClearUser
    */
    private void ClearUser() 
    {
        deleteSimpleDataExcept("UO");
            
        deleteSimpleData("UO" );
        
        
        // Note, we remove all user related list data... but we do not delete the MA, because the
        // data in it is for the request and has already been saved.
       
        // Clear the user data such as Account information (fines, holds,recalls, buses)
        removeList("LQ");
         // Clear the user data such as Account information (summary)
        removeList("Lb");
        // clear historyLog
        removeList("LC"); 
        removeList("LC");
        // clear userMessageNumber and userLinkMessageNumber
        removeList("LE"); 
        removeList("LF"); 
        removeList("LD"); 
        
        //  addressList
        removeList("LZ"); 
        
        // emailList
        removeList("LY");
        
        removeList("LL");
        removeList("LV");
        removeList("Lc");
        removeList("Li");
        removeList("Lj");
        removeList("Lk");
        removeList("Ll");
        removeList("Lr");
        removeList("ll");
        removeList("L0");
        setUpCodes();
        // Every path that clears the user ends with haveUser false.
        haveUser = false;
    }
    
    /** 
    EditRequestPartB
    @return Whether the request B was edited or not
    */
    private boolean EditRequestPartB() 
    {    
        int saveList = -1;
        int count = -1;
        boolean editRequestB = false; 

        // Returns true only if an L3 entry with ND and NH exists, its NE is filled, and the save
        // returns 0. da is reset to L3 just before saving.
        count = getListDataIndex();
        
        if( count >= 0 )
        {            
            DataList warnIDItem = getListEntry( "L3", count );
             
            if(!missingRequiredEntryData(warnIDItem, "NE" ))
            {
                setSimpleData("da", "L3");

                saveList = saveVedEntryList("L3", "cm", false);
            
            }
        }
        
        if( saveList == 0 )
        {
            editRequestB = true;
        }
        
        return editRequestB; 
    }

    private int getListDataIndex()
    {
        // Returns the first L3 entry with a non-null ND and a filled NH, or -1 when none matches,
        // including an empty list. Example: entries [no NH, valid] give 1.
        int index = 0;
        int count = -1; 
        boolean foundList = false;
        
        while( (index < getListSize( "L3" )) && !foundList)
        {    
            DataList warnIDItem = getListEntry( "L3", index );
            if(warnIDItem != null &&
              (getEntryData(warnIDItem , "ND") != null) && 
              !missingRequiredEntryData(warnIDItem , "NH"))
            {
                foundList = true;
                count = index; 
            }
            else
            {
                index++;
            }
        }
        
        if(foundList == false)
        {
            // no matching entry
            count = -1; 
        }
        
        return count; 
    }
 
    /**
    SetFocus
    */
    private void SetFocus() 
    {
        // Focus goes to the missing ID field (Uk in alt-key mode, UO otherwise). When the ID is
        // present, focus goes to NE of the message entry.
        if( (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N")) &&
        (Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) )
        {
            if(missingRequiredSimpleData( "Uk" ))
            {
                focusSimpleDataField( "Uk" );
            }
            else
            {
                DataList warnIDItem = getListEntry(  "L3" , getListDataIndex());
                focusEntryDataField(warnIDItem, "NE");
            }
        }
        else
        {
        
            if (missingRequiredSimpleData( "UO" )) 
            {
                focusSimpleDataField( "UO" );
            }
            else
            {
                DataList warnIDItem = getListEntry(  "L3" , getListDataIndex());
                focusEntryDataField(warnIDItem, "NE");
                
            }
        }
    }
    
    
    /**
     * This is an inner class so a lookup can store userName in the enclosing state and report
     * errors through its ProcessExceptions.
     */
    class GetUserImpl extends NewUserImpl
    implements INewUser
    {

        public GetUserImpl(StackSpace stack) 
        {
            super(stack);
        }
        
        public boolean getUserDetails()
        {
            
            int error = 0;
            boolean gotUser = false;
            boolean retry = false;

            do
            {
                // retry is set true on each pass, so the loop repeats only when
                // findUserByPreviousId returns 0 and eR is sent again. Error 18334 opens user
                // selection and is cleared so no message appears. Any other nonzero code is
                // processed.
                retry = true;
                // Note, caller MUST retrieve fine information if they want.
                error = sendCommand("eR");
                
                if (error == 0) 
                {
                    // userName is what SameUser later checks to decide whether a request belongs
                    // to the current user.
                    SendUserMessageState.this.userName = getSimpleData( "UA" );
                    gotUser = true;
                    setCurrentUser(); 

                } 
                else 
                {
                    // handle popup for multi Users
                    if ( error == 2) 
                    {
                        // see if we have a multi user screen we can show to the user
                        error = findUserByPreviousId(2);
                        if (error == 0) 
                        {
                            
                            // The warning is suppressed when EB is "IDAC".
                            if(!( "IDAC".equals(getSimpleData( "EB" ))))
                            {
                                SendUserMessageState.this.displayWarningMessage("$(18333)");
                            }
                            
                            // send the command again
                            retry = false;
                        } 
                        else if (error == 18334) 
                        {                    
                            SendUserMessageState.this.startActionHelper( new MultipleUserSelectionState() ); 
                            error = 0; // clear this
                        }
                    }
                    
                    if (error != 0) 
                    {
                        ProcessExceptions(error);
                    }
                }
               
            }while(retry == false);
      
            return gotUser;
        }
        
        /**
         * saveCID is ignored; both user and request data are always cleared.
         */
        public void clearScreen(boolean saveCID)
        {
            // do common clear
            ClearUser(); 
            ClearRequestData();
        }
    }
}
 


//EOF
