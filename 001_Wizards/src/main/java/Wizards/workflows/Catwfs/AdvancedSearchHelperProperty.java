/*
 * Edits the defaults for advanced search: one presentation-type choice, eight search indexes and
 * seven operators between them. initializeProperty copies each PROP_SR_ADVSEARCH_*_D property into
 * a short session data code: "wa" for the preference, "yb" to "yi" for indexes 1 to 8, and "wb" to
 * "wh" for operators 1 to 7. finalizeProperty copies the same codes back and always returns true.
 * drawPropertyScreen shows a screen whose defaults block binds a radio group and a grid of verify
 * fields to those same codes, so the three mappings must stay in step. Only the defaults category
 * is shown; behaviors and helpers are reported absent.
 */
package Wizards.workflows.Catwfs;

import Screens.shared.PropertyScreen;

import Wizards.shared.BuildSearchMethod;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.VerifyFieldUnit;

import java.awt.GridBagConstraints;

/**
 * Advanced Search Helper Property
 */
public class AdvancedSearchHelperProperty extends SubroutineProperty {

	/**
	 * Entries are separated by '|', and each pairs a translation key with the stored operator code
	 * after the ';'.
	 */
	private static final String operatorVerifyString = "+$<and_uc>;AND|+$<not_uc>;NOT|+$<or_uc>;OR|+$<xor>;XOR";
	/**
	 * Radio options for "wa"; "S" is the default passed when the radio is built.
	 */
	private static final String presentationType = "$<single_field_search>;S|$<advanced_search>;A";

	protected boolean isPresentDefaults() {
		return true;
	}
	
	protected boolean isPresentBehaviors() {
		return false;
	}

	protected boolean isPresentHelpers() {
		return false;
	}	
	
	/**
	 * One shared static search-method source feeds the choices of all eight index fields.
	 */
	private static final BuildSearchMethod indexVerifyString = new BuildSearchMethod("CATALOGING",false);

	/**
	 * Every data code set here must match one bound on the screen and one read back in
	 * finalizeProperty.
	 */
	public void initializeProperty() {
		setSimpleData("wa", getProperty("PROP_SR_ADVSEARCH_PREFERENCE_D"));
		setSimpleData("yb", getProperty("PROP_SR_ADVSEARCH_INDEX1_D"));
		setSimpleData("wb", getProperty("PROP_SR_ADVSEARCH_OPERATOR1_D"));
		setSimpleData("yc", getProperty("PROP_SR_ADVSEARCH_INDEX2_D"));
		setSimpleData("wc", getProperty("PROP_SR_ADVSEARCH_OPERATOR2_D"));
		setSimpleData("yd", getProperty("PROP_SR_ADVSEARCH_INDEX3_D"));
		setSimpleData("wd", getProperty("PROP_SR_ADVSEARCH_OPERATOR3_D"));
		setSimpleData("ye", getProperty("PROP_SR_ADVSEARCH_INDEX4_D"));
		setSimpleData("we", getProperty("PROP_SR_ADVSEARCH_OPERATOR4_D"));
		setSimpleData("yf", getProperty("PROP_SR_ADVSEARCH_INDEX5_D"));
		setSimpleData("wf", getProperty("PROP_SR_ADVSEARCH_OPERATOR5_D"));
		setSimpleData("yg", getProperty("PROP_SR_ADVSEARCH_INDEX6_D"));
		setSimpleData("wg", getProperty("PROP_SR_ADVSEARCH_OPERATOR6_D"));
		setSimpleData("yh", getProperty("PROP_SR_ADVSEARCH_INDEX7_D"));
		setSimpleData("wh", getProperty("PROP_SR_ADVSEARCH_OPERATOR7_D"));
		// The last index has no operator: a chain of eight indexes needs only seven operators
		// between them.
		setSimpleData("yi", getProperty("PROP_SR_ADVSEARCH_INDEX8_D"));
	}

	/**
	 * Writes every code back unconditionally; returning true lets the save go ahead.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_SR_ADVSEARCH_PREFERENCE_D", getSimpleData("wa"));
		setProperty("PROP_SR_ADVSEARCH_INDEX1_D", getSimpleData("yb"));
		setProperty("PROP_SR_ADVSEARCH_OPERATOR1_D", getSimpleData("wb"));
		setProperty("PROP_SR_ADVSEARCH_INDEX2_D", getSimpleData("yc"));
		setProperty("PROP_SR_ADVSEARCH_OPERATOR2_D", getSimpleData("wc"));
		setProperty("PROP_SR_ADVSEARCH_INDEX3_D", getSimpleData("yd"));
		setProperty("PROP_SR_ADVSEARCH_OPERATOR3_D", getSimpleData("wd"));
		setProperty("PROP_SR_ADVSEARCH_INDEX4_D", getSimpleData("ye"));
		setProperty("PROP_SR_ADVSEARCH_OPERATOR4_D", getSimpleData("we"));
		setProperty("PROP_SR_ADVSEARCH_INDEX5_D", getSimpleData("yf"));
		setProperty("PROP_SR_ADVSEARCH_OPERATOR5_D", getSimpleData("wf"));
		setProperty("PROP_SR_ADVSEARCH_INDEX6_D", getSimpleData("yg"));
		setProperty("PROP_SR_ADVSEARCH_OPERATOR6_D", getSimpleData("wg"));
		setProperty("PROP_SR_ADVSEARCH_INDEX7_D", getSimpleData("yh"));
		setProperty("PROP_SR_ADVSEARCH_OPERATOR7_D", getSimpleData("wh"));
		setProperty("PROP_SR_ADVSEARCH_INDEX8_D", getSimpleData("yi"));
		return true;
	}

	protected void drawPropertyScreen() {
		setScreenTitle(" $<set_properties>");
		drawScreen(new AdvancedSearchHelperPropertyScreen(), true);
	}

	private class AdvancedSearchHelperPropertyScreen extends PropertyScreen {

		public AdvancedSearchHelperPropertyScreen() {
			includeAlwaysOption = false;
		}

		/**
		 * Left empty so the screen draws no header.
		 */
		protected void drawHeader() {
		}

