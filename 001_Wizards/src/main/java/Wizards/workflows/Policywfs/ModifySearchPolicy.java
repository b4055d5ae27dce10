package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySearch;

import Wizards.workflows.Policywfs.print.SearchPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifySearchPolicy
    extends ModifyPolicy {

  public ModifySearchPolicy(boolean b) {
    super(b);
  } //constructor

    //actionID's for the helper buttons
    private static final int KEYWORD_INDEX = 104;
    private static final int BROWSE_INDEX = 105;
    /**
     * Each action id here must match a case in handleActionHelpers.
     */
    private static final int AUTH_THESAURUS = 108;


    protected void startState() {
        addButtons();
        addHelpers();
        drawScreen(new DisplaySearch(), writable);
    } //startState

    protected void addHelpers() {
        addActionHelper(KEYWORD_INDEX, "0keywordpolicy", "$<keyword_index:c>");
        addActionHelper(BROWSE_INDEX, "0browseindex", "$<browse_index:c>");
        addActionHelper(AUTH_THESAURUS, "0auththesaurus", "$<authority_thesaurus>");
    } //addHelpers

    protected void handleActionHelpers(ActionObject a) {

        // Each helper flushes its own code before its child list starts: uf for keyword index, ug
        // for browse index and uh for the thesaurus. An unmatched id does nothing.
        switch (this.getNextStepActionId(a)) {

            case KEYWORD_INDEX: {
                flushCacheSimpleData("uf");
                startChildState(new ListKeywordIndexPolicy());
                break;
            }

            case BROWSE_INDEX: {
                flushCacheSimpleData("ug");
                startChildState(new ListBrowseIndexPolicy());
                break;
            }

            case AUTH_THESAURUS: {
                flushCacheSimpleData("uh");
                startChildState(new ListAuthThesaurusPolicy());
                break;
            }
    }
  } //end of handleActionHelpers method

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new SearchPrintTemplate();
  }


} //end ModifySearchPolicy class
