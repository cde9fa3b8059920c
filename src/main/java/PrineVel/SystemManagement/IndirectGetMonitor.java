/*
 * Holds a monitor whose value is produced on each poll by a public no-argument method of the
 * monitor manager, named in value; the manager looks the method up and keeps it in theMethod.
 */
package PrineVel.SystemManagement;

import java.lang.reflect.Method;

/**
  Monitor class for getting a monitor value indirectly
*/
public class IndirectGetMonitor extends Monitor 
{
	public static final String copyrights = "Licensed Material - Property of IBM " + 
	"IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
	"(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



   public String value;
   /**
    * Stays null until a lookup finds a Monitor or String return type; after any other return type
    * it is reset to null, so the lookup runs again on the next poll.
    */
   public Method theMethod;

   public IndirectGetMonitor(String mName, String methodName) 
   { 
      this(mName, methodName, true); 
   }
   
   public IndirectGetMonitor(String mName, String methodName, boolean enabled) 
   {
      name = mName;
      value = methodName;
      isEnabled = enabled;
      valueType = MONITOR_VALUE_INDIRECT_GET;
   }

}
