package com.velsanix.platform.wizard;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.helpviewer.ContextHelpTopicFile;
import com.velsanix.platform.helpviewer.OfflineContextHelpTopicFile;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Container;
import java.lang.reflect.Field;
import java.util.Stack;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;

/**
 * BasicWizard class is the basic class implementation that provides all of the basics
 * needed for a wizard.  State management to transit different content screen is
 * one of the main function that this class will provide. Property wizards are
 * subclass of this Wizard. Normally property wizards are set by the interfaces
 * that this wizard inherit.  In theory, all the requirement for this class is
 * to extend Stack.  Anything that extends a stack can handle a wizard.
 * <p/>
 * The wizard class will assume we have a push on <I>init</I>.
 *
 */

public abstract class BasicWizard extends Stack
{
	/**
	 * setWizardType() turns any value other than these three into WIZARD_TYPE_WIZARD.
	 */
	public static final int		WIZARD_TYPE_WIZARD      = 0;
	public static final int		WIZARD_TYPE_SUBROUTINE	= 1;
	public static final int		WIZARD_TYPE_PROPERTY    = 2;

	public static final boolean WIZARD_RUN_OFFLINE = true;
	public static final boolean WIZARD_RUN_ONLINE = false;

	public static final String WIZARD_PROP_WINDOW_SIZE_WIDTH		=	"PROP_WINDOW_SIZE_WIDTH";
	public static final String WIZARD_PROP_WINDOW_SIZE_HEIGHT		=	"PROP_WINDOW_SIZE_HEIGHT";
	public static final String WIZARD_PROP_WINDOW_LOCATION_X		=	"PROP_WINDOW_LOCATION_X";
	public static final String WIZARD_PROP_WINDOW_LOCATION_Y		=	"PROP_WINDOW_LOCATION_Y";

	public static final String WIZARD_PROP_OPTION_PANEL_LOCATION		=	"PROP_OPTION_PANEL_LOCATION";
	public static final String WIZARD_PROP_NAVIGATION_PANEL_LOCATION	=	"PROP_NAVIGATION_PANEL_LOCATION";

	protected String wizardTitle;
	protected int type = WIZARD_TYPE_WIZARD;
	protected PropertyWizard propertyWizard = null;
	protected PropertyWizard sessionWizard = null;
	protected boolean runPropertyWizard = false;
	protected StateObject	startingState = null;

	/**
	 * Returned by canRunOffLineMode(). It is false by default, so offline a wizard is refused
	 * until runOffLineMode(true) is called.
	 */
	private boolean offLineOnly = false;


	/**
	 * One entry on this wizard's own stack. It holds the screen container, the stack space, the
	 * shown state, the history of earlier states, and the state jumpToReturnState() goes back to.
	 */
	class Flow
	{
		StackSpace stackSpace;
		StateObject currentState;
		StateObject returnState;
		Container    container;
		Stack		 states;


		Flow(Container container, StackSpace stackSpace)
		{
			this.stackSpace = stackSpace;
			this.container = container;
			this.currentState = null;
			this.returnState  = null;
			this.states       = new Stack();
		}
	}

	/**
	 * Method init that gets called for a wizard construction. This is where
	 * we first instantiant another Stack which is the flow stack.  The main
	 * stack that this is representing is used for subroutine calling.
	 *
	 * @param container the container that the states should display this into
	 * @param stackSpace the stackSpace that the state may set values into from for property settings
	 *
	 * @return      a StateObject for the wizard to change state to initially
	 */
	public StateObject init(Container container, StackSpace stackSpace)
	{
		// The title is copied only from a JInternalFrame or JDialog; for any other container
		// wizardTitle keeps its earlier value.
		if(container instanceof JInternalFrame)
			wizardTitle = ((JInternalFrame)container).getTitle();
		else if(container instanceof JDialog)
			wizardTitle = ((JDialog)container).getTitle();
		// The flow must be pushed before wizardStart(). getContainer(), getStackSpace() and
		// switchState() peek at the top flow and throw EmptyStackException on an empty stack.
		this.push(new Flow(container, stackSpace));
		// Kept so startOver() can restart from it and cleanup() can release it.
		startingState = this.wizardStart();
		return(startingState);
	}

