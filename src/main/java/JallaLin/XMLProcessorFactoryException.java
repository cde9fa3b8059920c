/*
 * Reports that the processor factory could not load or instantiate its classes, carrying either a
 * message or an existing exception object to the base class.
 */
package JallaLin;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class XMLProcessorFactoryException extends RunTimeEntityException
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public XMLProcessorFactoryException (String message)
	{
		super(message);
	}	 
	public XMLProcessorFactoryException (CxExceptionObject cxException)
	{
		super(cxException);
	}	 
}
