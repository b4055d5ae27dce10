/*
 * Builds the property set for the TitleReview workflow. The returned property's initializeProperty
 * installs three property groups: behavior, bibliographic defaults and title-modify helpers. Each
 * group is an anonymous subclass whose mapIndeces links entry keys to PROP_TITLEREVIEW_* property
 * names. Two mappings depend on the environment: the search-library default needs the _CFG_MULTI
 * setting configured to one, and the Unicode formatting helpers need a UTF8 station character set.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class TitleReviewPropertyWizard extends PropertyWizardAdapter {

	/**
	 * Each call builds a new anonymous property object keyed by the TitleReview workflow name.
	 */
	@Override
	protected BasicProperty createBasicProperty() {
		return new BasicProperty("Wizards.workflows.Catwfs.TitleReview") {

			public void initializeProperty() {
				setBehavior(new TitleReviewBehaviorProperties() {
					protected void mapIndeces() {
						mapIndex("ISXNWarnings", "PROP_TITLEREVIEW_ISXNDIALOG_NS");
					}
				});

				setDefaults(new BibliographicDefaultProperties(132) {
					protected void mapIndeces() {
						mapIndex("SEARCH_INDEX", "PROP_TITLEREVIEW_LOOKUP_SEARCH_BY_D");
						mapIndex("REVIEW_STATUS", "PROP_TITLEREVIEW_RVST_D");
						// Without _CFG_MULTI configured to one, no SEARCH_LIBRARY entry is mapped,
						// so that default is absent.
						if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
							mapIndex("SEARCH_LIBRARY", "PROP_TITLEREVIEW_CATLIB_D");
						mapIndex("MV", "PROP_TITLEREVIEW_MARC_VIEW");
						mapIndex("DV", "PROP_TITLEREVIEW_BIB_ENTRIES_D");
						mapIndex("DL", "PROP_TITLEREVIEW_BIB_DESCLABELS_S");
					}
				});

				setHelpers(new TitleModifyHelpersProperties(true, false, false, true, true) {
					protected void mapIndeces() {
						mapIndex("ValidateHeadings", "PROP_TITLEREVIEW_BIB_VALIDATEHEAD_H");
						mapIndex("AddSubfieldDelimiterCode", "PROP_TITLEREVIEW_ADDSUBFIELD_H");
						// add Unicode Formatting Characters
						if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8")) {
							// Both Unicode helpers are added together, and only when Clib.strEqual
							// matches the station character set against UTF8; any other set omits
							// both.
							mapIndex("ShowHideUnicodeFormattingChars", "PROP_TITLEREVIEW_SHOWHIDEUNIFORMATTING_H");
							mapIndex("AddUnicodeFormattingChars", "PROP_TITLEREVIEW_ADDUNIFORMATTING_H");
						}
					}
				});

			}

		};
	}

}
