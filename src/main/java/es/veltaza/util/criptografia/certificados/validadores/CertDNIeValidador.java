/*
 * Checks only that the certificate's validity period contains the current time, and turns each
 * failure into CertInvalidException.
 */
package es.veltaza.util.criptografia.certificados.validadores;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

public class CertDNIeValidador implements ICertValidador {

	@Override
	public void validar(X509Certificate certificado)
			throws CertInvalidException, CertValidacionException {
		
		try {
			// A date before notBefore or after notAfter throws the matching exception.
			certificado.checkValidity();
		} catch (CertificateExpiredException e) {
			throw new CertInvalidException("El certificado ha caducado: " + e.getMessage(), e);
		} catch (CertificateNotYetValidException e) {
			throw new CertInvalidException("El certificado todav\u00eda no es v\u00e1lido: " + e.getMessage(), e);
		}
	}

}
