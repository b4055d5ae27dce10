/*
 * Holds four strings for printing a serial issue: call number, numeration, chronology and
 * distribution holding code. Each has a plain setter and getter. Fields stay null until they are
 * set, and values are stored as given with no checks.
 */
package Wizards.workflows.Serctlwfs.print;

public class SerialPrintInfo {
	private String m_CallNumber;
    private String m_Numeration;
    private String m_Chronology;
	private String m_DistributionHoldingCode;
	
	public void setCallNumber(String callNumber){
		this.m_CallNumber = callNumber;
	}
	
	public String getCallNumber(){
		return this.m_CallNumber;
	}
	
    public void setNumeration(String numeration) {
        this.m_Numeration = numeration;
    }
    
    public String getNumeration() {
        return m_Numeration;
    }
	
    public void setChronology(String chronology) {
        this.m_Chronology = chronology;
    }
    
    public String getChronology() {
        return m_Chronology;
    }
    
    public void setDistributionHoldingCode(String distributionHoldingCode) {
        this.m_DistributionHoldingCode = distributionHoldingCode;
    }
    
    public String getDistributionHoldingCode() {
        return this.m_DistributionHoldingCode;
    }

}
