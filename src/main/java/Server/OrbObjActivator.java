package Server;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.Exceptions.CorbaActiveObjException;

import org.omg.PortableServer.Servant;

/**
 * Utility for registering CORBA servants with the root POA.
 */

public class OrbObjActivator 
{ public static final String copyrights =
   "Licensed Material - Property of IBM " +
   "IBM(R) CrossWorlds(R) Servers(R) " +
   "Version 4.0.1, " + "5724-C10. " +
   "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or" +
   "disclosure restricted by GSA ADP Schedule " +
   "Contract with IBM Corp.";

	/**
	 *  Returns the root POA reference for the servant.
	 *  @param theServant
	 *  @return the object reference
	 *  @throws CorbaActiveObjException if the reference cannot be obtained
	 */
	public static org.omg.CORBA.Object registerObject(Servant theServant)
	throws CorbaActiveObjException {
	  // The servant must already be active in the root POA. The POA and CORBA system exceptions
	  // all come back as CorbaActiveObjException, with only the original message kept.
	  org.omg.CORBA.Object obj = null;
	  try {
	    obj = ((CxCorbaConfig.getRootPOA()).servant_to_reference(theServant));
	  } catch ( org.omg.PortableServer.POAPackage.ServantNotActive e ) { 
	    throw new CorbaActiveObjException( e.getMessage() );
	  } catch ( org.omg.PortableServer.POAPackage.WrongPolicy e ) {
	    throw new CorbaActiveObjException( e.getMessage() );
	  } catch (org.omg.CORBA.SystemException e) { 
	    throw new CorbaActiveObjException( e.getMessage() );
	  } 
	  return obj;
	}
}
