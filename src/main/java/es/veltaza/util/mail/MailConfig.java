/*
 * Holds SMTP server, credential and proxy settings, and turns them into JavaMail session
 * properties and an authenticator for Mail's constructor.
 */
package es.veltaza.util.mail;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class MailConfig
{

	// Configuración del servidor de correo.
	private String servidor;
	/**
	 * Stays null unless a non-empty port is given, and while null getProperties leaves out
	 * mail.smtp.port.
	 */
	private String puerto;
	private String usuario;
	private String password;
	private boolean autenticar;
	private String servidorProxy;
	private String puertoProxy;
	private boolean usarProxy;

	/**
	 * Reused across getProperties calls, so a key once set, such as the proxy ones, stays in it.
	 */
	Properties properties = new Properties();

	public void setServidor( String servidor, String puerto )
	{
		this.servidor = servidor;
		if ( puerto != null && !puerto.isEmpty() )
		{
			this.puerto = puerto;
		}
	}

	public void setAutenticacion( String usuario, String password )
	{
		this.usuario = usuario;
		this.password = password;
		autenticar = true;
	}

	public void setProxy( String servidor, String puerto )
	{
		servidorProxy = servidor;
		puertoProxy = puerto;
		usarProxy = true;
	}

	public Properties getProperties()
	{
		// Properties rejects null values, so setServidor must have supplied a host before this
		// runs.
		properties.setProperty( "mail.smtp.host", servidor );
		if ( puerto != null )
		{
			properties.setProperty( "mail.smtp.port", puerto );
		}
		if ( autenticar )
		{
			properties.setProperty( "mail.smtp.auth", "true" );
		}
		if ( usarProxy )
		{
			properties.setProperty( "mail.smtp.proxy.host", servidorProxy );
			properties.setProperty( "mail.smtp.proxy.port", puertoProxy );
		}
		return properties;
	}

	public Authenticator getAuthenticator()
	{
		return new SMTPAuthenticator();
	}

	private class SMTPAuthenticator extends Authenticator
	{
		@Override
		public PasswordAuthentication getPasswordAuthentication()
		{
			// The credentials are read only when the session asks for them, so they reflect the
			// latest setAutenticacion call.
			return new PasswordAuthentication( usuario, password );
		}
	}

	public boolean autenticar()
	{
		return autenticar;
	}
}
