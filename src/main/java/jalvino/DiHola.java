package jalvino;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper of ServicioWeb.diHola: the name to greet.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "diHola", propOrder = {
    "nombre"
})
public class DiHola {

    protected String nombre;

}
