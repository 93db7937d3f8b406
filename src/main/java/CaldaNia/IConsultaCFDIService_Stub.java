/*
 * JAX-RPC stub that makes the single Consulta SOAP call to a fixed HTTPS endpoint. consulta wraps
 * its string in a Consulta body and sends it with the matching SOAPAction. When the response is
 * read, _readFirstBodyElement uses the opcode stored on the request to pick the ConsultaResponse
 * deserializer and puts the result in the response body. _initialize must run first, because it
 * fills the two serializer fields that writing the request and reading the response depend on.
 */
package CaldaNia;

import com.sun.xml.rpc.streaming.XMLReader;

public class IConsultaCFDIService_Stub extends com.sun.xml.rpc.client.StubBase implements CaldaNia.IConsultaCFDIService {
    public IConsultaCFDIService_Stub(javax.xml.rpc.handler.HandlerChain handlerChain) {
        super(handlerChain);
        // The endpoint is kept as a stub property that consulta reads back at send time, so
        // setting that property before a call changes where the request goes. The system property
        // sat.consulta.endpoint replaces the SAT address.
        _setProperty(ENDPOINT_ADDRESS_PROPERTY, System.getProperty("sat.consulta.endpoint", "https://consultaqr.facturaelectronica.sat.gob.mx/ConsultaCFDIService.svc"));
    }
    
    public CaldaNia.Acuse consulta(java.lang.String expresionImpresa) throws java.rmi.RemoteException {
        try {
            com.sun.xml.rpc.client.StreamingSenderState _state = _start(_handlerChain);
            com.sun.xml.rpc.soap.message.InternalSOAPMessage _request = _state.getRequest();
            // The opcode travels with the request state so _readFirstBodyElement knows which
            // response element to expect.
            _request.setOperationCode(Consulta_OPCODE);
            CaldaNia.Consulta _myConsulta = new CaldaNia.Consulta();
            _myConsulta.setExpresionImpresa(expresionImpresa);
            com.sun.xml.rpc.soap.message.SOAPBlockInfo _bodyBlock = new com.sun.xml.rpc.soap.message.SOAPBlockInfo(ns1_Consulta_Consulta_QNAME);
            _bodyBlock.setValue(_myConsulta);
            _bodyBlock.setSerializer(ns1_myConsulta_LiteralSerializer);
            _request.setBody(_bodyBlock);
            _state.getMessageContext().setProperty("http.soap.action", "http://tempuri.org/IConsultaCFDIService/Consulta");
            _send((java.lang.String) _getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
            CaldaNia.ConsultaResponse _result = null;
            java.lang.Object _responseObj = _state.getResponse().getBody().getValue();
            // The body value may be the ConsultaResponse itself or a SOAPDeserializationState
            // wrapping it, so both forms are unwrapped here.
            if(_responseObj instanceof com.sun.xml.rpc.encoding.SOAPDeserializationState)
                _result = (CaldaNia.ConsultaResponse)((com.sun.xml.rpc.encoding.SOAPDeserializationState)_responseObj).getInstance();
            else
                _result = (CaldaNia.ConsultaResponse)_responseObj;
            return _result.getConsultaResult();
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (javax.xml.rpc.JAXRPCException e) {
            throw new java.rmi.RemoteException(e.getMessage(), e);
        } catch (java.lang.Exception e) {
            // Other runtime exceptions pass through unchanged; only checked ones are wrapped in
            // RemoteException.
            if(e instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) e;
            throw new java.rmi.RemoteException(e.getMessage(), e);
        }
    }
    
    protected void _readFirstBodyElement(XMLReader bodyReader, com.sun.xml.rpc.encoding.SOAPDeserializationContext deserializationContext, com.sun.xml.rpc.client.StreamingSenderState state) throws java.lang.Exception {
        // Dispatches on the opcode set by consulta: 0 selects the Consulta response, and any other
        // value, for example 1, raises a SenderException carrying "1".
        int opcode = state.getRequest().getOperationCode();
        switch (opcode) {
            case Consulta_OPCODE:
                _deserialize_Consulta(bodyReader, deserializationContext, state);
                break;
            default:
                throw new com.sun.xml.rpc.client.SenderException("sender.response.unrecognizedOperation", java.lang.Integer.toString(opcode));
        }
    }
    
    private void _deserialize_Consulta(XMLReader bodyReader, com.sun.xml.rpc.encoding.SOAPDeserializationContext deserializationContext, com.sun.xml.rpc.client.StreamingSenderState state) throws java.lang.Exception {
        // Reads the ConsultaResponse element with the serializer looked up in _initialize and
        // stores it as the response body, where consulta picks it up.
        java.lang.Object myConsultaResponseObj = ns1_myConsultaResponse_LiteralSerializer.deserialize(ns1_Consulta_ConsultaResponse_QNAME, bodyReader, deserializationContext);
        com.sun.xml.rpc.soap.message.SOAPBlockInfo bodyBlock = new com.sun.xml.rpc.soap.message.SOAPBlockInfo(ns1_Consulta_ConsultaResponse_QNAME);
        bodyBlock.setValue(myConsultaResponseObj);
        state.getResponse().setBody(bodyBlock);
    }
    
    protected java.lang.String _getDefaultEnvelopeEncodingStyle() {
        return null;
    }
    
    public java.lang.String _getImplicitEnvelopeEncodingStyle() {
        return "";
    }
    
    /**
     * The stub reports SOAP encoding as its style, but _setEncodingStyle refuses any change to it.
     */
    public java.lang.String _getEncodingStyle() {
        return "http://schemas.xmlsoap.org/soap/encoding/";
    }
    
    public void _setEncodingStyle(java.lang.String encodingStyle) {
    throw new UnsupportedOperationException("cannot set encoding style");
    }
    
    protected java.lang.String[] _getNamespaceDeclarations() {
        return myNamespace_declarations;
    }
    
    public javax.xml.namespace.QName[] _getUnderstoodHeaders() {
        return understoodHeaderNames;
    }
    
    public void _initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws java.lang.Exception {
        super._initialize(registry);
        // The empty first argument asks for serializers with no encoding style, the literal ones
        // the field names point to.
        ns1_myConsulta_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer) registry.getSerializer("", CaldaNia.Consulta.class, ns1_Consulta_TYPE_QNAME);
        ns1_myConsultaResponse_LiteralSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer) registry.getSerializer("", CaldaNia.ConsultaResponse.class, ns1_ConsultaResponse_TYPE_QNAME);
    }
    
