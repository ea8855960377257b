/*
 * Loads PEM certificates from the test resources through each Certificado constructor, then checks
 * issuer detection, the holder's name and DNI, and validation of current and expired certificates.
 * It also checks that malformed base64 is rejected, and that an issuer with no parser or validator
 * is rejected. Two helpers supply the data: one reads a resource as text and the other opens it as
 * a stream for Certificado.
 */
package es.veltaza.util.criptografia.certificados;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.veltaza.util.base64.Base64DecoderException;
import es.veltaza.util.criptografia.certificados.parser.CertParserException;
import es.veltaza.util.criptografia.certificados.validadores.CertInvalidException;
import es.veltaza.util.criptografia.certificados.validadores.CertValidacionException;
import es.veltaza.util.ficheros.Fichero;

import java.io.File;
import java.util.Map;

import org.junit.Test;

/**
 * Certificados de src/test/resources, hechos con keytool -keyalg EC: -genkeypair -ext bc:c
 * -validity 36500 de cada CA; -genkeypair del titular y su -certreq firmado con -gencert -alias CA
 * -validity 36500 -rfc (dnie-caducado.pem y fnmt-caducado.pem con -startdate 2000/01/01
 * -validity 1); otro.pem es autofirmado (-exportcert -rfc).
 */
public class CertificadoTest {

	private static String leer(String recurso) throws Exception {
		// The resource is turned into a File so Fichero can read it, which works only while the
		// resources sit on the file system as plain files.
		File fichero = new File(CertificadoTest.class.getResource("/" + recurso).toURI());
		return new String(new Fichero(fichero).leerBytes(), "UTF-8");
	}

	private static Certificado cargar(String recurso) throws Exception {
		return new Certificado(CertificadoTest.class.getResourceAsStream("/" + recurso));
	}

	@Test
	public void datosDelTitularFNMT() throws Exception {
		Certificado certificado = cargar("fnmt.pem");
		assertTrue(certificado.isFNMT());
		assertFalse(certificado.isDNIE());
		Map<String, String> info = certificado.getInfoCertificado();
		assertEquals("GARCIA LOPEZ JUAN", info.get("nombre"));
		assertEquals("12345678Z", info.get("dni"));
		certificado.validarCertificado();
	}

	@Test
	public void datosDelTitularDNIe() throws Exception {
		Certificado certificado = cargar("dnie.pem");
		assertTrue(certificado.isDNIE());
		assertFalse(certificado.isFNMT());
		Map<String, String> info = certificado.getInfoCertificado();
		// The DNIe name keeps the comma and the certificate's purpose in brackets, unlike the FNMT
		// form expected above, while the DNI is the same.
		assertEquals("GARCIA LOPEZ, JUAN (AUTENTICACION)", info.get("nombre"));
		assertEquals("12345678Z", info.get("dni"));
	}

	@Test
	public void validacionDNIeYFNMT() throws Exception {
		cargar("dnie.pem").validarCertificado();
		// Each expired certificate must fail with CertInvalidException in particular; any other
		// exception escapes the empty catch and fails the test.
		for (String caducado : new String[] {"dnie-caducado.pem", "fnmt-caducado.pem"}) {
			try {
				cargar(caducado).validarCertificado();
				fail("Un certificado caducado no es valido: " + caducado);
			} catch (CertInvalidException e) {
			}
		}
	}

	@Test
	public void base64ComoTextoYComoBytes() throws Exception {
		// Stripping the BEGIN and END lines leaves the base64 body with its line breaks, which the
		// next assertion confirms, so both constructors must decode text that spans several lines.
		String base64 = leer("dnie.pem").replaceAll("-----[A-Z ]+-----", "");
		assertTrue(base64.contains("\n"));
		Certificado pem = cargar("dnie.pem");
		// The same certificate decoded from a String and from UTF-8 bytes must equal the one read
		// from the PEM stream.
		assertEquals(pem.getCertificado(), new Certificado(base64).getCertificado());
		assertEquals(pem.getCertificado(), new Certificado(base64.getBytes("UTF-8")).getCertificado());

		try {
			// This text is not valid base64, and Certificado must report it as a
			// CertificadoException whose cause is the decoder's Base64DecoderException.
			new Certificado("QQ=A");
			fail("Un base64 mal formado debe fallar");
		} catch (CertificadoException e) {
			assertTrue(e.getCause() instanceof Base64DecoderException);
		}
	}

	@Test
	public void otroEmisorSeRechaza() throws Exception {
		// otro.pem is self-signed by an issuer that is neither FNMT nor DNIe, so both reading the
		// holder's data and validating must fail, each with its own exception type.
		Certificado certificado = cargar("otro.pem");
		try {
			certificado.getInfoCertificado();
			fail("Sin parser para otro emisor");
		} catch (CertParserException e) {
		}
		try {
			certificado.validarCertificado();
			fail("Sin validador para otro emisor");
		} catch (CertValidacionException e) {
		}
	}

}
