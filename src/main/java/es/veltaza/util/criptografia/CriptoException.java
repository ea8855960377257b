package es.veltaza.util.criptografia;

/**
 * Excepción en las funcionalidades de criptografía.
 */
public class CriptoException extends Exception {

	private static final long serialVersionUID = -4386088877202220488L;
	
	/**
	 * COnstructor vacio.
	 */
    public CriptoException() {
        super();
    }

    /**
     * Constructor de la excepción.
     * 
     * @param message Mensaje de error
     */
    public CriptoException(String message) {
        super(message);
    }
    
    /**
     * Constructor.
     * @param cause Excepción que produjo el error
     */
    public CriptoException(Throwable cause) {
        super(cause);
    }
    
    /**
     * Constructor de la excepcion.
     * 
     * @param message Mensaje de error de la excepción
     * @param cause Excepción original que provocó el error
     */
    public CriptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