		protected void drawDefaults() {
			addCenterBlock(new AdvancedSearchHelperDefaults());
		}

		private class AdvancedSearchHelperDefaults extends ScreenBlock {

			protected void drawScreen() {
				// Untitled, borderless box that only holds the presentation radio group.
				GroupBoxUnit gbPresentationType = createGroupBox(null,GROUPBOX_STYLE_NONE);
				setAnchorGroupBox(gbPresentationType, LEFT);
				addGroupBox(gbPresentationType);
				// Binds the radio to "wa" with "S" as its default value.
				addLabeledComponentToGroupBox(gbPresentationType, "$<presentation_type>", LEFT, null, "wa", new RadioButtonUnit(presentationType, "S", true));
				newline();
				// A blank label gives a spacer line between the radio and the preferences box.
				addLabelField(createLabelField(" "));
				newline();
				GroupBoxUnit gbPreferences = createGroupBox("$<advanced_search_preferences>",GROUPBOX_STYLE_FLAT);
				setExpandableGroupBox(gbPreferences);
				addGroupBox(gbPreferences);
				// The four header labels alternate index and operator, matching the two
				// index/operator pairs laid out on each row below.
				LabelFieldUnit lfInfo1 = createLabelFieldInGroupBox(gbPreferences,"$<cattb_lkupprop_search_index>");
				setAnchorLabelField(lfInfo1, LEFT);
				addLabelField(lfInfo1);
				LabelFieldUnit lfInfo2 = createLabelFieldInGroupBox(gbPreferences, "$<operator:c>");
				setAnchorLabelField(lfInfo2, LEFT);
				addLabelField(lfInfo2);
				LabelFieldUnit lfInfo3 = createLabelFieldInGroupBox(gbPreferences,"$<cattb_lkupprop_search_index>");
				setAnchorLabelField(lfInfo3, LEFT);
				addLabelField(lfInfo3);
				LabelFieldUnit lfInfo4 = createLabelFieldInGroupBox(gbPreferences, "$<operator:c>");
				setAnchorLabelField(lfInfo4, LEFT);
				addLabelField(lfInfo4);
				// Each newline starts a row of two pairs: (yb,wb,yc,wc), (yd,wd,ye,we),
				// (yf,wf,yg,wg), then (yh,wh,yi).
				newlineToGroupBox(gbPreferences);
				addIndexOperator(gbPreferences,"yb", "wb");
				addIndexOperator(gbPreferences,"yc", "wc");
				newlineToGroupBox(gbPreferences);
				addIndexOperator(gbPreferences,"yd", "wd");
				addIndexOperator(gbPreferences,"ye", "we");				
				newlineToGroupBox(gbPreferences);
				addIndexOperator(gbPreferences,"yf", "wf");
				addIndexOperator(gbPreferences,"yg", "wg");				
				newlineToGroupBox(gbPreferences);
				addIndexOperator(gbPreferences,"yh", "wh");
				// A null operator code skips the operator field, so the final index stands alone.
				addIndexOperator(gbPreferences,"yi", null);
			}				

			/**
			 * The index field is 15 wide, with horizontal weight 1.0 and horizontal fill. The
			 * operator field is fixed at 5 and has no weight, so extra width goes to the index
			 * fields.
			 */
			private void addIndexOperator(GroupBoxUnit gb,String dataCodeIndexN, String dataCodeOperatorN){
				VerifyFieldUnit vf = createVerifyFieldInGroupBox(gb, 
						indexVerifyString, 15);
				setAnchorVerifyField(vf, LEFT);
				vf.setWeight(1.0, 0.0);
				vf.setFill(GridBagConstraints.HORIZONTAL);
				setDatacodeVerifyField(vf, dataCodeIndexN);
				addVerifyField(vf);
				// operatorVerifyString is a non-null constant, so in practice only a null
				// dataCodeOperatorN skips the operator field.
				if (operatorVerifyString!=null && dataCodeOperatorN!=null){
					vf = createVerifyFieldInGroupBox(gb, 
							operatorVerifyString, 5,5,false);
					setAnchorVerifyField(vf, LEFT);
					setDatacodeVerifyField(vf, dataCodeOperatorN);
					addVerifyField(vf);
				}
			}
		}
	}
}
