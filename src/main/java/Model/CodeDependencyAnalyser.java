package Model;

/**
 * CodeDependencyAnalyser scans custom code for calls of the form
 * targetClass.callMethod("arg") and returns the quoted arguments one by one.
 * 
 * The targetClass is the class name containing the invoked static method
 * The callMethod is the name of the static method on the target being called.
 */
public class CodeDependencyAnalyser 
{
    public static final String copyrights = "Licensed Material - Property of Examplecorp Examplecorp(R) Sampleworks(R) Servers(R) Version 4.0.1, 5724-C10. " +
                                "(C) Copyright Examplecorp Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights" +
                                " - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";

    private static final String EMPTY_STRING            = "";

    // search string constants
    private static final int    SERACH_TARGET_CLASS     = 0;
    private static final int    SEARCH_CALL_OPEATOR     = 1;
    private static final int    SEARCH_CALL_METHOD      = 2;
    private static final int    SEARCH_OPEN_BRACKET     = 3;
    private static final int    SEARCH_OPEN_QUOTE       = 4;
    private static final int    SEARCH_CLOSE_QUOTE      = 5;

    /**
     * Instance arrays, not static, because the constructor writes the target class and method into
     * them.
     */
    private String[] m_tokens =
    {
        null,           // SERACH_TARGET_CLASS, 
        ".",            // SEARCH_CALL_OPEATOR, 
        null,           // SEARCH_CALL_METHOD, 
        "(",            // SEARCH_OPEN_BRACKET, 
        "\"",           // SEARCH_OPEN_QUOTE, 
        "\"",           // SEARCH_CLOSE_QUOTE
    };

    private int m_tokenLengths[] = 
    {
        -1,             // SERACH_TARGET_CLASS, 
        1,              // SEARCH_CALL_OPEATOR, 
        -1,             // SEARCH_CALL_METHOD, 
        1,              // SEARCH_OPEN_BRACKET, 
        1,              // SEARCH_OPEN_QUOTE, 
        1               // SEARCH_CLOSE_QUOTE
    };

    private String m_sText;                 // text to find token within
    /**
     * Text left after a closing quote; the next call resumes scanning from it before taking more
     * lines.
     */
    private String m_sLeftOver              = EMPTY_STRING;
    /**
     * Kept between lines so a block comment can span several lines.
     */
    private boolean m_bInCommentBlock;
    /**
     * Current search state; kept across lines, so a call may be split over lines, e.g.
     * "X.\ncall(".
     */
    private int m_nSearchOp                 = SERACH_TARGET_CLASS;


    /**
     * CodeDependencyAnalyser constructor.
     */
    public CodeDependencyAnalyser(String text, String targetClass, String callMethod)
    {
        m_sText = text;
        m_tokens[SERACH_TARGET_CLASS] = targetClass;
        // targetClass and callMethod must be non-null, or length() throws here.
        m_tokenLengths[SERACH_TARGET_CLASS] = targetClass.length();

        m_tokens[SEARCH_CALL_METHOD] = callMethod;
        m_tokenLengths[SEARCH_CALL_METHOD] = callMethod.length();
    }

    /**
     * Searches for text between open and close quotes.
     * @return String found.  empty string if not found
     */
    public String findNextInvokedArg()
    {
        // Scans the leftover from the last match first, so several calls on one line are all
        // found.
        String match = m_sLeftOver.length() == 0 ? EMPTY_STRING : new String(m_sLeftOver);
    
        m_sLeftOver = EMPTY_STRING;
        if ((match = scanLine(match)).length() != 0)
        {
            return match;
        }

        int index = m_sText.indexOf('\n');

        while (index != -1)
        {
            String thisLine = m_sText.substring(0, index);

            // The consumed line is cut off m_sText, so each call carries on where the last one
            // stopped.
            m_sText = m_sText.substring(index+1); 
            if ((match = scanLine(thisLine)).length() == 0)
            {        
                index = m_sText.indexOf('\n');
            }
            else
            {
                return match;
            }
        }

        // The last line may have no trailing newline; after it the text is used up and later calls
        // return "".
        match = scanLine(m_sText);
        m_sText = EMPTY_STRING;
        return match;
    }

    /**
     * Scans a one-line string for the next text
     * Handles comment parsing.
     * @param scan text to scan
     * @return next text found.  returns empty string if none found.
     */
    private String scanLine(String scan)
    {
        int index = findTokenBeginPos(scan);

        while (index != -1)
        {
            // Any state before the closing quote moves past its token to the next state; the
            // closing quote yields the match.
            if (m_nSearchOp < SEARCH_CLOSE_QUOTE)
            {
                scan = scan.substring(index + m_tokenLengths[m_nSearchOp]);
                m_nSearchOp++;
            }
            else if (index == 0)
            {
                // An empty argument names nothing; "" is kept to tell that no call is left.
                m_nSearchOp = SERACH_TARGET_CLASS;
                scan = scan.substring(1);
            }
            else
            {
                m_nSearchOp = SERACH_TARGET_CLASS;
                // Text after the closing quote is kept for the next call; e.g. for Cls.m("a") the
                // match is a and the leftover is ).
                m_sLeftOver = scan.substring(index + 1); 
                return scan.substring(0, index);
            }
            index = findTokenBeginPos(scan);
        }
        return EMPTY_STRING;
    }
    
    /**
     * Searches one line of text for token
     * Handles comment parsing.
     * @param scan - text to search within
     * @return index of the token, -1 if not found
     */
    private int findTokenBeginPos(String scan)
    {
        int index;
        
        if (scan.length() == 0)
        {
            return -1;
        }

        if (m_bInCommentBlock) // if in comment block, search for end of block
        {
            index = scan.indexOf("*/");

            if (index == -1) 
            {
                return -1;
            }
            else 
            {
                m_bInCommentBlock = false;
                return offset(findTokenBeginPos(scan.substring(index + 2)), index + 2);
            }
        }

        // Text after "//" is dropped, unless a block comment starts before it.
        index = scan.indexOf("//");
        int commentPos = scan.indexOf("/*");
        if (index != -1 && (commentPos == -1 || index < commentPos)) // a line comment exists, search up to line comment
        {
            return findTokenBeginPos(scan.substring(0, index));
        }

        if (commentPos == -1) 
        {
            return findTokenEndPos(scan, -1);
        }

        // handle comment block
        if ((index = findTokenEndPos(scan, commentPos)) == -1) 
        {
            m_bInCommentBlock = true;
            return offset(findTokenBeginPos(scan.substring(commentPos + 2)), commentPos + 2);
        }

        // A token before the comment start counts, and the comment state stays unchanged.
        return index;
    }

    /**
     * Turns an index found in the text after a comment mark into one in the whole line.
     * @param index index within the rest of the line, -1 if not found
     * @param restPos index of the rest within the line
     * @return index within the line, -1 if not found
     */
    private int offset(int index, int restPos)
    {
        return index == -1 ? -1 : index + restPos;
    }

    /**
     * Retrieves index of the token currently searched for, looking only
     * in front of the comment block, if any.
     * @param scan - text to search within
     * @param commentPos index to comment block, if any...
     * @return index of the token, -1 if not found
     */
    private int findTokenEndPos(String scan, int commentPos)
    {
        String s = (commentPos == -1 ? scan : scan.substring(0, commentPos));

        // Plain substring search with no word boundaries, so a target class name also matches
        // inside longer names.
        return s.indexOf(m_tokens[m_nSearchOp]);
    }
}
