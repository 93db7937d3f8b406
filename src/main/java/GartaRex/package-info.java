/**
 * Qualifies every element of this package with the CFD service namespace.
 */
@XmlSchema(namespace = "http://ws.cfds.action.manager.xsa.tralix.com", elementFormDefault = XmlNsForm.QUALIFIED)
package GartaRex;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
