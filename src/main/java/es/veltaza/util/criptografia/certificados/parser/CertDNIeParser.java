/*
 * Reads the holder's name and DNI from a DNIe certificate's subject text into a map, and wraps any
 * failure in CertParserException.
 */
package es.veltaza.util.criptografia.certificados.parser;

import es.veltaza.util.criptografia.certificados.Certificado;

import java.util.HashMap;
import java.util.Map;

public class CertDNIeParser implements ICertParser {

	@Override
	public Map<String, String> getInfo(Certificado certificado)
			throws CertParserException {
		
		try {
			Map<String, String> info = new HashMap<String, String>();
			
			// Nombre
			String name = certificado.getCertificado().getSubjectDN().toString();
			// Adding 4 skips CN=" so the name starts after its opening quote, and it ends at the
			// first quote-comma pair.
			int indexInicio = name.indexOf("CN=\"") + 4;
			int indexFin = name.indexOf("\",");
			info.put(CERT_NOMBRE, name.substring(indexInicio, indexFin));
			
			// DNI
			indexInicio = name.indexOf("SERIALNUMBER=") + 13;
			// Adding 13 skips SERIALNUMBER=, and the value runs up to the next comma.
			info.put(CERT_DNI, name.substring(indexInicio).split(",")[0]);

			return info;
		} catch (Exception e) {
			throw new CertParserException("Se ha producido un error parseando la informaci\u00f3n del certificado: " +
					e.getMessage(), e);
		}
	}

}
