/*
 * Plain holder pairing a delimiter string with an int position, set and read through matching
 * setters and getters; a new instance has a null character and position 0, and nothing here checks
 * the values given.
 */
package Model;

public class Delimiter
{
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

    private String strCharacter;
    private int iPosition;

    public void setCharacter(String character)
    {
      this.strCharacter = character;
    }

    public void setPosition(int position)
    {
      this.iPosition = position;
    }

    public String getCharacter()
    {
        return strCharacter;
    }

    public int getPosition()
    {
        return iPosition;
    }
}
