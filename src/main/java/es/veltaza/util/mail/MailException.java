package es.veltaza.util.mail;

/**
 * Checked exception for failures building or sending a Mail, wrapping the underlying
 * MessagingException.
 */
public class MailException extends Exception
{

	private static final long serialVersionUID = 3094562180418829507L;

	public MailException( String message, Throwable cause )
	{
		super( message, cause );
	}

}
