/*
 * Checked exception for file-system failures in Fichero's create, write, read, copy, move, delete,
 * compress and decompress operations, optionally carrying a cause.
 */
package es.veltaza.util.ficheros;

public class FicheroIOException extends Exception
{

	private static final long serialVersionUID = -8698630728224998959L;

	public FicheroIOException()
	{
		super();
	}

	public FicheroIOException( String message )
	{
		super( message );
	}

	public FicheroIOException( Throwable cause )
	{
		super( cause );
	}

	public FicheroIOException( String message, Throwable cause )
	{
		super( message, cause );
	}

}
