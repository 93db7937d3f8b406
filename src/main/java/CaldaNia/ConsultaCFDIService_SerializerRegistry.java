/*
 * Type mapping registry for ConsultaCFDIService_Impl: the standard JAX-RPC mappings plus literal
 * serializers for Consulta, ConsultaResponse and Acuse, whose properties travel as child elements
 * in the service namespace.
 */
package CaldaNia;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;
import com.sun.xml.rpc.encoding.literal.ValueTypeLiteralSerializer;

public class ConsultaCFDIService_SerializerRegistry {
    private static final String NAMESPACE = "http://tempuri.org/";

    public TypeMappingRegistry getRegistry() {
        TypeMappingRegistry registry = BasicService.createStandardTypeMappingRegistry();
        // The stub asks for its serializers under the encoding "", the literal mapping
        TypeMapping mapping = registry.getTypeMapping("");
        register(mapping, Consulta.class, "Consulta");
        register(mapping, ConsultaResponse.class, "ConsultaResponse");
        register(mapping, Acuse.class, "Acuse");
        return registry;
    }

    private static void register(TypeMapping poMapping, Class poJavaType, String psTypeName) {
        QName loType = new QName(NAMESPACE, psTypeName);
        CombinedSerializer loSerializer = new ValueTypeLiteralSerializer(loType, false, true, "", poJavaType, NAMESPACE);
        poMapping.register(poJavaType, loType, new SingletonSerializerFactory(loSerializer), new SingletonDeserializerFactory(loSerializer));
    }
}
