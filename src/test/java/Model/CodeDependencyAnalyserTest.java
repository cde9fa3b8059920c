package Model;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The dependency analysis of collaboration code: the quoted first arguments of the calls
 * asked for, outside comments.
 */
public class CodeDependencyAnalyserTest
{
    private static List args(String code)
    {
        CodeDependencyAnalyser analyser = new CodeDependencyAnalyser(code, "MapService", "runMap");
        List found = new ArrayList();
        // An empty string from findNextInvokedArg ends the loop; an empty quoted argument is
        // skipped rather than returned, so it cannot end the search early.
        for (String arg; (arg = analyser.findNextInvokedArg()).length() != 0; )
            found.add(arg);
        return found;
    }

    @Test
    public void findsTheMapsThatCollaborationCodeRuns()
    {
        // Calls inside a line comment or inside a block comment spanning lines are skipped, and
        // two calls on one line are both found.
        String code = "BusObj order = triggeringBusObj.duplicate();\n"
            + "// MapService.runMap(\"Commented\", order);\n"
            + "BusObj invoice = MapService.runMap(\"OrderToInvoice\", order);\n"
            + "/* retired:\n   MapService.runMap(\"Retired\", order);\n*/\n"
            + "MapService.runMap(\"InvoiceToSap\", invoice); MapService.runMap(\"SapToOrder\", reply);";
        assertEquals(List.of("OrderToInvoice", "InvoiceToSap", "SapToOrder"), args(code));
    }

    @Test
    public void skipsABlockCommentClosedOnTheSameLine()
    {
        assertEquals(List.of("b", "c"), args("/* MapService.runMap(\"a\") */ MapService.runMap(\"b\");"
                                             + " /* MapService.runMap(\"x\") */ MapService.runMap(\"c\")"));
    }

    @Test
    public void aLineCommentMarkInsideABlockCommentEndsNothing()
    {
        assertEquals(List.of("b"), args("/* see http://host */ MapService.runMap(\"b\")"));
    }

    @Test
    public void anEmptyArgumentDoesNotEndTheSearch()
    {
        assertEquals(List.of("b"), args("MapService.runMap(\"\"); MapService.runMap(\"b\")"));
    }
}
