/*
 * Response wrapper of cfdTotalRows. The runtime unwraps its single int 'out' element, so callers
 * of GartaRexPortType.cfdTotalRows receive just the int.
 */
package GartaRex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="out" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
@XmlRootElement(name = "cfdTotalRowsResponse")
public class CfdTotalRowsResponse {

    // Being a primitive, a missing out element leaves this at its default of 0 instead of null, so
    // a count of zero cannot be told apart from an absent one.
    protected int out;

    /**
     * Gets the value of the out property.
     * 
     */
    public int getOut() {
        return out;
    }

    /**
     * Sets the value of the out property.
     * 
     */
    public void setOut(int value) {
        this.out = value;
    }

}
