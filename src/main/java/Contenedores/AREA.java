/*
 * Mutable holder pairing an area id with its name, both strings that start empty rather than null.
 */
package Contenedores;

public class AREA {

	private String ARE_ID="";
	private String ARE_NAME="";
	
	
	public String getARE_ID(){
		return this.ARE_ID;
	}
	public String getARE_NAME(){
		return this.ARE_NAME;
	}
	public void setARE_ID(String ID) {
		this.ARE_ID = ID;  
	}
	public void setARE_NAME(String NAME) {
		this.ARE_NAME = NAME;  
	}

}
