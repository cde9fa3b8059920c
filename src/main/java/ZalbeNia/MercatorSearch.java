/*
 * Command-line report that lists the maps stored in the repository in a results file under the
 * given home directory. execute loads connection settings from InterchangeSystem.cfg, opens a
 * connection, runs MercatorMapSearch and writes one fixed-width table row per map, returning the
 * number of rows. On any Throwable it writes the stack trace to an error file and returns -1. main
 * checks the arguments and turns that count into the process exit status.
 */
package ZalbeNia;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MercatorSearch {
	public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * Each of these columns is followed by the one-space DELIMITER, so a row's destination name
	 * starts at offset 60 (39+1+19+1), matching the header's dashed rule.
	 */
	private static final int MAP_FIELD_WIDTH = 39;
	private static final int SOURCE_FIELD_WIDTH = 19;
	private static final String LINE_SEP      = System.getProperty ("line.separator");
	private static final String DELIMITER    = " ";
	/**
	 * Forty spaces, which covers either column width, so padding only ever takes a prefix of it.
	 */
	private static final String PADDING = "                                        ";
	private boolean _verbose   = false;
	private String _cw_home  = null;
	private FileWriter _outfile = null;
	public MercatorSearch (
		String in_dir,
		boolean in_verbose)
	{
		_cw_home  = in_dir;
		_verbose = in_verbose;
	}
	public int execute ()
	{
		int count = 0;
		try {
			Connection conn = null;
			String config_path = _cw_home+File.separator+"InterchangeSystem.cfg";
			// initializes the static connection settings used by createConnection()
			new DBConnectionFactory(config_path, "REPOSITORY");
			conn = DBConnectionFactory.createConnection();

			// open the result file and write the header
			_outfile = open_resultfile ();
			MercatorMapSearch search = new MercatorMapSearch (conn);
			Map mercmaps = search.execute ();
			Iterator keys = mercmaps.keySet ().iterator ();
			// HashMap iteration order is unspecified, so rows appear in no set order. An empty
			// result writes no header and only the note, and only in verbose mode.
			if (keys.hasNext ()) {
				print_header ();
			}
			else {
				verbose ("  no Mercator Maps found"); 
			}
			while (keys.hasNext ()) {
				String map   = (String) keys.next ();
				List maps    = (List) mercmaps.get(map);
				String source = (String) maps.get (0);
				String dest   = (String) maps.get (1);
				_outfile.write (table_line (map, source, dest));
				count++;
			}
			conn.close();
		}
		catch (Throwable x) {
			// If the failure comes before the result file is opened, _outfile stays null and the
			// finally block skips it.
			count = -1;
			write_error (x);
		}
		finally {
			try {
				if (_outfile != null) {
					_outfile.flush ();
					_outfile.close ();
				}
			}
			catch (IOException ignore) { }
		}
		return count;
	}
	/**
	 * Overwrites the error file in the home directory. Any failure while writing it is swallowed,
	 * so execute still returns -1.
	 */
	private void write_error (Throwable in_error) {
		StringBuffer fname = new StringBuffer (_cw_home);
		fname.append (File.separator).append ("MercatorErr.txt");
		PrintWriter pw = null;
		try {
			pw = new PrintWriter (new FileWriter (fname.toString ()));
			pw.write ("Mercator Search Failed:"+LINE_SEP);
			in_error.printStackTrace (pw);
		}
		catch (Throwable x) {
			return;
		}
		finally {
			if (pw != null) {
				pw.flush ();
				pw.close ();
			}
		}
	}
	private FileWriter open_resultfile () throws IOException {
		StringBuffer fname = new StringBuffer (_cw_home);
		fname.append (File.separator).append ("MercatorResults.txt");
		File file = new File (fname.toString ());
		// createNewFile returns false when the file already exists, so an existing file, or a new
		// one that cannot be written, is deleted. If that delete fails, an IOException names the
		// path. Otherwise FileWriter recreates the file.
		if ((!file.createNewFile () || !file.canWrite ()) && !file.delete ()) {
			fname.insert (0, "unable to delete '");
			fname.append ("'");
			throw new IOException (fname.toString ());
		}
		return new FileWriter (file);
	}
	private void print_header () throws IOException {
		if (_outfile != null) {
			StringBuffer header = new StringBuffer ("Found Mercator Maps:");
			header.append (LINE_SEP);
			header.append (LINE_SEP);
			header.append ("Map Name                                ");
			header.append ("Source BO           ");
			header.append ("Destination BO     ");
			header.append (LINE_SEP);
			header.append ("--------------------------------------- ");
			header.append ("------------------- ");
			header.append ("-------------------");
			header.append (LINE_SEP);
			_outfile.write (header.toString ());
		}
	}
	/**
	 * Example: map OrderMap (8 chars) gets 31 spaces to fill 39, then the delimiter. A 45-char
	 * name is cut to 39 with no padding. The destination name is never cut.
	 */
	private String table_line (
		String in_map,
		String in_source,
		String in_dest)
	{
		StringBuffer line = new StringBuffer (80);
		line.append (truncated_name (in_map, MAP_FIELD_WIDTH));
		line.append (padding (in_map, MAP_FIELD_WIDTH));
		line.append (DELIMITER);
		line.append (truncated_name (in_source, SOURCE_FIELD_WIDTH));
		line.append (padding (in_source, SOURCE_FIELD_WIDTH));
		line.append (DELIMITER);
		line.append (in_dest);
		line.append (LINE_SEP);
		return line.toString ();
	}
	private String truncated_name (
		String in_name,
		int in_width)
	{
		return (in_name.length () > in_width) ? in_name.substring (0, in_width) : in_name;
	}
	private String padding (
		String in_name,
		int in_width)
	{
		int len = in_name.length ();
		if (len > in_width) {
			len = in_width;
		}
		// len is capped at the width so the substring length is never negative.
		return PADDING.substring (0, in_width - len);
	}
	/**
	 * Writes the text as is, with no line separator appended.
	 */
	private void verbose (String s) throws IOException {
		if (_verbose && (_outfile != null)) {
			_outfile.write (s);
		}
	}
	/**
	 * Accepts the home directory alone, or followed by -v as the second argument to turn on
	 * verbose. Extra arguments are still accepted as long as the second is -v. Counts above 127
	 * exit as 127, and a failure exits with -1.
	 */
	public static void main (String[] args) {
		boolean verbose = false;
		if ((args.length != 1) &&
			(args.length == 0 || (args.length > 1 && !args[1].equals ("-v")))) {
			System.err.println ("Usage: MercatorSearch CROSSWORLDS_UPGRADE_HOME");
			System.exit (-1);
		}
		if (args.length > 1) {
			verbose = true;
		}
		MercatorSearch search = new MercatorSearch (args[0], verbose);
		int results = search.execute ();
		System.exit (results > 127 ? 127 : results);
	}
}
