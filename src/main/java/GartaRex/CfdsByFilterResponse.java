/*
 * Response wrapper of cfdsByFilter. The runtime unwraps its 'out' element, so
 * GartaRexPortType.cfdsByFilter returns the ArrayOfArrayOfString itself.
 */
package GartaRex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="out" type="{http://ws.cfds.action.manager.xsa.tralix.com}ArrayOfArrayOfString"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "out"
})
@XmlRootElement(name = "cfdsByFilterResponse")
public class CfdsByFilterResponse {

    // Required yet nillable: the element must be present but may be marked nil, and then out is
    // null, so callers of cfdsByFilter need a null check before calling getArrayOfString. An empty
    // table instead arrives as a non-null object whose list the getter creates empty.
    @XmlElement(required = true, nillable = true)
    protected ArrayOfArrayOfString out;

    /**
     * Gets the value of the out property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfArrayOfString }
     *     
     */
    public ArrayOfArrayOfString getOut() {
        return out;
    }

    /**
     * Sets the value of the out property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfArrayOfString }
     *     
     */
    public void setOut(ArrayOfArrayOfString value) {
        this.out = value;
    }

}