	/**
	 * Method to get the context of this class by default is the classname.  Drived
	 * classed should get this.
	 *
	 * @return      a classname
	 */
	public String getContext()
	{
		return(this.getClass().getName());
	}
	
	/**
	 * Method to get the context help topic
	 *
	 * @return      a context help topic
	 */
	public String getContextHelpTopic()
	{
		if (WorkstationSettings.getOffLine() == true) {
			return( OfflineContextHelpTopicFile.getContextHelpTopic(getContext()) );
		} else {		
			return(ContextHelpTopicFile.getContextHelpTopic(getContext()));
		}
	}

	/**
	 * Method canRun determines if this class can run in offline mode or not
	 *
	 * @param wiz       a BasicWizard object
	 *
	 * @return      a true if we are not offline or we can run in offline
	 */
	private boolean canRun(BasicWizard wiz)
	{
		boolean canRun = true;
		// Online every wizard may run; offline only one whose canRunOffLineMode() is true. wiz
		// must be non-null when offline.
		if(WorkstationSettings.getOffLine() == true)
		{
			canRun = wiz.canRunOffLineMode();
		}
		return(canRun);
	}

	/**
	 * Method initState that initializes this propertyWizard's first state
	 *
	 * @param wiz       a BasicWizard object
	 *
	 * @return      a StateObject
	 */
	private StateObject initState(PropertyWizard wiz)
	{
		// The property wizard gets a flow on its own stack that shares this wizard's current
		// container and stack space.
		return(wiz.init(this.getContainer(), this.getStackSpace()));
	}

	/**
	 * startPropertyWizard method to invoke the state on the property wizard.
	 * The property can be called by the interface sub-class of this wizard or
	 * by the user explicitly.
	 *
	 * @param nextState     the state to kickoff after the wizard is done
	 * @param skipDefault       only initialize the property state without showing it
	 */
	private void startPropertyWizard(StateObject nextState, boolean skipDefault)
	{
		if(canRun(propertyWizard))
		{
			// The property wizard's wizardStart() must return a PropertyStateObject, or this cast
			// throws ClassCastException.
			PropertyStateObject state = (PropertyStateObject)initState(propertyWizard);
			// With skipDefault the state is only initialized with this wizard's stack space and
			// never shown, so the caller must switch to a state itself.
			if(skipDefault == true)
			{
				if(state instanceof PropertyStateObject)
					state.init(((Flow)this.peek()).stackSpace, this);
			}
			else
			{
				// Return to the first state when closing down
				state.setReturnState(nextState);
				// The return state is set first so that closing the property screen leads to
				// nextState. When skipProperty() is true, nextState is shown at once and the
				// property screen never appears.
				if(state.skipProperty() == true)
				{
					switchState(nextState);
				}
				else
				{
					switchState(state);
				}
			}
		}
	}

