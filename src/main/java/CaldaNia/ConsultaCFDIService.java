/*
 * Service interface whose one method returns the BasicHttpBinding port proxy for
 * IConsultaCFDIService.
 */
package CaldaNia;

public interface ConsultaCFDIService extends javax.xml.rpc.Service {
    public IConsultaCFDIService getBasicHttpBinding_IConsultaCFDIService() throws javax.xml.rpc.ServiceException;
}
