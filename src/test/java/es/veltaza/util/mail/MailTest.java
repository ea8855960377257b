/*
 * Sends messages through Mail to an in-memory GreenMail SMTP server on a local port chosen at run
 * time, then inspects what arrived. The tests cover text, HTML and an attachment in one message,
 * and authentication with a wrong and then a right password. They also cover configs pointing at a
 * proxy or a port with nothing listening, and sending with no recipients or twice. Helpers build a
 * MailConfig for a given port, send a fixed message, and count the messages in a recipient's
 * inbox.
 */
package es.veltaza.util.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.veltaza.util.ficheros.Fichero;

import java.io.File;
import java.net.ServerSocket;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class MailTest
{

	@Rule
	public GreenMailRule servidor = new GreenMailRule( new ServerSetup( 0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP ).dynamicPort() );

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private MailConfig config( int puerto )
	{
		MailConfig config = new MailConfig();
		config.setServidor( "127.0.0.1", String.valueOf( puerto ) );
		return config;
	}

	private MailConfig config()
	{
		return config( servidor.getSmtp().getPort() );
	}

	private static int puertoLibre() throws Exception
	{
		// Binding to port 0 and closing at once yields a port that was free a moment ago and has
		// nothing listening, so connecting there fails.
		ServerSocket socket = new ServerSocket( 0 );
		socket.close();
		return socket.getLocalPort();
	}

	private void enviar( MailConfig config, String... destinatarios ) throws MailException
	{
		Mail mail = new Mail( config );
		mail.setRemitente( "remitente@localhost" );
		mail.setAsunto( "Prueba" );
		mail.setContenido( "Hola" );
		for ( String destinatario : destinatarios )
		{
			mail.addDestinatario( destinatario );
		}
		mail.enviar();
	}

	private int recibidos( String destinatario ) throws Exception
	{
		GreenMailUser usuario = servidor.getUserManager().getUserByEmail( destinatario );
		// An address with no user on the server counts as zero messages received.
		return usuario == null ? 0 : servidor.getManagers().getImapHostManager().getInbox( usuario ).getMessageCount();
	}

	@Test
	public void enviarTextoHtmlYAdjunto() throws Exception
	{
		Fichero adjunto = Fichero.crearNuevoFichero( carpeta.getRoot() + File.separator + "datos.txt" );
		adjunto.escribir( "contenido adjunto".getBytes( "UTF-8" ) );

		Mail mail = new Mail( config() );
		mail.setRemitente( "remitente@localhost" );
		mail.setAsunto( "Asunto de prueba" );
		mail.setContenido( "Texto plano" );
		mail.setContenidoHTML( "<p>Año</p>", "UTF-8" );
		mail.addFicheroAdjunto( adjunto );
		mail.addDestinatario( "ana@localhost" );
		mail.addDestinatario( "luis@localhost" );
		mail.enviar();

		assertEquals( 1, recibidos( "ana@localhost" ) );
		assertEquals( 1, recibidos( "luis@localhost" ) );
		MimeMessage recibido = servidor.getReceivedMessages()[0];
		assertEquals( "remitente@localhost", recibido.getFrom()[0].toString() );
		assertEquals( "Asunto de prueba", recibido.getSubject() );
		MimeMultipart partes = (MimeMultipart) recibido.getContent();
		// The three parts come in the order they were set: plain text, HTML, then the attachment.
		assertEquals( 3, partes.getCount() );
		assertEquals( "Texto plano", partes.getBodyPart( 0 ).getContent() );
		// The charset passed to setContenidoHTML must appear in the HTML part's content type, so
		// the ñ comes back unchanged.
		assertTrue( partes.getBodyPart( 1 ).getContentType().contains( "UTF-8" ) );
		assertEquals( "<p>Año</p>", partes.getBodyPart( 1 ).getContent() );
		BodyPart parteAdjunta = partes.getBodyPart( 2 );
		assertEquals( "datos.txt", parteAdjunta.getFileName() );
		assertArrayEquals( adjunto.leerBytes(), GreenMailUtil.getBodyAsBytes( parteAdjunta ) );
	}

	@Test
	public void autenticacion() throws Exception
	{
		// Once this user exists the server checks the login, so the attempt with the wrong
		// password must throw and deliver nothing.
		servidor.setUser( "juan@localhost", "juan", "secreto" );
		MailConfig config = config();
		config.setAutenticacion( "juan", "incorrecta" );
		try
		{
			enviar( config, "ana@localhost" );
			fail( "Una contraseña incorrecta debe fallar" );
		}
		catch ( MailException e )
		{
		}
		assertEquals( 0, recibidos( "ana@localhost" ) );

		config = config();
		config.setAutenticacion( "juan", "secreto" );
		enviar( config, "ana@localhost" );
		assertEquals( 1, recibidos( "ana@localhost" ) );
	}

	@Test
	public void cadaMailUsaSuServidorYSuProxy() throws Exception
	{
		enviar( config(), "ana@localhost" );

		MailConfig conProxy = config();
		// The proxy and the second server both use a port with nothing listening, so each send
		// must fail, and the single message in ana's inbox shows that neither config reached the
		// running server.
		conProxy.setProxy( "127.0.0.1", String.valueOf( puertoLibre() ) );
		MailConfig otroServidor = config( puertoLibre() );
		for ( MailConfig config : new MailConfig[] { conProxy, otroServidor } )
		{
			try
			{
				enviar( config, "ana@localhost" );
				fail( "Sin servidor a la escucha el envío debe fallar" );
			}
			catch ( MailException e )
			{
			}
		}
		assertEquals( 1, recibidos( "ana@localhost" ) );
	}

	@Test
	public void enviarDosVecesYSinDestinatarios() throws Exception
	{
		Mail mail = new Mail( config() );
		mail.setContenido( "Hola" );
		// With no recipients, enviar returns without error and nothing reaches the server.
		mail.enviar();
		assertEquals( 0, servidor.getReceivedMessages().length );

		mail.addDestinatario( "ana@localhost" );
		mail.addDestinatario( "luis@localhost" );
		mail.enviar();
		// Sending the same Mail again delivers it again, so each recipient ends with two copies.
		mail.enviar();
		assertEquals( 2, recibidos( "ana@localhost" ) );
		assertEquals( 2, recibidos( "luis@localhost" ) );
	}
}
