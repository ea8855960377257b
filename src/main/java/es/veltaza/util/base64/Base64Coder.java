package es.veltaza.util.base64;

import java.nio.charset.Charset;
import java.util.Base64;

/**
 * Decodes base64 text, with or without line breaks (a PEM body), into its raw bytes.
 */
public class Base64Coder
{

	private Charset charset;

	/**
	 * @param charset
	 *            Codificación del texto base64 que llega como array de bytes.
	 */
	public Base64Coder( String charset )
	{
		this.charset = Charset.forName( charset );
	}

	/**
	 * Decodifica el texto base64 indicado.
	 * 
	 * @param base64
	 *            Texto base64 en la codificación del constructor.
	 * @return Bytes decodificados.
	 * @throws Base64DecoderException
	 *             Si el texto no es base64 válido.
	 */
	public byte[] decodeBase64( byte[] base64 ) throws Base64DecoderException
	{
		try
		{
			// The MIME decoder skips line breaks and any other character outside the alphabet.
			return Base64.getMimeDecoder().decode( new String( base64, charset ) );
		}
		catch ( IllegalArgumentException e )
		{
			throw new Base64DecoderException( "Texto base64 no válido: " + e.getMessage(), e );
		}
	}

}
