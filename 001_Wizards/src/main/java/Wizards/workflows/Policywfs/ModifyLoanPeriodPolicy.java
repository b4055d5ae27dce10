/*
 * Edits a loan period policy on a DisplayLoanPeriod screen. startState splits the colon-separated
 * "uh" value into the three fields "q0", "q1" and "q2". processDataAction joins those three fields
 * back into "uh". errorChecking requires different fields depending on the "ue" period type.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayLoanPeriod;

import Wizards.workflows.Policywfs.print.LoanPeriodPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

public class ModifyLoanPeriodPolicy
	extends ModifyPolicy
{

	public ModifyLoanPeriodPolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		initTimeDue();
		addButtons();
		drawScreen( new DisplayLoanPeriod(), writable );
	}

	private void initTimeDue() {
		// Each part defaults to "0", so a part with no matching token still has a value; tokens
		// after the third are ignored.
		setSimpleData( "q0", "0" );
		setSimpleData( "q1", "0" );
		setSimpleData( "q2", "0" );

		// For example, "23:59" sets "q0" to "23" and "q1" to "59" and leaves "q2" at "0".
		ScanToken scannedTokens	= 
			new ScanToken( getSimpleData( "uh" ), ":" );

		if( scannedTokens.more() ) 
			setSimpleData( "q0", scannedTokens.getString() );

		if( scannedTokens.more() ) 
			setSimpleData( "q1", scannedTokens.getString() );

		if( scannedTokens.more() ) 
			setSimpleData( "q2", scannedTokens.getString() );
		
	}
	
	protected void processDataAction()
	{
		// Always writes all three parts with two colons, so "23", "59" and "0" give "23:59:0".
		StringBuffer times 	= new StringBuffer();
		
		times.append( getSimpleData( "q0" ) );
		times.append( ":" );
		
		times.append( getSimpleData( "q1" ) );
		times.append( ":" );
		
		times.append( getSimpleData( "q2" ) );
		
		setSimpleData( "uh", times.toString() );
	}
	
	/**
	 * errorChecking performs additional edit checks on the record prior to saving it.
	 * @return				boolean there are no errors
	 */
	protected boolean errorChecking()
	{
		int		errCode		= 0;
		String 	errField	= null;

		// Only the first missing field in a branch is reported. A "ue" value outside these five
		// types passes with no checks.
		if( Clib.strEqual( getSimpleData( "ue" ), "HOURLY" ) || 
			Clib.strEqual( getSimpleData( "ue" ), "MINUTES" ) )
		{
			if ( missingRequiredSimpleData( "uf" ) )
			{ 
				errCode = 22;
				errField = "$<period_count>";
			}
		}
		else if ( Clib.strEqual( getSimpleData( "ue" ), "DAILY" ) )
		{
			if ( missingRequiredSimpleData( "uf" ) )
			{
				errCode = 22;
				errField = "$<period_count>";
			}
			else if ( missingRequiredSimpleData( "uh" ) )
			{
				errCode = 22;
				errField = "$<time_due>";
			}
		}
		else if ( Clib.strEqual( getSimpleData( "ue" ), "WEEKLY" ) )
		{
			if ( missingRequiredSimpleData( "uf" ) )
			{
				errCode = 22;
				errField = "$<period_count>";
			}
			else if ( missingRequiredSimpleData( "ug" ) )
			{
				errCode = 22;
				errField = "$<day_in_week>";			
			}
			else if ( missingRequiredSimpleData( "uh" ) )
			{
				errCode = 22;
				errField = "$<time_due>";
			}
		}
		else if ( Clib.strEqual( getSimpleData( "ue" ), "DATELIST" ) )
		{
			if ( missingRequiredSimpleData( "ui" ) )
			{
				errCode = 22;
				errField = "$<due_dates>";
			}
			else if ( missingRequiredSimpleData( "uh" ) )
			{
				errCode = 22;
				errField = "$<time_due>";
			}
		}
			
		// Did an error occur
		if (errCode > 0)
			setSimpleData( "MA", "$(" + errCode + ") : " + errField);
		
		// For example, a DAILY record without "uh" sets "MA" to "$(22) : $<time_due>" and returns
		// false.
		return errCode == 0;
	}

	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new LoanPeriodPrintTemplate();
	}

}
