/*
 * Builds random strings of a requested length from letters, digits or both, and each public method
 * passes its character set to one shared loop.
 */
package es.veltaza.util.cadenas;

public class Cadena {

	private static final String KEY_ALFABETICO = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
			"abcdefghijklmnopqrstuvwxyz";

	private static final String KEY_NUMERICO = "0123456789";

	private static final String KEY_ALFANUMERICO = KEY_NUMERICO + KEY_ALFABETICO;

	public static String getRandomAlfabetico(int longitud){
		return getRandom(longitud, KEY_ALFABETICO);
	}

	public static String getRandomNumerico(int longitud){
		return getRandom(longitud, KEY_NUMERICO);
	}

	public static String getRandomAlfanumerico(int longitud){
		return getRandom(longitud, KEY_ALFANUMERICO);
	}

	private static String getRandom(int length, String key) {
		String palabra = "";
		for (int i = 0 ; i < length ; i++) {
			// Math.random() is below 1, so the index stays in range; for example 0.999 * 10
			// truncates to index 9. A length of zero or less returns an empty string.
			palabra += key.charAt((int)(Math.random() * key.length()));
		}
		return palabra;
	}

}
