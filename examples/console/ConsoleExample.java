import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

/**
 * An example command-line tool on GenericUIConsole: it asks for a name and a greeting, prints at
 * each message level and exits with status 0, or with 1 when no name is given.
 */
public class ConsoleExample
{
    public static void main(String[] args) throws UIExitException
    {
        String name = GenericUIConsole.getUserInput("Name: ");
        // A null or empty name goes to exitSystem(1) before the greeting is asked for.
        if (name == null || name.isEmpty())
        {
            GenericUIConsole.printMessage(GenericUIConsole.ERROR_MESSAGE, "No name given.");
            GenericUIConsole.exitSystem(1);
        }
        String greeting = GenericUIConsole.getUserInput("Greeting: ");
        GenericUIConsole.printMessage(GenericUIConsole.STATUS_MESSAGE, greeting + ", " + name + "!");
        // Trace, output and result messages differ only in level, so each level shows its own
        // handling.
        GenericUIConsole.printMessage(GenericUIConsole.TRACE_MESSAGE, "A user interface is attached: " + GenericUIConsole.isUIEnabled());
        GenericUIConsole.printMessage(GenericUIConsole.OUT_MESSAGE, "An output line, shown only by a user interface.");
        GenericUIConsole.printMessage(GenericUIConsole.RESULT_MESSAGE, "A result, shown only by a user interface.");
        GenericUIConsole.exitSystem(0);
    }
}
