package es.veltaza.util.criptografia.certificados.validadores;

/**
 * Excepción en las funcionalidades de validación de certificados.
 */
public class CertValidacionException extends Exception {

	private static final long serialVersionUID = 5132694770255360832L;

	/**
	 * COnstructor vacio.
	 */
    public CertValidacionException() {
        super();
    }

    /**
     * Constructor de la excepción.
     * 
     * @param message Mensaje de error
     */
    public CertValidacionException(String message) {
        super(message);
    }
    
    /**
     * Constructor.
     * @param cause Excepción que produjo el error
     */
    public CertValidacionException(Throwable cause) {
        super(cause);
    }
    
    /**
     * Constructor de la excepcion.
     * 
     * @param message Mensaje de error de la excepción
     * @param cause Excepción original que provocó el error
     */
    public CertValidacionException(String message, Throwable cause) {
        super(message, cause);
    }
}
