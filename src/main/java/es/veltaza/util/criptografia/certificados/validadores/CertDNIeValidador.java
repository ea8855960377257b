package es.veltaza.util.criptografia.certificados.validadores;

import java.security.cert.X509Certificate;

public class CertDNIeValidador implements ICertValidador {

	@Override
	public void validar(X509Certificate certificado)
			throws CertInvalidException, CertValidacionException {
		
		throw new RuntimeException("Validador no implementado!!!");
	}

}
