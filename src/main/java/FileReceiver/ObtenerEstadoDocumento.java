/*
 * JAXB request wrapper for obtenerEstadoDocumento: the strings in0 to in2 are marshalled in
 * propOrder sequence, each element is mandatory yet nillable, and binding goes straight through
 * the fields.
 */
package FileReceiver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "in0",
    "in1",
    "in2"
})
@XmlRootElement(name = "obtenerEstadoDocumento")
public class ObtenerEstadoDocumento {

    @XmlElement(required = true, nillable = true)
    protected String in0;
    @XmlElement(required = true, nillable = true)
    protected String in1;
    @XmlElement(required = true, nillable = true)
    protected String in2;

}
