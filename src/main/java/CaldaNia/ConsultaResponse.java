/*
 * Response body bean for the Consulta operation; the stub gets it from the response serializer and
 * passes only the Acuse held in consultaResult to callers.
 */
package CaldaNia;

/**
 * <p>Clase Java para ConsultaResponse complex type.
 */

public class ConsultaResponse {

    /**
     * Null until the constructor, the setter or deserialization sets it.
     */
    protected Acuse consultaResult;

    public ConsultaResponse() {
    }

    public ConsultaResponse(Acuse consultaResult) {	
        this.consultaResult = consultaResult;
    }

    /**
     * Obtiene el valor de la propiedad consultaResult.
     * 
     * @return
     *     possible object is
     *     {@link Acuse }
     *     
     */
    public Acuse getConsultaResult() {
        return consultaResult;
    }

    /**
     * Define el valor de la propiedad consultaResult.
     * 
     * @param value
     *     allowed object is
     *     {@link Acuse }
     *     
     */
    public void setConsultaResult(Acuse value) {
        this.consultaResult = value;
    }

}
