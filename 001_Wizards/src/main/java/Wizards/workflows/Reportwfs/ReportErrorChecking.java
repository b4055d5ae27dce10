/*
 * Single-method contract for report input checks that return an int status.
 */
package Wizards.workflows.Reportwfs;

public interface ReportErrorChecking {
    
    public int errorChecking();
}