	/**
	 * startSessionWizard method to invoke the state on the session wizard.
	 * This is a wizard that allows user to edit/review changed properties. This method
	 * will also determine if the property wizard set by the user/interface should be called
	 * before or after the session wizard
	 *
	 * @param nextState     the state to kickoff after the wizard is done
	 * @param skipDefault   skip the checkDefaults
	 */
	private void startSessionWizard(StateObject nextState, boolean skipDefault)
	{
		String sessionDefaults = null;

		// If the session wizard cannot run, its first state is not a BasicSessionState, or that
		// state's canRun() is false, this method switches to no state, not even nextState.
		if(canRun(sessionWizard))
		{
			StateObject state = initState(sessionWizard);
			if(state instanceof BasicSessionState)
			{
				((BasicSessionState)state).init(this.getStackSpace(), this);
				if(((BasicSessionState)state).canRun() == true)
				{
					boolean skipSessionProperties = false;
					// True here means the session screen is shown: either a review is required and
					// has not yet been done, or session variables are missing.
					if(((BasicSessionState)state).checkReviewSessionProperty()
							&& ((BasicSessionState)state).isInitialSettingsReviewed() == false)
						skipSessionProperties = true;
					else
						skipSessionProperties = ((BasicSessionState)state).checkMissingSessionVariables(false);					
					
					if(skipSessionProperties == true)
					{
						// We need to check to see if there is a property wizard first if so return to it
						if(propertyWizard != null)
						{
							if(canRun(propertyWizard))
							{
								StateObject propertyState = initState(propertyWizard);
								// PROP_DISP_PROPERTY is read under this wizard's class name. "Y"
								// chains session, then property, then nextState. "F" does the same
								// only with skipDefault; otherwise the property state is just
								// initialized and the session state returns straight to nextState.
								// Any other value initializes the property state only. Null leaves
								// the property wizard unstarted.
								sessionDefaults = getProperty("PROP_DISP_PROPERTY");
								if(sessionDefaults != null)
								{
									if(sessionDefaults.equals("Y"))
									{
										// Set proper state order here
										state.setReturnState(propertyState);
										propertyState.setReturnState(nextState);
									}
									else if(sessionDefaults.equals("F"))
									{	
										if(skipDefault == true)
										{
											// Set proper state order here
											state.setReturnState(propertyState);
											propertyState.setReturnState(nextState);
										}
										else
										{	
											// Do the session state first then
											// the property state
											if(propertyState instanceof PropertyStateObject)
												((PropertyStateObject)propertyState).init(((Flow)this.peek()).stackSpace, this);
											state.setReturnState(nextState);
										}	
									}
									else
									{
										// Set proper state order here
										// with property call first
										if(propertyState instanceof PropertyStateObject)
											((PropertyStateObject)propertyState).init(((Flow)this.peek()).stackSpace, this);
										state.setReturnState(nextState);
									}	
								}
								else
								{
									// Set proper state order here
									// only with the session property
									state.setReturnState(nextState);
								}	
							}
							else
							{
								// Set proper state order here
								// only with the session property
								state.setReturnState(nextState);
							}	
						}
						else
						{
							// Set proper state order here
							// only with the session property
							state.setReturnState(nextState);
						}	
						// The session screen is shown first; the return states set above decide
						// what follows it.
						switchState(state);
					}	
					else
					{	
						// Call property in proper order pass the next step
						if(propertyWizard != null)
						{
							if(canRun(propertyWizard))
							{
								sessionDefaults = getProperty("PROP_DISP_PROPERTY");
								if(sessionDefaults != null)
								{
									// No session screen here. "Y" shows the property screen before
									// nextState, and "F" does so only with skipDefault. Any other
									// value, or null, initializes the property state and goes
									// straight to nextState.
									if(sessionDefaults.equals("Y"))
										startPropertyWizard(nextState, false);
									else if(sessionDefaults.equals("F"))
									{		
										if(skipDefault == true)
											startPropertyWizard(nextState, false);
										else
										{	
											// Show the next state
											switchState(nextState);
										}	
									}
									else
									{
										// Initialize the property state and show the next state
										startPropertyWizard(nextState, true);
										switchState(nextState);
									}	
								}
								else
								{
									// Initialize the property state and show the next state
									startPropertyWizard(nextState, true);
									switchState(nextState);
								}	
							}
							else
							{
								// Show the next state
								switchState(nextState);
							}	
						}
						else
						{
							// Show the next state
							switchState(nextState);
						}	
					}
				}
			}	
		}
	}

	/**
	 * Hook for subclasses to close the wizards associated with this one
	 * before a new wizard gets started.
	 */
	protected void closeAssociatedWizards()
	{

	}

