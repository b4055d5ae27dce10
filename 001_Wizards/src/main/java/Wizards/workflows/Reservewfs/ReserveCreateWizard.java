package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * 	<pre>
 *  &lt;!NS-START.ReserveCreateWizard-&gt;
 * 	new wizard start
 * 		call the start state by calling the constructor for this state
 * 	&lt;!NS-FINISH.ReserveCreateWizard-&gt;
 * 	</pre>
 */
public class ReserveCreateWizard extends BasicWizard {
	
	/**
	 * Each run of the wizard starts with a new ReserveCreateState, so no flags carry over between
	 * runs.
	 */
	protected StateObject wizardStart() {
		return new ReserveCreateState();
	} 	// wizardStart
	
} 	// ReserveCreateWizard
