/*
 * Carries an integer id beside its label so a handler can tell which next-step action a ButtonBox
 * stands for. The public constants name the ids from 10000 to 10015.
 */
package com.velsanix.platform.graphics;

public class NextStepButton extends ButtonBox
{
	/**
	 * Fixed at construction, and getNextStepId only reads it.
	 */
	private	int	id;

	public	static final int	NEXT_STEP_ACTION_START		= 10000;
	public	static final int	NEXT_STEP_ACTION_COPY		= 10001;
	public	static final int	NEXT_STEP_ACTION_SAVE		= 10002;
	public	static final int	NEXT_STEP_ACTION_OK			= 10003;
	public	static final int	NEXT_STEP_ACTION_ADD		= 10004;
	public	static final int	NEXT_STEP_ACTION_MODIFY		= 10005;
	public	static final int	NEXT_STEP_ACTION_MOVE		= 10006;
	public	static final int	NEXT_STEP_ACTION_REMOVE		= 10007;
	public	static final int	NEXT_STEP_ACTION_CANCEL		= 10008;
	public	static final int	NEXT_STEP_ACTION_CLOSE		= 10009;
	public	static final int	NEXT_STEP_ACTION_PRINT		= 10010;
	public	static final int	NEXT_STEP_ACTION_YES		= 10011;
	public	static final int	NEXT_STEP_ACTION_NO			= 10012;
	public	static final int	NEXT_STEP_ACTION_CREATE		= 10013;
	public	static final int	NEXT_STEP_ACTION_LOOKUP		= 10014;
	public	static final int	NEXT_STEP_ACTION_ANOTHER	= 10015;

	/**
	 * id need not be one of the constants, because any int is stored unchanged.
	 */
	public NextStepButton(int id, String name)
	{
		super(name);
		this.id	= id;
	}

	/**
	 *	@return	The NextStep id of this button
	 */
	public int getNextStepId()
	{
		return id;
	}
}
