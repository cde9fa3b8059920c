package Server;

import java.util.Enumeration;

/**
 * Adapter class for enumeration with InterchangeObject references.
 *
 */

public class RegistryEnumeration implements Enumeration
{ public static final String copyrights =
   "Licensed Material - Property of IBM " +
   "IBM(R) CrossWorlds(R) Servers(R) " +
   "Version 4.0.1, " + "5724-C10. " +
   "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or" +
   "disclosure restricted by GSA ADP Schedule " +
   "Contract with IBM Corp.";

	// Wrapped enumeration instance.
	private Enumeration enumerator;

	/**
	 *  Create enumerator for  InterchangeObject references.
	 *  @param objects
	 */
	public RegistryEnumeration ( Enumeration objects )
	{
		enumerator = objects;
	}

	/**
	 *  Returns true if more elements in the enumeration.
	 *  @return boolean -
	 */
	public boolean hasMoreElements()
	{
		return enumerator.hasMoreElements();
	}

	/**
	 *  Return the next InterchangeObject in the enumeration.
	 *  If the registered object is not an InterchangeObject,
	 *  a new plain Object is returned instead.
	 *  @return java.lang.Object -
	 */
	public Object nextElement()
	{
	  // Assumes that the wrapped enumeration yields only RegistryEntry objects; any other element
	  // throws ClassCastException.
	  RegistryEntry rentry = (RegistryEntry)enumerator.nextElement();
	  InterchangeObject iObj = null;
	  try
	  {
	    // A non-InterchangeObject entry yields a new empty Object, not null, so callers must check
	    // the type of what they get rather than test for null.
	    iObj = (InterchangeObject) rentry.objRef;
	  } catch (ClassCastException cce) {
	    // Not an InterchangeObject.
	    return new Object();
	  }
		return iObj;
	 }

	/**
	 *  Getter method for attribute.
	 *  @return java.util.Enumeration
	 */
	public Enumeration getEnumerator()
	{
		// Exposes the raw enumeration of RegistryEntry objects, not the converted values.
		return enumerator;
	}

	/**
	 *  Setter method for attribute.
	 *  @param enumerator
	 */
	public void setEnumerator(Enumeration enumerator)
	{
		this.enumerator = enumerator;
	}
}