    private static final javax.xml.namespace.QName _portName = new javax.xml.namespace.QName("http://tempuri.org/", "BasicHttpBinding_IConsultaCFDIService");
    private static final int Consulta_OPCODE = 0;
    /**
     * Element name of the request body; an identical QName also serves as the type name for the
     * serializer lookup.
     */
    private static final javax.xml.namespace.QName ns1_Consulta_Consulta_QNAME = new javax.xml.namespace.QName("http://tempuri.org/", "Consulta");
    private static final javax.xml.namespace.QName ns1_Consulta_TYPE_QNAME = new javax.xml.namespace.QName("http://tempuri.org/", "Consulta");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myConsulta_LiteralSerializer;
    private static final javax.xml.namespace.QName ns1_Consulta_ConsultaResponse_QNAME = new javax.xml.namespace.QName("http://tempuri.org/", "ConsultaResponse");
    private static final javax.xml.namespace.QName ns1_ConsultaResponse_TYPE_QNAME = new javax.xml.namespace.QName("http://tempuri.org/", "ConsultaResponse");
    private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myConsultaResponse_LiteralSerializer;
    /**
     * Prefix and namespace pairs returned by _getNamespaceDeclarations: ns0 maps to the service
     * namespace.
     */
    private static final java.lang.String[] myNamespace_declarations = { "ns0", "http://tempuri.org/"};
    /**
     * Empty, so no SOAP header names are reported as understood.
     */
    private static final javax.xml.namespace.QName[] understoodHeaderNames = {
    };
}
