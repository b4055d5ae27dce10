package Screens.workflows.Reportwfs;

/**
 * The glossary of a scheduled report: title, report, owner, how often and when it runs.
 */
public class ScheduledGlossaryScreen extends TemplateGlossaryScreen {
}
