/*
 * Exercises ConsultasDB's insert, read, update, delete, count and filter calls on the app's own
 * database (url ""). One test also covers the dictionary file copied at startup. Each test expects
 * empty tables at the start: two inserts must give a count of 2. Helper builders vary only the id
 * and one text field, so each assertion isolates that field.
 */
package com.symevio.diccionario;

import static org.junit.Assert.assertEquals;

import Contenedores.AREA;
import Contenedores.FAVORITO;
import Contenedores.HISTORIAL;
import Contenedores.TERMINO;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsultasDBTest {

	/**
	 * JUnit makes a new instance per test, so each test gets its own ConsultasDB.
	 */
	ConsultasDB propia = new ConsultasDB(RuntimeEnvironment.getApplication(), "");

	static FAVORITO favorito(String id, String texto) {
		FAVORITO favorito = new FAVORITO();
		favorito.setFAV_ID(id);
		// Every favorite points at term "4"; only the id and the text differ.
		favorito.setFAV_ID_TERMINO("4");
		favorito.setFAV_TEXTO(texto);
		favorito.setFAV_FECHA("2026-12-16");
		favorito.setFAV_NOTA("nota");
		return favorito;
	}

	@Test
	public void favoritos() {
		propia.insertFAVORITO(favorito("1", "Río"));
		propia.insertFAVORITO(favorito("2", "Casa"));
		assertEquals("Casa", propia.getFAVORITO("2").getFAV_TEXTO());
		assertEquals("2026-12-16", propia.getFAVORITO("2").getFAV_FECHA());
		assertEquals(2, propia.getFAVORITO().size());
		assertEquals(2, propia.getFAVORITO_COUNT());
		propia.updateFAVORITO(favorito("1", "Montaña"));
		assertEquals("Montaña", propia.getFAVORITO("1").getFAV_TEXTO());
		propia.deleteFAVORITO("2");
		assertEquals(1, propia.getFAVORITO_COUNT());
		// An id with no row still returns an object, with its fields set to "" rather than null.
		assertEquals("", propia.getFAVORITO("2").getFAV_ID());
	}

	static HISTORIAL historial(String id, String texto) {
		HISTORIAL historial = new HISTORIAL();
		historial.setHIS_ID(id);
		historial.setHIS_ID_TERMINO("1");
		historial.setHIS_TEXTO(texto);
		historial.setHIS_FECHA("2026-12-16");
		return historial;
	}

	@Test
	public void historial() {
		propia.insertHISTORIAL(historial("1", "Casa"));
		propia.insertHISTORIAL(historial("2", "cama"));
		assertEquals("cama", propia.getHISTORIAL("2").getHIS_TEXTO());
		assertEquals(2, propia.getHISTORIAL().size());
		assertEquals(2, propia.getHISTORIAL_COUNT());
		propia.updateHISTORIAL(historial("2", "MESA"));
		assertEquals("MESA", propia.getHISTORIAL("2").getHIS_TEXTO());
		propia.deleteHISTORIAL("1");
		assertEquals(1, propia.getHISTORIAL().size());
		// After a delete, a lookup by the old id yields an empty id, not an exception.
		assertEquals("", propia.getHISTORIAL("1").getHIS_ID());
	}

	static AREA area(String id, String nombre) {
		AREA area = new AREA();
		area.setARE_ID(id);
		area.setARE_NAME(nombre);
		return area;
	}

	static TERMINO termino(String id, String nombre, String area) {
		TERMINO termino = new TERMINO();
		termino.setTER_ID(id);
		termino.setTER_NOMBRE(nombre);
		termino.setTER_ID_AREA(area);
		termino.setTER_TRADUCCION("House");
		termino.setTER_DEFINICION("Edificio.\\par Hogar.");
		termino.setTER_EDITABLE("1");
		return termino;
	}

	@Test
	public void areasYTerminos() {
		propia.insertAREA(area("1", "Hogar"));
		propia.insertAREA(area("2", "Naturaleza"));
		propia.updateAREA(area("2", "Campo"));
		assertEquals("Campo", propia.getAREA("2").getARE_NAME());
		propia.deleteAREA("1");
		assertEquals(1, propia.getAREA().size());
		assertEquals(1, propia.getAREA_COUNT());

		propia.insertTERMINO(termino("1", "Casa", "1"));
		propia.insertTERMINO(termino("2", "casco", "2"));
		propia.insertTERMINO(termino("3", "Mesa", "1"));
		propia.updateTERMINO(termino("3", "Masa", "2"));
		assertEquals("Masa", propia.getTERMINO("3").getTER_NOMBRE());
		assertEquals("2", propia.getTERMINO("3").getTER_ID_AREA());
		assertEquals("Edificio.\\par Hogar.", propia.getTERMINO("3").getTER_DEFINICION());
		propia.deleteTERMINO("1");
		assertEquals(2, propia.getTERMINO().size());
		assertEquals(2, propia.getTERMINO_COUNT());
		// "CAS" matches "casco" regardless of case but not "Masa". "Casa" no longer matches
		// because it was deleted. Each result is "name@id".
		assertEquals(Arrays.asList("casco@2"), propia.getTERMINO_Filter("CAS"));
		// An empty filter returns every remaining term in the same "name@id" form.
		assertEquals(Arrays.asList("casco@2", "Masa@3"), propia.getTERMINO_Filter(""));
	}

	@Test
	public void idQueNoEstaDaVacioYUnIdRepetidoNoDuplica() {
		// Unknown ids give "" names for both terms and areas.
		assertEquals("", propia.getTERMINO("99").getTER_NOMBRE());
		assertEquals("", propia.getAREA("99").getARE_NAME());
		propia.insertAREA(area("1", "Hogar"));
		// A second insert with an existing id leaves the first row: the count stays 1 and the name
		// stays "Hogar".
		propia.insertAREA(area("1", "Otra"));
		assertEquals(1, propia.getAREA_COUNT());
		assertEquals("Hogar", propia.getAREA("1").getARE_NAME());
	}

	@Test
	public void diccionarioCopiadoGuardaFavoritosYDaElArea() {
		// Starting the activity copies the bundled dictionary to Util.FILE_NAME, which the next
		// line opens.
		DiccionarioTest.iniciar();
		ConsultasDB diccionario = new ConsultasDB(RuntimeEnvironment.getApplication(), Util.FILE_NAME);
		diccionario.insertFAVORITO(favorito("1", "Río"));
		assertEquals("Río", diccionario.getFAVORITO("1").getFAV_TEXTO());
		// The favorite went only into the copied file; the app's own database still has none.
		assertEquals(0, propia.getFAVORITO_COUNT());
		// The area is found by reading term 4's TER_ID_AREA and then looking up that area.
		assertEquals("Naturaleza", diccionario.getAREA(diccionario.getTERMINO("4").getTER_ID_AREA()).getARE_NAME());
	}
}