	/**
	 * Method startState gets invoked when we call the set
	 * property associated method.  We just basically pass if its set
	 * and just dispatch the appropriate method based on if we have
	 * a session property wizard first. This allows for a state machine
	 * to be set up during debugging
	 *
	 * @param nextState     the state to kickoff after the wizard is done
	 * @param skipDefault   allows you to skip the call to the checkDefaults method of the StateObject
	 */
	public synchronized void startState(StateObject nextState, boolean skipDefault)
	{
		String defaultSysVar = null;
		// Here we want to end the old wizard before calling the new wizard.  This helps when we want
		// to get the most recent changes.  We just have to call a few methds to resolve inconsistencies
		// or any other need that needs intervention without having to do it manually for the last
		// wizard

		// We really should only call close here to set things inorder when coming on from the
		// last wizard to this one'
		BasicWizard curWizard = Subroutine.getCurrentWizard();
		// Whichever wizard Subroutine reports as current, which may be this one, is asked to close
		// its associated wizards before anything starts.
		if(curWizard != null)
			curWizard.closeAssociatedWizards();

		// A session wizard takes precedence and decides the property wizard's place itself.
		if(sessionWizard != null)
			startSessionWizard(nextState, skipDefault);
		else if(propertyWizard != null)
		{
			// Same PROP_DISP_PROPERTY values as in startSessionWizard(): "Y" always shows the
			// property screen, "F" only with skipDefault, and anything else or null just
			// initializes it.
			defaultSysVar = this.getProperty("PROP_DISP_PROPERTY");
			if(defaultSysVar != null)
			{
				if(defaultSysVar.equals("Y"))
					startPropertyWizard(nextState, false);
				else if(defaultSysVar.equals("F"))
				{
					if(skipDefault == true)
						startPropertyWizard(nextState, false);
					else
						switchState(nextState);
				}
				else
				{
					// Starting with true only initializes the property state, so switchState()
					// must follow for anything to be shown.
					startPropertyWizard(nextState, true);
					switchState(nextState);
				}				
			}
			else
			{	
				startPropertyWizard(nextState, true);
				switchState(nextState);
			}	
		}
		else
		{
			switchState(nextState);
		}	
	}

	/**
	 * Method that insures return from wizard to the starting state. Typically
	 * this should be called by subclasses
	 *
	 */
	public void startOver()
	{
		// The result is discarded; the call only peeks the top flow, which throws
		// EmptyStackException if no flow is left.
		this.getContainer();
		// startingState is the state returned by the last init(); it is null after cleanup().
		this.startState(startingState, false);
	}

	/**
	 * This method is invoked by concrete subclass to tell the wizwrd
	 * to switch to a particular screen state.
	 *
	 * @param newState     state to switch to
	 *
	 */
	public void switchState(StateObject newState)
	{
		// A null state is ignored and the current state stays shown.
		if(newState != null)
		{
			Flow flow = (Flow)peek();
			if(flow.currentState != null)
			{
				// The outgoing state goes onto the history so switchToPreviousState() can return
				// to it. The incoming state is not on the history until it is replaced in turn.
				flow.states.push(flow.currentState);
			}

			flow.currentState = newState;
			// init() runs on every switch, with the top flow's container and stack space.
			flow.currentState.init(flow.container, this, flow.stackSpace);
		}
	}

	/**
	 * Method that pops through the previous state.
	 *
	 */
	public void switchToPreviousState()
	{
		Flow flow = (Flow) peek();
		// A popped state is not initialized again. Its own panel is put back in the window and
		// redrawn in place with title, reset and refresh, in that order.
		if(flow.states.empty() == false)
		{
			flow.currentState = (StateObject)flow.states.pop();
			flow.currentState.mapWindow();

			// Set for remapping and reset any flags and fetch pending states here
			flow.currentState.drawScreenTitle();
			flow.currentState.reset();
			flow.currentState.refreshScreen();
		}
		else
		{
			// With no history the current state closes itself; currentState must be non-null here.
			flow.currentState.close();
		}
	}

