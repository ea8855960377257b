package es.veltaza.util.ficheros;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Wraps one File and offers write, read, copy, move, delete and zip operations. Every I/O failure
 * is rethrown as FicheroIOException with the cause attached.
 */
public class Fichero
{

	private File file;

	/**
	 * Accepts any File without checking that it exists, unlike the String constructor.
	 */
	public Fichero( File file )
	{
		this.file = file;
	}

	/**
	 * Throws when nothing exists at the path, so the wrapped file or directory exists at
	 * construction time.
	 */
	public Fichero( String nombreFichero ) throws FicheroNotFoundException
	{
		this.file = new File( nombreFichero );
		if ( !file.exists() )
		{
			throw new FicheroNotFoundException( "El fichero indicado no existe: " + nombreFichero );
		}
	}

	/**
	 * Crea un fichero nuevo en el sistema de ficheros del ordenador.
	 * <p>
	 * PRE: No debe existir otro fichero con el mismo nombre completo.
	 * 
	 * @param nombreCompleto
	 *            Nombre absoluto que contiene el nombre del fichero.
	 * @return Devuelve un objeto Fichero al nuevo fichero creado.
	 * 
	 * @throws FicheroIOException
	 *             Se lanza cuando se produce un error en el sistema de ficheros del ordenador.
	 */
	public static Fichero crearNuevoFichero( String nombreCompleto ) throws FicheroIOException
	{
		try
		{
			// The name must include a directory part, because getParentFile() returns null for a
			// bare name.
			File file = new File( nombreCompleto );
			// Se crean los directorios padre si no existen
			if ( !file.getParentFile().exists() )
			{
				file.getParentFile().mkdirs();
			}
			// Se crea el fichero en el sistema de ficheros del equipo.
			file.createNewFile();

			// Se comprueba que ha sido posible crear el fichero.
			if ( !file.exists() )
			{
				throw new FicheroIOException( "No ha sido posible crear el fichero: " + nombreCompleto );
			}

			// A file that already existed also reaches this return, because only existence is
			// tested after createNewFile.
			return new Fichero( file );
		}
		catch ( IOException e )
		{
			throw new FicheroIOException( "Se ha producido un error intentando crear el fichero: " + nombreCompleto + ". " + e.getMessage(), e );
		}
	}

	/**
	 * Crea un fichero temporal en el sistema de ficheros por defecto del ordenador.
	 * <p>
	 * El nombre del fichero será distinto siempre, dependiendo del algoritmo de creación de ficheros temporales del SO.
	 * 
	 * @param nombre
	 *            Nombre del fichero temporal
	 * @param extension
	 *            Extensión del fichero.
	 * @return Devuelve un objeto Fichero al nuevo fichero creado.
	 * 
	 * @throws FicheroIOException
	 *             Se lanza cuando se produce un error en el sistema de ficheros del ordenador.
	 */
	public static Fichero crearNuevoFicheroTemporal( String nombre, String extension ) throws FicheroIOException
	{
		try
		{
			// nombre is the prefix and must have at least three characters. extension is used
			// verbatim as the suffix, so it should carry its dot: ".zip" gives a name like
			// "abc123.zip", and "zip" gives "abc123zip". A null extension gives ".tmp".
			File file = File.createTempFile( nombre, extension );

			// Se comprueba que ha sido posible crear el fichero.
			if ( !file.exists() )
			{
				throw new FicheroIOException( "No ha sido posible crear el fichero temporal: " + nombre + "." + extension );
			}

			return new Fichero( file );
		}
		catch ( IOException e )
		{
			throw new FicheroIOException( "Se ha producido un error intentando crear el fichero temporal: " + nombre + "." + extension + ". " + e.getMessage(), e );
		}
	}

	public File getFile()
	{
		return file;
	}

	/**
	 * Text after the last dot of the name. For example, "datos.tar.gz" gives "gz" and ".profile"
	 * gives "profile". A name with no dot, or ending in a dot, gives "".
	 */
	public String getExtension()
	{
		int pos = getNombre().lastIndexOf( '.' );
		if ( pos < 0 )
		{
			return "";
		}
		else
		{
			return getNombre().substring( pos + 1 );
		}
	}

	/**
	 * Replaces any previous content, because the stream is opened without append.
	 */
	public void escribir( byte[] contenido ) throws FicheroIOException
	{
		FileOutputStream fileOut = null;
		BufferedOutputStream buffer = null;
		try
		{
			fileOut = new FileOutputStream( file );

			buffer = new BufferedOutputStream( fileOut );
			buffer.write( contenido );
			// Needed because the finally block closes fileOut before buffer, so bytes still
			// buffered at that point would never reach the file.
			buffer.flush();
		}
		catch ( IOException e )
		{
			throw new FicheroIOException( "Se ha producido un error escribiendo contenido en fichero: " + e.getMessage(), e );
		}
		finally
		{
			// Cierre de recursos abiertos
			try
			{
				fileOut.close();
			}
			catch ( Exception e )
			{
			}

			try
			{
				buffer.close();
			}
			catch ( Exception e )
			{
			}
		}
	}

