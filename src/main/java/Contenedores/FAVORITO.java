/*
 * Mutable holder for one saved entry: its id, the id of the term it refers to, a text, a date and
 * a note, all strings. Each field starts empty, so a getter returns empty text until its setter
 * runs.
 */
package Contenedores;

public class FAVORITO {

	private String FAV_ID="";
	private String FAV_ID_TERMINO="";
	private String FAV_TEXTO="";
	/**
	 * The date is kept as a plain string, and nothing here parses or checks it.
	 */
	private String FAV_FECHA="";
	private String FAV_NOTA="";
	
	
	public String getFAV_ID(){
		return this.FAV_ID;
	}
	public String getFAV_ID_TERMINO(){
		return this.FAV_ID_TERMINO;
	}
	public String getFAV_TEXTO(){
		return this.FAV_TEXTO;
	}
	public String getFAV_FECHA(){
		return this.FAV_FECHA;
	}
	public String getFAV_NOTA(){
		return this.FAV_NOTA;
	}
	public void setFAV_ID(String ID) {
		this.FAV_ID = ID;  
	}
	public void setFAV_ID_TERMINO(String ID_TERMINO) {
		this.FAV_ID_TERMINO = ID_TERMINO;  
	}
	public void setFAV_TEXTO(String TEXTO) {
		this.FAV_TEXTO = TEXTO;  
	}
	public void setFAV_FECHA(String FECHA) {
		this.FAV_FECHA = FECHA;  
	}
	public void setFAV_NOTA(String NOTA) {
		this.FAV_NOTA = NOTA;  
	}
	
}
