/*
 * Extends Cacheable with a scavenged flag that can be set, cleared and read, and with canScavenge,
 * which takes an ObjectPool and may fail with OperationFailedException.
 */
package PrineVel.CachingServices;

public interface Scavengeable extends Cacheable
{
	static final public String copyrights = "Licensed Material - Property of Acme "+
     "Acme(R) Northwind(R) Servers(R) "+
     "Version 4.0.1, 5724-C10. "+
     "(C) Copyright Acme Corp. 1997-2002 - All Rights Reserved. "+
     "US Government Users Restricted Rights - Use, duplication or"+
     "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public void setScavengedBit();
	public void resetScavengedBit();
	public boolean isScavenged();
	public boolean canScavenge(ObjectPool objectPool)
		throws OperationFailedException;
}
