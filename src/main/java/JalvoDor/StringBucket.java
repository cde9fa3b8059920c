package JalvoDor;

/**
 * This class is used to enclose a java String object to pass to other methods when it may be set or returned.
 * This can be used to bypass the processing of the toStringMessage/createInstances to speed up processing time
 * if it already has the string in a required form.
 * <p><code><pre>    
 * example: 
 * StringBucket busobj = new StringBucket("..."); 
 * public int getEvent(StringBucket bucket)
 * {
 *     // you can get at the unprocessed String
 *     String content = bucket.content; 
 *     
 *    //if you have a string you can do this; otherwise don't touch it
 *    bucket.content = "big snarfing string";
 * }
 * </pre></code>
 */
public class StringBucket
{
	/**
	 * A mutable holder for a string.
	 */
	public static final String copyrights =
		"Licensed Material - Property of IBM "
			+ "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) "
			+ "Copyright IBM Corp. 1997-2002 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication ordisclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * Note, since the field is public no method to get/set is used
	 */
	public String content;

	/**
	 * constructor. Can be used to set the object
	 */
	public StringBucket(String value)
	{
		// The callee may replace content. The caller then reads the new value: gotBusObj, for
		// example, sends RetObject.content after DoVerbFor returns.
		content = value;
	}

}
