/*
 * Shared constants reached through an interface: verb names, a placeholder flow context, message
 * file locations, log line prefixes, a resource-class name and tag table, and command-line options
 * for starting a JVM. Several values are computed from system properties once, when the interface
 * is initialised, so later property changes do not affect them.
 */
package PrineVel;

import java.io.File;

public interface CxConstant
{
    public final static String copyrights =
        "Licensed Material - Property of IBM " +
                "IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
                "(C) Copyright IBM Corp. 1997-2002 " +
                "- All Rights Reserved. " +
                "US Government Users Restricted Rights - Use, duplication or" +
                "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";




    public final static String VERB_CREATE   = "Create";
    public final static String VERB_UPDATE   = "Update";
    public final static String VERB_DELETE   = "Delete";
    public final static String VERB_RETRIEVE = "Retrieve";

    /**
     * Every text field is a descriptive UNAVAILABLE marker instead of null, and the numeric
     * argument is 0.
     */
    public final static FlowExecContext UNKNOWN_FLOW_CONTEXT =
        new FlowExecContext("<OBJECT EVENT ID UNAVAILABLE>", 0,
                            "<ORIGINATOR DEFINITION NAME UNAVAILABLE>",
                            "<KEY INFORMATION UNAVAILABLE>",
                            "<VERB INFORMATION UNAVAILABLE>",
                            "<CONNECTOR ORIGINATOR INFORMATION UNAVAILABLE>",
                            "<SERVER ORIGINATOR INFORMATION UNAVAILABLE>",
                            "<START DATE INFORMATION UNAVAILABLE>",
                            "<TIME ZONE INFORMATION UNAVAILABLE>",
                            "<VERSION INFORMATION UNAVAILABLE>",
                            "<COLLABORATION ORIGINATOR INFORMATION UNAVAILABLE>",
                            "<ORIGINATOR TYPE INFORMATION UNAVAILABLE>");

    /**
     * Uses the platform separator, giving DLMs/messages on Unix-like systems and DLMs\messages on
     * Windows.
     */
    public final static String DLM_MSGS_DIRECTORY =
        new StringBuffer("DLMs").append(File.separator).append("messages").toString();
    public final static String GENERIC_USER_MAPMESSAGE_FILE = "UserMapMessages.txt";
    public final static String GENERIC_CW_MAPMESSAGE_FILE = "CwMapMessages.txt";

    public final static String TRUE_STRING = "true";
    public final static String FALSE_STRING = "false";

    public final static int NOT_IMPLEMENTED = 9999;

    public final static int NEW = 1000;
    public final static int UNKNOWN = -6;
    public final static int NONE = 4;


    /**
     * SYSTEM_PREFIX_STRING begins by closing the previous bracket, so it fits after
     * TIME_PREFIX_STRING: TIME_PREFIX_STRING + t + SYSTEM_PREFIX_STRING + s + CLOSE_BRACKET_STRING
     * yields "[Time: t] [System: s] ".
     */
    public final static String TIME_PREFIX_STRING     = "[Time: ";
    public final static String SYSTEM_PREFIX_STRING   = "] [System: ";
    public final static String CLOSE_BRACKET_STRING   = "] ";
    public final static String SUBSYS_PREFIX_STRING   = "[SS: ";
    public final static String THREAD_NAME_PREFIX_STRING = "[Thread: ";
    public final static String TYPE_PREFIX_STRING     = "[Type: ";
    public final static String MSG_PREFIX_STRING      = "[Mesg: ";
    public final static String MSG_ID_PREFIX_STRING   = "[MsgID: ";
    /**
     * Unlike the other prefixes, these two are complete bracketed fields with their own trailing
     * space.
     */
    public final static String TRACE_PREFIX_STRING    = "[Type: Trace] ";
    public final static String FLOWTRACE_PREFIX_STRING   = "[Type: Flow Trace] ";
    public final static String FID_PREFIX_STRING      = "[FID: ";
    public final static String BO_PREFIX_STRING       = "[BO: ";
    public final static String BOD_PREFIX_STRING       = "[BOD: ";




