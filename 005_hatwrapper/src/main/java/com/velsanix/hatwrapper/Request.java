/*
 * Builds a server request from a command, optional response codes and tagged data nodes, sends it
 * and returns the response data. Passing a non-null StackSpace to the constructor selects the
 * stack path. On that path nodes collect in a StackSpace copy and are wrapped in a NewCommand at
 * send time. Otherwise nodes go straight into a platform communication Request. sendAndReceive
 * sends through Session, calls clearRequest so the same object can be reused, and turns error,
 * cancelled or restart-message responses into a HatWrapperException or an application halt.
 */
package com.velsanix.hatwrapper;

import com.velsanix.hatwrapper.policies.PolicyElement;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.communication.NewCommand;
import com.velsanix.platform.communication.Response;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.util.Utils;

import java.io.InterruptedIOException;
import java.util.Enumeration;

/**
 * <p>
 * Request
 * </p>
 * <p>
 * This class is used to encapsulate a request. The caller builds a request by
 * adding various nodes and then calls a method to send and receive the request.
 * For hatguard clients, the request is sent using com.velsanix.platform. If the
 * application is running from the hatguard, the request is pushed onto the
 * hatguard's stack. Which method is used to send the request depends on the
 * constructor used to create a request object.
 * </p>
 * 
 */
public class Request
{
/*********************************
 *** Field Definitions ***
 *********************************/

	private int					required		= 0;
	/**
	 * Set only when a stack is passed in. Whether it is null selects the path taken by
	 * sendAndReceive and clearRequest, and stackRequest is rebuilt from it after each send.
	 */
	private StackSpace			stack;
	private StackSpace			stackRequest;
	/**
	 * Created only on the stack path inside sendAndReceive, and set back to null by clearRequest.
	 */
	private NewCommand			commandRequest;
	private com.velsanix.platform.communication.Request	platformRequest;
	private String				command;
	private String				responseCodes;

	/**
	 * Bit flags OR'd into required; each set bit makes addRequired append one station data node.
	 */
	public static final int		USER_ACCESS		= 0x01;						// !0
	public static final int		ST_LIBRARY	= 0x02;						// !1
	public static final int		ST_LOGIN_CLR	= 0x04;						// !2
	public static final int		STAENVNCD		= 0x08;						// !hex 3
	public static final int		STAUSRCD		= 0x10;						// !hex 4

	/*********************************
	 *** Method Definitions ***
	 *********************************/

	public Request(String command, int required)
	{
		this(null, command, null, required);
	}

	public Request(StackSpace stack, String command,
				   String responseCodes)
	{
		this(stack, command, responseCodes, 0);
	}

	public Request(String command, String responseCodes, int required)
	{
		this(null, command, responseCodes, required);
	}

	public Request(StackSpace stack, String command,
				   String responseCodes, int required)
	{
		this.command = command;
		this.responseCodes = responseCodes;
		// Only STAENVNCD survives this mask, e.g. 0x0B becomes 0x08, so from these flags
		// addRequired can add only the Fb node.
		this.required = required & ~(ST_LOGIN_CLR | USER_ACCESS | STAUSRCD | ST_LIBRARY);
		// On the platform path the required nodes are added here, before any caller node; on the
		// stack path sendAndReceive adds them after the caller's nodes.
		if (stack != null)
		{
			this.stack = stack;
			stackRequest = new StackSpace(stack);
		}
		else
		{
			platformRequest = new com.velsanix.platform.communication.Request();
			platformRequest.addCommand(command);
			if (responseCodes != null)
				platformRequest.addResponse(responseCodes);
			addRequired();
		}
	}

	private void addRequired()
	{
		if ((required & USER_ACCESS) != 0)
			addNode("FF", StationPreference.getUserAccess());
		if ((required & ST_LIBRARY) != 0)
			addNode("FE", StationPreference.getStationLibrary());
		if ((required & ST_LOGIN_CLR) != 0)
			addNode("Fc", StationPreference.getStationLoginClearance());
		if ((required & STAENVNCD) != 0)
			addNode("Fb", StationPreference.getUserEnvironment());
		// FW is added only for login types 1, 2 and 5; any other login type adds nothing.
		if ((required & STAUSRCD) != 0)
		{
			switch (WorkstationSettings.getLoginType())
			{
			case 1:
			case 2:
			case 5:
				addNode("FW", WorkstationSettings.getUserID());
				break;
			default:
				break;
			}
		}
	}

	public Request(StackSpace stack, String command, int required)
	{
		this(stack, command, null, required);
	}

	public Request(StackSpace stack, String command)
	{
		this(stack, command, null, 0);
	}

	/**
	 * Every node is marked edited, then goes to whichever request the constructor set up.
	 */
	public void addNode(SimpleData data)
	{
		data.setEdited();
		if (stackRequest != null)
			stackRequest.addSimpleData(data);
		else
			platformRequest.node(data);
	}

	public void addNode(String datatag, String data)
	{
		addNode(new SimpleData(datatag, data));
	}

	public void addNode(String datatag, String data, int length)
	{
		// Truncates to length, e.g. "ABCDEF" with length 4 sends "ABCD"; a null value passes
		// through unchanged.
		if ((data != null) && (data.length() > length))
			data = data.substring(0, length);
		addNode(new SimpleData(datatag, data));
	}

	public void addNode(String datatag, int data)
	{
		addNode(new SimpleData(datatag, data));
	}

	public void addNode(String datatag, boolean data)
	{
		addNode(new SimpleData(datatag, data));
	}

