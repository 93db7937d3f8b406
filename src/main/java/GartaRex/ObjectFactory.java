/*
 * Supplies one no-argument factory method for each request, response and array class of the CFD
 * service. JAXB finds it through XmlRegistry and through the XmlSeeAlso on GartaRexPortType,
 * which is how these classes join the binding context. Each method only returns a new, empty
 * instance, and the factory keeps no state of its own.
 */
package GartaRex;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the GartaRex package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: GartaRex
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CfdTotalRowsResponse }
     * 
     */
    public CfdTotalRowsResponse createCfdTotalRowsResponse() {
        // The new response starts with out at 0, the int default.
        return new CfdTotalRowsResponse();
    }

    /**
     * Create an instance of {@link CfdsByFilterResponse }
     * 
     */
    public CfdsByFilterResponse createCfdsByFilterResponse() {
        // The new response's out field stays null until it is set or unmarshalled.
        return new CfdsByFilterResponse();
    }

    /**
     * Create an instance of {@link ArrayOfArrayOfString }
     * 
     */
    public ArrayOfArrayOfString createArrayOfArrayOfString() {
        // The list inside stays null until getArrayOfString first runs and creates it.
        return new ArrayOfArrayOfString();
    }

    /**
     * Create an instance of {@link MensajeResponse }
     * 
     */
    public MensajeResponse createMensajeResponse() {
        return new MensajeResponse();
    }

    /**
     * Create an instance of {@link Mensaje }
     * 
     */
    public Mensaje createMensaje() {
        // Mensaje has no fields, matching the mensaje operation, which takes no arguments.
        return new Mensaje();
    }

    /**
     * Create an instance of {@link CfdTotalRows }
     * 
     */
    public CfdTotalRows createCfdTotalRows() {
        return new CfdTotalRows();
    }

    /**
     * Create an instance of {@link CfdsByFilter }
     * 
     */
    public CfdsByFilter createCfdsByFilter() {
        return new CfdsByFilter();
    }

    /**
     * Create an instance of {@link ArrayOfString }
     * 
     */
    public ArrayOfString createArrayOfString() {
        return new ArrayOfString();
    }

}
