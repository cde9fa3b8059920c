package PrineVel.SystemManagement;

import PrineVel.CxExceptionObject;

import java.util.Date;

/**
 *
 * Status of a domain member, with its cause and time stamp
 *
 */
public class MemberStatus 
{
	public static final String copyrights = "Licensed Material - Property of IBM " + 
	"IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
	"(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   public int status;
   public CxExceptionObject  cause;
   public Date     timeStamp;
   //deletion flag of the member
   public boolean delFlag = false;
   
   public MemberStatus(int status, CxExceptionObject cause)
   {
      this.status = status;
      this.cause  = cause;
      // The time stamp records when this status object was built, so a new MemberStatus is needed
      // to record a later change.
      this.timeStamp = new Date();
      //new member entries start with the deletion flag cleared
      this.delFlag = false;
   }

   /**
    * This is false unless a caller sets delFlag directly, since the constructor always clears it.
    */
   public boolean isDelFlagSet()
   {
	   return this.delFlag; 
   }   
}
