/*
 * Exercises Fichero inside a JUnit temporary folder. It covers creating files along with their
 * missing parent folders, writing and reading bytes, copying, moving and deleting. It also covers
 * extension lookup, temporary files, and zip compression of one file or several. The crear helper
 * builds each file through crearNuevoFichero and writes UTF-8 content, so every test starts from
 * real files on disk.
 */
package es.veltaza.util.ficheros;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FicheroTest
{

	/**
	 * The rule gives each test a fresh folder and removes it afterwards, so files never carry over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private Fichero crear( String nombre, String contenido ) throws Exception
	{
		Fichero fichero = Fichero.crearNuevoFichero( carpeta.getRoot() + File.separator + nombre );
		fichero.escribir( contenido.getBytes( "UTF-8" ) );
		return fichero;
	}

	@Test
	public void crearEscribirYLeer() throws Exception
	{
		// Folders a and b do not exist beforehand; the next assertion shows that creating the file
		// also creates them.
		Fichero fichero = crear( "a" + File.separator + "b" + File.separator + "datos.txt", "contenido largo" );
		assertTrue( new File( carpeta.getRoot(), "a" + File.separator + "b" ).isDirectory() );
		assertArrayEquals( "contenido largo".getBytes( "UTF-8" ), fichero.leerBytes() );
		// Writing shorter content over longer content must replace it entirely, which a new
		// Fichero on the same path confirms by reading back only the new bytes.
		fichero.escribir( "otro".getBytes( "UTF-8" ) );
		assertArrayEquals( "otro".getBytes( "UTF-8" ), new Fichero( fichero.getNombreAbsoluto() ).leerBytes() );
	}

	@Test( expected = FicheroNotFoundException.class )
	public void abrirFicheroInexistente() throws Exception
	{
		// The constructor itself must throw when the path does not exist.
		new Fichero( carpeta.getRoot() + File.separator + "no-existe.txt" );
	}

	@Test
	public void copiarMoverYBorrar() throws Exception
	{
		Fichero origen = crear( "origen.txt", "hola" );
		Fichero copia = origen.copiar( carpeta.getRoot() + File.separator + "copias" + File.separator + "copia.txt" );
		assertArrayEquals( origen.leerBytes(), copia.leerBytes() );

		String antiguo = origen.getNombreAbsoluto();
		File destino = new File( carpeta.getRoot(), "movidos" + File.separator + "movido.txt" );
		// After a move, the same Fichero object must follow the file: its name, folder and content
		// now refer to the destination inside movidos.
		origen.mover( destino.getPath() );
		assertFalse( new File( antiguo ).exists() );
		assertEquals( "movido.txt", origen.getNombre() );
		assertEquals( destino.getParent(), origen.getDirectorio() );
		assertArrayEquals( "hola".getBytes( "UTF-8" ), origen.leerBytes() );

		try
		{
			// A path below a regular file cannot be created, so this move fails, and the object
			// must keep pointing at where the file actually is.
			origen.mover( copia.getNombreAbsoluto() + File.separator + "dentro.txt" );
			fail( "Mover dentro de un fichero debe fallar" );
		}
		catch ( FicheroIOException e )
		{
			assertEquals( destino.getPath(), origen.getFile().getPath() );
		}

		origen.borrar();
		assertFalse( destino.exists() );
		try
		{
			// A second delete must fail because the file is already gone.
			origen.borrar();
			fail( "Borrar un fichero que ya no existe debe fallar" );
		}
		catch ( FicheroIOException e )
		{
		}
	}

	@Test
	public void extensionYTemporal() throws Exception
	{
		// Only the part after the last dot counts, and a name without a dot gives an empty string.
		assertEquals( "gz", new Fichero( new File( "datos.tar.gz" ) ).getExtension() );
		assertEquals( "", new Fichero( new File( "datos" ) ).getExtension() );

		Fichero temporal = Fichero.crearNuevoFicheroTemporal( "datos", ".zip" );
		// deleteOnExit removes the temporary file when the JVM ends, since the rule only cleans up
		// its own folder.
		temporal.getFile().deleteOnExit();
		assertTrue( temporal.getFile().exists() );
		assertTrue( temporal.getNombre().endsWith( ".zip" ) );
	}

	@Test
	public void comprimirYDescomprimir() throws Exception
	{
		Fichero origen = crear( "datos.txt", "texto a comprimir" );
		Fichero zip = Fichero.crearNuevoFichero( carpeta.getRoot() + File.separator + "datos.zip" );
		// Round trip: compressing into datos.zip and expanding into salida.txt must give back the
		// original bytes.
		origen.comprimir( zip );
		Fichero salida = Fichero.crearNuevoFichero( carpeta.getRoot() + File.separator + "salida.txt" );
		zip.descomprimir( salida );
		assertArrayEquals( origen.leerBytes(), salida.leerBytes() );
	}

	@Test
	public void comprimirVarios() throws Exception
	{
		Fichero zip = Fichero.crearNuevoFichero( carpeta.getRoot() + File.separator + "varios.zip" );
		// Entries keep the list order and are named by each file's name alone, which is why the
		// second call, with two files both named uno.txt, must fail.
		Fichero.comprimir( Arrays.asList( crear( "uno.txt", "1" ), crear( "dos.txt", "2" ) ), zip );
		List<String> nombres = new ArrayList<String>();
		ZipInputStream zis = new ZipInputStream( new FileInputStream( zip.getFile() ) );
		for ( ZipEntry entrada; ( entrada = zis.getNextEntry() ) != null; )
		{
			nombres.add( entrada.getName() );
		}
		zis.close();
		assertEquals( Arrays.asList( "uno.txt", "dos.txt" ), nombres );

		try
		{
			Fichero.comprimir( Arrays.asList( crear( "uno.txt", "1" ), crear( "otra" + File.separator + "uno.txt", "1" ) ), zip );
			fail( "Dos ficheros con el mismo nombre deben fallar" );
		}
		catch ( FicheroIOException e )
		{
		}
	}
}
