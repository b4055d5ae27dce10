/*
 * Provides a property wizard whose single state shows a screen for the configuration library and
 * initial review session properties. initializeProperty copies both properties into the wa and wc
 * data codes for the screen. finalizeProperty writes the edited values back. When the library
 * value has changed, it flushes a fixed set of cached verify lists.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ConfigSessionScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.BasicSessionState;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/* This version of the property wizard will handle intialization of the session variable properties*/
public class ConfigSessionWizard extends PropertyWizard {

	/**
	 * Session state that moves the two properties between the session and the screen data codes
	 * and decides when verify caches must be cleared.
	 */
	public class ConfigSession extends BasicSessionState {
		
		/**
		 * checks whether the initial review property is set
		 * 
		 * @return true if the initial review property is "Y"
		 */
		public boolean checkReviewSessionProperty() {
			// Only an exact "Y" counts; an empty or missing property gives false.
			return Clib.strEqual(getProperty("PROP_CONFIG_SESSION_INITIAL_REVIEW"),
					"Y");
		}
		/**
		 * The flag is ignored, so the result is false for every call.
		 */
		public boolean checkMissingSessionVariables(boolean isRegularlySpecifyable) {
			// we don't have any session variables to check
			return false;
		}


		/**
		 * {@inheritDoc}
		 */
		public void initializeProperty() {	
			// wa carries the configuration library and wc the initial review flag;
			// finalizeProperty reads the same two codes back, so both sides must use the same
			// codes.
			setSimpleData("wa", getProperty("PROP_CONFIG_LIBR"));		 
			setSimpleData("wc", getProperty("PROP_CONFIG_SESSION_INITIAL_REVIEW"));		 

		}	
		//draw property
		protected void drawPropertyScreen() {
			// Shows the screen that edits the wa and wc values loaded by initializeProperty.
			drawScreen(new ConfigSessionScreen(), true);
		}

		protected boolean finalizeProperty() {
			
			// we need to clear the verify list cache in case the config library has changed
			String oldConfig_libr = getProperty("PROP_CONFIG_LIBR");
			// The old library value was read on the line above, before this call replaces it;
			// reading it afterwards would make the comparison below always equal, and the caches
			// would never be flushed.
			setProperty("PROP_CONFIG_LIBR", getSimpleData("wa"));					
			// The review flag is saved without any comparison, since changing it does not affect
			// the verify lists.
			setProperty("PROP_CONFIG_SESSION_INITIAL_REVIEW", getSimpleData("wc"));	
			
			// For example, changing the library from an empty value to a named one flushes the
			// lists, while saving the same library again skips the flush.
			if (!Clib.strEqual(oldConfig_libr, getProperty("PROP_CONFIG_LIBR"))){
				flushVerifyCache();				
			}
			// Returns true on every path, so the edited values are saved whether or not a flush
			// happened.
			return true;
		}
		/**
		 * Flush Verify Cache Lists
		 * 
		 *            
		 */
		private void flushVerifyCache() {
			// Flush the Verify lists
      		VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.AuthorityFORM");
			// Each key is FLOW: followed by a verify list class name; a list not named in these
			// calls is not flushed by this method when the library changes.
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.CatalogFORM");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.HyperionExtendedAttrFORM");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.RefdbFORM");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.RequestENID");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.RequestFORM");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.SearchableKIND");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.SingleBKIN");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.SrchAndNonsrchKIND");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.ThesaurusATHS");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.UnionUPRF");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyAIND");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyATHS");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyBIND");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyBKSP");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyBLST");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyBSTR");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyCIRC");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyCIRCIncludeAll");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyCLRN");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyCMDL");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyENVN");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyFREQ");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyGATE");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyICT1");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyICT2");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyITYP");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyITYPIncludeAll");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyKIND");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyLANG");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyLIBG");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyLIBR");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyLIBRIncludeAll");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyLOCN");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyLPRD");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyMARK");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyRPRF");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyRQLS");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyRQST");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyRTYP");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifySCAT");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifySMEL");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifySNAM");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifySRNT");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyTRAN");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyUACS");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyUPRFIncludeAll");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyZATT");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyZNMP");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyZTGS");
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.Z3950FORM");
			// The last key breaks the alphabetical order of the others, so search the whole list
			// before adding a key to avoid duplicates.
			VerifyListCache.flush("FLOW:Wizards.workflows.Policywfs.Verify.VerifyHLDC");
		}
	}

	/**
	 * The wizard has one state: the session property screen.
	 */
	protected StateObject wizardStart() {
		/* Screen 1 */
		return new ConfigSession();
	}

}
