/*
 * Reads the holder's name and NIF from an FNMT certificate's subject name into a map, and wraps
 * any failure in CertParserException.
 */
package es.veltaza.util.criptografia.certificados.parser;

import es.veltaza.util.criptografia.certificados.Certificado;

import java.util.HashMap;
import java.util.Map;

public class CertFNMTParser implements ICertParser {

	@Override
	public Map<String, String> getInfo(Certificado certificado)
			throws CertParserException {
		
		try {
			Map<String, String> info = new HashMap<String, String>();
			
			// Nombre
			String name = certificado.getCertificado().getSubjectX500Principal().getName();
			// Adding 10 skips "CN=NOMBRE " including its trailing space, and the name ends at the
			// first " - " separator.
			int indexInicio = name.indexOf("CN=NOMBRE ") + 10;
			int indexFin = name.indexOf(" - ");
			info.put(CERT_NOMBRE, name.substring(indexInicio, indexFin));
			
			// DNI
			indexInicio = name.indexOf("- NIF ") + 6;
			// Adding 6 skips "- NIF ", and the value ends at the name's first comma, which must
			// come after the NIF.
			indexFin = name.indexOf(",");
			info.put(CERT_DNI, name.substring(indexInicio, indexFin));

			return info;
		} catch (Exception e) {
			throw new CertParserException("Se ha producido un error parseando la informaci\u00f3n del certificado: " +
					e.getMessage(), e);
		}
	}


}
