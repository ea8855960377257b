/*
 * Checks that each random string generator in Cadena returns exactly 200 characters, all drawn
 * from its own alphabet: letters, digits, or both.
 */
package es.veltaza.util.cadenas;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CadenaTest {

	@Test
	public void generadoresRespetanLongitudYAlfabeto() {
		assertTrue(Cadena.getRandomAlfabetico(200).matches("[A-Za-z]{200}"));
		assertTrue(Cadena.getRandomNumerico(200).matches("[0-9]{200}"));
		assertTrue(Cadena.getRandomAlfanumerico(200).matches("[0-9A-Za-z]{200}"));
	}

}
