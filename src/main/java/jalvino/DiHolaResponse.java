/*
 * Maps the diHolaResponse type, which has a single string child.
 */
package jalvino;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper of ServicioWeb.diHola: the greeting.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "diHolaResponse", propOrder = {
    "_return"
})
public class DiHolaResponse {

    // The element is named return, which is a Java keyword, so the field is called _return and the
    // annotation restores the element name.
    @XmlElement(name = "return")
    protected String _return;

}
