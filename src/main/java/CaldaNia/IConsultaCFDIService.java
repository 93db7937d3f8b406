package CaldaNia;

/**
 * Esta interfaz proporciona las operaciones involucradas en el servicio de
 * soap de consultas de cfdi
 */
public interface IConsultaCFDIService extends java.rmi.Remote {

    /**
     * responde a las consultas de cfdi's sobre un expresion de impresión.
     * 
     * @param expresionImpresa
     * 
     * @return returns Acuse
     */
    public Acuse consulta(java.lang.String expresionImpresa) throws java.rmi.RemoteException;
}
