package PrineVel.SystemManagement;

public class SystemManagementUtil 
{	
	public static final String copyrights = "Licensed Material - Property of IBM " + 
	"IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
	"(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * method to return Action string value
	 */
	public static String getActionString(int idx)
	{
		// idx must lie within ACTION_STRINGS, otherwise an ArrayIndexOutOfBoundsException is
		// thrown. The other getters below have the same rule.
		return CommonSystemManagement.ACTION_STRINGS[idx];
	}
	
	/**
	 * method to return Status string value
	 */

	public static String getStatusString(int idx)
	{
		return CommonSystemManagement.STATUS_STRINGS[idx];
	}
	
	/**
	 * method to return the Component string value
	 */
	public static String getComponentString(int idx)
	{
		return CommonSystemManagement.COMPONENT_STRINGS[idx];
	}
	
	/**
	 * method to return the Component type, or 0 if the name is not found
	 */

	public static int getComponentType(String componentName)
	{
		String type;
		for(int i=0; i<CommonSystemManagement.COMPONENT_STRINGS.length; i++)
		{
			type = CommonSystemManagement.COMPONENT_STRINGS[i];
			// A null componentName never matches, so it returns 0.
			if(type.equals(componentName))
			{
				return i;
			}
		}
		// A return of 0 cannot tell an unknown name from the name stored at index 0.
		return 0;
	}	
}
