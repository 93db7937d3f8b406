/*
 * JAX-RPC client service that registers one port and hands out IConsultaCFDIService_Stub instances
 * for it. The constructor passes BasicService the service name, the single port name and the
 * serializer registry. Each port request builds a fresh handler chain and a new stub. It then
 * initializes that stub's serializers from the service's type registry before returning it.
 */
package CaldaNia;

public class ConsultaCFDIService_Impl extends com.sun.xml.rpc.client.BasicService implements CaldaNia.ConsultaCFDIService {
    private static final javax.xml.namespace.QName serviceName = new javax.xml.namespace.QName("http://tempuri.org/", "ConsultaCFDIService");
    private static final javax.xml.namespace.QName ns1_BasicHttpBinding_IConsultaCFDIService_QNAME = new javax.xml.namespace.QName("http://tempuri.org/", "BasicHttpBinding_IConsultaCFDIService");
    private static final java.lang.Class IConsultaCFDIService_PortClass = CaldaNia.IConsultaCFDIService.class;
    
    public ConsultaCFDIService_Impl() {
        super(serviceName, new javax.xml.namespace.QName[] {
          ns1_BasicHttpBinding_IConsultaCFDIService_QNAME
        },
        new ConsultaCFDIService_SerializerRegistry().getRegistry());
    }
    
    /**
     * Returns a new stub only when both the port name and the interface match; any other pair goes
     * to BasicService, and failures while building the stub become ServiceExceptions.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, java.lang.Class serviceDefInterface) throws javax.xml.rpc.ServiceException {
        try {
            if ( (portName.equals(ns1_BasicHttpBinding_IConsultaCFDIService_QNAME)) && serviceDefInterface.equals(IConsultaCFDIService_PortClass) ) return getBasicHttpBinding_IConsultaCFDIService();
        }
        catch (java.lang.Exception e) {
            throw new com.sun.xml.rpc.client.ServiceExceptionImpl(
                new com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter(e));
        }
        return super.getPort(portName, serviceDefInterface);
    }
    
    public java.rmi.Remote getPort(java.lang.Class serviceDefInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Matches on the interface alone, so a request for IConsultaCFDIService gets a new
            // stub whatever port name the caller has in mind.
            if (serviceDefInterface.equals(IConsultaCFDIService_PortClass)) return getBasicHttpBinding_IConsultaCFDIService();
        }
        catch (java.lang.Exception e) {
            throw new com.sun.xml.rpc.client.ServiceExceptionImpl(
                new com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter(e));
        }
        return super.getPort(serviceDefInterface);
    }
    
    public IConsultaCFDIService getBasicHttpBinding_IConsultaCFDIService() {
        java.lang.String[] roles = new java.lang.String[] {
        };
        // Each stub gets its own chain, built from the handlers registered for this port and given
        // no SOAP roles.
        com.sun.xml.rpc.client.HandlerChainImpl handlerChain = new com.sun.xml.rpc.client.HandlerChainImpl(getHandlerRegistry().getHandlerChain(ns1_BasicHttpBinding_IConsultaCFDIService_QNAME));
        handlerChain.setRoles(roles);
        IConsultaCFDIService_Stub stub = new IConsultaCFDIService_Stub(handlerChain);
        try {
            // Must run before the stub is used, because it looks up the request and response
            // serializers. Checked exceptions are rewrapped as the unchecked JAXRPCException, so
            // the method needs no throws clause.
            stub._initialize(super.internalTypeRegistry);
        } catch (javax.xml.rpc.JAXRPCException e) {
            throw e;
        }
        catch (java.lang.Exception e) {
            throw new javax.xml.rpc.JAXRPCException(e.getMessage(), e);
        }
        return stub;
    }
}
