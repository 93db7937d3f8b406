package jalvino;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * These QNames must match the namespace and name in the XmlElementDecl annotations below,
     * because the JAXBElement carries them as its element name.
     */
    private final static QName _DiHolaResponse_QNAME = new QName("http://Hola/", "diHolaResponse");
    private final static QName _DiHola_QNAME = new QName("http://Hola/", "diHola");

    public ObjectFactory() {
    }
    public DiHola createDiHola() {
        return new DiHola();
    }

    /**
     * Create an instance of {@link DiHolaResponse }
     * 
     */
    public DiHolaResponse createDiHolaResponse() {
        return new DiHolaResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DiHolaResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://Hola/", name = "diHolaResponse")
    public JAXBElement<DiHolaResponse> createDiHolaResponse(DiHolaResponse value) {
        // A null scope declares a global element, so diHolaResponse can appear as a document root.
        return new JAXBElement<DiHolaResponse>(_DiHolaResponse_QNAME, DiHolaResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DiHola }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://Hola/", name = "diHola")
    public JAXBElement<DiHola> createDiHola(DiHola value) {
        return new JAXBElement<DiHola>(_DiHola_QNAME, DiHola.class, null, value);
    }
}
