/*
 * JAXB wrapper of the obtenerEstadoDocumentoResponse element, whose single out child carries a
 * string that must be present but may be nil.
 */
package FileReceiver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "out"
})
@XmlRootElement(name = "obtenerEstadoDocumentoResponse")
public class ObtenerEstadoDocumentoResponse {

    @XmlElement(required = true, nillable = true)
    protected String out;

}
