package es.veltaza.util.criptografia.certificados;

import es.veltaza.util.base64.Base64Coder;
import es.veltaza.util.base64.Base64DecoderException;
import es.veltaza.util.criptografia.certificados.parser.CertDNIeParser;
import es.veltaza.util.criptografia.certificados.parser.CertFNMTParser;
import es.veltaza.util.criptografia.certificados.parser.CertParserException;
import es.veltaza.util.criptografia.certificados.parser.ICertParser;
import es.veltaza.util.criptografia.certificados.validadores.CertDNIeValidador;
import es.veltaza.util.criptografia.certificados.validadores.CertFNMTValidador;
import es.veltaza.util.criptografia.certificados.validadores.CertInvalidException;
import es.veltaza.util.criptografia.certificados.validadores.CertValidacionException;
import es.veltaza.util.criptografia.certificados.validadores.ICertValidador;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

/**
 * Encapsulador del objeto certificado digital.
 */
public class Certificado {

	private X509Certificate certificado;
	
	// Identificador de la FNMT
	public static final String CA_FNMT = "OU=FNMT Clase 2 CA"; 
	// Identificador del dnie
	public static final String CA_DNIE = "CN=AC DNIE";
	
	/**
	 * Constructor.
	 * 
	 * @param cert Certificado digital
	 */
	public Certificado(X509Certificate cert) {
		certificado = cert;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param is InputStream del certificado
	 * @throws CertificadoException Excepción generando el certificado a partir de InputStream
	 */
	public Certificado(InputStream is) throws CertificadoException {
		certificado = inputStreamToCert(is);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param base64 Cadena del certificado en base 64
	 * @throws CertificadoException Si ocurre un error obteniendo el certificado a partir de base64 
	 */
	public Certificado(String base64) throws CertificadoException {
		try {
			Base64Coder coder = new Base64Coder("UTF-8");
			byte[] bytes = coder.decodeBase64( base64.getBytes( "UTF-8" ) );
			certificado = inputStreamToCert(new ByteArrayInputStream(bytes));
		} catch (UnsupportedEncodingException e) {
			throw new CertificadoException("Error obteniendo array de byte de " +
					"cadena decodificada: Encoding UTF8 no soportado: " + e.getMessage(), e);
		} catch (Base64DecoderException e) {
			throw new CertificadoException("Error decodificando base 64: " +
					e.getMessage(), e);
		}
	}
	
	/**
	 * Constructor.
	 * 
	 * @param base64 Array de bytes del certificado en base 64
	 * @throws CertificadoException Si ocurre un error obteniendo el certificado a partir de base64 
	 */
	public Certificado(byte[] base64) throws CertificadoException {
		try {
			Base64Coder coder = new Base64Coder("UTF-8");
			byte[] bytes = coder.decodeBase64(base64);
			certificado = inputStreamToCert(new ByteArrayInputStream(bytes));
		} catch (Base64DecoderException e) {
			throw new CertificadoException("Error decodificando base 64: " +
					e.getMessage(), e);
		}
	}
	
	/**
	 * Obtiene el certificado a partir del InputStream.
	 * 
	 * @param is InputStream del certificado
	 * @return X509Certificate del certificado
	 * @throws CertificadoException Si ocurre algún error al obtener el certificado a partir de InputStream
	 */
	private X509Certificate inputStreamToCert(InputStream is) throws CertificadoException {
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			return (X509Certificate)cf.generateCertificate(is);
		} catch (CertificateException e) {
			throw new CertificadoException("Error obteniendo certificado a partir de " +
					"InputStream: " + e.getMessage(), e);
		}
	}

	/**
	 * Obtiene el certificado X509Certificate.
	 * 
	 * @return X509Certificate del certificado
	 */
	public X509Certificate getCertificado() {
		return certificado;
	}
	
	/**
	 * Indica si el certificado ha sido emitido por la FNMT Clase 2 CA.
	 * 
	 * @return  'true' si es una entidad certificadora de la FNMT Clase 2 CA, sino
	 * 			'false'
	 */
	public boolean isFNMT() {
		String ca = certificado.getIssuerX500Principal().getName();
		return ca.contains(CA_FNMT);
	}

	/**
	 * Indica si el certificado ha sido emitido por la entidad certificadora del DNIe.
	 * 
	 * @return  'true' si es una entidad certificadora y es del dnie, sino
	 * 			'false'
	 */
	public boolean isDNIE() {
		String ca = certificado.getIssuerX500Principal().getName();
		return ca.contains(CA_DNIE);
	}
	
	/**
	 * Obtiene la información del certificado introducido.
	 * 
	 * @return Map con los datos del certificado
	 * @throws CertParserException Excepcion al parsear el certificado
	 */
	public Map<String, String>  getInfoCertificado() throws CertParserException {
		return getInfoCertificado(getParser());
	}
	
	/**
	 * Obtiene la información del certificado introducido.
	 * 
	 * @param parser Parser certificado a aplicar
	 * @return Map con los datos del certificado
	 * @throws CertParserException Excepcion al parsear el certificado
	 */
	public Map<String, String>  getInfoCertificado(ICertParser parser) throws CertParserException {
		if (parser == null) {
			throw new CertParserException("No se existe un parser para los certificados de esta entidad certificadora.");
		}
		
		return parser.getInfo(this);
	}
	
	/**
	 * Valida el certificado introducido.
	 * 
	 * @throws CertInvalidException Si el certificado no es válido
	 * @throws CertValidacionException Si ocurre algun error al validar el certificado
	 */
	public void validarCertificado() throws CertInvalidException, CertValidacionException {
		validarCertificado(getValidador());
	}
	
	/**
	 * Valida el certificado introducido.
	 * 
	 * @param validador Validador a aplicar
	 * @throws CertInvalidException Si el certificado no es válido
	 * @throws CertValidacionException Si ocurre algun error al validar el certificado
	 */
	public void validarCertificado(ICertValidador validador) throws CertInvalidException, CertValidacionException {
		if (validador == null) {
			throw new CertValidacionException("No se existe un validador para los certificados de esta entidad certificadora.");
		}
		
		validador.validar(certificado);
	}
	
	/**
	 * Obtiene el parser del certificado.
	 * 
	 * @return Parser del certificado, null si la entidad certificadora no
	 * 		   esta implementada
	 */
	private ICertParser getParser() {
		if (isFNMT()) {
			return new CertFNMTParser(); 
		} else if (isDNIE()) {
			return new CertDNIeParser();
		} else {
			return null;
		}
	}
	
	/**
	 * Obtiene el validador del certificado.
	 * 
	 * @return Validador del certificado, null si la entidad certificadora
	 * 		   no esta implementada
	 */
	private ICertValidador getValidador() {
		if (isFNMT()) {
			return new CertFNMTValidador(); 
		} else if (isDNIE()) {
			return new CertDNIeValidador();
		} else {
			return null;
		}
	}
	
}
