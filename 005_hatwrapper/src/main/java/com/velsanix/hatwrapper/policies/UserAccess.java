package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.util.Utils;

/**
 * Policy element class for User Accesses.
 * @see PolicyElement
 *
 */
public final class UserAccess extends PolicyElement
{
	/**
	 * Data codes for each field, shared by getValues and addValues. A code changed in one place
	 * breaks the round trip.
	 */
	private static final String DATACODE_CMDLIST		= "ue";
	private static final String DATACODE_INSTANCES  	= "uf";
	private static final String DATACODE_UTILITIES  	= "ug";
	private static final String DATACODE_GROUPLIST  	= "uh";
	private static final String DATACODE_HIERARCHY  	= "ui";
	private static final String DATACODE_ACTN_OPER  	= "uj";
	private static final String DATACODE_REQ_LIST   	= "uk";
	private static final String DATACODE_WS_UTILITIES	= "ul";
	private static final String DATACODE_ACCESS_TYPE	= "um";
	private static final String DATACODE_PROPERTIES 	= "uo";
	private static final String DATACODE_WIZARD_ACCESS 	= "up";
	private static final String DATACODE_PASSWD     	= "uq";
	
	/**
	 * Fields loaded by getValues and written back by addValues. Only wizardAccess has a public
	 * getter here.
	 */
	private String   commandList;
	private short    instances;
	private String   utilities;
	private String   groupList;
	private String   hierarchy;
	private boolean  actionOper;
	private String   reqList;
	private String   wsUtilities;
	private String   accessType;
	private String   properties;
	private String   wizardAccess;
	/**
	 * Stays 0 unless getValues reads a non-empty password value.
	 */
	private int      password;
	
	/**
	 * Creates an empty user access policy element with the given id.
	 * @param policies the Policies object this user access is associated with
	 * @param policyID the policy ID of this element
	 * @return the empty element
	 * @throws HatWrapperException on any errors creating this element
	 */
	public static UserAccess getElement(Policies policies, String policyID)
		throws HatWrapperException
	{
		// Creates a new UserAccess and lets Policies fill it in for the given policy ID.
		return (UserAccess) policies.getPolicyElement(new UserAccess(), null, policyID, null, false );
	}
	
	/**
	 * Creates an empty user access policy element with the given code.
	 * @param policies the Policies object this user access is associated with
	 * @param policyCode the code of this element
	 * @return the empty element
	 * @throws HatWrapperException on any errors creating this element
	 */	
	public static UserAccess getElement(Policies policies, int policyCode)
		throws HatWrapperException
	{
		// Same as the ID lookup, but keyed by the numeric policy code.
		return (UserAccess) policies.getPolicyElement(new UserAccess(), null, policyCode );
	}

	/**
	 * Gets this policy element's policy type.
	 * @return the string constant <code>UACS</code>
	 */	
	public String getPolicyType()
	{
		// Policy type under which user accesses are held in the policies.
		return "UACS";
	}
	
	/**
	 * Gets the wizard access string for this policy element.
	 * @return the wizard access string
	 */
	public String getWizardAccess()
	{
		return wizardAccess;
	}
	
	/**
	 * Sets the values in this element with the specified DataList object.
	 * @param policies the Policies object this user access is associated with
	 * @param values the DataList to set the values with
	 * @throws HatWrapperException on any errors loading this element
	 */
	public void getValues(Policies policies, DataList values)
		throws HatWrapperException
	{
		// Superclass fields are loaded before the fields of this element.
		super.getValues(policies, values);
		commandList = values.finddata(DATACODE_CMDLIST).getData();
		// instances is read as a short and actionOper as a boolean. All other fields stay strings.
		instances   = values.finddata(DATACODE_INSTANCES).getShort();
		utilities   = values.finddata(DATACODE_UTILITIES).getData();
		groupList   = values.finddata(DATACODE_GROUPLIST).getData();
	    hierarchy   = values.finddata(DATACODE_HIERARCHY).getData();
    	actionOper  = values.finddata(DATACODE_ACTN_OPER).getBoolean();
	    reqList     = values.finddata(DATACODE_REQ_LIST).getData();
	    wsUtilities = values.finddata(DATACODE_WS_UTILITIES).getData();
	    accessType  = values.finddata(DATACODE_ACCESS_TYPE).getData();
	    properties  = values.finddata(DATACODE_PROPERTIES).getData();
	    wizardAccess = values.finddata(DATACODE_WIZARD_ACCESS).getData();
	    
	    // The password node is optional. If it is missing or empty, the parse is skipped and
	    // password keeps its previous value, 0 on a new element.
	    SimpleData data = values.finddata(DATACODE_PASSWD);
	    
	    if (data != null && data.getData().length() > 0)
	    {
	    	password    = data.getInteger();
	    }	    
	}

	/**
	 * Adds the values in this element to the Request object.
	 * @param request the Request object to add the values to
	 */
	public void addValues(Request request)
	{
		// Nodes are written under the same codes getValues reads. password is always sent, as 0
		// when none was read.
		super.addValues(request);
		request.addNode(DATACODE_CMDLIST    , commandList);
		request.addNode(DATACODE_INSTANCES  , instances);
		request.addNode(DATACODE_UTILITIES  , utilities);
		request.addNode(DATACODE_GROUPLIST  , groupList);
		request.addNode(DATACODE_HIERARCHY  , hierarchy);
		request.addNode(DATACODE_ACTN_OPER  , actionOper);
		request.addNode(DATACODE_REQ_LIST   , reqList);
		request.addNode(DATACODE_WS_UTILITIES, wsUtilities);
		request.addNode(DATACODE_ACCESS_TYPE, accessType);
		request.addNode(DATACODE_PROPERTIES , properties);
		request.addNode(DATACODE_WIZARD_ACCESS, wizardAccess);
		request.addNode(DATACODE_PASSWD     , password);
	}
	
	/**
	 * Checks if each element of this object is the same as the one passed in. 
	 * @return true if equal, false otherwise
	 * @see com.velsanix.hatwrapper.policies.PolicyElement#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		// The exact class check guarantees the cast below succeeds.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		
		UserAccess access = (UserAccess)obj;
		
		// super.equals is checked first and short-circuits the rest. Primitive fields compare with
		// ==, string fields with Utils.equals.
		return ( super.equals(obj) && 
			     Utils.equals(commandList   ,access.commandList   ) &&
			     instances   == access.instances                    &&
			     Utils.equals(utilities     ,access.utilities     )  &&
			     Utils.equals(groupList     ,access.groupList     )  &&
			     Utils.equals(hierarchy     ,access.hierarchy     )  &&
			     actionOper  == access.actionOper                   && 
			     Utils.equals(reqList       ,access.reqList       )  &&
			     Utils.equals(wsUtilities   ,access.wsUtilities   )  &&
			     Utils.equals(accessType    ,access.accessType    )  &&
			     Utils.equals(properties    ,access.properties    )  &&
			     Utils.equals(wizardAccess  ,access.wizardAccess  )  &&
			     password    == access.password                     );
	}
}
