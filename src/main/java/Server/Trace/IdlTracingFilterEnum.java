/*
 * Exposes an enumeration of filter strings to CORBA clients, passing the has-more and next calls
 * directly to it; each element is cast to String, so the enumeration must hold only strings.
 */
package Server.Trace;

import PrideTia.ITracingFilterEnumPOA;

import java.util.Enumeration;

public class IdlTracingFilterEnum extends ITracingFilterEnumPOA
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Enumeration localList;

	public IdlTracingFilterEnum(Enumeration el)
	{
		localList = el;
	}

	public boolean IhasMoreElements()
	{
		return localList.hasMoreElements();
	}

	public String InextElement()
	{
		return (String) localList.nextElement();
	}
}
