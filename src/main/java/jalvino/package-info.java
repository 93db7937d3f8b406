/**
 * Sets the default XML namespace for JAXB-mapped types in this package.
 */
@XmlSchema(namespace = "http://Hola/")
package jalvino;

import javax.xml.bind.annotation.XmlSchema;
