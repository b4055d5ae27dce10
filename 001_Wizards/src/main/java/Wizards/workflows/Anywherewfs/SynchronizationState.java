/*
 * Runs the offline synchronization processes and shows their status as a tree of groups and
 * processes. startState asks for the process list with md, builds the tree and starts a background
 * thread that idles until Run Processes sets isUpdating, then re-reads the list every 1.5 seconds
 * and hands a fresh tree to the screen. The thread and the button handlers coordinate through the
 * volatile isUpdating and closed flags. Polling ends when md returns yz as 2 or isUpdating is
 * cleared.
 */
package Wizards.workflows.Anywherewfs;

import Screens.workflows.Anywherewfs.SynchronizationScreen;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * State that runs the offline synchronization processes and shows their progress.
  */
public class SynchronizationState extends StateObject 
{	
	/**
	 * Written by the button handlers and read by the poller thread, hence volatile.
	 */
	private volatile boolean isUpdating = false;
	private volatile boolean closed = false;
	private Thread poller;
	private Runnable polling;
	private final int NEXT_STEP_ACTION_STOP = 1;
	
	/**
	 * Handle user action.
	 */
	@Override
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action)) 
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(action)) 
			{
			case 10003:
				startProcessing();
				this.updateButtons();
				break;
			case NEXT_STEP_ACTION_STOP:
				stopProcessing();
				this.updateButtons();
				break;
			case 10009:
				closed = true;
				close();
				break;
			}			
			break;
		}
	}
		
	
	@Override
	protected void startState() 
	{
		addNextStep(10003, "Run Processes");
		addNextStep(NEXT_STEP_ACTION_STOP, "Stop Update");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
		
		// Skipped when isUpdating is already set, so no second screen or poller is set up.
		if (!this.isUpdating)
		{
			// yz is set to 1 for this first md request; the poller later sends 0 and treats a
			// returned 2 as finished.
			setSimpleData("yz", "1");
			sendCommand("md");
			
			String group;
			HashMap globals = new HashMap();
			DataList entry;
			DefaultMutableTreeNode root = new DefaultMutableTreeNode();
			DefaultMutableTreeNode newNode = null;
			// Entries are grouped by Wz, one child of root per distinct group in order of first
			// appearance; entries with no Wz are left out. For groups A, B, A the tree gets A with
			// two processes and B with one.
			for (int i = 0; i < getListSize("Lt"); i++)
			{
				entry = getListEntry("Lt", i);
				group = getEntryData(entry, "Wz");
				
				if (group != null)
				{
					newNode = (DefaultMutableTreeNode)globals.get(group);
					if (newNode == null)
					{
						newNode = new DefaultMutableTreeNode(group);
						globals.put(group, newNode);
						
						root.add(newNode);
					}
					
					OfflineProcessNode node = new OfflineProcessNode(getEntryData(entry, "yZ"), getEntryData(entry, "vz"), Color.BLACK, Color.BLACK);
					newNode.add(new DefaultMutableTreeNode(node));
				}
			}
			
			drawScreen(new SynchronizationScreen(root), true);
			updateButtons();
			
			// Wait for processing to start, then poll the process status and refresh the tree until done
			this.closed = false;
			poller = new Thread()
	        {
	            public void run()
	            {
	            	// Checks the flags every 500 ms; closing the state before processing starts
	            	// lets the thread end without polling.
	            	while (!isUpdating && !closed)
	            	{
	            		try {
							sleep(500);
						} catch (InterruptedException e) {
						}
	            	}
	            	
	            	boolean processingDone = false;
	                // Clearing isUpdating through Stop Update ends the loop after the current
	                // pass.
	                while (!processingDone && isUpdating)
	                {
	                	try {
							sleep(1500);
						} catch (InterruptedException e) {
						}
	                	
	                	setSimpleData("yz", "0");
	        			sendCommand("md");
	        			
	        			if (getSimpleData("yz").equals("2"))
	        				processingDone = true;
	        			
	        			HashMap globals = new HashMap();
	        			DataList entry;
	        			DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	        			DefaultMutableTreeNode newNode = null;
	        			for (int i = 0; i < getListSize("Lt"); i++)
	        			{
	        				entry = getListEntry("Lt", i);
	        				String group = StackSpaceAPI.getEntryData(entry, "Wz");
	        				if (group != null)
	        				{
	        					newNode = (DefaultMutableTreeNode)globals.get(group);
	        					if (newNode == null)
	        					{
	        						newNode = new DefaultMutableTreeNode(group);
	        						globals.put(group, newNode);
	        						
	        						root.add(newNode);
	        					}
	        					
	        					OfflineProcessNode node = new OfflineProcessNode(StackSpaceAPI.getEntryData(entry, "yZ"), StackSpaceAPI.getEntryData(entry, "vz"), Color.BLACK, Color.BLACK);
	        					newNode.add(new DefaultMutableTreeNode(node));
	        				}
	        			}
	        			
	        			// Exceptions from the screen update are swallowed, so a failed refresh
	        			// does not stop polling.
	        			try
	               		{
	            			((SynchronizationScreen)currentScreen).updateModel(root);
	            			((SynchronizationScreen)currentScreen).getPanel().invalidate();
	            			((SynchronizationScreen)currentScreen).getPanel().repaint();
	               		}
	               		catch (Exception ex)
	               		{
	               		}
	               		catch (Throwable ex)
	               		{
	               		}
	                }
	        		
	            }
	        };
			polling = poller;
			poller.start();
		}
	}
	
	private void startProcessing()
	{
		sendCommand("ms");
		this.isUpdating = true;
		// A thread cannot be restarted, so once the poller has ended a new Thread runs the same
		// run body again; a live poller simply sees isUpdating become true.
		if (poller != null && !poller.isAlive())
		{
			poller = new Thread(polling);
			poller.start();
		}
		
	}
	
	private void stopProcessing()
	{
		this.isUpdating = false;
	}

	
	/**
	 * Update buttons.
	 */
	protected void updateButtons() 
	{
		// Run Processes is enabled only while not updating, Stop Update only while updating.
		setNextStepEditable(10003, !isUpdating);
		setNextStepEditable(NEXT_STEP_ACTION_STOP, isUpdating);
	}

}
