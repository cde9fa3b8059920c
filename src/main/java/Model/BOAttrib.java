/*
 * Plain holder for one attribute of a business object: object name, type and type version,
 * attribute name, attribute type and a vector of delimiters. Values come in through the
 * six-argument constructor, which the four-argument one delegates to, or through the setters. The
 * getters return an empty string for an unset object name, type, type version and attribute type,
 * while the attribute name and delimiters come back as stored, possibly null.
 */
package Model;

import java.util.Vector;

public class BOAttrib
{
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

    private String strBOName;
    private String strBOType;
    private String strBOTypeVersion;
    private String strAttrName;
    private String strAttrType;
    private Vector  rDelimiters;

    public BOAttrib(String objname, String attrName,String type,Vector rDel)
    {
    
        // Object type and type version are left null, which their getters report as empty strings.
        this(objname, null, null, attrName, type,rDel);    
    }
   

    public BOAttrib(String objName, String objType, String objTypeVersion, String attrName, String type, Vector rDel)
    {
        setBOName(objName);
        setBOType(objType);
        setBOTypeVersion(objTypeVersion);
        setAttrName(attrName);
        setType(type);
        setDelimiters(rDel);
    }

    public BOAttrib()
    {
    }

    public void setBOName(String Name)
    {
      this.strBOName = Name;
    }

    public void setBOType(String Type)
    {
      this.strBOType = Type;
    }

    public void setBOTypeVersion(String TypeVersion)
    {
      this.strBOTypeVersion = TypeVersion;
    }

    public void setAttrName(String AttrName)
    {
      this.strAttrName = AttrName;
    }

    public void setType(String Type)
    {
      // The type is stored upper-cased, so "string" becomes "STRING"; a null type throws
      // NullPointerException here, and so does either constructor given a null type.
      this.strAttrType = Type.toUpperCase();
    }

    public void setDelimiters(Vector rDel)
    {
      this.rDelimiters = rDel;
    }

    public String getBOName()
    {
        return strBOName==null?"":strBOName;
    }

    public String getBOType()
    {
        return strBOType==null?"":strBOType;
    }

    public String getBOTypeVersion()
    {
        return strBOTypeVersion==null?"":strBOTypeVersion;
    }

    public String getAttrName()
    {
        // Unlike the other string getters, this one can return null.
        return strAttrName;
    }

    public String getType()
    {
        return strAttrType==null?"":strAttrType;
    }

    public Vector getDelimiters()
    {
        // Returns the stored vector itself, so changes made by the caller show up in this object.
        return rDelimiters;
    }
}
