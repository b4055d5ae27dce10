/*
 * Holds the display name, status and two colors of one offline process, used as the user object of
 * a synchronization tree node; only the status can change after construction.
 */
package Wizards.workflows.Anywherewfs;

import java.awt.Color;

/**
 * Name, status and colors of an offline process shown in the synchronization tree.
  */
public class OfflineProcessNode
{
	private final String name;
	private String status;
	private final Color nameColor;
	private final Color statusColor;
	
	public OfflineProcessNode(String name, String status, Color nameColor, Color statusColor)
	{
		this.name = name;
		this.status = status;
		this.nameColor = nameColor;
		this.statusColor = statusColor;
	}
	
	public final String getName()
	{
		return this.name;
	}
	
	public final String getStatus()
	{
		return this.status;
	}
	
	public final Color getNameColor()
	{
		return this.nameColor;
	}
	
	public final Color getStatusColor()
	{
		return this.statusColor;
	}
	
	public final void setStatus(String st)
	{
		this.status = st;
	}
	
	@Override
	public final String toString()
	{
		// Returning an empty string makes the default text a tree node derives from this object
		// empty.
		return "";
	}
}