	public void addNode(String datatag, long data)
	{
		addNode(new SimpleData(datatag, data));
	}

	public void addNode(String datatag, PolicyElement data)
	{
		// A null element adds no node; otherwise its code is sent under the tag.
		if (data != null)
			addNode(new SimpleData(datatag, data.getCode()));
	}

	public void addNode(String datatag, Flag data)
	{
		if (data != null)
			addNode(new SimpleData(datatag, data.getCode()));
	}

	public void addNodes(DataList data)
	{
		for (Enumeration enumeration = data.elements(); enumeration.hasMoreElements();)
			addNode((SimpleData) enumeration.nextElement());
	}

	public DataSpace sendAndReceive() throws HatWrapperException
	{
		DataSpace dataSpace;
		StackSpace response = new StackSpace(null);
		Response responseParser;
		if (stack == null)
		{
			platformRequest.finishRequest(true);
			try
			{
				responseParser = Session.sendAndReceive(response, platformRequest);
			}
			catch (InterruptedIOException e)
			{
				throw new HatWrapperException(e);
			}
		}
		else
		{
			// Required nodes are appended at send time, and clearRequest replaces stackRequest
			// afterwards, so each send carries them once.
			addRequired();
			commandRequest = new NewCommand(stackRequest, command, null);
			if (responseCodes != null)
				commandRequest.addResponse(responseCodes);
			// A request that NewCommand rejects is never sent; error code -1 reports it.
			if (!commandRequest.correctRequest())
				throw new HatWrapperException(-1);
			try
			{
				responseParser = Session.sendAndReceive(response, commandRequest);
			}
			catch (InterruptedIOException e)
			{
				throw new HatWrapperException(e);
			}
		}

		//
		// Session.sendAndReceive() popped the request off the stack Clear the
		// request for the next request.
		//
		clearRequest();

		// The response is read from the top of the local stack that Session filled.
		dataSpace = (DataSpace) response.peek();
		// Without a parser only message 9260 is acted on. The user is asked to restart: yes halts
		// the application frame, and no throws. Any other message, or no MN at all, returns the
		// data as is.
		if (responseParser == null)
		{
			SimpleData messageNumber = dataSpace.finddata("MN");
			if (messageNumber != null)
			{
				int messageNumberInt = Integer.parseInt(messageNumber.getData());
				if (messageNumberInt == 9260)
				{
					String index = BuiltinDialog.displayYesNoMessage(null, "$<confirmation:u>", "$<restart_workstation>");
					if (Clib.strEqual(index, "$<yes:u>"))
						Subroutine.getApplicationFrame().halt();
					else
						throw new HatWrapperException(new CommunicationException(messageNumberInt));
				}
			}
		}
		else
		{
			// Errors and cancellations throw. The MN number defaults to -1 when absent, and an MA
			// abbreviation makes the exception also carry the parser's exception data.
			if (responseParser.errorResponse() || responseParser.isCancelled())
			{
				SimpleData messageNumber = dataSpace.finddata("MN");
				SimpleData messageAbbrev = dataSpace.finddata("MA");
				int number = -1;
				if (messageNumber != null)
					number = Integer.parseInt(messageNumber.getData());
				if (messageAbbrev != null)
					throw new HatWrapperException(number, messageAbbrev.getData(),
												  responseParser.getExceptionDataSpace());
				throw new HatWrapperException(number);
			}
			else if ((dataSpace != null) && (dataSpace.finddata("ww") == null))
				dataSpace.addSimpleData(new SimpleData("ww", responseParser.getResponseCode()));
		}
		return dataSpace;
	}

	/**
	 * <p>
	 * If the request was sent across the network, common.Request.equals is
	 * used to compare the requests.</p>
	 * <p>
	 * If the request was sent across the stack,
	 * common.NewCommand/common.DataSpace.equals is used to compare the
	 * requests.</p>
	 */
	public boolean equals(Object other)
	{
		// Requires exactly the same class, so an instance of a subclass never equals a plain
		// Request.
		if (other == null || other.getClass() != getClass())
			return false;

		Request otherRequest = (Request) other;
		return required == otherRequest.required &&
			Utils.equals(stack, otherRequest.stack) &&
			Utils.equals(stackRequest, otherRequest.stackRequest) &&
			Utils.equals(commandRequest, otherRequest.commandRequest) &&
			Utils.equals(platformRequest, otherRequest.platformRequest) &&
			Utils.equals(command, otherRequest.command) &&
			Utils.equals(responseCodes, otherRequest.responseCodes);

	}

	/**
	 * Readies the object for another send. The platform path rebuilds a fresh request with the
	 * command and response code read from the old one, dropping added nodes and re-adding required
	 * ones. The stack path starts from a new copy of stack.
	 */
	private void clearRequest()
	{
		if (stack == null)
		{
			String responseCode = null;
			String command = null;
			if (platformRequest != null)
			{
				responseCode = platformRequest.getResponseCode();
				command = platformRequest.command();
			}
			platformRequest = new com.velsanix.platform.communication.Request();
			if (command != null)
				platformRequest.addCommand(command);
			if (responseCode != null)
				platformRequest.addResponse(responseCode);
			addRequired();
		}
		else
		{
			stackRequest = new StackSpace(stack);
			commandRequest = null;
		}
	}

	public String toString()
	{
		// Shows whichever request is in use; String.valueOf keeps a null platform request from
		// throwing.
		return stackRequest != null ? stackRequest.toString() : String.valueOf(platformRequest);
	}
}
