package Screens.workflows.Reportwfs;

/**
 * The summary of the report template picked, before it is scheduled.
 */
public class DisplayAbstract extends DisplayReportSummary {
}
