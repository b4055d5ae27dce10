package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * ALL THREE CONSTRUCTORS FIX THE SEARCHED LIST TO LP.
 */
public class ShippingCostSearchComparator extends SearchPolicyComparator
{
  /******************************************************************************
   * CONSTRUCTOR
   * PARAM STACK      - USER INFO STACK spaces
   */
  public ShippingCostSearchComparator( StackSpace stack )
  {
    super( stack, "Lp" );
  }

  /******************************************************************************
   * CONSTRUCTOR
   * PARAM STACK      - USER INFO STACK SPACES
   * PARAM END        - NUMBER OF MATCHD EXPECTED
   */
  public ShippingCostSearchComparator( StackSpace stack, int end )
  {
    super( stack, "Lp", end );
  }

  /******************************************************************************
   * CONSTRUCTOR
   * PARAM STACK      - USER INFO STACK SPACES
   * PARAM END        - NUMBER OF MATCHD EXPECTED
   * PARAM CFG_REG    - CFG_REG LIST OF POLICIES
   */
  public ShippingCostSearchComparator( StackSpace stack, int end, boolean cfg_reg )
  {
    super( stack, "Lp", end, cfg_reg );
  }

	protected boolean matchEntry( DataList elm )
  {
    // Q0 IS CHECKED AGAINST UI, Q1 AGAINST UE AND Q2 AGAINST UF.
    String num2 = stack.finddata( "q0" ).getData();
    String num1 = stack.finddata( "q1" ).getData();
    String desc = stack.finddata( "q2" ).getData();

    // CHECK POLICY NUMBER #1
    boolean matched = compare( num1, StackSpaceAPI.getEntryData( elm, "ue" ) ); // SERCHOPTS

    // CHECK POLICY NUMBER #2
    if ( matched )
    {
      matched= compare( num2, StackSpaceAPI.getEntryData( elm, "ui" ) );
    }
    
    // CHECK DESCRIPTION
    if ( matched )
    {
      matched= compare( desc, StackSpaceAPI.getEntryData( elm, "uf" ) );
    }
    
    return matched;
  }
}
