/*
 * Mutable holder for one history record: its own id, the id of a term, a text and a date, all
 * strings. Each starts empty, so a getter returns empty text, not null, until a setter stores
 * something else.
 */
package Contenedores;

public class HISTORIAL {

	private String HIS_ID="";
	private String HIS_ID_TERMINO="";
	private String HIS_TEXTO="";
	private String HIS_FECHA="";
	
	public String getHIS_ID(){
		return this.HIS_ID;
	}
	public String getHIS_ID_TERMINO(){
		return this.HIS_ID_TERMINO;
	}
	public String getHIS_TEXTO(){
		return this.HIS_TEXTO;
	}
	public String getHIS_FECHA(){
		return this.HIS_FECHA;
	}
	public void setHIS_ID(String ID) {
		this.HIS_ID = ID;  
	}
	public void setHIS_ID_TERMINO(String ID_TERMINO) {
		this.HIS_ID_TERMINO = ID_TERMINO;  
	}
	public void setHIS_TEXTO(String TEXTO) {
		this.HIS_TEXTO = TEXTO;  
	}
	public void setHIS_FECHA(String FECHA) {
		this.HIS_FECHA = FECHA;  
	}
	
}
