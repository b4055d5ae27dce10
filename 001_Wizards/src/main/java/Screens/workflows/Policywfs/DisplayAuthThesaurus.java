package Screens.workflows.Policywfs;

/**
 * An authority thesaurus policy: its type ("uf", a thesaurus or synonyms), the internal name
 * of a thesaurus ("ue") and the synonyms ("ug").
 */
public class DisplayAuthThesaurus extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3u>", "uf", "+$<thesaurus:u>;THESAURUS|+$<synonyms>;SYNONYM");
		addWriteRow("$<internal_name:3u>", "ue", 20);
		addWriteRow("$<synonyms:3u>", "ug", 60);
	}
}
