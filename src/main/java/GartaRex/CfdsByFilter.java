/*
 * JAXB request wrapper of the cfdsByFilter element, with eight children in0 to in7 in a fixed
 * order. in4 and in5 are Integer, the rest are String, and every child is required but nillable.
 */
package GartaRex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "in0",
    "in1",
    "in2",
    "in3",
    "in4",
    "in5",
    "in6",
    "in7"
})
@XmlRootElement(name = "cfdsByFilter")
public class CfdsByFilter {

    @XmlElement(required = true, nillable = true)
    protected String in0;
    @XmlElement(required = true, nillable = true)
    protected String in1;
    @XmlElement(required = true, nillable = true)
    protected String in2;
    @XmlElement(required = true, nillable = true)
    protected String in3;
    // Boxed Integer rather than int, so that a nil element unmarshals to null instead of needing a
    // value.
    @XmlElement(required = true, nillable = true)
    protected Integer in4;
    @XmlElement(required = true, nillable = true)
    protected Integer in5;
    @XmlElement(required = true, nillable = true)
    protected String in6;
    @XmlElement(required = true, nillable = true)
    protected String in7;

}
