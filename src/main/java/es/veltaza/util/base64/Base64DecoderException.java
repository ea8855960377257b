package es.veltaza.util.base64;

/**
 * Checked exception thrown by Base64Coder when its input is not valid base64.
 */
public class Base64DecoderException extends Exception
{

	private static final long serialVersionUID = -5218930675461023482L;

	public Base64DecoderException( String message, Throwable cause )
	{
		super( message, cause );
	}

}
