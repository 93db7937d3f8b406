/*
 * Request body bean for the Consulta operation: the stub copies its string argument into
 * expresionImpresa, and a serializer from the registry writes the bean as the Consulta element.
 */
package CaldaNia;

/**
 * <p>Clase Java para Consulta complex type.
 */

public class Consulta {

    /**
     * Stays null unless it is set through the constructor or the setter.
     */
    protected String expresionImpresa;

    public Consulta() {
    }

    public Consulta(String expresionImpresa) {	
        this.expresionImpresa = expresionImpresa;
    }

    /**
     * Obtiene el valor de la propiedad expresionImpresa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExpresionImpresa() {
        return expresionImpresa;
    }

    /**
     * Define el valor de la propiedad expresionImpresa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExpresionImpresa(String value) {
        this.expresionImpresa = value;
    }

}
