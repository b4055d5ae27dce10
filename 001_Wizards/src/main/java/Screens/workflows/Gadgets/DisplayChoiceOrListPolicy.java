package Screens.workflows.Gadgets;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayMultiplePolicy;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.verifylist.VerifyItem;

/**
 * The layout of a value that is either one of a few words or a list of policies ("q0" holds the
 * word, or LIST): the lists can be used only for LIST, whose value is the policies picked,
 * joined by commas.
 */
public abstract class DisplayChoiceOrListPolicy extends DisplayMultiplePolicy {

	public static final String LIST = "LIST";

	public DisplayChoiceOrListPolicy(Object verifyList) {
		super(verifyList);
	}

	/**
	 * The words to choose from, LIST among them ("label;VALUE|...").
	 */
	protected abstract String getChoices();

	protected void drawOperatorSelection() {
		GroupBoxUnit group = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setExpandableGroupBox(group);
		addGroupBox(group);
		operator = createRadioButtonInGroupBox(group, getChoices(), LIST, false);
		setDatacodeRadioButton(operator, "q0");
		setTransparentRadioButton(operator);
		addRadioButton(operator);
		packGroupBox(group);
		newline();
	}

	protected DisableComparator getDisableComparator() {
		return new DisableComparator() {
			public boolean disable() {
				return !Clib.strEqual(getSimpleData("q0"), LIST);
			}
		};
	}

	protected void initializeList() {
		if (isGadgetDataPresent() && Clib.strEqual(getSimpleData("q0"), LIST)) {
			for (ScanToken token = new ScanToken(getGadgetData(), ","); token.more();) {
				VerifyItem item = listFrom.findItem(token.getString());
				if (item != null)
					listTo.addValue(item);
			}
		}
	}

	protected Object getGadgetReturnData() {
		if (Clib.strEqual(getSimpleData("q0"), LIST))
			return listTo.mergeSelectedData(',');
		return getSimpleData("q0");
	}
}
