import es.veltaza.util.cadenas.ToString;
import es.veltaza.util.criptografia.certificados.Certificado;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Muestra, para cada fichero de certificado indicado, su emisor, los datos del titular y si es
 * válido.
 */
public class Ejemplo {

	public static void main(String[] args) {
		for (String nombre : args) {
			System.out.println(nombre);
			try (InputStream is = new FileInputStream(nombre)) {
				Certificado certificado = new Certificado(is);
				System.out.println(certificado.isFNMT() ? "FNMT" : certificado.isDNIE() ? "DNIe" : "Otro emisor");
				System.out.print(ToString.toStringMap(certificado.getInfoCertificado()));
				certificado.validarCertificado();
				System.out.println("valido");
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}

}
