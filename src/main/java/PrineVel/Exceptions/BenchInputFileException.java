/*
 * An InterchangeExceptions subtype built either with no argument or from plain text; it offers no
 * CxExceptionObject constructor.
 */
package PrineVel.Exceptions;

public class BenchInputFileException extends InterchangeExceptions
{
    public static final String copyrights =

	"Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    public BenchInputFileException ()
    {
        super() ;
    }


    /**
     * The implicit no-argument super constructor runs first, then the inherited errorMessage field
     * is assigned the given text directly.
     */
    public BenchInputFileException (
                                    String errorMessage)
    {
        this.errorMessage = errorMessage ;
    }



}