	/**
	 * Method that sets the state to return to after before the property wizard
	 * or subroutine wizard.  This is a variant of depth first implementation
	 *
	 * @param returnState the state to retun to after done with subroutine
	 *
	 */
	public synchronized void setReturnState(StateObject returnState)
	{
		((Flow)this.peek()).returnState = returnState;
	}

	/**
	 * Method that flips back to the proper state. It will cleanup any previous
	 * states from the return point
	 *
	 */
	public synchronized boolean jumpToReturnState()
	{
		boolean status = false;
		Flow flow = (Flow)this.peek();
		// History is popped until the return state or the bottom is reached. States popped above
		// it are dropped without cleanup(). The return state becomes current and is pushed back,
		// and returnState is cleared, so a second call pops the whole flow.
		if(flow.returnState != null)
		{
			while(flow.states.empty() == false)
			{
				if(flow.states.pop() == flow.returnState)
					break;
			}
			flow.currentState = flow.returnState;
			flow.currentState.refreshScreen();
			flow.returnState = null;
			flow.states.push(flow.currentState);
			status = true;
		}
		else
		{
			// If we are not in a subroutine implementation then we
			// free the mainstack to free the wizard
			this.popFlow();
		}
		return(status);
	}

    /**
      * public method getCurrentState that returns the current state that is on top
      * of the main flow stack.
      *
      * @return		the current state
      */
	public StateObject getCurrentState()
	{
		StateObject state = null;
		// Null when no flow exists. getStackSpace() and getContainer() instead throw
		// EmptyStackException in that case.
		if(this.empty() == false)
		{
			Flow flow = (Flow)this.peek();
			state = flow.currentState;
		}
		return(state);
	}

    /**
      * public method getStackSpace that returns the stack space of the current flow.
      *
      * @return		stackSpace
      */
	public StackSpace getStackSpace()
	{
		Flow flow = (Flow)this.peek();
		return(flow.stackSpace);
	}

    /**
      * public method getContainer that returns the container of the current flow.
      *
      * @return		the container
      */
	public Container getContainer()
	{
		Flow flow = (Flow)this.peek();
		return(flow.container);
	}

    /**
      * public method pushFlow that adds a new flow
      * to the dialog frame.  This is initialized by sub-classes when
      * an internal form is added to the dialog frame.
      *
      * @param container          the panel or frame
      * @param currentState       initial state to start the flow with
      * @param stackSpace         stack space of values to initialize new flow
      *
      */
	public void pushFlow(Container container, StackSpace stackSpace, StateObject currentState)
	{
		// The given state becomes current without init() being called, and the new flow starts
		// with an empty history.
		Flow flow = new Flow(container, stackSpace);
		flow.currentState = currentState;
		this.push(flow);
	}

    /**
      * The helper method cleanupFlow that cleans up a flow
      *
      * @param flow   flow object
      */
	private static void cleanupFlow(Flow flow)
	{
			// cleanup() must tolerate repeated calls. After jumpToReturnState() the current state
			// is also on the history, and startingState may be cleaned again by cleanup().
			if(flow.currentState != null)
			{
				flow.currentState.cleanup();
				flow.currentState = null;
			}
			if(flow.returnState != null)
			{
				flow.returnState.cleanup();
				flow.returnState = null;
			}
			if(flow.states != null)
			{
				while(flow.states.empty()==false)
				{
					StateObject state = (StateObject) flow.states.pop();
					if(state != null)
						state.cleanup();
				}
			}

			// References to the container and stack space are dropped so the flow no longer holds
			// them.
			flow.container = null;
			flow.stackSpace = null;
	}


