package PrideTia;

/**
 * Database type for Informix.
 *
 */

public interface DBMS_TYPE_INFORMIX
{
	/**
	 * Integer code for Informix; it shares one numbering with the other DBMS_TYPE_* stubs.
	 */
	static final int value = (4);
}
