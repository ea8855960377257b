/*
 * Builds and sends one multipart email through JavaMail. The constructor opens a session from a
 * MailConfig, while the content and attachment methods append body parts to a shared multipart in
 * call order. Sender and subject go straight onto the message, and recipients are collected in a
 * list. enviar puts it all together at the end, setting the TO list and the multipart on the
 * message before handing it to Transport.
 */
package es.veltaza.util.mail;

import es.veltaza.util.ficheros.Fichero;

import java.util.ArrayList;
import java.util.List;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class Mail
{
	/**
	 * Body parts build up here in the order they are added, so setting text twice adds a second
	 * part rather than replacing the first.
	 */
	MimeMultipart correo = new MimeMultipart();
	MimeMessage mensaje;
	/**
	 * Stays null until setDestinatarios or addDestinatario runs, and enviar treats null the same
	 * as empty.
	 */
	List<String> destinatarios;
	Session sesion;

	public Mail( MailConfig config )
	{
		// getInstance gives each Mail its own session with the properties of its own MailConfig.
		if ( config.autenticar() )
		{
			sesion = Session.getInstance( config.getProperties(), config.getAuthenticator() );
		}
		else
		{
			sesion = Session.getInstance( config.getProperties() );
		}
		mensaje = new MimeMessage( sesion );
	}

	public void setContenido( String contenido ) throws MailException
	{
		BodyPart texto = new MimeBodyPart();
		try
		{
			texto.setText( contenido );
			correo.addBodyPart( texto );
		}
		catch ( MessagingException e )
		{
			throw new MailException( "Error estableciendo contenido del correo electrónico: " + e.getMessage(), e );
		}
	}

	public void setContenidoHTML( String contenido, String encoding ) throws MailException
	{
		BodyPart texto = new MimeBodyPart();
		try
		{
			// The encoding is quoted into the content type, so "UTF-8" gives text/html;
			// charset="UTF-8".
			texto.setContent( contenido, "text/html; charset=\"" + encoding + "\"" );
			correo.addBodyPart( texto );
		}
		catch ( MessagingException e )
		{
			throw new MailException( "Error estableciendo contenido del correo electrónico: " + e.getMessage(), e );
		}

	}

	public void addFicheroAdjunto( Fichero fichero ) throws MailException
	{
		BodyPart archivo = new MimeBodyPart();
		try
		{
			archivo.setDataHandler( new DataHandler( new FileDataSource( fichero.getFile() ) ) );
			// The attachment is named after the last path element of the file.
			archivo.setFileName( fichero.getNombre() );
			correo.addBodyPart( archivo );
		}
		catch ( MessagingException e )
		{
			throw new MailException( "Error adjuntando fichero al correo electrónico: " + e.getMessage(), e );
		}

	}

	public void setDestinatarios( List<String> destinatarios )
	{
		// The caller's list is kept as given, so later addDestinatario calls append to that same
		// list.
		this.destinatarios = destinatarios;
	}

	public void addDestinatario( String destinatario )
	{
		if ( destinatarios == null )
		{
			destinatarios = new ArrayList<String>();
		}
		destinatarios.add( destinatario );
	}

	public void setRemitente( String remitente ) throws MailException
	{
		try
		{
			this.mensaje.setFrom( new InternetAddress( remitente ) );
		}
		catch ( MessagingException e )
		{
			throw new MailException( "Error estableciendo remitente del correo electrónico: " + e.getMessage(), e );
		}
	}

	public void setAsunto( String asunto ) throws MailException
	{
		try
		{
			this.mensaje.setSubject( asunto );
		}
		catch ( MessagingException e )
		{
			throw new MailException( "Error estableciendo asunto del correo electrónico: " + e.getMessage(), e );
		}
	}

	public void enviar() throws MailException
	{
		// With no recipients, nothing is sent and no error is raised.
		if ( destinatarios == null || destinatarios.size() <= 0 )
		{
			return;
		}
		try
		{
			InternetAddress[] array = new InternetAddress[destinatarios.size()];
			for ( int i = 0; i < destinatarios.size(); i++ )
			{
				// Each address string is parsed here, and a malformed one ends in a MailException
				// before anything is sent.
				array[i] = new InternetAddress( destinatarios.get( i ) );
			}
			// setRecipients replaces the TO list, so a second enviar sends to each recipient once.
			mensaje.setRecipients( Message.RecipientType.TO, array );
			// The multipart is attached only now, so every part added before this call is
			// included.
			mensaje.setContent( correo );
			Transport.send( mensaje );
		}
		catch ( MessagingException e )
		{
			throw new MailException( "Error enviando correo electrónico: " + e.getMessage(), e );
		}
	}
}
