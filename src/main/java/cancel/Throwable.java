/*
 * Empty JAXB type that, inside this package, hides the simple name of java.lang.Throwable.
 */
package cancel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Throwable", namespace = "http://lang.java")
public class Throwable {


}