	public byte[] leerBytes() throws FicheroIOException
	{
		FileInputStream fin = null;

		try
		{
			fin = new FileInputStream( file );

			// The whole file goes into one array sized by length() cast to int, so the file must
			// stay below 2 GiB.
			byte[] fileContent = new byte[(int) file.length()];

			new DataInputStream( fin ).readFully( fileContent );

			return fileContent;
		}
		catch ( IOException e )
		{
			throw new FicheroIOException( "Se ha producido un error leyendo contenido del fichero: " + e.getMessage(), e );
		}
		finally
		{
			// Cierre de recursos abiertos
			try
			{
				fin.close();
			}
			catch ( Exception e )
			{
			}
		}
	}

	/**
	 * Borra el fichero del sistema de ficheros del ordenador.
	 * 
	 * @throws FicheroIOException
	 *             Se lanza cuando se produce un error en el sistema de ficheros del ordenador.
	 */
	public void borrar() throws FicheroIOException
	{
		// delete() returns false for a missing file and for a non-empty directory, so both end
		// here.
		if ( !file.delete() )
		{
			throw new FicheroIOException( "No ha sido posible borrar el fichero." );
		}
	}

	/**
	 * Realiza una copia del fichero con el nombre indicado.
	 * 
	 * @param nombreNuevoFicheroDestino
	 *            Nombre absoluto (con extensión) del nuevo fichero.
	 * @return Devuelve un objeto Fichero al nuevo fichero creado.
	 * 
	 * @throws FicheroIOException
	 *             Se lanza cuando se produce un error en el sistema de ficheros del ordenador.
	 */
	public Fichero copiar( String nombreNuevoFicheroDestino ) throws FicheroIOException
	{
		FileOutputStream fileOut = null;
		BufferedOutputStream buffer = null;
		FileInputStream fin = null;

		try
		{
			// Missing parent directories are created first. An existing target is truncated by the
			// FileOutputStream below.
			Fichero destino = crearNuevoFichero( nombreNuevoFicheroDestino );

			fileOut = new FileOutputStream( destino.getFile() );
			buffer = new BufferedOutputStream( fileOut );

			fin = new FileInputStream( file );

			// Copies in 512-byte chunks. len is the count actually read, so the last partial chunk
			// is written exactly.
			byte[] fileContent = new byte[512];
			int len;
			while ( ( len = fin.read( fileContent ) ) != -1 )
			{
				buffer.write( fileContent, 0, len );
			}
			// Must stay, because fileOut is closed before buffer in the finally block.
			buffer.flush();

			return destino;
		}
		catch ( IOException e )
		{
			throw new FicheroIOException( "Se ha producido un error leyendo contenido del fichero: " + e.getMessage(), e );
		}
		finally
		{
			// Cierre de recursos abiertos
			try
			{
				fin.close();
			}
			catch ( Exception e )
			{
			}

			try
			{
				fileOut.close();
			}
			catch ( Exception e )
			{
			}
			try
			{
				buffer.close();
			}
			catch ( Exception e )
			{
			}
		}
	}

	/**
	 * Mueve el fichero al nombre indicado.
	 * 
	 * @param nombreNuevoFicheroDestino
	 *            Nombre absoluto (con extensión) del nuevo fichero.
	 * 
	 * @throws FicheroIOException
	 *             Se lanza cuando no es posible mover el fichero.
	 */
	public void mover( String nombreNuevoFicheroDestino ) throws FicheroIOException
	{
		File destino = new File( nombreNuevoFicheroDestino );
		if ( !destino.getParentFile().exists() )
		{
			destino.getParentFile().mkdirs();
		}
		if ( !file.renameTo( destino ) )
		{
			throw new FicheroIOException( "No ha sido posible mover el fichero a: " + nombreNuevoFicheroDestino );
		}

		this.file = destino;
	}

	/**
	 * Devuelve el nombre del fichero con extensión.
	 * 
	 * @return Nombre del fichero con extensión.
	 */
	public String getNombre()
	{
		return file.getName();
	}

	/**
	 * Devuelve el nombre absoluto del fichero con extensión.
	 * 
	 * @return Nombre del fichero con extensión.
	 */
	public String getNombreAbsoluto()
	{
		return file.getAbsolutePath();
	}

	/**
	 * Devuelve el directorio del fichero.
	 * 
	 * @return Nombre completo del directorio padre del fichero.
	 */
	public String getDirectorio()
	{
		// Null when the path has no parent part.
		return file.getParent();
	}

