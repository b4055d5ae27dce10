package Screens.shared;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.screen.CompositeScreen;

/**
 * The screen of a property state: a header with the "always display" option (zz, the
 * PROP_DISP_PROPERTY value SubroutineProperty loads and stores) and, in the center, the folder
 * on top: behaviors (1), defaults (2, or no folders) or helpers (3).
 */
public abstract class PropertyScreen extends CompositeScreen {

	/**
	 * Whether the header shows the always display option.
	 */
	protected boolean includeAlwaysOption = true;

	/**
	 * Draws the header and the folder on top: behaviors (1), defaults (2) or helpers (3).
	 */
	protected void drawScreen() {
		drawHeader();
		if (isTopTab(1))
			drawBehaviors();
		else if (isTopTab(3))
			drawHelpers();
		else
			drawDefaults();
	}

	/**
	 * Draws the behavior folder (1) of the property state; the defaults unless overridden.
	 */
	protected void drawBehaviors() {
		drawDefaults();
	}

	/**
	 * Draws the helpers folder (3) of the property state; the defaults unless overridden.
	 */
	protected void drawHelpers() {
		drawDefaults();
	}

	/**
	 * Draws the always display option when includeAlwaysOption is set.
	 */
	protected void drawHeader() {
		if (includeAlwaysOption) {
			addHeaderBlock(new ScreenBlock() {
				protected void drawScreen() {
					CheckBoxUnit always_check_box = createCheckBox("N");
					setDatacodeCheckBox(always_check_box, "zz");
					always_check_box.setLabel("$<always_display_properties>");
					setAnchorCheckBox(always_check_box, LEFT);
					addCheckBox(always_check_box);
				}
			});
		}
	}

	/**
	 * Draws the defaults, normally with addCenterBlock.
	 */
	protected abstract void drawDefaults();
}
