package es.veltaza.util.criptografia.certificados.parser;

public class CertParserException extends Exception {

	private static final long serialVersionUID = 6831119183620054794L;
	
	/**
	 * COnstructor vacio.
	 */
	public CertParserException() {
		super();
	}

	/**
	 * Constructor de la excepción.
	 * 
	 * @param message Mensaje de error
	 */
	public CertParserException(String message) {
		super(message);
	}
	
	/**
	 * Constructor.
	 * @param cause Excepción que produjo el error
	 */
	public CertParserException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Constructor de la excepcion.
	 * 
	 * @param message Mensaje de error de la excepción
	 * @param cause Excepción original que provocó el error
	 */
	public CertParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