    /**
      * public method popFlow that closes a flow
      * to the dialog frame.  This is initialized by sub-classes when
      * an internal form is removed to the dialog frame.
      *
      */
	public void popFlow()
	{
		// Popping with no flow does nothing.
		if(this.empty() == false)
		{
			Flow flow = (Flow)this.pop();
			if(flow != null)
				cleanupFlow(flow);
		}
	}

    /**
      * public method remap that lets the state map itself
      * back to the screen if it lost all of its UI components
      *
      */
	public void remap()
	{
		if(this.empty() == false)
		{
			Flow flow = (Flow)this.peek();
			if(flow.currentState != null)
			{
				flow.currentState.remapWindow();
			}
		}
	}

    /**
      * public method setWizardTitle that sets the title of this wizard
      * This may be displayed by sub-classes if they want to.
      *
      * @param newTitle		title that is associated with the wizard
      */
	public void setWizardTitle(String newTitle)
	{
		this.wizardTitle = newTitle;
	}

    /**
      * public method getWizardTitle that gets the title of this wizard
      * This may be displayed by sub-classes if they want to.
      *
      * @return		wizard title
      */
	public String getWizardTitle()
	{
		return(this.wizardTitle);
	}

    /**
      * public method getWizardType that gets the wizard type.
      *
      * @return		wizard type
      */
	public int getWizardType()
	{
		return(type);
	}

    /**
      * public method setWizardType that sets the wizard type.  This can be
      * be any of the defined constants defined for wizards.  This can
      * be set by either the constructor or colled later to switch the
      * the type for interface type switching.  Unknown types fall back
      * to the plain wizard type.
      *
      * @param newWizardType		wizard type
      */
	public void setWizardType(int newWizardType)
	{
		switch(newWizardType)
		{
			case WIZARD_TYPE_WIZARD:
				this.type = newWizardType;
				break;
			case WIZARD_TYPE_PROPERTY:
				this.type = newWizardType;
				break;
			case WIZARD_TYPE_SUBROUTINE:
				this.type = newWizardType;
				break;
			default:
				this.type = WIZARD_TYPE_WIZARD;
		}
	}

	/**
	 * Method that determines if this wizard has a property wizard associated
	 * with it
	 *
	 * @return      true if it has a property wizard associated
	 */
	public boolean propertyWizardAssociated()
	{
		return(propertyWizard != null);
	}


    /**
      * public method setPropertyWizard that associated session properties. This
      * can be called by sub-classes in order to set up this so that it can
      * kick start the property wizard.
      *
      * @param wizard		pointer to a property wizard defined by the subroutine
      */
	public void setPropertyWizard(PropertyWizard wizard)
	{
		propertyWizard = wizard;
		runPropertyWizard = true;
	}

    /**
      * public method getPropertyWizard that gets the property wizard.
      * This may be displayed by sub-classes if they want to.
      *
      * @return		stored property wizard in this task
      */
	public PropertyWizard getPropertyWizard()
	{
		return(propertyWizard);
	}


    /**
      * public method setSessionWizard that associated session properties. This
      * can be called by sub-classes in order to set up this so that it can
      * kick start the session wizard.  Session wizards are wizards that
      * ask for information that would dictate how a subroutine operates.
      * These may include preferences of a user in various flavors.
      *
      * @param wizard		pointer to a property wizard defined by the subroutine
      */
	public void setSessionWizard(PropertyWizard wizard)
	{
		sessionWizard = wizard;
	}

    /**
      * public method getSessionWizard that gets the session wizard. This
      * may be displayed by sub-classes if they want to.
      *
      * @return		stored session wizard
      */
	public PropertyWizard getSessionWizard()
	{
		return(sessionWizard);
	}

    /**
      * public method getProperty that takes a name then return a value.
      *
      * @param name		name of a property
      * @return		value of the property
      */
	public String getProperty(String name)
	{
		// Properties are looked up under the runtime class name, so each subclass reads its own
		// set, not its parent's.
		return(WizardProperties.getProperty(name, this.getClass().getName()));
	}


