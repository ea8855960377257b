package es.veltaza.util.criptografia.certificados.validadores;

import java.security.cert.X509Certificate;

public class CertFNMTValidador implements ICertValidador {

	@Override
	public void validar(X509Certificate certificado) {
		
		// No realiza ninguna comprobación sobre el certificado
		
	}

}