	/**
	 * Writes a zip with a single entry named after this file (name only, no directories),
	 * overwriting ficheroDestino.
	 */
	public void comprimir( Fichero ficheroDestino ) throws FicheroIOException
	{
		FileOutputStream out = null;
		ZipOutputStream zout = null;
		BufferedOutputStream bos = null;
		InputStream in = null;
		ZipEntry ze = null;
		File fileZip = null;
		try
		{
			fileZip = ficheroDestino.getFile();

			byte data[] = new byte[512];

			out = new FileOutputStream( fileZip );
			bos = new BufferedOutputStream( out );
			zout = new ZipOutputStream( bos );
			// Abrir fichero
			in = new FileInputStream( file );
			ze = new ZipEntry( file.getName() );

			zout.putNextEntry( ze );
			// Añadir el contenido del fichero al fichero comprimido
			int len = 0;
			while ( ( len = in.read( data ) ) != -1 )
			{
				zout.write( data, 0, len );
			}

			// Writes the central directory here, so an error doing so is reported.
			zout.finish();
			zout.flush();
		}
		catch ( IOException e )
		{
			throw new FicheroIOException( "Se ha producido un error comprimiendo el fichero: " + e.getMessage(), e );
		}
		finally
		{
			// Cierre de recursos abiertos
			try
			{
				in.close();
			}
			catch ( Exception e )
			{
			}
			// The archive is already finished above. Closing zout also closes bos and out.
			try
			{
				zout.close();
			}
			catch ( Exception e )
			{
			}
			try
			{
				bos.close();
			}
			catch ( Exception e )
			{
			}
			try
			{
				out.close();
			}
			catch ( Exception e )
			{
			}
		}
	}

	/**
	 * One entry per input, named by file name only. Two inputs with the same name make
	 * putNextEntry throw a ZipException, which is reported as FicheroIOException.
	 */
	public static void comprimir( List<Fichero> ficheros, Fichero ficheroDestino ) throws FicheroIOException
	{
		FileOutputStream out = null;
		ZipOutputStream zout = null;
		BufferedOutputStream bos = null;
		InputStream in = null;
		ZipEntry ze = null;
		File fileZip = null;
		try
		{
			fileZip = ficheroDestino.getFile();

			byte data[] = new byte[512];

			out = new FileOutputStream( fileZip );
			bos = new BufferedOutputStream( out );
			zout = new ZipOutputStream( bos );
			for ( Fichero ficheroIn : ficheros )
			{
				// Abrir fichero
				in = new FileInputStream( ficheroIn.getFile() );
				ze = new ZipEntry( ficheroIn.getFile().getName() );

				zout.putNextEntry( ze );
				// Añadir el contenido del fichero al fichero comprimido
				int len = 0;
				while ( ( len = in.read( data ) ) != -1 )
				{
					zout.write( data, 0, len );
				}
				// Closed per entry so only one input is open at a time. The finally block covers
				// the last input or one interrupted by an error.
				in.close();
			}

			// Writes the central directory here, so an error doing so is reported.
			zout.finish();
			zout.flush();
		}
		catch ( IOException e )
		{
			throw new FicheroIOException( "Se ha producido un error comprimiendo el fichero: " + e.getMessage(), e );
		}
		finally
		{
			// Cierre de recursos abiertos
			try
			{
				in.close();
			}
			catch ( Exception e )
			{
			}
			try
			{
				zout.close();
			}
			catch ( Exception e )
			{
			}
			try
			{
				bos.close();
			}
			catch ( Exception e )
			{
			}
			try
			{
				out.close();
			}
			catch ( Exception e )
			{
			}
		}
	}

	/**
	 * Extracts only the first entry into ficheroDestino, whatever its name. An archive with no
	 * entries leaves the target untouched.
	 */
	public void descomprimir( Fichero ficheroDestino ) throws FicheroIOException
	{
		BufferedOutputStream dest = null;
		FileInputStream fis = null;
		ZipInputStream zis = null;
		BufferedInputStream is = null;
		FileOutputStream fos = null;
		try
		{
			fis = new FileInputStream( file );
			is = new BufferedInputStream( fis );
			zis = new ZipInputStream( is );

			ZipEntry entry;
			// Sólo se descomprime el primer elemento del fichero comprimido.
			if ( ( entry = zis.getNextEntry() ) != null )
			{
				int count;
				byte data[] = new byte[256];
				fos = new FileOutputStream( ficheroDestino.getFile() );
				// 256 bytes is both the read chunk size and the output buffer size.
				dest = new BufferedOutputStream( fos, 256 );
				while ( ( count = zis.read( data, 0, 256 ) ) != -1 )
				{
					dest.write( data, 0, count );
				}
				dest.flush();
			}
			zis.close();
		}
		catch ( IOException e )
		{
			throw new FicheroIOException( "Se ha producido un error descomprimiendo el fichero: " + e.getMessage(), e );
		}
		finally
		{
			// Cierre de recursos abiertos
			try
			{
				dest.close();
			}
			catch ( Exception e )
			{
			}
			try
			{
				fos.close();
			}
			catch ( Exception e )
			{
			}
			try
			{
				zis.close();
			}
			catch ( Exception e )
			{
			}
			try
			{
				is.close();
			}
			catch ( Exception e )
			{
			}
			try
			{
				fis.close();
			}
			catch ( Exception e )
			{
			}
		}
	}
}
