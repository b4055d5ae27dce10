package Wizards.workflows.Outreachwfs;

/**
 * ModifyTemplateState - A StateObject for the Modify Template workflow.
 *
 */

public class ModifyTemplateState extends TemplateState
{
		/*============================================================
		 * ModifyTemplateState Constructor()
		 *============================================================*/
		/**Create an ModifyTemplateState.
		 */
		public ModifyTemplateState()

		/*==========================================================END=
		 * ModifyTemplateState Constructor()
		 *============================================================*/
		{
			// The parent receives this state's fully qualified class name, in the same form as the
			// workflow names in OutreachDef.
			super("Wizards.workflows.Outreachwfs.ModifyTemplateState");

			screenTitle = "$<modify_template_profile>";
			
		} /* ModifyTemplateState Constructor */

		/*============================================================
		 * addButtons()
		 *============================================================*/
		/**Set the next step buttons for this state.
		 */
		protected void  addButtons()

		/*==========================================================END=
		 * addButtons()
		 *============================================================*/
		{
			removeNextStepButtons();

			// 66 is the return-to-template-list action. It starts disabled because no list has
			// been shown yet.
			addNextStep(10005, "$<modify_template>");
			addNextStep(66, "$<return_to_template_list_button>");
			addNextStep(10009, "$<nsbutton_close:u>");

			setNextStepEditable(10005, true);
			setNextStepEditable(66, false);
			setNextStepEditable(10009, true);

			setDismissButton(10009);
			setDefaultButton(10005);
		} /* ModifyTemplateState addButtons */

		/*============================================================
		* updateButtons()
		*============================================================*/
		/**Set the next step buttons for this state.
		*/
		protected void  updateButtons()

		/*==========================================================END=
		* updateButtons()
		*============================================================*/
		{
			// Close and Modify are always enabled; only return-to-list (66) depends on what is
			// displayed.
			setNextStepEditable(10009, true);
			setNextStepEditable(10005, true);

			setDismissButton(10009);
			setDefaultButton(10005);

			// Return-to-list is enabled only for two or more hits, since a single hit has no other
			// entry to go back to. If the hit list is empty while an entry is displayed, 66 keeps
			// whatever state it had before.
			if (displayed)
			{
				if (!isListEmpty(hitList))
				{
					int listSize = getListSize(hitList);

					if (listSize == 1)
					{
						setNextStepEditable(66, false);
					}
					else if (listSize > 1)
					{
						setNextStepEditable(66, true);
					}
				}
			}
			else
			{
				setNextStepEditable(66, false);
			}
		} /* ModifyTemplateState updateButtons */

		/*============================================================
		* handleTableDoubleClick()
		*============================================================*/
		/**
		* Handle a double-click on the return data table.
		* <P>Double clicking is the same as clicking the Modify button.</P>
		*/
		protected void  handleTableDoubleClick()

		/*==========================================================END=
		 * handleTableDoubleClick()
		 *============================================================*/
		{
			// ignore the double-click while an entry is already displayed
			if (!displayed)
			{
				onModify();
			}
		} /* ModifyTemplateState handleTableDoubleClick */

} /* end class ModifyTemplateState */
