package Screens.workflows.Reportwfs;

/**
 * The status of the report picked, as the server tells it (gm).
 */
public class DisplayReportStatus extends DisplayReportSummary {
}