    /**
     * Column indexes into each row of internalResourceClasses.
     */
    public final static int RES_CLASS_NAME_NDX = 0;
    public final static int RES_CLASS_TAG_NDX  = 1;

    /**
     * Row indexes into internalResourceClasses; for example,
     * internalResourceClasses[RES_CLASS_CALL_TRIGGERED_REQS_NDX][RES_CLASS_TAG_NDX] is "CTR".
     */
    public final static int RES_CLASS_EVENT_TRIGGERED_REQS_NDX = 0;
    public final static int RES_CLASS_CALL_TRIGGERED_REQS_NDX  = 1;

    public final static String EVENT_TRIGGERED_REQUESTS_RESCLASS_STR = "Event Triggered Requests";
    public final static String CALL_TRIGGERED_REQUESTS_RESCLASS_STR  = "Call Triggered Requests";
    public final static String EVENT_TRIGGERED_REQUESTS_TAG_STR = "ETR";
    public final static String CALL_TRIGGERED_REQUESTS_TAG_STR  = "CTR";

    /**
     * Row order must match the row index constants above, and column order the name and tag index
     * constants, or lookups by those indexes return the wrong string.
     */
    public final static String[][] internalResourceClasses = {
        { EVENT_TRIGGERED_REQUESTS_RESCLASS_STR, EVENT_TRIGGERED_REQUESTS_TAG_STR },
        { CALL_TRIGGERED_REQUESTS_RESCLASS_STR,  CALL_TRIGGERED_REQUESTS_TAG_STR }
    };


    /**
     * Any os.name containing Windows selects javaw, with a case-sensitive match, and every other
     * platform gets java.
     */
    public final static String JAVA_EXECUTABLE =
        (System.getProperty("os.name")).indexOf("Windows") >= 0 ? "javaw" : "java";


    public final static String JAVA_OPT_SERVER = "-server";
    public final static String JAVA_OPT_NOCLASSGC = "-Xnoclassgc";
    public final static String JAVA_DEF_ORBSYNCGC = "-DORBsyncGC=false";
    public final static String JAVA_DEF_ORBCLASS = "-Dorg.omg.CORBA.ORBClass=com.inprise.vbroker.orb.ORB";
    public final static String JAVA_DEF_ORBSINGLETONCLASS = "-Dorg.omg.CORBA.ORBSingletonClass=com.inprise.vbroker.orb.ORBSingleton";

    /**
     * These copy the current JVM's property values into -D options at initialisation time. If a
     * property is unset, string concatenation inserts the text null.
     */
    public final static String JAVA_DEF_USERHOME = "-Duser.home=" + System.getProperty("user.home");
    public final static String JAVA_CLASSPATH =
        "-Djava.class.path=" + System.getProperty("java.class.path");

    public final static String JAVA_CONNECTOR_AGENT_ENTRYPOINT_CLASS = "AppEndWrapper";

    /**
     * The same java.library.path value is offered under three option names: the standard one and
     * two named after platform library path variables.
     */
    public final static String JAVA_LIBPATH =
        "-Djava.library.path=" + System.getProperty("java.library.path");

    public final static String JAVA_LIBPATH_SOLARIS =
        "-DLD_LIBRARY_PATH=" + System.getProperty("java.library.path");

    public final static String JAVA_LIBPATH_WIN =
        "-DPATH=" + System.getProperty("java.library.path");

    /**
     * These read Java system properties, not environment variables, so they hold null unless set
     * as system properties, for example with -D on this JVM.
     */
    public final static String ORACLE_HOME =
        "-DORACLE_HOME=" + System.getProperty("ORACLE_HOME");
    public final static String TNS_ADMIN =
        "-DTNS_ADMIN=" + System.getProperty("TNS_ADMIN");


    public final static int TRANSPORT_EXCEPTION = -9;

}
