package es.veltaza.util.criptografia.certificados.validadores;

import java.security.cert.X509Certificate;

public class CertFNMTValidador implements ICertValidador {

	@Override
	public void validar(X509Certificate certificado)
			throws CertInvalidException, CertValidacionException {
		
		// Comprueba el periodo de validez del certificado, como el validador del DNIe
		new CertDNIeValidador().validar(certificado);
	}

}
