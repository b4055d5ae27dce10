/*
 * Glossary object that, when started, draws a SendUserMessageGlossaryScreen and does nothing more.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SendUserMessageGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class RequestIdGlossaryInfo extends GlossaryObject {

	@Override
	protected void startGlossary() {
		drawScreen(new SendUserMessageGlossaryScreen());
	}
}
