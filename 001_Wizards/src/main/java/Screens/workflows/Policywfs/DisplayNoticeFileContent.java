package Screens.workflows.Policywfs;

import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The notice files of one language ("Ib": D for the default one, or a language policy); changing
 * the language sends the state an action, which gives the screen the language's file list.
 */
public class DisplayNoticeFileContent extends DisplayFileContent {

	public DisplayNoticeFileContent(Object fileList) {
		super(fileList);
	}

	protected void drawFileChoice() {
		VerifyFieldUnit language = new VerifyFieldUnit(stack, "+$<default_language:u>;D|*LANG", 20);
		addLabeledComponentToGroupBox(box, "$<language:3u>", LEFT, null, "Ib", language);
		setTransparentVerifyField(language);
		newlineToGroupBox(box);
	}

	/**
	 * The list key of the files shown from the next drawing on.
	 */
	public void setCurrentFileList(Object fileList) {
		this.fileList = fileList;
	}
}
