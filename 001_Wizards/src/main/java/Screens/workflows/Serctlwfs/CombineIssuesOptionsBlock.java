package Screens.workflows.Serctlwfs;

import Screens.shared.RowBlock;

import com.velsanix.platform.api.RadioButtonUnit;

/**
 * How the issues combined make the combined issue's enumeration (ht) and chronology (hu): from
 * the first issue (0), the last one (1) or both joined (2). The enumeration is asked for when the
 * pattern has an enumeration (Te Y), the chronology when it is not NUMERATION.
 */
public class CombineIssuesOptionsBlock extends RowBlock {

	private static final String CHOICES = "$<first_issue:u>;0|$<last_issue:u>;1|$<all_issues:u>;2";

	private boolean enumeration;

	private boolean chronology;

	public CombineIssuesOptionsBlock(boolean enumeration, boolean chronology) {
		super(true);
		this.enumeration = enumeration;
		this.chronology = chronology;
	}

	protected void drawRows() {
		group(null);
		if (enumeration)
			row("$<enumeration:3>", "ht", new RadioButtonUnit(CHOICES, "0", false));
		if (chronology)
			row("$<chronology:3>", "hu", new RadioButtonUnit(CHOICES, "2", false));
	}
}