    /**
      * public method that gets a wizard variable. This is referencing the constant
      * field.
      *
      * @param name		variable name
      *
      * @return		variable value
      */
	public String getWizardVariable(String name)
	{
		try
		{
			Field field;
			// getField() finds only public fields, inherited ones included. A field whose value is
			// not a String, or is null, gives null.
			field = this.getClass().getField(name);
			if((field.get(this) instanceof String) == false)
				return(null);
			else
				return((String)field.get(this));
		}
		catch (NoSuchFieldException e)
		{
			// Failures are printed and give null, so callers cannot tell a missing field from a
			// null value.
			System.out.println(e);
			return(null);
		}
		catch (IllegalAccessException e)
		{
			System.out.println(e);
			return(null);
		}
	}

	/**
	 * canRunOffLineMode method returns true if we are to allow to run in off line mode.
	 * The default is false so that we don't run any
	 * wizard without it being checked that they can run in off line mode.
	 *
	 * @return      true or false
	 */
	public boolean canRunOffLineMode()
	{
		return(offLineOnly);
	}

	/**
	 * runOffLineMode method sets whether we are to allow to run in off line mode.
	 *
	 * @param status	 true to allow the class to run in off line mode
	 */
	public void runOffLineMode(boolean status)
	{
		offLineOnly = status;
	}

	/**
	 * displayUnableToRunMessage method shows a warning that the wizard
	 * cannot run in off line mode.
	 */
	public static void displayUnableToRunMessage()
	{
		BuiltinDialog.displayWarningMessage(Subroutine.getApplicationFrame().getApplicationFrame(), null, "$<cannot_run_wizard_in_offline_mode>");
	}

    /**
      * A method getAllStates() to get the current states of all flows.
      *
      * @return the current state of each flow
      */
	public StateObject[] getAllStates()
	{
		// Index 0 is the bottom flow, the one pushed by init(). An entry is null when that flow
		// has no current state.
		StateObject[] states = new StateObject[this.size()];

		for(int i=0; i< this.size(); i++)
		{
			Flow flow = (Flow)this.elementAt(i);
			states[i] = flow.currentState;
		}
		return(states);
	}

    /**
      * A method refreshAllScreen(StateObject[] states) to refresh all of the dialogs in a run-time change
	  * of desktop panes.
      *
      * @param states
      */
	private static void refreshAllScreen(StateObject[] states)
	{
		for(int i=0; i< states.length; i++)
		{
			StateObject state = states[i];
			// Every flow must have a current state here; a null entry throws NullPointerException.
			state.changeDesktop();
		}
	}

    /**
      * A method changeDesktop() gets all the dialogs and change them to a
	  * new desktop pane
      *
      */
	public void changeDesktop()
	{
		StateObject[] state = this.getAllStates();
		if(state !=null)
			refreshAllScreen(state);
	}


    /**
      * public method cleanup that releases all flows, states and associated wizards.
      *
      */
	public void cleanup()
	{
		// Flows are released top first, then the associated wizards, then the starting state.
		// Afterwards this wizard has no flow until init() runs again.
		while(this.empty() == false)
		{
			Flow flow = (Flow)this.pop();
			if(flow != null)
				cleanupFlow(flow);
		}
		this.wizardTitle = null;
		if(propertyWizard != null)
		{
			propertyWizard.cleanup();
			propertyWizard = null;
		}
		if(sessionWizard != null)
		{
			sessionWizard.cleanup();
			sessionWizard = null;
		}
		if(startingState != null)
		{
			startingState.cleanup();
			startingState = null;
		}
	}

	/**
	 * The abstract method that we will use to propogate the
	 * start of a wizard to a subclass.  Subclass will use this
	 * method to set up all of the other state associated with this flow.
	 * For example, we can chain another flow where the user job is not
	 * done until the user is done with all of the flow.
	 *
	 * @return The first state to kick off the state machine
	 */
	 protected abstract StateObject wizardStart();

}
