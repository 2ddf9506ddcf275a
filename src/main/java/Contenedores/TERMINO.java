/*
 * Mutable holder for one term: id, name, area id, translation, definition and an editable marker,
 * all strings that start empty. Adapter builds each list row from the name, translation and
 * definition, and uses the area id to look up an area name.
 */
package Contenedores;

public class TERMINO {

	private String TER_ID="";
	private String TER_NOMBRE="";
	/**
	 * Text id matched against an AREA id when Adapter asks ConsultasDB for the area's name.
	 */
	private String TER_ID_AREA="";
	private String TER_TRADUCCION="";
	private String TER_DEFINICION="";
	/**
	 * Stored as text; nothing in this class reads or interprets its value.
	 */
	private String TER_EDITABLE="";
	
	
	public String getTER_ID(){
		return this.TER_ID;
	}
	public String getTER_NOMBRE(){
		return this.TER_NOMBRE;
	}
	public String getTER_ID_AREA(){
		return this.TER_ID_AREA;
	}
	public String getTER_TRADUCCION(){
		return this.TER_TRADUCCION;
	}
	public String getTER_DEFINICION(){
		return this.TER_DEFINICION;
	}
	public String getTER_EDITABLE(){
		return this.TER_EDITABLE;
	}
	public void setTER_ID(String ID) {
		this.TER_ID = ID;  
	}
	public void setTER_NOMBRE(String NOMBRE) {
		this.TER_NOMBRE = NOMBRE;  
	}
	public void setTER_ID_AREA(String ID_AREA) {
		this.TER_ID_AREA = ID_AREA;  
	}
	public void setTER_TRADUCCION(String TRADUCCION) {
		this.TER_TRADUCCION = TRADUCCION;  
	}
	public void setTER_DEFINICION(String DEFINICION) {
		this.TER_DEFINICION = DEFINICION;  
	}
	public void setTER_EDITABLE(String EDITABLE) {
		this.TER_EDITABLE = EDITABLE;  
	}
	
}
