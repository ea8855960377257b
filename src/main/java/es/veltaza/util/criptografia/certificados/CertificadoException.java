package es.veltaza.util.criptografia.certificados;

/**
 * Excepción en las funcionalidades de certificados.
 */
public class CertificadoException extends Exception {

	private static final long serialVersionUID = -949713676380567069L;
	
	/**
	 * COnstructor vacio.
	 */
    public CertificadoException() {
        super();
    }

    /**
     * Constructor de la excepción.
     * 
     * @param message Mensaje de error
     */
    public CertificadoException(String message) {
        super(message);
    }
    
    /**
     * Constructor.
     * @param cause Excepción que produjo el error
     */
    public CertificadoException(Throwable cause) {
        super(cause);
    }
    
    /**
     * Constructor de la excepcion.
     * 
     * @param message Mensaje de error de la excepción
     * @param cause Excepción original que provocó el error
     */
    public CertificadoException(String message, Throwable cause) {
        super(message, cause);
    }
}
