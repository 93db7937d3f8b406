/*
 * Type mapping registry for ConsultaCFDIService_Impl: the standard JAX-RPC mappings plus literal
 * serializers for Consulta, ConsultaResponse and Acuse, whose properties travel as unqualified
 * child elements.
 */
package CaldaNia;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DynamicInternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;
import com.sun.xml.rpc.encoding.literal.ValueTypeLiteralSerializer;

public class ConsultaCFDIService_SerializerRegistry {
    private static final String NAMESPACE = "http://tempuri.org/";

    public TypeMappingRegistry getRegistry() {
        TypeMappingRegistry registry = BasicService.createStandardTypeMappingRegistry();
        // The stub asks for its serializers under the encoding "", the literal mapping
        TypeMapping mapping = registry.getTypeMapping("");
        register(mapping, Consulta.class, new QName(NAMESPACE, "Consulta"));
        register(mapping, ConsultaResponse.class, new QName(NAMESPACE, "ConsultaResponse"));
        // The ConsultaResponse serializer looks its Acuse member up by the member's element name
        register(mapping, Acuse.class, new QName("consultaResult"));
        return registry;
    }

    private static void register(TypeMapping poMapping, Class poJavaType, QName poType) {
        CombinedSerializer loSerializer = new ValueTypeLiteralSerializer(poType, false, true, "", poJavaType) {
            // This serializer finds its members' serializers through a dynamic registry
            public void initialize(InternalTypeMappingRegistry poRegistry) throws Exception {
                super.initialize(new DynamicInternalTypeMappingRegistry(poRegistry));
            }
        };
        poMapping.register(poJavaType, poType, new SingletonSerializerFactory(loSerializer), new SingletonDeserializerFactory(loSerializer));
    }
}
