/*
 * Contract for turning a Certificado into a map keyed by CERT_DNI and CERT_NOMBRE.
 */
package es.veltaza.util.criptografia.certificados.parser;

import es.veltaza.util.criptografia.certificados.Certificado;

import java.util.Map;

public interface ICertParser {

	public static final String CERT_DNI 	= "dni";
	public static final String CERT_NOMBRE 	= "nombre";
	
	public Map<String, String> getInfo(Certificado certificado)
			throws CertParserException;
}
