package PrideTia;

/**
 * Database type for Sybase.
 *
 */

public interface DBMS_TYPE_SYBASE
{
	/**
	 * Integer code for Sybase; it shares one numbering with the other DBMS_TYPE_* stubs.
	 */
	static final int value = (3);
}
