/*
 * Holds one registry record: an object's name, its reference and a type label, all changeable
 * through setters. Being protected, the fields are also read directly by same-package classes, as
 * the registry service and enumeration do with objRef.
 */
package Server;

public class RegistryEntry
{ public static final String copyrights =
   "Licensed Material - Property of IBM " +
   "IBM(R) CrossWorlds(R) Servers(R) " +
   "Version 4.0.1, " + "5724-C10. " +
   "(C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. " +
   "US Government Users Restricted Rights - " +
   "Use, duplication or" +
   "disclosure restricted by GSA ADP Schedule " +
   "Contract with IBM Corp.";


  protected String objName;
  protected Object objRef;
  protected String objType;

  /**
   * The constructor is protected, so entries are created only by subclasses or same-package code
   * such as the registry service's insert.
   */
  protected RegistryEntry(String name, Object theObj, String type) {
    objName = name;
    objRef = theObj;
    objType = type;
  }

  public String getObjName() { return objName; }

  public void setObjName(String val) { objName = val;}

  public Object getObjRef() { return objRef; }

  public void setObjRef(Object val) { objRef = val; }

  public String getObjType() { return objType; }

  public void setObjType(String val) { objType = val; }
}
