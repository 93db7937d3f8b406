/*
 * Response wrapper for cancelaCFD, holding its Boolean result in the element out.
 */
package cancel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "out"
})
@XmlRootElement(name = "cancelaCFDResponse")
public class CancelaCFDResponse {

    // The element is required but nillable, so it is always present yet may be nil, which isOut
    // returns as null.
    @XmlElement(required = true, type = Boolean.class, nillable = true)
    protected Boolean out;


    public Boolean isOut() {
        return out;
    }


    public void setOut(Boolean value) {
        this.out = value;
    }

}
