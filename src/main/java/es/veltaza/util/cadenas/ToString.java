package es.veltaza.util.cadenas;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public class ToString {

	/**
	 * Representación de un mapa como cadena de texto.
	 *
	 * @param map Mapa a representar
	 * @return Mapa como cadena de texto
	 */
	public static String toStringMap(Map<?, ?> map) {
		StringBuffer sb = new StringBuffer();
		for (Object key : map.keySet()) {
			sb.append("\t - ").append(key.toString()).append(" // ").append(map.get(key))
			.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Representación de una excepción como String.
	 *
	 * @param e Excepción a representar
	 * @return Excepción como cadena de texto
	 */
	public static String toStringTrace(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}

}
