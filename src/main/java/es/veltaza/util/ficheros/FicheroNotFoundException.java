/*
 * Checked exception that Fichero's String constructor throws when the named path does not exist;
 * its four constructors mirror those of Exception.
 */
package es.veltaza.util.ficheros;

public class FicheroNotFoundException extends Exception
{

	private static final long serialVersionUID = 1911224083596344162L;

	public FicheroNotFoundException()
	{
		super();
	}

	public FicheroNotFoundException( String message )
	{
		super( message );
	}

	public FicheroNotFoundException( Throwable cause )
	{
		super( cause );
	}

	public FicheroNotFoundException( String message, Throwable cause )
	{
		super( message, cause );
	}

}
