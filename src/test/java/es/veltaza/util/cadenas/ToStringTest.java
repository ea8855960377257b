/*
 * Checks how ToString renders a map as indented lines and an exception as its stack trace text.
 */
package es.veltaza.util.cadenas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ToStringTest {

	@Test
	public void toStringMapYTrace() {
		// A LinkedHashMap keeps insertion order, so the expected text can list the entries as
		// "nombre" then "edad".
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("nombre", "JUAN");
		map.put("edad", 40);
		assertEquals("\t - nombre // JUAN\n\t - edad // 40\n", ToString.toStringMap(map));

		String traza = ToString.toStringTrace(new IllegalStateException("fallo de prueba"));
		assertTrue(traza.contains("java.lang.IllegalStateException: fallo de prueba"));
	}

}
