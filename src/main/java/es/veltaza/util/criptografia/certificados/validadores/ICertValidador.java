/*
 * Contract for checking an X509Certificate, which throws CertInvalidException when the check
 * fails.
 */
package es.veltaza.util.criptografia.certificados.validadores;

import java.security.cert.X509Certificate;

public interface ICertValidador {
	
	public void validar(X509Certificate certificado) throws CertInvalidException, CertValidacionException;
}
